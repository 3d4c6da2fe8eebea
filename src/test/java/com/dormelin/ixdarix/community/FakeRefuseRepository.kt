package com.dormelin.ixdarix.community

import com.dormelin.ixdarix.core.data.model.None
import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.core.data.repository.QuestionReplyRefuseRepository
import com.dormelin.ixdarix.core.model.question.reply.refuse.RefuseItem
import com.dormelin.ixdarix.core.model.question.reply.refuse.RefuseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** Records each refusal it is sent and answers with [reply]. */
class FakeRefuseRepository(private val reply: Response<None> = Response("200", None())) :
    QuestionReplyRefuseRepository {
    val calls = mutableListOf<String>()
    override fun observeRefuseReasons(): Flow<Response<List<RefuseItem>>> =
        flowOf(Response("200", listOf(RefuseItem("1", "answer reason"))))
    override fun getRefuseReasons(): Flow<Response<List<RefuseItem>>> =
        flowOf(Response("200", listOf(RefuseItem("2", "supplement reason"))))
    override fun getReplyRefuse(questionId: String, refuseItemId: String): Flow<Response<None>> {
        calls += "request $questionId $refuseItemId"; return flowOf(reply)
    }
    override fun refuseReply(questionId: String, answerId: String, refuseItemId: String): Flow<Response<None>> {
        calls += "answer $questionId $answerId $refuseItemId"; return flowOf(reply)
    }
    override fun submitRefuse(questionId: String, supplementId: String, refuseItemId: String): Flow<Response<None>> {
        calls += "supplement $questionId $supplementId $refuseItemId"; return flowOf(reply)
    }
    override fun getRefuseDetail(questionId: String): Flow<Response<List<RefuseResult>>> =
        flowOf(Response("200", listOf(RefuseResult("too vague", "3"))))
}
