/*
 * Keeps a single url that is set in the constructor and cannot change afterwards.
 */
package com.dormelin.ixdarix.entity;

public class UploadImage {
    private String url;

    public UploadImage(String url){
        this.url = url;
    }

    public String getUrl(){
        return url;
    }
}
