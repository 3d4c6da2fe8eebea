/*
 * Fixed screen state for the rule page; the args constructor lets Mavericks seed it directly from
 * the fragment's DivinerApplyRuleArgs.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply.rule

import com.airbnb.mvrx.MavericksState

data class DivinerApplyRuleUiState(
    val isAuditing: Boolean,
    val isRealNameAlready: Boolean,
    val divinerApplyRulesText: String,
) : MavericksState {

    constructor(args: DivinerApplyRuleArgs) : this(
        isAuditing = args.isAuditing,
        isRealNameAlready = args.isRealNameAlready,
        divinerApplyRulesText = args.divinerApplyRulesText
    )
}
