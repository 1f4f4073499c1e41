/*
 * Stands in for React Native's Android library (no JS engine here): the EditText behind JS TextInput.
 */
package com.facebook.react.views.textinput;

import android.content.Context;
import android.widget.EditText;

public class ReactEditText extends EditText {
    public ReactEditText(Context context) {
        super(context);
    }
}
