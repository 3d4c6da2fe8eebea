/*
 * Contract for objects that take an integer raster frame value.
 */
package com.ixdarix.lib.tarot.view

interface ICardRasterFrame {
    fun setRasterFrame(frame: Int)
}
