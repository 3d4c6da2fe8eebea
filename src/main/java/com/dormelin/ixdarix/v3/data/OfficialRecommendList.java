/*
 * Groups two lists of Augur read by Gson, one from the cover key and one from the recommend key.
 */
package com.dormelin.ixdarix.v3.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfficialRecommendList {
    /**
     * 官方封面
     */
    @SerializedName("cover")
    private List<Augur> oneselfAugurs;
    /**
     * 推荐占星师
     */
    @SerializedName("recommend")
    private List<Augur> recommendAugurs;

    /**
     * Either list is null when its key is missing from the JSON, so check for null before
     * iterating.
     */
    public List<Augur> getOneselfAugurs() {
        return oneselfAugurs;
    }

    public List<Augur> getRecommendAugurs() {
        return recommendAugurs;
    }

    public void setOneselfAugurs(List<Augur> oneselfAugurs) {
        this.oneselfAugurs = oneselfAugurs;
    }

    public void setRecommendAugurs(List<Augur> recommendAugurs) {
        this.recommendAugurs = recommendAugurs;
    }
}
