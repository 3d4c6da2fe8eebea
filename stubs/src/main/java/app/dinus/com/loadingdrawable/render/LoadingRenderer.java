// Stand-in for LoadingDrawable (app.dinus.com.loadingdrawable.render.LoadingRenderer): draws one frame of a loading animation.
package app.dinus.com.loadingdrawable.render;

import android.graphics.Canvas;

public abstract class LoadingRenderer {
    /** Draws the frame at elapsedMillis since the animation started into a width x height area. */
    public abstract void draw(Canvas canvas, int width, int height, long elapsedMillis);
}
