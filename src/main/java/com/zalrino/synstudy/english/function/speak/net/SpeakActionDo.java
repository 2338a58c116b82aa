/*
 * Sends the speak module's network requests and turns their answers into navigation to
 * SpeakMainActivity. The two fetch methods register this object as the receiver, so onSuccess and
 * onFailed tell the answers apart by URL substring, parse them with Gson into the type set on the
 * request entity, and save the raw JSON to a file under a path-like key. On failure that saved
 * copy is read back, so the screen can still open without the network. Score submission and audio
 * upload report to the caller's listener instead. A static map shared by all instances caches
 * achievement answers until clearCache is called.
 */
package com.zalrino.synstudy.english.function.speak.net;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zalrino.synstudy.english.function.speak.SpeakMainActivity;
import com.zalrino.synstudy.english.function.speak.entity.SpeakAchievementEntity;
import com.zalrino.synstudy.english.function.speak.entity.SpeakListEntity;
import com.zalrino.synstudy.english.function.speak.entity.SpeakModularInfor;
import com.zalrino.synstudy.english.function.speak.entity.SpeakSummitOralMarksRequester;
import com.zalrino.synstudy.english.function.speak.logic.SpeakMainUtil;
import com.zalrino.synstudy.english.function.speak.logic.SpeakModuleService;
import com.zalrino.synstudy.english.function.support.FunctionBaseActionDo;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.core.network.wrap.OssResultEntity;
import com.visualing.kinsun.net.core.TestNetEntity;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class SpeakActionDo extends FunctionBaseActionDo {

    /**
     * Raw achievement JSON keyed by fileOnlyKey; only the achievement branch of onSuccess writes
     * it and only doNetGetSpeakInfo reads it, and being static it outlives each instance.
     */
    static HashMap<String, String> speakCache = new HashMap<>();
    Activity rootActivity;
    SpeakModularInfor infor;
    SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules subModules;
    SpeakAchievementEntity.GetListenSpeakAchievementEntityData achieveData;
    /**
     * Optional outside listener; onSuccess and onFailed forward to it first, before their own
     * parsing and navigation.
     */
    NetSuccessFailedListener listener;

    public SpeakActionDo(Activity rootActivity) {
        this.rootActivity = rootActivity;
    }

    public SpeakActionDo(Activity rootActivity, SpeakModularInfor infor) {
        this.rootActivity = rootActivity;
        this.infor = infor;
    }

    public SpeakActionDo(Activity rootActivity, SpeakModularInfor infor, SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules subModules) {
        this.rootActivity = rootActivity;
        this.subModules = subModules;
        this.infor = infor;
    }

    /**
     * achieveData is only passed on as an extra when the list screen is launched, so this form is
     * the one that fills every extra of that intent.
     */
    public SpeakActionDo(Activity rootActivity, SpeakModularInfor infor, SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules subModules, SpeakAchievementEntity.GetListenSpeakAchievementEntityData achieveData) {
        this.rootActivity = rootActivity;
        this.subModules = subModules;
        this.infor = infor;
        this.achieveData = achieveData;
    }

    @Override
    public String getModuleName() {
        return SpeakConstant.MODULE_NAME;
    }

    @Override
    public String getDefaultModuleAddress() {
        if (SpeakConstant.MODULE_IP_ADRESS.startsWith("http://")) {

            return SpeakConstant.MODULE_IP_ADRESS;
        } else {
            return ModuleIPAddress;
        }
    }


    /**
     * 访问接口：获取模块下听说信息列表
     */
    public void doNetGetListenSpeakList() {
        // Without a user ID no request is sent and no callback fires; infor and subModules must be
        // set, so only the three- and four-argument constructors fit this call.
        String userID = SpeakModuleService.getInstance().iUser().getUserID();
        if (userID != null) {
            // Example: user "u1", book 5, module 3, titles 10 and 20, sub-module 7 give
            // "u1/5/3/10/20/7/GetListenSpeakList" where the separator is "/"; onSuccess saves the
            // answer under this key and onFailed reads it back.
            String fileOnlyKey = userID + File.separator + infor.getBookID() + File.separator + infor.getModuleID() + File.separator + infor.getFirstTitleID() + File.separator + infor.getSecondTitleID() + File.separator + subModules.SecondModuleID + File.separator + "GetListenSpeakList";

            TestNetEntity entity = new TestNetEntity("获取模块下听说信息列表", getDefaultModuleAddress() + SpeakConstant.GetListenSpeakList, "post");

            JsonObject requestJson = new JsonObject();
            requestJson.addProperty("BookID", infor.getBookID());
            requestJson.addProperty("SecondTitleID", infor.getSecondTitleID());
            requestJson.addProperty("FirstTitleID", infor.getFirstTitleID());
            requestJson.addProperty("FirstModuleID", infor.getModuleID());
            requestJson.addProperty("UserID", userID);
            requestJson.addProperty("SecondModuleID", subModules.SecondModuleID);
            entity.setFileOnlyKey(fileOnlyKey);
            entity.setData(requestJson);
            // This type is what Gson parses into in onSuccess and in doFailed, so it must match
            // the cast in the list branches.
            entity.setType(SpeakListEntity.GetListenSpeakListEntityData.class);
            // The listener is this object, so the answer reaches the list branch of onSuccess or
            // onFailed, which opens the list screen.
            new TestNetRecevier(rootActivity, entity)
                    .setShowDialog(false)
                    .setListener(this)
                    .run();
        }
    }

    /**
     * Emptying the cache makes the next doNetGetSpeakInfo call go to the network instead of
     * replaying a stored answer.
     */
    public static void clearCache(){
        speakCache.clear();
    }

    /**
     * 访问接口：提交用户的跟读情况
     *
     * @param datas
     * @param netSuccessFailedListener
     */
    public void doNetSummitOralMarks(ArrayList<SpeakListEntity.GetListenSpeakListEntityDataList> datas, NetSuccessFailedListener netSuccessFailedListener) {
        String userID = SpeakModuleService.getInstance().iUser().getUserID();
        if (userID != null) {
            TestNetEntity entity = new TestNetEntity("提交用户的跟读情况", getDefaultModuleAddress() + SpeakConstant.SummitOralMarks, "post");
            SpeakSummitOralMarksRequester requester = new SpeakSummitOralMarksRequester();
            requester.UserID = userID;
            requester.BookID = infor.getBookID();
            requester.FirstTitleID = infor.getFirstTitleID();
            requester.SecondTitleID = infor.getSecondTitleID();
            requester.IsEnableOss = 1;
            if (datas != null && datas.size() >= 1) {
                for (int i = 0; i < datas.size(); i++) {
                    SpeakListEntity.GetListenSpeakListEntityDataList entityData = datas.get(i);
                    SpeakSummitOralMarksRequester.SummitOralMarksRequesterAchievement reqA = new SpeakSummitOralMarksRequester.SummitOralMarksRequesterAchievement();
                    reqA.SerialNumber = entityData.SerialNumber;
                    reqA.TextSerialNumber = entityData.TextSerialNumber;
                    // Example: lastScore 85 sends 85.0f; a null or negative lastScore, such as -1,
                    // leaves Score at its default.
                    if (entityData.lastScore != null && entityData.lastScore >= 0) {
                        reqA.Score = entityData.lastScore.floatValue();
                    }
                    reqA.AudioFileID = entityData.uploadAudioFileID;
                    requester.Achievement.add(reqA);
                }
            }
            entity.setSerilData(requester);
            entity.setType(String.class);

            // When the receiver reports an answer with no data, the caller still gets onSuccess
            // with "{}", so an empty answer counts as a successful submit.
            TestNetRecevier testNetRecevier = new TestNetRecevier(rootActivity, entity) {
                @Override
                protected void getDataNothing(String text) {
                    netSuccessFailedListener.onSuccess(this, getUrl(), "{}");
                }
            };
            testNetRecevier.setShowDialog(true).setLoadingDialog(new DefaultDialogLoading())
                    .setListener(netSuccessFailedListener).run();
        }
    }

    /**
     * 上传音频文件到阿里云服务器
     *
     * @param f
     * @param netSuccessFailedListener
     */
    public void doUploadAudioFile(File f, NetSuccessFailedListener netSuccessFailedListener) {
        String userID = SpeakModuleService.getInstance().iUser().getUserID();
        // Nothing is uploaded if there is no user or the activity is closing, and then the
        // listener is never called.
        if (userID != null && !rootActivity.isFinishing()) {
            // The "ossUpload" method string marks this as a file upload rather than a JSON post;
            // the parsed OssResultEntity goes to the caller's listener.
            TestNetEntity newEntity = new TestNetEntity("上传文件到阿里云服务器", getDefaultModuleAddress() + SpeakConstant.doUploadAudioFile, "ossUpload");
            newEntity.setFile(f);
            newEntity.setType(OssResultEntity.class);

            boolean isM = false;
            String httpUrl = "act/hopestar/GetFinishResult.json";

            TestNetRecevier boo = new TestNetRecevier(this.rootActivity, newEntity);
            boo.setMonitor(isM, httpUrl);
            boo.setShowDialog(false);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setListener(netSuccessFailedListener);
            boo.run();
        }
    }

    /**
     * 获取用户在二级模块的得分情况/历史记录
     */
    public void doNetGetSpeakInfo() {
        String userID = SpeakModuleService.getInstance().iUser().getUserID();
        if (userID != null) {
            // Same key scheme as the list request but without the sub-module, ending in
            // "GetListenSpeakAchievement"; it keys the file copy, the static cache, and the
            // offline fallback.
            String fileOnlyKey = userID + File.separator + infor.getBookID() + File.separator + infor.getModuleID() + File.separator + infor.getFirstTitleID() + File.separator + infor.getSecondTitleID() + File.separator + "GetListenSpeakAchievement";

            TestNetEntity entity = new TestNetEntity("用户在二级模块的得分情况/历史记录", getDefaultModuleAddress() + SpeakConstant.GetListenSpeakAchievement, "post");

            JsonObject requestJson = new JsonObject();
            requestJson.addProperty("BookID", infor.getBookID());
            requestJson.addProperty("SecondTitleID", infor.getSecondTitleID());
            requestJson.addProperty("FirstTitleID", infor.getFirstTitleID());
            requestJson.addProperty("FirstModuleID", infor.getModuleID());
            requestJson.addProperty("UserID", userID);
            entity.setFileOnlyKey(fileOnlyKey);
            entity.setData(requestJson);
            entity.setType(SpeakAchievementEntity.GetListenSpeakAchievementEntityData.class);
            TestNetRecevier recevier = new TestNetRecevier(rootActivity, entity);
            recevier.setShowDialog(true)
                    .setListener(this);

            // Serve from the in-memory cache when a usable response is already stored
            String value = speakCache.get(recevier.getEntity().fileOnlyKey);
            if (value != null && !"null".equals(value) && !"".equals(value)) {
                // A cache hit calls onSuccess at once with the stored string, so no request runs
                // and no dialog shows, but the file is saved again and the activity is still
                // replaced.
                this.onSuccess(recevier, recevier.getUrl(), value);
            }else{
                recevier.run();
            }
        }
    }

    /**
     * Any exception during parsing or launching is sent to onFailed with its message, so a bad
     * answer falls back to the saved file just like a network failure. URLs that match neither
     * path get only the outside listener.
     */
    @Override
    public void onSuccess(AbstractNetRecevier netRecevier, String url, String entityString) {
        if (this.listener != null) {
            this.listener.onSuccess(netRecevier, url, entityString);
        }
        String userID = SpeakModuleService.getInstance().iUser().getUserID();
        TestNetRecevier recevier = (TestNetRecevier) netRecevier;
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        try {
            if (url.indexOf(SpeakConstant.GetListenSpeakList) != -1) {
                SpeakListEntity.GetListenSpeakListEntityData object = (SpeakListEntity.GetListenSpeakListEntityData) gson.fromJson(entityString, recevier.getEntity().getType());
                // Saving the raw answer here is what lets onFailed rebuild the list from disk next
                // time.
                SpeakMainUtil.saveOnlyKeyFile(recevier.getEntity().fileOnlyKey, entityString);

                // The "\\n" sequences in Content become real line breaks before the object is put
                // into the intent.
                this.dealWrapContent(object);
                Intent intent = new Intent(rootActivity, SpeakMainActivity.class);
                intent.putExtra("index", 2);
                intent.putExtra(SpeakModularInfor.class.getCanonicalName(), infor);
                intent.putExtra(SpeakAchievementEntity.GetListenSpeakAchievementEntityData.class.getCanonicalName(), this.achieveData);
                intent.putExtra(SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules.class.getCanonicalName(), this.subModules);
                intent.putExtra(SpeakListEntity.GetListenSpeakListEntityData.class.getCanonicalName(), object);
                // The current activity is left open here, unlike the achievement branch, which
                // finishes it.
                rootActivity.startActivity(intent);

            } else if (url.indexOf(SpeakConstant.GetListenSpeakAchievement) != -1) {

                SpeakAchievementEntity.GetListenSpeakAchievementEntityData object = (SpeakAchievementEntity.GetListenSpeakAchievementEntityData) gson.fromJson(entityString, recevier.getEntity().getType());

                // Only achievement answers are cached in memory; list answers are kept on disk
                // only.
                speakCache.put(recevier.getEntity().fileOnlyKey,entityString);

                SpeakMainUtil.saveOnlyKeyFile(recevier.getEntity().fileOnlyKey, entityString);
                // With no user the activity closes without opening the next screen.
                if (userID == null) {
                    rootActivity.finish();
                } else {
                    if (object.SubModules != null && object.SubModules.size() >= 1) {
                        // The sort uses the sub-modules' own ordering, and the sorted list is what
                        // goes into the intent.
                        Collections.sort(object.SubModules);
                        for (int i = 0; i < object.SubModules.size(); i++) {
                            SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules subModules = object.SubModules.get(i);
                            String fileOnlyKey = userID + File.separator + infor.getBookID() + File.separator + infor.getModuleID()
                                    + File.separator + infor.getFirstTitleID() + File.separator + infor.getSecondTitleID() + File.separator + subModules.SecondModuleID;
                            // Each sub-module's stored flag is cleared to "", because the server's
                            // FinishedTimes is taken as current; onFailed adds one for a flag of
                            // "true", and this reset stops that extra count.
                            SpeakModuleService.getInstance().iStorage().sharePreSave(fileOnlyKey, "");
                        }
                    }

                    Intent cls = new Intent(rootActivity, SpeakMainActivity.class);
                    cls.putExtra("index", 1);
                    cls.putExtra(SpeakModularInfor.class.getCanonicalName(), infor);
                    cls.putExtra(SpeakAchievementEntity.GetListenSpeakAchievementEntityData.class.getCanonicalName(), object);
                    rootActivity.startActivity(cls);
                    // Launching and then finishing replaces the current screen with the
                    // achievement screen at index 1.
                    rootActivity.finish();
                }
            }
        } catch (Exception e) {
            // e.getMessage() can be null, and that value is passed on as the failure text.
            onFailed(netRecevier, url, e.getMessage());
        }

    }

    @Override
    public void onFailed(AbstractNetRecevier netRecevier, String url, String text) {
        if (this.listener != null) {
            this.listener.onFailed(netRecevier, url, text);
        }
        String userID = SpeakModuleService.getInstance().iUser().getUserID();
        TestNetRecevier recevier = (TestNetRecevier) netRecevier;
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        if (url.indexOf(SpeakConstant.GetListenSpeakAchievement) != -1) {
            String entityString = SpeakMainUtil.getOnlyKeyFile(recevier.getEntity().fileOnlyKey);
            // doFailed gives null both when no file exists and when its content does not parse.
            SpeakAchievementEntity.GetListenSpeakAchievementEntityData object = (SpeakAchievementEntity.GetListenSpeakAchievementEntityData) this.doFailed(recevier, gson, entityString);
            if (object == null) {
                Toast.makeText(rootActivity, "无法获取到对象信息", Toast.LENGTH_SHORT).show();
                rootActivity.finish();
            } else if (userID == null) {
                rootActivity.finish();
            } else {
                if (object.SubModules != null && object.SubModules.size() >= 1) {
                    Collections.sort(object.SubModules);
                    for (int i = 0; i < object.SubModules.size(); i++) {
                        SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules subModules = object.SubModules.get(i);
                        String fileOnlyKey = userID + File.separator + infor.getBookID() + File.separator + infor.getModuleID()
                                + File.separator + infor.getFirstTitleID() + File.separator + infor.getSecondTitleID() + File.separator + subModules.SecondModuleID;
                        String gets = SpeakModuleService.getInstance().iStorage().sharePreGet(fileOnlyKey);
                        // A sub-module counted as finished offline gets one added, for example
                        // FinishedTimes 2 becomes 3, since the saved answer predates it; any value
                        // other than "true", including "", leaves it unchanged.
                        if (gets != null && "true".equals(gets)) {
                            subModules.FinishedTimes = subModules.FinishedTimes + 1;
                        }
                    }
                }

                Intent cls = new Intent(rootActivity, SpeakMainActivity.class);
                cls.putExtra("index", 1);
                cls.putExtra(SpeakModularInfor.class.getCanonicalName(), infor);
                cls.putExtra(SpeakAchievementEntity.GetListenSpeakAchievementEntityData.class.getCanonicalName(), object);
                rootActivity.startActivity(cls);
                rootActivity.finish();
            }
        } else if (url.indexOf(SpeakConstant.GetListenSpeakList) != -1) {
            String entityString = SpeakMainUtil.getOnlyKeyFile(recevier.getEntity().fileOnlyKey);
            SpeakListEntity.GetListenSpeakListEntityData object = (SpeakListEntity.GetListenSpeakListEntityData) this.doFailed(recevier, gson, entityString);
            if (object == null) {
                // The activity stays open here, so the user remains on the current screen after
                // the toast.
                Toast.makeText(rootActivity, text, Toast.LENGTH_SHORT).show();
            } else {
                this.dealWrapContent(object);
                Intent intent = new Intent(rootActivity, SpeakMainActivity.class);
                intent.putExtra("index", 2);
                intent.putExtra(SpeakModularInfor.class.getCanonicalName(), infor);
                intent.putExtra(SpeakAchievementEntity.GetListenSpeakAchievementEntityData.class.getCanonicalName(), achieveData);
                intent.putExtra(SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules.class.getCanonicalName(), this.subModules);
                intent.putExtra(SpeakListEntity.GetListenSpeakListEntityData.class.getCanonicalName(), object);
                rootActivity.startActivity(intent);
            }

        }else if (url.indexOf(SpeakConstant.GetListenSpeakAchievement) != -1) {
            String entityString = SpeakMainUtil.getOnlyKeyFile(recevier.getEntity().fileOnlyKey);
            SpeakListEntity.GetListenSpeakListEntityData object = (SpeakListEntity.GetListenSpeakListEntityData) this.doFailed(recevier, gson, entityString);
            if (object == null) {
                Toast.makeText(rootActivity, text, Toast.LENGTH_SHORT).show();
            } else {
                this.dealWrapContent(object);
                Intent intent = new Intent(rootActivity, SpeakMainActivity.class);
                intent.putExtra("index", 2);
                intent.putExtra(SpeakModularInfor.class.getCanonicalName(), infor);
                intent.putExtra(SpeakAchievementEntity.GetListenSpeakAchievementEntityData.class.getCanonicalName(), achieveData);
                intent.putExtra(SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules.class.getCanonicalName(), this.subModules);
                intent.putExtra(SpeakListEntity.GetListenSpeakListEntityData.class.getCanonicalName(), object);
                rootActivity.startActivity(intent);
                rootActivity.finish();
            }

        }
    }

    /**
     * Changes Content in place on each item, turning each two-character backslash-n into a
     * newline, so "Hi\\nthere" shows on two lines; a null or empty list is left as it is.
     */
    private void dealWrapContent(SpeakListEntity.GetListenSpeakListEntityData object) {
        ArrayList<SpeakListEntity.GetListenSpeakListEntityDataList> List = object.List;
        if (List != null && List.size() >= 1) {
            Iterator<SpeakListEntity.GetListenSpeakListEntityDataList> iterator = List.iterator();
            while (iterator.hasNext()) {
                SpeakListEntity.GetListenSpeakListEntityDataList data = iterator.next();
                if (data.Content != null) {
                    data.Content = data.Content.replace("\\n", "\n");
                }
            }
        }
    }

    /**
     * Parses the saved JSON into the entity's type and returns null instead of throwing when the
     * string is null or does not parse, so callers only have to check for null.
     */
    private Object doFailed(TestNetRecevier recevier, Gson gson, String entityString) {
        Object object = null;
        if (entityString != null) {
            try {
                object = (Object) gson.fromJson(entityString, recevier.getEntity().getType());
                return object;
            } catch (Exception e) {

            }
        }

        return null;
    }

    @Override
    public SpeakActionDo setListener(NetSuccessFailedListener listener) {
        this.listener = listener;
        return this;
    }
}
