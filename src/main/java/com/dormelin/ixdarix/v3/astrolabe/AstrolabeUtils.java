/*
 * Builds a readable position label from a home or native prefix, a text chosen by position, and a
 * fixed postfix.
 */
package com.dormelin.ixdarix.v3.astrolabe;

import android.content.Context;

import com.dormelin.ixdarix.R;

/**
 * 星盘辅助类。
 */
public class AstrolabeUtils {
  public static String getPositionLabel(Context context, int position, boolean home) {
    String prefix = home ? context.getString(R.string.description_home_prefix) : context.getString(R.string.description_native_prefix);
    String locationText = "";
    // Position 0 adds no middle text and positions 1 to 4 pick their own strings. Any other value,
    // negatives included, uses description_free.
    switch (position) {
      case 0:
        locationText = "";
        break;
      case 1:
        locationText = context.getString(R.string.description_second);
        break;
      case 2:
        locationText = context.getString(R.string.description_third);
        break;
      case 3:
        locationText = context.getString(R.string.description_fourth);
        break;
      case 4:
        locationText = context.getString(R.string.description_fifth);
        break;
      default:
        locationText = context.getString(R.string.description_free);
    }

    return prefix + locationText + context.getString(R.string.description_postfix);
  }
}
