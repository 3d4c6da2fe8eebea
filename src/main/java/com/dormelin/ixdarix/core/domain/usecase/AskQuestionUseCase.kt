/*
 * Sends a question to the repository along with the current user's id from the account provider,
 * and wraps the repository's result with asDataState.
 */
package com.dormelin.ixdarix.core.domain.usecase

import com.dormelin.ixdarix.core.data.asDataState
import com.dormelin.ixdarix.core.data.provider.AccountProvider
import com.dormelin.ixdarix.core.data.repository.AskQuestionRepository
import com.dormelin.ixdarix.core.model.question.QuestionCategory
import java.io.File

class AskQuestionUseCase(
    private val accountProvider: AccountProvider,
    private val askQuestionRepository: AskQuestionRepository,
) {
    /**
     * Passes every argument through unchanged and in the same order. The user id comes first and
     * is read from accountProvider on each call.
     */
    suspend fun saveTarotRecord(
        category: QuestionCategory,
        title: String,
        content: String,
        catCoins: Int,
        isAnonymous: Boolean,
        file: File,
        deckId: String
    ) = askQuestionRepository.askQuestion(
        accountProvider.getUserId(),
        category,
        title,
        content,
        catCoins,
        isAnonymous,
        file,
        deckId
    ).asDataState()
}
