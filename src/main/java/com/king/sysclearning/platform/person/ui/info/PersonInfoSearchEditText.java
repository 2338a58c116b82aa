/*
 * A search box that reports each edit and the keyboard's search action to a single
 * OnSearchClickListener. With no listener both events are dropped, and the search action falls
 * back to the default editor handling.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * A search box: tells its listener each text change and the keyboard's search key.
 */
public class PersonInfoSearchEditText extends EditText {

    /**
     * Holds at most one listener; a new call replaces it, and null turns both callbacks off.
     */
    private OnSearchClickListener listener;

    public PersonInfoSearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Single-line mode makes the keyboard offer the search action instead of inserting a new
        // line.
        setSingleLine(true);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including a programmatic setText, so the listener sees
                // every change.
                if (listener != null) {
                    listener.afterTextChanged(s);
                }
            }
        });
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH && listener != null) {
                    listener.onSearchClick(v);
                    // Returning true marks the search action as handled, so the default editor
                    // action does not also run.
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.listener = listener;
    }

    public interface OnSearchClickListener {
        void onSearchClick(android.view.View v);

        void afterTextChanged(Editable s);
    }
}
