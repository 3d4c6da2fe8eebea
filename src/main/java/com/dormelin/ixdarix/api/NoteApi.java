/*
 * One call uploads a reading record: every parameter goes into a form body, headers come from
 * ApiHelper, and the request runs on the io scheduler.
 */
package com.dormelin.ixdarix.api;

import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.net.Network;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 占卜笔记(海鸥笔记) API
 */
public class NoteApi {

    public interface SaveNoteApi {
        @POST("index.php?s=index/record/save")
        Observable<BaseResult> postNote(@HeaderMap Map<String, String> headers, @Body RequestBody body);
    }

    /**
     * Saves a tarot reading as a note: the screenshot URL, the question, the spread and the cards
     * drawn (as JSON).
     */
    public static Observable<BaseResult> saveTarotNote(String imageUrl, String question, String spreadName,
                                                       int cardCount, String spreadId, List<?> cards) {
        // Null strings go as empty values; the card list goes as Gson JSON, so an empty list is
        // "[]" and a null list "null". Both type fields are always sent as "2".
        ParamsBody body = new ParamsBody.Builder()
                .add("imgurl", imageUrl == null ? "" : imageUrl)
                .add("content", question == null ? "" : question)
                .add("spreads", spreadName == null ? "" : spreadName)
                .add("count", String.valueOf(cardCount))
                .add("s_id", spreadId == null ? "" : spreadId)
                .add("results", new Gson().toJson(cards))
                .add("q_type", String.valueOf(2))
                .add("type", String.valueOf(2))
                .build();
        // There is no observeOn here, so subscribers get the result on an io thread and must
        // switch threads before touching views.
        return Network.createService("https://api.service.example/app/public/", SaveNoteApi.class)
                .postNote(ApiHelper.buildHeaders(body), body)
                .subscribeOn(Schedulers.io());
    }
}
