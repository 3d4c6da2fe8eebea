/*
 * Gson model pairing a record id from the acc_id key with a URL from the url key; both stay null
 * when the JSON omits them.
 */
package com.dormelin.ixdarix.v3.data;

import com.google.gson.annotations.SerializedName;

public class UploadRecord {

    @SerializedName("acc_id")
    private String recordId;

    @SerializedName("url")
    private String recordUrl;

    public String getRecordId() {
        return recordId;
    }

    public String getRecordUrl() {
        return recordUrl;
    }

    public void setRecordId(final String recordId) {
        this.recordId = recordId;
    }

    public void setRecordUrl(final String recordUrl) {
        this.recordUrl = recordUrl;
    }
}
