/*
 * Mode chosen for the refuse screen: three constants refuse something, and VIEW_REFUSE only shows
 * the reasons.
 */
package com.dormelin.ixdarix.feature.question.ui.reply.refuse

/**
 * What the refuse screen does: refuse to answer a question, refuse a supplement, refuse an answer
 * request, or only view the reasons a question was refused.
 */
enum class RefuseType {
    REFUSE_ANSWER,
    REFUSE_SUPPLEMENT,
    REFUSE_REQUEST,
    VIEW_REFUSE,
}
