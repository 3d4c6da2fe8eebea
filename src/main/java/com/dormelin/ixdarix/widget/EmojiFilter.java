/*
 * InputFilter that drops an edit when its whole source text equals one listed symbol. The static
 * block fills emojiCodes once, at class load, with single code points and inclusive ranges, each
 * stored as a one-code-point String. filter compares the entire source against that set. Only an
 * insertion made of exactly one listed code point becomes empty; longer text that contains one
 * passes unchanged.
 */
package com.dormelin.ixdarix.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.HashSet;
import java.util.Set;

public class EmojiFilter implements InputFilter {

    public static Set emojiCodes = new HashSet();

    public static Set extraEmojiCodes = new HashSet();

    /**
     * Holds a start and end pair. Two scopes with the same start and end compare equal.
     */
    public class Scope {
        public int start;
        public int end;

        @Override
        public boolean equals(Object o) {
            if (o instanceof Scope) {
                final Scope scope = (Scope) o;
                if (scope.start == start && scope.end == end) {
                    return true;
                }
            }
            return super.equals(o);
        }
    }

    static {
        // Some ranges overlap, such as 0x1F600–0x1F636 and 0x1F601–0x1F64F. The HashSet keeps one
        // entry per code point.
        addCodePointRange(emojiCodes, 0x1F601, 0x1F64F);
        addCodePointRange(emojiCodes, 0x2702, 0x27B0);
        addCodePointRange(emojiCodes, 0x1F680, 0x1F6C0);
        addCodePoint(emojiCodes, 0x24C2);
        addCodePointRange(emojiCodes, 0x1F170, 0x1F251);
        addCodePointRange(emojiCodes, 0x1F600, 0x1F636);
        addCodePointRange(emojiCodes, 0x1F681, 0x1F6C5);
        addCodePointRange(emojiCodes, 0x1F30D, 0x1F567);
        addCodePoint(emojiCodes, 0x1F004);
        addCodePoint(emojiCodes, 0x1F0CF);
        addCodePointRange(emojiCodes, 0x1F300, 0x1F30D);
        addCodePointRange(emojiCodes, 0x1F5FB, 0x1F5FF);
        addCodePoint(emojiCodes, 0xA9);
        addCodePoint(emojiCodes, 0xAE);
        addCodePoint(emojiCodes, 0x23);
        addCodePoint(emojiCodes, 0x203C);
        addCodePoint(emojiCodes, 0x2049);
        addCodePoint(emojiCodes, 0x20E3);
        addCodePoint(emojiCodes, 0x2122);
        addCodePoint(emojiCodes, 0x2139);
        addCodePointRange(emojiCodes, 0x2194, 0x2199);
        addCodePointRange(emojiCodes, 0x21A9, 0x21AA);
        addCodePointRange(emojiCodes, 0x231A, 0x231B);
        addCodePointRange(emojiCodes, 0x23E9, 0x23EC);
        addCodePoint(emojiCodes, 0x23F0);
        addCodePoint(emojiCodes, 0x23F3);
        addCodePointRange(emojiCodes, 0x25AA, 0x25AB);
        addCodePointRange(emojiCodes, 0x25FB, 0x25FE);
        addCodePointRange(emojiCodes, 0x2600, 0x26FE);
        addCodePointRange(emojiCodes, 0x2934, 0x2935);
        addCodePointRange(emojiCodes, 0x2B05, 0x2B07);
        addCodePointRange(emojiCodes, 0x2B1B, 0x2B1C);
        addCodePoint(emojiCodes, 0x2B50);
        addCodePoint(emojiCodes, 0x2B55);
        addCodePoint(emojiCodes, 0x3030);
        addCodePoint(emojiCodes, 0x303D);
        addCodePoint(emojiCodes, 0x3297);
        addCodePoint(emojiCodes, 0x3299);
    }

    /**
     * Does nothing when the given set is null. Otherwise it adds codePoint to emojiCodes as a
     * String. Code points above 0xFFFF become a two-char surrogate pair, and a value outside the
     * Unicode range makes the String constructor throw.
     */
    public static void addCodePoint(Set emojiCodes, int codePoint) {
        if (emojiCodes == null) {
            return;
        }
        EmojiFilter.emojiCodes.add(new String(new int[]{codePoint}, 0, 1));
    }

    /**
     * Both ends are inclusive: 0x231A to 0x231B adds two entries. A reversed range or a null set
     * adds nothing.
     */
    public static void addCodePointRange(Set emojiCodes, int codePointFrom, int codePointTo) {
        if (emojiCodes == null || codePointFrom > codePointTo) {
            return;
        }
        int codePoint = codePointFrom;
        while (codePoint <= codePointTo) {
            addCodePoint(emojiCodes, codePoint++);
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Matches the whole source, not the start..end slice. Returning an empty string removes
        // the insertion; returning source keeps it.
        if (emojiCodes.contains(source.toString())) {
            return "";
        }
        return source;
    }
}
