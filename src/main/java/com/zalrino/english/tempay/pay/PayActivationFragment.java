/*
 * Lets the user enter a course activation code and checks it with the server, reporting the result
 * to a PayActivationListener. newFragment packs the course details into the arguments, and
 * onViewCreated reads them back and binds the views, so the fragment must be created through
 * newFragment and hosted by a PayMainActivity. While the user types, afterTextChanged keeps the
 * text formatted as XXX-XXX-XXX and enables the confirm button only when all nine characters are
 * present. On confirm, doSure strips the dashes and sends the code with the course ID, total money
 * and combo ID. A successful reply is decrypted, stamped with the user and course IDs, checked
 * against its device counts and handed to the listener as JSON; every failure path shows a
 * shortened toast and calls the listener's onFailed.
 */
package com.zalrino.english.tempay.pay;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.tempay.pay.entity.activation.ActivationDescEntity;
import com.zalrino.english.tempay.pay.entity.activation.PayDownloadKey;
import com.zalrino.english.tempay.pay.entity.activation.PayDownloadKeyInfo;
import com.zalrino.english.tempay.pay.entity.activation.PayMessage;
import com.zalrino.english.tempay.pay.logic.PayEnAndDescryption;
import com.zalrino.english.tempay.pay.net.PayActionDo;
import com.zalrino.english.tempay.support.TempayBaseDialogFragment;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;
import com.visualing.temppay.R;

import java.util.regex.Pattern;

import org.json.JSONObject;

public class PayActivationFragment extends TempayBaseDialogFragment implements View.OnClickListener, TextWatcher {
    /**
     * 激活监听
     */
    private PayActivationListener mPayActivationListener;

    /**
     * 确定按钮
     */
    TextView btn_sure;
    /**
     * 是否激活 默认是不激活
     */
    boolean isActivie;
    ImageView iv_close;
    /**
     * 课程名称控件
     */
    TextView head_content;
    /**
     * 主界面
     */
    PayMainActivity mPayMainActivity;
    /**
     * 激活输入框
     */
    EditText editText;
    /**
     * 输入的内容
     */
    private String lastString;
    /**
     * 激活描述实体类
     */
    ActivationDescEntity payDescEntity;

    /**
     * Optional; when no listener is set, the result of a check only shows as a toast or as the
     * dialog closing.
     */
    public void setPayActivationListener(PayActivationListener payActivationListener) {
        this.mPayActivationListener = payActivationListener;

    }

    /**
     * onSuccess receives the re-serialised PayDownloadKeyInfo JSON with UserID and CourseID filled
     * in; onFailed receives a message of at most 20 characters, because longer ones are cut to 19.
     */
    interface PayActivationListener {
        void onSuccess(ActivationDescEntity payDescEntity, String downloadJsonKey);

        void onFailed(ActivationDescEntity payDescEntity, String msg);
    }

    /**
     * 新建对象的方法
     *
     * @param classname 课程名称
     * @param courseId  课程ID
     */
    public static PayActivationFragment newFragment(String classname, String courseId, String TotalMoney, String FeeComboID) {
        PayActivationFragment f = new PayActivationFragment();
        ActivationDescEntity payDescEntity = new ActivationDescEntity();
        payDescEntity.classname = classname;
        payDescEntity.courseID = courseId;
        payDescEntity.TotalMoney = TotalMoney;
        payDescEntity.FeeComboID = FeeComboID;


        // The key "ActivationDescEntity" must match the one read in onViewCreated, which has no
        // fallback when the entity is missing.
        Bundle bundle = new Bundle();
        bundle.putSerializable("ActivationDescEntity", payDescEntity);

        f.setArguments(bundle);
        return f;
    }

    @Override
    public String getModuleName() {
        return "pay";
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.pay_info_select_yh_ticket;
    }

    PercentRelativeLayout rootView;

