/*
 * Wraps the app's user account endpoints as RxJava streams built on Retrofit service interfaces.
 * Each public static method packs its arguments into a ParamsBody of string key/value pairs, gets
 * headers from ApiHelper, creates the matching nested interface through Network or
 * RemoteDataHelper, and returns the call as an Observable whose results are observed on the
 * Android main thread. Profile, permission and price changes all go through modifyUserInfo, which
 * uses RemoteData instead and converts the returned User into a UserInfo with buildUserInfo.
 * Avatar upload runs a file upload first and then feeds the result into that same update.
 */
package com.dormelin.ixdarix.api;

import com.dormelin.ixdarix.entity.AugurInfo;
import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.entity.BindOnAccount;
import com.dormelin.ixdarix.entity.ShoppingOrder;
import com.dormelin.ixdarix.entity.UserInfo;
import com.dormelin.ixdarix.entity.UserInfoWithActivity;
import com.dormelin.ixdarix.net.Network;
import com.dormelin.ixdarix.v3.data.PaymentResult;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.User;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteDataHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Holds no fields. Each method asks for a service and builds its own request body, so the calls
 * need no particular order.
 */
public class UserApi {

    /**
     * Fetches the profile together with activity data using a GET that carries only headers.
     */
    public interface UserInfoApi {
        @GET("index.php?s=index/user/userinfo")
        Observable<BaseResult<UserInfoWithActivity>> getUserInfo(@HeaderMap Map<String, String> headers);
    }

    /**
     * Binds a phone number to the signed-in account and returns the resulting BindOnAccount.
     */
    public interface BindPhoneApi {
        @POST("index.php?s=index/user/bindingphone")
        Observable<BaseResult<BindOnAccount>> bindPhone(@HeaderMap Map<String, String> headers,
                                                        @Body RequestBody body);
    }

    /**
     * Binds a WeChat account, answering with the same BindOnAccount shape as the phone and Weibo
     * bindings.
     */
    public interface BindWechatApi {
        @POST("index.php?s=index/user/bindingwx")
        Observable<BaseResult<BindOnAccount>> bindWechat(@HeaderMap Map<String, String> headers,
                                                         @Body RequestBody body);
    }

    /**
     * Binds a Weibo account using the token fields posted by bindWeibo.
     */
    public interface BindWeiboApi {
        @POST("index.php?s=index/user/bindingwb")
        Observable<BaseResult<BindOnAccount>> bindWeibo(@HeaderMap Map<String, String> headers,
                                                        @Body RequestBody body);
    }

    /**
     * Returns one page of shopping orders as a list.
     */
    public interface OrderListApi {
        @POST("index.php?s=index/user/orders")
        Observable<BaseResult<List<ShoppingOrder>>> getOrders(@HeaderMap Map<String, String> headers,
                                                              @Body RequestBody body);
    }

    /**
     * Saves the coin sale settings and answers with the updated UserInfo directly.
     */
    public interface SetCatcoinsExchangeSettingsApi {
        @POST("index.php?s=index/user/setcatcoinssell")
        Observable<BaseResult<UserInfo>> setCatcoinsExchangeSettings(@HeaderMap Map<String, String> headers,
                                                                     @Body RequestBody body);
    }

    /**
     * Registers the push id, with the response typed as AugurInfo.
     */
    public interface UploadJPushIdApi {
        @POST("index.php?s=index/user/uploadjpushid")
        Observable<BaseResult<AugurInfo>> uploadJPushId(@HeaderMap Map<String, String> headers,
                                                        @Body RequestBody body);
    }

    @Deprecated
    public interface GoldCoinsAuditApi {
    }

    /**
     * Declared with a path that has no index.php?s= prefix, so it resolves against whatever base
     * the service factory supplies.
     */
    public interface CatcoinsOfExchangeApi {
        @POST("api/user/exchangecatcoins")
        Observable<BaseResult<PaymentResult>> exchangeCatcoins(@HeaderMap Map<String, String> headers,
                                                               @Body RequestBody body);
    }

