/*
 * Mavericks state holding the three argument fields plus async results for the row list and the
 * refuse action, both starting Uninitialized.
 */
package com.dormelin.ixdarix.feature.question.ui.reply.refuse

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class RefuseUiState(
    val refuseType: RefuseType,
    val questionId: String,
    val answerId: String?,
    val refuseDataItems: Async<List<RefuseDataItem>> = Uninitialized,
    val refuseState: Async<Unit> = Uninitialized,
) : MavericksState {

    /**
     * Builds the initial state from the screen's arguments and leaves both async fields at their
     * defaults.
     */
    constructor(args: RefuseArgs) : this(args.refuseType, args.questionId, args.answerId)
}
