/*
 * Stacks a card face with a raster drawable drawn over it, keeping the raster reachable.
 */
package drawables

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

class RasterLayerDrawable(face: Drawable, val raster: Drawable) : LayerDrawable(arrayOf(face, raster))
