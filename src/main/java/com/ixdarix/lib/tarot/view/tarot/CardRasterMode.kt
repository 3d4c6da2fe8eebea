/*
 * Lists the four raster modes a card can use, including NONE.
 */
package com.ixdarix.lib.tarot.view.tarot

enum class CardRasterMode {

    NONE,

    GRADIENT,

    FRAME,

    FRAME_START_FROM_MIDDLE;
}
