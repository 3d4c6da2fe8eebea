/*
 * Reports a successful share to the server: reportShare puts the invite code into a form body as
 * sharecode, builds signed headers with ApiHelper and posts both through the CheckInviteCodeApi
 * service.
 */
package com.dormelin.ixdarix.api;

import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.net.Network;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 活动(邀请)API
 *
 */
public class ActivityApi {

    public interface CheckInviteCodeApi {
        @POST("index.php?s=index/user/appsharesuccess")
        Observable<BaseResult> postShareSuccess(@HeaderMap Map<String, String> headers, @Body RequestBody body);
    }

    public static Observable reportShare(String inviteCode) {
        RequestBody body = new ParamsBody.Builder().add("sharecode", inviteCode).build();
        CheckInviteCodeApi api = Network.createService("https://api.service.example/app/public/", CheckInviteCodeApi.class);
        // No schedulers are attached here, so whoever subscribes decides which thread runs the
        // request and receives its result.
        return api.postShareSuccess(ApiHelper.buildHeaders(body), body);
    }
}
