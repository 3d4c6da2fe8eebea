/*
 * Declares an empty singleton object with no members or state.
 */
package com.dormelin.ixdarix.v6.ui.tarot

object SpreadMapping
