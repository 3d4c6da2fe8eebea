/*
 * Card data: name and face URI are required; reversed, raster face and tag are optional.
 */
package com.ixdarix.lib.tarot.view.tarot

import android.net.Uri

data class Card(val name: String,
                val faceUri: Uri,
                val reversed: Boolean = false,
                val rasterFaceUri: Uri? = null,
                val tag: Any? = null)
