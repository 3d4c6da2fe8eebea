/*
 * Read-only Gson model of four prices kept as strings exactly as the JSON supplies them, so no
 * parsing or rounding happens here. There are no setters, so the fields are filled through Gson's
 * field mapping; all_price maps to tarotLenormandDcPrice.
 */
package com.dormelin.ixdarix.v3.data;

import com.google.gson.annotations.SerializedName;

public class TarotPrice {

    @SerializedName("rn_base_price")
    private String lenormandBasePrice;
    @SerializedName("rn_dc_price")
    private String lenormandDcPrice;
    @SerializedName("tarot_dc_price")
    private String tarotDcPrice;
    @SerializedName("all_price")
    private String tarotLenormandDcPrice;

    public String getLenormandBasePrice() {
        return lenormandBasePrice;
    }

    public String getLenormandDcPrice() {
        return lenormandDcPrice;
    }

    public String getTarotDcPrice() {
        return tarotDcPrice;
    }

    public String getTarotLenormandDcPrice() {
        return tarotLenormandDcPrice;
    }
}
