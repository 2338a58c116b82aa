/*
 * Picks a textbook in two network steps. loadSubjectCategory fetches the subject's versions into
 * the popup. Then one version is chosen, either automatically or by the user through
 * refreshSubjectCategory, and loadSubjectCourse fills courseData, which the grid adapter shares.
 * The popup's current category is the shared state: onRefresh uses it to tell which step failed,
 * and selectCourseEntity ignores clicks until it is set. Choosing a course saves it locally
 * through CourseModuleService, uploads it, and always finishes with the version ID as the result,
 * whatever the upload outcome.
 */
package com.king.sysclearning.platform.course;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.king.percent.support.PercentFrameLayout;
import com.king.percent.support.PercentLinearLayout;
import com.king.sysclearning.R;
import com.king.sysclearning.platform.course.entity.CourseCategoryEntity;
import com.king.sysclearning.platform.course.entity.CourseEntity;
import com.king.sysclearning.platform.course.logic.CourseModuleService;
import com.king.sysclearning.platform.course.net.CourseActionDo;
import com.king.sysclearning.platform.course.net.CourseConstant;
import com.king.sysclearning.platform.support.PlatformBaseBarActivity;
import com.visualing.kinsun.core.VisualingCoreDigitalBook;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.ui.core.VisualingCoreActivityDefiner;
import com.visualing.kinsun.ui.core.support.VisualingCoreUiToolbarSupport;
import com.visualing.kinsun.ui.core.util.ToastUtil;

import java.util.ArrayList;

/**
 * 选择课本：科目（mClassifyID / mClassifyName）的教材版本在下拉弹窗里，选中版本后列出它的课本；
 * 点选课本后保存为当前课本、上传服务器，并把结果（版本 ID）返回给打开本页的页面。
 */
@Route(path = "/course/CourseMainActivity")
public class CourseMainActivity extends PlatformBaseBarActivity {

    /* 课本列表 */
    RecyclerView recyclerView;
    /* 版本弹窗及其阴影 */
    PercentLinearLayout versionPopupWindow;
    /**
     * Like the two views above, this is never assigned in this class; all three must already be
     * set when onViewCreated builds the popup and the grid.
     */
    PercentFrameLayout versionPopupWindowShadow;

    CourseMainToolbarImpl toolbarImpl;
    CourseVersionPopupWindow popupWindow;
    CourseMainListAdapter listAdapter;
    /**
     * Final and shared by reference with listAdapter.
     */
    final ArrayList<CourseEntity> courseData = new ArrayList<>();

    /**
     * Both IDs come from intent extras and can be null if the opener leaves them out;
     * currentCategoryOf checks mClassifyID for null before comparing.
     */
    String mClassifyID;
    String mClassifyName;

    @Override
    public int getUserLayoutId() {
        return R.layout.course_main_activity;
    }

    @Override
    public String getModuleName() {
        return CourseConstant.MODULE_NAME;
    }

    @Override
    public VisualingCoreUiToolbarSupport geteUiToolbarSupport(VisualingCoreActivityDefiner definer) {
        toolbarImpl = new CourseMainToolbarImpl(definer);
        return toolbarImpl;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        mClassifyID = getIntent().getStringExtra("mClassifyID");
        mClassifyName = getIntent().getStringExtra("mClassifyName");
        // The subject name is the title only until a version is chosen; refreshSubjectCategory
        // then replaces it with the version name.
        setTitle(mClassifyName);

        popupWindow = new CourseVersionPopupWindow(this, versionPopupWindowShadow, versionPopupWindow);
        // The popup must exist before loading starts, because the success callback renders into it
        // and onRefresh reads from it.
        popupWindow.init();

        listAdapter = new CourseMainListAdapter(this, courseData);
        recyclerView.setLayoutManager(new GridLayoutManager(this, CourseMainListAdapter.SPAN_COUNT));
        recyclerView.setAdapter(listAdapter);

        loadSubjectCategory();
    }

    /* 错误页点击重新加载 */
    @Override
    public void onRefresh() {
        // A set category means the versions loaded and the course request failed, so only the
        // course request is retried, with the dialog flag off.
        if (popupWindow.getCurrentCategoryEntity() != null) {
            loadSubjectCourse(popupWindow.getCurrentCategoryEntity(), false);
        } else {
            loadSubjectCategory();
        }
    }

