/*
 * Shows a student's report for one catalog of questions. The catalog id and title come from the
 * launching Intent, and each resume asks the server for the report until one has been parsed.
 * handleMessage turns the returned JSON into an Assign53ReportInfo. Unless the first question is
 * of type M30 or M31, it shows the current score as a one-shot star GIF with a sound, the best
 * score on a RatingBar, and one row per question through Assign53TTReportAdapter. The buttons and
 * the Back key lead to the main selection screen, reopen the catalog for viewing, or clear the
 * local task and redo it.
 */
package com.king.sysclearning.english.sunnytask.assign53;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.english.sunnytask.assign53.entity.Assign53RPQuesInfo;
import com.king.sysclearning.english.sunnytask.assign53.entity.Assign53ReportInfo;
import com.king.sysclearning.english.sunnytask.assign53.logic.Assign53ModuleService;
import com.zalrino.sunnytask.bean.QuestionTypes;
import com.zalrino.sunnytask.config.DataBaseUtil;
import com.zalrino.sunnytask.utils.SharedPreferencesUtil;
import com.zalrino.sunnytask.utils.TTHttpPostRequest;
import com.sz.syslearning.R;
import com.visualing.zalrino.media.support.MediaPlayerUtil;
import com.visualing.kinsun.ui.core.bar.VisualingCoreStatusBarUtil;
import com.visualing.kinsun.ui.core.dialog.MaterialDialog;

import java.util.HashMap;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import xl.kings.gif.ExtGifDrawable;
import xl.kings.gif.GifLoader;

public class Assign53TTReportActivity extends Assign53TaskBaseActivity implements View.OnClickListener {

    ImageButton btn_back;//返回
    TextView tv_title;//标题
    TextView tv_chakan;//查看
    TextView tv_again;//再来一次
    String mCatalogID;//题目id
    String mReportTitle;//题目名称
    ListView sorceListView;//分数ListView
    Assign53ReportInfo reportInfo;
    /**
     * Set when a report message is parsed and cleared by any unhandled message code; together with
     * reportInfo it decides whether loadData sends a request.
     */
    boolean isSuccess;//报告是否加载成功

    RatingBar tb_hisscore;
    GifImageView imgStart;
    GifImageView fuction_speak_action_sea_result_prefect;
    PercentRelativeLayout gradeShowLayout;//分数评分layout
    TextView tv_dis;

    /**
     * Recycles the given drawable if it is a GifDrawable, then loads the GIF for resId through
     * GifLoader, attaches it to the view and limits it to one loop.
     */
    private void execute(Drawable drawable, GifImageView mGifImageView, int resId) {
        Drawable fuction_speak_action_sea_imageView_hight_rolling = drawable;
        if (null != fuction_speak_action_sea_imageView_hight_rolling && fuction_speak_action_sea_imageView_hight_rolling instanceof GifDrawable) {
            GifDrawable gif = (GifDrawable) fuction_speak_action_sea_imageView_hight_rolling;
            gif.recycle();
        }
        ExtGifDrawable mExtGifDrawable = GifLoader.getInstance(this).getGif(this, resId);
        mGifImageView.setImageDrawable(mExtGifDrawable);
        mExtGifDrawable.setLoopCount(1);
    }

