/*
 * Models a user's shake-shuffle, shuffle-sound, counter and reversal preferences as one sealed
 * type with a variant per deck kind. A `when` over it must therefore cover Tarot, Lenormand and
 * Oracle.
 */
package com.dormelin.ixdarix.core.domain.model

sealed interface UserTarotFunctionPreferenceState {
    val shakeShuffleEnabled: Boolean
    val shuffleSoundEffectEnabled: Boolean
    val counterEnabled: Boolean
    val reversedEnabled: Boolean

    /**
     * Only this variant has onlyUseMajorArcanaEnabled, so code that holds the sealed interface
     * sees just the four shared flags.
     */
    data class Tarot(
        override val shakeShuffleEnabled: Boolean,
        override val shuffleSoundEffectEnabled: Boolean,
        override val counterEnabled: Boolean,
        override val reversedEnabled: Boolean,
        val onlyUseMajorArcanaEnabled: Boolean
    ) : UserTarotFunctionPreferenceState

    data class Lenormand(
        override val shakeShuffleEnabled: Boolean,
        override val shuffleSoundEffectEnabled: Boolean,
        override val counterEnabled: Boolean,
        override val reversedEnabled: Boolean
    ) : UserTarotFunctionPreferenceState

    data class Oracle(
        override val shakeShuffleEnabled: Boolean,
        override val shuffleSoundEffectEnabled: Boolean,
        override val counterEnabled: Boolean,
        override val reversedEnabled: Boolean
    ) : UserTarotFunctionPreferenceState
}
