/*
 * Hosts the records learning-report screens and shows one fragment chosen by an integer index
 * passed in the launching intent. initFragment shows the content area, then copies the index and
 * several serializable report entities out of the intent into fields. It then finds the root
 * layout, switches to the fragment for that index and sets the screen title. The stored entities
 * are exposed through plain getters, and the title that is shown depends on whether
 * gradeParamEntity is present.
 */
package com.king.sysclearning.english.report.records;

import android.view.View;

import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.english.report.records.entity.RecordsClassResultEntity;
import com.king.sysclearning.english.report.records.entity.RecordsCourseResultEntity;
import com.king.sysclearning.english.report.records.entity.RecordsGradeParamEntity;
import com.king.sysclearning.english.report.records.entity.RecordsSpeakDetailEntity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleAssignmentDetailEntity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleDubbingDetailEntity;
import com.king.sysclearning.english.report.records.ui.RecordsClassListFragment;
import com.king.sysclearning.english.report.records.ui.RecordsFuctionListFragment;
import com.king.sysclearning.english.report.records.ui.assignment.RecordsAssignmentSelectFragment;
import com.king.sysclearning.english.report.records.ui.assignment.RecordsUnitModuleAssignmentDetailFragment;
import com.king.sysclearning.english.report.records.ui.dramacontest.RecordsDramaContestDetailFragment;
import com.king.sysclearning.english.report.records.ui.dubbing.RecordsDubbingBooketFragment;
import com.king.sysclearning.english.report.records.ui.dubbing.RecordsDubbingDetailFragment;
import com.king.sysclearning.english.report.records.ui.dubbing.RecordsDubbingSelectFragment;
import com.king.sysclearning.english.report.records.ui.speak.RecordsSpeakBooketFragment;
import com.king.sysclearning.english.report.records.ui.speak.RecordsSpeakDetailFragment;
import com.king.sysclearning.english.report.records.ui.speak.RecordsSpeakSelectFragment;
import com.king.sysclearning.english.report.support.ReportBaseBarFragmentActivity;
import com.king.sysclearning.report.R;

import java.util.ArrayList;

public class RecordsMainActivity extends ReportBaseBarFragmentActivity implements View.OnClickListener {

    /**
     * Selects which fragment onInitFragment shows; 1 is the default both here and when the intent
     * carries no index extra.
     */
    public int indexId = 1;
    //class-list
    public RecordsGradeParamEntity gradeParamEntity;
    /**
     * Intent-supplied state: each of these fields stays null when its extra is absent, so readers
     * must check before use.
     */
    public ArrayList<RecordsClassResultEntity.LearnClassEntity> classEntitys;
    //course-list
    public ArrayList<RecordsCourseResultEntity.LearnCourseEntity> courseEntity;
    //dubbing
    public RecordsUnitModuleDubbingDetailEntity unitModuleDubbingDetailEntity;
    //assignment
    public RecordsUnitModuleAssignmentDetailEntity unitModuleAssignmentDetailEntity;
    private RecordsSpeakDetailEntity mMGradeSpeakFunctionDetailEntity;

    private PercentRelativeLayout rootView;

    @Override
    public int getUserLayoutId() {
        return R.layout.records_activity_fuction_grade;
    }

    @Override
    public String getModuleName() {
        return "records";
    }

    @Override
    public int getFragmentContentId() {
        return R.id.prl_account_manager_fragment;
    }

    /**
     * The order matters: initParams must run before onInitFragment, because the fragment branch
     * and the title are chosen from indexId and gradeParamEntity.
     */
    @Override
    public void initFragment() {
        showContentView();
        initParams();
        initView();
        onInitFragment();
    }

    protected void initParams() {
        indexId = getIntent().getIntExtra("index", 1);
        // Every extra is keyed by the canonical name of its entity class, so the launching code
        // must put each value under exactly that key; a missing key yields null, and casting null
        // just stores null.
        gradeParamEntity = (RecordsGradeParamEntity) getIntent().getSerializableExtra(RecordsGradeParamEntity.class.getCanonicalName());
        // Unchecked cast: the ArrayList element type is not verified at run time, so elements of
        // another type would only fail later, when one is read as LearnClassEntity.
        classEntitys = (ArrayList<RecordsClassResultEntity.LearnClassEntity>) getIntent().getSerializableExtra(RecordsClassResultEntity.LearnClassEntity.class.getCanonicalName());
        courseEntity = (ArrayList<RecordsCourseResultEntity.LearnCourseEntity>) getIntent().getSerializableExtra(RecordsCourseResultEntity.LearnCourseEntity.class.getCanonicalName());
        unitModuleDubbingDetailEntity = (RecordsUnitModuleDubbingDetailEntity) getIntent().getSerializableExtra(RecordsUnitModuleDubbingDetailEntity.class.getCanonicalName());
        unitModuleAssignmentDetailEntity = (RecordsUnitModuleAssignmentDetailEntity) getIntent().getSerializableExtra(RecordsUnitModuleAssignmentDetailEntity.class.getCanonicalName());
        mMGradeSpeakFunctionDetailEntity = (RecordsSpeakDetailEntity) getIntent().getSerializableExtra(RecordsSpeakDetailEntity.class.getCanonicalName());
    }

