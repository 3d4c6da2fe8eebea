/*
 * Saves and restores a list of integer type codes as one string in a dedicated MMKV instance.
 * Saving joins the list with commas, and reading splits the string back into integers. A round
 * trip of [1, 3] stores "1,3" and reads back [1, 3].
 */
package com.dormelin.ixdarix.v3.data.source.local;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The question types a diviner wants to obtain (1 dice, 2 tarot, 3 astrolabe, 4 Lenormand), kept
 * in MMKV as a comma-separated list. Nothing saved yet means every type.
 */
public class ObtainQuestionManager {

    private static final String KEY_SELECTED_TYPES = "selected_obtain_question_types";

    private static MMKV getPreferences() {
        return MMKV.mmkvWithID("obtain_question");
    }

    public static List<Integer> getAllObtainQuestionTypes() {
        return new ArrayList<>(Arrays.asList(1, 2, 3, 4));
    }

    /**
     * A fresh, mutable list each call, so the popup can toggle entries before saving them.
     */
    public static List<Integer> getSelectedObtainQuestionTypes() {
        String saved = getPreferences().getString(KEY_SELECTED_TYPES, null);
        // Null means nothing was ever saved, which yields all four types.
        if (saved == null) {
            return getAllObtainQuestionTypes();
        }
        List<Integer> types = new ArrayList<>();
        for (String part : saved.split(",")) {
            // Skips empty pieces, so a saved empty list reads back as empty rather than as all
            // types.
            if (!TextUtils.isEmpty(part)) {
                // Trim allows ", " separators; a piece that isn't a number makes parseInt throw
                // NumberFormatException.
                types.add(Integer.parseInt(part.trim()));
            }
        }
        return types;
    }

    public static void saveSelectedObtainQuestionTypes(List<?> types) {
        getPreferences().putString(KEY_SELECTED_TYPES, TextUtils.join(",", types));
    }
}
