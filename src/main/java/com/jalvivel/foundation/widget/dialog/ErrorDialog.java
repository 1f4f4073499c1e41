/*
 * Builds a dialog in code. Builder collects a message and an optional listener, and create() lays
 * out the text above an OK button, centred, with no title bar.
 */
package com.jalvivel.foundation.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with one button; the button closes the dialog and calls the negative listener.
 */
public class ErrorDialog extends Dialog {

    /**
     * Private, so dialogs are made only through Builder.
     */
    private ErrorDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence message;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public ErrorDialog create() {
            final ErrorDialog dialog = new ErrorDialog(context);
            // Must come before setContentView, because Android rejects window features requested
            // after content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView text = new TextView(context);
            // The message is read now, so later setMessage calls do not change this dialog; a null
            // message leaves the text empty.
            text.setText(message);
            layout.addView(text);
            Button sure = new Button(context);
            sure.setText(android.R.string.ok);
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before the listener runs, so the listener sees a closed dialog and
                    // can open another.
                    dialog.dismiss();
                    // negativeListener is read from the Builder at tap time, so a later
                    // setNegativeButton on the same Builder changes this dialog too.
                    if (negativeListener != null) {
                        // Reported as BUTTON_NEGATIVE even though it is the only button, labelled
                        // OK.
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            layout.addView(sure);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
