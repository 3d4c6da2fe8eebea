package com.dormelin.ixdarix.core.designsystem.content

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment

/**
 * 返回根据资源 ID 获取的 [Drawable]，资源 ID 无效时返回 null。
 *
 * @param resId 受支持的资源 ID。
 */
fun Context.getDrawableCompat(@DrawableRes resId: Int): Drawable? {
    // Zero or negative IDs are treated as "no drawable" and return null instead of throwing a
    // resource lookup error.
    return if (resId <= 0) null
    else AppCompatResources.getDrawable(this, resId)
}

/**
 * Returns null while the fragment is not attached to a context.
 */
fun Fragment.getDrawable(@DrawableRes resId: Int): Drawable? = context?.getDrawableCompat(resId)
