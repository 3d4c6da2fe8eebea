/*
 * Client calls for the message center: rating an answer, sending guidance, requesting additional
 * answers, and fetching, editing and sharing a seagull note. Every call builds a form body,
 * attaches signed headers from ApiHelper and posts through a Retrofit service. Each returns an
 * observable that subscribes on the io scheduler and emits on the main thread.
 * getSeagullNoteDetail adds a map step that loads each audio record's URL with MediaPlayer to fill
 * in its duration before the result reaches the main thread.
 */
package com.dormelin.ixdarix.api;

import android.media.MediaPlayer;

import com.dormelin.ixdarix.entity.Answerer;
import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.entity.Record;
import com.dormelin.ixdarix.entity.SeagullNote;
import com.dormelin.ixdarix.entity.SeagullNoteShare;
import com.dormelin.ixdarix.net.Network;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 消息中心API
 *
 */
public class MessageCenterApi {

    public interface EvaluateApi {
        @POST("index.php?s=index/message/evaluate")
        Observable<BaseResult> postEvaluate(@HeaderMap Map<String, String> headers, @Body RequestBody body);
    }

    /**
     * acountId goes out as qid, ansId as oid and the star count as score; a null comment or
     * cardNumb becomes an empty string, so the content and name fields are always present.
     */
    public static Observable evaluate(long acountId, long ansId, int commentStarNum, String comment, String cardNumb) {
        RequestBody body = new ParamsBody.Builder()
                .add("qid", String.valueOf(acountId))
                .add("oid", String.valueOf(ansId))
                .add("score", String.valueOf(commentStarNum))
                .add("content", comment == null ? "" : comment)
                .add("name", cardNumb == null ? "" : cardNumb)
                .build();
        EvaluateApi api = Network.createService("https://api.service.example/app/public/", EvaluateApi.class);
        return api.postEvaluate(ApiHelper.buildHeaders(body), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public interface GuidanceApi {
        @POST("index.php?s=index/message/guidance")
        Observable<BaseResult> postGuidance(@HeaderMap Map<String, String> headers, @Body RequestBody body);
    }

    /**
     * acountId is sent as qid, the same key evaluate uses, and guidance goes in content with no
     * null guard.
     */
    public static Observable guidance(long acountId, String guidance) {
        RequestBody body = new ParamsBody.Builder()
                .add("qid", String.valueOf(acountId))
                .add("content", guidance)
                .build();
        GuidanceApi api = Network.createService("https://api.service.example/app/public/", GuidanceApi.class);
        return api.postGuidance(ApiHelper.buildHeaders(body), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public interface AdditionalAnswersApi {
        @POST("index.php?s=index/supplement/request")
        Observable<BaseResult> postAdditionalAnswers(@HeaderMap Map<String, String> headers, @Body RequestBody body);
    }

    /**
     * 获取追加回答
     */
    public static Observable additionalAnswers(long userId, long acountId, String content, String cardNumb) {
        // userId travels as tid and acountId as qid, and only cardNumb is null-guarded.
        RequestBody body = new ParamsBody.Builder()
                .add("tid", String.valueOf(userId))
                .add("qid", String.valueOf(acountId))
                .add("content", content)
                .add("name", cardNumb == null ? "" : cardNumb)
                .build();
        AdditionalAnswersApi api = Network.createService("https://api.service.example/app/public/", AdditionalAnswersApi.class);
        return api.postAdditionalAnswers(ApiHelper.buildHeaders(body), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public interface SeagullNoteDetailApi {
        @POST("index.php?s=index/record/seagulldetails")
        Observable<BaseResult<SeagullNote>> postSeagullNoteDetail(@HeaderMap Map<String, String> headers, @Body RequestBody body);
    }

    /**
     * The note id is sent under s_id, while shareSeagullNote uses the key sid.
     */
    public static Observable getSeagullNoteDetail(long sId) {
        RequestBody body = new ParamsBody.Builder()
                .add("s_id", String.valueOf(sId))
                .build();
        SeagullNoteDetailApi api = Network.createService("https://api.service.example/app/public/", SeagullNoteDetailApi.class);
        return api.postSeagullNoteDetail(ApiHelper.buildHeaders(body), body)
                .map(new Function<BaseResult<SeagullNote>, BaseResult<SeagullNote>>() {
                    @Override
                    public BaseResult<SeagullNote> apply(BaseResult<SeagullNote> result) throws IOException {
                        // Only a 200 result is changed; any other code passes through as it
                        // arrived.
                        if (result.getCode() == 200) {
                            List<Answerer> answerers = result.getData().getAnswers();
                            if (answerers != null && !answerers.isEmpty()) {
                                // Gathers the records of all answerers into one list so that a
                                // single MediaPlayer can serve them all; answerers whose record
                                // lists are null or empty add nothing.
                                List<Record> allAccs = new ArrayList<>();
                                for (Answerer field : answerers) {
                                    List<Record> accs = field.getAccs();
                                    if (accs != null && !accs.isEmpty()) {
                                        allAccs.addAll(accs);
                                    }
                                }
                                // When no answerer has records, e.g. two answerers with empty
                                // lists, allAccs stays empty and no MediaPlayer is created.
                                if (!allAccs.isEmpty()) {
                                    // 逐个加载网络音频以获取时长(秒,四舍五入)
                                    MediaPlayer player = new MediaPlayer();
                                    for (Record acc : allAccs) {
                                        String url = acc.getAcc();
                                        // Only http and https URLs are loaded; any other record
                                        // keeps the duration it already had.
                                        if (url.startsWith("http://") || url.startsWith("https://")) {
                                            // An IOException from setDataSource is outside the
                                            // try, so it leaves apply and the observable ends with
                                            // onError instead of emitting the result.
                                            player.setDataSource(url);
                                            try {
                                                // prepare blocks until the remote audio is ready,
                                                // which is why this mapping must stay off the main
                                                // thread.
                                                player.prepare();
                                                // getDuration reports milliseconds; dividing as a
                                                // float and rounding half up gives whole seconds,
                                                // e.g. 2500 ms becomes 2.5 and then 3, while 2499 ms
                                                // becomes 2.
                                                float duration = (float) player.getDuration() / 1000;
                                                BigDecimal decimal = new BigDecimal(duration);
                                                decimal = decimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                                                acc.setDuration(decimal.intValue());
                                            } catch (IOException e) {
                                                // A failed prepare is only logged; that record keeps
                                                // its old duration and the loop moves on.
                                                e.printStackTrace();
                                            }
                                            // reset puts the player back into its idle state so
                                            // that the next setDataSource call is accepted.
                                            player.reset();
                                        }
                                    }
                                    // Frees the player's native resources once every record has
                                    // been handled.
                                    player.release();
                                }
                            }
                        }
                        // Returns the same result object, now with durations set on its http and
                        // https records.
                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public interface ModifySeagullNoteApi {
        @POST("index.php?s=index/record/updateseagull")
        Observable<BaseResult> postModifySeagullNote(@HeaderMap Map<String, String> headers, @Body RequestBody body);
    }

    /**
     * Sends the edited notes text for the note given by s_id.
     */
    public static Observable modifySeagullNote(long sId, String notes) {
        RequestBody body = new ParamsBody.Builder()
                .add("s_id", String.valueOf(sId))
                .add("notes", notes)
                .build();
        ModifySeagullNoteApi api = Network.createService("https://api.service.example/app/public/", ModifySeagullNoteApi.class);
        return api.postModifySeagullNote(ApiHelper.buildHeaders(body), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public interface ShareSeagullNoteApi {
        @POST("index.php?s=index/share/share")
        Observable<BaseResult<SeagullNoteShare>> postShareSeagullNote(@HeaderMap Map<String, String> headers, @Body RequestBody body);
    }

    /**
     * The note id goes under sid here, and the result data is a SeagullNoteShare.
     */
    public static Observable shareSeagullNote(long sId) {
        RequestBody body = new ParamsBody.Builder()
                .add("sid", String.valueOf(sId))
                .build();
        ShareSeagullNoteApi api = Network.createService("https://api.service.example/app/public/", ShareSeagullNoteApi.class);
        return api.postShareSeagullNote(ApiHelper.buildHeaders(body), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
