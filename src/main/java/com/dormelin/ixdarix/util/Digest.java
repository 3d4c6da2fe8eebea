/*
 * Computes message digests by algorithm name through MessageDigest, with a SHA shortcut and a
 * hex-string variant built on Hex.
 */
package com.dormelin.ixdarix.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Digest {
    /**
     * An unknown algorithm yields an empty array, and a real digest is never empty, so length zero
     * marks that failure.
     */
    public static byte[] digestWith(String algorithm, byte[] data) {
        MessageDigest digest = getDigest(algorithm);
        if (digest != null) {
            return digest.digest(data);
        } else {
            return new byte[0];
        }
    }

    public static byte[] sha(byte[] data) {
        return digestWith("SHA", data);
    }

    public static String shaHex(byte[] data) {
        return Hex.toHexString(sha(data));
    }

    /**
     * Returns null, after printing the stack trace, when no provider offers the algorithm.
     */
    public static MessageDigest getDigest(String algorithm){
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            return messageDigest;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }


}
