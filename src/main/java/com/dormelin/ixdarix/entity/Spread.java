/*
 * Value object with eleven fields that can be turned into JSON and passed across Android
 * components in a Parcel. Gson fills it through the field names and the two @SerializedName
 * mappings. The Parcel constructor, writeToParcel and CREATOR work together to rebuild it. equals
 * and hashCode compare all eleven fields, so two instances match only when every field is equal.
 * Besides the Parcel constructor, setForm is the only way the class changes a field.
 */
package com.dormelin.ixdarix.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Spread implements Parcelable {
    private String id;
    private String name;
    private int card_num;
    private String content;
    private String img;
    private String type;
    private String details;
    private String form;
    private int version;
    /**
     * "new" is a reserved word in Java and cannot be a field name, so the JSON key is mapped onto
     * newX instead.
     */
    @SerializedName(value = "new")
    private int newX;
    /**
     * This maps the JSON key thumb_img onto a field with a clearer name.
     */
    @SerializedName(value = "thumb_img")
    private String thumbImageUrl;

    /**
     * This reads the fields in exactly the order that writeToParcel writes them. Any change to one
     * order must be made to the other, or the values shift into the wrong fields. For example,
     * swapping the version and newX reads would quietly switch their values.
     */
    public Spread(Parcel parcel) {
        id = parcel.readString();
        name = parcel.readString();
        card_num = parcel.readInt();
        content = parcel.readString();
        img = parcel.readString();
        type = parcel.readString();
        details = parcel.readString();
        form = parcel.readString();
        version = parcel.readInt();
        newX = parcel.readInt();
        thumbImageUrl = parcel.readString();
    }

    /**
     * It returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Objects.equals compares the string fields safely even when they are null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Spread spread = (Spread) o;
        return card_num == spread.card_num
                && version == spread.version
                && newX == spread.newX
                && Objects.equals(id, spread.id)
                && Objects.equals(name, spread.name)
                && Objects.equals(content, spread.content)
                && Objects.equals(img, spread.img)
                && Objects.equals(type, spread.type)
                && Objects.equals(details, spread.details)
                && Objects.equals(form, spread.form)
                && Objects.equals(thumbImageUrl, spread.thumbImageUrl);
    }

    public int getCard_num() {
        return card_num;
    }

    public String getContent() {
        return content;
    }

    public String getDetails() {
        return details;
    }

    public String getForm() {
        return form;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getNewX() {
        return newX;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public String getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    /**
     * It hashes the same eleven fields that equals compares, so equal objects always give equal
     * hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, name, card_num, content, img, type, details, form, version, newX, thumbImageUrl);
    }

    /**
     * This is the only setter, so form is the only field that can change after the object is
     * built.
     */
    public void setForm(String form) {
        this.form = form;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeInt(card_num);
        parcel.writeString(content);
        parcel.writeString(img);
        parcel.writeString(type);
        parcel.writeString(details);
        parcel.writeString(form);
        parcel.writeInt(version);
        parcel.writeInt(newX);
        parcel.writeString(thumbImageUrl);
    }
    /**
     * Android's Parcelable machinery needs this static CREATOR to rebuild a Spread from a Parcel
     * or to size an array of them.
     */
    public static final Creator<Spread> CREATOR = new Creator<Spread>() {
        public Spread createFromParcel(Parcel parcel) {
            return new Spread(parcel);
        }

        public Spread[] newArray(int size) {
            return new Spread[size];
        }
    };
}
