/*
 * One volatile reference is replaced whole by setPromptMessage; each getter reads it once into a
 * local, checks for null and answers from that copy.
 */
package com.dormelin.ixdarix.app;

import com.dormelin.ixdarix.entity.PromptMessage;

/**
 * Holds the server's prompt texts and exchange settings (index prompt message) once the app has
 * loaded them; until then the texts are null and the catcoin-to-fish volume is 0.
 */
public class PromptMessageManager {

    /**
     * volatile makes a message set on one thread visible to getters on other threads.
     */
    private static volatile PromptMessage promptMessage;

    public static void setPromptMessage(PromptMessage message) {
        promptMessage = message;
    }

    /** Dried fish per catcoin. */
    public static int getCatcoinsFishesExchangeVolume() {
        // Reading into a local keeps a concurrent set from making the null check and the call see
        // different objects.
        PromptMessage message = promptMessage;
        return message == null ? 0 : message.getCatcoinsFishesExchangeVolume();
    }

    public static String getMarkAugur() {
        PromptMessage message = promptMessage;
        return message == null ? null : message.getMark_augur();
    }

    public static String getRecommend() {
        PromptMessage message = promptMessage;
        return message == null ? null : message.getRecommend();
    }

    public static String getShareContent() {
        PromptMessage message = promptMessage;
        return message == null ? null : message.getShareContent();
    }

    public static String getSupplement() {
        PromptMessage message = promptMessage;
        return message == null ? null : message.getSupplement();
    }
}