    /* 加载科目的教材版本 */
    private void loadSubjectCategory() {
        new CourseActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
                ArrayList<CourseCategoryEntity> categories = recevier.fromType(msg);
                popupWindow.renderData(categories);
                // Content is shown as soon as the versions arrive, even when none is pre-selected.
                showContentView();
                CourseCategoryEntity current = currentCategoryOf(categories);
                if (current != null) {
                    // Auto-selection passes animate false, so the popup is closed directly instead
                    // of slid shut, and the course request runs without the dialog flag.
                    refreshSubjectCategory(current, false, false);
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                showError();
            }
        }).doGetSubjectCategory(false, mClassifyID, mClassifyName);
    }

    /**
     * 当前课本属于本科目时取它的版本，只有一个版本时取该版本，否则为 null（弹窗保持打开，由用户选）
     */
    private CourseCategoryEntity currentCategoryOf(ArrayList<CourseCategoryEntity> categories) {
        VisualingCoreDigitalBook book = iDigitalBooks();
        // Example: the saved book has classify ID "3" and app ID "A7". Opening subject "3" with
        // versions A5 and A7 pre-selects A7; opening subject "4" skips the search entirely.
        if (book != null && mClassifyID != null && mClassifyID.equals(book.getDigitalClassifyID())) {
            for (CourseCategoryEntity category : categories) {
                if (category.ID != null && category.ID.equals(book.getDigitalBookAppId())) {
                    return category;
                }
            }
        }
        // An empty version list also gives null, so no course request is made.
        return categories.size() == 1 ? categories.get(0) : null;
    }

    /**
     * 选中版本：标记、显示为标题、收起弹窗（animate 为 true 时滑动收起），再加载它的课本
     */
    public void refreshSubjectCategory(CourseCategoryEntity categoryEntity, boolean animate, boolean isDia) {
        // The current entity is set first because onRefresh and selectCourseEntity read it even if
        // the course request that follows fails.
        popupWindow.setCurrentCategoryEntity(categoryEntity);
        popupWindow.selectRenderCategoryEntity(categoryEntity);
        setTitle(categoryEntity.VersionName);
        if (!animate) {
            popupWindow.closePopupViewDirect();
        } else if (popupWindow.isOpen()) {
            popupWindow.toggleMenu();
        }
        loadSubjectCourse(categoryEntity, isDia);
    }

    /* 加载版本的课本，当前课本标为选中 */
    private void loadSubjectCourse(CourseCategoryEntity categoryEntity, boolean isDia) {
        new CourseActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
                ArrayList<CourseEntity> courses = recevier.fromType(msg);
                VisualingCoreDigitalBook book = iDigitalBooks();
                for (CourseEntity course : courses) {
                    // Selection is recomputed from the saved book on every load; only entries with
                    // the saved book's ID are marked, and none are marked when no book is saved.
                    course.select = book != null && course.getBookID() != null && course.getBookID().equals(book.getBookID());
                }
                // The list is cleared and refilled in place, never reassigned, so the adapter's
                // reference stays valid.
                courseData.clear();
                courseData.addAll(courses);
                listAdapter.notifyDataSetChanged();
                showContentView();
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                showError();
            }
        }).doGetSubjectCourse(categoryEntity, isDia);
    }

    /* 工具栏菜单：打开或收起版本弹窗 */
    public void toggleMenu() {
        popupWindow.toggleMenu();
    }

    /**
     * 选中课本：存为当前课本并上传，然后把版本 ID 作为结果返回。上传失败只提示，本机的选择仍然有效。
     */
    public void selectCourseEntity(CourseEntity courseEntity) {
        final CourseCategoryEntity categoryEntity = popupWindow.getCurrentCategoryEntity();
        // A click made before any version is chosen does nothing.
        if (courseEntity == null || categoryEntity == null) {
            return;
        }
        // Runs before the upload request is even sent.
        CourseModuleService.getInstance().updateUserCourseInfo(mClassifyID, mClassifyName, categoryEntity, courseEntity);

        // The user counts as logged out when there is no user or when moduleService().isEmpty
        // reports the user ID empty; this flag is sent with the upload.
        boolean isUnLoginUser = iUser() == null || moduleService().isEmpty(iUser().getUserID());
        new CourseActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
                finishWithResult(categoryEntity);
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                // The failed request's msg is shown as a toast, then the page closes exactly as it
                // does on success.
                ToastUtil.ToastString(rootActivity, msg);
                finishWithResult(categoryEntity);
            }
        }).doUploadUserSelectCourse(courseEntity.getSubjectID(), categoryEntity.ID, courseEntity.getBookID(), isUnLoginUser, true);
    }

    private void finishWithResult(CourseCategoryEntity categoryEntity) {
        // Only the version ID goes back as the result, not the chosen course.
        aRouterResultOk(categoryEntity.ID);
        finish();
    }
}
