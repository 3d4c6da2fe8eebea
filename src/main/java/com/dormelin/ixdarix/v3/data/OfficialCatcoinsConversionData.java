/*
 * Wraps the single integer ratio that Gson reads from the JSON key bl; it stays 0 when the key is
 * absent.
 */
package com.dormelin.ixdarix.v3.data;

import com.google.gson.annotations.SerializedName;

public class OfficialCatcoinsConversionData {
    /**
     * 获取猫币倍率
     */
    @SerializedName("bl")
    private int catcoinsRatio;

    public int getCatcoinsRatio() {
        return catcoinsRatio;
    }

    public void setCatcoinsRatio(int catcoinsRatio) {
        this.catcoinsRatio = catcoinsRatio;
    }
}
