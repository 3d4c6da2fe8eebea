/*
 * Question subtype with no fields of its own. Its own CREATOR makes unparcelling return a
 * SeagullNote, while the data is read and written exactly as for Question.
 */
package com.dormelin.ixdarix.v3.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SeagullNote extends Question {

  public static final Parcelable.Creator<SeagullNote> CREATOR =
      new Parcelable.Creator<SeagullNote>() {
        @Override
        public SeagullNote createFromParcel(Parcel source) {
          return new SeagullNote(source);
        }

        @Override
        public SeagullNote[] newArray(int size) {
          return new SeagullNote[size];
        }
      };

  public SeagullNote(Parcel source) {
    super(source);
  }
}
