/*
 * Screen where a teacher enters a name, picks a province, city and area and then a school, and
 * saves them to the server. The area and school come back from two child activities through
 * onActivityResult, and the chosen school is dropped whenever the area changes. The save button's
 * selected state follows checkSaveInfo after each edit or result. btnSaveInfo repeats the same
 * checks with messages, sends the teacher record, then refreshes the cached user from the server
 * and closes the activity.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.R;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleAddressBackBean;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleSchoolEntity;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleTeacherEntity;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.entity.PersonUserNetEntity;
import com.king.sysclearning.platform.person.logic.PersonMethodService;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.king.sysclearning.platform.person.net.PersonActionDo;
import com.king.sysclearning.platform.support.PlatformBaseFragment;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;
import com.visualing.kinsun.ui.core.util.ToastUtil;

public class PersonInfoRoleTeacherFragment extends PlatformBaseFragment implements View.OnClickListener {
    private PersonInfoRoleAddressBackBean addressBackBean;
    private PersonInfoRoleSchoolEntity schoolBean;
    @Onclick
    View address_layout;
    TextView addressName;
    PercentRelativeLayout addressLayout;
    @Onclick
    View school_layout;
    TextView schoolName;
    PersonInfoNameClearEditText tvNickname;
    @Onclick
    Button btnSaveInfo;

    @Override
    public int getUserLayoutId() {
        return R.layout.person_fragment_personal_save_info;
    }

    @Override
    public String getModuleName() {
        return "person";
    }

    @Override
    public void onViewCreated(View contentView) {
        showContentView();
        // Starts unselected even when a valid saved name is prefilled, because no area or school
        // has been picked yet.
        btnSaveInfo.setSelected(false);
        String trueName = iUser().getTrueName();
        if (!TextUtils.isEmpty(trueName)) {
            tvNickname.setText(trueName);
        }
        tvNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (checkSaveInfo()) {
                    btnSaveInfo.setSelected(true);
                } else {
                    btnSaveInfo.setSelected(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.address_layout) {
            startActivityForResult(new Intent(getActivity(), PersonInfoAddressActivity.class), 1);
        } else if (id == R.id.school_layout) {
            // The school list depends on the area, so an area id must exist before the school
            // picker opens; it is passed as the "AreaId" extra.
            if (addressBackBean == null || TextUtils.isEmpty(addressBackBean.getaId())) {
                ToastUtil.ToastString(getActivity(), "请先选择省市区~");
                return;
            }
            Intent intent = new Intent(getActivity(), PersonInfoRoleSchoolActivity.class);
            intent.putExtra("AreaId", addressBackBean.getaId());
            startActivityForResult(intent, 2);
        } else if (id == R.id.btn_save_info) {
            btnSaveInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode, not requestCode: code 1 expects an "address" extra and code 2 a
        // "schoolinfo" extra. Any other code, such as a cancel, changes nothing.
        switch (resultCode) {
            case 1:
                if(data!=null&&data.getSerializableExtra("address")!=null&&data.getSerializableExtra("address") instanceof PersonInfoRoleAddressBackBean){
                    PersonInfoRoleAddressBackBean bean = (PersonInfoRoleAddressBackBean) data.getSerializableExtra("address");
                    addressBackBean = bean;
                    addressName.setText(bean.getpName() + bean.getcName() + bean.getaName());
                    // A new area invalidates the previous school, so the school is cleared before
                    // the button state is rechecked.
                    schoolBean = null;
                    schoolName.setText("");
                }
                if (checkSaveInfo()) {
                    btnSaveInfo.setSelected(true);
                } else {
                    btnSaveInfo.setSelected(false);
                }
                break;

            case 2:
                if (data != null && data.getSerializableExtra("schoolinfo") !=null&&data.getSerializableExtra("schoolinfo") instanceof PersonInfoRoleSchoolEntity) {
                    PersonInfoRoleSchoolEntity bean = (PersonInfoRoleSchoolEntity) data.getSerializableExtra("schoolinfo");
                    schoolBean = bean;
                    schoolName.setText(bean.getSchoolName());
                }
                if (checkSaveInfo()) {
                    btnSaveInfo.setSelected(true);
                } else {
                    btnSaveInfo.setSelected(false);
                }
                break;
        }
    }

    /**
     * Every rule is checked even after one fails. The result is true only for a name of 2 to 20
     * characters that passes isRegNickname, an area id, and a school with a nonzero ID. Example:
     * "A" fails on length, and so does a 21-character name.
     */
    public boolean checkSaveInfo() {
        boolean is_finish = true;
        if (TextUtils.isEmpty(tvNickname.getText().toString())) {
            is_finish = false;
        }
        if (tvNickname.getText().toString().length() < 2 || tvNickname.getText().toString().length() > 20) {
            is_finish = false;
        }
        if (!PersonMethodService.isRegNickname(tvNickname.getText().toString())) {
            is_finish = false;
        }
        if (addressBackBean == null || TextUtils.isEmpty(addressBackBean.getaId())) {
            is_finish = false;
        }
        if (schoolBean == null || schoolBean.getID() == 0) {
            is_finish = false;
        }
        return is_finish;
    }

    public void btnSaveInfo() {
        // Same order as checkSaveInfo, but it stops at the first failure with a message for it,
        // and it also needs a logged-in user ID.
        if (TextUtils.isEmpty(tvNickname.getText().toString())) {
            ToastUtil.ToastString(rootActivity, "请输入正确的姓名");
            return;
        }
        if (tvNickname.getText().toString().length() < 2 || tvNickname.getText().toString().length() > 20) {
            ToastUtil.ToastString(rootActivity, "请输入正确的姓名");
            return;
        }
        if (!PersonMethodService.isRegNickname(tvNickname.getText().toString())) {
            ToastUtil.ToastString(rootActivity, "请输入正确的姓名,仅允许汉语英文和数字");
            return;
        }
        if (addressBackBean == null || TextUtils.isEmpty(addressBackBean.getaId())) {
            ToastUtil.ToastString(getActivity(), "请先选择省/市/区~");
            return;
        }
        if (schoolBean == null || schoolBean.getID() == 0) {
            ToastUtil.ToastString(getActivity(), "请先选择学校~");
            return;
        }
        if (null == iUser() || moduleService().isEmpty(iUser().getUserID())) {
            ToastUtil.ToastString(getActivity(), "未注册用户信息");
            return;
        }
        PersonInfoRoleTeacherEntity info = new PersonInfoRoleTeacherEntity();
        info.setUserID(iUser().getUserID());
        info.setUserName(tvNickname.getText().toString());
        info.setProvinceID(addressBackBean.getpId());
        info.setProvince(addressBackBean.getpName());
        info.setCity(addressBackBean.getcName());
        info.setCityID(addressBackBean.getcId());
        info.setArea(addressBackBean.getaName());
        info.setAreaID(addressBackBean.getaId());
        // The subject is fixed to English with ID "3", and the school ID is sent as text.
        info.setSubject("英语");
        info.setSubjectID("3");
        info.setSchoolID(schoolBean.getID()+"");
        info.setSchoolName(schoolBean.getSchoolName());
        new PersonActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier t, String tId, String msg) {
                // Once the server accepts, the local user is updated right away with the name and
                // user type "12", then refreshed from the server.
                PersonUserEntity mUser = PersonModuleService.getInstance().iUser();
                mUser.setTrueName(tvNickname.getText().toString());
                mUser.setUserType("12");
                new PersonActionDo().setListener(new NetSuccessFailedListener() {
                    @Override
                    public void onSuccess(AbstractNetRecevier t, String tId, String msg) {
                        PersonUserEntity mUser = PersonModuleService.getInstance().iUser();
                        TestNetRecevier recevier = (TestNetRecevier) t;
                        Gson gson = new GsonBuilder().setPrettyPrinting().create();
                        PersonUserNetEntity userInfo = new PersonUserNetEntity();
                        // An empty body keeps the locally set values. Otherwise class, school,
                        // invite count and name are overwritten from the response, and the profile
                        // is marked as no longer needing completion.
                        if (!"".equals(msg)) {
                            userInfo = (PersonUserNetEntity) gson.fromJson(msg, recevier.getEntity().getType());
                            mUser.setClassName(userInfo.getClassName());
                            mUser.setClassId(userInfo.getClassID());
                            mUser.setSchoolName(userInfo.getSchoolName());
                            mUser.setSchoolID(userInfo.getSchoolID());
                            mUser.setInvNum(userInfo.getInvNum());
                            mUser.setNeedImproveSource("false");
                            mUser.setClassListNum("0");
                            mUser.setTrueName(userInfo.getTrueName());
                        }
                        // The activity closes whether the refresh succeeds or fails, because the
                        // teacher record has already been saved.
                        getActivity().finish();
                    }

                    @Override
                    public void onFailed(AbstractNetRecevier t, String tId, String msg) {
                        getActivity().finish();
                    }
                }).doGetUserInfoByUserID(true);
            }

            @Override
            public void onFailed(AbstractNetRecevier t, String tId, String msg) {
                // Shows the server's message when there is one, otherwise a generic retry text;
                // the screen stays open for another try.
                if(null!=msg&&!"".equals(msg)){
                    Toast.makeText(rootActivity, msg, Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(rootActivity, "添加教师信息失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        }).doAddTeacherInfo(info,true);
    }
}
