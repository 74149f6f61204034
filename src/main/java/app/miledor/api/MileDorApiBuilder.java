package app.miledor.api;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.wire.WireConverterFactory;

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
        Log.d("MileDorApiBuilder", "timeout " + connectTimeout);
        Log.d("MileDorApiBuilder", "readTImeout " + readTimeout);

        // The timeouts are in seconds.
        OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
        if (connectTimeout != null) {
            okhttpBuilder.connectTimeout(connectTimeout.intValue(), TimeUnit.SECONDS);
        }

        if (readTimeout != null) {
            okhttpBuilder.readTimeout(readTimeout.intValue(), TimeUnit.SECONDS);
        }

        if (writeTimeout != null) {
            okhttpBuilder.writeTimeout(writeTimeout.intValue(), TimeUnit.SECONDS);
        }

        OkHttpClient okhttpClient = okhttpBuilder.build();
        if (maxRequests != null) {
            // A limit of 0 or less throws, even though the client has already been constructed at
            // this point.
            okhttpClient.dispatcher().setMaxRequests(maxRequests);
        }

        // Retrofit rejects a null base URL, a base URL that does not end in /, and a service
        // interface with type parameters. The system property cartoon.server.url, when set, points
        // the client at another server (the local stand-in).
        Retrofit restAdapter = new Retrofit.Builder()
                .client(okhttpClient)
                .baseUrl(System.getProperty("cartoon.server.url", baseUrl))
                .addConverterFactory(WireConverterFactory.create())
                .build();
        return restAdapter.create(MileDorService.class);
    }

}
