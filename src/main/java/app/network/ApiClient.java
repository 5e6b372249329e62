package app.network;

import android.content.Context;

import b0.c0;
import b0.d0;
import b0.y_2;

import com.google.gson.internal.Excluder;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import w.d.c.a0_2;
import w.d.c.c;
import w.d.c.j;
import w.d.c.x_2;

import y.m.b.f;
import y.m.b.g;

import z.s_2;
import z.w_2;

public final class ApiClient {
    public final Context context;
    public final y.b lazyApi;

    /**
     * Only stores the context; building the Retrofit client is deferred until getApi is first
     * called.
     */
    public ApiClient(Context context) {
        f.e(context, "context");
        this.context = context;
        // Lazily builds the Retrofit client with a Gson converter and creates the service proxy.
        final class ApiInitializer extends g implements y.m.a.a<ApiService> {
            @Override
            public Object b() {
                y_2 platform = y_2.a;
                ArrayList converterFactories = new ArrayList<>();
                ArrayList callAdapterFactories = new ArrayList<>();
                // The endpoint path is appended to the configured api_url, which must itself end
                // with a slash for the join to form a valid URL.
                String baseUrl = ApiClient.this.context.getString(ir.zendetro.studio.cinema.R.string.api_url) + "wp-json/v1/zendetro/";
                Objects.requireNonNull(baseUrl, "baseUrl == null");
                s_2.a urlBuilder = new s_2.a();
                urlBuilder.c(null, baseUrl);
                s_2 httpUrl = urlBuilder.a();
                List<String> pathSegments = httpUrl.f;
                // A base URL not ending in "/" leaves a non-empty last path segment; relative
                // endpoint paths would then replace that segment, so it is rejected here.
                if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                    String message = "baseUrl must end in /: " + httpUrl;
                    throw new IllegalArgumentException(message);
                }
                Excluder excluder = Excluder.k;
                x_2 longSerializationPolicy = x_2.DEFAULT;
                c fieldNamingPolicy = c.IDENTITY;
                HashMap instanceCreators = new HashMap<>();
                ArrayList<a0_2> factories = new ArrayList<>();
                ArrayList<a0_2> hierarchyFactories = new ArrayList<>();
                int size = factories.size();
                // Room for the user factories plus three more added later by the Gson constructor.
                int capacity = hierarchyFactories.size() + size + 3;
                ArrayList<a0_2> allFactories = new ArrayList<>(capacity);
                allFactories.addAll(factories);
                // Factories are reversed so the most recently registered one is consulted first;
                // hierarchy factories follow after the plain ones.
                Collections.reverse(allFactories);
                ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
                Collections.reverse(reversedHierarchyFactories);
                allFactories.addAll(reversedHierarchyFactories);
                j gson = new j(excluder, fieldNamingPolicy, instanceCreators, false, false, false, true, false, false, false,
                        longSerializationPolicy, null, 2, 2, factories, hierarchyFactories, allFactories);
                converterFactories.add(new b0.i0.a.a(gson));
                callAdapterFactories.add(new w.e.a.f());
                w_2 client = new w_2();
                Executor executor = platform.b();
                ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
                adapterFactories.addAll(platform.a(executor));
                // The plus one reserves the slot for the built-in converter added first below.
                int converterCount = converterFactories.size() + 1;
                int converterCapacity = platform.d() + converterCount;
                ArrayList allConverterFactories = new ArrayList<>(converterCapacity);
                // The built-in converter goes first so it takes precedence over Gson and platform
                // converters.
                allConverterFactories.add(new b0.a());
                allConverterFactories.addAll(converterFactories);
                allConverterFactories.addAll(platform.c());
                // Factory lists are frozen before being handed to the client, so later changes to
                // the builders cannot affect it.
                List unmodifiableConverterFactories = Collections.unmodifiableList(allConverterFactories);
                List unmodifiableAdapterFactories = Collections.unmodifiableList(adapterFactories);
                d0 retrofit = new d0(client, httpUrl, unmodifiableConverterFactories, unmodifiableAdapterFactories, executor, false);
                // Proxy can only implement interfaces, and inherited methods would not be
                // resolved, hence both checks.
                if (!ApiService.class.isInterface()) {
                    throw new IllegalArgumentException("API declarations must be interfaces.");
                }
                if (ApiService.class.getInterfaces().length > 0) {
                    throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
                }
                // With eager validation on, every non-default, non-static method is parsed now so
                // annotation errors surface at creation time instead of on first call.
                if (retrofit.f) {
                    for (Method method : ApiService.class.getDeclaredMethods()) {
                        if (!platform.f(method) && !Modifier.isStatic(method.getModifiers())) {
                            retrofit.b(method);
                        }
                    }
                }
                return (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class},
                        new c0(retrofit, ApiService.class));
            }

            public ApiInitializer() {
                super(0);
            }
        }
        ApiInitializer initializer = new ApiInitializer();
        f.e(initializer, "initializer");
        // The initializer runs once, on the first getValue, and the resulting proxy is reused
        // afterwards.
        this.lazyApi = new y.f<>(initializer, null, 2);
    }

    /**
     * The first call pays for building the client and may throw IllegalArgumentException from the
     * checks above.
     */
    public final ApiService getApi() {
        return (ApiService) this.lazyApi.getValue();
    }

}
