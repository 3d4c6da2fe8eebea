// Stand-in for LoadingDrawable (app.dinus.com.loadingdrawable.render.circle.rotate.MaterialLoadingRenderer): a rotating arc in the given colours.
package app.dinus.com.loadingdrawable.render.circle.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.dinus.com.loadingdrawable.render.LoadingRenderer;

public class MaterialLoadingRenderer extends LoadingRenderer {
    private static final long TURN_MILLIS = 1333;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final int[] colors;

    private MaterialLoadingRenderer(Builder builder) {
        colors = builder.colors;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(builder.strokeWidth);
    }

    /** One turn per TURN_MILLIS; each turn takes the next colour. */
    @Override
    public void draw(Canvas canvas, int width, int height, long elapsedMillis) {
        float inset = paint.getStrokeWidth() / 2f;
        arcBounds.set(inset, inset, width - inset, height - inset);
        long turn = elapsedMillis / TURN_MILLIS;
        paint.setColor(colors[(int) (turn % colors.length)]);
        float start = 360f * (elapsedMillis % TURN_MILLIS) / TURN_MILLIS;
        // The sweep stays fixed at 270 degrees here, unlike LoadingDrawable's material renderer,
        // whose arc grows and shrinks as it turns.
        canvas.drawArc(arcBounds, start - 90f, 270f, false, paint);
    }

    public static class Builder {
        private int strokeWidth;
        private int[] colors = {Color.BLACK};

        public Builder(Context context) {
            strokeWidth = Math.round(3 * context.getResources().getDisplayMetrics().density);
        }

        public Builder setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder setColors(int[] colors) {
            if (colors != null && colors.length > 0) {
                this.colors = colors;
            }
            return this;
        }

        public MaterialLoadingRenderer build() {
            return new MaterialLoadingRenderer(this);
        }
    }
}
