/*
 * Runs one paper for a catalogue entry, both for answering and for viewing marked answers.
 * loadData reads the questions, picks the pages and restores answers from the local database or
 * the server; initJazzyPager then gives each page a QuestionPage. Each QuestionPage registers in
 * the pages map by position, so onPageSelected can tell every live page whether it is shown. A
 * page's option group or text field passes each answer through answer() into its Question and the
 * database. Submitting checks for undone questions and uploads every answerable one; localReport
 * then merges the server's marks with the paper into the report that opens next.
 */
package com.king.sysclearning.english.sunnytask.assignment;

import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.king.sysclearning.english.sunnytask.assignment.entity.AssignmentParamEntity;
import com.king.sysclearning.english.sunnytask.assignment.entity.EndAssignmentRefreshEntity;
import com.king.sysclearning.english.sunnytask.assignment.entity.EndAssignmentReportsEntity;
import com.king.sysclearning.english.sunnytask.assignment.logic.AssignmentGoToService;
import com.king.sysclearning.english.sunnytask.assignment.logic.AssignmentModuleService;
import com.king.sysclearning.english.sunnytask.assignment.net.AssignmentActionDo;
import com.sz.syslearning.R;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.zalrino.sunnytask.bean.HomeworkEntity;
import com.zalrino.sunnytask.bean.Question;
import com.zalrino.sunnytask.bean.QuestionTypes;
import com.zalrino.sunnytask.bean.UploadHomeworkBean;
import com.zalrino.sunnytask.callback.MainActionListioner;
import com.zalrino.sunnytask.callback.OnViewPagerListioner;
import com.zalrino.sunnytask.config.DataBaseUtil;
import com.zalrino.sunnytask.fragment.SummitFailFragment;
import com.zalrino.sunnytask.myview.JazzViewPager;
import com.zalrino.sunnytask.utils.MediaPlayerUtil;
import com.zalrino.sunnytask.utils.QuestionUtil;
import com.zalrino.sunnytask.utils.SharedPreferencesUtil;
import com.zalrino.sunnytask.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The exam question engine: a paper's questions from the module's unzipped question file, one
 * page each in the pager. "StuDoWork": the student answers (each answer is kept in the answers
 * database at once, so a paper left half done comes back), sees how many are undone, and hands in
 * (UploadStuAnswerList); the marked answers make the local report. "StuDetails": the answers are
 * shown with their marks, from this device or, when the report came from the server, from there.
 */
public abstract class EndTaskCommonActivity extends EndTaskBaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, MainActionListioner {

    View backImageView;
    /**
     * Must be set before initJazzyPager runs, because that method uses this pager and submitBtn.
     */
    ViewPager viewPager;
    View submitBtn;
    /** "StuDoWork" or "StuDetails" */
    String type;
    String catalogId;
    String catalogName;
    /**
     * True only when the intent asks for the server's answers, and it matters only when type is
     * StuDetails.
     */
    boolean viewFromNet;
    AssignmentParamEntity paramEntity;
    /** every question, sections first, as the file orders them */
    List<Question> questions;
    /** the pages: the questions to answer, and sections without any */
    List<Question> SortquestionList = new ArrayList<Question>();
    /** undone questions, as the tip shows them */
    String numForUndone = "0";
    /**
     * Holds the live question pages keyed by pager position. setmViewPagerListioner fills it as
     * each page is built and destroyItem empties it, so it holds only the pages the adapter
     * currently keeps.
     */
    private final Map<Integer, OnViewPagerListioner> pages = new HashMap<Integer, OnViewPagerListioner>();
    /**
     * Guards loadData, so a second call does not append the pages to SortquestionList again.
     */
    private boolean loaded;

