/*
 * Loads a catalogue entry's questions once and merges in answers saved on the device. Each page is
 * shown in a ViewPager and registers itself through setmViewPagerListioner. Submit checks that
 * every question page has an answer, then posts all registered pages' upload beans as AnswerList.
 * handleMessage stores the returned marks locally before opening the report. loadData uses the
 * pager and submit views set in initViews, and isDoing reads the type extra each time a page is
 * built.
 */
package com.king.sysclearning.english.sunnytask.assign53;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.king.sysclearning.english.sunnytask.assign53.logic.Assign53ModuleService;
import com.sz.syslearning.R;
import com.visualing.kinsun.ui.core.bar.VisualingCoreStatusBarUtil;
import com.visualing.kinsun.ui.core.dialog.MaterialDialog;
import com.zalrino.sunnytask.bean.HomeworkEntity;
import com.zalrino.sunnytask.bean.Question;
import com.zalrino.sunnytask.bean.UploadHomeworkBean;
import com.zalrino.sunnytask.callback.MainActionListioner;
import com.zalrino.sunnytask.callback.OnViewPagerListioner;
import com.zalrino.sunnytask.config.DataBaseUtil;
import com.zalrino.sunnytask.fragment.SummitFailFragment;
import com.zalrino.sunnytask.utils.MediaPlayerUtil;
import com.zalrino.sunnytask.utils.QuestionUtil;
import com.zalrino.sunnytask.utils.SharedPreferencesUtil;
import com.zalrino.sunnytask.utils.TTHttpPostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A 53 catalogue entry's questions, one {@link Assign53QuesHolder} page each. "StuDoWork": the
 * student answers and hands in (a "not done yet" sheet first when some are undone); the server
 * marks the answers and the report opens. "StuDetails": the answers kept on this device are shown
 * with their marks.
 */
