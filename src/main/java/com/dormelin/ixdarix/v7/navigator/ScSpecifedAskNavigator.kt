/*
 * Builds a Navigator that opens AskQuestionActivity for a given diviner. Besides the locally
 * sourced TarotResult, question_type and card back skin id, it converts the core Diviner into the
 * v3 User and Augur models and sets ask_question_type to 1. The User is filled positionally from
 * the diviner's id and price fields, and the Augur that wraps it is put as a parcelable extra
 * under "augur".
 */
package com.dormelin.ixdarix.v7.navigator

import android.net.Uri
import com.dormelin.ixdarix.core.model.data.DataSource
import com.dormelin.ixdarix.core.model.question.TarotResult
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.model.user.Diviner
import com.dormelin.ixdarix.core.navigation.Navigator
import com.dormelin.ixdarix.core.navigation.navigator.SpecifedAskNavigator
import com.dormelin.ixdarix.v3.data.Augur
import com.dormelin.ixdarix.v3.data.User
import com.dormelin.ixdarix.v3.ui.question.ask.AskQuestionActivity
import java.io.File
import javax.inject.Singleton
import javax.inject.Inject

@Singleton
internal class ScSpecifedAskNavigator @Inject constructor() : SpecifedAskNavigator() {
    override val targetActivityClass: Class<*> = AskQuestionActivity::class.java

    override fun buildSpecifedAskNavigator(
        tarotType: TarotType,
        diviner: Diviner,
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
            // Takes twenty-three positional arguments: the id, one astro dice price, five tarot
            // prices, six lenormand prices, five single astrolabe prices and five double astrolabe
            // prices. They must stay in User's constructor order, since swapping two prices of the
            // same type would still compile and put each value in the other's slot.
            val user = User(
                diviner.id,
                diviner.astroDicePrice,
                diviner.tarot1With3CardsPrice,
                diviner.tarot4With5CardsPrice,
                diviner.tarot6With7CardsPrice,
                diviner.tarot8With9CardsPrice,
                diviner.tarot9MoreThanCardsPrice,
                diviner.lenormand1With3CardsPrice,
                diviner.lenormand4With5CardsPrice,
                diviner.lenormand6With7CardsPrice,
                diviner.lenormand8With9CardsPrice,
                diviner.lenormand9With12CardsPrice,
                diviner.lenormand12MoreThanCardsPrice,
                diviner.astrolabeSingle1QuestionsPrice,
                diviner.astrolabeSingle2QuestionsPrice,
                diviner.astrolabeSingle3QuestionsPrice,
                diviner.astrolabeSingle4QuestionsPrice,
                diviner.astrolabeSingle5QuestionsPrice,
                diviner.astrolabeDouble1QuestionsPrice,
                diviner.astrolabeDouble2QuestionsPrice,
                diviner.astrolabeDouble3QuestionsPrice,
                diviner.astrolabeDouble4QuestionsPrice,
                diviner.astrolabeDouble5QuestionsPrice
            )
            val augur = Augur(user)
            // The question_type codes match ScRandomAskNavigator, with TAROT as 2 and LENORMAND as
            // 4, so both launches of AskQuestionActivity agree on them.
            putInt(
                "question_type",
                when (tarotType) {
                    TarotType.TAROT -> 2
                    TarotType.LENORMAND -> 4
                    TarotType.ORACLE -> TODO()
                }
            )
            putInt("ask_question_type", 1)
            putParcelable("tarot_result", result)
            putParcelable("augur", augur)
            // As in the other ask navigators, a non-numeric cardBackSkinId makes toLong throw
            // NumberFormatException.
            putLong("skin_id", cardBackSkinId.toLong())
        }
    }
}
