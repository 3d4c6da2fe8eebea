/*
 * Serializable pair of a name and its annotation text, one list entry.
 */
package com.dormelin.ixdarix.core.model.dice

import kotlinx.serialization.Serializable

@Serializable
data class DiceAnnotation(
    val name: String,
    val annotation: String,
)
