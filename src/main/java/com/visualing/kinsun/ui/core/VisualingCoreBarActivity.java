/*
 * Activity base with a toolbar: it uses a frame layout that holds a toolbar view. In
 * onFrameCreated, before the user layout goes in, it asks geteUiToolbarSupport for a toolbar,
 * inflates that toolbar's layout into the view, initialises it and gives it the page title. Later
 * title changes reach the toolbar through onTitleChanged.
 */
package com.visualing.kinsun.ui.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.visualing.kinsun.ui.core.support.VisualingCoreUiToolbarSupport;
import com.visualing.zalrino.ui.core.R;

/**
 * A page with a toolbar: back button and title by default, or the page's own toolbar
 * from {@link #geteUiToolbarSupport(VisualingCoreActivityDefiner)}.
 */
public abstract class VisualingCoreBarActivity extends VisualingCoreActivity {

    private VisualingCoreUiToolbarSupport toolbarSupport;

    @Override
    protected int getFrameLayoutId() {
        return R.layout.core_base_activity;
    }

    @Override
    protected void onFrameCreated() {
        ViewGroup toolbar = (ViewGroup) findViewById(R.id.core_base_toolbar);
        // The toolbar background follows the theme colour resource.
        toolbar.setBackgroundResource(getColorThemeId());
        toolbarSupport = geteUiToolbarSupport(this);
        LayoutInflater.from(this).inflate(toolbarSupport.getLayoutResource(), toolbar, true);
        // init must come before setTitle, since the default toolbar finds its title view in init.
        toolbarSupport.init(toolbar);
        toolbarSupport.setTitle(getTitle());
    }

    /**
     * 自定义工具栏，默认为返回键加标题
     */
    public VisualingCoreUiToolbarSupport geteUiToolbarSupport(VisualingCoreActivityDefiner definer) {
        // Called with the page itself as definer; override to supply another toolbar.
        return new VisualingCoreDefaultToolbar(this);
    }

    protected boolean getDisplayHomeAsUpEnabled() {
        return true;
    }

    protected int getBackIconId() {
        return R.drawable.core_base_icon_back;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // toolbarSupport is null until onFrameCreated; titles set earlier are skipped here, and
        // onFrameCreated then applies getTitle() itself.
        if (toolbarSupport != null) {
            toolbarSupport.setTitle(title);
        }
    }

    /**
     * The default toolbar (layout core_base_ui_toobar).
     */
    static class VisualingCoreDefaultToolbar implements VisualingCoreUiToolbarSupport {

        private final VisualingCoreBarActivity activity;
        private android.widget.TextView title;

        VisualingCoreDefaultToolbar(VisualingCoreBarActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getLayoutResource() {
            return R.layout.core_base_ui_toobar;
        }

        @Override
        public void init(ViewGroup toolbar) {
            title = (android.widget.TextView) toolbar.findViewById(R.id.core_toolbar_title);
            android.widget.ImageButton back = (android.widget.ImageButton) toolbar.findViewById(R.id.core_toolbar_back);
            back.setImageResource(activity.getBackIconId());
            // The back button is removed from the layout (GONE) when the page turns
            // getDisplayHomeAsUpEnabled off.
            back.setVisibility(activity.getDisplayHomeAsUpEnabled() ? View.VISIBLE : View.GONE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A back tap behaves like the system back key.
                    activity.onBackPressed();
                }
            });
        }

        @Override
        public void setTitle(CharSequence text) {
            // Requires init to have run, since title is only assigned there.
            title.setText(text);
        }
    }
}
