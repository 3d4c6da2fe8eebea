/*
 * Gives callers a non-null text, turning a not-yet-loaded prompt message into an empty string.
 */
package com.dormelin.ixdarix.app;

/**
 * Texts of the recommended-diviners list that come from the server's prompt messages.
 */
public class RecommendText {

    /**
     * The offer shown after signing in to join the recommended list; empty until the prompt
     * messages have loaded.
     */
    public static String getSignInRecommendMessage() {
        String text = PromptMessageManager.getRecommend();
        return text == null ? "" : text;
    }
}
