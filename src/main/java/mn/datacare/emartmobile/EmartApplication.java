/*
 * Builds one shared Retrofit API client when the app process starts, and keeps it in a static
 * field alongside a static reference to the application. Each request first passes an interceptor
 * that adds a bearer token when GeneralUtils.access_token is non-empty, then a logging
 * interceptor. Connections time out after 5 seconds and reads after 10. A lenient Gson parses the
 * bodies, and callbacks are posted to the main looper, so activities can update views from them
 * directly.
 */
package mn.datacare.emartmobile;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import mn.datacare.emartmobile.Utils.APIs;
import mn.datacare.emartmobile.Utils.GeneralUtils;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EmartApplication extends Application {

    static final String BASE_URL = "https://staff.example/Api/v1/";

    /**
     * Set once in onCreate; getAPI returns null until then.
     */
    private static APIs APIs;

    private static EmartApplication singleton;

    public APIs getAPI() {
        return APIs;
    }

    public static EmartApplication getInstance(){
        return singleton;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first, so getInstance works for anything created later in this method.
        singleton=this;

        // Request lines only, so tokens and credentials stay out of the log
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        // Request customization: add request headers
                        Request.Builder requestBuilder = original.newBuilder();

                        // The token is read on every request, so a token set after the client is
                        // built applies to later calls without rebuilding it.
                        if (!TextUtils.isEmpty(GeneralUtils.access_token)) {
                            requestBuilder.addHeader("Authorization", "Bearer " + GeneralUtils.access_token);
                        }

                        Request request = requestBuilder.build();
                        // The header interceptor is added first, so the logger below sees the
                        // request with the header already added.
                        return chain.proceed(request);
                    }
                })
                .addInterceptor(loggingInterceptor)
                .connectTimeout(5, TimeUnit.SECONDS) //Connection Timeout
                .readTimeout(10, TimeUnit.SECONDS) //Read Timeout
                .build();

        // Lenient parsing accepts JSON that strict parsing rejects, such as unquoted names or
        // single-quoted strings.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // The system property "emart.api" points the client at another server (the API stand-in)
        Retrofit retroFit = new Retrofit.Builder()
                .baseUrl(System.getProperty("emart.api", BASE_URL))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                // Callbacks run on the main thread, as Retrofit does by itself on a device
                .callbackExecutor(new Executor() {
                    private final Handler handler = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        // Each callback is queued on the main thread's handler instead of running
                        // on the network thread.
                        handler.post(command);
                    }
                })
                .build();

        APIs = retroFit.create(APIs.class);


    }
}
