/*
 * Extends Question with an invitation answer status, read from the JSON key wheAns. The status
 * survives parceling because it is appended after the parent's parcel data.
 */
package com.dormelin.ixdarix.v3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dormelin.ixdarix.v3.annotation.InvitationAnswersStatus;

public class InvitationQuestion extends Question {
    /**
     * Declared here so that parcels of this subtype are rebuilt as InvitationQuestion and keep the
     * extra status.
     */
    public static final Parcelable.Creator<InvitationQuestion> CREATOR = new Parcelable.Creator<InvitationQuestion>() {
        @Override
        public InvitationQuestion createFromParcel(Parcel in) {
            return new InvitationQuestion(in);
        }

        @Override
        public InvitationQuestion[] newArray(int size) {
            return new InvitationQuestion[size];
        }
    };

    @SerializedName("wheAns")
    private int invitationAnswersStatus;

    /**
     * The parent constructor runs first and consumes the parent's fields from the parcel; the
     * status int is read last to mirror writeToParcel.
     */
    public InvitationQuestion(Parcel in) {
        super(in);
        invitationAnswersStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(invitationAnswersStatus);
    }

    @InvitationAnswersStatus
    public int getInvitationAnswersStatus() {
        return invitationAnswersStatus;
    }

    public void setInvitationAnswersStatus(@InvitationAnswersStatus int invitationAnswersStatus) {
        this.invitationAnswersStatus = invitationAnswersStatus;
    }
}
