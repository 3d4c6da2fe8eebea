/*
 * Holds a question and an ownership flag as a list entry of item type 7 that can be sent through a
 * Parcel, read back in the same field order that writeToParcel writes.
 */
package com.dormelin.ixdarix.v3.ui.question.question

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dormelin.ixdarix.v3.data.Question

data class QuestionRefusalInfo(
    val question: Question,
    val isMyQuestion: Boolean,
) : Parcelable, MultiItemEntity {

    constructor(parcel: Parcel) : this(
        question = parcel.readParcelable(Question::class.java.classLoader)!!,
        isMyQuestion = parcel.readByte() != 0.toByte(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(question, flags)
        // Written as one byte; the reader treats any nonzero byte as true.
        parcel.writeByte(if (isMyQuestion) 1 else 0)
    }

    override fun describeContents(): Int = 0

    // 列表中该条目的类型
    override fun getItemType(): Int = 7

    companion object CREATOR : Parcelable.Creator<QuestionRefusalInfo> {
        override fun createFromParcel(parcel: Parcel): QuestionRefusalInfo {
            return QuestionRefusalInfo(parcel)
        }

        override fun newArray(size: Int): Array<QuestionRefusalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
