/* Stand-in for LoadingDrawable's view (app.dinus.com.loadingdrawable.LoadingView): shows a renderer, running while the view is visible. */
package app.dinus.com.loadingdrawable;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.dinus.com.loadingdrawable.render.LoadingRenderer;

public class LoadingView extends ImageView {
    private LoadingRenderer renderer;

    public LoadingView(Context context) {
        super(context);
    }

    public void setLoadingRenderer(LoadingRenderer loadingRenderer) {
        if (renderer != null) renderer.stop();
        renderer = loadingRenderer;
        // The renderer itself is set as the image here, where the library wraps it in a
        // LoadingDrawable.
        setImageDrawable(loadingRenderer);
        if (isShown()) loadingRenderer.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (renderer != null) renderer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (renderer != null) renderer.stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (renderer == null) return;
        if (visibility == VISIBLE && isShown()) renderer.start();
        else renderer.stop();
    }
}
