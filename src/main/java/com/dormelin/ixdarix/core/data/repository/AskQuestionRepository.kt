package com.dormelin.ixdarix.core.data.repository

import com.dormelin.ixdarix.core.data.model.None
import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.core.model.question.QuestionCategory
import java.io.File
import kotlinx.coroutines.flow.Flow

/**
 * Posts a question (a divination record with its picture) for a user.
 */
interface AskQuestionRepository {
    fun askQuestion(userId: String, category: QuestionCategory, title: String, content: String, catCoinPrice: Int, isAnonymous: Boolean, image: File, deckId: String): Flow<Response<None>>
}
