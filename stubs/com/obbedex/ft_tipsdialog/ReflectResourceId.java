/* Stand-in for the maker's tips-dialog library (com.obbedex.ft_tipsdialog.ReflectResourceId): resource ids looked up by name. */
package com.obbedex.ft_tipsdialog;

import android.content.Context;

public class ReflectResourceId {
    /** The id of the colour resource named name in the app's package, 0 if there is none. */
    public static int getColorId(Context context, String name) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }
}
