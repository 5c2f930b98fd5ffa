package tech.jaldevio.homework.api;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Network singleton. Every ApiService method takes a full URL. The system property homework.server
 * (for example http://127.0.0.1:8080), when set, sends every request to that server instead, with
 * its path and query kept.
 */
public class ApiManager {

    public static final String SERVER_PROPERTY = "homework.server";

    private static ApiManager instance;

    private final OkHttpClient client;
    private final ApiService commonApi;

    private ApiManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(toServer(chain.request())))
                .build();
        commonApi = new Retrofit.Builder()
                .baseUrl("https://www.homework.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    public ApiService getCommonApi() {
        return commonApi;
    }

    /**
     * The client behind the API, for downloads of the files that replies name.
     */
    public OkHttpClient getClient() {
        return client;
    }

    private static Request toServer(Request request) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return request;
        }
        HttpUrl target = HttpUrl.get(server);
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        return request.newBuilder().url(url).build();
    }
}
