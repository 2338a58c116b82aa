/*
 * Gates entry to a course's second-level pages on a cached activation-key permission, and sends
 * users without access to the payment page. The public judgeCurrentCoursePermissions first checks
 * a static map of timestamps kept per user and course. A recent failed attempt goes straight to
 * payment; otherwise, after a short delay, it asks the subclass-supplied network action to verify
 * the key. A successful response is stored in shared preferences, and hasPermissionsAccess reads
 * it back to choose between the caller's onCombo and payment. The static isJudgeProccess flag
 * blocks overlapping runs and is released through overLoadJudgeProccess or
 * resetJudgeProccessClearCourseId on the finishing paths.
 */
package com.zalrino.english.youxue.support;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.zalrino.english.tempay.pay.entity.activation.PayDownloadKey;
import com.zalrino.english.tempay.pay.logic.PayEnAndDescryption;
import com.zalrino.english.tempay.pay.entity.activation.PayMessage;
import com.visualing.kinsun.core.VisualingCoreOnAction;
import com.visualing.kinsun.core.VisualingCoreOnResult;
import com.visualing.kinsun.core.VisualingCoreUser;
import com.visualing.kinsun.core.application.SimpleNavigationCallback;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.ui.core.dialog.MaterialDialog;
import com.visualing.kinsun.ui.core.service.VisualingCoreExtraService;
import com.visualing.kinsun.ui.core.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Subclasses supply only the verification request. All state is static, so every instance shares
 * the running flag, the timestamp maps and the cached service.
 */
public abstract class YouxuePermissionsController {

    /**
     * 存储权限的一种Key
     */
    private static final String DefaultUserPermissions = "PermissionsActionControllerUserPermissions";

    /**
     * 按用户和课程记录上一次进入验证流程的时间
     */
    private static HashMap<String,Long> courseId = new HashMap<>();
    /**
     * 存储激活码设备次数超出限制的用户和课程
     */
    private static HashMap<String,Long> limitCountId = new HashMap<>();

    /**
     * 返回合并操作
     */
    public interface CoursePermissionsResult{
        /**
         * Runs the guarded business action once access is confirmed.
         */
        void onCombo();
    }

    /**
     * One loading dialog per instance, shown while verifying and hidden when the flow ends.
     */
    DefaultDialogLoading mLoading = new DefaultDialogLoading();
    /**
     * 用来保存替身Service
     */
    private static VisualingCoreExtraService mExtraService;

