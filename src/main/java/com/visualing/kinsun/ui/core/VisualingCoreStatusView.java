/*
 * Switches a page between its content and a status layer that shows either a loading part or an
 * error part. While the status shows, the content is made invisible rather than gone, so its
 * layout space stays. It starts in the loading state, and retry shows loading again before running
 * the page's retry action.
 */
package com.visualing.kinsun.ui.core;

import android.view.View;

import com.visualing.zalrino.ui.core.R;

/**
 * The loading and error states over a page's content (layout core_base_ui_status).
 */
class VisualingCoreStatusView {

    private final View status;
    private final View content;

    VisualingCoreStatusView(View status, View content, final Runnable onRetry) {
        this.status = status;
        this.content = content;
        status.findViewById(R.id.core_status_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                onRetry.run();
            }
        });
        showLoading();
    }

    void showContent() {
        content.setVisibility(View.VISIBLE);
        status.setVisibility(View.GONE);
    }

    void showLoading() {
        show(true);
    }

    void showError() {
        show(false);
    }

    private void show(boolean loading) {
        content.setVisibility(View.INVISIBLE);
        status.setVisibility(View.VISIBLE);
        // The loading and error parts are always set opposite, so exactly one of them shows.
        status.findViewById(R.id.core_status_loading).setVisibility(loading ? View.VISIBLE : View.GONE);
        status.findViewById(R.id.core_status_error).setVisibility(loading ? View.GONE : View.VISIBLE);
    }
}
