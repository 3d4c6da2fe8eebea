package com.dormelin.ixdarix.core.data.repository

import com.dormelin.ixdarix.core.model.question.QuestionCategory
import java.io.File

/**
 * Posts a question. The image and video token may be null.
 */
interface AskQuestionRepository {
    suspend fun askQuestion(content: String, category: QuestionCategory, title: String, displayName: String, catCoinPrice: Int, viewById: Boolean, image: File?, videoToken: String?): Result<Unit>
}
