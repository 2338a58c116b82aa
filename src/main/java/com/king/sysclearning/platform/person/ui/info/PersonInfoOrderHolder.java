/*
 * Row holder for the order list. setData stores the item and, for a PersonOrderEntity, fills in
 * the book name, order number, creation time, validity range and price, and picks an icon from the
 * source type or module id. A click on the row forwards the stored item to the listener set
 * through setItemListener. Three helpers parse a date given either as "/Date(millis)/" or as
 * "yyyy-MM-dd'T'HH:mm:ss" and format it for display. The validity end shown is always six months
 * after the start.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.king.sysclearning.R;
import com.king.sysclearning.platform.person.PersonBaseViewHolderItem;
import com.king.sysclearning.platform.person.PersonOnItemListener;
import com.king.sysclearning.platform.person.entity.PersonOrderEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PersonInfoOrderHolder<T> extends PersonBaseViewHolderItem<T> implements View.OnClickListener {

    TextView tvOrderid;//订单号
    TextView tvCreate;//创建时间
    ImageView icon;//来源图标
    TextView tvTime;//有效期
    TextView tvMoney;//课本原价
    View driverLine; //分割线
    TextView tvName;//课本名称
    private T data;
    private SpannableString spannableString;
    private PersonOnItemListener listener;

    public PersonInfoOrderHolder(ViewGroup parent, int layoutId) {
        super(parent,  R.id.class, layoutId);
        // Setting the listener on itemView makes the whole row clickable.
        itemView.setOnClickListener(this);
    }

    /**
     * Builds the holder with the order row layout; the context argument is not used.
     */
    public static PersonBaseViewHolderItem build(Context context, ViewGroup parent) {
        PersonInfoOrderHolder viewHolder = new PersonInfoOrderHolder<PersonOrderEntity>(parent, R.layout.person_item_personal_order);
        return viewHolder;
    }

    @Override
    public PersonBaseViewHolderItem setData(T t) {
        data = t;
        // Data of any other type is still stored for clicks, but no view is filled in.
        if (data != null && data instanceof PersonOrderEntity) {
            PersonOrderEntity orderBean = (PersonOrderEntity) data;
            tvName.setText("" + orderBean.getTeachingNaterialName());//课本名称
            tvOrderid.setText("订单编号:" + orderBean.getOrderID());
            tvCreate.setText(getTime(orderBean.getCreateDate()));
            // Shows start and start plus six months, both formatted as yyyy.MM.dd and joined with
            // "-"; the entity's end date is passed in but not used.
            tvTime.setText("有效期: " + getTimeMonth(orderBean.getStartDate()) + "-" + get6TimeMonth(orderBean.getStartDate(), orderBean.getEndDate()));
            tvMoney.setText("价格: " + orderBean.getTotalMoney() + "元");
            // SourceType "301" takes precedence over ModuleID, then ModuleID "1" and "100" choose
            // their icons; with no match, the icon is left unchanged.
            if ("301".equals(orderBean.getSourceType())) {
                icon.setImageResource(R.mipmap.person_icon_personal_listener);
            } else if ("1".equals(orderBean.getModuleID())) {
                icon.setImageResource(R.mipmap.person_icon_personal_read);
            } else if ("100".equals(orderBean.getModuleID())) {
                icon.setImageResource(R.mipmap.person_icon_personal_readers);
            }
        }
        return this;
    }

    @Override
    public PersonBaseViewHolderItem setItemListener(PersonOnItemListener onItemListener) {
        listener = onItemListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the click is dropped; otherwise the last item passed to setData is
        // sent.
        if (listener != null) {
            listener.onItemClick(data);
        }
    }
    /**
     * Null or empty input gives "". The "/Date(" and ")/" wrappers are stripped, so "/Date(1234)/"
     * becomes 1234 epoch millis. If that is not a number, the text is parsed as
     * "yyyy-MM-dd'T'HH:mm:ss", and if that parse fails too the result is "". Output is "yyyy/MM/dd
     * HH:mm" in the default time zone.
     */
    public  String getTime(String dataStr) {
        if (!TextUtils.isEmpty(dataStr)) {
            dataStr = dataStr.replace("/Date(", "").replace(")/", "");
        }else{
            return "";
        }
        Date date = null;
        try {
            date = new Date(Long.parseLong(dataStr));
        } catch (Exception e) {
            try {
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                date = sdf2.parse(dataStr);
            } catch (ParseException e1) {
                e1.printStackTrace();
                return "";
            }
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");

        String time = sdf.format(date);

        return time;

    }

    /**
     * Uses the same two-step parsing as getTime but outputs "yyyy.MM.dd", and returns an empty
     * string on empty or unparseable input.
     */
    public  String getTimeMonth(String dataStr) {
        StringBuilder time = new StringBuilder();
        if (!TextUtils.isEmpty(dataStr)) {
            dataStr = dataStr.replace("/Date(", "").replace(")/", "");
        }else{
            return time.toString();
        }
        Date date = null;
        try {
            date = new Date(Long.parseLong(dataStr));
        } catch (Exception e) {
            try {
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                date = sdf2.parse(dataStr);
            } catch (ParseException e1) {
                e1.printStackTrace();
                return time.toString();
            }
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");

        time.append( sdf.format(date));
        return time.toString();
    }
    /**
     * endDate is ignored. The end is derived from the start: the Calendar adds six months,
     * clamping the day, so a start on the 31st that lands in a 30-day month ends on the 30th.
     * Empty or unparseable input returns "".
     */
    private  String get6TimeMonth(String dataStr,String endDate) {
        StringBuilder time = new StringBuilder();
        if (!TextUtils.isEmpty(dataStr)) {
            dataStr = dataStr.replace("/Date(", "").replace(")/", "");
        }else{
            return time.toString();
        }
        Date date = null;
        try {
            date = new Date(Long.parseLong(dataStr));
        } catch (Exception e) {
            try {
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                date = sdf2.parse(dataStr);
            } catch (ParseException e1) {
                e1.printStackTrace();
                return time.toString();
            }
        }
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(date);
        mCalendar.add(Calendar.MONTH,6);
        date = mCalendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");

        time.append( sdf.format(date));
        return time.toString();
    }

}
