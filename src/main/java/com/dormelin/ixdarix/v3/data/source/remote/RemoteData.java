package com.dormelin.ixdarix.v3.data.source.remote;

import android.net.Uri;
import android.text.TextUtils;

import com.dormelin.ixdarix.api.ApiHelper;
import com.dormelin.ixdarix.api.ParamsBody;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.core.model.question.AstroDiceResult;
import com.dormelin.ixdarix.core.model.question.TarotResult;
import com.dormelin.ixdarix.event.LogoutEvent;
import com.dormelin.ixdarix.net.Network;
import com.dormelin.ixdarix.v3.data.AstrolabePersonInfo;
import com.dormelin.ixdarix.v3.data.InvitationQuestion;
import com.dormelin.ixdarix.v3.data.ObtainQuestion;
import com.dormelin.ixdarix.v3.data.OfficialCatcoinsConversionData;
import com.dormelin.ixdarix.v3.data.OfficialRecommendList;
import com.dormelin.ixdarix.v3.data.PaymentResult;
import com.dormelin.ixdarix.v3.data.QuestionAnswer;
import com.dormelin.ixdarix.v3.data.RandomAskQuestionData;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.SeagullNote;
import com.dormelin.ixdarix.v3.data.TeenagersMode;
import com.dormelin.ixdarix.v3.data.UploadRecord;
import com.dormelin.ixdarix.v3.data.WechatPayOrder;
import com.dormelin.ixdarix.v3.ui.augur.detail.CommentList;
import com.dormelin.ixdarix.v7.model.user.DivinerAuthStatus;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The v3 calls, in groups. Each call is a form POST to {@code index.php?s=index/<group>/<call>} on
 * the old server and answers an {@code Observable<RemoteResult<T>>} subscribed on the io scheduler;
 * callers observe on the main thread and read the result with {@link #handleRemoteResult}.
 */
public final class RemoteData {

    static final String BASE_URL = "https://api.service.example/app/public/";

    private RemoteData() {
    }

    /** What a caller does with a result: the data on success, the server's message otherwise. */
    public interface Callback<T> {
        void onResult(T data);

        void onFail(String message);
    }

    /**
     * The old stack's result-code rules: 200 data, 100 message, 500 login expired (logout and
     * {@link LogoutEvent}), 300 nothing; any other code shows its message if there is one.
     */
    @SuppressWarnings("unchecked")
    public static <T> void handleRemoteResult(RemoteResult result, Callback<T> callback) {
        if (result == null) {
            return;
        }
        switch (result.getCode()) {
            case RemoteResult.CODE_SUCCESS:
                callback.onResult((T) result.getData());
                break;
            case RemoteResult.CODE_ERROR:
                callback.onFail(result.getMessage());
                break;
            case RemoteResult.CODE_TOKEN_EXPIRED:
                UserManager.logout();
                EventBus.getDefault().post(new LogoutEvent());
                break;
            case RemoteResult.CODE_NOTHING:
                break;
            default:
                if (!TextUtils.isEmpty(result.getMessage())) {
                    callback.onFail(result.getMessage());
                }
                break;
        }
    }

    /** One method per result type; the route goes in the {@code s} query parameter. */
    interface Service {
        @POST("index.php")
        Observable<RemoteResult<Object>> none(@Query(value = "s", encoded = true) String route, @HeaderMap Map<String, String> headers, @Body RequestBody body);

        @POST("index.php")
        Observable<RemoteResult<JsonElement>> json(@Query(value = "s", encoded = true) String route, @HeaderMap Map<String, String> headers, @Body RequestBody body);

        @POST("index.php")
        Observable<RemoteResult<com.dormelin.ixdarix.v3.data.Question>> question(@Query(value = "s", encoded = true) String route, @HeaderMap Map<String, String> headers, @Body RequestBody body);

        @POST("index.php")
        Observable<RemoteResult<List<com.dormelin.ixdarix.v3.data.Question>>> questions(@Query(value = "s", encoded = true) String route, @HeaderMap Map<String, String> headers, @Body RequestBody body);

        @POST("index.php")
        Observable<RemoteResult<PaymentResult>> payment(@Query(value = "s", encoded = true) String route, @HeaderMap Map<String, String> headers, @Body RequestBody body);

        @POST("index.php")
        Observable<RemoteResult<RandomAskQuestionData>> randomAsk(@Query(value = "s", encoded = true) String route, @HeaderMap Map<String, String> headers, @Body RequestBody body);

        @POST("index.php")
        Observable<RemoteResult<List<QuestionAnswer>>> answers(@Query(value = "s", encoded = true) String route, @HeaderMap Map<String, String> headers, @Body RequestBody body);

        @POST("index.php")
        Observable<RemoteResult<List<SeagullNote>>> seagullNotes(@Query(value = "s", encoded = true) String route, @HeaderMap Map<String, String> headers, @Body RequestBody body);

        @POST("index.php")
        Observable<RemoteResult<List<InvitationQuestion>>> invitations(@Query(value = "s", encoded = true) String route, @HeaderMap Map<String, String> headers, @Body RequestBody body);

        @POST("index.php")
        Observable<RemoteResult<ObtainQuestion>> obtainQuestion(@Query(value = "s", encoded = true) String route, @HeaderMap Map<String, String> headers, @Body RequestBody body);

        @POST("index.php")
        Observable<RemoteResult<UploadRecord>> uploadRecord(@Query(value = "s", encoded = true) String route, @HeaderMap Map<String, String> headers, @Body RequestBody body);

        @POST("index.php")
        Observable<RemoteResult<com.dormelin.ixdarix.v3.data.Augur>> augur(@Query(value = "s", encoded = true) String route, @HeaderMap Map<String, String> headers, @Body RequestBody body);

        @POST("index.php")
        Observable<RemoteResult<List<com.dormelin.ixdarix.v3.data.Augur>>> augurs(@Query(value = "s", encoded = true) String route, @HeaderMap Map<String, String> headers, @Body RequestBody body);

        @POST("index.php")
        Observable<RemoteResult<CommentList>> comments(@Query(value = "s", encoded = true) String route, @HeaderMap Map<String, String> headers, @Body RequestBody body);

        @POST("index.php")
        Observable<RemoteResult<OfficialRecommendList>> officialRecommend(@Query(value = "s", encoded = true) String route, @HeaderMap Map<String, String> headers, @Body RequestBody body);

        @POST("index.php")
        Observable<RemoteResult<OfficialCatcoinsConversionData>> catcoinsConversion(@Query(value = "s", encoded = true) String route, @HeaderMap Map<String, String> headers, @Body RequestBody body);

        @POST("index.php")
        Observable<RemoteResult<WechatPayOrder>> wechatPayOrder(@Query(value = "s", encoded = true) String route, @HeaderMap Map<String, String> headers, @Body RequestBody body);

        @POST("index.php")
        Observable<RemoteResult<DivinerAuthStatus>> divinerAuthStatus(@Query(value = "s", encoded = true) String route, @HeaderMap Map<String, String> headers, @Body RequestBody body);

        @POST("index.php")
        Observable<RemoteResult<com.dormelin.ixdarix.v3.data.User>> user(@Query(value = "s", encoded = true) String route, @HeaderMap Map<String, String> headers, @Body RequestBody body);

        @POST("index.php")
        Observable<RemoteResult<List<com.dormelin.ixdarix.v3.data.User>>> users(@Query(value = "s", encoded = true) String route, @HeaderMap Map<String, String> headers, @Body RequestBody body);

        @POST("index.php")
        Observable<RemoteResult<TeenagersMode>> teenagersMode(@Query(value = "s", encoded = true) String route, @HeaderMap Map<String, String> headers, @Body RequestBody body);

        @POST("index.php")
        Observable<RemoteResult<List<com.dormelin.ixdarix.v3.data.Notice>>> notices(@Query(value = "s", encoded = true) String route, @HeaderMap Map<String, String> headers, @Body RequestBody body);

        @POST("index.php")
        Observable<RemoteResult<List<AstrolabePersonInfo>>> astrolabePersons(@Query(value = "s", encoded = true) String route, @HeaderMap Map<String, String> headers, @Body RequestBody body);
    }

    static Service service() {
        return Network.createService(BASE_URL, Service.class);
    }

    static String route(String group, String call) {
        return "index/" + group + "/" + call;
    }

    static ParamsBody.Builder form() {
        return new ParamsBody.Builder();
    }

    static Map<String, String> headers(RequestBody body) {
        return ApiHelper.buildHeaders(body);
    }

    static <T> Observable<T> io(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io());
    }

    static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** The URL of a picture: as it is when already remote, otherwise uploaded first. */
    static Observable<String> imageUrl(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            return Observable.just("");
        }
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return Observable.just(uri.toString());
        }
        return Other.uploadFile(Other.UPLOAD_TYPE_IMAGE, uri.getPath());
    }

    public static final class Question {
        static final String GROUP = "question";

        private Question() {
        }

        public static Observable<RemoteResult<RandomAskQuestionData>> getRandomAskDiceQuestionData() {
            RequestBody body = form().add("count", "1").build();
            return io(service().randomAsk(route(GROUP, "getRandomAskDiceQuestionData"), headers(body), body));
        }

        public static Observable<RemoteResult<RandomAskQuestionData>> getRandomAskTarotQuestionData(TarotResult tarotResult) {
            RequestBody body = form().add("count", String.valueOf(tarotResult == null ? 1 : tarotResult.getCardCount())).build();
            return io(service().randomAsk(route(GROUP, "getRandomAskTarotQuestionData"), headers(body), body));
        }

        public static Observable<RemoteResult<RandomAskQuestionData>> getRandomAskLenormandQuestionData(TarotResult tarotResult) {
            RequestBody body = form().add("count", String.valueOf(tarotResult == null ? 1 : tarotResult.getCardCount())).build();
            return io(service().randomAsk(route(GROUP, "getRandomAskLenormandQuestionData"), headers(body), body));
        }

        public static Observable<RemoteResult<PaymentResult>> askDiceQuestion(AstroDiceResult result, int payType, int askQuestionType,
                                                                           String augurId, String question, String price,
                                                                           int freeAskBuffEnabled, long skinId) {
            String results = result.getPlanet() + " " + result.getConstellation() + " " + result.getHouse();
            return imageUrl(result.getScreenshotUri()).flatMap(img -> {
                RequestBody body = askForm(payType, askQuestionType, augurId, question, price, freeAskBuffEnabled, skinId)
                        .add("results", results)
                        .add("img", img)
                        .build();
                return service().payment(route(GROUP, "askDiceQuestion"), headers(body), body);
            }).subscribeOn(Schedulers.io());
        }

        public static Observable<RemoteResult<PaymentResult>> askTarotQuestion(TarotResult result, int payType, int askQuestionType,
                                                                            String augurId, String question, String price,
                                                                            int freeAskBuffEnabled, long skinId) {
            return askCards("askTarotQuestion", result, payType, askQuestionType, augurId, question, price, freeAskBuffEnabled, skinId);
        }

        public static Observable<RemoteResult<PaymentResult>> askLenormandQuestion(TarotResult result, int payType, int askQuestionType,
                                                                                String augurId, String question, String price,
                                                                                int freeAskBuffEnabled, long skinId) {
            return askCards("askLenormandQuestion", result, payType, askQuestionType, augurId, question, price, freeAskBuffEnabled, skinId);
        }

        static Observable<RemoteResult<PaymentResult>> askCards(String call, TarotResult result, int payType, int askQuestionType,
                                                             String augurId, String question, String price,
                                                             int freeAskBuffEnabled, long skinId) {
            return imageUrl(result.getScreenshotUri()).flatMap(img -> {
                RequestBody body = askForm(payType, askQuestionType, augurId, question, price, freeAskBuffEnabled, skinId)
                        .add("s_id", str(result.getSpreadId()))
                        .add("spreads", str(result.getSpreadName()))
                        .add("count", String.valueOf(result.getCardCount()))
                        .add("img", img)
                        .build();
                return service().payment(route(GROUP, call), headers(body), body);
            }).subscribeOn(Schedulers.io());
        }

        static ParamsBody.Builder askForm(int payType, int askQuestionType, String augurId, String question, String price,
                                          int freeAskBuffEnabled, long skinId) {
            return form()
                    .add("pay_type", String.valueOf(payType))
                    .add("type", String.valueOf(askQuestionType))
                    .add("iuid", str(augurId))
                    .add("content", str(question))
                    .add("price", str(price))
                    .add("buff", String.valueOf(freeAskBuffEnabled))
                    .add("skin_id", String.valueOf(skinId));
        }

        public static Observable<RemoteResult<PaymentResult>> askAstrolabeQuestion(String astrolabePersonInfosJson, String augurId,
                                                                                int questionCount, String question) {
            RequestBody body = form()
                    .add("ast_json", str(astrolabePersonInfosJson))
                    .add("iuid", str(augurId))
                    .add("que_num", String.valueOf(questionCount))
                    .add("content", str(question))
                    .build();
            return io(service().payment(route(GROUP, "askAstrolabeQuestion"), headers(body), body));
        }

        /** The two people of an astrolabe question sent as the same ast_json list as the form above. */
        public static Observable<RemoteResult<PaymentResult>> askAstrolabeQuestion(AstrolabePersonInfo personOne, AstrolabePersonInfo personTwo,
                                                                                String augurId, int questionCount, String question) {
            List<AstrolabePersonInfo> persons = new ArrayList<>();
            if (personOne != null) persons.add(personOne);
            if (personTwo != null) persons.add(personTwo);
            return askAstrolabeQuestion(new Gson().toJson(persons), augurId, questionCount, question);
        }

        public static Observable<RemoteResult<com.dormelin.ixdarix.v3.data.Question>> getMyQuestion(String questionId) {
            RequestBody body = form().add("qid", str(questionId)).build();
            return io(service().question(route(GROUP, "getMyQuestion"), headers(body), body));
        }

        public static Observable<RemoteResult<com.dormelin.ixdarix.v3.data.Question>> getQuestion(String questionId, String augurId) {
            RequestBody body = form().add("qid", str(questionId)).add("iuid", str(augurId)).build();
            return io(service().question(route(GROUP, "getQuestion"), headers(body), body));
        }

        public static Observable<RemoteResult<List<QuestionAnswer>>> getQuestionAnswerList(String questionId, String augurId) {
            RequestBody body = form().add("qid", str(questionId)).add("iuid", str(augurId)).build();
            return io(service().answers(route(GROUP, "getQuestionAnswerList"), headers(body), body));
        }

        public static Observable<RemoteResult<Object>> markMyQuestionAnswerReadStatus(String answerId) {
            RequestBody body = form().add("aid", str(answerId)).build();
            return io(service().none(route(GROUP, "markMyQuestionAnswerReadStatus"), headers(body), body));
        }

        /** Asks the augur a follow-up; {@code record} is an optional voice record URL. */
        public static Observable<RemoteResult<Object>> requestSupplemental(String questionId, String augurId, String content, String record) {
            ParamsBody.Builder form = form().add("qid", str(questionId)).add("iuid", str(augurId)).add("content", str(content));
            if (record != null) {
                form.add("record", record);
            }
            RequestBody body = form.build();
            return io(service().none(route(GROUP, "requestSupplemental"), headers(body), body));
        }

        public static Observable<RemoteResult<Object>> checkSupplementalRequest(String augurId, String questionId) {
            RequestBody body = form().add("iuid", str(augurId)).add("qid", str(questionId)).build();
            return io(service().none(route(GROUP, "checkSupplementalRequest"), headers(body), body));
        }

        /** Complains about an answer; {@code image} is an optional picture URL. */
        public static Observable<RemoteResult<Object>> complainEvaluate(String questionId, String userId, int type, String content, String image) {
            ParamsBody.Builder form = form().add("qid", str(questionId)).add("uid", str(userId))
                    .add("type", String.valueOf(type)).add("content", str(content));
            if (image != null) {
                form.add("img", image);
            }
            RequestBody body = form.build();
            return io(service().none(route(GROUP, "complainEvaluate"), headers(body), body));
        }

        /** Adds bounty to an asked question; paid like an ask (newpay "1": choose a payment method for order_id). */
        public static Observable<RemoteResult<PaymentResult>> addQuestionBounty(String questionId, String bounty) {
            RequestBody body = form().add("qid", str(questionId)).add("price", str(bounty)).build();
            return io(service().payment(route(GROUP, "addQuestionBounty"), headers(body), body));
        }

        public static Observable<RemoteResult<Object>> deleteMyQuestion(String questionId, boolean isForce) {
            RequestBody body = form().add("qid", str(questionId)).add("force", isForce ? "1" : "0").build();
            return io(service().none(route(GROUP, "deleteMyQuestion"), headers(body), body));
        }

        public static Observable<RemoteResult<List<com.dormelin.ixdarix.v3.data.Question>>> getMyQuestionList(int page, int category) {
            RequestBody body = form().add("page", String.valueOf(page)).add("category", String.valueOf(category)).build();
            return io(service().questions(route(GROUP, "getMyQuestionList"), headers(body), body));
        }

        public static Observable<RemoteResult<List<com.dormelin.ixdarix.v3.data.Question>>> getMyAnswerList(int page, int category) {
            RequestBody body = form().add("page", String.valueOf(page)).add("category", String.valueOf(category)).build();
            return io(service().questions(route(GROUP, "getMyAnswerList"), headers(body), body));
        }

        public static Observable<RemoteResult<List<InvitationQuestion>>> getInvitationAnswersList(int page, int category) {
            RequestBody body = form().add("page", String.valueOf(page)).add("category", String.valueOf(category)).build();
            return io(service().invitations(route(GROUP, "getInvitationAnswersList"), headers(body), body));
        }

        /** Grabs one open question of the given types (e.g. "1,2"). */
        public static Observable<RemoteResult<ObtainQuestion>> getObtainQuestion(Object types) {
            RequestBody body = form().add("types", joinTypes(types)).build();
            return io(service().obtainQuestion(route(GROUP, "getObtainQuestion"), headers(body), body));
        }

        public static Observable<RemoteResult<List<com.dormelin.ixdarix.v3.data.Question>>> getObtainQuestionList(int page, Object types) {
            RequestBody body = form().add("page", String.valueOf(page)).add("types", joinTypes(types)).build();
            return io(service().questions(route(GROUP, "getObtainQuestionList"), headers(body), body));
        }

        static String joinTypes(Object types) {
            if (types instanceof Iterable) {
                List<String> parts = new ArrayList<>();
                for (Object type : (Iterable<?>) types) {
                    parts.add(String.valueOf(type));
                }
                return TextUtils.join(",", parts);
            }
            if (types instanceof int[]) {
                List<String> parts = new ArrayList<>();
                for (int type : (int[]) types) {
                    parts.add(String.valueOf(type));
                }
                return TextUtils.join(",", parts);
            }
            return str(types);
        }

        public static Observable<RemoteResult<Object>> markAugurAnsweringQuestion(String questionId, int where) {
            RequestBody body = form().add("qid", str(questionId)).add("where", String.valueOf(where)).build();
            return io(service().none(route(GROUP, "markAugurAnsweringQuestion"), headers(body), body));
        }

        /** Uploads a recorded answer (audio file). */
        public static Observable<RemoteResult<UploadRecord>> uploadQuestionAnswerRecord(String filePath, int answerType) {
            File file = new File(filePath);
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("type", String.valueOf(answerType))
                    .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")))
                    .build();
            return io(service().uploadRecord(route(GROUP, "uploadQuestionAnswerRecord"), headers(null), body));
        }

        public static Observable<RemoteResult<UploadRecord>> uploadQuestionAnswerText(String text, int answerType) {
            RequestBody body = form().add("content", str(text)).add("type", String.valueOf(answerType)).build();
            return io(service().uploadRecord(route(GROUP, "uploadQuestionAnswerText"), headers(body), body));
        }

        public static Observable<RemoteResult<Object>> submitQuestionAnswerOfObtain(String answerId, List<UploadRecord> records) {
            RequestBody body = form().add("aid", str(answerId)).add("records", new Gson().toJson(records)).build();
            return io(service().none(route(GROUP, "submitQuestionAnswerOfObtain"), headers(body), body));
        }

        public static Observable<RemoteResult<Object>> submitQuestionAnswerOfInvitation(String questionId, List<UploadRecord> records, int answerType) {
            RequestBody body = form().add("qid", str(questionId)).add("records", new Gson().toJson(records))
                    .add("type", String.valueOf(answerType)).build();
            return io(service().none(route(GROUP, "submitQuestionAnswerOfInvitation"), headers(body), body));
        }

        public static Observable<RemoteResult<List<SeagullNote>>> getSeagullNoteList(int category, int page) {
            RequestBody body = form().add("category", String.valueOf(category)).add("page", String.valueOf(page)).build();
            return io(service().seagullNotes(route(GROUP, "getSeagullNoteList"), headers(body), body));
        }

        public static Observable<RemoteResult<Object>> deleteSeagullNote(String seagullNoteId) {
            RequestBody body = form().add("s_id", str(seagullNoteId)).build();
            return io(service().none(route(GROUP, "deleteSeagullNote"), headers(body), body));
        }
    }

    public static final class Augur {
        static final String GROUP = "augur";

        private Augur() {
        }

        public static Observable<RemoteResult<com.dormelin.ixdarix.v3.data.Augur>> getAugurInfo(String augurId) {
            RequestBody body = form().add("iuid", str(augurId)).build();
            return io(service().augur(route(GROUP, "getAugurInfo"), headers(body), body));
        }

        /** {@code followState} 1 follows, 0 unfollows. */
        public static Observable<RemoteResult<Object>> followAugur(String augurId, int followState) {
            RequestBody body = form().add("iuid", str(augurId)).add("status", String.valueOf(followState)).build();
            return io(service().none(route(GROUP, "followAugur"), headers(body), body));
        }

        public static Observable<RemoteResult<Object>> markAugur(String augurId) {
            RequestBody body = form().add("iuid", str(augurId)).build();
            return io(service().none(route(GROUP, "markAugur"), headers(body), body));
        }

        public static Observable<RemoteResult<PaymentResult>> replaceAugur(String questionId, String augurId) {
            RequestBody body = form().add("qid", str(questionId)).add("iuid", str(augurId)).build();
            return io(service().payment(route(GROUP, "replaceAugur"), headers(body), body));
        }

        public static Observable<RemoteResult<PaymentResult>> exchangeCatCoins(String augurId, int amount) {
            RequestBody body = form().add("iuid", str(augurId)).add("num", String.valueOf(amount)).build();
            return io(service().payment(route(GROUP, "exchangeCatCoins"), headers(body), body));
        }

        public static Observable<RemoteResult<CommentList>> getAugurCommentList(String augurId, int questionType, int page) {
            RequestBody body = form().add("iuid", str(augurId)).add("q_type", String.valueOf(questionType))
                    .add("page", String.valueOf(page)).build();
            return io(service().comments(route(GROUP, "getAugurCommentList"), headers(body), body));
        }

        public static Observable<RemoteResult<List<com.dormelin.ixdarix.v3.data.Augur>>> getCelebrityList(String keyword) {
            RequestBody body = form().add("keyword", str(keyword)).build();
            return io(service().augurs(route(GROUP, "getCelebrityList"), headers(body), body));
        }

        public static Observable<RemoteResult<OfficialRecommendList>> getOfficialRecommendList(String keyword, int questionType) {
            RequestBody body = form().add("keyword", str(keyword)).add("q_type", String.valueOf(questionType)).build();
            return io(service().officialRecommend(route(GROUP, "getOfficialRecommendList"), headers(body), body));
        }

        public static Observable<RemoteResult<List<com.dormelin.ixdarix.v3.data.Augur>>> getAstrolabeChooseAugurList(String keyword, int page) {
            RequestBody body = form().add("keyword", str(keyword)).add("page", String.valueOf(page)).build();
            return io(service().augurs(route(GROUP, "getAstrolabeChooseAugurList"), headers(body), body));
        }

        /** The augurs the signed-in user follows. */
        public static Observable<RemoteResult<List<com.dormelin.ixdarix.v3.data.Augur>>> getFollowAugurList() {
            RequestBody body = form().build();
            return io(service().augurs(route(GROUP, "getFollowAugurList"), headers(body), body));
        }

        /** The users who follow the augur. */
        public static Observable<RemoteResult<List<com.dormelin.ixdarix.v3.data.User>>> getFansList(String augurId) {
            RequestBody body = form().add("iuid", str(augurId)).build();
            return io(service().users(route(GROUP, "getFansList"), headers(body), body));
        }

        /** The augurs who can take the question over from its augur. */
        public static Observable<RemoteResult<List<com.dormelin.ixdarix.v3.data.Augur>>> getReplaceAugurList(String questionId) {
            RequestBody body = form().add("qid", str(questionId)).build();
            return io(service().augurs(route(GROUP, "getReplaceAugurList"), headers(body), body));
        }
    }

    public static final class Wallet {
        static final String GROUP = "wallet";

        private Wallet() {
        }

        public static Observable<RemoteResult<OfficialCatcoinsConversionData>> getOfficialCatcoinsConversionData() {
            RequestBody body = form().build();
            return io(service().catcoinsConversion(route(GROUP, "getOfficialCatcoinsConversionData"), headers(body), body));
        }

        public static Observable<RemoteResult<PaymentResult>> convertOfficialCatCoins(int amount) {
            RequestBody body = form().add("num", String.valueOf(amount)).build();
            return io(service().payment(route(GROUP, "convertOfficialCatCoins"), headers(body), body));
        }

        public static Observable<RemoteResult<WechatPayOrder>> wechatPayOrder(String price) {
            RequestBody body = form().add("price", str(price)).build();
            return io(service().wechatPayOrder(route(GROUP, "wechatPayOrder"), headers(body), body));
        }
    }

    public static final class User {
        static final String GROUP = "user";

        private User() {
        }

        public static Observable<RemoteResult<DivinerAuthStatus>> getDivinerAuthStatus() {
            RequestBody body = form().build();
            return io(service().divinerAuthStatus(route(GROUP, "getDivinerAuthStatus"), headers(body), body));
        }

        public static Observable<RemoteResult<com.dormelin.ixdarix.v3.data.User>> modifyNickname(String nickname) {
            RequestBody body = form().add("name", str(nickname)).build();
            return io(service().user(route(GROUP, "modifyNickname"), headers(body), body));
        }

        /** Saves the profile fields in {@code body}; answers the updated user. */
        public static Observable<RemoteResult<com.dormelin.ixdarix.v3.data.User>> modifyUserInfo(RequestBody body) {
            return io(service().user(route(GROUP, "modifyUserInfo"), headers(body), body));
        }

        public static Observable<RemoteResult<TeenagersMode>> teenagersMode() {
            RequestBody body = form().build();
            return io(service().teenagersMode(route(GROUP, "teenagersMode"), headers(body), body));
        }
    }

    public static final class Notice {
        static final String GROUP = "notice";

        private Notice() {
        }

        public static Observable<RemoteResult<List<com.dormelin.ixdarix.v3.data.Notice>>> noticeList(int page) {
            RequestBody body = form().add("page", String.valueOf(page)).build();
            return io(service().notices(route(GROUP, "noticeList"), headers(body), body));
        }
    }

    public static final class Astrolabe {
        static final String GROUP = "astrolabe";

        private Astrolabe() {
        }

        public static Observable<RemoteResult<List<AstrolabePersonInfo>>> getAstrolabePersonInfoList(String keyword, int page) {
            RequestBody body = form().add("keyword", str(keyword)).add("page", String.valueOf(page)).build();
            return io(service().astrolabePersons(route(GROUP, "getAstrolabePersonInfoList"), headers(body), body));
        }

        public static Observable<RemoteResult<Object>> deleteAstrolabePersonInfo(List<AstrolabePersonInfo> persons) {
            List<String> ids = new ArrayList<>();
            for (AstrolabePersonInfo person : persons) {
                ids.add(str(person.getId()));
            }
            RequestBody body = form().add("ids", TextUtils.join(",", ids)).build();
            return io(service().none(route(GROUP, "deleteAstrolabePersonInfo"), headers(body), body));
        }
    }

    public static final class Other {
        static final String GROUP = "other";
        public static final int UPLOAD_TYPE_IMAGE = 1;
        public static final int UPLOAD_TYPE_AUDIO = 2;

        private Other() {
        }

        /**
         * Uploads a file and answers its URL; a refused upload ends the stream with an error
         * carrying the server's message.
         */
        public static Observable<String> uploadFile(int type, String path) {
            File file = new File(path);
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("type", String.valueOf(type))
                    .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse(
                            type == UPLOAD_TYPE_IMAGE ? "image/*" : "application/octet-stream")))
                    .build();
            return service().json(route(GROUP, "uploadFile"), headers(null), body)
                    .map(RemoteData::uploadedUrl)
                    .subscribeOn(Schedulers.io());
        }
    }

    static String uploadedUrl(RemoteResult<JsonElement> result) {
        JsonElement data = result.getData();
        if (result.getCode() != RemoteResult.CODE_SUCCESS || data == null || data.isJsonNull()) {
            throw new IllegalStateException(TextUtils.isEmpty(result.getMessage()) ? "upload failed" : result.getMessage());
        }
        if (data.isJsonPrimitive()) {
            return data.getAsString();
        }
        if (data.isJsonObject() && data.getAsJsonObject().has("url")) {
            return data.getAsJsonObject().get("url").getAsString();
        }
        throw new IllegalStateException("upload answered no url");
    }

    public static final class Tarot {
        static final String GROUP = "tarot";

        private Tarot() {
        }

        public static Observable<RemoteResult<Object>> unlockTarotFunction(int type) {
            RequestBody body = form().add("type", String.valueOf(type)).build();
            return io(service().none(route(GROUP, "unlockTarotFunction"), headers(body), body));
        }
    }
}
