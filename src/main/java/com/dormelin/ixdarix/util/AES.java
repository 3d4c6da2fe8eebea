/*
 * Encrypts or decrypts bytes with AES through the JCA Cipher API. It builds an AES key from raw
 * bytes and runs a single doFinal pass. encryptToBase64 chains three steps: string to bytes, ECB
 * encryption with PKCS5 padding, and Android Base64 encoding. Every path funnels into doCipher,
 * which turns the listed crypto exceptions into an empty array instead of throwing them.
 */
package com.dormelin.ixdarix.util;

import android.util.Base64;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * <p>Util for AES encryption or decryption</>
 */
public class AES {

    /**
     * A fresh Cipher is created and initialised on every call, so calls share no state. A key
     * whose length AES rejects fails at init, and the call then returns the empty array.
     */
    public static byte[] doCipher(Key secretKey, byte[] data, String transformation, @CipherMode int mode) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(mode, secretKey);
            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }

        return new byte[0];
    }

    public static byte[] processEcb(byte[] key, byte[] data, @CipherMode int mode) {
        return processWithTransformation(key, data, "AES/ECB/PKCS5Padding", mode);
    }

    public static byte[] processWithTransformation(byte[] key, byte[] data, String transformation, @CipherMode int mode) {
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        return doCipher(keySpec, data, transformation, mode);
    }

    public static String base64Encode(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    /**
     * Both strings are turned into bytes with the platform default charset. Base64.DEFAULT output
     * wraps long lines and ends with a newline.
     */
    public static String encryptToBase64(String key, String data) {
        return base64Encode(encryptEcb(key.getBytes(), data.getBytes()));
    }

    public static byte[] encryptEcb(byte[] key, byte[] data) {
        return processEcb(key, data, Cipher.ENCRYPT_MODE);
    }

    /**
     * Kept only in source and declares no value list, so any int compiles; the value goes straight
     * to Cipher.init.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CipherMode {
    }
}
