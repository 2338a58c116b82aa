/*
 * Binds one row of the personal-center list. setData fills the icon, title and side text from a
 * PersonExtraSettingEntity and reads the class name and class count from the stored user. A click
 * anywhere on the row hands the last bound item to the listener set through setItemListener.
 * setData uses the view fields without assigning them, so they must already be non-null once the
 * superclass constructor, given R.id.class and the layout id, returns.
 */
package com.king.sysclearning.platform.person;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.king.sysclearning.R;
import com.king.sysclearning.platform.person.entity.PersonExtraSettingEntity;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.king.sysclearning.platform.person.ui.PersonExtraSettingSwitchView;

public class PersonMainFunctionHolder<T> extends PersonBaseViewHolderItem<T> implements
        View.OnClickListener{

    ImageView ivIpcImg;
    TextView tvIpcTitle;
    ImageView ivIpcArrows;
    TextView tvIpcData;
    View driverLine;
    View viewTop;
    PersonExtraSettingSwitchView ssvIpcOnOff;

    private PersonOnItemListener listener;
    private T data;
    private SpannableString spannableString;

    public PersonMainFunctionHolder(ViewGroup parent,int layoutId) {
        super(parent, R.id.class, layoutId);
        // The listener is registered on the whole itemView, so a tap anywhere on the row reports
        // the currently bound data.
        itemView.setOnClickListener(this);
    }

    /**
     * The Context argument is not used; the row always inflates person_item_personal.
     */
    public static PersonBaseViewHolderItem build(Context ct, ViewGroup parent) {
        PersonMainFunctionHolder viewHolder = new PersonMainFunctionHolder(parent, R.layout.person_item_personal);
        return viewHolder;
    }

    @Override
    public PersonBaseViewHolderItem setData(T t) {
        this.data = t;
        if (data != null) {
            // The user is fetched for any non-null item before the type check, and its getters
            // read stored values on each call.
            PersonUserEntity mUser = PersonModuleService.getInstance().iUser();
            if (data instanceof PersonExtraSettingEntity) {
                PersonExtraSettingEntity personalBean = (PersonExtraSettingEntity) data;
                ivIpcImg.setImageResource(personalBean.getIcon());
                tvIpcTitle.setText(personalBean.getTitle());
                // Side text and top rail are hidden first so that a recycled holder does not carry
                // them over from a previous item; only the branches below turn them back on.
                tvIpcData.setVisibility(View.GONE);
                viewTop.setVisibility(View.GONE);

                // 设置上方导轨
                if (personalBean.isIs_top()) {
                    viewTop.setVisibility(View.VISIBLE);
                }

                // Titles are string resource ids compared by value, so the row kind is chosen by
                // which id the entity carries.
                if (personalBean.getTitle() == R.string.person_my_class) {
                    tvIpcData.setText(mUser.getClassName());
                    tvIpcData.setVisibility(View.VISIBLE);
                } else if (personalBean.getTitle() == R.string.person_class_mana ||
                        personalBean.getTitle() == R.string.person_class_create) {
                    String value = mUser.getClassListNum();
                    // Example: a stored count of null, "null" or " 0 " shows the create-class
                    // title, while "3" shows the manage title, whichever of the two ids the entity
                    // held.
                    if (value == null || "null".equals(value) || "0".equals(value.trim())) {
                        tvIpcTitle.setText(tvIpcData.getContext().getResources().getString(R.string.person_class_create));
                    } else {
                        tvIpcTitle.setText(tvIpcData.getContext().getResources().getString(R.string.person_class_mana));
                    }
                } else if (personalBean.getTitle() == R.string.person_change_book) {
                    // The side text is made visible but not set here, so it shows whatever text
                    // the view already holds.
                    tvIpcData.setVisibility(View.VISIBLE);
                }
            }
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
        if (listener != null) {
            // data is null until setData receives a non-null item, and it is passed to the
            // listener unchanged.
            listener.onItemClick(data);
        }
    }
}
