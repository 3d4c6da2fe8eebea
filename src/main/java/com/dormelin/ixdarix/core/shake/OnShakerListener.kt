/*
 * Defines the callback that Shaker calls for each accelerometer sample that crosses its shake
 * threshold.
 */
package com.dormelin.ixdarix.core.shake

interface OnShakerListener {
    fun onShake()
}