    /**
     * 进行研学课程二级页面 进行验证判断的流程
     * 1. 如果验证成功，执行onCombo提供的业务方法。
     * 2. 如果验证失败
     * 2.1 ，如果验证网络返回失败，提示是否重新验证。
     * 2.2 ，如果没有权限，进入支付页面。
     */
    public void judgeCurrentCoursePermissions(final String moduleName, final CoursePermissionsResult onCombo) {
        // A second call while a check is running is ignored, and its onCombo is never invoked.
        if (!isJudgeProccess) {
            isJudgeProccess = true;
            Activity activity = getSourceService().moduleService().currentActivity();
            // beforeLoadPermissions can end the flow itself with a toast or the payment page, and
            // in that case it has already released the flag.
            if (null != activity && beforeLoadPermissions(moduleName)) {
                showDialog();
                // The 800 ms delay on the main looper lets the loading dialog appear before the
                // request starts. The book check is made again inside because the book ID is
                // needed for the storage key.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getSourceService().iDigitalBooks() != null) {
                            // again=true enables the retry dialog on failure. The onResult passed
                            // here fires when the payment page returns and re-verifies once with
                            // again=false, so a second failure only ends the flow.
                            judgeCurrentCoursePermissions(moduleName, false, true, null, new VisualingCoreOnResult() {
                                @Override
                                public void onResult(String justOrder) {
                                    judgeCurrentCoursePermissions(moduleName, false, false, null, null, null);
                                }
                            }, new CoursePermissionsResult() {
                                @Override
                                public void onCombo() {
                                    // Wraps the caller's action so the loading dialog is hidden
                                    // after it runs, since the success path itself only resets
                                    // state.
                                    if (null != onCombo) {
                                        onCombo.onCombo();
                                    }
                                    mLoading.hideDialog();
                                }
                            });
                        } else {
                            // Without a current book there is nothing to verify, so the flag is
                            // released and the dialog hidden.
                            overLoadJudgeProccess();
                        }
                    }
                }, 800);
            }

        }
    }

    private boolean beforeLoadPermissions(String moduleName ) {
        // Continues to a fresh verification unless a timestamp for this user and course exists and
        // is younger than 300000 ms (five minutes). For example, a failure at t=0 followed by
        // re-entry at t=120000 skips the network; at t=300000 the entry is removed and
        // verification runs again.
        Long currCourseId = courseId.get(getOwnKey());
        if (null != currCourseId) {
            if(System.currentTimeMillis() - currCourseId >= 300000){
                courseId.remove(getOwnKey());
            }
            // The map is read again after the possible removal, so an expired entry falls through
            // to return true.
            if (null != courseId.get(getOwnKey())) {
                overLoadJudgeProccess();
                // Only keys recorded by onFailed under error code 110 or 111 land here. This class
                // adds entries but never removes them.
                if(limitCountId.containsKey(getOwnKey())){
                    toastShow("用户使用设备超出限制");
                    return false;
                }
                goToAppPay(moduleName,null,new VisualingCoreOnResult() {
                    @Override
                    public void onResult(String justOrder) {
                        judgeCurrentCoursePermissions(moduleName, false, false, null, null, null);
                    }
                });
                return false;
            }

        }
        return true;
    }

    private void judgeCurrentCoursePermissions(final String moduleName, final boolean showDialog, final boolean again, final SimpleNavigationCallback callback, final VisualingCoreOnResult onResult, final CoursePermissionsResult onCombo) {
        // Set again here because the retry and post-payment paths enter this method directly,
        // without the public guard.
        isJudgeProccess = true;

        showDialog();
        loadUserPermissions(moduleName, showDialog, new VisualingCoreOnAction() {
            @Override
            public void onFailed(String justMessage) {
                if(justMessage != null){
                    toastShow(justMessage);
                }else{
                    toastShow("获取权限信息失败");
                }
                //如果要进行再次加载
                if (again) {
                    overLoadJudgeProccess();
                    // The close button only dismisses the dialog. The flag is released before the
                    // dialog shows, so a new check can also start from the page.
                    MaterialDialog.showTwoButtonDialog("提示", "加载权限信息失败，是否重新加载", "关闭", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }, "重新加载", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            judgeCurrentCoursePermissions(justMessage, true, true, callback, onResult, onCombo);
                        }
                    });
                } else {
                    overLoadJudgeProccess();
                }
            }

            @Override
            public void onResult(String justOrder) {
                // Decides from the value just cached by loadUserPermissions, or from an older
                // cached value when the server returned another error code. The value is keyed by
                // the current book ID.
                if (hasPermissionsAccess(getSourceService().iDigitalBooks().getBookID())) {
                    if(null != onCombo) {
                        onCombo.onCombo();
                    }
                    // Clearing the timestamp makes the next entry verify again instead of jumping
                    // to payment.
                    resetJudgeProccessClearCourseId();
                } else {
                    goToAppPay(moduleName, callback, onResult);
                    // overLoadJudgeProccess records the failure time, which starts the five-minute
                    // shortcut in beforeLoadPermissions.
                    overLoadJudgeProccess();
                }
            }
        });
    }

    private void toastShow(String justMessage){
        // Messages of up to 19 characters are shown whole; longer ones are cut to their first 18.
        // A 25-character message shows characters 0 to 17.
        if(justMessage.length() <=19) {
            ToastUtil.toastShow(justMessage);
        }else{
            ToastUtil.toastShow(justMessage.substring(0,18));
        }
    }
    private void showDialog(){
        Activity activity = getSourceService().moduleService().currentActivity();
        if (null != activity) {
            mLoading.showDialog(activity, "请稍候");
        }
    }
    private void hideDialog(){
        mLoading.hideDialog();
    }
    /**
     * Common exit for the non-success paths: it releases the running flag, records the failure
     * timestamp and hides the loading dialog.
     */
    private void overLoadJudgeProccess() {
        resetJudgeProccess();
        hideDialog();
    }


    /**
     * 判断用户是否在当前页面有权限
     */
    public boolean hasPermissionsAccess(String courseId) {
        VisualingCoreExtraService service = getSourceService();
        // Requires a non-empty user ID; without one the answer is false and storage is not read.
        if (null != service.iUser() && !service.moduleService().isEmpty(service.iUser().getUserID())) {
            return accessModuleAccessDesc(courseId);
        }
        return false;
    }

    /**
     * 从存储中获取当前权限。
     */
    private boolean accessModuleAccessDesc(String courseId) {
        if (null != courseId) {
            VisualingCoreExtraService service = getSourceService();
            // Same key format that loadUserPermissions writes, so this reads the last cached
            // response for the user and course.
            String key = service.iUser().getUserID() + "_" + courseId + "_" + DefaultUserPermissions;
            String value = service.iStorage().sharePreGet(key);
            if (!service.moduleService().isEmpty(value)) {
                PayMessage message = new Gson().fromJson(value, PayMessage.class);
                int devicesCount = Integer.valueOf(message.DeviceCount);//已经使用的设备的个数
                int totalCount = Integer.valueOf(message.TotalDeviceCount);//设备总的个数
                // Access holds while the remaining count is not negative. With 3 in total, 3 used
                // gives 0 and passes, but 4 used gives -1 and fails. Non-numeric counts make
                // Integer.valueOf throw NumberFormatException.
                int count = totalCount - devicesCount;//设备可以使用的个数
                if (count >= 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 请求服务器，加载用户权限信息。
     */
    public void loadUserPermissions(final String moduleName, final boolean showDialog, final VisualingCoreOnAction onResult) {

        // Responses are handled by two listener methods. onSuccess decrypts and caches on an IO
        // thread, then delivers the cached text on the main thread. onFailed turns server errors
        // into a stored device-limit mark, an onResult call or an onFailed call.
        VisualingCoreExtraService service = getSourceService();

        if (null != service.iUser() && !service.moduleService().isEmpty(service.iUser().getUserID())) {
            YouxuePermissionsActionDo actionDo = getYouxueBaseActionDo();
            actionDo.setListener(new NetSuccessFailedListener() {
                @Override
                public void onSuccess(final AbstractNetRecevier abstractNetRecevier, final String url, final String msg) {
                    Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                            if (!abstractNetRecevier.Success) {
                                onFailed(abstractNetRecevier, url, abstractNetRecevier.ErrorMsg);
                                emitter.onComplete();
                                return;
                            }
                            // The decrypted object is only checked for presence. The text cached
                            // below is the receiver's ErrorMsg field, not the decrypted object.
                            PayDownloadKey message = abstractNetRecevier.fromType(msg);
                            PayEnAndDescryption action = new PayEnAndDescryption();
                            JSONObject object = action.handleEncryptMessage(message, "" + abstractNetRecevier.getObj());
                            if (null == object) {
                                onFailed(abstractNetRecevier, url, "无法正确获取激活信息");
                                emitter.onComplete();
                                return;
                            }
                            try {

                                VisualingCoreExtraService service = getSourceService();
                                String UserID = service.iUser().getUserID();
                                String CourseID = service.iDigitalBooks().getBookID();
                                String mess = abstractNetRecevier.ErrorMsg;
                                // An empty message could not be parsed later as a PayMessage, so
                                // it counts as a failure.
                                if (null == mess || "".equals(mess)) {
                                    onFailed(abstractNetRecevier, url, "无法正确获取激活次数");
                                    emitter.onComplete();
                                    return;
                                }
                                String key = UserID + "_" + CourseID + "_" + DefaultUserPermissions;
                                // The next hasPermissionsAccess call reads this value.
                                service.iStorage().sharePreSave(key, mess);

                                // Only this path emits a value, so the main-thread consumer, and
                                // with it onResult, runs only after something has been cached.
                                emitter.onNext(mess);
                                emitter.onComplete();
                                return;

                            } catch (Exception e) {
                                onFailed(abstractNetRecevier, url, "激活码信息解析异常");
                                emitter.onComplete();
                                return;
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String mess) throws Exception {
                                    onResult.onResult(mess);
                                }
                            });
                }


                @Override
                public void onFailed(final AbstractNetRecevier recevier, final String url, final String msg) {
                    // Failure handling is subscribed on the main thread because it shows toasts
                    // and touches the dialog, even when called from the IO thread above.
                    Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                            if(recevier.ErrorCode != null){
                                toastShow(msg);
                                // Codes 110 and 111 mark the user and course as over the device
                                // limit. The flow ends without any callback, and entries within
                                // the five-minute window then show the limit toast instead of
                                // opening payment.
                                if(recevier.ErrorCode.equals("110") || recevier.ErrorCode.equals("111")){
                                    limitCountId.put(getOwnKey(), System.currentTimeMillis());
                                    overLoadJudgeProccess();
                                }else {
                                    // Other server error codes still go to onResult, so the caller
                                    // falls back to whatever permission is already cached.
                                    onResult.onResult(msg);
                                }
                            }else {
                                // A missing error code is passed to onFailed, which may lead to
                                // the retry dialog.
                                onResult.onFailed(msg);
                            }
                            emitter.onComplete();
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe();
                }
            });
            // Sends the request only after the listener above has been set.
            actionDo.doUseVerifyCourseActivateKey(showDialog);
        } else {
            // Without a logged-in user no request is made.
            onResult.onFailed("没有用户信息");
        }

    }

    /**
     * 获取用于验证激活码的网络请求对象。
     */
    protected abstract YouxuePermissionsActionDo getYouxueBaseActionDo();


    /**
     * Shared by all instances; true while a check is in progress.
     */
    private static boolean isJudgeProccess = false;

    private static String getOwnKey(){
        VisualingCoreUser VisualingCoreUser = getSourceService().iUser();
        String user = "";
        if(VisualingCoreUser != null){
            user =  getSourceService().iUser().getUserID();
        }
        String course = "";
        if(getSourceService().iDigitalBooks() != null){
            course = getSourceService().iDigitalBooks().getBookID();
        }
        // Empty parts stand in for an absent user or book, so user u1 without a book gives "u1_".
        // Both static maps use this key.
        String key = user + "_" + course;
        return key;
    }
    /**
     * 重置判断流程状态，并记录本次进入流程的时间戳。
     */
    private static void resetJudgeProccess() {
        isJudgeProccess = false;
        // The timestamp is written only when absent, so repeated failures do not extend the
        // window. It runs five minutes from the first failure.
        if (getSourceService().iDigitalBooks() != null && courseId.get(getOwnKey()) == null) {
            courseId.put(getOwnKey(), System.currentTimeMillis());
        }
    }

    /**
     * 重置判断流程状态并把上一次进入流程的时间戳置空
     */
    private static void resetJudgeProccessClearCourseId() {
        resetJudgeProccess();
        // Only a present book yields the same key that resetJudgeProccess wrote.
        if (getSourceService().iDigitalBooks() != null) {
            courseId.remove(getOwnKey());
        }

    }

    /**
     * 进入支付页面。
     *
     * @param callback    支付页面结束回调
     * @param onResult    支付页面返回结果。
     */
    public void goToAppPay(final String moduleName, SimpleNavigationCallback callback, final VisualingCoreOnResult onResult) {
        // User ID, book and app action must all be present. Otherwise nothing opens and neither
        // callback runs.
        if (null != getSourceService().iUser()
                && !getSourceService().moduleService().isEmpty(getSourceService().iUser().getUserID())
                && null != getSourceService().iDigitalBooks()
                && null != getSourceService().iAppAction()) {
            getSourceService().iAppAction()
                    .goToAppPay(getModuleName(), callback, onResult);
        }
    }

    /**
     * 获取当前注册的ModuleName
     */
    public static String getModuleName() {
        return "YouXueEnglish";
    }

    /**
     * 返回替身Module对象，每个Module具有自己独立的对象。
     */
    public static VisualingCoreExtraService getSourceService() {
        // Created on first call and reused afterward. Every static helper reaches the user, book,
        // storage and app services through it.
        if (null != mExtraService) {
            return mExtraService;
        }
        mExtraService = new VisualingCoreExtraService(getModuleName());
        return mExtraService;
    }

}
