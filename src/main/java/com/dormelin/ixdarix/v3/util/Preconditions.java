/*
 * Returns its argument, throwing a NullPointerException with no message when the argument is null.
 */
package com.dormelin.ixdarix.v3.util;

public class Preconditions {

    public static <T> T checkNotNull(T obj) {
        if (obj == null) throw new NullPointerException();
        return obj;
    }
}