    @Override
    protected void initVariables() {
        // May be null when the intent carries no param; SummitHomeWork falls back to a new entity
        // in that case.
        paramEntity = (AssignmentParamEntity) getIntent().getSerializableExtra(AssignmentParamEntity.class.getCanonicalName());
        catalogId = getIntent().getStringExtra("catalogId");
        catalogName = getIntent().getStringExtra("catalogName");
        type = getIntent().getStringExtra("type");
        // A missing type means viewing, so the submit button stays hidden and the answer widgets
        // are disabled.
        if (type == null) {
            type = "StuDetails";
        }
        viewFromNet = getIntent().getBooleanExtra("StuDetails_View_From_Net", false);
    }

    @Override
    protected void loadData() {
        if (loaded) {
            return;
        }
        loaded = true;
        // Null means there is no paper for this catalogue. The activity then closes instead of
        // showing an empty pager.
        questions = QuestionUtil.loadQuestions(catalogId);
        if (questions == null) {
            Toast.makeText(this, "没有找到试卷内容", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // the answers database keys its rows on the current task
        SharedPreferencesUtil.getStorageSpace().sharePreSave("taskID", catalogId);
        // Keeps every question, but of the sections only those with no question after them. For
        // example, the order S1,a,b,S2,S3,c gives the pages a,b,S2,c: S1 and S3 are followed by
        // questions, while S2 is followed by a section.
        for (int i = 0; i < questions.size(); i++) {
            Question q = questions.get(i);
            boolean lastOfSection = i + 1 == questions.size() || questions.get(i + 1).isSection();
            if (!q.isSection() || lastOfSection) {
                SortquestionList.add(q);
            }
        }
        // Only viewing with the net flag waits for the server. In that case the pager is built in
        // the callbacks, on success and on failure alike, so the pages appear either way.
        if ("StuDetails".equals(type) && viewFromNet) {
            loadNetAnswers();
        } else {
            loadLocalAnswers();
            // Passes an 8 dp page gap, converted to pixels and handed over as text because
            // initJazzyPager parses it back.
            initJazzyPager(String.valueOf(dp(8)));
        }
    }

    private int dp(int dp) {
        // The cast truncates toward zero: 8 dp at density 1.5 gives 12 px, and at density 2.75
        // gives 22 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private void loadLocalAnswers() {
        // Each saved row restores its answer and mark onto the matching question. Rows whose
        // question ID is not in the paper are skipped, and a null result leaves every question
        // unanswered.
        List<HomeworkEntity> saved = DataBaseUtil.findUnSaveQuestionList(this);
        if (saved == null) {
            return;
        }
        for (HomeworkEntity row : saved) {
            Question q = find(row.getQuestionID());
            if (q != null) {
                q.StuAnswer = row.getAnswer();
                q.IsRight = row.getIsRight();
            }
        }
    }

    private void loadNetAnswers() {
        new AssignmentActionDo(this).setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String json) {
                // The response body is a bare JSON array of question results. Each known question
                // takes the server's best answer and best mark.
                List<EndAssignmentReportsEntity.EndAssignmentReportQuestionList> answers = new Gson().fromJson(json,
                        new TypeToken<List<EndAssignmentReportsEntity.EndAssignmentReportQuestionList>>() {
                        }.getType());
                for (EndAssignmentReportsEntity.EndAssignmentReportQuestionList answer : answers) {
                    Question q = find(answer.QuestionID);
                    if (q != null) {
                        q.StuAnswer = answer.BestAnswer;
                        q.IsRight = answer.BestIsRight;
                    }
                }
                // The pager is built only after the answers are set, so the pages bind with those
                // answers.
                initJazzyPager(String.valueOf(dp(8)));
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                Toast.makeText(EndTaskCommonActivity.this, "获取作答异常", Toast.LENGTH_SHORT).show();
                // On failure the pager still opens, showing the questions without answers or
                // marks.
                initJazzyPager(String.valueOf(dp(8)));
            }
        }).doGetQuestionList(AssignmentModuleService.getInstance().iUser().getUserID(), catalogId);
    }

    /**
     * Searches linearly over all questions, sections included, and returns the first ID match or
     * null.
     */
    private Question find(String questionId) {
        for (Question q : questions) {
            if (q.QuestionID.equals(questionId)) {
                return q;
            }
        }
        return null;
    }

    private Question sectionOf(Question q) {
        // A section is its own section. A question's section is found through ParentID, and it is
        // null when no question has that ID.
        return q.isSection() ? q : find(q.ParentID);
    }

    /** a question with an answer of its own (not a section, not read-aloud) */
    private boolean needsAnswer(Question q) {
        QuestionTypes model = QuestionTypes.getType(q.getQuestionModel());
        return !q.isSection() && model != QuestionTypes.M27 && model != QuestionTypes.M11 && model != QuestionTypes.M17;
    }

    /**
     * 显示题目页
     *
     * @param width 页间距（像素）
     */
    public void initJazzyPager(String width) {
        // width is a pixel count in text form; a non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        viewPager.setPageMargin(Integer.parseInt(width));
        submitBtn.setVisibility("StuDoWork".equals(type) ? View.VISIBLE : View.GONE);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return SortquestionList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Building the page also registers it in pages under this position.
                View page = new QuestionPage(SortquestionList.get(position), position).view;
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                // Removes the page from pages, so onPageSelected no longer reaches a page whose
                // view the pager has released.
                OnViewPagerListioner page = pages.remove(position);
                if (page != null) {
                    page.onDestrory();
                }
            }
        });
        // ViewPager does not report its first page as selected, so onPageSelected marks position 0
        // by hand.
        viewPager.addOnPageChangeListener(this);
        onPageSelected(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every live page hears each change. onState(true) goes to the page now shown and false to
        // the others, and a page with sound stops the player when it receives false.
        for (OnViewPagerListioner page : pages.values()) {
            page.onPageChange();
            page.onState(page.onPosition() == position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 是否全部做完；同时更新未做题数
     */
    public boolean isComlpleed() {
        // Counts only answerable pages with an empty answer; sections never count. For example, 10
        // such pages with 7 answered set numForUndone to "3" and return false.
        int undone = 0;
        for (Question q : SortquestionList) {
            if (needsAnswer(q) && StringUtils.isEmpty(q.StuAnswer)) {
                undone++;
            }
        }
        numForUndone = String.valueOf(undone);
        return undone == 0;
    }

    /**
     * 跳到第一道未做的题
     */
    public void goToFirstUndoPage() {
        // Uses the same undone test as isComlpleed, so it lands on a page that the count included.
        // It does nothing when every question is answered.
        for (int i = 0; i < SortquestionList.size(); i++) {
            Question q = SortquestionList.get(i);
            if (needsAnswer(q) && StringUtils.isEmpty(q.StuAnswer)) {
                viewPager.setCurrentItem(i);
                return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backImageView) {
            finish();
        } else if (v == submitBtn) {
            // isComlpleed also refreshes numForUndone here, before the unfinished-paper fragment
            // is added.
            if (isComlpleed()) {
                SummitHomeWork();
            } else {
                // commitAllowingStateLoss lets the fragment be added even after the activity's
                // state has been saved.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, new SummitFailFragment(), "submmitFragment")
                        .commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void setmViewPagerListioner(OnViewPagerListioner listioner, int position) {
        // Called from each QuestionPage constructor. A later page at the same position replaces
        // the earlier one.
        pages.put(position, listioner);
    }

    /**
     * 交卷：所有作答上传，评分后打开本地报告
     */
    @Override
    public void SummitHomeWork() {
        // Builds the upload from the in-memory questions, not from each page's onSubmmit, so
        // questions on pages the pager has destroyed are still sent. Unanswered questions are sent
        // with an empty answer.
        JsonArray answers = new JsonArray();
        for (Question q : SortquestionList) {
            if (needsAnswer(q)) {
                JsonObject answer = new JsonObject();
                answer.addProperty("QuestionID", q.QuestionID);
                answer.addProperty("Answer", q.StuAnswer == null ? "" : q.StuAnswer);
                answers.add(answer);
            }
        }
        // A missing intent param is replaced by a new entity, so the upload and the report page
        // still get a non-null param.
        final AssignmentParamEntity param = paramEntity != null ? paramEntity : new AssignmentParamEntity();
        String userId = AssignmentModuleService.getInstance().iUser().getUserID();
        new AssignmentActionDo(this).setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String json) {
                // Runs in a set order: the server's marks become the local report, which also
                // stores the marks; the refresh event is posted; then the report opens and this
                // activity closes.
                EndAssignmentReportsEntity marked = new Gson().fromJson(json, EndAssignmentReportsEntity.class);
                EndAssignmentReportsEntity report = localReport(marked);
                EventBus.getDefault().post(new EndAssignmentRefreshEntity());
                AssignmentGoToService.goEndAssignmentReportFragment(EndTaskCommonActivity.this, param, report);
                finish();
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                // On failure nothing is cleared, so the answers stay in the questions and the
                // database and the student can press submit again.
                Toast.makeText(EndTaskCommonActivity.this, "交卷失败，请重试", Toast.LENGTH_SHORT).show();
            }
        }).doUploadStuAnswerList(userId, param.BookID, catalogId, answers);
    }

    /**
     * 本次作答的报告：题目来自试卷文件，对错与得分来自服务器的评分；评分也记入答题库
     */
    private EndAssignmentReportsEntity localReport(EndAssignmentReportsEntity marked) {
        // Indexes the server's marks by question ID; when an ID appears twice, the last entry
        // wins.
        Map<String, EndAssignmentReportsEntity.EndAssignmentReportQuestionList> marks =
                new HashMap<String, EndAssignmentReportsEntity.EndAssignmentReportQuestionList>();
        for (EndAssignmentReportsEntity.EndAssignmentReportQuestionList m : marked.QuestionList) {
            marks.put(m.QuestionID, m);
        }
        EndAssignmentReportsEntity report = new EndAssignmentReportsEntity();
        report.TotalScore = marked.TotalScore;
        report.BestTotalScore = marked.TotalScore;
        // Without a server date, the current time in milliseconds is written in the
        // /Date(milliseconds)/ text form.
        report.DoDate = marked.DoDate != null ? marked.DoDate : "/Date(" + new Date().getTime() + ")/";
        List<HomeworkEntity> rows = new ArrayList<HomeworkEntity>();
        // Every question, sections included, gets an item in file order. A question with no server
        // mark gets mark 0 and score "0".
        for (Question q : questions) {
            EndAssignmentReportsEntity.EndAssignmentReportQuestionList item = new EndAssignmentReportsEntity.EndAssignmentReportQuestionList();
            item.QuestionID = q.QuestionID;
            item.ParentID = q.ParentID;
            // Items take their section's model, matching how the pages choose the answer widget.
            item.QuestionModel = sectionOf(q).QuestionModel;
            item.QuestionTitle = q.QuestionTitle;
            item.Sort = q.Sort;
            item.QuestionScore = q.Score;
            EndAssignmentReportsEntity.EndAssignmentReportQuestionList m = marks.get(q.QuestionID);
            item.BestIsRight = m == null ? 0 : m.BestIsRight;
            item.BestScore = m == null || m.BestScore == null ? "0" : m.BestScore;
            item.BestAnswer = q.StuAnswer == null ? "" : q.StuAnswer;
            report.QuestionList.add(item);
            // Only answerable questions are written back with their marks, so a later local
            // viewing can show right or wrong.
            if (needsAnswer(q)) {
                HomeworkEntity row = new HomeworkEntity(q.QuestionID, item.BestAnswer);
                row.setIsRight(item.BestIsRight);
                rows.add(row);
            }
        }
        // Writes all the rows in one call, after every item has been built.
        DataBaseUtil.insertQuestionBeanList(this, rows);
        return report;
    }

    @Override
    public void handleMessage(Message msg) {
    }

    @Override
    protected void onDestroy() {
        // Stops any sound still playing when the paper closes.
        MediaPlayerUtil.stop();
        super.onDestroy();
    }

    /**
     * One question's page: the section's title, the question, its sound and picture, and the way
     * to answer it (options, right or wrong, or writing), or, when viewing, the answer and its mark.
     */
    private class QuestionPage implements OnViewPagerListioner {
        final Question question;
        final int position;
        final View view;

        QuestionPage(Question question, int position) {
            this.question = question;
            this.position = position;
            // Inflated with viewPager as the layout parent but not attached to it; instantiateItem
            // attaches the view.
            view = LayoutInflater.from(EndTaskCommonActivity.this).inflate(R.layout.sunnytask_question_page, viewPager, false);
            bind();
            // Registration comes after bind, so a page is in pages only once its view is filled.
            setmViewPagerListioner(this, position);
        }

        private void bind() {
            // The heading is the section's number, passed through StringUtils.transMath, followed
            // by the section's title. It is empty when no section is found.
            Question section = sectionOf(question);
            ((TextView) view.findViewById(R.id.question_section)).setText(section == null ? ""
                    : StringUtils.transMath(sectionIndex(section)) + "、" + section.QuestionTitle);
            TextView content = (TextView) view.findViewById(R.id.question_content);
            // A question shows its Sort number before its text, while a section page shows its
            // content plain.
            if (!question.isSection()) {
                content.setText(question.Sort + ". " + (question.QuestionContent == null ? "" : question.QuestionContent));
            } else {
                content.setText(question.QuestionContent == null ? "" : question.QuestionContent);
            }
            bindVoice();
            bindPicture();
            // Sections and the excluded models stop here, showing only text, sound and picture.
            if (!needsAnswer(question)) {
                return;
            }
            // The answer widget is chosen from the section's model, not from the question's own
            // model.
            QuestionTypes model = QuestionTypes.getType(section.getQuestionModel());
            boolean doing = "StuDoWork".equals(type);
            // Choice and judge models get radio options. Any other model, or one that getType does
            // not know, gets a text field.
            if (model != null && (model.isChoice() || model.isJudge())) {
                bindOptions(model, doing);
            } else {
                bindWriting(doing);
            }
            // Viewing adds the mark: IsRight 1 shows correct, and any other value shows wrong,
            // including an unanswered question.
            if (!doing) {
                TextView result = (TextView) view.findViewById(R.id.question_result);
                result.setVisibility(View.VISIBLE);
                result.setText(question.IsRight == 1 ? "回答正确" : "回答错误");
            }
        }

        /**
         * Returns the 1-based count of sections up to and including this one; for example, the
         * third section in file order gives 3. A section missing from the list gives the total
         * section count.
         */
        private int sectionIndex(Question section) {
            int index = 0;
            for (Question q : questions) {
                if (q.isSection()) {
                    index++;
                }
                if (q == section) {
                    break;
                }
            }
            return index;
        }

        private void bindVoice() {
            // Without a sound URL, the voice button stays hidden.
            if (StringUtils.isEmpty(question.getMp3Url())) {
                return;
            }
            final ImageView voice = (ImageView) view.findViewById(R.id.imageButton_voice);
            voice.setVisibility(View.VISIBLE);
            voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Playback starts only once the player reports it is prepared, and a player
                    // error shows a toast.
                    QuestionUtil.selectMediaSource(EndTaskCommonActivity.this, question.getUnitID(), question.getMp3Url());
                    MediaPlayerUtil.getInstance().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                        }
                    });
                    MediaPlayerUtil.getInstance().setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            Toast.makeText(EndTaskCommonActivity.this, "播放音频出错", Toast.LENGTH_SHORT).show();
                            // Returning true tells MediaPlayer the error has been handled.
                            return true;
                        }
                    });
                }
            });
        }

        private void bindPicture() {
            if (StringUtils.isEmpty(question.getImgUrl())) {
                return;
            }
            // Reads the picture from the resource root. A missing file leaves the picture view
            // hidden instead of failing.
            File file = new File(SharedPreferencesUtil.getResRoot() + QuestionUtil.imagePath(question.getUnitID(), question.getImgUrl()));
            if (file.exists()) {
                ImageView picture = (ImageView) view.findViewById(R.id.imageView_pic);
                picture.setVisibility(View.VISIBLE);
                picture.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            }
        }

        private void bindOptions(QuestionTypes model, boolean doing) {
            RadioGroup options = (RadioGroup) view.findViewById(R.id.question_options);
            options.setVisibility(View.VISIBLE);
            List<String> texts = new ArrayList<String>();
            List<String> values = new ArrayList<String>();
            // Judge questions offer a tick and a cross, stored as "1" and "0". Choice options are
            // lettered from A and stored by their 1-based index, so the third option shows "C.
            // ..." and saves "3".
            if (model.isJudge()) {
                Collections.addAll(texts, "√", "×");
                Collections.addAll(values, "1", "0");
            } else {
                for (int i = 0; i < question.Options.size(); i++) {
                    texts.add((char) ('A' + i) + ". " + question.Options.get(i));
                    values.add(String.valueOf(i + 1));
                }
            }
            for (int i = 0; i < texts.size(); i++) {
                RadioButton option = new RadioButton(EndTaskCommonActivity.this);
                option.setText(texts.get(i));
                option.setTag(values.get(i));
                // Viewing disables the buttons but still checks the saved answer.
                option.setEnabled(doing);
                options.addView(option);
                // The saved answer is checked before the listener is set below, so restoring it
                // does not save it again.
                if (values.get(i).equals(question.StuAnswer)) {
                    option.setChecked(true);
                }
            }
            options.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // When the group is cleared it reports -1, which finds no view, so nothing is
                    // saved.
                    View checked = group.findViewById(checkedId);
                    if (checked != null) {
                        answer((String) checked.getTag());
                    }
                }
            });
        }

        private void bindWriting(boolean doing) {
            EditText writing = (EditText) view.findViewById(R.id.question_fill);
            writing.setVisibility(View.VISIBLE);
            // The text is set before the watcher is added, so restoring the answer does not save
            // it again.
            writing.setText(question.StuAnswer == null ? "" : question.StuAnswer);
            writing.setEnabled(doing);
            writing.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit saves the trimmed text, so the database always holds the latest
                    // answer.
                    answer(s.toString().trim());
                }
            });
        }

        /** keeps the answer at once and tells the pager, whose clicker counts what is undone */
        private void answer(String answer) {
            // Setting the field and the database row together keeps the undone count, the upload
            // and a later reload in step.
            question.StuAnswer = answer;
            DataBaseUtil.insertQuestionBean(EndTaskCommonActivity.this, new HomeworkEntity(question.QuestionID, answer));
            // Only a JazzViewPager receives the click; any other pager just keeps the answer.
            if (viewPager instanceof JazzViewPager) {
                ((JazzViewPager) viewPager).innerClick();
            }
        }

        @Override
        public void onPageChange() {
        }

        @Override
        public void onState(boolean stay) {
            // Stops the shared player when this page is no longer shown. Pages without sound leave
            // the player alone.
            if (!stay && !StringUtils.isEmpty(question.getMp3Url())) {
                MediaPlayerUtil.stop();
            }
        }

        @Override
        public void onBack() {
        }

        @Override
        public void onDestrory() {
        }

        @Override
        public int onPosition() {
            return position;
        }

        @Override
        public List<UploadHomeworkBean> onSubmmit() {
            // Returns this page's answer as a one-item list, or an empty list for sections and the
            // excluded models. A null answer becomes empty text.
            List<UploadHomeworkBean> answers = new ArrayList<UploadHomeworkBean>();
            if (needsAnswer(question)) {
                answers.add(new UploadHomeworkBean(question.QuestionID, question.StuAnswer == null ? "" : question.StuAnswer));
            }
            return answers;
        }
    }
}
