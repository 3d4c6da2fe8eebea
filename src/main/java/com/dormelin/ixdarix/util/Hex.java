/*
 * Turns bytes into lowercase hex, two digits each; masking with 0xFF stops sign extension, so -1
 * gives ff.
 */
package com.dormelin.ixdarix.util;

public class Hex {
    public static String toHexString(byte[] data) {
        StringBuilder builder = new StringBuilder();
        for (byte b : data) {
            builder.append(String.format("%02x", b & 0xFF));
        }
        return builder.toString();
    }
}
