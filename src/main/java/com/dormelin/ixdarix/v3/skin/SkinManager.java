/*
 * Tells whether a skin id equals either of two fixed special ids.
 */
package com.dormelin.ixdarix.v3.skin;

public class SkinManager {

    public static boolean isSpecialSkinId(long id) {
        return id == 99 || id == 103;
    }
}
