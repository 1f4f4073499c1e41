/*
 * Callback for each keyboard measurement; EditTextHelper's observer treats a height of 0 as the
 * keyboard being closed.
 */
package com.jalvivel.foundation.keybroad;

public interface KeyboardHeightObserver {
    void onKeyboardHeightChanged(KeyboardParams params);
}
