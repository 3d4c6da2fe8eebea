package com.dormelin.ixdarix.feature.tarot.ui.function.unlock

import android.os.Parcelable
import com.dormelin.ixdarix.core.model.tarot.TarotFunction
import kotlinx.parcelize.Parcelize

/**
 * Arguments required to show the tarot function unlock dialog.
 *
 * @property tarotFunction Function to unlock.
 */
@Parcelize
data class FunctionUnlockArgs(val tarotFunction: TarotFunction) : Parcelable
