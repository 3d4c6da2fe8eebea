/*
 * A position with default rotation, group and hint. While advancing the click queue,
 * moveNextClickPosition skips every StarPosition that comes to the front.
 */
package com.ixdarix.lib.tarot.view.tarot

data class StarPosition(
    override val x: Float,
    override val y: Float,
    override val rotation: Float = 0f,
    override val cardGroupId: CardGroupId = CardGroupId.AllCards,
    override val hint: String? = null,
) : IPosition
