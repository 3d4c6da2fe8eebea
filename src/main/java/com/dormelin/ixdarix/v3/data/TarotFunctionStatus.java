/*
 * Gson model carrying three int status flags, mapped from the JSON keys rnBase, rnDc and tarotDc
 * onto longer field names. Every getter and setter is tagged with the FunctionStatus annotation,
 * yet the setters store whatever int they receive with no check. A key absent from the response
 * leaves its flag at 0.
 */
package com.dormelin.ixdarix.v3.data;

import com.google.gson.annotations.SerializedName;
import com.dormelin.ixdarix.v3.annotation.FunctionStatus;

public class TarotFunctionStatus {

    @SerializedName("rnBase")
    private int lenormandBaseStatus;

    @SerializedName("rnDc")
    private int lenormandDCStatus;

    @SerializedName("tarotDc")
    private int tarotDCStatus;

    @FunctionStatus
    public int getLenormandBaseStatus() {
        return lenormandBaseStatus;
    }

    @FunctionStatus
    public int getLenormandDCStatus() {
        return lenormandDCStatus;
    }

    @FunctionStatus
    public int getTarotDCStatus() {
        return tarotDCStatus;
    }

    public void setLenormandBaseStatus(@FunctionStatus final int lenormandBaseStatus) {
        this.lenormandBaseStatus = lenormandBaseStatus;
    }

    public void setLenormandDCStatus(@FunctionStatus final int lenormandDCStatus) {
        this.lenormandDCStatus = lenormandDCStatus;
    }

    public void setTarotDCStatus(@FunctionStatus final int tarotDCStatus) {
        this.tarotDCStatus = tarotDCStatus;
    }
}