    /**
     * 兑换金币
     *
     * @param oid 订单id
     * @param num 金币数
     * @return Observable<BaseResult>
     */
    public static Observable exchangeCatcoins(long oid, int num) {
        // oid and num are sent as decimal strings: oid 1024 and num 50 become "1024" and "50". The
        // same body instance is used both for the headers and for the request.
        ParamsBody body = new ParamsBody.Builder()
                .add("oid", String.valueOf(oid))
                .add("num", String.valueOf(num))
                .build();
        // This service comes from RemoteDataHelper rather than from Network with the app/public
        // base URL that the other calls in this class pass.
        return RemoteDataHelper.requestNewIxdaRixServer(CatcoinsOfExchangeApi.class)
                .exchangeCatcoins(ApiHelper.buildHeaders(body), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取用户信息
     *
     * @return Observable<BaseResult>
     */
    public static Observable getUserInfo() {
        // No parameters are sent, so the headers are built from a null body.
        return Network.createService("https://www.app.example/app/public/", UserInfoApi.class)
                .getUserInfo(ApiHelper.buildHeaders(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 绑定手机号
     *
     * @param phone  String 手机号
     * @param code   String 验证码
     * @param ifmerge Boolean 是否合并
     * @return Observable<BaseResult>
     */
    public static Observable bindPhone(String phone, String code, boolean ifmerge) {
        ParamsBody.Builder builder = new ParamsBody.Builder()
                .add("phone", phone)
                .add("code", code);
        // With ifmerge false the whemerge key is left out entirely, whereas bindWechat and
        // bindWeibo always send "1" or "0".
        if (ifmerge) {
            builder.add("whemerge", "1");
        }
        return Network.createService("https://www.app.example/app/public/", BindPhoneApi.class)
                .bindPhone(ApiHelper.buildHeaders(null), builder.build())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 绑定微信
     *
     * @param unionid String 微信code
     * @param ifmerge Boolean 是否合并
     * @return Observable<BaseResult>
     */
    public static Observable bindWechat(String unionid, boolean ifmerge) {
        // The unionid argument is sent under the key code. The merge flag becomes "1" or "0".
        ParamsBody body = new ParamsBody.Builder()
                .add("code", unionid)
                .add("whemerge", ifmerge ? "1" : "0")
                .build();
        return Network.createService("https://www.app.example/app/public/", BindWechatApi.class)
                .bindWechat(ApiHelper.buildHeaders(body), body)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 绑定微博
     *
     * @param uid          String 微博id
     * @param accessToken  String 微博access_token
     * @param refreshToken String 微博refresh_token
     * @param expiresIn    long 微博过期时间
     * @param ifmerge      Boolean 是否合并
     * @return Observable<BaseResult>
     */
    public static Observable bindWeibo(String uid, String accessToken, String refreshToken, long expiresIn, boolean ifmerge) {
        // The Weibo uid is sent under wid, and expiresIn as its decimal string, so 7200 becomes
        // "7200".
        ParamsBody body = new ParamsBody.Builder()
                .add("wid", uid)
                .add("access_token", accessToken)
                .add("refresh_token", refreshToken)
                .add("expires_in", String.valueOf(expiresIn))
                .add("whemerge", ifmerge ? "1" : "0")
                .build();
        return Network.createService("https://www.app.example/app/public/", BindWeiboApi.class)
                .bindWeibo(ApiHelper.buildHeaders(body), body)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 修改用户信息
     *
     * @param body RequestBody
     * @return Observable<BaseResult>
     */
    public static Observable updateUserInfo(RequestBody body) {
        // Delegates unchanged to modifyUserInfo. Callers that already hold a RequestBody, such as
        // the flatMap in uploadHeadImg, use it.
        return modifyUserInfo(body);
    }

    /**
     * 更改用户权限
     *
     * @param tarot 塔罗
     * @return Observable<BaseResult>
     */
    public static Observable setTarot(int tarot) {
        // Concatenating with an empty string turns the int into text, so 1 becomes "1". This
        // single key is the only field in the update request.
        ParamsBody body = new ParamsBody.Builder()
                .add("tarot", "" + tarot)
                .build();
        return modifyUserInfo(body);
    }

    /**
     * 更改价格
     *
     * @param iFace         价格类型
     * @param newPriceParam new price param
     * @return Observable<BaseResult>
     */
    public static Observable updatePrice(int iFace, String newPriceParam) {
        // The switch maps a price slot number to a field key. 1 is the dice price, 2 to 6 and 7 to
        // 11 are the single and double astrolabe prices, 12 to 16 are the tarot card tiers and 17
        // to 22 are the Lenormand tiers. For example, iFace 9 selects double_ast3, so the body
        // becomes double_ast3=newPriceParam.
        String priceParam = null;
        switch (iFace) {
            case 1:
                priceParam = "diceprice";
                break;

            case 2:
                priceParam = "single_ast1";
                break;

            case 3:
                priceParam = "single_ast2";
                break;

            case 4:
                priceParam = "single_ast3";
                break;

            case 5:
                priceParam = "single_ast4";
                break;

            case 6:
                priceParam = "single_ast5";
                break;

            case 7:
                priceParam = "double_ast1";
                break;

            case 8:
                priceParam = "double_ast2";
                break;

            case 9:
                priceParam = "double_ast3";
                break;

            case 10:
                priceParam = "double_ast4";
                break;

            case 11:
                priceParam = "double_ast5";
                break;

            case 12:
                priceParam = "card13";
                break;

            case 13:
                priceParam = "card45";
                break;

            case 14:
                priceParam = "card67";
                break;

            case 15:
                priceParam = "card89";
                break;

            case 16:
                priceParam = "card9";
                break;

            case 17:
                priceParam = "rcard13";
                break;

            case 18:
                priceParam = "rcard45";
                break;

            case 19:
                priceParam = "rcard67";
                break;

            case 20:
                priceParam = "rcard89";
                break;

            case 21:
                priceParam = "rcard9";
                break;

            case 22:
                priceParam = "rcard12";
                break;

            default:

                break;

        }
        // The chosen key matches a UserInfo field filled by buildUserInfo. The new price string is
        // sent exactly as passed in.
        ParamsBody body = new ParamsBody.Builder()
                .add(priceParam, newPriceParam)
                .build();
        return modifyUserInfo(body);
    }

    /**
     * Public entry point for turning a User into a UserInfo; it simply calls buildUserInfo.
     */
    public static UserInfo userToInfo(User user) {
        return buildUserInfo(user);
    }

    /**
     * Sends the body through the RemoteData user source and reshapes each RemoteResult<User> into
     * BaseResult<UserInfo>. Callers therefore get the same result type that
     * SetCatcoinsExchangeSettingsApi returns from Retrofit.
     */
    public static Observable modifyUserInfo(RequestBody body) {
        return RemoteData.User.modifyUserInfo(body)
                .map(new Function<RemoteResult<User>, BaseResult<UserInfo>>() {
                    @Override
                    public BaseResult<UserInfo> apply(RemoteResult<User> remoteResult) {
                        BaseResult<UserInfo> userInfoResult = new BaseResult<>();
                        // Code and message are copied on every response, failures included, so
                        // callers can check them even when no data came back.
                        userInfoResult.setCode(remoteResult.getCode());
                        userInfoResult.setMessage(remoteResult.getMessage());
                        User user = remoteResult.getData();
                        // A response without a user leaves the result's data unset. Passing null
                        // on would throw at the first getter call in buildUserInfo.
                        if (user != null) {
                            userInfoResult.setData(userToInfo(user));
                        }
                        return userInfoResult;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Copies profile, permission and price values from User onto UserInfo one field at a time;
     * user must not be null. The UserInfo setter names match the keys that updatePrice and the
     * permission setters send, so getAstrolabeDouble3QuestionsPrice lands in double_ast3, the
     * field updatePrice writes for iFace 9.
     */
    public static UserInfo buildUserInfo(User user) {
        UserInfo userInfo = new UserInfo();
        userInfo.setName(user.getNickname());
        userInfo.setSex(user.getGender());
        userInfo.setHeadimg(user.getAvatarUrl());
        userInfo.setTarot(user.getTarotPermission());
        userInfo.setAstrolabe(user.getAstrolabePermission());
        userInfo.setRaynorman(user.getLenormandPermission());
        userInfo.setAltrologer(user.getAugurPermission());
        userInfo.setAstrodice(user.getAstroDicePermission());
        userInfo.setDiceprice(user.getAstroDicePrice());
        userInfo.setSingle_ast1(user.getAstrolabeSingle1QuestionsPrice());
        userInfo.setSingle_ast2(user.getAstrolabeSingle2QuestionsPrice());
        userInfo.setSingle_ast3(user.getAstrolabeSingle3QuestionsPrice());
        userInfo.setSingle_ast4(user.getAstrolabeSingle4QuestionsPrice());
        userInfo.setSingle_ast5(user.getAstrolabeSingle5QuestionsPrice());
        userInfo.setDouble_ast1(user.getAstrolabeDouble1QuestionsPrice());
        userInfo.setDouble_ast2(user.getAstrolabeDouble2QuestionsPrice());
        userInfo.setDouble_ast3(user.getAstrolabeDouble3QuestionsPrice());
        userInfo.setDouble_ast4(user.getAstrolabeDouble4QuestionsPrice());
        userInfo.setDouble_ast5(user.getAstrolabeDouble5QuestionsPrice());

        // The five tarot tiers fill card13 through card9, the same keys as updatePrice slots 12 to
        // 16.
        userInfo.setCard13(user.getTarot1With3CardsPrice());
        userInfo.setCard45(user.getTarot4With5CardsPrice());
        userInfo.setCard67(user.getTarot6With7CardsPrice());
        userInfo.setCard89(user.getTarot8With9CardsPrice());
        userInfo.setCard9(user.getTarot9MoreThanCardsPrice());

        // Lenormand has six price tiers against tarot's five; the extra one is stored in rcard12,
        // which updatePrice writes for slot 22.
        userInfo.setRcard13(user.getLenormand1With3CardsPrice());
        userInfo.setRcard45(user.getLenormand4With5CardsPrice());
        userInfo.setRcard67(user.getLenormand6With7CardsPrice());
        userInfo.setRcard89(user.getLenormand8With9CardsPrice());
        userInfo.setRcard9(user.getLenormand10With12CardsPrice());
        userInfo.setRcard12(user.getLenormand12MoreThanCardsPrice());
        return userInfo;
    }

    /**
     * 占星骰子
     *
     * @param astrodice Integer 权限
     * @return Observable<BaseResult>
     */
    public static Observable setAstrodice(int astrodice) {
        // Follows the same single-key pattern as setTarot; the permission value is sent as its
        // decimal string under astrodice.
        ParamsBody body = new ParamsBody.Builder()
                .add("astrodice", "" + astrodice)
                .build();
        return modifyUserInfo(body);
    }

    /**
     * 星盘
     *
     * @param astrolabe Integer 权限
     * @return Observable<BaseResult>
     */
    public static Observable setAstrolabe(int astrolabe) {
        // The value is sent under astrolabe, the field that buildUserInfo fills from
        // getAstrolabePermission.
        ParamsBody body = new ParamsBody.Builder()
                .add("astrolabe", "" + astrolabe)
                .build();
        return modifyUserInfo(body);
    }

    /**
     * 占星家
     *
     * @param altrologer Integer 权限
     * @return Observable<BaseResult>
     */
    public static Observable setAltrologer(int altrologer) {
        // The key is spelled altrologer, matching the UserInfo field filled from
        // getAugurPermission.
        ParamsBody body = new ParamsBody.Builder()
                .add("altrologer", "" + altrologer)
                .build();
        return modifyUserInfo(body);
    }

    /**
     * 上传头像
     *
     * @param filePath 文件路径
     * @return Observable<BaseResult>
     */
    public static Observable uploadHeadImg(String filePath) {
        // Uploads the file first, passing 1 as the first argument to uploadFile, and waits for the
        // image string it emits.
        return RemoteData.Other.uploadFile(1, filePath)
                .flatMap(new Function<String, ObservableSource<BaseResult<UserInfo>>>() {
                    @Override
                    public ObservableSource<BaseResult<UserInfo>> apply(String img) {
                        // The string emitted by the upload is sent unchanged as the headimg field.
                        ParamsBody body = new ParamsBody.Builder()
                                .add("headimg", img)
                                .build();
                        return updateUserInfo(body);
                    }
                });
    }

    /**
     * 设置性别
     *
     * @param sex Integer 性别
     * @return Observable<BaseResult>
     */
    public static Observable setSex(int sex) {
        // sex is sent as a decimal string. The returned UserInfo takes its sex from the gender the
        // server reports.
        ParamsBody body = new ParamsBody.Builder()
                .add("sex", "" + sex)
                .build();
        return modifyUserInfo(body);
    }

    /**
     * 雷诺曼
     *
     * @param raynorman Integer 权限
     * @return Observable<BaseResult>
     */
    public static Observable setRaynorman(int raynorman) {
        // The key raynorman is what the server receives; buildUserInfo fills the same field from
        // getLenormandPermission.
        ParamsBody body = new ParamsBody.Builder()
                .add("raynorman", "" + raynorman)
                .build();
        return modifyUserInfo(body);
    }

    /**
     * 设置昵称
     *
     * @param nickname String 昵称
     * @return Observable<BaseResult>
     */
    public static Observable setName(String nickname) {
        // The nickname goes under the key name, the field that buildUserInfo fills from
        // getNickname.
        ParamsBody body = new ParamsBody.Builder()
                .add("name", nickname)
                .build();
        return modifyUserInfo(body);
    }

    /**
     * 订单
     *
     * @param oid Integer 页码
     * @return Observable<BaseResult>
     */
    public static Observable getOrderList(int oid) {
        // The oid argument is sent as the page number, so getOrderList(2) posts page=2.
        ParamsBody body = new ParamsBody.Builder()
                .add("page", String.valueOf(oid))
                .build();
        return Network.createService("https://www.app.example/app/public/", OrderListApi.class)
                .getOrders(ApiHelper.buildHeaders(body), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 设置金币兑换 及 出售金币数
     *
     * @param num   Integer 出售金币数
     * @param price String 金币单价
     * @return Observable<BaseResult>
     */
    public static Observable setCatcoinsExchangeSettings(int num, String price) {
        // num is the count of coins put up for sale. price is forwarded as the caller's string
        // without any formatting.
        ParamsBody body = new ParamsBody.Builder()
                .add("num", String.valueOf(num))
                .add("price", price)
                .build();
        // This call skips modifyUserInfo; Retrofit already types the response as
        // BaseResult<UserInfo>.
        return Network.createService("https://www.app.example/app/public/", SetCatcoinsExchangeSettingsApi.class)
                .setCatcoinsExchangeSettings(ApiHelper.buildHeaders(body), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 上传极光推送id
     *
     * @param jpid String 极光推送id
     * @return Observable<BaseResult>
     */
    public static Observable uploadJPushId(String jpid) {
        // The push id is the only parameter in the body.
        ParamsBody body = new ParamsBody.Builder()
                .add("jpid", jpid)
                .build();
        return Network.createService("https://www.app.example/app/public/", UploadJPushIdApi.class)
                .uploadJPushId(ApiHelper.buildHeaders(body), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
