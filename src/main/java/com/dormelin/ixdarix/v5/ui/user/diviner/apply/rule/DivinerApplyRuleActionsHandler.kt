/*
 * Callbacks for the rule screen's two choices: real-name verification only, or agreeing.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply.rule

import android.view.View

interface DivinerApplyRuleActionsHandler {

    /**
     * 仅实名认证
     */
    fun onOnlyRealName(view: View)

    /**
     * 我同意
     */
    fun onAgreeApply(view: View)

}
