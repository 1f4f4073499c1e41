/*
 * Stand-in for LoadingDrawable's renderer (app.dinus.com.loadingdrawable.render): a drawable that,
 * while running, draws an arc turning once a second around the centre of its bounds.
 */
package app.dinus.com.loadingdrawable.render;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Here the renderer is a concrete Drawable; the library's LoadingRenderer is abstract, built from
 * a Context and drawn through a LoadingDrawable.
 */
public class LoadingRenderer extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private long startTime = -1;

    public LoadingRenderer(float strokeWidth, int color) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        arc.set(getBounds());
        arc.inset(inset, inset);
        float angle = startTime < 0 ? 0 : (SystemClock.uptimeMillis() - startTime) % 1000 * 0.36f;
        canvas.drawArc(arc, angle - 90, 270, false, paint);
        if (isRunning()) invalidateSelf();
    }

    @Override
    public void start() {
        startTime = SystemClock.uptimeMillis();
        invalidateSelf();
    }

    @Override
    public void stop() {
        startTime = -1;
    }

    @Override
    public boolean isRunning() {
        return startTime >= 0;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
