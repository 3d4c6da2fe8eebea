/*
 * Maps the stored tarot preference entity to the domain's unlock state, and tests whether a Uri
 * points into the app's bundled assets.
 */
package com.dormelin.ixdarix.core.domain

import android.content.ContentResolver
import android.net.Uri
import com.dormelin.ixdarix.core.database.entities.UserTarotPreferencesEntity
import com.dormelin.ixdarix.core.domain.model.UserTarotFunctionState

/**
 * Copies the four unlock flags one to one into the domain model; nothing is derived or defaulted
 * here.
 */
fun UserTarotPreferencesEntity.toUserTarotFunctionState() = UserTarotFunctionState(
    tarotDcFunctionUnlocked = tarotDcFunctionUnlocked,
    lenormandBaseFunctionUnlocked = lenormandBaseFunctionUnlocked,
    lenormandDcFunctionUnlocked = lenormandDcFunctionUnlocked,
    oracleDcFunctionUnlocked = oracleDcFunctionUnlocked
)

/**
 * 判断是否为 APP 内置资源（android_asset）的 URI。
 */
fun Uri.isAndroidAssetUri(): Boolean =
    scheme == ContentResolver.SCHEME_FILE && pathSegments.firstOrNull() == "android_asset"
