/*
 * Binds a list row that shows a full address: province, city and district names joined by spaces.
 * Row clicks are reported to the list listener together with the bound item. The adapter creates
 * the holder through build, then passes data with setData and the listener with setItemListener.
 * The constructor registers the whole row as the click target.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.king.sysclearning.R;
import com.king.sysclearning.platform.person.PersonBaseViewHolderItem;
import com.king.sysclearning.platform.person.PersonOnItemListener;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleAddressBackBean;

/**
 * 地址Holder
 */
public class PersonInfoAddressHolder<T> extends PersonBaseViewHolderItem<T> implements View.OnClickListener {
    /**
     * Kept for onClick so the listener receives the same object; it may be null.
     */
    private T data;
    TextView local;
    private PersonOnItemListener listener;// 监听
    private SpannableString spannableString;

    public PersonInfoAddressHolder(ViewGroup parent, int layoutId) {
        super(parent, R.id.class, layoutId);
        itemView.setOnClickListener(this);
    }

    public static PersonBaseViewHolderItem build(Context ct, ViewGroup parent) {
        final PersonInfoAddressHolder viewHolder = new PersonInfoAddressHolder(parent, R.layout.person_item_personal_local);
        return viewHolder;
    }

    @Override
    public PersonBaseViewHolderItem setData(T t) {
        data = t;
        // Null data keeps the previous text, and a later click reports null, which the fragment
        // ignores.
        if (data == null) {//空判断
            return this;
        }
        if (data != null && data instanceof PersonInfoRoleAddressBackBean) {
            PersonInfoRoleAddressBackBean location = (PersonInfoRoleAddressBackBean) data;
            // Example: the names A, B and C give "A B C"; a null name appears as the text "null"
            // through string concatenation.
            String area = location.getpName()+" "+location.getcName()+" "+location.getaName();
            local.setText(area + "");
        }
        return this;
    }

    @Override
    public PersonBaseViewHolderItem setItemListener(PersonOnItemListener onItemListener) {
        listener = onItemListener;
        return this;
    }
    @Override
    public void onClick(View v) {
        // Clicks that arrive before setItemListener has been called are dropped.
        if (listener != null) {
            listener.onItemClick(data);
        }
    }
}
