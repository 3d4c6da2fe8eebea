/*
 * User subtype that adds no fields. It copies a User through the User constructor, and its own
 * CREATOR makes parcels rebuild an Augur instead of a plain User.
 */
package com.dormelin.ixdarix.v3.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 占卜师。
 */
public class Augur extends User {
  public static final Parcelable.Creator<Augur> CREATOR = new Parcelable.Creator<Augur>() {
    @Override
    public Augur createFromParcel(Parcel source) {
      return new Augur(source);
    }

    @Override
    public Augur[] newArray(int size) {
      return new Augur[size];
    }
  };

  public Augur(User user) {
    super(user);
  }

  public Augur(Parcel in) {
    super(in);
  }
}
