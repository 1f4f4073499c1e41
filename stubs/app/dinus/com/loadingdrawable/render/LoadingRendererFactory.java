/*
 * Stand-in for LoadingDrawable's renderer factory (app.dinus.com.loadingdrawable.render): renderer
 * id 1 is the turning arc; there is no other renderer here, so any other id throws.
 */
package app.dinus.com.loadingdrawable.render;

import android.content.Context;
import android.graphics.Color;

public class LoadingRendererFactory {
    public static LoadingRenderer createLoadingRenderer(Context context, int id) throws Exception {
        if (id != 1) throw new IllegalArgumentException("no loading renderer with id " + id);
        return new LoadingRenderer(3 * context.getResources().getDisplayMetrics().density, Color.GRAY);
    }
}
