/*
 * Supplies the channel string through one abstract getter.
 */
package com.dormelin.ixdarix.core.data.provider

interface ChannelProvider {
    fun getChannel(): String
}
