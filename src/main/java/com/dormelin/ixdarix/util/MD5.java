/*
 * Hashes a string with MD5 and returns the digest as lowercase hex.
 */
package com.dormelin.ixdarix.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    /**
     * MD5 加密
     */
    public static String md5(String original) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // under different charsets.
            messageDigest.update(original.getBytes());

            byte[] messageDigestMD5 = messageDigest.digest();

            StringBuilder stringBuffer = new StringBuilder();

            for (byte bytes : messageDigestMD5) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, giving "ff". A
                // value under 16, such as 10, gives "a", which is padded below to "0a", so the
                // result is always 32 characters.
                String temp = Integer.toHexString(bytes & 0xFF);

                if (temp.length() < 2) {
                    stringBuffer.append(0);
                }

                stringBuffer.append(temp);

            }
            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException exception) {
            exception.printStackTrace();
        }
        // Reached only if MD5 is unavailable.
        return "";
    }
}
