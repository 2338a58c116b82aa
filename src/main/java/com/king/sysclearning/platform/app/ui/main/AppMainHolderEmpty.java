/*
 * Holder for a row whose layout id the caller supplies; binding does nothing, so the row shows the
 * layout exactly as inflated.
 */
package com.king.sysclearning.platform.app.ui.main;

import android.view.ViewGroup;

import com.king.sysclearning.platform.app.R;
import com.king.sysclearning.platform.app.entity.AppMainDataEntity;
import com.visualing.kinsun.core.holder.ViewHolder;

public class AppMainHolderEmpty extends ViewHolder {
    public AppMainHolderEmpty(ViewGroup parent, int layout_id) {
        super(parent, R.id.class, layout_id);
    }
    public void onBindViewHolder(AppMainDataEntity exampleSubEntity) {
    }
}
