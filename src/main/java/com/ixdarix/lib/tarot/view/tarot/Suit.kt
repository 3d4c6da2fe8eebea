package com.ixdarix.lib.tarot.view.tarot

/**
 * Marker for a deck's suit families (TarotSuit, LenormandSuit, OracleSuit); each suit class holds
 * its card names as constants.
 */
interface Suit
