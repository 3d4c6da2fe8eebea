// Stand-in for LoadingDrawable (app.dinus.com.loadingdrawable.LoadingView): a view that spins its renderer while shown.
package app.dinus.com.loadingdrawable;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import app.dinus.com.loadingdrawable.render.LoadingRenderer;

public class LoadingView extends View {
    private LoadingRenderer renderer;
    private long startTime = SystemClock.uptimeMillis();

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingRenderer(LoadingRenderer renderer) {
        this.renderer = renderer;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer == null) {
            return;
        }
        renderer.draw(canvas, getWidth(), getHeight(), SystemClock.uptimeMillis() - startTime);
        // Keeps spinning for as long as the view is shown.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
