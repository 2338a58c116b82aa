/*
 * Both setters return the item so calls can be chained; the listener here is a raw type, unlike in
 * the generic PersonBaseHolder.
 */
package com.king.sysclearning.platform.person;

import android.view.ViewGroup;

import com.visualing.kinsun.core.holder.ViewHolder;

/**
 * A row of PersonBaseViewAdapter. Subclasses also offer a static build(Context, ViewGroup), which
 * the adapter calls by reflection.
 */
public abstract class PersonBaseViewHolderItem<T> extends ViewHolder {

    public PersonBaseViewHolderItem(ViewGroup parent, Class<?> idClass, int layoutId) {
        super(parent, idClass, layoutId);
    }

    public abstract PersonBaseViewHolderItem setData(T t);

    public abstract PersonBaseViewHolderItem setItemListener(PersonOnItemListener onItemListener);
}
