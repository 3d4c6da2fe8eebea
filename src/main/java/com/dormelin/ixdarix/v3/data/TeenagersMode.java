/*
 * Bundles a set of server-driven flags plus one dialog message; Gson takes each flag as an int
 * from a short JSON key such as cel, ans_home or dice. Instances are also Parcelable, so Android
 * components can pass them to each other, and the Parcel constructor and writeToParcel walk the
 * twelve fields in one shared order. Getters and setters carry the Switch annotation, but they
 * store and return any int unchanged, with no range check.
 */
package com.dormelin.ixdarix.v3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dormelin.ixdarix.v3.annotation.Switch;

public class TeenagersMode implements Parcelable {

    /**
     * Android calls createFromParcel to rebuild an instance through the Parcel constructor, and
     * calls newArray to allocate an empty typed array of the requested size.
     */
    public static final Creator<TeenagersMode> CREATOR = new Creator<TeenagersMode>() {

        @Override
        public TeenagersMode createFromParcel(Parcel source) {
            return new TeenagersMode(source);
        }

        @Override
        public TeenagersMode[] newArray(int size) {
            return new TeenagersMode[size];
        }
    };

    /**
     * Each int flag maps from a short JSON key; a key absent from the response leaves its flag at
     * 0.
     */
    @SerializedName("cel")
    private int homeCelebrityListButtonSwitch;

    @SerializedName("ans_home")
    private int homeAnswerButtonSwitch;

    @SerializedName("inv_msg")
    private int messageInvitationButtonSwitch;

    @SerializedName("ans_msg")
    private int messageMyAnswerButtonSwitch;

    @SerializedName("mine_info")
    private int userCenterAstrologerOptionsSwitch;

    @SerializedName("rn_auth")
    private int realNameAuthSwitch;

    @SerializedName("auth_pic")
    private int identityCardPhotoSwitch;

    @SerializedName("auth_alert")
    private int realNameAuthDialogSwitch;

    /**
     * The only String among the fields, keyed auth_msg; it stays null when the JSON omits it, and
     * Parcel writeString and readString carry that null through.
     */
    @SerializedName("auth_msg")
    private String realNameDialogMessage;

    @SerializedName("dice")
    private int askDiceQuestionSwitch;

    @SerializedName("tarot")
    private int askTarotQuestionSwitch;

    @SerializedName("ast")
    private int askAstrolabeQuestionSwitch;

