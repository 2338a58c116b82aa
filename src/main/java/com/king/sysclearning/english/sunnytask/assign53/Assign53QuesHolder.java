/*
 * Builds one question page as it is constructed. bind fills the shared layout from the question
 * and its section, then adds option buttons for choice and judge types or a text field for any
 * other type. While doing, each change goes through answer, which sets StuAnswer, writes the
 * answer to the local store and replaces the page's upload bean. When not doing, the inputs are
 * disabled and the stored mark is shown; section pages show only their title, text, sound and
 * picture.
 */
package com.king.sysclearning.english.sunnytask.assign53;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sz.syslearning.R;
import com.zalrino.sunnytask.bean.HomeworkEntity;
import com.zalrino.sunnytask.bean.Question;
import com.zalrino.sunnytask.bean.QuestionTypes;
import com.zalrino.sunnytask.bean.UploadHomeworkBean;
import com.zalrino.sunnytask.config.DataBaseUtil;
import com.zalrino.sunnytask.utils.QuestionUtil;
import com.zalrino.sunnytask.utils.SharedPreferencesUtil;
import com.zalrino.sunnytask.utils.StringUtils;

import java.io.File;

/**
 * A 53 question page: the question as HTML (pinyin in its font), its sound and picture, and the
 * options to choose, right or wrong, or the answer to write. Answering keeps the answer on the
 * device and as the page's upload; when viewing, the answer and its mark show.
 */
public class Assign53QuesHolder extends Assign53KeKeLianQuesBaseHolder {

    private final boolean doing;
    private final Question section;

    public Assign53QuesHolder(Activity activity, Question question, Question section, int position, boolean doing) {
        super(activity, question, position, activity);
        this.doing = doing;
        this.section = section;
        // The container must be set before bind, because bind looks up every view inside it.
        setContainer(inflater.inflate(R.layout.sunnytask_question_page, null));
        bind();
    }

    private void bind() {
        View view = getContainer();
        ((TextView) view.findViewById(R.id.question_section)).setText(section.QuestionTitle);
        WebView html = (WebView) view.findViewById(R.id.question_html);
        html.setVisibility(View.VISIBLE);
        // Section pages get no number prefix. A question with Sort 3 and content Choose becomes
        // "3. Choose".
        String content = mQuestion.isSection() ? "" : mQuestion.Sort + ". ";
        content += mQuestion.QuestionContent == null ? "" : mQuestion.QuestionContent;
        // Using the assets folder as the base URL lets relative links in the HTML resolve to files
        // bundled with the app.
        html.loadDataWithBaseURL("file:///android_asset/", getHtmlData(content), "text/html", "utf-8", null);
        if (!StringUtils.isEmpty(mQuestion.getMp3Url())) {
            ImageView voice = (ImageView) view.findViewById(R.id.imageButton_voice);
            voice.setVisibility(View.VISIBLE);
            setPlayVoice(voice);
        }
        if (!StringUtils.isEmpty(mQuestion.getImgUrl())) {
            setImgUrl(mQuestion.getImgUrl());
            ImageView picture = (ImageView) view.findViewById(R.id.imageView_pic);
            picture.setVisibility(View.VISIBLE);
            // The path is the resource root plus the image path for the unit. When the file is
            // missing, the view stays visible without a bitmap.
            File file = new File(SharedPreferencesUtil.getResRoot() + QuestionUtil.imagePath(mQuestion.getUnitID(), mQuestion.getImgUrl()));
            if (file.exists()) {
                picture.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            }
            setQuestionImg(picture);
        }
        setResult((RelativeLayout) view.findViewById(R.id.question_mark));
        setScore((TextView) view.findViewById(R.id.question_score));
        setEvaluate((ImageView) view.findViewById(R.id.question_evaluate));
        // Sections stop here, after the mark views are set, so they never get inputs or a mark.
        if (mQuestion.isSection()) {
            return;
        }
        // A saved answer is already queued for upload, so an untouched page still hands it in.
        if (mQuestion.StuAnswer != null) {
            uploadHomeworkBean = new UploadHomeworkBean(mQuestion.QuestionID, mQuestion.StuAnswer);
        }
        // The type comes from the section, not the question, so every question under one section
        // answers the same way. An unknown type falls back to writing.
        QuestionTypes model = QuestionTypes.getType(section.getQuestionModel());
        if (model != null && (model.isChoice() || model.isJudge())) {
            bindOptions(model);
        } else {
            bindWriting();
        }
        if (!doing) {
            ResultVisible();
            setScoreTextivewContent(mQuestion.IsRight == 1 ? "回答正确" : "回答错误", mQuestion.IsRight == 1);
        }
    }

    private void bindOptions(QuestionTypes model) {
        RadioGroup options = (RadioGroup) getContainer().findViewById(R.id.question_options);
        options.setVisibility(View.VISIBLE);
        // Judge questions always have two options: true with value 1 and false with value 0.
        // Choices use their 1-based index, so the third option shows C. and stores 3.
        int count = model.isJudge() ? 2 : mQuestion.Options.size();
        for (int i = 0; i < count; i++) {
            RadioButton option = new RadioButton(getContext());
            String value = model.isJudge() ? (i == 0 ? "1" : "0") : String.valueOf(i + 1);
            option.setText(model.isJudge() ? (i == 0 ? "√" : "×") : (char) ('A' + i) + ". " + mQuestion.Options.get(i));
            option.setTag(value);
            option.setEnabled(doing);
            options.addView(option);
            // The saved answer is checked before the listener is attached, so restoring it does
            // not store it again.
            if (value.equals(mQuestion.StuAnswer)) {
                option.setChecked(true);
            }
        }
        options.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is -1 when the group is cleared; no view is found then, and nothing is
                // stored.
                View checked = group.findViewById(checkedId);
                if (checked != null) {
                    answer((String) checked.getTag());
                }
            }
        });
    }

    private void bindWriting() {
        EditText writing = (EditText) getContainer().findViewById(R.id.question_fill);
        writing.setVisibility(View.VISIBLE);
        writing.setText(mQuestion.StuAnswer == null ? "" : mQuestion.StuAnswer);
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
                // Every edit rewrites the store. Trimming turns an all-space entry into an empty
                // string, which still counts as answered because StuAnswer is not null.
                answer(s.toString().trim());
            }
        });
    }

    /** keeps the answer on the device and as this page's upload */
    void answer(String answer) {
        // StuAnswer is the field the activity's submit check reads, so the first answer marks this
        // page as done.
        mQuestion.StuAnswer = answer;
        localHomeworkBean = new HomeworkEntity(mQuestion.QuestionID, answer);
        DataBaseUtil.insertQuestionBean(getContext(), localHomeworkBean);
        uploadHomeworkBean = new UploadHomeworkBean(mQuestion.QuestionID, answer);
    }

}
