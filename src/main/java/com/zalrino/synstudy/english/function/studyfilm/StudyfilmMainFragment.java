/*
 * Loads the studyfilm web page into the base fragment's WebView and connects it to native code
 * through a WVJB JS bridge. onViewCreated builds the bridge, registers the handlers
 * "startPayment", "finish", "shareThirdparty" and "enterStudio", and loads the page. When the page
 * asks to enter a studio, a native live player starts and the course values are kept in isOpenRT
 * and lookuser. onResume then reports "OutRoom" to the page with those values and clears them. The
 * back key reaches the page as "returnClick".
 */
package com.zalrino.synstudy.english.function.studyfilm;

import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalrino.synstudy.english.function.studyfilm.entity.StudyfilmOption2Entity;
import com.zalrino.synstudy.english.function.studyfilm.entity.StudyfilmOptionEntity;
import com.zalrino.synstudy.english.function.studyfilm.logic.StudyfilmMethodService;
import com.zalrino.synstudy.english.function.studyfilm.logic.StudyfilmModuleService;
import com.zalrino.synstudy.english.function.support.FunctionBaseWebFragment;
import com.visualing.kinsun.ui.core.web.WVJBWebViewClient;

import java.net.URI;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyfilmMainFragment extends FunctionBaseWebFragment implements View.OnClickListener {

    @Override
    public StudyfilmModuleService getSourceService() {
        return StudyfilmModuleService.getInstance();
    }

    /**
     * 模块名称
     *
     * @return
     */
    @Override
    public String getModuleName() {
        return "studyfilm";
    }

    private WebView webView;
    private WVJBWebViewClient webViewClient;
    @Override
    public void onViewCreated(View contentView) {
        showContentView();
        //初始化视图
        webView = getWebView();
        //监听web里长按事件消除其支持
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        //初始化js桥
        webViewClient = jsBridge();
        //获取相关的参数
        String UserId = iUser().getUserID();
        // With no user ID, no handlers are registered and no page is loaded, so the fragment stays
        // blank.
        if (UserId != null) {
            //添加H5调用的控制
            regeditControl();
            // The page URL is the module address plus "/Index" with UserID, AppID and a fixed
            // Version=V1; for user 42 the query starts "?UserID=42&AppID=".
            String cp = iResource().getModuleIpAddress() + "/Index?UserID=" + UserId + "&AppID=" + iDigitalBooks().getDigitalBookAppId() + "&Version=V1";
            webView.loadUrl(cp);
        }
    }
    /**
     * isOpenRT and lookuser are set together when a studio is entered and are read and reset
     * together in onResume.
     */
    boolean isOpenRT=false;
    StudyfilmOption2Entity lookuser=null;
    private void regeditControl() {
        // The handler answers "0" through callFailed when the payload's text is empty or parsing
        // throws; otherwise it sends no answer.
        webViewClient.registerHandler("startPayment", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                try {
                    Gson gson = new GsonBuilder().setPrettyPrinting().create();
                    // Concatenating with "" turns a null payload into the text "null", so only an
                    // empty string takes the failure branch.
                    if (!"".equals("" + data)) {
                        StudyfilmOptionEntity options = gson.fromJson(data + "", StudyfilmOptionEntity.class);
                    } else {
                        callFailed(callback);
                    }
                } catch (Exception e) {
                    //异常
                    callFailed(callback);
                }

            }
        });
      /**
       * 关闭模块
       */
        webViewClient.registerHandler("finish",new  WVJBWebViewClient.WVJBHandler(){

            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                // This closes the hosting activity, which the back key itself never does.
                rootActivity.finish();
            }
        });
        /**
         * 分享活动
         */
        webViewClient.registerHandler("shareThirdparty",new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                try {
                    // The payload must look like {"data":{"shareUrl":...}}; a missing key throws
                    // JSONException, which is only logged, and the page gets no answer.
                    JSONObject jsonObject = new JSONObject(data.toString());
                    String shareUrl = jsonObject.getJSONObject("data").getString("shareUrl");
                    String title = "同步学外教直播上线啦，限额预约中！暑期就该玩着学！";
                    String content = "<同步学>一款与课本配套的APP";
                    // The title and content are fixed, and the share image is a bundled asset;
                    // only the URL comes from the page.
                    aShare(title, content, shareUrl, "asset://function/studyfilm/share.png");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        /**
         * 进入直播间
         */
        webViewClient.registerHandler("enterStudio", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                try {
                    // StudioUrl and StudioCommand are used to join the room; the whole object is
                    // kept so that UserID, CoursePeriodTimeID and CourseID can be sent back in
                    // OutRoom.
                    StudyfilmOption2Entity values=new Gson().fromJson(data.toString(),StudyfilmOption2Entity.class);
                    String  nickName=iUser().getTrueName();
                    // An empty or null true name falls back to a fixed placeholder nickname.
                    if(nickName==null||"".equals(nickName)){
                        nickName="暂未填写";
                    }
                    // The URL's host and the last path segment are passed as host and room code; a
                    // StudioUrl with path "/live/123" yields code "123".
                    URI url=URI.create(values.StudioUrl);
                    String host=url.getHost();
                    String paht=url.getPath();
                    String code=getCodeByPath(paht);
                    String password=values.StudioCommand;
                    // gotoRtPalyer calls onResult right after launching the player, so the flags
                    // are set before the player screen covers this one; returning from it then
                    // triggers onResume.
                    StudyfilmMethodService.gotoRtPalyer(rootActivity,nickName,host,code,password,new StudyfilmResultInterface() {
                        @Override
                        public void onResult(String msg) {
                            StudyfilmMainFragment.this.lookuser=values;
                            isOpenRT=true;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(rootActivity, "进入直播间失败", 0).show();
                }
            }
        });


    }

    /**
     * Returns the text after the last "/": "/live/123" gives "123", and "/live/" gives an empty
     * string. A path with no "/" gets a fixed code instead.
     */
    protected String getCodeByPath(String paht) {
        if(paht.lastIndexOf("/")!=-1){
            paht=paht.substring(paht.lastIndexOf("/")+1);
        }else{
            paht="1213578";
        }
        return paht;
    }
    /**
     * H5 call Java失败
     *
     * @param callback
     */
    protected void callFailed(WVJBWebViewClient.WVJBResponseCallback callback) {
        // The page reads "0" as failure and "1" as success.
        callback.callback("0");

    }

    /**
     * h5 call java 成功
     *
     * @param callback
     */
    protected void callSuccess(WVJBWebViewClient.WVJBResponseCallback callback) {
        callback.callback("1");

    }


    @Override
    public void onClick(View view) {


    }

    @Override
    public boolean isNeedWebJsBridge() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both values must be set, so the first onResume after creation does nothing. Resetting
        // them afterwards means each studio entry sends exactly one OutRoom.
        if(isOpenRT&&lookuser!=null){
            callFinishOver(lookuser.UserID,lookuser.CoursePeriodTimeID,lookuser.CourseID);
            isOpenRT=false;
            lookuser=null;
        }
    }


    public void callFinishOver(String UserID,String CoursePeriodTimeID,String CourseID) {
        HashMap<String,String> value=new HashMap<>();
        value.put("UserID",UserID);
        value.put("CoursePeriodTimeID",CoursePeriodTimeID);
        value.put("CourseID",CourseID);
        // This produces a JSON object with the three keys UserID, CoursePeriodTimeID and CourseID;
        // HashMap gives no fixed key order.
        String values=new Gson().toJson(value);
        // The page's reply is ignored.
        webViewClient.callHandler("OutRoom", values, new WVJBWebViewClient.WVJBResponseCallback() {


            @Override
            public void callback(Object data) {
            }
        });
    }

    public void clickReturn() {
        callclickReturn();
    }
    /**
     * Sends "returnClick" with an empty JSON object, so the page decides what the back key does.
     */
    public void callclickReturn(){
        String values="{}";
        webViewClient.callHandler("returnClick", values, new WVJBWebViewClient.WVJBResponseCallback() {


            @Override
            public void callback(Object data) {
            }
        });
    }
}
