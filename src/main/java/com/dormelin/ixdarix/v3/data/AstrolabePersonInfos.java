/*
 * ArrayList of AstrolabePersonInfo with an empty constructor and one that copies every element of
 * a given non-null collection.
 */
package com.dormelin.ixdarix.v3.data;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;

public class AstrolabePersonInfos extends ArrayList<AstrolabePersonInfo> {
  public AstrolabePersonInfos() {
  }

  public AstrolabePersonInfos(@NonNull Collection<? extends AstrolabePersonInfo> c) {
    super(c);
  }
}
