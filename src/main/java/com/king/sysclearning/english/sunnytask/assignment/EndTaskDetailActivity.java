/*
 * Shows the question pager for a task, either for answering or for viewing details, and in
 * answering mode ("StuDoWork") keeps a top-left tip with the count of unanswered questions up to
 * date. initViews binds the layout's views. initJazzyPager runs after the parent's pager setup
 * and, in answering mode, makes the tip jump to the first unanswered page and registers the
 * activity as the pager's inner-click callback. Page changes and inner clicks then re-run the same
 * refresh. The shared state comes from the parent class: type, SortquestionList, numForUndone and
 * viewPager.
 */
package com.king.sysclearning.english.sunnytask.assignment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrino.sunnytask.bean.Question;
import com.zalrino.sunnytask.bean.QuestionTypes;
import com.zalrino.sunnytask.myview.JazzViewPager;
import com.sz.syslearning.R;
import com.visualing.kinsun.core.holder.HelperUtil;

/**
 * 学生作答以及查看作答报告的界面
 */
public class EndTaskDetailActivity extends EndTaskCommonActivity implements JazzViewPager.JazzInnerClicker {



    JazzViewPager jazzViewPager;
    FrameLayout undoLayout;
    TextView undoNum;
    ImageView undoNumImage;
    RelativeLayout undoNumLayout;

    /*
    * 判断是否具有 左上角 未做 显示控件
    * */
    public boolean checkUndoLayoutExist() {
        // Returns true only when all four views of the undone tip were found in the inflated
        // layout; findViewById gives null for any id the layout lacks.
        return undoLayout != null && undoNumImage != null && undoNumLayout != null && undoNum != null;
    }

    public int getColorThemeId() {
        return R.color.assignment_color_theme1;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {

        setContentView(R.layout.s_activity_work_detail);
        backImageView = findViewById(R.id.item_homework_public_layout_backimg);
        viewPager = findViewById(R.id.pager);
        // The same view is cast so that setClicker and getCurrentItem are reachable. If the
        // layout's pager is not a JazzViewPager, the cast throws ClassCastException.
        jazzViewPager = (JazzViewPager) viewPager;
        submitBtn = findViewById(R.id.item_homework_public_resultbtn);
        backImageView.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        // 未做
        undoLayout = findViewById(R.id.undoLayout);
        undoNumImage = findViewById(R.id.undoNumImage);
        undoNumLayout = findViewById(R.id.undoNumLayout);
        undoNum = findViewById(R.id.undoNum);

    }

    /**
     * 处理返回数据
     */
    public void initJazzyPager(String width) {
        super.initJazzyPager(width);
        // "StuDoWork" is the type that AssignmentGoToService.goEndAssignmentQuestionFragment
        // passes for answering. Any other type, such as "StuDetails" from the review path, only
        // hides the tip.
        if(type.equals("StuDoWork")) {
            undoLayout.setOnClickListener(onClicker);
            jazzViewPager.setClicker(this);
            undoLayout.setVisibility(View.VISIBLE);
            // Runs one refresh right away so that the initial undone count shows before any click
            // happens.
            onInnerClick();
        } else {
            // INVISIBLE rather than GONE, so the tip still takes its space in the layout.
            undoLayout.setVisibility(View.INVISIBLE);
        }
    }

    /* (non-Javadoc)
  * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageSelected(int)
  */
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // 更新显示结果的
        try {
            // 处理左上角显示内容的
            doCheckTipLayout(position);

        } catch(Exception e) {
            e.printStackTrace();;
        }
    }

    /**
     * 处理左上角的内容显示
     * 对 M27、M11、M17 题型不显示 左上角的控件
     * @param position jazzViewPager Current Position
     */
    private void doCheckTipLayout(int position) {
        if(type.equals("StuDoWork")) {
            // A position of -1, or one past the end of SortquestionList, is ignored before get()
            // could throw.
            if( position == -1 || position >= SortquestionList.size() ) return;

            Question localQuestion = SortquestionList.get(position);

            // The question model is trimmed before the lookup, and the enum name is compared. For
            // example, a model of "M11 " becomes M11, and the tip is hidden.
            QuestionTypes questionTypes = QuestionTypes.getType(localQuestion.getQuestionModel().trim());
            if (!"M27".equals(questionTypes.name())
                    && !"M11".equals(questionTypes.name())
                    && !"M17".equals(questionTypes.name()) ) {
                undoLayout.setVisibility(View.VISIBLE);
            } else {
                undoLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onInnerClick() {
        // 延迟刷新左上角的未做数量提示
        try {
            // The refresh is posted to the view's queue and runs 200 ms later on the UI thread.
            // Exceptions inside the Runnable are caught separately from those thrown while
            // posting.
            undoNumLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // When everything is answered, the count and its image are hidden. The
                        // image is still swapped to the other drawable, so it is correct if shown
                        // again.
                        if(isComlpleed()) {
                            undoNumLayout.setVisibility(View.INVISIBLE);
                            undoNumImage.setVisibility(View.INVISIBLE);
                            undoNumImage.setImageResource(R.drawable.tv_tijiao_bg_info);
                        } else {
                            undoNumLayout.setVisibility(View.VISIBLE);
                            undoNumImage.setVisibility(View.VISIBLE);
                            undoNumImage.setImageResource(R.drawable.tv_tijiao_bg_info_none);
                            // numForUndone is held by the parent class and is only written into
                            // the text here, in the not-complete branch.
                            HelperUtil.initSetText(undoNum, numForUndone);
                        }
                        // The question-type rule is applied again on the current page, so an M27,
                        // M11 or M17 page keeps the whole tip hidden after the count update.
                        doCheckTipLayout(jazzViewPager.getCurrentItem());
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 200);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击未做提示，跳转到第一道未做的题
     */
    private View.OnClickListener onClicker = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
           goToFirstUndoPage();
        }
    };

}
