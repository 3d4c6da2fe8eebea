package com.dormelin.ixdarix.feature.tarot

/**
 * Declares an empty singleton object with no members or state.
 */
object TarotHelper {}
