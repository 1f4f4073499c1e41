/*
 * Stand-in for the maker's tips-dialog library (com.obbedex.ft_tipsdialog.TipsDialogUtil): a
 * two-button AlertDialog. The first button text calls ChoiceButton.negativeChoice(), the second
 * (left out when empty) postiveChoice(); the ChoiceButton set last is the one called. A dialog
 * with a tag is not shown again while one with the same tag is showing.
 */
package com.obbedex.ft_tipsdialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class TipsDialogUtil {
    public interface ChoiceButton {
        void postiveChoice();

        void negativeChoice();
    }

    private static final TipsDialogUtil INSTANCE = new TipsDialogUtil();
    private final Map<String, Dialog> tagged = new HashMap<>();
    private ChoiceButton choiceButton;

    public static TipsDialogUtil getInstance() {
        return INSTANCE;
    }

    public void setChoiceButton(ChoiceButton choiceButton) {
        this.choiceButton = choiceButton;
    }

    public void showBaseDialog(Context context, CharSequence title, CharSequence message,
                               CharSequence negativeText, CharSequence positiveText) {
        showBaseDialog(context, title, message, negativeText, positiveText, null, true);
    }

    public void showBaseDialog(Context context, CharSequence title, CharSequence message,
                               CharSequence negativeText, CharSequence positiveText,
                               final String tag, boolean cancelable) {
        Dialog old = tag == null ? null : tagged.get(tag);
        if (old != null && old.isShowing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton(negativeText, (d, w) -> {
                    if (choiceButton != null) choiceButton.negativeChoice();
                });
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, (d, w) -> {
                if (choiceButton != null) choiceButton.postiveChoice();
            });
        }
        AlertDialog dialog = builder.create();
        if (tag != null) tagged.put(tag, dialog);
        dialog.show();
    }
}
