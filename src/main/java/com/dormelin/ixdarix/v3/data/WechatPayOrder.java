/*
 * Carries the fields of a payment order as strings parsed by Gson, with JSON keys such as
 * partnerid, prepayid, package and out_trade_no mapped onto camel-case fields. Android components
 * can pass it between them as a Parcel, written and read as eleven strings in one fixed order.
 * Apart from plain accessors, its one piece of logic is isLimited, which inspects the type field.
 */
package com.dormelin.ixdarix.v3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class WechatPayOrder implements Parcelable {

    /**
     * Android rebuilds instances through the Parcel constructor and allocates typed arrays through
     * newArray.
     */
    public static final Creator<WechatPayOrder> CREATOR = new Creator<WechatPayOrder>() {

        @Override
        public WechatPayOrder createFromParcel(final Parcel parcel) {
            return new WechatPayOrder(parcel);
        }

        @Override
        public WechatPayOrder[] newArray(final int size) {
            return new WechatPayOrder[size];
        }
    };

    /**
     * appid binds by its own name; it and the other payment fields through orderNumber are stored
     * as received, with no conversion or formatting.
     */
    private String appid;

    @SerializedName("partnerid")
    private String partnerId;

    @SerializedName("prepayid")
    private String prepayId;

    @SerializedName("package")
    private String packageName;

    @SerializedName("noncestr")
    private String nonceStr;

    @SerializedName("timestamp")
    private String timeStamp;

    private String sign;

    @SerializedName("out_trade_no")
    private String orderNumber;

    /**
     * There are getters for title and content only, and none of these three has a setter, so Gson
     * or the Parcel constructor fills them.
     */
    private String type;
    private String title;
    private String content;

    /**
     * Reads the eleven strings in the same order writeToParcel writes them; inserting a field in
     * one place but not the other misaligns every later value.
     */
    public WechatPayOrder(final Parcel parcel) {
        appid = parcel.readString();
        partnerId = parcel.readString();
        prepayId = parcel.readString();
        packageName = parcel.readString();
        nonceStr = parcel.readString();
        timeStamp = parcel.readString();
        sign = parcel.readString();
        orderNumber = parcel.readString();
        type = parcel.readString();
        title = parcel.readString();
        content = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    public String getAppid() {
        return appid;
    }

    public String getContent() {
        return content;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Objects.equals makes this null-safe: a missing type yields false, and only the exact,
     * case-sensitive string alipay yields true, so for example ALIPAY returns false.
     */
    public boolean isLimited() {
        return Objects.equals(type, "alipay");
    }

    public void setAppid(final String appid) {
        this.appid = appid;
    }

    public void setNonceStr(final String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setOrderNumber(final String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPackageName(final String packageName) {
        this.packageName = packageName;
    }

    public void setPartnerId(final String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(final String prepayId) {
        this.prepayId = prepayId;
    }

    public void setSign(final String sign) {
        this.sign = sign;
    }

    public void setTimeStamp(final String timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * The field order here is the contract the Parcel constructor relies on; type, title and
     * content travel too, even though they have no setters.
     */
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeString(appid);
        parcel.writeString(partnerId);
        parcel.writeString(prepayId);
        parcel.writeString(packageName);
        parcel.writeString(nonceStr);
        parcel.writeString(timeStamp);
        parcel.writeString(sign);
        parcel.writeString(orderNumber);
        parcel.writeString(type);
        parcel.writeString(title);
        parcel.writeString(content);
    }
}
