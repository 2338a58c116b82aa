/*
 * Screen where the user edits their real name. onViewCreated shows the content, prefills the field
 * from the current user and caps input length with lengthFilter. PersonInfoNameToolbar's confirm
 * button calls saveUserInfo, which checks the input and then uploads it with PersonActionDo. Only
 * a successful upload updates the local user record, after which the screen closes.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;

import com.king.sysclearning.R;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.logic.PersonMethodService;
import com.king.sysclearning.platform.person.net.PersonActionDo;
import com.king.sysclearning.platform.support.PlatformBaseBarActivity;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.ui.core.VisualingCoreActivityDefiner;
import com.visualing.kinsun.ui.core.support.VisualingCoreUiToolbarSupport;
import com.visualing.kinsun.ui.core.util.ToastUtil;

public class PersonInfoNameActivity extends PlatformBaseBarActivity {
    private PersonInfoNameClearEditText input;
    private String nickName;
    /**
     * Used by the input filter; saveUserInfo checks the same upper bound of 20 on its own.
     */
    private final int Max_Char_Length = 20;
    private boolean isFoucus;


    @Override
    public int getUserLayoutId() {
        return R.layout.person_fragment_modify_nickname;
    }

    @Override
    public String getModuleName() {
        return  "person";
    }

    @Override
    public VisualingCoreUiToolbarSupport geteUiToolbarSupport(VisualingCoreActivityDefiner coreLoadingDefiner) {
        // This toolbar's confirm button is the only caller of saveUserInfo shown here.
        return new PersonInfoNameToolbar(coreLoadingDefiner);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        showContentView();
        setTitle("修改姓名");
        input = (PersonInfoNameClearEditText) findViewById(R.id.et_modify_nickname_input);
        nickName = iUser().getTrueName();
        // With a null name the field starts empty and does not request focus.
        if (nickName != null) {
            input.setText(nickName);
            input.requestFocus();
        }
        input.setFilters(new InputFilter[]{lengthFilter});


    }


    /**
     * A field initializer, so the 20-character filter already exists when onViewCreated installs
     * it.
     */
    private InputFilter lengthFilter = new InputFilter.LengthFilter(Max_Char_Length);

    public void saveUserInfo() {
        // Checks run in this order: unchanged name, then empty, then length from 2 to 20, then the
        // isRegNickname character rule. For example, an original "Ann" typed again gives the
        // unchanged toast, and "A" fails the length check. The untrimmed text is compared here,
        // while the upload sends trimmed text.
        if (!TextUtils.isEmpty(nickName) && nickName.equals(input.getText().toString())) {
            //昵称未改变
            ToastUtil.ToastString(rootActivity, "姓名未发生变化");
        } else if (TextUtils.isEmpty(input.getText().toString())) {
            ToastUtil.ToastString(rootActivity, "请输入正确的姓名");
        } else if (input.getText().toString().length() < 2 || input.getText().toString().length() > 20) {
            ToastUtil.ToastString(rootActivity, "请输入正确的姓名");
        } else if (!PersonMethodService.isRegNickname(input.getText().toString())) {
            ToastUtil.ToastString(rootActivity, "请输入正确的姓名,仅允许汉语英文和数字");
        } else {
            doUploadUserInfo();
        }
    }

    @Override
    public PersonUserEntity iUser() {
        // Narrows the base user to PersonUserEntity so getTrueName and setTrueName can be used;
        // the base must really return that type.
        return (PersonUserEntity)super.iUser();
    }

    private void doUploadUserInfo() {
        new PersonActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String result) {
                ToastUtil.ToastString(rootActivity, "姓名修改成功~");
                // The local name is changed only after the server accepts it, and it uses the same
                // trimmed text that was sent.
                iUser().setTrueName(input.getText().toString().trim());
                finish();
            }

            @Override
            public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                // On failure the local name and the screen are left as they are, so the user can
                // try again.
                ToastUtil.ToastString(rootActivity, "姓名修改失败，请重试");
            }
        }).doUpdateUsers(null, input.getText().toString().trim(), true);
    }
}
