/*
 * Fetches one page of catcoins goods. The category and page go into a form body, ApiHelper builds
 * the request headers from that same body, and the call runs on an IO thread with results
 * delivered on the main thread. Nothing is sent until the caller subscribes.
 */
package com.dormelin.ixdarix.ui.catcoins;

import com.dormelin.ixdarix.api.ApiHelper;
import com.dormelin.ixdarix.api.ParamsBody;
import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.entity.Good;
import com.dormelin.ixdarix.net.Network;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Goods of the catcoins market, one page of one category (1 virtual, 2 physical) at a time.
 */
public class GoodsApi {

    public interface GoodsListApi {
        @POST("index.php?s=index/user/goods")
        Observable<BaseResult<List<Good>>> getGoods(@HeaderMap Map<String, String> headers,
                                                    @Body RequestBody body);
    }

    /**
     * Both values travel as strings: category 2, page 3 sends type "2" and page "3".
     */
    public static Observable<BaseResult<List<Good>>> getGoods(int category, int page) {
        ParamsBody body = new ParamsBody.Builder()
                .add("type", String.valueOf(category))
                .add("page", String.valueOf(page))
                .build();
        // A new service is created on every call.
        return Network.createService("https://www.app.example/app/public/", GoodsListApi.class)
                .getGoods(ApiHelper.buildHeaders(body), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
