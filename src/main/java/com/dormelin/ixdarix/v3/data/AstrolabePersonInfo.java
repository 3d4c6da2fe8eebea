/*
 * Carries a person's birth data between screens through a Parcel. writeToParcel and the protected
 * constructor write and read the same nine fields in the same order. CREATOR is what Android calls
 * to rebuild the object, one at a time or as an array.
 */
package com.dormelin.ixdarix.v3.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A person of the astrolabe (星盘) list: the birth data that an astrolabe question is asked about.
 * gender 0 is male, 1 female; summertime 1 when the birth time is in summer time.
 */
public class AstrolabePersonInfo implements Parcelable {
    private String id;
    private String name;
    private int gender;
    private String birth;
    private String country;
    private String province;
    private String city;
    private String address;
    private int summertime;

    /**
     * Must read in exactly the order writeToParcel writes. A field added to only one side, or at a
     * different position, shifts every later value, for example putting a string where gender's
     * int is expected.
     */
    protected AstrolabePersonInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        gender = in.readInt();
        birth = in.readString();
        country = in.readString();
        province = in.readString();
        city = in.readString();
        address = in.readString();
        summertime = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(gender);
        dest.writeString(birth);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(address);
        dest.writeInt(summertime);
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings and ints, with no file descriptors.
        return 0;
    }

    public static final Creator<AstrolabePersonInfo> CREATOR = new Creator<AstrolabePersonInfo>() {
        @Override
        public AstrolabePersonInfo createFromParcel(Parcel in) {
            return new AstrolabePersonInfo(in);
        }

        @Override
        public AstrolabePersonInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Parcel fills when it reads
            // typed arrays.
            return new AstrolabePersonInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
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

    public int getSummertime() {
        return summertime;
    }
}
