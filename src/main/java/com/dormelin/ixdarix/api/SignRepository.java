/*
 * Reads today's sign status from its own endpoint and delegates signing in to CatcoinCenterApi,
 * casting that result to carry user info.
 */
package com.dormelin.ixdarix.api;

import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.entity.Sign;
import com.dormelin.ixdarix.entity.UserInfo;
import com.dormelin.ixdarix.net.Network;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

/**
 * 每日签到: whether today is signed ({@link Sign#getWhe()}), and signing in, which answers the
 * updated user.
 */
public class SignRepository {

    public interface SignStatusApi {
        @GET("index.php?s=index/user/whesign")
        Observable<BaseResult<Sign>> fetchSignStatus(@HeaderMap Map<String, String> headers);
    }

    /**
     * Delivered on the main thread, like the other calls here.
     */
    public static Observable<BaseResult<Sign>> getSign() {
        return Network.createService("https://api.service.example/app/public/", SignStatusApi.class)
                .fetchSignStatus(ApiHelper.buildHeaders(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @SuppressWarnings("unchecked")
    public static Observable<BaseResult<UserInfo>> signIn() {
        // Generics are erased, so this cast always succeeds; a data object that is not a UserInfo
        // fails only where a subscriber reads it as one.
        return (Observable<BaseResult<UserInfo>>) CatcoinCenterApi.sign();
    }
}
