/*
 * Fetches the prompt message for the home page with a signed GET request, subscribing on the io
 * scheduler and observing on the main thread.
 */
package com.dormelin.ixdarix.api;

import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.entity.PromptMessage;
import com.dormelin.ixdarix.net.Network;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

/**
 * 首页API
 *
 */
public class IndexApi {

    public interface PromptMessageApi {
        @GET("index.php?s=index/user/tipmsg")
        Observable<BaseResult<PromptMessage>> fetchPromptMessage(@HeaderMap Map<String, String> headers);
    }

    public static Observable getPromptMessage() {
        PromptMessageApi api = Network.createService("https://api.service.example/app/public/", PromptMessageApi.class);
        // Headers are built when getPromptMessage is called, not when the observable is
        // subscribed, so the token and timestamp reflect that moment.
        Map headers = ApiHelper.buildHeaders(null);
        return api.fetchPromptMessage(headers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
