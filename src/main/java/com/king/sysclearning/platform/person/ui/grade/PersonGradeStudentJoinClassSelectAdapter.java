/*
 * Backs two lists with one adapter, picked by the type given at construction. Type 0 shows a
 * teacher's classes by name; any other value shows classmates with a name and a photo. setDate and
 * setStuDate replace the matching list and notify the view, while getCount, getItem and getView
 * read only the list that matches type. Row views are reused through a holder kept in each view's
 * tag.
 */
package com.king.sysclearning.platform.person.ui.grade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.sysclearning.R;
import com.king.sysclearning.platform.person.entity.PersonGradeStudentEntity;
import com.king.sysclearning.platform.person.entity.PersonGradeTeacherEntity;
import com.king.sysclearning.platform.person.logic.PersonMethodService;
import com.king.sysclearning.platform.person.logic.PersonModuleService;

import java.util.ArrayList;

public class PersonGradeStudentJoinClassSelectAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PersonGradeTeacherEntity.ClassInfo> beans;
    private ArrayList<PersonGradeStudentEntity.stuInfoBean> stuBeans;
    private LayoutInflater listContainer;
    /**
     * Type is fixed for the life of the adapter, so every reused row view already has the layout
     * that this type expects.
     */
    private int type;

    public PersonGradeStudentJoinClassSelectAdapter(Context tcontext, int types) {
        this.context = tcontext;
        this.type = types;
        listContainer = LayoutInflater.from(context);
    }

    public void setDate(ArrayList<PersonGradeTeacherEntity.ClassInfo> tbean) {
        // A null list is ignored and the previous rows stay; a non-null list is kept by reference
        // and not copied.
        if (tbean != null) {
            this.beans = tbean;
            notifyDataSetChanged();
        }
    }

    public void setStuDate(ArrayList<PersonGradeStudentEntity.stuInfoBean> tbean) {
        if (tbean != null) {
            this.stuBeans = tbean;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // The count stays 0 until the setter for this adapter's type has been called.
        int size = 0;
        if (type == 0) {
            if (beans != null) {
                size = beans.size();
            }
        } else {
            if (stuBeans != null) {
                size = stuBeans.size();
            }
        }
        return size;
    }

    @Override
    public Object getItem(int i) {
        Object obj = null;
        // This returns null while the matching list is unset; a position past its end throws from
        // ArrayList.get.
        if (type == 0) {
            if (beans != null) {
                obj = beans.get(i);
            }
        } else {
            if (stuBeans != null) {
                obj = stuBeans.get(i);
            }
        }
        return obj;
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        KingSoftInfo info = null;

        // The holder is built only when a new view is inflated; img is looked up only for
        // classmate rows and stays null for class rows.
        if (convertView == null) {
            info = new KingSoftInfo();
            if (type == 0) {
                convertView = listContainer.inflate(R.layout.person_grade_join_teacher_text, null);
            } else {
                convertView = listContainer.inflate(R.layout.person_grade_teacher_class_info, null);
                info.img = (SimpleDraweeView) convertView.findViewById(R.id.img_photo);
            }
            // Both row layouts must contain R.id.tv_num, since it is looked up for either type.
            info.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(info);
        } else {
            info = (KingSoftInfo) convertView.getTag();
        }

        if (type == 0) {
            // No null check is needed here because getView is called only for positions below
            // getCount, which is 0 while beans is null.
            PersonGradeTeacherEntity.ClassInfo bean = beans.get(position);
            if (bean != null) {
                info.tv_num.setText("" + bean.getClassName());
            }
        } else {
            PersonGradeStudentEntity.stuInfoBean bean = stuBeans.get(position);
            if (bean != null) {
                // The name falls back from true name to nickname to account name, and is left
                // empty if all three are empty.
                String name = "";
                if (!PersonModuleService.getInstance().moduleService().isEmpty(bean.getTrueName())) {
                    name = bean.getTrueName();
                } else if (!PersonModuleService.getInstance().moduleService().isEmpty(bean.getNickName())) {
                    name = bean.getNickName();
                } else if (!PersonModuleService.getInstance().moduleService().isEmpty(bean.getUserName())) {
                    name = bean.getUserName();
                }
                info.tv_num.setText("" + name);
                PersonMethodService.setUserImage(context, bean.getHeadImage(), info.img);
            }
        }
        return convertView;
    }

    // ListView 中的 Item数据保存类
    public final class KingSoftInfo {
        private SimpleDraweeView img;
        private TextView tv_num;

    }

}
