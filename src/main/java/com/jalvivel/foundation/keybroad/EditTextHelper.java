package com.jalvivel.foundation.keybroad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvivel.foundation.R;
import com.obbedex.ft_logger.LogProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps text input usable in a full-screen game: the keyboard would cover the field being edited,
 * so a copy of it (layout ft_foundation_layout_edittext) is shown right above the keyboard, at the
 * height KeyboardHeightProvider measures, and what is typed there goes into the original field.
 * In "only listen" mode no copy is shown; the listener is just told when the keyboard opens and
 * closes. Also keeps the dialogs the React Native pages show above the activity.
 */
public class EditTextHelper {
    public static final String TAG = "EditTextHelper";

    private static Activity activity;
    private static KeyboardHeightProvider keyboardHeightProvider;
    private static boolean isInit;
    private static boolean isOnlyListenSoftInput;
    private static boolean isKeyboardShow;
    private static boolean isCopying;
    private static OnKeyboardListener onKeyboardListener;
    private static EditText originEditText;
    private static Dialog inputDialog;
    private static View llContainer;
    private static EditText etDialog;
    private static final List<Dialog> showDialogs = new ArrayList<>();

    static final KeyboardHeightObserver keyboardHeightObserver = new KeyboardHeightObserver() {
        @Override
        public void onKeyboardHeightChanged(KeyboardParams params) {
            LogProxy.d(TAG, "keyboard height = " + params.height);
            if (params.height > 0) {
                if (inputDialog != null && inputDialog.isShowing()) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) llContainer.getLayoutParams();
                    lp.bottomMargin = params.height;
                    llContainer.setLayoutParams(lp);
                    llContainer.setVisibility(View.VISIBLE);
                }
                if (!isKeyboardShow) {
                    isKeyboardShow = true;
                    if (onKeyboardListener != null) {
                        onKeyboardListener.onKeyboardShow(focusEditText());
                    }
                }
            } else if (isKeyboardShow) {
                // Only a keyboard that was open closes the copy: before it opens, heights of 0
                // are reported too.
                isKeyboardShow = false;
                dismissInputDialog();
                if (onKeyboardListener != null) {
                    onKeyboardListener.onKeyboardHide(focusEditText());
                }
            }
        }
    };

    public static void init(Activity activity) {
        start(activity, false);
    }

    public static void initOnlyListenSoftInput(Activity activity) {
        start(activity, true);
    }

    private static void start(Activity act, boolean onlyListenSoftInput) {
        release();
        activity = act;
        isOnlyListenSoftInput = onlyListenSoftInput;
        isInit = true;
        final KeyboardHeightProvider provider = new KeyboardHeightProvider(act);
        provider.setKeyboardHeightObserver(keyboardHeightObserver);
        keyboardHeightProvider = provider;
        // The popup needs the activity's window token, which exists once the views are attached.
        act.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (keyboardHeightProvider == provider) {
                    provider.start();
                }
            }
        });
    }

    public static void release() {
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.close();
            keyboardHeightProvider = null;
        }
        dismissInputDialog();
        inputDialog = null;
        activity = null;
        originEditText = null;
        onKeyboardListener = null;
        isInit = false;
        isOnlyListenSoftInput = false;
        isKeyboardShow = false;
    }

    public static boolean isInit() {
        return isInit;
    }

    public static boolean isIsOnlyListenSoftInput() {
        return isOnlyListenSoftInput;
    }

    public static void setOnKeyboardListener(OnKeyboardListener listener) {
        onKeyboardListener = listener;
    }

    public static void setOriginEditText(EditText editText) {
        originEditText = editText;
    }

    /** Shows the copy of the original field, focused, with the keyboard requested. */
    public static void showEditText() {
        if (!isInit || isOnlyListenSoftInput || originEditText == null || activity == null) {
            return;
        }
        if (inputDialog == null) {
            createInputDialog();
        }
        // Filled without writing back: the copy's changes here are not typed.
        isCopying = true;
        String text = originEditText.getText().toString();
        etDialog.setInputType(originEditText.getInputType());
        etDialog.setFilters(originEditText.getFilters());
        etDialog.setHint(originEditText.getHint());
        etDialog.setText(text);
        etDialog.setSelection(etDialog.length());
        isCopying = false;
        // Shown once the keyboard's height is known.
        llContainer.setVisibility(View.INVISIBLE);
        inputDialog.show();
        etDialog.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etDialog, InputMethodManager.SHOW_IMPLICIT);
    }

    private static void createInputDialog() {
        inputDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        inputDialog.setContentView(R.layout.ft_foundation_layout_edittext);
        inputDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The copy is placed by the measured keyboard height, so the window is not resized.
        inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        llContainer = inputDialog.findViewById(R.id.ll_container);
        etDialog = inputDialog.findViewById(R.id.et_dialog);
        etDialog.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        etDialog.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isCopying && originEditText != null && !s.toString().equals(originEditText.getText().toString())) {
                    originEditText.setText(s.toString());
                }
            }
        });
        etDialog.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                dismissInputDialog();
                return true;
            }
        });
        // A tap beside the field closes it, as a tap outside a keyboard's field would.
        ((View) llContainer.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissInputDialog();
            }
        });
    }

    private static void dismissInputDialog() {
        if (inputDialog != null && inputDialog.isShowing()) {
            InputMethodManager imm = (InputMethodManager) inputDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etDialog.getWindowToken(), 0);
            inputDialog.dismiss();
        }
    }

    private static EditText focusEditText() {
        if (!isOnlyListenSoftInput || activity == null) {
            return originEditText;
        }
        View focus = activity.getCurrentFocus();
        return focus instanceof EditText ? (EditText) focus : originEditText;
    }

    /** The dialogs shown above the activity, oldest first (a copy). */
    public static List<Dialog> getShowDialogs() {
        return new ArrayList<>(showDialogs);
    }

    public static void addShowDialog(Dialog dialog) {
        showDialogs.add(dialog);
    }

    public static void removeDialog(Dialog dialog) {
        showDialogs.remove(dialog);
    }
}
