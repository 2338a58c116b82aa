/*
 * Runs the purchase screen for one course book. Setup takes the first payment option from the host
 * activity, shows its price, and asks the server for the course list. The course rows can only be
 * tapped once that list contains the book being read. Paying fetches the pay-method list once,
 * caches it, and then hands off to the subclass through onPayDialog. Activation opens an
 * activation dialog, while doActivationService checks a server key: it decrypts the response, then
 * compares device counts. The fields payOptionEntity, courseInfor and payMethodsData carry state
 * between these steps.
 */
package com.zalrino.english.tempay.pay;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.tempay.pay.entity.PayCourseInfor;
import com.zalrino.english.tempay.pay.entity.PayOptionEntity;
import com.zalrino.english.tempay.pay.entity.activation.ActivationDescEntity;
import com.zalrino.english.tempay.pay.entity.activation.PayDownloadKey;
import com.zalrino.english.tempay.pay.entity.activation.PayDownloadKeyInfo;
import com.zalrino.english.tempay.pay.entity.activation.PayMessage;
import com.zalrino.english.tempay.pay.logic.PayEnAndDescryption;
import com.zalrino.english.tempay.pay.net.PayActionDo;
import com.zalrino.english.tempay.support.TempayBaseFragment;
import com.visualing.kinsun.core.VisualingCoreOnRouter;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.core.holder.ViewHolder;
import com.visualing.kinsun.core.loading.FragmeDialogLoading;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;
import com.visualing.kinsun.ui.core.dialog.MaterialDialog;
import com.visualing.kinsun.ui.core.util.Statistics;
import com.visualing.kinsun.ui.core.util.ToastUtil;
import com.visualing.temppay.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Subclasses supply only the pay dialog. As the course picker's SelectClassTransfer, this fragment
 * receives the course the user picked there.
 */
public abstract class PayMainFragment extends TempayBaseFragment implements View.OnClickListener, PaySelectClassFragment.SelectClassTransfer {


    /**
     * Set from rootActivity in onViewCreated. Every other method here reads it, so it must be
     * assigned before any of them run.
     */
    public PayMainActivity mPayMainActivity;
    public PercentRelativeLayout prl_clear_account;
    public TextView tv_account_money;
    public TextView useactivation;
    public TextView usetime;
    public TextView paycontent;
    public TextView tv_freeprice;
    public TextView usemoney;
    public TextView selected_class;
    @Onclick
    public TextView tv_to_account;


    /**
     * Holds the first entry of the activity's option list. It stays null when that list is empty,
     * which is why changeAccount is only called after a null check.
     */
    public PayOptionEntity payOptionEntity = null;
    /**
     * Set when the course list contains the open book, or when the picker returns a course. The
     * activation paths read its book ID.
     */
    public PayCourseInfor courseInfor = null;

    @Onclick
    public PercentRelativeLayout prl_to_select_class;

    @Onclick
    public PercentRelativeLayout prl_pay_notice;

    @Onclick
    public PercentRelativeLayout prl_yxcontent;


    @Override
    public int getUserLayoutId() {
        return R.layout.pay_info_main_fragment;
    }


    @Override
    public String getModuleName() {
        return "pay";
    }

    /**
     * Pull-to-refresh shows the loading view and fetches the course list again, without a blocking
     * dialog.
     */
    @Override
    public void onRefresh() {
        showLoading();
        doDefaultSelectCourse(false);
    }


