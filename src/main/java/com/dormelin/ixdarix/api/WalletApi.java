/*
 * Wraps the wallet endpoints as Retrofit calls against the app/public base URL: looking up an
 * unfinished withdrawal, paging through bills, clearing a bill's new-entry badge and requesting a
 * withdrawal. Each method packs its parameters into a ParamsBody, builds headers from that body
 * through ApiHelper, or from null when there is nothing to send, and returns the Retrofit
 * Observable.
 */
package com.dormelin.ixdarix.api;

import com.dormelin.ixdarix.entity.AlreadyApplied;
import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.entity.Bill;
import com.dormelin.ixdarix.net.Network;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public class WalletApi {

    /**
     * A GET without a body that returns any withdrawal application still in progress.
     */
    public interface AlreadyAppliedApi {
        @GET("index.php?s=index/user/unfinishedwithdrawal")
        Observable<BaseResult<AlreadyApplied>> getUnfinishedWithdrawal(@HeaderMap Map<String, String> headers);
    }

    /**
     * Returns one page of bills of the requested type.
     */
    public interface BillApi {
        @POST("index.php?s=index/user/bills")
        Observable<BaseResult<List<Bill>>> getBills(@HeaderMap Map<String, String> headers,
                                                    @Body RequestBody body);
    }

    /**
     * The response is a raw BaseResult with no data type declared.
     */
    public interface BillCancelBadgeApi {
        @POST("index.php?s=index/user/billsunnew")
        Observable<BaseResult> cancelBillBadge(@HeaderMap Map<String, String> headers,
                                               @Body RequestBody body);
    }

    /**
     * Submits a withdrawal request, answered with a raw BaseResult.
     */
    public interface WithdrawalsApi {
        @POST("index.php?s=index/user/withdrawal")
        Observable<BaseResult> withdraw(@HeaderMap Map<String, String> headers,
                                        @Body RequestBody body);
    }


    /**
     * 查询未完成的提现申请
     *
     * @return Observable<BaseResult>
     */
    public static Observable getUnfinishedWithdrawal() {
        // No parameters are sent, so the headers are built from a null body.
        return Network.createService("https://www.app.example/app/public/", AlreadyAppliedApi.class)
                .getUnfinishedWithdrawal(ApiHelper.buildHeaders(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 账单
     *
     * @param page 页码
     * @param type 类型
     * @return Observable<BaseResult>
     */
    public static Observable getBills(int page, int type) {
        // page and type are sent as decimal strings, so getBills(1, 3) posts page=1 and type=3.
        ParamsBody body = new ParamsBody.Builder()
                .add("page", String.valueOf(page))
                .add("type", String.valueOf(type))
                .build();
        return Network.createService("https://www.app.example/app/public/", BillApi.class)
                .getBills(ApiHelper.buildHeaders(body), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 取消账单栏的新消息提示
     *
     * @param bid long 账单id
     * @return Observable<BaseResult>
     */
    public static Observable cancelBillBadge(long bid) {
        // The bill id is sent as a decimal string, and the same body also feeds the header
        // builder.
        ParamsBody body = new ParamsBody.Builder()
                .add("bid", String.valueOf(bid))
                .build();
        return Network.createService("https://www.app.example/app/public/", BillCancelBadgeApi.class)
                .cancelBillBadge(ApiHelper.buildHeaders(body), body);
    }

    /**
     * 申请提现
     *
     * @param price    申请提现金额
     * @param platform 提现方式
     * @param account  账号
     * @param name     户主姓名
     * @return Observable<BaseResult>
     */
    public static Observable withdraw(String price, int platform, String account, String name) {
        // price is passed through as the caller's string, while platform is converted from its
        // int. The holder's name is sent under the key real_name.
        ParamsBody body = new ParamsBody.Builder()
                .add("price", price)
                .add("platform", String.valueOf(platform))
                .add("account", account)
                .add("real_name", name)
                .build();

        return Network.createService("https://www.app.example/app/public/", WithdrawalsApi.class)
                .withdraw(ApiHelper.buildHeaders(body), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
