/*
 * Builds a Navigator that opens OfficialRecommendListActivity with three extras: a locally sourced
 * TarotResult, a question_type code chosen by tarot type, and the card back skin id as a long.
 */
package com.dormelin.ixdarix.v7.navigator

import android.net.Uri
import com.dormelin.ixdarix.core.model.data.DataSource
import com.dormelin.ixdarix.core.model.question.TarotResult
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.navigation.Navigator
import com.dormelin.ixdarix.core.navigation.navigator.OfficialRecommendAskNavigator
import com.dormelin.ixdarix.v3.ui.augur.list.recommend.official.OfficialRecommendListActivity
import java.io.File
import javax.inject.Singleton
import javax.inject.Inject

@Singleton
internal class ScOfficialRecommendAskNavigator @Inject constructor() :
    OfficialRecommendAskNavigator() {
    override val targetActivityClass: Class<*> = OfficialRecommendListActivity::class.java

    override fun buildOfficialRecommendAskNavigator(
        tarotType: TarotType,
        spreadId: String,
        spreadName: String,
        cardBackSkinId: String,
        cardCount: Int,
        screenshotFile: File,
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
            putParcelable("tarot_result", result)
            // cardBackSkinId must parse as a Long. For example, "12" becomes 12L, while a
            // non-numeric id makes toLong throw NumberFormatException.
            putLong("skin_id", cardBackSkinId.toLong())
        }
    }
}
