package com.dormelin.ixdarix.core.data.util

import java.security.MessageDigest
import kotlin.text.toHexString

/**
 * 使用 MD5 算法計算字串的雜湊值。
 *
 * 該函式將此字串轉為 UTF-8 編碼的位元組陣列，
 * 然後返回其 MD5 摘要並以十六進位字串的形式返回。
 *
 * @return 字串的 MD5 雜湊值的十六進位表示。
 */
fun String.md5Hex(): String {
    // toByteArray() with no argument encodes as UTF-8, so the same text always gives the same
    // 32-character lowercase hex digest.
    return MessageDigest
        .getInstance("MD5")
        .digest(toByteArray())
        .toHexString()
}
