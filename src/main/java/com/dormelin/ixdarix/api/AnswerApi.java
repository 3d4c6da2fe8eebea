/*
 * Saves question records to the server. saveDiceAnswer turns a dice roll and a question into a
 * form body and hands it to saveRecord. saveRecord adds signed headers and posts the body, running
 * the request on the io scheduler and delivering the result on the Android main thread.
 */
package com.dormelin.ixdarix.api;

import android.content.Context;

import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.core.model.dice.AstroDice;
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
 * 答案API
 *
 */
public class AnswerApi {

    public interface SaveQuestionApi {
        @POST("index.php?s=index/record/save")
        Observable<BaseResult> postRecord(@HeaderMap Map<String, String> headers, @Body RequestBody body);
    }

    public static Observable saveRecord(RequestBody body) {
        SaveQuestionApi api = Network.createService("https://api.service.example/app/public/", SaveQuestionApi.class);
        return api.postRecord(ApiHelper.buildHeaders(body), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable saveDiceAnswer(Context context, AstroDice dice, String question, String imgUrl) {
        // Fills the string resource template with the planet, zodiac sign and house names in that
        // order, so the template's placeholders must follow the same order.
        String results = String.format(context.getString(R.string.diceResultTemplate), dice.getPlanet().getName(), dice.getZodiacSign().getName(), dice.getHouse().getName());
        // A null question is sent as empty content, and q_type and type are always 1 for dice
        // answers; imgUrl goes as given.
        RequestBody body = new ParamsBody.Builder()
                .add("results", results)
                .add("content", question == null ? "" : question)
                .add("imgurl", imgUrl)
                .add("q_type", String.valueOf(1))
                .add("type", String.valueOf(1))
                .build();
        return saveRecord(body);
    }

}
