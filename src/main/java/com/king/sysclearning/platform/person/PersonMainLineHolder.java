/*
 * Footer row of the personal list, inflated from person_item_personal_footer. It binds no visible
 * content; setData only keeps the item so that a tap on the row reports it to the listener given
 * through setItemListener.
 */
package com.king.sysclearning.platform.person;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import com.king.sysclearning.R;

public class PersonMainLineHolder<T> extends PersonBaseViewHolderItem<T> implements  View
        .OnClickListener {
    private PersonOnItemListener listener;
    private T data;
    private SpannableString spannableString;

    public PersonMainLineHolder(ViewGroup parent,int layoutId) {
        super(parent, R.id.class, layoutId);
        itemView.setOnClickListener(this);
    }

    public static PersonBaseViewHolderItem build(Context ct, ViewGroup parent) {
        PersonMainLineHolder viewHolder = new PersonMainLineHolder(parent, R.layout.person_item_personal_footer);
        return viewHolder;
    }

    @Override
    public PersonBaseViewHolderItem setData(T t) {
        this.data = t;
        return this;
    }

    @Override
    public PersonBaseViewHolderItem setItemListener(PersonOnItemListener onItemListener) {
        listener = onItemListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the tap is ignored; data stays null until setData is called.
        if (listener != null) {
            listener.onItemClick(data);
        }
    }
}