    protected void initView() {
        // The layout must declare rootView as a PercentRelativeLayout, or this cast throws
        // ClassCastException.
        rootView = (PercentRelativeLayout) findViewById(R.id.rootView);
    }

    /**
     * Indexes 1 to 12, except 8, each switch to a different fragment. The checks are separate ifs,
     * but at most one matches because indexId holds a single value; 8 or any value outside 1 to 12
     * switches no fragment and sets no title.
     */
    protected void onInitFragment() {
        if (indexId == 1) {
            RecordsClassListFragment rootFragment = new RecordsClassListFragment();
            this.switchFragment(rootFragment);
            setTitle("学习报告");
        }
        if (indexId == 2) {
            RecordsDubbingBooketFragment rootFragment = new RecordsDubbingBooketFragment();
            this.switchFragment(rootFragment);
            // The default title is set first and replaced only when gradeParamEntity exists: for
            // example, index 2 with an entity shows its ClassName, and without one the default
            // label stays.
            setTitle("学习报告");
            if (gradeParamEntity != null) {
                setTitle(gradeParamEntity.ClassName);
            }
        }

        if (indexId == 3) {
            RecordsDubbingSelectFragment rootFragment = new RecordsDubbingSelectFragment();
            this.switchFragment(rootFragment);
            setTitle("学习报告");
            if (gradeParamEntity != null) {
                setTitle(gradeParamEntity.BookName);
            }
        }
        if (indexId == 4) {
            RecordsDubbingDetailFragment rootFragment = new RecordsDubbingDetailFragment();
            this.switchFragment(rootFragment);
            setTitle("学习报告");
            if (gradeParamEntity != null) {
                setTitle(gradeParamEntity.ModuleName);
            }
        }
        if (indexId == 5) {
            RecordsUnitModuleAssignmentDetailFragment rootFragment = new RecordsUnitModuleAssignmentDetailFragment();
            this.switchFragment(rootFragment);
            setTitle("学习报告");
            if (gradeParamEntity != null) {
                setTitle(gradeParamEntity.ModuleName);
            }
        }
        if (indexId == 6) {
            RecordsFuctionListFragment rootFragment = new RecordsFuctionListFragment();
            this.switchFragment(rootFragment);
            setTitle("学习报告");
            if (gradeParamEntity != null) {
                setTitle(gradeParamEntity.ClassName);
            }
        }
        if (indexId == 7) {
            RecordsDramaContestDetailFragment rootFragment = new RecordsDramaContestDetailFragment();
            this.switchFragment(rootFragment);
            setTitle("学习报告");
            if (gradeParamEntity != null) {
                setTitle(gradeParamEntity.ModuleName);
            }
        }
        // Index 8 is matched but switches no fragment and sets no title.
        if (indexId == 8) {
        }

        //提供口语板块
        if (indexId == 9) {
            RecordsSpeakBooketFragment rootFragment = new RecordsSpeakBooketFragment();
            this.switchFragment(rootFragment);
            setTitle("学习报告");
            if (gradeParamEntity != null) {
                setTitle(gradeParamEntity.ClassName);
            }
        }
        //传递模块名称当成一个标题
        if (indexId == 10) {
            RecordsSpeakDetailFragment rootFragment = new RecordsSpeakDetailFragment();
            this.switchFragment(rootFragment);
            setTitle("学习报告");
            if (gradeParamEntity != null) {
                setTitle(gradeParamEntity.ModuleName);
            }
        }
        // Unlike indexes 3 and 12, which title the screen with BookName, index 11 uses ModuleName.
        if (indexId == 11) {
            RecordsAssignmentSelectFragment rootFragment = new RecordsAssignmentSelectFragment();
            this.switchFragment(rootFragment);
            setTitle("学习报告");
            if (gradeParamEntity != null) {
                setTitle(gradeParamEntity.ModuleName);
            }
        }
        if (indexId == 12) {
            RecordsSpeakSelectFragment rootFragment = new RecordsSpeakSelectFragment();
            this.switchFragment(rootFragment);
            setTitle("学习报告");
            if (gradeParamEntity != null) {
                setTitle(gradeParamEntity.BookName);
            }
        }
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();
    }

    /**
     * These getters return the fields read in initParams as they are, including null for extras
     * that were not supplied.
     */
    public RecordsGradeParamEntity getGradeParamEntity() {
        return gradeParamEntity;
    }

    public ArrayList<RecordsClassResultEntity.LearnClassEntity> getClassEntitys() {
        return classEntitys;
    }

    public ArrayList<RecordsCourseResultEntity.LearnCourseEntity> getCourseEntity() {
        return courseEntity;
    }

    public RecordsUnitModuleDubbingDetailEntity getUnitModuleDubbingDetailEntity() {
        return unitModuleDubbingDetailEntity;
    }

    public RecordsUnitModuleAssignmentDetailEntity getUnitModuleAssignmentDetailEntity() {
        return unitModuleAssignmentDetailEntity;
    }

    public RecordsSpeakDetailEntity getMGradeSpeakFunctionDetailEntity() {
        return mMGradeSpeakFunctionDetailEntity;
    }
}
