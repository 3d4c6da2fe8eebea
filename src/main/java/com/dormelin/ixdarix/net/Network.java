/*
 * Builds one shared OkHttp client with Gson conversion and RxJava 2 call adapters when the class
 * loads, and hands out Retrofit instances cached by base URL. createService goes through
 * getRetrofit, so every service shares the same client and interceptor chain. That chain includes
 * a logger that writes each request and response to the debug log.
 */
package com.dormelin.ixdarix.net;

import com.dormelin.ixdarix.core.network.interceptor.JsonRewriteInterceptor;
import com.dormelin.ixdarix.core.network.interceptor.ServerOverrideInterceptor;
import com.dormelin.ixdarix.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Network {

    public static final String TAG = "Network";
    public final static OkHttpClient httpClient;
    public final static Converter.Factory converterFactory;
    public final static CallAdapter.Factory callAdapterFactory;
    /**
     * A WeakHashMap, so an entry can be dropped once no strong reference to its URL string
     * remains; the next call for that URL then builds a fresh Retrofit.
     */
    public final static Map retrofitCache = new WeakHashMap();

    public static String getTag() {
        return TAG;
    }

    /**
     * 取得retrofit对象，相同的baseUrl将被缓存
     */
    public static synchronized Retrofit getRetrofit(String baseUrl) {
        Object retrofit;
        // Check and put run under the class lock, so concurrent callers share one Retrofit per URL.
        if (retrofitCache.containsKey(baseUrl)) {
            retrofit = retrofitCache.get(baseUrl);
        } else {
            retrofit = new Retrofit.Builder()

                    .addCallAdapterFactory(callAdapterFactory) // RxJav 支持，需要能异步返回支持的引入它，如Flowable或Observable等
                    .addConverterFactory(converterFactory) // 服务返回结果解析转换器，如json，xml
                    .baseUrl(baseUrl) // api服务的url头
                    .client(httpClient) // 自定义http客户端(多服务共用)
                    .build();

            retrofitCache.put(baseUrl, retrofit);
        }
        return (Retrofit) retrofit;

    }

    public static <T> T createService(String baseUrl, Class<T> service) {
        return getRetrofit(baseUrl).create(service);
    }

    static {
        callAdapterFactory = RxJava2CallAdapterFactory.create();
        converterFactory = GsonConverterFactory.create();

        // Interceptors run in the order they are added, so anything install registers comes first.
        // LoggingInterceptor, added last, sees the request after JsonRewriteInterceptor has
        // handled it, and sees the response before JsonRewriteInterceptor does.
        OkHttpClient.Builder clientBuilder = ServerOverrideInterceptor.install(new OkHttpClient.Builder())
                .addInterceptor(new JsonRewriteInterceptor())
                .addInterceptor(new LoggingInterceptor());

        httpClient = clientBuilder.build();
    }

    public static class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request req = chain.request();
            StringBuilder sb = new StringBuilder();
            // The timer spans the network call and the copying of the request body, so the logged
            // time covers both; for example, 12,345,678 ns prints as 12.3ms.
            long start = System.nanoTime();
            sb.append("Request: ").append(req.url()).append("\n\n");
            sb.append("Request Header: ").append(String.format("%n%s", req.headers()));
            Response response = chain.proceed(req);
            RequestBody requestBody = req.body();
            Charset charset = StandardCharsets.UTF_8;
            if (requestBody != null) {
                Buffer buffer = new Buffer();
                // Writing into a fresh Buffer gives a copy of the body for the log. A body that is
                // empty or only whitespace adds no Params section.
                requestBody.writeTo(buffer);
                String requestParamsString = buffer.readString(charset);
                if (!requestParamsString.trim().isEmpty()) {
                    sb.append("\n").append("Params: ").append("\n").append(requestParamsString).append("\n");
                }
            }
            long end = System.nanoTime();
            // Formatted with the default locale, so the decimal mark follows the device setting.
            sb.append("\n").append("Received Time: ").append(String.format(Locale.getDefault(), "%.1fms", (end - start) / 1e6d)).append("\n\n");
            sb.append("Response Header: ").append(String.format(Locale.getDefault(), "%n%s", response.headers()));

            try
            {
                ResponseBody body = response.body();
                // 这里只获取内容信息，长度信息已经在此前的heads中有了。
                BufferedSource source = body.source();
                // Requesting Long.MAX_VALUE pulls the whole body into the source's buffer. Reading
                // from a clone leaves that buffer intact, so the caller can still consume the
                // body.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.getBuffer();
                String responseParamsString = buffer.clone().readString(charset);

                sb.append("\n").append("Response: ").append("\n").append(responseParamsString);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String msg = sb.toString();
            if(msg.length() <= 3 * 1024) { // 少于这个字数就输出一行
                Log.debug(getTag(), msg);
            }else
            {
                // 超过的分行输出
                String tmp;
                // Splits long messages into 3072-character pieces; for example, 7000 characters
                // log as 3072, then 3072, then the remaining 856 after the loop.
                while (msg.length() > 3 * 1024) {
                    tmp = msg.substring(0, 3 * 1024);
                    msg = msg.substring(tmp.length());
                    Log.debug(getTag(), tmp);
                }

                Log.debug(getTag(), msg);
            }

            return response;


        }
    }
}
