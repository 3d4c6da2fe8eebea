/*
 * Two requests without parameters: a GET for the status and a POST to join, both sent with
 * ApiHelper headers built from a null body, run on the io scheduler and delivered on the main
 * thread.
 */
package com.dormelin.ixdarix.api;

import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.entity.SignInRecommend;
import com.dormelin.ixdarix.net.Network;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 签到推荐: whether the user has joined the recommended list ({@link SignInRecommend#getWhelogrec()}),
 * and joining it.
 */
public class RecommendApi {

    public interface SignInRecommendApi {
        @GET("index.php?s=index/user/wherecommend")
        Observable<BaseResult<SignInRecommend>> fetchSignInRecommend(@HeaderMap Map<String, String> headers);
    }

    public interface AddRecommendApi {
        /**
         * The POST carries no body parameters; only the headers go with it.
         */
        @POST("index.php?s=index/user/addrecommend")
        Observable<BaseResult> addRecommend(@HeaderMap Map<String, String> headers);
    }

    /**
     * Each call creates a fresh service and a cold Observable; the request is sent only on
     * subscribe.
     */
    public static Observable<BaseResult<SignInRecommend>> getSignInRecommend() {
        return Network.createService("https://api.service.example/app/public/", SignInRecommendApi.class)
                .fetchSignInRecommend(ApiHelper.buildHeaders(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseResult> addRecommend() {
        return Network.createService("https://api.service.example/app/public/", AddRecommendApi.class)
                .addRecommend(ApiHelper.buildHeaders(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
