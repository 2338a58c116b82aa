/*
 * Draws one row of the person module's lists, choosing what to show by the runtime type of the
 * bound data: extra-setting entries, area address beans or school entities. build creates a holder
 * on the school row layout. setData fills the views, and a click on the row sends the bound object
 * to the listener set through setItemListener. getVersion formats the installed app's version name
 * for the current-version setting row.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.king.sysclearning.R;
import com.king.sysclearning.platform.person.PersonBaseViewHolderItem;
import com.king.sysclearning.platform.person.PersonOnItemListener;
import com.king.sysclearning.platform.person.entity.PersonExtraSettingEntity;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleAddressBean;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleSchoolEntity;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.king.sysclearning.platform.person.ui.PersonExtraSettingSwitchView;

public class PersonInfoRoleSchoolHolder<T> extends PersonBaseViewHolderItem<T> implements View.OnClickListener {
    View viewTop;
    ImageView ivIpcImg;
    TextView tvIpcTitle;
    TextView tvIpcData;
    View driverLine;
    ImageView ivIpcArrows;
    PersonExtraSettingSwitchView ssvIpcOnOff;

    private T data;
    private PersonOnItemListener listener;  //接口
    private SpannableString spannableString;

    public PersonInfoRoleSchoolHolder(ViewGroup parent, int res) {
        super(parent, R.id.class, res);
        // The whole row is clickable. onClick forwards whatever data was last bound, which is null
        // if setData has not run yet.
        itemView.setOnClickListener(this);
    }

    public static PersonBaseViewHolderItem build(Context context, ViewGroup parent) {
        PersonInfoRoleSchoolHolder itemHolder = new PersonInfoRoleSchoolHolder(parent, R.layout.person_item_personal_school);
        return itemHolder;
    }

    @Override
    public PersonBaseViewHolderItem setData(T object) {
        data = object;   //当前条目数据
        if (data != null) {
            // Data of any type other than the three checked leaves the views as the previous
            // binding set them.
            if (data != null && data instanceof PersonExtraSettingEntity) {
                PersonExtraSettingEntity personalBean = (PersonExtraSettingEntity) data;
                ivIpcImg.setVisibility(View.GONE);
                tvIpcTitle.setText(personalBean.getTitle());
                ssvIpcOnOff.setVisibility(View.GONE);
                driverLine.setVisibility(View.VISIBLE);
                // getTitle returns a string resource id, so rows are matched by comparing ids, not
                // text.
                if (personalBean.getTitle() == R.string.person_str_now_current_version) {
                    tvIpcData.setText(getVersion(tvIpcData.getContext()));
                    tvIpcData.setVisibility(View.VISIBLE);
                } else if (personalBean.getTitle() == R.string.person_str_clear_cache) {
                    // With no extend text, a size of 12 is shown as "12M".
                    if (TextUtils.isEmpty(personalBean.getExtend())) {   //没有扩展信息时显示缓存大小
                        tvIpcData.setText(personalBean.getSize() + "M");
                    } else {
                        tvIpcData.setText(personalBean.getExtend());
                    }
                    tvIpcData.setVisibility(View.VISIBLE);
                } else if (personalBean.getTitle() == R.string.person_str_background_music) {  //背景音乐开关
                    tvIpcData.setVisibility(View.GONE);
                    ivIpcArrows.setVisibility(View.GONE);
                    ssvIpcOnOff.setVisibility(View.VISIBLE);
                    // The stored value is concatenated with an empty string, so a missing
                    // preference becomes "null" and the switch starts off. Only "true", in any
                    // letter case, turns it on.
                    if (("" + PersonModuleService.getInstance().iStorage().sharePreGet("isBgMusic")).equalsIgnoreCase("true")) {
                        ssvIpcOnOff.setOpened(true);
                    } else {
                        ssvIpcOnOff.setOpened(false);
                    }
                    ssvIpcOnOff.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A new listener is attached on every bind. The state read back after
                            // toggleSwitch, as "true" or "false", is what gets saved under
                            // isBgMusic.
                            ssvIpcOnOff.toggleSwitch(ssvIpcOnOff.isOpened());
                            PersonModuleService.getInstance().iStorage().sharePreSave("isBgMusic", ssvIpcOnOff.isOpened() + "");
                        }
                    });
                }
            } else if (data instanceof PersonInfoRoleAddressBean) {   //如果是地址，显示这个
                PersonInfoRoleAddressBean addressBean = (PersonInfoRoleAddressBean) data;
                ivIpcImg.setVisibility(View.GONE);
                tvIpcTitle.setText(addressBean.getCodeName());   //地区名
                tvIpcData.setVisibility(View.GONE);
                // Address and school rows hide the top view. Setting rows never change its
                // visibility here.
                viewTop.setVisibility(View.GONE);
            } else if (data instanceof PersonInfoRoleSchoolEntity) {    //如果类型是学校，显示这个
                PersonInfoRoleSchoolEntity schoolBean = (PersonInfoRoleSchoolEntity) data;  //显示学校名字
                ivIpcImg.setVisibility(View.GONE);
                tvIpcTitle.setText(schoolBean.getSchoolName());       //学校名
                tvIpcData.setVisibility(View.GONE);
                viewTop.setVisibility(View.GONE);
            }

        }
        return this;
    }

    @Override
    public PersonBaseViewHolderItem setItemListener(PersonOnItemListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(data);
        }
    }

    public static String getVersion(Context context) {  //获取版本号
        String ver;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // A versionName of "2.3" gives "V 2.3". If the package lookup throws, "V 1.0.0" is
            // returned instead.
            ver = "V " + info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            ver = "V 1.0.0";
        }

        return ver;
    }
}
