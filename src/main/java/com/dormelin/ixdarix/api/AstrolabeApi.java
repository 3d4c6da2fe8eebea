/*
 * Sends a person's birth data to the astrolabe endpoints: addData creates an entry and updateData
 * changes the entry named by adid. Both build the same form fields, sign the headers with
 * ApiHelper and post through a Retrofit service. Both run on the io scheduler and deliver their
 * results on the main thread.
 */
package com.dormelin.ixdarix.api;

import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.net.Network;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 星盘API
 *
 */
public class AstrolabeApi {

    public interface AddDataApi {
        @POST("index.php?s=index/astrolabe/adddata")
        Observable<BaseResult> postAddData(@HeaderMap Map<String, String> headers, @Body RequestBody body);
    }

    public static Observable addData(String name, String country, String province, String city, String address, int gender, String birth, int summertime) {
        // The integers gender and summertime are sent as decimal text, e.g. gender 1 becomes "1";
        // the string fields, birth included, are passed as given with no null guards.
        RequestBody body = new ParamsBody.Builder()
                .add("name", name)
                .add("country", country)
                .add("province", province)
                .add("city", city)
                .add("address", address)
                .add("gender", String.valueOf(gender))
                .add("birth", birth)
                .add("summertime", String.valueOf(summertime))
                .build();
        AddDataApi api = Network.createService("https://api.service.example/app/public/", AddDataApi.class);
        return api.postAddData(ApiHelper.buildHeaders(body), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public interface UpdateDataApi {
        @POST("index.php?s=index/astrolabe/updata")
        Observable<BaseResult> postUpdateData(@HeaderMap Map<String, String> headers, @Body RequestBody body);
    }

    public static Observable updateData(String adid, String name, String country, String province, String city, String address, int gender, String birth, int summertime) {
        // Sends the same fields as addData, preceded by adid, which names the record to change.
        RequestBody body = new ParamsBody.Builder()
                .add("adid", adid)
                .add("name", name)
                .add("country", country)
                .add("province", province)
                .add("city", city)
                .add("address", address)
                .add("gender", String.valueOf(gender))
                .add("birth", birth)
                .add("summertime", String.valueOf(summertime))
                .build();
        // Uses a separate endpoint from addData; headers, threading and result type are the same.
        UpdateDataApi api = Network.createService("https://api.service.example/app/public/", UpdateDataApi.class);
        return api.postUpdateData(ApiHelper.buildHeaders(body), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