public class Assign53TaskDetailActivity extends Assign53TaskBaseActivity implements MainActionListioner,
        View.OnClickListener, ViewPager.OnPageChangeListener {

    protected String mCatalogID;
    protected String mCatalogName;
    protected String mType;
    protected ViewPager mViewPager;
    protected View mBack;
    protected View mSubmit;
    /**
     * This stays null until loadData runs, and the null check there keeps a second call from
     * building the pages twice.
     */
    protected List<Question> mQuestions;
    /** the question pages (sections without questions too) */
    protected final List<Question> mPages = new ArrayList<Question>();
    /**
     * Maps each page position to the holder that registered for it. With every page kept alive, it
     * covers every page that has been built.
     */
    protected final Map<Integer, OnViewPagerListioner> mHolders = new HashMap<Integer, OnViewPagerListioner>();

    @Override
    protected void initVariables() {
        mCatalogID = getIntent().getStringExtra("catalogId");
        mCatalogName = getIntent().getStringExtra("catalogName");
        mType = getIntent().getStringExtra("type");
    }

    /**
     * Subclasses change the status bar color and the layout by overriding this method and
     * getLayoutId.
     */
    public int getColorThemeId() {
        return R.color.assign53_color_theme1;
    }

    protected int getLayoutId() {
        return R.layout.s_activity_work_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(getLayoutId());
        VisualingCoreStatusBarUtil.setColor(this, getColorThemeId());
        mBack = findViewById(R.id.item_homework_public_layout_backimg);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mSubmit = findViewById(R.id.item_homework_public_resultbtn);
        mBack.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        View undo = findViewById(R.id.undoLayout);
        // Only some layouts contain the undo view, hence the null check.
        if (undo != null) {
            undo.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void loadData() {
        if (mQuestions != null) {
            return;
        }
        mQuestions = QuestionUtil.loadQuestions(mCatalogID);
        if (mQuestions == null) {
            Toast.makeText(this, "没有找到题目内容", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        SharedPreferencesUtil.getStorageSpace().sharePreSave("taskID", mCatalogID);
        // Each question takes the answer and mark of the saved row with the same id. If several
        // rows match, the last one wins.
        List<HomeworkEntity> saved = DataBaseUtil.findUnSaveQuestionList(this);
        for (int i = 0; i < mQuestions.size(); i++) {
            Question q = mQuestions.get(i);
            for (int j = 0; saved != null && j < saved.size(); j++) {
                if (q.QuestionID.equals(saved.get(j).getQuestionID())) {
                    q.StuAnswer = saved.get(j).getAnswer();
                    q.IsRight = saved.get(j).getIsRight();
                }
            }
            // A question always becomes a page, but a section only when no question follows it
            // before the next section or the end. For example, S1, q1, q2, S2, S3 gives pages q1,
            // q2, S2, S3.
            if (!q.isSection() || i + 1 == mQuestions.size() || mQuestions.get(i + 1).isSection()) {
                mPages.add(q);
            }
        }
        mSubmit.setVisibility(isDoing() ? View.VISIBLE : View.GONE);
        // every page is kept, so each one's answers can be handed in
        mViewPager.setOffscreenPageLimit(Math.max(1, mPages.size()));
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Question q = mPages.get(position);
                View page = new Assign53QuesHolder(Assign53TaskDetailActivity.this, q, sectionOf(q), position, isDoing()).getContainer();
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(this);
        // Called by hand because the pager reports no selection for its first page. Only holders
        // registered by then are told.
        onPageSelected(0);
    }

    protected boolean isDoing() {
        return "StuDoWork".equals(mType);
    }

    /**
     * A question's section is the question whose id equals its ParentID. With no match, the
     * question acts as its own section.
     */
    private Question sectionOf(Question q) {
        if (q.isSection()) {
            return q;
        }
        for (Question s : mQuestions) {
            if (s.QuestionID.equals(q.ParentID)) {
                return s;
            }
        }
        return q;
    }

    @Override
    public void setmViewPagerListioner(OnViewPagerListioner listioner, int position) {
        mHolders.put(position, listioner);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (OnViewPagerListioner holder : mHolders.values()) {
            holder.onPageChange();
            // Every registered page is told about the change and whether it is now the one shown.
            holder.onState(holder.onPosition() == position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** the current page, or null before the pages are made */
    protected OnViewPagerListioner currentHolder() {
        // The lookup uses the pager's current index, so it is null when that page has not
        // registered.
        return mHolders.get(mViewPager.getCurrentItem());
    }

    @Override
    public void onClick(View v) {
        if (v == mBack) {
            goBack();
        } else if (v == mSubmit) {
            boolean done = true;
            for (Question q : mPages) {
                // Sections need no answer. An empty string counts as answered; only null is
                // missing.
                if (!q.isSection() && q.StuAnswer == null) {
                    done = false;
                }
            }
            if (done) {
                SummitHomeWork();
            } else {
                // The not-done sheet is added over the pager, and its tag also makes onKeyDown
                // leave back to default handling.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, new SummitFailFragment(), "submmitFragment")
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * 交卷：各页的作答上传给53服务器评分
     */
    @Override
    public void SummitHomeWork() {
        JsonArray answers = new JsonArray();
        // Answers follow the map's iteration order, not page order. Each one is sent as an object
        // such as {QuestionID: q1, Answer: 2} inside the AnswerList array.
        for (OnViewPagerListioner holder : mHolders.values()) {
            for (UploadHomeworkBean bean : holder.onSubmmit()) {
                JsonObject answer = new JsonObject();
                answer.addProperty("QuestionID", bean.QuestionID);
                answer.addProperty("Answer", bean.Answer);
                answers.add(answer);
            }
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("UserID", Assign53ModuleService.getInstance().iUser().getUserID());
        map.put("CatalogID", mCatalogID);
        map.put("AnswerList", answers.toString());
        new TTHttpPostRequest(this, Assign53ModuleService.getInstance().getModuleIpAddress()
                + "/NewAPI/Question/UploadStuAnswerList", map, true);
    }

    /**
     * 交卷结果：评分记入答题库，打开报告
     */
    @Override
    public void handleMessage(Message msg) {
        // For what 1048577, msg.obj must be a JSON object holding QuestionList. Each row keeps its
        // id, its answer (empty when absent or null) and IsRight, and all rows are stored before
        // the report opens.
        if (msg.what == 1048577) {
            JsonObject marked = JsonParser.parseString(msg.obj.toString()).getAsJsonObject();
            List<HomeworkEntity> rows = new ArrayList<HomeworkEntity>();
            for (JsonElement e : marked.getAsJsonArray("QuestionList")) {
                JsonObject mark = e.getAsJsonObject();
                HomeworkEntity row = new HomeworkEntity(mark.get("QuestionID").getAsString(),
                        mark.has("Answer") && !mark.get("Answer").isJsonNull() ? mark.get("Answer").getAsString() : "");
                row.setIsRight(mark.get("IsRight").getAsInt());
                rows.add(row);
            }
            DataBaseUtil.insertQuestionBeanList(this, rows);
            Intent report = new Intent(this, Assign53TTReportActivity.class);
            report.putExtra("catalogId", mCatalogID);
            report.putExtra("catalogName", mCatalogName);
            startActivity(report);
            finish();
        } else if (msg.what == 1048579) {
            // For what 1048579, a one-line connection-failure tip shows for 1000 ms; any other
            // code shows msg.obj as text.
            MaterialDialog.showOneLineTipDialog("网络连接失败", 1000L);
        } else {
            Toast.makeText(this, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
        }
    }

    /** the book choice was closed when this opened: back opens it again (viewing returns to the report) */
    private void goBack() {
        // Only answering reopens the book choice; viewing just closes.
        if (isDoing()) {
            startActivity(new Intent(getApplicationContext(), Assign53MainSelectActivity.class));
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When either tagged fragment is shown, the key goes to the default handling instead of
        // goBack.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && getSupportFragmentManager().findFragmentByTag("imageFragment") == null
                && getSupportFragmentManager().findFragmentByTag("submmitFragment") == null) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stops the shared player so a page's sound does not keep playing after the screen closes.
        MediaPlayerUtil.stop();
        super.onDestroy();
    }
}
