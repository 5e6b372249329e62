package app.network;

import android.content.Context;

import com.google.gson.Gson;
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;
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
                // The endpoint path is appended to the configured api_url, which must itself end
                // with a slash for the join to form a valid URL; Retrofit rejects a base URL that
                // does not end in "/".
                String baseUrl = ApiClient.this.context.getString(ir.zendetro.studio.cinema.R.string.api_url) + "wp-json/v1/zendetro/";
                Gson gson = new Gson();
                OkHttpClient client = new OkHttpClient();
                Retrofit retrofit = new Retrofit.Builder().client(client).baseUrl(baseUrl)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(new NetworkResponseAdapterFactory()).build();
                return retrofit.create(ApiService.class);
            }

            public ApiInitializer() {
                super(0);
            }
        }
        ApiInitializer initializer = new ApiInitializer();
        // The initializer runs once, on the first getValue, and the resulting proxy is reused
        // afterwards.
        this.lazyApi = LazyKt.lazy(initializer);
    }

    /**
     * The first call pays for building the client and may throw IllegalArgumentException from
     * Retrofit's base URL and interface checks.
     */
    public final ApiService getApi() {
        return this.lazyApi.getValue();
    }

}
