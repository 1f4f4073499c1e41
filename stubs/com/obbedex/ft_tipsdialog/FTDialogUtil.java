/*
 * Stand-in for the maker's tips-dialog library (com.obbedex.ft_tipsdialog.FTDialogUtil): inflates
 * a layout into an FtExtendDialog and hands the view to the caller to bind; the caller records
 * whether its dialog is showing (setShow).
 */
package com.obbedex.ft_tipsdialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

public class FTDialogUtil {
    public interface ViewBinder {
        void bind(View view);
    }

    private static final FTDialogUtil INSTANCE = new FTDialogUtil();
    private volatile boolean show;

    public static FTDialogUtil getInstance() {
        return INSTANCE;
    }

    public FtExtendDialog initDialog(Activity activity, int layoutId, ViewBinder binder,
                                     DialogInterface.OnDismissListener onDismiss) {
        View view = activity.getLayoutInflater().inflate(layoutId, null);
        if (binder != null) binder.bind(view);
        FtExtendDialog dialog = new FtExtendDialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(onDismiss);
        return dialog;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
