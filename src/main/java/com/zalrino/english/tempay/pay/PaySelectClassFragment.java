/*
 * Shows a dialog with a grid of courses and lets the user pick one. On creation it wires up the
 * grid and buttons, then fetches the course list from the network, but only if the static cache is
 * still empty. After a fetch it highlights the course whose book ID matches the current digital
 * book. Tapping a cell only moves the highlight. The confirm button saves that index in the static
 * selectPosition, passes the course to the registered SelectClassTransfer and closes the dialog.
 * Tapping the root layout closes the dialog without choosing.
 */
package com.zalrino.english.tempay.pay;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.tempay.pay.entity.PayCourseInfor;
import com.zalrino.english.tempay.pay.logic.PayModuleService;
import com.zalrino.english.tempay.pay.net.PayActionDo;
import com.zalrino.english.tempay.support.TempayBaseDialogFragment;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.ViewHolder;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.AccessPermissionEntity;
import com.visualing.kinsun.ui.core.util.ToastUtil;
import com.visualing.temppay.R;

import java.util.ArrayList;

public class PaySelectClassFragment extends TempayBaseDialogFragment implements
        View.OnClickListener {
    public interface SelectClassTransfer {
        public void transSelectClassValue(PayCourseInfor courseInfor);
    }

    TextView btn_sure;
    /**
     * Static, so the list outlives the dialog and is shared by every instance; once it holds any
     * courses, doNet never fetches again and the adapter reads from it directly.
     */
    static ArrayList<PayCourseInfor> courseInfors = new ArrayList<PayCourseInfor>();
    GridView gridView;
    PayCourseInfor courseInfor;
    GridBaseAdapter bGridBaseAdapter;
    PayMainActivity mPayMainActivity;
    /**
     * Static index of the last confirmed course, -1 when nothing has been confirmed; only onClick
     * writes it, and init copies it into the adapter so a reopened dialog shows the earlier
     * choice.
     */
    static int selectPosition = -1;
    SelectClassTransfer selectClassTransfer;
    PercentRelativeLayout rootView;

    @Override
    public int getUserLayoutId() {
        return R.layout.pay_info_select_bookcatalog;
    }

    @Override
    public String getModuleName() {
        return "pay";
    }

    @Override
    public void onViewCreated(View contentView) {
        // Throws ClassCastException unless the hosting activity is a PayMainActivity; init must
        // run before doNet because the network callbacks use bGridBaseAdapter.
        mPayMainActivity = (PayMainActivity) rootActivity;
        init(contentView);
        doNet();
    }

    private void init(View view) {
        btn_sure = (TextView) view.findViewById(R.id.btn_sure);
        gridView = (GridView) view.findViewById(R.id.gridview);
        rootView = (PercentRelativeLayout) view.findViewById(R.id.rootView);
        btn_sure.setOnClickListener(this);
        rootView.setOnClickListener(this);
        bGridBaseAdapter = new GridBaseAdapter();
        gridView.setAdapter(bGridBaseAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only moves the highlight; nothing is committed until btn_sure is pressed.
                bGridBaseAdapter.showPosition = position;
                bGridBaseAdapter.notifyDataSetChanged();
            }
        });
        bGridBaseAdapter.showPosition = selectPosition;

    }

    private void doNet() {
        boolean isnet = false;
        // A failed or empty fetch leaves the cache empty, so the next opening of the dialog tries
        // the network again.
        if (courseInfors == null || courseInfors.size() == 0) {
            isnet = true;
        }
        if (isnet) {
            new PayActionDo(mPayMainActivity).setListener(
                    new NetSuccessFailedListener() {

                        @Override
                        public void onSuccess(AbstractNetRecevier resp, String url, String jsonString) {
                            try {
                                ArrayList<PayCourseInfor> courseS = new ArrayList<PayCourseInfor>();
                                // A cast or parse exception here goes to onFailed, so the user
                                // sees the same toast as for a network failure.
                                courseS = (ArrayList<PayCourseInfor>) resp.fromType(jsonString);
                                courseInfors = courseS;
                                refreshUI();
                                showCurrentClass();
                            } catch (Exception e) {
                                onFailed(resp, url, jsonString);
                            }
                        }

                        @Override
                        public void onFailed(AbstractNetRecevier resp, String url, String jsonString) {
                            ToastUtil.ToastString(mPayMainActivity, "获取不到相应的课程信息");
                        }
                    }).doGetCourseList(true, mPayMainActivity.isAllowActivation());
        } else {
            // With a cached list, showCurrentClass is skipped, so the highlight comes from
            // selectPosition rather than from the current book ID.
            refreshUI();
        }

    }

    private void showCurrentClass() {
        String courseId = PayModuleService.getInstance().iDigitalBooks().getBookID();
        // getCurrentCourse also sets the adapter's showPosition as a side effect; when no course
        // matches, the highlight stays where init put it.
        courseInfor = getCurrentCourse(courseId, courseInfors);
        if (courseInfor == null) ;
        else
            bGridBaseAdapter.notifyDataSetChanged();
    }

    private PayCourseInfor getCurrentCourse(String courseId,
                                            ArrayList<PayCourseInfor> courseInfors) {
        PayCourseInfor currentcourseInfor = null;
        // The loop has no break, so with duplicate IDs the last match wins; for IDs [A, B, A] and
        // courseId A, index 2 is highlighted.
        for (int i = 0; i < courseInfors.size(); i++) {
            if (courseInfors.get(i).getBookID().equals(courseId)) {
                currentcourseInfor = courseInfors.get(i);
                bGridBaseAdapter.showPosition = i;
            }
        }
        return currentcourseInfor;
    }

    /**
     * Binds the static courseInfors list straight to the grid; showPosition is the highlighted
     * cell, or -1 for none.
     */
    public class GridBaseAdapter extends BaseAdapter {
        public int showPosition = -1;

        @Override
        public int getCount() {
            return courseInfors.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the course; callers must index courseInfors.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(mPayMainActivity).inflate(
                        R.layout.pay_info_select_bookcatalog_item, null);
            TextView tv_class_item = (TextView) ViewHolder.findViewById(
                    convertView, R.id.tv_class_item);
            TextView tv_paymessage = (TextView) ViewHolder.findViewById(
                    convertView, R.id.tv_paymessage);
            RelativeLayout layout1 = (RelativeLayout) ViewHolder.findViewById(convertView, R.id.ll_class_item);
            // The cell label is the grade text joined directly to the book name, with no
            // separator.
            HelperUtil.initSetText(tv_class_item,
                    courseInfors.get(position).getJuniorGrade() + courseInfors.get(position).getTeachingBooks());
            if (ispay(courseInfors.get(position))) {
                tv_paymessage.setVisibility(View.VISIBLE);
            } else {
                tv_paymessage.setVisibility(View.INVISIBLE);
            }

            // Resets the text color on every bind, because a recycled cell may still have the
            // white text of the selected state.
            tv_class_item.setTextColor(mPayMainActivity.getResources().getColor(R.color.pay_bg_teacher_guanzhu));
            if (showPosition == position) {
                layout1.setBackground(getActivity().getResources().getDrawable(R.drawable.pay_info_open_learn_item_selected_bg));
                tv_class_item.setTextColor(Color.WHITE);
            } else
                layout1.setBackground(getActivity().getResources().getDrawable(R.drawable.pay_info_open_learn_item_bg));
            return convertView;
        }

    }

    /**
     * Returns false when there is no app action; otherwise it asks for permission on this book ID
     * within the activity's module, and a true result makes tv_paymessage visible.
     */
    private boolean ispay(PayCourseInfor payCourseInfor) {
        if (iAppAction() == null)
            return false;
        return iAppAction().hasPermissionsAccess(new AccessPermissionEntity(payCourseInfor.getBookID(),
                mPayMainActivity.getModuleId()));
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.btn_sure) {
            // With no highlighted cell, a toast is shown and the dialog stays open.
            if (bGridBaseAdapter.showPosition != -1) {
                // Saving the index in the static field is what lets the next dialog open with this
                // course highlighted.
                selectPosition = bGridBaseAdapter.showPosition;
                PayCourseInfor infor = courseInfors.get(selectPosition);


                // The callback is optional; the dialog closes whether or not one was set.
                if (selectClassTransfer != null) {
                    selectClassTransfer
                            .transSelectClassValue(courseInfors
                                    .get(selectPosition));
                }
                dismissAllowingStateLoss();
            } else
                ToastUtil.ToastString(mPayMainActivity, "请更换册别");
        } else if (view.getId() == R.id.rootView) {
            // A tap on the backdrop closes the dialog and leaves selectPosition unchanged.
            dismissAllowingStateLoss();
        }
    }

    /**
     * Must be set before the user confirms, or the choice is never delivered.
     */
    public void setSelectClassTransfer(SelectClassTransfer selectClassTransfer) {
        this.selectClassTransfer = selectClassTransfer;
    }

    private void refreshUI() {
        bGridBaseAdapter.notifyDataSetChanged();
    }


}
