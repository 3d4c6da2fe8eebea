/*
 * Gson maps a server object onto this read-only holder. The JSON keys name and summertime fill
 * fullName and summerTime, and the other fields match their keys as they are. With no setters,
 * values come only from parsing, and absent keys leave null strings and zero ints.
 */
package com.dormelin.ixdarix.v3.data;

import com.google.gson.annotations.SerializedName;

/**
 * One person of a question's astrolabe data, as the asker's AstrolabePersonInfos were sent.
 */
public class Astrolabe {
    @SerializedName("name")
    private String fullName;
    private int gender;
    private String birth;
    private String country;
    private String province;
    private String city;
    private String address;
    @SerializedName("summertime")
    private int summerTime;

    public String getFullName() {
        return fullName;
    }

    public int getGender() {
        return gender;
    }

    public String getBirth() {
        return birth;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public int getSummerTime() {
        return summerTime;
    }
}
