/*
 * Takes a teacher's invite code, checks it, and looks the teacher up through PersonActionDo. A
 * non-empty response is parsed into PersonGradeTeacherEntity and passed, together with the code,
 * to the class-select screen. An empty response shows the hint text instead, and a failed request
 * shows the error message in a toast.
 */
package com.king.sysclearning.platform.person.ui.grade;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.king.sysclearning.R;
import com.king.sysclearning.platform.person.entity.PersonGradeTeacherEntity;
import com.king.sysclearning.platform.person.net.PersonActionDo;
import com.king.sysclearning.platform.support.PlatformBaseFragment;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;
import com.visualing.kinsun.ui.core.util.ToastUtil;

public class PersonGradeStudentJoinClassSearchFragment extends PlatformBaseFragment implements View.OnClickListener {

    /**
     * The same limit of 12 is used by the input filter and as the upper bound checked in onClick.
     */
    private final int Max_Char_Length = 12;

    @Onclick
    private Button btn_search_class_confirm;
    private EditText et_search_class_input;

    /**
     * Because of this filter the field cannot grow past 12 characters, so in onClick it is the
     * lower bound of 8 that rejects codes.
     */
    private InputFilter lengthFilter = new InputFilter.LengthFilter(Max_Char_Length);

    TextView tv_search_class_tips;

    @Override
    public String getModuleName() {
        return "person";
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.person_grade_fragment_search_class;
    }

    @Override
    public void onViewCreated(View view) {
        //隐藏提醒文字
        tv_search_class_tips.setVisibility(View.INVISIBLE);
        //设置最大字符数限制
        et_search_class_input.setFilters(new InputFilter[]{lengthFilter});

        showContentView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        if (view == btn_search_class_confirm) {
            // The blank check uses trimmed text, but the length check uses the raw text. For
            // example, "1234567" (7 characters) gets the format toast and "12345678" is sent,
            // while padded text such as "  123456  " counts as 10 and is sent with its spaces.
            if (et_search_class_input.getText() != null && !et_search_class_input.getText().toString().trim().equals("")) {
                if (et_search_class_input.getText().length() <= 12 && et_search_class_input.getText().length() >= 8) {
                    doGetBanJiQuanUserInfo(et_search_class_input.getText().toString());
                } else {
                    ToastUtil.ToastString(rootActivity, "邀请码码格式不正确");
                }
            } else {
                ToastUtil.ToastString(rootActivity, "邀请码不能为空");
            }
        }
    }

    /**
     * 从服务器请求老师信息
     *
     * @param tcode 老师邀请码
     */
    private void doGetBanJiQuanUserInfo(final String tcode) {
        new PersonActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier netObject, String tag, final String json) {
                // An empty body is treated as "no teacher found": the hint is shown and the typed
                // code stays in the field.
                if (!moduleService().isEmpty(json)) {
                    tv_search_class_tips.setVisibility(View.INVISIBLE);
                    // The hint is hidden and the field is cleared before navigating, so the field
                    // is empty when the user comes back.
                    et_search_class_input.setText("");
                    TestNetRecevier recevier = (TestNetRecevier) netObject;
                    final PersonGradeTeacherEntity infoBean = (PersonGradeTeacherEntity) netObject.getGson().fromJson(json, recevier.getEntity().getType());
                    if (infoBean != null) {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(rootActivity, PersonGradeStudentJoinClassSelectActivity.class);
                        // The select activity reads the parsed teacher under the "Bean" key, and
                        // the code travels alongside it under "id".
                        bundle.putSerializable("Bean", infoBean);
                        bundle.putString("id", tcode);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    tv_search_class_tips.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier netObject, String tag, String errorMessage) {
                // Concatenating with "" turns a null message into the text "null" rather than
                // passing null to the toast.
                ToastUtil.ToastString(rootActivity, "" + errorMessage);
            }
        }).doGetBanJiQuanUserInfo(true, tcode);
    }

}
