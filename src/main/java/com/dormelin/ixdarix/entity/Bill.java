/*
 * Holds one bill record parsed from JSON, read only through getters. The nested Type annotation
 * limits an int to WALLET, CATCOINS or DRIED_FISH (1, 2 or 3). Its source retention means only
 * lint sees it, and it is dropped from the compiled class.
 */
package com.dormelin.ixdarix.entity;

import androidx.annotation.IntDef;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Bill {
    private int alipay;
    private String content;
    private long id;
    /**
     * The JSON key new is a Java keyword, hence the name newX.
     */
    @SerializedName("new")
    private int newX;
    /**
     * price is kept as the raw string from the response. No arithmetic is done on it here.
     */
    private String price;
    private int state;
    private String t_number;
    private String taunt;
    private String time;
    private int type;
    private long uid;

    public int getAlipay() {
        return alipay;
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public int getNewX() {
        return newX;
    }

    public String getPrice() {
        return price;
    }

    public int getState() {
        return state;
    }

    public String getT_number() {
        return t_number;
    }

    public String getTaunt() {
        return taunt;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({WALLET, CATCOINS, DRIED_FISH})
    public @interface Type{}

    public static final int WALLET = 1;
    public static final int CATCOINS = 2;
    public static final int DRIED_FISH = 3;
}
