/*
 * Shows the user's profile and lets the user change the face picture and the name. Each resume
 * asks the presenter for the info, which comes back through showView and, for a teacher, through
 * showTeacher. A tap on the face row opens a dialog that uses the shared TakePhoto. Its result
 * reaches takeSuccess through onActivityResult; the image is then uploaded, the returned URL is
 * saved with doUpdateUsers, and the info is reloaded. A tap on the name row opens the name page,
 * and the next resume shows the new name.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;
import com.king.sysclearning.R;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.logic.PersonMethodService;
import com.king.sysclearning.platform.person.net.PersonActionDo;
import com.king.sysclearning.platform.support.PlatformBaseFragment;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.core.network.wrap.OssResultEntity;
import com.visualing.kinsun.ui.core.util.ToastUtil;

import java.io.File;

/**
 * 个人资料: face, name, phone, and for a teacher school and subject. The face is taken with the
 * camera or picked from the gallery, uploaded and saved with UpdateUsers; the name is edited on
 * its own page.
 */
public class PersonInfoFragment extends PlatformBaseFragment implements PersonInfoContract.View,
        View.OnClickListener, TakePhoto.TakeResultListener {

    @Onclick
    View personal_head_layout;
    SimpleDraweeView ivPersonalInfoHead;
    @Onclick
    View personal_name_layout;
    TextView tvPersonalInfoName;
    TextView tvPersonalInfoPhone;
    View personal_school_layout;
    TextView tvPersonalInfoSchool;
    View personal_course_layout;
    TextView tvPersonalInfoCourse;

    /**
     * Created in onViewCreated. onResume and saveHeadImage both call it, so onViewCreated must run
     * before either of them.
     */
    private PersonInfoContract.Presenter presenter;
    private TakePhoto takePhoto;

    @Override
    public int getUserLayoutId() {
        return R.layout.person_fragment_personal_info;
    }

    @Override
    public String getModuleName() {
        return "person";
    }

    @Override
    public void onViewCreated(View contentView) {
        showContentView();
        // This fragment is both the host of TakePhoto and the TakeResultListener that receives
        // takeSuccess, takeFail and takeCancel.
        takePhoto = new TakePhotoImpl(this, this);
        presenter = new PersonInfoFragmentImpl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // also after the name page comes back
        presenter.getInfo();
    }

    @Override
    public PersonUserEntity iUser() {
        return (PersonUserEntity) super.iUser();
    }

    @Override
    public void showTeacher() {
        // Nothing in this class hides these rows again, so once shown they stay visible.
        personal_school_layout.setVisibility(View.VISIBLE);
        personal_course_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showView(String face, String name, String phone, String school, String course) {
        PersonMethodService.setUserImage(rootActivity, face, ivPersonalInfoHead);
        HelperUtil.initSetText(tvPersonalInfoName, name);
        HelperUtil.initSetText(tvPersonalInfoPhone, phone);
        HelperUtil.initSetText(tvPersonalInfoSchool, school);
        HelperUtil.initSetText(tvPersonalInfoCourse, course);
    }

    @Override
    public void onClick(View v) {
        if (v == personal_head_layout) {
            // The dialog gets the same TakePhoto instance, so whatever it picks comes back through
            // onActivityResult to this fragment.
            new PersonInfoCrapDialog(takePhoto).showDialog(rootActivity, "");
        } else if (v == personal_name_layout) {
            startActivity(new Intent(rootActivity, PersonInfoNameActivity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, so TakePhoto can finish a camera or gallery pick and report
        // it to takeSuccess, takeFail or takeCancel.
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Starts the two-step save: the file is uploaded first, and then its URL is stored on the
        // user.
        uploadHeadImage(new File(result.getImage().getOriginalPath()));
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Concatenating with an empty string turns a null msg into the text "null" instead of
        // passing null.
        ToastUtil.ToastString(rootActivity, "" + msg);
    }

    @Override
    public void takeCancel() {
    }

    /**
     * 上传头像，成功后保存到用户信息
     */
    private void uploadHeadImage(File image) {
        new PersonActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier netRecevier, String url, String result) {
                // The upload reply is parsed as an OssResultEntity, and its resultUrl is the
                // address that gets saved for the user.
                OssResultEntity oss = new Gson().fromJson(result, OssResultEntity.class);
                // The save runs only after the upload succeeds, because it needs the URL that the
                // upload returns.
                saveHeadImage(oss.resultUrl);
            }

            @Override
            public void onFailed(AbstractNetRecevier netRecevier, String url, String msg) {
                ToastUtil.ToastString(rootActivity, "头像上传失败，请重试");
            }
        }).doUploadUserHeadImage(image, true);
    }

    private void saveHeadImage(final String imageUrl) {
        new PersonActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier netRecevier, String url, String result) {
                // The local user object gets the new URL too, not only the server.
                iUser().setUserImage(imageUrl);
                // Reloads the profile so that showView redraws the face.
                presenter.getInfo();
                ToastUtil.ToastString(rootActivity, "头像修改成功~");
            }

            @Override
            public void onFailed(AbstractNetRecevier netRecevier, String url, String msg) {
                ToastUtil.ToastString(rootActivity, "头像修改失败，请重试");
            }
        }).doUpdateUsers(imageUrl, null, true);
    }
}
