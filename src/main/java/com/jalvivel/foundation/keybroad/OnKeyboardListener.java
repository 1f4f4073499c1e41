package com.jalvivel.foundation.keybroad;

import android.widget.EditText;

/**
 * Told when the soft keyboard opens or closes, with the field being edited (may be null).
 */
public interface OnKeyboardListener {
    void onKeyboardShow(EditText focusEditText);

    void onKeyboardHide(EditText focusEditText);
}
