package com.dormelin.ixdarix.v3.data;

import android.os.Parcel;

/**
 * Reuses all of Question's fields and its Parcel layout unchanged.
 */
public class SeagullNote extends Question {

  /**
   * CREATOR is inherited from Question and builds a Question, not a SeagullNote, unless a CREATOR
   * is declared here.
   */
  public SeagullNote(Parcel source) {
    super(source);
  }
}
