/*
 * Builds a Navigator that opens AskQuestionActivity with four extras: a locally sourced
 * TarotResult, a question_type chosen by tarot type, an ask_question_type of 3, and the card back
 * skin id.
 */
package com.dormelin.ixdarix.v7.navigator

import android.net.Uri
import com.dormelin.ixdarix.core.model.data.DataSource
import com.dormelin.ixdarix.core.model.question.TarotResult
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.navigation.Navigator
import com.dormelin.ixdarix.core.navigation.navigator.RandomAskNavigator
import com.dormelin.ixdarix.v3.ui.question.ask.AskQuestionActivity
import java.io.File
import javax.inject.Singleton
import javax.inject.Inject

@Singleton
internal class ScRandomAskNavigator @Inject constructor() : RandomAskNavigator() {
    override val targetActivityClass: Class<*> = AskQuestionActivity::class.java

    override fun buildRandomAskNavigator(
        tarotType: TarotType,
        spreadId: String,
        spreadName: String,
        cardBackSkinId: String,
        cardCount: Int,
        screenshotFile: File
    ): Navigator {
        return buildNavigator {
            val result = TarotResult(
                dataSource = DataSource.LOCAL,
                spreadId = spreadId,
                spreadName = spreadName,
                cardCount = cardCount,
                screenshotUri = Uri.fromFile(screenshotFile)
            )
            putInt(
                "question_type",
                when (tarotType) {
                    TarotType.TAROT -> 2
                    TarotType.LENORMAND -> 4
                    TarotType.ORACLE -> TODO()
                }
            )
            // ScSpecifedAskNavigator opens the same activity but writes 1 here and also adds an
            // augur extra. These are the only differences in what the two navigators put.
            putInt("ask_question_type", 3)
            putParcelable("tarot_result", result)
            // toLong throws NumberFormatException for a non-numeric skin id, so callers must pass
            // a decimal string.
            putLong("skin_id", cardBackSkinId.toLong())
        }
    }
}