    /**
     * 用户做题的评分
     */
    private void setRatating(String mSorce, int resId) {
        // Float.parseFloat throws for a null or non-numeric score string, so both report scores
        // must hold numbers.
        float sorce = Float.parseFloat(mSorce);
        // Bands are [0,60), [60,80), [80,90) and [90,100], giving one to four stars; a score of 85
        // lands in the third band, so either read_start3 and sound 3 play or the bar shows 3 of 3
        // stars. Negative scores and scores above 100 change nothing.
        if (sorce >= 0 & sorce < 60) {
            // resId picks the target: the result GIF id drives the animated image and sound, and
            // any other id drives the history RatingBar.
            if (resId == R.id.fuction_speak_action_sea_result_prefect) {
                execute(null, imgStart, R.drawable.read_start1);
                MediaPlayerUtil.play(this, "soundEffect/speak/fuction_speak_report_1.mp3");
            } else {
                // The star count equals the rating, so the bar is always full and its length
                // carries the grade.
                tb_hisscore.setNumStars(1);
                tb_hisscore.setRating(1);
            }
        } else if (sorce >= 60 & sorce < 80) {
            if (resId == R.id.fuction_speak_action_sea_result_prefect) {
                execute(null, imgStart, R.drawable.read_start2);
                MediaPlayerUtil.play(this, "soundEffect/speak/fuction_speak_report_2.mp3");
            } else {
                tb_hisscore.setNumStars(2);
                tb_hisscore.setRating(2);
            }
        } else if (sorce >= 80 & sorce < 90) {
            if (resId == R.id.fuction_speak_action_sea_result_prefect) {
                execute(null, imgStart, R.drawable.read_start3);
                MediaPlayerUtil.play(this, "soundEffect/speak/fuction_speak_report_3.mp3");
            } else {
                tb_hisscore.setNumStars(3);
                tb_hisscore.setRating(3);
            }
        } else if (sorce <= 100 & sorce >= 90) {
            if (resId == R.id.fuction_speak_action_sea_result_prefect) {
                execute(null, imgStart, R.drawable.read_start4);
                MediaPlayerUtil.play(this, "soundEffect/speak/fuction_speak_report_4.mp3");
            } else {
                tb_hisscore.setNumStars(4);
                tb_hisscore.setRating(4);
            }
        }
    }


    /**
     * 任务回调
     */
    @Override
    public void handleMessage(Message msg) {
        // Parses msg.obj as JSON into reportInfo; once this branch has run, loadData stops sending
        // requests.
        if (msg.what == 1048577) {
            isSuccess = true;
            reportInfo = new Gson().fromJson(msg.obj.toString(), Assign53ReportInfo.class);
            // The layout is chosen from the first question's model only; an empty or missing list
            // leaves the grade area and the list as they were.
            if (reportInfo.getQuestionList() != null && reportInfo.getQuestionList().size() > 0) {
                Assign53RPQuesInfo task = (Assign53RPQuesInfo) reportInfo.getQuestionList().get(0);
                QuestionTypes questionTypes = QuestionTypes.getType(task.getQuestionModel().trim());
                switch (questionTypes) {
                    case M30:
                    case M31://这两种题型不显示成绩
                        gradeShowLayout.setVisibility(View.INVISIBLE);
                        sorceListView.setVisibility(View.INVISIBLE);
                        tv_dis.setVisibility(View.GONE);
                        break;
                    default://默认使用基础模块样式
                        gradeShowLayout.setVisibility(View.VISIBLE);
                        // The current total score drives the animated stars and sound, and the
                        // best total score drives the history RatingBar.
                        setRatating(reportInfo.getTotalScore(), R.id.fuction_speak_action_sea_result_prefect);
                        setRatating(reportInfo.getBestTotalScore(), R.id.tb_hisscore);
                        sorceListView.setAdapter(new Assign53TTReportAdapter(getApplicationContext(), reportInfo.getQuestionList()));
                        break;
                }
            }
        } else if (msg.what == 1048579) {
            // Shows the tip for 1000 ms without touching reportInfo, so a later loadData can still
            // send the request.
            MaterialDialog.showOneLineTipDialog("网络连接失败", 1000);
        } else if (msg.what == 1048615) {
            loadData();
        } else {
            isSuccess = false;
        }
    }

    @Override
    protected void initVariables() {
        // Both extras are read before initViews, which titles the screen with mReportTitle, and
        // before loadData, which sends mCatalogID; the base onCreate keeps that order.
        mCatalogID = getIntent().getStringExtra("catalogId");
        mReportTitle = getIntent().getStringExtra("catalogName");
    }

