/*
 * Calls the sign-in endpoint with a GET that carries only the signed headers, subscribing on the
 * io scheduler, and delivers a BaseResult holding UserInfo on the main thread.
 */
package com.dormelin.ixdarix.api;

import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.entity.UserInfo;
import com.dormelin.ixdarix.net.Network;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public class CatcoinCenterApi {
    public interface SignApi {
        @GET("index.php?s=index/user/signin")
        Observable<BaseResult<UserInfo>> fetchSign(@HeaderMap Map<String, String> headers);
    }

    public static Observable sign() {
        SignApi api = Network.createService("https://api.service.example/app/public/", SignApi.class);
        // A GET has no body, so null is passed to buildHeaders.
        return api.fetchSign(ApiHelper.buildHeaders(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
