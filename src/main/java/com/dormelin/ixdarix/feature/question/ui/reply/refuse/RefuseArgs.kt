/*
 * Carries the refuse type, question id and a nullable answer id as a Parcelable payload.
 */
package com.dormelin.ixdarix.feature.question.ui.reply.refuse

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RefuseArgs(
    val refuseType: RefuseType,
    val questionId: String,
    val answerId: String?,
) : Parcelable
