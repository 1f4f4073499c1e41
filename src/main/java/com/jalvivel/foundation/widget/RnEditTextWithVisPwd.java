/*
 * A horizontal layout that builds its own EditText and ImageView in code and starts the field
 * masked. The image has no drawable until setImageView is called or the first tap sets one.
 * Tapping it flips the mask and swaps the image to match.
 */
package com.jalvivel.foundation.widget;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvivel.foundation.R;

/**
 * A password field with an eye image after it: a tap on the image shows or hides the text.
 */
public class RnEditTextWithVisPwd extends LinearLayout {
    private final EditText edit;
    private final ImageView imageView;

    public RnEditTextWithVisPwd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        edit = new EditText(context);
        edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Width 0 with weight 1 lets the field take all the space the image leaves.
        addView(edit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePassword();
            }
        });
    }

    private void togglePassword() {
        // The state is read from the current transformation method, not from a flag. If a caller
        // sets any other method through getEdit, the next tap masks the text.
        if (edit.getTransformationMethod() instanceof PasswordTransformationMethod) {
            edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.ft_foundation_sdk_show_pwd);
        } else {
            edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.ft_foundation_sdk_hide_pwd);
        }
        // Keeps the cursor at the end of the text after the swap.
        edit.setSelection(edit.getText().length());
    }

    public EditText getEdit() {
        return edit;
    }

    public void setImageView(int resId) {
        // This icon stays only until the next tap replaces it.
        imageView.setImageResource(resId);
    }

    public void setEditText(String text) {
        edit.setText(text);
    }
}
