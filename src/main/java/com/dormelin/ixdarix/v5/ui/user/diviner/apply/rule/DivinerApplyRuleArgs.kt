/*
 * Parcelable arguments for the rule screen: audit status, real-name status and the rule text.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply.rule

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DivinerApplyRuleArgs(
    val isAuditing: Boolean,
    val isRealNameAlready: Boolean,
    val divinerApplyRulesText: String
): Parcelable
