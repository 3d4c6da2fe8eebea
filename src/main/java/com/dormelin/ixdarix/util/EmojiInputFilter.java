/*
 * Filters characters typed into a text field by passing each char through isAllowedChar. Chars it
 * rejects are copied to the result; chars it accepts are dropped together with the char after
 * them.
 */
package com.dormelin.ixdarix.util;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

public class EmojiInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int i2, int i3) {
        StringBuffer sb = new StringBuffer();
        for (int i = start; i < end; i++) {
            char codePoint = charSequence.charAt(i);
            if (!isAllowedChar(codePoint)) {
                sb.append(codePoint);
            } else {
                // skip the paired surrogate as well
                i++;
            }
        }

        // Equal lengths mean nothing was dropped, so the source's spans still line up and are
        // copied onto the result.
        if (charSequence instanceof Spanned && sb.length() == end - start) {
            SpannableString ss = new SpannableString(sb);
            TextUtils.copySpansFrom((Spanned) charSequence, start, end, null, ss, 0);
            return ss;
        } else {
            return sb;
        }

    }

    /**
     * Returns true only for chars outside the listed ranges, for example 0x1–0x8 or a surrogate in
     * 0xD800–0xDFFF. For a high surrogate, the filter therefore drops it along with its partner.
     */
    public final boolean isAllowedChar(char cp) {
        return !(cp == 0x0
                || cp == 0x9
                || cp == 0xa
                || cp == 0xd
                || (cp >= 0x20 && cp <= 0xd7ff)
                || (cp >= 0xe000 && cp <= 0xfffd)
                || (cp >= 0x10000 && cp <= 0x10ffff));

    }
}