    /**
     * Reads eight ints, then one string, then three ints, matching writeToParcel exactly; swapping
     * two int fields would silently exchange their values, while moving the string would misread
     * the stream.
     */
    public TeenagersMode(Parcel in) {
        homeCelebrityListButtonSwitch = in.readInt();
        homeAnswerButtonSwitch = in.readInt();
        messageInvitationButtonSwitch = in.readInt();
        messageMyAnswerButtonSwitch = in.readInt();
        userCenterAstrologerOptionsSwitch = in.readInt();
        realNameAuthSwitch = in.readInt();
        identityCardPhotoSwitch = in.readInt();
        realNameAuthDialogSwitch = in.readInt();
        realNameDialogMessage = in.readString();
        askDiceQuestionSwitch = in.readInt();
        askTarotQuestionSwitch = in.readInt();
        askAstrolabeQuestionSwitch = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Getters return the stored int as it is; the Switch tag adds no conversion or check here.
     */
    @Switch
    public int getAskAstrolabeQuestionSwitch() {
        return askAstrolabeQuestionSwitch;
    }

    @Switch
    public int getAskDiceQuestionSwitch() {
        return askDiceQuestionSwitch;
    }

    @Switch
    public int getAskTarotQuestionSwitch() {
        return askTarotQuestionSwitch;
    }

    @Switch
    public int getHomeAnswerButtonSwitch() {
        return homeAnswerButtonSwitch;
    }

    @Switch
    public int getHomeCelebrityListButtonSwitch() {
        return homeCelebrityListButtonSwitch;
    }

    @Switch
    public int getIdentityCardPhotoSwitch() {
        return identityCardPhotoSwitch;
    }

    @Switch
    public int getMessageInvitationButtonSwitch() {
        return messageInvitationButtonSwitch;
    }

    @Switch
    public int getMessageMyAnswerButtonSwitch() {
        return messageMyAnswerButtonSwitch;
    }

    @Switch
    public int getRealNameAuthDialogSwitch() {
        return realNameAuthDialogSwitch;
    }

    @Switch
    public int getRealNameAuthSwitch() {
        return realNameAuthSwitch;
    }

    /**
     * Unlike the flags, returns a nullable String and carries no Switch tag.
     */
    public String getRealNameDialogMessage() {
        return realNameDialogMessage;
    }

    @Switch
    public int getUserCenterAstrologerOptionsSwitch() {
        return userCenterAstrologerOptionsSwitch;
    }

    /**
     * Each setter overwrites one field with its argument, unchecked; a Parcel written earlier
     * keeps the old values.
     */
    public void setAskAstrolabeQuestionSwitch(@Switch final int askAstrolabeQuestionSwitch) {
        this.askAstrolabeQuestionSwitch = askAstrolabeQuestionSwitch;
    }

    public void setAskDiceQuestionSwitch(@Switch final int askDiceQuestionSwitch) {
        this.askDiceQuestionSwitch = askDiceQuestionSwitch;
    }

    public void setAskTarotQuestionSwitch(@Switch final int askTarotQuestionSwitch) {
        this.askTarotQuestionSwitch = askTarotQuestionSwitch;
    }

    public void setHomeAnswerButtonSwitch(@Switch final int homeAnswerButtonSwitch) {
        this.homeAnswerButtonSwitch = homeAnswerButtonSwitch;
    }

    public void setHomeCelebrityListButtonSwitch(@Switch final int homeCelebrityListButtonSwitch) {
        this.homeCelebrityListButtonSwitch = homeCelebrityListButtonSwitch;
    }

    public void setIdentityCardPhotoSwitch(@Switch final int identityCardPhotoSwitch) {
        this.identityCardPhotoSwitch = identityCardPhotoSwitch;
    }

    public void setMessageInvitationButtonSwitch(@Switch final int messageInvitationButtonSwitch) {
        this.messageInvitationButtonSwitch = messageInvitationButtonSwitch;
    }

    public void setMessageMyAnswerButtonSwitch(@Switch final int messageMyAnswerButtonSwitch) {
        this.messageMyAnswerButtonSwitch = messageMyAnswerButtonSwitch;
    }

    public void setRealNameAuthDialogSwitch(@Switch final int realNameAuthDialogSwitch) {
        this.realNameAuthDialogSwitch = realNameAuthDialogSwitch;
    }

    public void setRealNameAuthSwitch(@Switch final int realNameAuthSwitch) {
        this.realNameAuthSwitch = realNameAuthSwitch;
    }

    public void setRealNameDialogMessage(final String realNameDialogMessage) {
        this.realNameDialogMessage = realNameDialogMessage;
    }

    public void setUserCenterAstrologerOptionsSwitch(@Switch final int userCenterAstrologerOptionsSwitch) {
        this.userCenterAstrologerOptionsSwitch = userCenterAstrologerOptionsSwitch;
    }

    /**
     * The parameter named source is the destination Parcel; the write order below defines the
     * layout the Parcel constructor reads, so both must change together.
     */
    @Override
    public void writeToParcel(final Parcel source, final int flags) {
        source.writeInt(homeCelebrityListButtonSwitch);
        source.writeInt(homeAnswerButtonSwitch);
        source.writeInt(messageInvitationButtonSwitch);
        source.writeInt(messageMyAnswerButtonSwitch);
        source.writeInt(userCenterAstrologerOptionsSwitch);
        source.writeInt(realNameAuthSwitch);
        source.writeInt(identityCardPhotoSwitch);
        source.writeInt(realNameAuthDialogSwitch);
        source.writeString(realNameDialogMessage);
        source.writeInt(askDiceQuestionSwitch);
        source.writeInt(askTarotQuestionSwitch);
        source.writeInt(askAstrolabeQuestionSwitch);
    }
}
