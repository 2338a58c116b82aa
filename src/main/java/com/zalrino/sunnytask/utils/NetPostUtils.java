/*
 * Posts a form to a URL and turns the JSON reply into a Message sent to the caller's MyHandler,
 * with arg1 carrying the caller's tag. Building the object shows a loading dialog. doInBackground
 * only enqueues the OkHttp call, so the reply arrives on OkHttp's thread after doInBackground has
 * returned null. onSuccessOperate maps the reply to what 1048577 (Success true, text from "data"
 * or "Data"), 1048578 (Success false, text from "Message") or 1048580 (unparsable). A network
 * failure or empty data goes through the internal mhandler as ERROR and becomes 1048579, and every
 * outcome dismisses the dialog.
 */
package com.zalrino.sunnytask.utils;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.zalrino.sunnytask.callback.MyHandlerCallBack;
import com.zalrino.sunnytask.widgets.MyHandler;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.loading.LoadingInterface;
import com.visualing.kinsun.ui.core.util.ToastUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class NetPostUtils extends AsyncTask implements MyHandlerCallBack {
    // 加载提示框
    private LoadingInterface dialogLoading = new DefaultDialogLoading();
    private Context context;
    String url = "";
    HashMap<Object, Object> data;
    WeakReference<Activity> weakReference;
    /**
     * Internal handler for the local codes, built with this object as its callback.
     */
    private Handler mhandler = new MyHandler(this);
    private long exitTime = 0;
    private long delayTime = 1500;
    private final int CANCEL = -1;
    private final int ERROR = -2;
    private final int SUCCESS = 1;
    private int mTag;
    private MyHandler myHandler;

    public NetPostUtils(Context context, String url, HashMap<Object, Object> data, MyHandler myHandler) {
        // mTag is still its default 0 here, so requests built with this constructor carry tag 0.
        init(context, url, data, myHandler, mTag);
    }

    public NetPostUtils(Context context, String url, HashMap<Object, Object> data, MyHandler myHandler, int tag) {
        init(context, url, data, myHandler, tag);
    }

    public void init(Context context, String url, HashMap<Object, Object> data, MyHandler myHandler, int tag) {
        // The dialog appears as soon as the object is built, before execute is called.
        dialogLoading.showDialog(context, "");
        this.context = context;
        this.url = url;
        this.data = data;
        // The context must be an Activity; any other Context fails this cast with
        // ClassCastException.
        weakReference = new WeakReference<Activity>((Activity) context);
        // Start time, used to size the delay before the empty-data error.
        exitTime = System.currentTimeMillis();
        mTag = tag;
        this.myHandler = myHandler;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder fb = new FormBody.Builder();
        Set<Map.Entry<Object, Object>> set=data.entrySet();
        for(Map.Entry<Object,Object> entry:set){
            // Keys and values become text by concatenation, so a null value is sent as "null".
            fb.add(""+entry.getKey(),""+entry.getValue());
        }
        RequestBody requestBody = fb.build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        // enqueue returns at once; the response or failure is handled on OkHttp's callback thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("=====数据", "失败");

                dialogLoading.dismissDialog();
                // The toast is posted to the main looper because this callback does not run on it.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.ToastString(context, "请求失败，请重试");
                    }
                });
                // Routed through mhandler so that onErrorOperate sends 1048579 to the caller.
                mhandler.sendEmptyMessage(ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body as one string. A body that is not a JSON object makes
                // onSuccessOperate report 1048580.
                String result = response.body().string();

                onSuccessOperate(result);
            }
        });

        return null;
    }

    /**
     * 判断距 init 是否已超过 delayTime
     */
    private boolean judgePeriod() {
        long period = System.currentTimeMillis() - exitTime;
        return period >= delayTime;
    }

    /**
     * 请求取消时
     */
    private void onCancelOperate() {
        Message message = Message.obtain();
        message.what = 1048579;
        message.arg1 = mTag;
        message.obj = "连接失败，请检查您的网络！";
        myHandler.sendMessage(message);
        dialogLoading.dismissDialog();
    }

    /**
     * 当发生错误时
     */
    private void onErrorOperate() {
        Message message = Message.obtain();
        message.what = 1048579;
        message.arg1 = mTag;
        message.obj = "连接失败，请检查您的网络！";
        myHandler.sendMessage(message);
        dialogLoading.dismissDialog();
    }

    /**
     * 当请求成功时
     */
    private void onSuccessOperate(String result) {
        try {
            if (result != null) {
                JSONObject jsonObject = new JSONObject(result);
                Message message = Message.obtain();
                // A reply without a boolean "Success" throws and lands in the catch as 1048580.
                if(jsonObject.getBoolean("Success")){
                    message.what = 1048577;
                    message.arg1 = mTag;
                    try {
                        // Lowercase "data" is tried first and "Data" is the fallback. If both are
                        // missing, the outer catch reports 1048580.
                        message.obj = jsonObject.getString("data");
                    }catch (Exception e1){
                        message.obj = jsonObject.getString("Data");
                    }
                    if(StringUtils.isEmpty(message.obj.toString())){
                        // The dialog stays up, and ERROR is sent after a delay equal to the time
                        // since init. For example, a reply after 800 ms is reported as 1048579
                        // about 800 ms later.
                        mhandler.sendEmptyMessageDelayed(ERROR, System.currentTimeMillis() - exitTime);
                        return;
                    }
                }else{
                    message.what = 1048578;
                    message.arg1 = mTag;
                    message.obj = jsonObject.getString("Message");
                }
                dialogLoading.dismissDialog();
                myHandler.sendMessage(message);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Message message = Message.obtain();
            message.what = 1048580;
            message.arg1 = mTag;
            message.obj = "解析出错！";
            myHandler.sendMessage(message);
            dialogLoading.dismissDialog();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SUCCESS: {
                String result = (String) msg.obj;
                onSuccessOperate(result);
                break;
            }
            case ERROR: {
                onErrorOperate();
                break;
            }
            case CANCEL: {
                onCancelOperate();
                break;
            }
            // These codes are passed on unchanged: to myHandler when one was given, otherwise to
            // the weakly held activity, which must implement MyHandlerCallBack.
            case 1048577:
            case 1048578:
            case 1048579:
            case 1048580:{
                dialogLoading.dismissDialog();
                if (myHandler != null) {
                    myHandler.handleMessage(msg);
                } else {
                    Activity activity = weakReference.get();
                    MyHandlerCallBack callBack = (MyHandlerCallBack) activity;
                    callBack.handleMessage(msg);
                }
                break;
            }
        }
    }
}
