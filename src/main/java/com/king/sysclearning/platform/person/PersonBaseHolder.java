/*
 * Subclasses fill the row in setData and call the protected listener on clicks. The listener is
 * set through setItemListener and stays null until then.
 */
package com.king.sysclearning.platform.person;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of a {@link PersonBaseAdapter}: shows its item and passes clicks on to the list's listener.
 */
public abstract class PersonBaseHolder<M> extends RecyclerView.ViewHolder {

    protected PersonOnItemListener<M> listener;

    public PersonBaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void setData(M data);

    public void setItemListener(PersonOnItemListener<M> listener) {
        this.listener = listener;
    }
}
