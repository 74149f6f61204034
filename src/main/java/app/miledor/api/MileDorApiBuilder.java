package app.miledor.api;

import android.util.Log;

import bi.a0_2;
import bi.b0_2;
import bi.c_2;
import bi.i_2;
import bi.s_2;
import bi.w_2;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import mh.k_2;
import mh.q_2;
import mh.u_2;

import nh.e_2;

public final class MileDorApiBuilder {
    /**
     * Instance fields copy the static defaults when the builder is created; changing a static
     * default later does not affect existing builders.
     */
    public Integer readTimeout = defaultReadTimeout;
    public Integer writeTimeout = defaultWriteTimeout;
    public Integer connectTimeout = defaultConnectTimeout;
    public Integer maxRequests = defaultMaxRequests;
    public String baseUrl = defaultBaseUrl;

    /**
     * A null timeout or request limit makes build() skip that setting.
     */
    public static Integer defaultReadTimeout;
    public static Integer defaultWriteTimeout;
    public static Integer defaultConnectTimeout;
    public static Integer defaultMaxRequests = null;
    public static String defaultBaseUrl = "https://api.service.example/";


    public MileDorService build() {
        Integer readTimeout = this.readTimeout;
        Log.d("MileDorApiBuilder", "timeout " + connectTimeout);
        Log.d("MileDorApiBuilder", "readTImeout " + readTimeout);

        u_2.b_2 okhttpBuilder = new u_2.b_2();
        if (connectTimeout != null) {
            okhttpBuilder.s = e_2.b(connectTimeout.intValue());
        }

        if (readTimeout != null) {
            okhttpBuilder.u = e_2.b(readTimeout.intValue());
        }

        if (writeTimeout != null) {
            okhttpBuilder.v = e_2.b(writeTimeout.intValue());
        }

        u_2 okhttpClient = new u_2(okhttpBuilder);
        if (maxRequests != null) {
            k_2 dispatcher = okhttpClient.a;
            int max = maxRequests;
            // A limit of 0 or less throws, even though the client has already been constructed at
            // this point.
            if (max < 1) {
                throw new IllegalArgumentException("max < 1: " + max);
            }
            synchronized (dispatcher) {
                dispatcher.a = max;
            }
            dispatcher.d();
        }

        // Assemble converters and call adapters around the client, then validate the service interface
        w_2 platform = w_2.c;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        String url = baseUrl;
        Objects.requireNonNull(url, "baseUrl == null");
        q_2.a_2 urlBuilder = new q_2.a_2();
        urlBuilder.c(null, url);
        q_2 parsedUrl = urlBuilder.a();
        List<String> pathSegments = parsedUrl.f;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + parsedUrl);
        }
        converterFactories.add(new ci.a_2());
        Executor executor = platform.a();
        ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
        i_2 defaultCallAdapterFactory = new i_2(executor);
        // With platform.a set, bi.e_2.a is placed before the default factory; otherwise only the
        // default factory is added.
        allCallAdapterFactories.addAll(platform.a
                ? Arrays.asList(new c_2.a_2[]{bi.e_2.a, defaultCallAdapterFactory})
                : Collections.singletonList(defaultCallAdapterFactory));
        // Capacity is the added converters, one leading entry, and one trailing entry when
        // platform.a is set: 1 + 1 + 1 = 3.
        ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
        allConverterFactories.add(new bi.a_2());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.a ? Collections.singletonList(s_2.a) : Collections.emptyList());
        b0_2 restAdapter = new b0_2(okhttpClient, parsedUrl, Collections.unmodifiableList(allConverterFactories),
                Collections.unmodifiableList(allCallAdapterFactories), executor);

        if (!MileDorService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Breadth-first walk over the service interface and all its superinterfaces; a type
        // parameter on any of them throws.
        ArrayDeque<Class<?>> pending = new ArrayDeque<>(1);
        pending.add(MileDorService.class);
        while (!pending.isEmpty()) {
            Class<?> candidate = pending.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(candidate.getName());
                if (candidate != MileDorService.class) {
                    message.append(" which is an interface of ");
                    message.append(MileDorService.class.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(pending, candidate.getInterfaces());
        }
        if (restAdapter.g) {
            w_2 currentPlatform = w_2.c;
            for (Method method : MileDorService.class.getDeclaredMethods()) {
                // Static methods are skipped, and default methods too when platform.a is set.
                if (!(currentPlatform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    restAdapter.b(method);
                }
            }
        }

        // Proxy.newProxyInstance only accepts interfaces, which the check above guarantees.
        return (MileDorService) Proxy.newProxyInstance(MileDorService.class.getClassLoader(),
                new Class<?>[]{MileDorService.class}, new a0_2(restAdapter));
    }

}
