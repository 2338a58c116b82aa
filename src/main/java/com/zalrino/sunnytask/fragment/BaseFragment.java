/*
 * Base for the task fragments that gives View.OnClickListener an empty handler.
 */
package com.zalrino.sunnytask.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * The task modules' plain fragment: its views may send their clicks to it.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Ignores clicks; subclasses override it to react.
     */
    @Override
    public void onClick(View v) {
    }
}