    @Override
    public void onViewCreated(View contentView) {
        mPayMainActivity = (PayMainActivity) rootActivity;
        showContentView();

        prl_to_select_class = (PercentRelativeLayout) ViewHolder.findViewById(contentView, R.id.prl_to_select_class);
        // The listeners set on the three rows here are removed again by initUI. Only tv_to_account
        // keeps its listener from this point on.
        prl_to_select_class.setOnClickListener(this);

        usetime = (TextView) ViewHolder.findViewById(contentView, R.id.usetime);

        paycontent = (TextView) ViewHolder.findViewById(contentView, R.id.paycontent);
        useactivation = (TextView) ViewHolder.findViewById(contentView, R.id.useactivation);

        tv_freeprice = (TextView) ViewHolder.findViewById(contentView, R.id.tv_freeprice);
        prl_pay_notice = (PercentRelativeLayout) ViewHolder.findViewById(contentView, R.id.prl_pay_notice);
        prl_pay_notice.setOnClickListener(this);

        prl_yxcontent = (PercentRelativeLayout) ViewHolder.findViewById(contentView, R.id.prl_yxcontent);
        prl_yxcontent.setOnClickListener(this);

        selected_class = (TextView) ViewHolder.findViewById(contentView, R.id.selected_class);
        tv_to_account = (TextView) ViewHolder.findViewById(contentView, R.id.tv_to_account);
        tv_to_account.setOnClickListener(this);
        prl_clear_account = (PercentRelativeLayout) ViewHolder.findViewById(contentView, R.id.prl_clear_account);
        usemoney = (TextView) ViewHolder.findViewById(contentView, R.id.usemoney);
        tv_account_money = (TextView) ViewHolder.findViewById(contentView, R.id.tv_account_money);

        //初始化UI状态
        initUI();
        ArrayList<PayOptionEntity> optionInfos = this.mPayMainActivity.getPayOptions();
        // With no payment options, a dialog is shown that finishes the activity, and the method
        // returns. payOptionEntity stays null, and neither refreshUI nor the course request runs.
        if (optionInfos == null || optionInfos.size() == 0) {
            MaterialDialog.showSureDialog("提示", "未查找到支付套餐信息！", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rootActivity.finish();
                }
            });
            return;
        }

        this.payOptionEntity = optionInfos.get(0);
        refreshUI();
        doDefaultSelectCourse(false);

    }


    /**
     * Shows either the activation layout (activation entry visible, price and notice hidden) or
     * the paid layout (the reverse), depending on the activity. It then detaches the three row
     * listeners so they stay inert until refreshCourseInfo finds the current course.
     */
    private void initUI() {
        if (this.mPayMainActivity.isAllowActivation()) {
            prl_pay_notice.setVisibility(View.GONE);
            paycontent.setVisibility(View.GONE);
            tv_freeprice.setVisibility(View.GONE);
            useactivation.setVisibility(View.VISIBLE);
            prl_yxcontent.setVisibility(View.VISIBLE);
        } else {
            prl_pay_notice.setVisibility(View.VISIBLE);
            paycontent.setVisibility(View.VISIBLE);
            tv_freeprice.setVisibility(View.VISIBLE);
            useactivation.setVisibility(View.GONE);
            prl_yxcontent.setVisibility(View.GONE);
        }
        prl_to_select_class.setOnClickListener(null);
        prl_pay_notice.setOnClickListener(null);
        prl_yxcontent.setOnClickListener(null);
    }

    private void refreshUI() {
        paycontent.setText(mPayMainActivity.getPayModuleName());
        // A Discount of 0 means no discount. FeePrice is then the charged price, and the
        // struck-through original-price label is hidden but still takes its space.
        if (this.payOptionEntity.Discount == 0) {
            tv_freeprice.setVisibility(View.INVISIBLE);
            usemoney.setText("￥" + this.payOptionEntity.FeePrice);
        } else {
            String freePrice = "原价：" + payOptionEntity.FeePrice;
            SpannableString spannableString = new SpannableString(freePrice);
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            // The strikethrough spans the whole string, so the "原价：" label is struck through along
            // with the number.
            spannableString.setSpan(strikethroughSpan, 0, freePrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv_freeprice.setText(spannableString);
            usemoney.setText("￥" + this.payOptionEntity.Discount);
        }
        usetime.setText("使用期限为6个月，仅限本册");
        // The open book's cover is shown for now. Once a matching course arrives,
        // refreshCourseInfo replaces it with the course cover.
        if (!moduleService().isEmpty(iDigitalBooks()) && !moduleService().isEmpty(iDigitalBooks().getDigitalBookCourseCover())) {
            mPayMainActivity.getSelectCourseImage().setImageURI(iDigitalBooks().getDigitalBookCourseCover());
        }

    }


    /**
     * The dialog flag controls whether the request shows a loading dialog. The activation flag is
     * passed on so the server can return the list for the current mode.
     */
    private void doDefaultSelectCourse(boolean dialog) {
        new PayActionDo(this.mPayMainActivity).setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                try {
                    // The cast gives access to the receiver's entity type, which tells Gson what
                    // list type to build from the raw JSON.
                    TestNetRecevier recevier = (TestNetRecevier) abstractNetRecevier;
                    Gson gson = new GsonBuilder().setPrettyPrinting().create();
                    ArrayList<PayCourseInfor> courseS = new ArrayList<>();
                    // Any parse or cast error is sent to onFailed, which says so. The screen then
                    // keeps its locked initial state.
                    courseS = gson.fromJson(msg, recevier.getEntity().getType());
                    refreshCourseInfo(courseS);
                } catch (Exception e) {
                    onFailed(abstractNetRecevier, url, msg);
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                ToastUtil.ToastString(mPayMainActivity, "获取不到相应的课程信息");
            }
        }).doGetCourseList(dialog, this.mPayMainActivity.isAllowActivation());
    }

    //课程列表信息刷新
    private void refreshCourseInfo(ArrayList<PayCourseInfor> courseS) {
        // The course is matched against the ID of the digital book currently open.
        String courseId = this.iDigitalBooks().getDigitalBookID();

        courseInfor = getCurrentCourse(courseId, courseS);
        // When no course matches, the rows stay inert and prl_clear_account keeps the visibility
        // set by the layout.
        if (courseInfor != null) {
            prl_to_select_class.setOnClickListener(this);
            prl_pay_notice.setOnClickListener(this);
            prl_yxcontent.setOnClickListener(this);

            selected_class.setText(courseInfor.getJuniorGrade() + courseInfor.getTeachingBooks());
            mPayMainActivity.getSelectCourseImage().setImageURI(courseInfor.getCourseCover());
            prl_clear_account.setVisibility(View.VISIBLE);

            if (payOptionEntity != null) {
                changeAccount();
            }
        }
    }

    /**
     * Scans the whole list and does not stop at the first hit, so if several entries share the ID,
     * the last one is returned. Returns null for an empty list or when nothing matches.
     */
    private PayCourseInfor getCurrentCourse(String courseId, ArrayList<PayCourseInfor> courseInfors) {
        PayCourseInfor currentcourseInfor = null;
        for (int i = 0; i < courseInfors.size(); i++) {
            PayCourseInfor course = courseInfors.get(i);

            if (course.getBookID().equals(courseId)) {
                currentcourseInfor = courseInfors.get(i);
            }
        }
        return currentcourseInfor;
    }


    /**
     * Uses the same rule as refreshUI: the discounted price wins whenever Discount is non-zero.
     */
    public void changeAccount() {
        String money;
        if (payOptionEntity.Discount == 0) {
            money = getMoney(payOptionEntity.FeePrice);
        } else {
            money = getMoney(payOptionEntity.Discount);
        }
        tv_account_money.setText(money + "元");
    }

    /**
     * A price of zero or less shows as "0.01". For example, 0 and -5 both give "0.01", while 30.5
     * gives "30.5".
     */
    public String getMoney(double realFee) {
        return realFee <= 0 ? "" + 0.01 : "" + realFee;
    }

    /**
     * The time of the last accepted click in milliseconds. Starting at 0 lets the first click
     * through.
     */
    long time = 0;

    @Override
    public void onClick(View v) {
        // Any click within 1000 ms of the last accepted one is ignored. A click at t=1500 after
        // one at t=1000 is dropped, while one at t=2100 is handled and becomes the new reference.
        if ((System.currentTimeMillis() - time) < 1000) {
            return;
        }
        time = System.currentTimeMillis();
        int i = v.getId();
        // This back id is handled only if a view with it routes its clicks here. It logs a skip
        // event and closes the activity.
        if (i == R.id.ib_feedback_back) {
            Statistics.onEvent(rootActivity, "btn_zhifu_tiaoguo");
            mPayMainActivity.finish();

        } else if (i == R.id.prl_to_select_class) {// 选择课程
            Statistics.onEvent(rootActivity, "btn_pay_select_course");
            PaySelectClassFragment fragment = new PaySelectClassFragment();
            fragment.setSelectClassTransfer(this);
            // The picker's choice comes back through transSelectClassValue.
            fragment.show(mPayMainActivity.getSupportFragmentManager(), "SelectClassFragment");

        } else if (i == R.id.prl_yxcontent) {// 激活
            doShowActivateDailog();

        } else if (i == R.id.prl_pay_notice) {// 查看课程购买须知
            Statistics.onEvent(rootActivity, "btn_pay_notice");
            aRouter(new VisualingCoreOnRouter() {
                @Override
                public Postcard onRouter() {
                    // The purchase-notes page is built from the module's base address and passed
                    // to PayNoticeActivity as its url extra.
                    String url = iResource().getModuleIpAddress() + "/xc/purchasenotes.html";
                    return ARouter.getInstance().build("/pay/PayNoticeActivity").withString("url", url);
                }
            });

        } else if (i == R.id.tv_to_account) {// 支付
            doShowPayDialog();

        }
    }

    @Override
    public void transSelectClassValue(PayCourseInfor data) {
        if (data != null) {
            this.courseInfor = data;
            selected_class.setText(data.getJuniorGrade() + data.getTeachingBooks());
            mPayMainActivity.getSelectCourseImage().setImageURI(data.getCourseCover());
            prl_clear_account.setVisibility(View.VISIBLE);
            if (payOptionEntity != null) {
                changeAccount();
            }
        }
    }


    /**
     * The raw pay-method response. Once it is set, later pay taps skip the network request.
     */
    public String payMethodsData = null;

    /**
     * Fetches the pay methods, stores them, and calls doShowPayDialog again. Because the cache is
     * now filled, that second call reaches onPayDialog. On failure only an error dialog is shown.
     */
    protected void doPayDialogAction() {

        new PayActionDo(this.mPayMainActivity).setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                payMethodsData = msg;
                doShowPayDialog();
            }

            @Override
            public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {

                MaterialDialog.showSureDialog("提示", "网络出错了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }).doGetPayList();
    }

    protected void doShowPayDialog() {

        String userID = this.iUser().getUserID();
        // With no user ID, the tap does nothing and gives no feedback.
        if (userID == null) {
            return;
        }
        // Both conditions must hold before the request is made: nothing cached yet, and loading
        // required. Otherwise the dialog opens straight away.
        if (payMethodsData == null && needLoadPayMethods()) {
            doPayDialogAction();
            return;
        }

        onPayDialog();
    }

    /**
     * Returns true here, so the first pay tap always loads methods. A subclass in this package can
     * return false to skip loading.
     */
    boolean needLoadPayMethods() {
        return true;
    }

    /**
     * Called only once a user ID exists and the pay methods are cached or not needed.
     */
    protected abstract void onPayDialog();

    protected void doShowActivateDailog() {
        // Relies on courseInfor having been set, which the row lock ensures for taps that reach
        // this method.
        String className = (String) selected_class.getText();
        String courseID = courseInfor.getBookID();
        if (className == null || courseID == null || payOptionEntity == null) {
            return;
        }
        // The price is passed as text (FeePrice converted to a string), along with the option's
        // ID.
        PayActivationFragment fragment = PayActivationFragment.newFragment(className,
                courseID, payOptionEntity.FeePrice + "", payOptionEntity.ID);

        fragment.setPayActivationListener(new PayActivationFragment.PayActivationListener() {
            @Override
            public void onFailed(ActivationDescEntity payDescEntity, String msg) {
                showFailedMsg(msg);
            }

            @Override
            public void onSuccess(ActivationDescEntity payDescEntity, String msg) {
                ToastUtil.toastShow("激活成功");
                // The host is told about success only when the activated course is the book
                // currently open. Activating a different course only shows the toast.
                if (courseInfor.getBookID().equals(iDigitalBooks().getBookID())) {
                    mPayMainActivity.onPaySuccess(msg);
                }
            }
        });
        fragment.show(mPayMainActivity.getSupportFragmentManager(), "PayActivationFragment");
    }


    /**
     * Shows a blocking dialog, then checks the activation key for the current course. The response
     * passes several checks in turn: the success flag, decryption, key info parsing, and the
     * device count. Any failing check routes to onFailed, which closes the dialog and shows the
     * message.
     */
    protected void doActivationService() {
        final FragmeDialogLoading defaultDialog = new FragmeDialogLoading();
        defaultDialog.showDialog(mPayMainActivity, "正在激活书籍，请稍候...");
        new PayActionDo(this.mPayMainActivity).setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                // A response that arrives but reports failure is treated as a failure, using the
                // server's ErrorMsg.
                if (!abstractNetRecevier.Success) {
                    String error = abstractNetRecevier.ErrorMsg;
                    onFailed(abstractNetRecevier, url, error);
                    return;
                }
                PayDownloadKey downloadKey = (PayDownloadKey) abstractNetRecevier.fromType(msg);
                PayEnAndDescryption descryption = new PayEnAndDescryption();
                // The response's obj, converted to a string, is decrypted with the received
                // download key. A null result means the activation data could not be read.
                JSONObject resData = descryption.handleEncryptMessage(downloadKey, abstractNetRecevier.getObj() + "");
                if (resData == null) {
                    onFailed(abstractNetRecevier, url, "无法正确获取激活信息");
                    return;
                }
                try {
                    TestNetRecevier recevier = (TestNetRecevier) abstractNetRecevier;
                    PayDownloadKeyInfo info = recevier.getGson().fromJson(resData.toString(), PayDownloadKeyInfo.class);
                    info.UserID = iUser().getUserID();
                    info.CourseID = courseInfor.getBookID();

                    /** 获取是否有剩余激活次数*/
                    String mess = abstractNetRecevier.ErrorMsg;
                    if (mess == null || "".equals(mess)) {
                        onFailed(abstractNetRecevier, url, "无法正确获取激活次数");
                        return;
                    }
                    PayMessage payMessage = recevier.getGson().fromJson(mess, PayMessage.class);
                    int DeviceCount = Integer.valueOf(payMessage.DeviceCount);
                    int TotalDeviceCount = Integer.valueOf(payMessage.TotalDeviceCount);
                    // The remaining count is the total minus the used count. For example,
                    // TotalDeviceCount "3" with DeviceCount "2" gives 1 and passes, "3" with "3"
                    // gives 0 and still passes, and "3" with "4" gives -1 and fails.
                    int nums = TotalDeviceCount - DeviceCount;
                    if (nums < 0) {
                        onFailed(abstractNetRecevier, url, "激活码已超过使用次数");
                        return;
                    }

                    // The success branch closes the dialog itself, since onFailed is not called on
                    // this path.
                    defaultDialog.dismissDialog();
                    ToastUtil.toastShow("购买成功");
                    if (courseInfor.getBookID().equals(iDigitalBooks().getBookID())) {
                        mPayMainActivity.onPaySuccess(msg);
                    }

                } catch (Exception e) {
                    // JSON, cast or number-format errors in the counts all end here with a single
                    // generic parse message.
                    onFailed(abstractNetRecevier, url, "激活码信息解析异常");
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                defaultDialog.dismissDialog();
                showFailedMsg(msg);
            }
        }).getPayVerifyCourseActivateKey(false, mPayMainActivity, courseInfor.getBookID());
    }

    /**
     * Every failure message gets a line asking the user to contact customer service. The close
     * button only dismisses the dialog.
     */
    private void showFailedMsg(String showText) {
        MaterialDialog.showOneButtonDialog("提示", showText + "\n请联系客服", "关闭", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }


}
