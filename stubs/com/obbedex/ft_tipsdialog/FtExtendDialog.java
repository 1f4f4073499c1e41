/* Stand-in for the maker's tips-dialog library (com.obbedex.ft_tipsdialog.FtExtendDialog): a Dialog showing a layout. */
package com.obbedex.ft_tipsdialog;

import android.app.Dialog;
import android.content.Context;

public class FtExtendDialog extends Dialog {
    public FtExtendDialog(Context context) {
        super(context);
    }
}
