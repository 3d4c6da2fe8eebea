/*
 * Reports one fixed lowercase channel name, through the ChannelProvider interface and through a
 * static accessor for callers without an instance.
 */
package com.dormelin.ixdarix.v7.provider

import com.dormelin.ixdarix.core.data.provider.ChannelProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ScChannelProvider @Inject constructor() : ChannelProvider {

    companion object {

        private val channelName = "honor".lowercase()

        @JvmStatic
        fun getChannel2(): String {
            return channelName
        }
    }

    override fun getChannel(): String {
        return channelName
    }
}
