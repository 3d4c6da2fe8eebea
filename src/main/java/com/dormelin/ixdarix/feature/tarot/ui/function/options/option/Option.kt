/*
 * Plain enum with no data or behaviour: users can only compare the values or use their names and
 * declaration order.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.options.option

/**
 * What a row of the function options list sets: a table preference, a deck's own option
 * (CUSTOM_BASE for the free ones, CUSTOM_DC for those that need the DC function), or nothing.
 */
enum class Option {
    NONE,
    SHAKE_SHUFFLE,
    SHUFFLE_SOUND_EFFECT,
    COUNTER,
    TAROT_ONLY_USE_MAJOR_ARCANA,
    ONLY_USE_UPRIGHT,
    CUSTOM_BASE,
    CUSTOM_DC,
}
