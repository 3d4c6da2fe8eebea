package com.dormelin.ixdarix.core.data.provider

/**
 * Reports whether teenager mode is on.
 */
interface TeenagerModeProvider {
    fun isTeenagerMode(): Boolean
}