    /**
     * 设置视图加载成功
     */
    @Override
    public void onViewCreated(View view) {


        payDescEntity = (ActivationDescEntity) getArguments().getSerializable("ActivationDescEntity");      //序列化对象
        // The cast throws ClassCastException unless the host activity is a PayMainActivity or a
        // subclass of it.
        mPayMainActivity = (PayMainActivity) rootActivity;
        head_content = (TextView) view.findViewById(R.id.head_content);
        btn_sure = (TextView) view.findViewById(R.id.btn_sure);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        editText = (EditText) view.findViewById(R.id.et_content);
        rootView = (PercentRelativeLayout) view.findViewById(R.id.rootView);
        // Root clicks reach onClick, which takes no action for them but still resets the
        // one-second click timer.
        rootView.setOnClickListener(this);
        head_content.setText(payDescEntity.classname);
        editText.addTextChangedListener(this);
    }

    /**
     * 去掉"-"后最多取9位，每3位插入一个"-"
     */
    public static String addSpeaceByCredit(String oldString) {
        if (TextUtils.isEmpty(oldString)) {
            return "";
        }
        String str = oldString.replaceAll("-", "");
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Keeping at most 9 characters caps the formatted result at 11 characters (9 plus two
        // dashes), the length that afterTextChanged treats as a complete code.
        if (str.length() > 9) {
            str = str.substring(0, 9);
        }
        StringBuilder tem = new StringBuilder();
        for (int i = 1; i <= str.length(); i++) {
            // A dash goes after every third character except the last, so there is never a
            // trailing dash: "abc123" becomes "abc-123" and "abcd" becomes "abc-d", while
            // "abc1234567x" is cut to "abc123456" and becomes "abc-123-456".
            if (i % 3 == 0 && i != str.length()) {
                tem.append(str.charAt(i - 1) + "-");
            } else {
                tem.append(str.charAt(i - 1));
            }
        }
        return tem.toString();
    }

    /**
     * 防止快速点击
     */
    long time = 0;


    /**
     * Any click that comes less than 1000 ms after the previous accepted click is dropped,
     * whichever view it came from.
     */
    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - time < 1000) {
            return;
        }
        time = System.currentTimeMillis();
        // The confirm button is matched by its ID and the close icon by reference.
        if (v.getId() == R.id.btn_sure) {
            doSure();//点击确定按钮
        } else if (v == iv_close) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * 点击确定激活码
     */
    private void doSure() {

        // The outer catch only covers errors raised while the request is built and sent; it prints
        // them, with no toast and no listener call.
        try {
            //1. 获取到用户输入的激活码 格式化一下
            String editext = editText.getText().toString().replace("-", "");
            //2.去网络请求激活码
            new PayActionDo(mPayMainActivity).
                    setListener(new NetSuccessFailedListener() {
                        @Override
                        public void onSuccess(AbstractNetRecevier abstractNetRecevier, String s, final String s1) {
                            //判断请求状态是否成功
                            if (!abstractNetRecevier.Success) {
                                String errorMsg = abstractNetRecevier.ErrorMsg;
                                // Routing through this listener's own onFailed shares the toast
                                // and callback path with the other failures.
                                onFailed(abstractNetRecevier, s, errorMsg);
                                return;
                            }
                            //有两层密文 先解出PayDownloadKey 实来对象在解出ObjString 成为实际的另外一个PayDownloadKeyInfo对象
                            PayDownloadKey key = (PayDownloadKey) abstractNetRecevier.fromType(s1);
                            // The decryption takes the PayDownloadKey parsed from s1 and the
                            // string form of the reply's Obj; a null result means no usable
                            // activation data.
                            PayEnAndDescryption payEnAndDescryption = new PayEnAndDescryption();
                            //解密对象
                            JSONObject info = payEnAndDescryption.handleEncryptMessage(key, "" + abstractNetRecevier.getObj());
                            if (info == null) {
                                onFailed(abstractNetRecevier, s, "无法正确获取激活信息");
                                return;
                            }
                            try {
                                // The cast gives access to the receiver's Gson. A wrong receiver
                                // type or a parse error in the steps below falls into the catch
                                // and reports "激活码信息解析异常".
                                TestNetRecevier netRecevier = (TestNetRecevier) abstractNetRecevier;
                                PayDownloadKeyInfo object = netRecevier.getGson().fromJson(info.toString(), PayDownloadKeyInfo.class);
                                // UserID and CourseID are set on the decrypted object before it is
                                // serialised again, so the JSON passed to onSuccess carries them.
                                object.UserID = iUser().getUserID();
                                object.CourseID = payDescEntity.courseID;
                                String downkeyString = netRecevier.getGson().toJson(object);
                                //需要来解析ErrorMgr 判断次数是否可以购买
                                String errorMsg = abstractNetRecevier.ErrorMsg;
                                // On success, ErrorMsg carries a PayMessage JSON with the device
                                // counts, so an empty one fails the check.
                                if (errorMsg == null || "".equals(errorMsg)) {
                                    onFailed(abstractNetRecevier, s, "无法正确获取激活次数");
                                    return;
                                }

                                PayMessage payMessage = netRecevier.getGson().fromJson(errorMsg, PayMessage.class);
                                // A count that is not numeric makes Integer.valueOf throw, and the
                                // catch turns that into the parse-error message.
                                int DeviceCount = Integer.valueOf(payMessage.DeviceCount);
                                int TotalDeviceCount = Integer.valueOf(payMessage.TotalDeviceCount);
                                // Example: TotalDeviceCount 3 and DeviceCount 3 give 0, which
                                // passes; DeviceCount 4 gives -1, which is rejected.
                                int nums = TotalDeviceCount - DeviceCount;
                                if (nums < 0) {
                                    onFailed(abstractNetRecevier, s, "激活码已超过使用次数");
                                    return;
                                }

                                //回调请求成功
                                if (mPayActivationListener != null) {
                                    mPayActivationListener.onSuccess(payDescEntity, downkeyString);
                                }
                                // dismissAllowingStateLoss still closes the dialog when the
                                // activity state has already been saved.
                                dismissAllowingStateLoss();
                            } catch (Exception e) {
                                onFailed(abstractNetRecevier, s, "激活码信息解析异常");
                            }
                        }

                        @Override
                        public void onFailed(AbstractNetRecevier abstractNetRecevier, String s, String s1) {
                            // Errors from the toast or the listener are swallowed so they do not
                            // escape the network callback.
                            try {
                                if (s1 == null) {
                                    s1 = "";
                                }
                                // Example: a 25-character message becomes 19 characters; a
                                // 20-character one is kept whole.
                                if (s1.length() > 20) {
                                    s1 = s1.substring(0, 19);
                                }
                                Toast.makeText(rootActivity, s1, Toast.LENGTH_SHORT).show();
                                if (mPayActivationListener != null) {
                                    mPayActivationListener.onFailed(payDescEntity, s1);
                                }
                            } catch (Exception e) {

                            }
                        }
                    }).
                    getVerifyCourseActivateKey(true, mPayMainActivity, editext, payDescEntity.courseID, payDescEntity.TotalMoney, payDescEntity.FeeComboID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        //1.获取控件内容
        String etContent = s.toString();
        // Empty text returns early and leaves the confirm button in whatever state it already had.
        if (!TextUtils.isEmpty(etContent)){
            // Only letters, digits, underscore and dash are allowed; any other character clears
            // the whole field.
            String pattern = "^[a-zA-Z_0-9-]+$";
            boolean isMatch = Pattern.matches(pattern, s.toString());
            if (!isMatch) {
                Toast.makeText(getActivity(),"请填写正确的激活码",Toast.LENGTH_SHORT).show();
                // clear() triggers this watcher again with empty text, which stops at the isEmpty
                // check.
                s.clear();
            }else {
                String REGEX_MOBILE = addSpeaceByCredit(etContent);
                //赋值输入的内容
                lastString = REGEX_MOBILE;
                //2.格式化为(XXX-XXX-XXX)后判断内容长度
                if (!etContent.equals(REGEX_MOBILE)) {
                    editText.setText(REGEX_MOBILE);
                    // Moves the cursor to the end, because setText would otherwise reset the caret
                    // position.
                    editText.setSelection(REGEX_MOBILE.length());
                }

                // 11 characters means the full nine-character code plus its two dashes.
                if(REGEX_MOBILE.length()==11){
                    isActivie = true;
                    btn_sure.setBackgroundResource(R.drawable.pay_dialog_activation_button_bg);
                    btn_sure.setEnabled(isActivie);
                }else{
                    isActivie = false;
                    btn_sure.setBackgroundResource(R.drawable.pay_dialog_activation_button_bg_default);
                    btn_sure.setEnabled(isActivie);
                }

            }
        }


    }

}
