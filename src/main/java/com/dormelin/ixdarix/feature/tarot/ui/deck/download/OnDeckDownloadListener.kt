/*
 * Callback a host implements to learn that a deck download succeeded.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.download

interface OnDeckDownloadListener {
    fun onDeckDownloaded(customTag: String?)
}
