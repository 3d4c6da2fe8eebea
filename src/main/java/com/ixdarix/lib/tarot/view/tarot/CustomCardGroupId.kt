/*
 * Builds a card group id from any string; two ids are equal when their strings match.
 */
package com.ixdarix.lib.tarot.view.tarot

data class CustomCardGroupId(override val id: String) : CardGroupId
