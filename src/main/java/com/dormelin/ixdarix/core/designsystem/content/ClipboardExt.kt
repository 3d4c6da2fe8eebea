/*
 * Copies plain text to the system clipboard; the Activity overload delegates to the Context
 * version.
 */
package com.dormelin.ixdarix.core.designsystem.content

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * 复制文本到剪贴板。
 *
 * @param label 文本内容名称。
 * @param text 要放入剪贴板的文本。
 *
 * @return 如果操作剪贴板的请求成功，则返回 true。
 */
fun Context.copyToClipboard(label: String?, text: String): Boolean {
    // Returns false when the service is not a ClipboardManager, and nothing is copied.
    val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return false
    clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text))
    // True only means the clip was handed to the clipboard.
    return true
}

/**
 * 复制文本到剪贴板。
 *
 * @see [Context.copyToClipboard]
 */
fun Activity.copyToClipboard(label: String?, text: String): Boolean = (this as Context).copyToClipboard(label, text)
