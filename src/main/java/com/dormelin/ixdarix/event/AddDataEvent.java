/*
 * Carries a result code, a success flag and an optional AstrolabePersonInfo, and is Parcelable so
 * it can pass through a Parcel. The two-argument constructor leaves personInfo null. Writing and
 * reading share one fixed field order: int, byte, then the nested parcelable.
 */
package com.dormelin.ixdarix.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.dormelin.ixdarix.v3.data.AstrolabePersonInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AddDataEvent implements Parcelable {

    /**
     * SOURCE retention means this annotation is dropped at compile time and cannot be seen at run
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Parent {
    }

    public int resultCode;

    public boolean success;

    public AstrolabePersonInfo personInfo;

    public AddDataEvent(int resultCode, boolean success) {
        this.resultCode = resultCode;
        this.success = success;
    }

    public AddDataEvent(int resultCode, boolean success, AstrolabePersonInfo personInfo) {
        this.resultCode = resultCode;
        this.success = success;
        this.personInfo = personInfo;
    }

    public int getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public AstrolabePersonInfo getPersonInfo() {
        return personInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resultCode);
        // The flag is stored as one byte, 1 or 0. The reader treats any non-zero byte as true.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        // writeParcelable also records the nested object's class, and a null personInfo is written
        // as a null marker that reads back as null.
        dest.writeParcelable(this.personInfo, flags);
    }

    public AddDataEvent(Parcel in) {
        this.resultCode = in.readInt();
        this.success = in.readByte() != 0;
        // The class loader lets readParcelable find AstrolabePersonInfo when it rebuilds the
        // nested object.
        this.personInfo = in.readParcelable(AstrolabePersonInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<AddDataEvent> CREATOR = new Parcelable.Creator<AddDataEvent>() {
        @Override
        public AddDataEvent createFromParcel(Parcel source) {
            return new AddDataEvent(source);
        }

        @Override
        public AddDataEvent[] newArray(int size) {
            return new AddDataEvent[size];
        }
    };
}
