/*
 * Builds a Navigator that opens FollowListActivity with three extras: a locally sourced
 * TarotResult for the finished spread, a list category code chosen by tarot type, and the card
 * back skin id. All extras are written inside the buildNavigator block under fixed string keys.
 */
package com.dormelin.ixdarix.v7.navigator

import android.net.Uri
import com.dormelin.ixdarix.core.model.data.DataSource
import com.dormelin.ixdarix.core.model.question.TarotResult
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.navigation.Navigator
import com.dormelin.ixdarix.core.navigation.navigator.FollowingAskNavigator
import com.dormelin.ixdarix.v3.ui.augur.list.follow.FollowListActivity
import java.io.File
import javax.inject.Singleton
import javax.inject.Inject

@Singleton
internal class ScFollowingAskNavigator @Inject constructor() : FollowingAskNavigator() {
    override val targetActivityClass: Class<*> = FollowListActivity::class.java

    override fun buildFollowingAskNavigator(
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
            // Uses the key question_list_category, unlike the question_type key of the other ask
            // navigators. TAROT yields 2 and LENORMAND yields 4.
            putInt(
                "question_list_category",
                when (tarotType) {
                    TarotType.TAROT -> 2
                    TarotType.LENORMAND -> 4
                    TarotType.ORACLE -> TODO()
                }
            )
            putParcelable("tarot_result", result)
            putLong("skin_id", cardBackSkinId.toLong())
        }
    }
}
