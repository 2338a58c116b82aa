/*
 * Hosts the match detail or honor-list web page in a DubmatchWebViewActivity and bridges it to
 * native code through a WVJBWebViewClient. init configures the WebView, registers JS-callable
 * handlers and loads a page chosen by the host's type, only when a user ID exists. Handlers close
 * the host, open dubbing, share, or route to the join-class screen. EventBus events for a class
 * change or sign-up success reload the page, and read or dub finish events are relayed to the
 * page's own handlers. EventBus registration spans onAttach to onDetach, and enableCall decides
 * whether clickReturn lets the page take the back press.
 */
package com.zalrino.synstudy.english.function.dubmatch;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchChangeClassEventMsg;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchChoiceToDubFinishEvent;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchChoiceToReadFinishEvent;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchRegeditSuccessEvent;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchShareEntity;
import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchModuleService;
import com.zalrino.synstudy.english.function.dubmatch.net.DubmatchActionDo;
import com.zalrino.synstudy.english.function.support.FunctionBaseFragment;
import com.visualing.kinsun.core.VisualingCoreOnRouter;
import com.visualing.kinsun.core.application.SimpleNavigationCallback;
import com.visualing.kinsun.ui.core.web.WVJBWebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DubmatchWebGameStartFragment extends FunctionBaseFragment implements View.OnClickListener, WVJBWebViewClient.WVJBResponseCallback {

    /**
     * init uses this directly, so it must already refer to the layout's WebView when onViewCreated
     * runs.
     */
    WebView webviw;
    /**
     * Set by casting getActivity(), so the host must be a DubmatchWebViewActivity; its type field
     * picks the page to load.
     */
    DubmatchWebViewActivity acticity;
    WVJBWebViewClient webViewClient;

    @Override
    public void onClick(View v) {
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.dubmatch_act_fuction_film_content;
    }

    @Override
    public void onViewCreated(View contentView) {
        showContentView();
        acticity = (DubmatchWebViewActivity) getActivity();
        init();
    }

    @Override
    public String getModuleName() {
        return "dubmatch";
    }

    /**
     * Registers for the class-change, sign-up, read-finish and dub-finish events handled below;
     * onDetach removes the registration.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        EventBus.getDefault().register(this);
    }

    private void init() {
        // Returning true consumes every long press, so the WebView's default long-press handling
        // never starts.
        webviw.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webviw.getSettings().setJavaScriptEnabled(true);
        webviw.setWebChromeClient(new WebChromeClient());
        // Created before regeditControl registers handlers on it; this fragment, as script
        // callback, is what flips enableCall.
        webViewClient = new WVJBWebViewClient(webviw);
        webViewClient.enableLogging();
        webViewClient.setAddScriptCallBack(this);
        webviw.setWebViewClient(webViewClient);
        webviw.getSettings().setUseWideViewPort(true); // 将图片调整到适合webview的大小
        webviw.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局
        webviw.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webviw.getSettings().setDomStorageEnabled(true);
        String appCachePath = acticity.getCacheDir().getAbsolutePath();
        webviw.getSettings().setAppCachePath(appCachePath);
        webviw.getSettings().setAllowFileAccess(true); // 设置允许访问文件数据
        webviw.getSettings().setAppCacheEnabled(false);
        String userID = iUser().getUserID();
        // With no user ID nothing is registered and no page is loaded.
        if (userID != null) {
            regeditControl();
            String url;
            // Type 4 selects the match details page with MatchDetailsType=0. Any other value goes
            // straight into honorType for the honor list, so type 2 gives "...&honorType=2".
            if (acticity.type == 4) {
                url = new DubmatchActionDo().getDefaultModuleAddress() + "/LZInterestDubbingGameWeb/liuzhou/Details/Index?UserID=" + userID + "&AppID=" + iDigitalBooks().getDigitalBookAppId() + "&MatchDetailsType=0";
            } else {
                url = new DubmatchActionDo().getDefaultModuleAddress() + "/LZInterestDubbingGameWeb/liuzhou/HonorList/Index?UserID=" + userID + "&honorType=" + acticity.type;
            }
            webviw.loadUrl(url);
        }
    }

    private void regeditControl() {
        // js调用android原生方法
        webViewClient.registerHandler("finish", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                acticity.finish();
            }
        });

        // 去配音
        webViewClient.registerHandler("gotoDubAudio", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                // Delegated to DubmatchActionDo with the root activity; the request data is
                // ignored.
                DubmatchActionDo.gotoDubAudio(rootActivity);
            }
        });

        // 分享
        webViewClient.registerHandler("gotoDefaultShareDialog", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                try {
                    // Gson maps the payload to DubmatchShareEntity, and sharing happens only when
                    // linkUrl is present. A null payload makes toString throw; the broad catch
                    // logs it and shows a parse-failure toast.
                    DubmatchShareEntity dubmatchShareEntity = new Gson().fromJson(data.toString(), DubmatchShareEntity.class);
                    if (dubmatchShareEntity.linkUrl != null) {
                        aShare(dubmatchShareEntity.title, dubmatchShareEntity.content, dubmatchShareEntity.linkUrl, dubmatchShareEntity.rightPath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(rootActivity, "分享解析失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // 切换班级
        webViewClient.registerHandler("ChangeClass", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                // No phone is kept and no result reloads the page here. The shared callback
                // finishes the root activity on arrival, and the page reloads only through
                // DubmatchChangeClassEventMsg.
                DubmatchModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                    @Override
                    public Postcard onRouter() {
                        return ARouter.getInstance().build("/person/PersonGradeStudentJoinClassActivity");
                    }
                }, simpleNavigationCallback);
            }
        });

        // This handler and the two after it all just finish the host activity, ignoring their
        // data.
        webViewClient.registerHandler("finishGoStartGame", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                acticity.finish();
            }
        });

        webViewClient.registerHandler("gotoStartGame", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                acticity.finish();
            }
        });

        webViewClient.registerHandler("goGameVideoDetails", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                acticity.finish();
            }
        });
    }

    /**
     * A lost route only shows a toast and leaves the screen open. An arrival finishes the root
     * activity.
     */
    SimpleNavigationCallback simpleNavigationCallback = new SimpleNavigationCallback(){
        @Override
        public void onLost(Postcard postcard) {
            super.onLost(postcard);
            Toast.makeText(rootActivity, "没有该模块信息", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onArrival(Postcard postcard) {
            super.onArrival(postcard);
            rootActivity.finish();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DubmatchChangeClassEventMsg event) {
        // This and the sign-up handler below only reload the current URL, keeping the page chosen
        // in init.
        webviw.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DubmatchRegeditSuccessEvent moduuleId) {
        webviw.reload();
    }

    /**
     * Becomes true once the bridge reports its script added (the callback below) and is never
     * reset.
     */
    boolean enableCall = false;

    @Override
    public void callback(Object data) {
        enableCall = true;
    }

    /**
     * Returns false while the bridge is not ready, telling the caller the press was not handled.
     * Once ready, it forwards the press to the page's returnClick handler and returns true.
     */
    public boolean clickReturn() {
        boolean result = false;
        if (!enableCall) {
            result = false;
        } else {
            callclickReturn();
            result = true;
        }
        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DubmatchChoiceToReadFinishEvent moduuleId) {
        // Tells the page the reading flow finished by passing an empty JSON object to
        // goToStarActionOver; the reply is ignored.
        webViewClient.callHandler("goToStarActionOver", "{}", new WVJBWebViewClient.WVJBResponseCallback() {
            @Override
            public void callback(Object data) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DubmatchChoiceToDubFinishEvent moduuleId) {
        // Same relay for the dubbing flow, through the page's gotoDubActionOver handler.
        webViewClient.callHandler("gotoDubActionOver", "{}", new WVJBWebViewClient.WVJBResponseCallback() {
            @Override
            public void callback(Object data) {
            }
        });
    }

    public void callclickReturn() {
        // Sends an empty JSON object; the page's reply is ignored.
        webViewClient.callHandler("returnClick", "{}", new WVJBWebViewClient.WVJBResponseCallback() {
            @Override
            public void callback(Object data) {
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes the registration made in onAttach, so the reload and relay handlers stop
        // receiving events once the fragment is detached.
        EventBus.getDefault().unregister(this);
    }
}
