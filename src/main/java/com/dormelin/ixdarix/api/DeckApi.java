/*
 * Each static method builds a form body, derives headers from it with ApiHelper, creates a
 * Retrofit service for the base path and returns an Observable that runs the request on the io
 * scheduler and delivers on the main thread. Nothing is sent until something subscribes, and each
 * subscription sends the request again.
 */
package com.dormelin.ixdarix.api;

import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.entity.Deck;
import com.dormelin.ixdarix.entity.DeckData;
import com.dormelin.ixdarix.net.Network;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 牌组 API: the deck list of a tarot type, one deck, and buying a deck.
 */
public class DeckApi {

    /**
     * Retrofit implements these interfaces; each declares one POST to a path relative to the base
     * address given when the service is created.
     */
    public interface DeckListApi {
        @POST("index.php?s=index/deck/decklist")
        Observable<BaseResult<DeckData>> getDecks(@HeaderMap Map<String, String> headers, @Body RequestBody body);
    }

    public interface DeckDetailApi {
        @POST("index.php?s=index/deck/deckdetail")
        Observable<BaseResult<Deck>> getDeck(@HeaderMap Map<String, String> headers, @Body RequestBody body);
    }

    public interface BuyDeckApi {
        @POST("index.php?s=index/deck/buydeck")
        Observable<BaseResult> buyDeck(@HeaderMap Map<String, String> headers, @Body RequestBody body);
    }

    /**
     * A null tarot type is sent as an empty "type" value rather than left out.
     */
    public static Observable<BaseResult<DeckData>> getDecks(String tarotType) {
        ParamsBody body = new ParamsBody.Builder().add("type", tarotType == null ? "" : tarotType).build();
        return Network.createService("https://api.service.example/app/public/", DeckListApi.class)
                .getDecks(ApiHelper.buildHeaders(body), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The id goes as its decimal text, for example 42 becomes "42" under "did".
     */
    public static Observable<BaseResult<Deck>> getDeck(long deckId) {
        ParamsBody body = new ParamsBody.Builder().add("did", String.valueOf(deckId)).build();
        return Network.createService("https://api.service.example/app/public/", DeckDetailApi.class)
                .getDeck(ApiHelper.buildHeaders(body), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The result is a raw BaseResult, carrying no typed data.
     */
    public static Observable<BaseResult> buyDeck(long deckId) {
        ParamsBody body = new ParamsBody.Builder().add("did", String.valueOf(deckId)).build();
        return Network.createService("https://api.service.example/app/public/", BuyDeckApi.class)
                .buyDeck(ApiHelper.buildHeaders(body), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