    public int getColorThemeId() {
        return R.color.assign53_color_theme1;
    }

    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.tt_activity_report);
        VisualingCoreStatusBarUtil.setColor(this, getColorThemeId());
        btn_back = (ImageButton) findViewById(R.id.iv_back_register);
        tv_title = (TextView) findViewById(R.id.title);
        tv_chakan = (TextView) findViewById(R.id.tv_share);
        tv_again = (TextView) findViewById(R.id.tv_again);
        tv_dis = (TextView) findViewById(R.id.tv_dis);
        btn_back.setOnClickListener(this);
        tv_chakan.setOnClickListener(this);
        tv_again.setOnClickListener(this);
        tv_title.setText(mReportTitle);

        imgStart = (GifImageView) findViewById(R.id.img_start);

        sorceListView = (ListView) findViewById(R.id.my_list2);
        tb_hisscore = (RatingBar) findViewById(R.id.tb_hisscore);

        fuction_speak_action_sea_result_prefect = (GifImageView) findViewById(R.id.fuction_speak_action_sea_result_prefect);
        gradeShowLayout = (PercentRelativeLayout) findViewById(R.id.gradeShowLayout);
    }

    /**
     * 网络请求
     */
    protected void loadData() {
        // Requests only while no report has been parsed; since the base class calls this on every
        // onResume, coming back from the viewing screen does not refetch.
        if (reportInfo == null && !isSuccess) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("CatalogID", mCatalogID);
            map.put("UserID", Assign53ModuleService.getInstance().iUser().getUserID());
            // Posts CatalogID and UserID to GetStuCatalog under the module's configured address.
            new TTHttpPostRequest(this, Assign53ModuleService.getInstance().getModuleIpAddress() + "/NewAPI/Question/GetStuCatalog", map, true);
        }
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back_register) {
            // Goes to the main selection screen explicitly instead of relying on the back stack.
            startActivity(new Intent(getApplicationContext(), Assign53MainSelectActivity.class));
            finish();
        } else if (id == R.id.tv_share) {//查看
            Intent intent1 = null;
            // The catalog model name from SharedPreferencesUtil picks the target: "口语课课练" opens
            // Assign53KeKeLianActivity, and anything else opens Assign53TaskDetailActivity.
            if ("口语课课练".equals(SharedPreferencesUtil.getCatalogModelName())) {
                intent1 = new Intent(getApplicationContext(), Assign53KeKeLianActivity.class);
            } else {
                intent1 = new Intent(getApplicationContext(), Assign53TaskDetailActivity.class);
            }
            intent1.putExtra("catalogId", mCatalogID);
            intent1.putExtra("catalogName", mReportTitle);
            // isDo "0" with type StuDetails opens the catalog for viewing; this activity is not
            // finished, so the report is still there on return.
            intent1.putExtra("isDo", "0");
            intent1.putExtra("type", "StuDetails");
            startActivity(intent1);
        } else if (id == R.id.tv_again) {//再来一次
            // Deletes the locally stored task for this catalog first, then opens it with isDo "1"
            // and type StuDoWork and finishes this report.
            DataBaseUtil.deleteTask(getApplicationContext(), mCatalogID);
            Intent intent = null;
            if ("口语课课练".equals(SharedPreferencesUtil.getCatalogModelName())) {
                intent = new Intent(getApplicationContext(), Assign53KeKeLianActivity.class);
            } else {
                intent = new Intent(getApplicationContext(), Assign53TaskDetailActivity.class);
            }
            intent.putExtra("catalogId", mCatalogID);
            intent.putExtra("catalogName", mReportTitle);
            intent.putExtra("isDo", "1");
            intent.putExtra("type", "StuDoWork");
            startActivity(intent);
            finish();
        }

    }

    /**
     * 返回键监听
     */
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // Only the down action of Back is consumed, sending the user to the main selection screen
        // like the back button does; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && msg.getAction() == KeyEvent.ACTION_DOWN) {
            startActivity(new Intent(getApplicationContext(), Assign53MainSelectActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, msg);
    }

}
