/*
 * Holds one answerer record that can be passed between Android components as a Parcelable and
 * shown as a typed list item. The Parcel constructor and writeToParcel read and write fifteen
 * values by position, from accs to whesup, so both must list them in the same order. A field added
 * to one must be added at the same place in the other. getItemType gives every answerer the fixed
 * type 4 for a multi-type list adapter.
 */
package com.dormelin.ixdarix.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

    public class Answerer implements Parcelable, MultiItemEntity {

        private List<Record> accs;
        private String certification;
        private String headimg;
        private long id;
        private String name;
        private String phone;
        private int sex;
        private int wheeva;
        private SeagullNoteAnswererInfo user;
        private long aid;
        private String label;
        /**
         * The JSON key is new, a Java keyword, so the field is named newX and the annotation maps
         * it back.
         */
        @SerializedName("new")
        private int newX;
        private String specialskills;
        private int score;
        private int whesup;

        public Answerer(Parcel in) {
            // createTypedArrayList reads the list that writeTypedList wrote. A null list written
            // out is read back as null.
            accs = in.createTypedArrayList(Record.CREATOR);
            certification = in.readString();
            headimg = in.readString();
            id = in.readLong();
            name = in.readString();
            phone = in.readString();
            sex = in.readInt();
            wheeva = in.readInt();
            // The class loader of SeagullNoteAnswererInfo lets the nested Parcelable be rebuilt.
            // It pairs with writeParcelable in writeToParcel.
            user = in.readParcelable(SeagullNoteAnswererInfo.class.getClassLoader());
            aid = in.readLong();
            label = in.readString();
            newX = in.readInt();
            specialskills = in.readString();
            score = in.readInt();
            whesup = in.readInt();
        }

        public List<Record> getAccs() {
            return accs;
        }

        public String getCertification() {
            return certification;
        }

        public void setCertification(String certification) {
            this.certification = certification;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getWheeva() {
            return wheeva;
        }

        public void setWheeva(int wheeva) {
            this.wheeva = wheeva;
        }

        public SeagullNoteAnswererInfo getUser() {
            return user;
        }

        public long getAid() {
            return aid;
        }

        public void setAid(long aid) {
            this.aid = aid;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getNewX() {
            return newX;
        }

        public void setNewX(int newX) {
            this.newX = newX;
        }

        public String getSpecialskills() {
            return specialskills;
        }

        public void setSpecialskills(String specialskills) {
            this.specialskills = specialskills;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getWhesup() {
            return whesup;
        }

        public void setWhesup(int whesup) {
            this.whesup = whesup;
        }

        @Override
        public int getItemType() {
            // The adapter uses this fixed value, 4, to pick the layout registered for that type.
            // Every Answerer gets the same type no matter what its fields hold.
            return 4;
        }

        /**
         * Parcelable requires this CREATOR. createFromParcel hands the parcel to the Parcel
         * constructor.
         */
        public static final Creator<Answerer> CREATOR = new Creator<Answerer>() {
            @Override
            public Answerer createFromParcel(Parcel in) {
                return new Answerer(in);
            }

            @Override
            public Answerer[] newArray(int size) {
                return new Answerer[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 means the parcel holds no special objects such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Values carry no keys and are read back by position, so this order must match the
            // Parcel constructor exactly.
            dest.writeTypedList(accs);
            dest.writeString(certification);
            dest.writeString(headimg);
            dest.writeLong(id);
            dest.writeString(name);
            dest.writeString(phone);
            dest.writeInt(sex);
            dest.writeInt(wheeva);
            dest.writeParcelable(user, flags);
            dest.writeLong(aid);
            dest.writeString(label);
            dest.writeInt(newX);
            dest.writeString(specialskills);
            dest.writeInt(score);
            dest.writeInt(whesup);
        }
}
