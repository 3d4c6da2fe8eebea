/*
 * Holds one tarot deck as parsed from JSON and passes it between components as a Parcelable.
 * @SerializedName maps the short response keys to readable field names. The Parcel constructor and
 * writeToParcel handle seventeen values in the same order, covering every field except deckCards,
 * so a deck read from a parcel has null cards until setDeckCards is called. The tip-only
 * constructor makes a deck that carries just a tip, with have set to 1, allowUnlockStatus set to 0
 * and every other field at its default.
 */
package com.dormelin.ixdarix.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.dormelin.ixdarix.constant.DeckAllowUnlockStatus;
import com.dormelin.ixdarix.constant.DeckHave;
import com.dormelin.ixdarix.v3.annotation.TarotType;

import java.util.List;

/**
 * 牌组信息
 */
public class Deck implements Parcelable {
    @SerializedName("subs")
    private List<DeckCard> deckCards;
    private long id;
    private String name;
    private String time;
    private String price;
    /**
     * The key p_type maps to payMdoe, and getPayMdoe keeps that same spelling.
     */
    @SerializedName("p_type")
    private int payMdoe;
    private int have;
    @SerializedName("skin_type")
    private int skinType;
    @SerializedName("content")
    private String tip;
    @SerializedName("zip_url")
    private String zipUrl;
    @SerializedName("e_name")
    private String englishName;
    @SerializedName("allow_unlock")
    private int allowUnlockStatus;
    @SerializedName("sub_name")
    private String subName;
    @SerializedName("name_bg")
    private String nameBackgroundImageUrl;
    @SerializedName("card_bg")
    private String cardbackImageUrl;
    @SerializedName("unlock_tip")
    private String unlockLabel;
    @SerializedName("ask")
    private int supportAsk;

    /**
     * 该牌阵类型
     */
    private @TarotType String type;

    public Deck(@NonNull String tip) {
        this.have = 1;
        this.allowUnlockStatus = 0;
        this.tip = tip;
    }

    /**
     * Reads values by position in exactly the order writeToParcel writes them. Changing one side
     * without the other shifts every value after the change.
     */
    public Deck(Parcel in) {
        id = in.readLong();
        name = in.readString();
        englishName = in.readString();
        subName = in.readString();
        nameBackgroundImageUrl = in.readString();
        cardbackImageUrl = in.readString();
        time = in.readString();
        price = in.readString();
        payMdoe = in.readInt();
        have = in.readInt();
        skinType = in.readInt();
        tip = in.readString();
        zipUrl = in.readString();
        allowUnlockStatus = in.readInt();
        unlockLabel = in.readString();
        // type travels as a plain string, and the @TarotType annotation adds nothing to the
        // parcel.
        type = in.readString();
        supportAsk = in.readInt();
    }

    public @DeckAllowUnlockStatus int getAllowUnlockStatus() {
        return allowUnlockStatus;
    }

    public String getCardbackImageUrl() {
        return cardbackImageUrl;
    }

    public List<DeckCard> getDeckCards() {
        return deckCards;
    }

    public String getEnglishName() {
        return englishName;
    }

    public @DeckHave int getHave() {
        return have;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameBackgroundImageUrl() {
        return nameBackgroundImageUrl;
    }

    public int getPayMdoe() {
        return payMdoe;
    }

    public String getPrice() {
        return price;
    }

    public int getSkinType() {
        return skinType;
    }

    public String getSubName() {
        return subName;
    }

    public int getSupportAsk() {
        return supportAsk;
    }

    public String getTime() {
        return time;
    }

    public String getTip() {
        return tip;
    }

    public @TarotType String getType() {
        return type;
    }

    public String getUnlockLabel() {
        return unlockLabel;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setDeckCards(List<DeckCard> deckCards) {
        this.deckCards = deckCards;
    }

    public void setHave(@DeckHave int have) {
        this.have = have;
    }

    public void setType(@TarotType String type) {
        this.type = type;
    }

    public void setUnlockLabel(String unlockLabel) {
        this.unlockLabel = unlockLabel;
    }


    public static final Creator<Deck> CREATOR = new Creator<Deck>() {
        @Override
        public Deck createFromParcel(Parcel in) {
            return new Deck(in);
        }

        @Override
        public Deck[] newArray(int size) {
            return new Deck[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor. A field added here must be read
        // at the same position there.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(englishName);
        dest.writeString(subName);
        dest.writeString(nameBackgroundImageUrl);
        dest.writeString(cardbackImageUrl);
        dest.writeString(time);
        dest.writeString(price);
        dest.writeInt(payMdoe);
        dest.writeInt(have);
        dest.writeInt(skinType);
        dest.writeString(tip);
        dest.writeString(zipUrl);
        dest.writeInt(allowUnlockStatus);
        dest.writeString(unlockLabel);
        dest.writeString(type);
        dest.writeInt(supportAsk);
    }
}
