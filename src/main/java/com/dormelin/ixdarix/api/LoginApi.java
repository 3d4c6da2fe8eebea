/*
 * Wraps the login endpoints: checking whether a phone number exists, phone-and-code login or
 * registration, WeChat and Weibo login, and logout. Each public method builds its request and
 * creates a Retrofit service for the same base URL. It returns an observable that runs on the io
 * scheduler and emits on the main thread. Only logout attaches the signed headers from ApiHelper;
 * the other calls send their form body with no authorization header.
 */
package com.dormelin.ixdarix.api;

import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.entity.PhoneExist;
import com.dormelin.ixdarix.entity.UserInfo;
import com.dormelin.ixdarix.net.Network;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 登录API
 *
 */
public class LoginApi {
    public interface CheckPhoneExistApi {

        /**
         * The body holds only the phone field, and the result data is a PhoneExist entity.
         */
        @POST("index.php?s=index/user/whephone")
        Observable<BaseResult<PhoneExist>> postCheckPhoneExist(@Body RequestBody body);
    }

    public static Observable checkPhoneExist(String phoneNum) {
        RequestBody body = new ParamsBody.Builder().add("phone", phoneNum).build();
        CheckPhoneExistApi api = Network.createService("https://api.service.example/app/public/", CheckPhoneExistApi.class);
        return api.postCheckPhoneExist(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public interface LogoutApi {
        @GET("index.php?s=index/user/logout")
        Observable<BaseResult> fetchLogout(@HeaderMap Map<String, String> headers);
    }

    /**
     * Sends the current token through the signed headers; this method only calls the server and
     * does not clear UserManager itself.
     */
    public static Observable logout() {
        LogoutApi api = Network.createService("https://api.service.example/app/public/", LogoutApi.class);
        return api.fetchLogout(ApiHelper.buildHeaders(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public interface LoginOrRegisterApi {
        @POST("index.php?s=index/user/newlogreg")
        Observable<BaseResult<UserInfo>> postLoginOrRegister(@Body RequestBody body);
    }

    /**
     * The push id is sent as jpid alongside phone and code, and the result carries the UserInfo
     * returned for that phone.
     */
    public static Observable loginOrRegister(String phoneNum, String code, String pushId) {
        RequestBody body = new ParamsBody.Builder()
                .add("phone", phoneNum)
                .add("code", code)
                .add("jpid", pushId)
                .build();
        LoginOrRegisterApi api = Network.createService("https://api.service.example/app/public/", LoginOrRegisterApi.class);
        return api.postLoginOrRegister(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public interface WechatLoginApi {
        @POST("index.php?s=index/user/weixinlog")
        Observable<BaseResult<UserInfo>> postWechatLogin(@Body RequestBody body);
    }

    /**
     * The return type is declared with its element type, unlike the raw Observable of the other
     * methods, so subscribers get BaseResult<UserInfo> without casts.
     */
    public static Observable<BaseResult<UserInfo>> wechatLogin(String openId, String unionId, String pushId) {
        // The open id is sent in the code field and the union id in the phone field, and a null
        // union id is sent as an empty string.
        RequestBody body = new ParamsBody.Builder()
                .add("code", openId)
                .add("phone", unionId == null ? "" : unionId)
                .add("jpid", pushId)
                .build();
        WechatLoginApi api = Network.createService("https://api.service.example/app/public/", WechatLoginApi.class);
        return api.postWechatLogin(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public interface WeiboLoginApi {
        @POST("index.php?s=index/user/weibolog")
        Observable<BaseResult<UserInfo>> postWeiboLogin(@Body RequestBody body);
    }

    public static Observable<BaseResult<UserInfo>> weiboLogin(String uid, String accessToken, String refreshToken, long expiresIn, String pushId) {
        // expiresIn is sent as decimal text; the form order is access_token, wid, expires_in,
        // refresh_token, jpid.
        RequestBody body = new ParamsBody.Builder()
                .add("access_token", accessToken)
                .add("wid", uid)
                .add("expires_in", String.valueOf(expiresIn))
                .add("refresh_token", refreshToken)
                .add("jpid", pushId)
                .build();
        WeiboLoginApi api = Network.createService("https://api.service.example/app/public/", WeiboLoginApi.class);
        return api.postWeiboLogin(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
