/*
 * Keeps a clear button at the end of a text field. The button is visible only while the field has
 * focus and holds text, and tapping it empties the field. Focus changes and text changes both
 * check this rule again, and the button starts hidden.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.king.sysclearning.R;

/**
 * A name input with a clear button at its end, shown while it has focus and text.
 */
public class PersonInfoNameClearEditText extends EditText implements TextWatcher {

    private final Drawable clear;

    public PersonInfoNameClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = ContextCompat.getDrawable(context, R.drawable.person_edit_clear);
        // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set to
        // its own size once here; without this the button would not show.
        clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        addTextChangedListener(this);
        showClear(false);
    }

    private void showClear(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the end slot, index 2, changes; the start, top and bottom drawables set elsewhere
        // are kept.
        setCompoundDrawables(drawables[0], drawables[1], show ? clear : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocused) {
        super.onFocusChanged(focused, direction, previouslyFocused);
        showClear(focused && length() > 0);
    }

    /**
     * The hit zone is the total right padding, which includes the button's width. For example,
     * with a width of 300 and a total right padding of 60, lifting a finger at x 240 or more
     * clears the text, but only while the button is shown.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // a tap on the clear button empties the input
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // Clearing the text calls onTextChanged, which hides the button again.
            setText("");
            // Consumes the lift so the base class does not also act on it.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The same check runs on focus change, so the button also disappears when the text becomes
        // empty.
        showClear(hasFocus() && s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
