/*
 * Row view holder for a section header in the school list. It shows the letter of a
 * PersonInfoRoleSchoolPinyinEntity and reports clicks on the whole row to the listener given
 * through setItemListener. build inflates it from the pinyin item layout, and setData and
 * setItemListener return the holder so their calls can be chained.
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
import com.king.sysclearning.platform.person.entity.PersonInfoRoleSchoolPinyinEntity;

public class PersonInfoRoleSchoolPinyinHolder<T> extends PersonBaseViewHolderItem<T> implements View.OnClickListener {
    TextView desc;
    private SpannableString spannableString;
    private T data;
    private PersonOnItemListener listener;

    public PersonInfoRoleSchoolPinyinHolder(ViewGroup parent, int viewId) {
        super(parent, R.id.class, viewId);
        itemView.setOnClickListener(this);
    }

    public static PersonBaseViewHolderItem build(Context ct, ViewGroup parent) {
        PersonInfoRoleSchoolPinyinHolder viewHolder = new PersonInfoRoleSchoolPinyinHolder(parent, R.layout.person_item_personal_pinyin);
        return viewHolder;
    }

    @Override
    public PersonBaseViewHolderItem setData(T t) {
        this.data = t;
        // Any other data type is still stored and passed on click, but the text keeps whatever it
        // showed before.
        if (this.data != null && data instanceof PersonInfoRoleSchoolPinyinEntity) {
            PersonInfoRoleSchoolPinyinEntity bean = (PersonInfoRoleSchoolPinyinEntity) data;
            desc.setText(bean.getPinyin());
        }
        return this;
    }

    @Override
    public PersonBaseViewHolderItem setItemListener(PersonOnItemListener onItemListener) {
        this.listener = onItemListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Passes the item last given to setData, which is null if setData was never called.
            listener.onItemClick(data);
        }
    }
}
