package app.network;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapterFactory;
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    public final Context context;
    public final Lazy<ApiService> lazyApi;

    /**
     * Only stores the context; building the Retrofit client is deferred until getApi is first
     * called.
     */
    public ApiClient(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Lazily builds the Retrofit client with a Gson converter and creates the service proxy.
        final class ApiInitializer extends Lambda<ApiService> implements Function0<ApiService> {
            @Override
            public ApiService invoke() {
                ArrayList converterFactories = new ArrayList<>();
                ArrayList callAdapterFactories = new ArrayList<>();
                // The endpoint path is appended to the configured api_url, which must itself end
                // with a slash for the join to form a valid URL.
                String baseUrl = ApiClient.this.context.getString(ir.zendetro.studio.cinema.R.string.api_url) + "wp-json/v1/zendetro/";
                Objects.requireNonNull(baseUrl, "baseUrl == null");
                HttpUrl httpUrl = HttpUrl.get(baseUrl);
                List<String> pathSegments = httpUrl.pathSegments();
                // A base URL not ending in "/" leaves a non-empty last path segment; relative
                // endpoint paths would then replace that segment, so it is rejected here.
                if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                    String message = "baseUrl must end in /: " + httpUrl;
                    throw new IllegalArgumentException(message);
                }
                LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
                FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
                ArrayList<TypeAdapterFactory> factories = new ArrayList<>();
                ArrayList<TypeAdapterFactory> hierarchyFactories = new ArrayList<>();
                int size = factories.size();
                // Room for the user factories plus three more added later by the Gson constructor.
                int capacity = hierarchyFactories.size() + size + 3;
                ArrayList<TypeAdapterFactory> allFactories = new ArrayList<>(capacity);
                allFactories.addAll(factories);
                // Factories are reversed so the most recently registered one is consulted first;
                // hierarchy factories follow after the plain ones.
                Collections.reverse(allFactories);
                ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
                Collections.reverse(reversedHierarchyFactories);
                allFactories.addAll(reversedHierarchyFactories);
                GsonBuilder gsonBuilder = new GsonBuilder().setFieldNamingPolicy(fieldNamingPolicy).setLongSerializationPolicy(longSerializationPolicy);
                for (TypeAdapterFactory factory : allFactories) gsonBuilder.registerTypeAdapterFactory(factory);
                Gson gson = gsonBuilder.create();
                converterFactories.add(GsonConverterFactory.create(gson));
                callAdapterFactories.add(new NetworkResponseAdapterFactory());
                OkHttpClient client = new OkHttpClient();
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder().client(client).baseUrl(httpUrl);
                for (Object factory : converterFactories) retrofitBuilder.addConverterFactory((Converter.Factory) factory);
                for (Object factory : callAdapterFactories) retrofitBuilder.addCallAdapterFactory((CallAdapter.Factory) factory);
                Retrofit retrofit = retrofitBuilder.build();
                // Proxy can only implement interfaces, and inherited methods would not be
                // resolved, hence both checks.
                if (!ApiService.class.isInterface()) {
                    throw new IllegalArgumentException("API declarations must be interfaces.");
                }
                if (ApiService.class.getInterfaces().length > 0) {
                    throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
                }
                return retrofit.create(ApiService.class);
            }

            public ApiInitializer() {
                super(0);
            }
        }
        ApiInitializer initializer = new ApiInitializer();
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        // The initializer runs once, on the first getValue, and the resulting proxy is reused
        // afterwards.
        this.lazyApi = LazyKt.lazy(initializer);
    }

    /**
     * The first call pays for building the client and may throw IllegalArgumentException from the
     * checks above.
     */
    public final ApiService getApi() {
        return (ApiService) this.lazyApi.getValue();
    }

    public final ApiService getApiClient() {
        return getApi();
    }

}
