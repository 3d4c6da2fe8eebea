/*
 * Read-only pair of acc_id and url strings; with no setters, both stay null unless assigned by
 * reflection.
 */
package com.dormelin.ixdarix.entity;

public class UploadRecord {
    private String acc_id;
    private String url;

    public String getAcc_id() {
        return acc_id;
    }

    public String getUrl() {
        return url;
    }
}
