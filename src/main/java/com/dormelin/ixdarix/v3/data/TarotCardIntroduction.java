/*
 * Plain Gson model for one card's details: the JSON keys big_img and content map to bigImageUrl
 * and introduction, while id, key and name bind by their own names. There is no logic; getters and
 * setters only read and write fields, and missing keys leave null or 0.
 */
package com.dormelin.ixdarix.v3.data;

import com.google.gson.annotations.SerializedName;

public class TarotCardIntroduction {

    @SerializedName("big_img")
    private String bigImageUrl;
    private long id;
    @SerializedName("content")
    private String introduction;
    private String key;
    private String name;

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public long getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public void setBigImageUrl(final String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public void setIntroduction(final String introduction) {
        this.introduction = introduction;
    }

    public void setKey(final String key) {
        this.key = key;
    }

    public void setName(final String name) {
        this.name = name;
    }
}
