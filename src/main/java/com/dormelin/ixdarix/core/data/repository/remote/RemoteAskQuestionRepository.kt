/*
 * askQuestion returns a flow that, when collected, uploads the image through the OSS repository,
 * then posts the record form with the returned URL and the auth headers.
 */
package com.dormelin.ixdarix.core.data.repository.remote

import com.dormelin.ixdarix.core.data.api.AskQuestionApi
import com.dormelin.ixdarix.core.data.model.None
import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.core.data.provider.AuthProvider
import com.dormelin.ixdarix.core.data.repository.AskQuestionRepository
import com.dormelin.ixdarix.core.model.oss.UploadType
import com.dormelin.ixdarix.core.model.question.QuestionCategory
import com.dormelin.ixdarix.core.model.serializedName
import com.dormelin.ixdarix.core.network.formBody
import com.dormelin.ixdarix.core.network.networkFlow
import java.io.File
import kotlinx.coroutines.flow.Flow

/**
 * Saves a divination record (`index/record/save`): the picture goes up first, then the record
 * with the picture's URL.
 */
class RemoteAskQuestionRepository(
    private val authProvider: AuthProvider,
    private val askQuestionApi: AskQuestionApi,
    private val remoteOssRepository: RemoteOssRepository,
) : AskQuestionRepository {
    override fun askQuestion(
        userId: String,
        category: QuestionCategory,
        title: String,
        content: String,
        catCoinPrice: Int,
        isAnonymous: Boolean,
        image: File,
        deckId: String,
    ): Flow<Response<None>> = networkFlow {
        // The upload must finish first, since its URL goes into the form; if it throws, the record
        // is never posted.
        val imageUrl = remoteOssRepository.upload(UploadType.Image, image)
        askQuestionApi.saveRecord(
            headers = authProvider.getAuthParams(),
            body = formBody {
                add("uid", userId)
                // The category is sent by its serial name from the QuestionCategory serializer.
                add("q_type", category.serializedName(QuestionCategory.serializer()))
                // The title goes under "content" and the content under "results".
                add("content", title)
                add("results", content)
                add("price", catCoinPrice.toString())
                // Anonymity goes as "1" or "0"; the cat-coin price as decimal text, so 30 becomes
                // "30".
                add("anonymous", if (isAnonymous) "1" else "0")
                add("imgurl", imageUrl)
                add("skin_id", deckId)
            }
        )
    }
}
