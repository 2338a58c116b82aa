/*
 * Generic RecyclerView adapter base that keeps a mutable item list and one optional item listener
 * for subclasses. Subclasses supply getItem(position) and create the holders. onBindViewHolder
 * passes the item and the listener to the holder and makes the whole row clickable. Only setData,
 * addAllData and updateData notify the RecyclerView. fillList, appendItem, appendList,
 * preposeItem, preposeList and updateItem change the list without notifying, so callers must call
 * a notify method afterwards.
 */
package com.king.sysclearning.platform.person;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class PersonBaseAdapter<M, H extends PersonBaseHolder> extends RecyclerView.Adapter<H> {

  protected List<M> dataList;
  protected Context context;

  protected PersonOnItemListener<M> listener;

  public PersonBaseAdapter(@Nullable Context context, @Nullable List<M> dataList) {
    this(context, dataList, null);
  }

  public PersonBaseAdapter(@Nullable Context context, @Nullable List<M> dataList, @Nullable PersonOnItemListener<M> listener) {
    super();
    this.context = context;
    this.dataList = dataList;
    // A null list becomes an empty one, so getItemCount and the add methods work from the start.
    if (this.dataList == null) this.dataList = new ArrayList<>();

    this.listener = listener;
  }

  public void setItemListener(PersonOnItemListener<M> listener) {
    this.listener = listener;
  }

  /**
   * 设置数据
   */
  public void setData(List<M> list) {
    // Keeps the caller's list by reference, so later changes to that list show up here.
    this.dataList = list;
    notifyDataSetChanged();
  }

  public void addAllData(List<M> list) {
    if (list != null && !list.isEmpty()) {
      dataList.addAll(list);
      notifyDataSetChanged();
    }
  }

  @Override
  public void onBindViewHolder(H holder, final int position) {
    holder.setData(getItem(position));
    // The listener is set on every bind, so a recycled holder gets the current listener.
    holder.setItemListener(listener);

    if (listener != null) {
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Uses the position captured at bind time, not the holder's current position.
          listener.onItemClick(getItem(position));
        }
      });
    }
  }

  public abstract M getItem(int position);

  @Override
  public int getItemViewType(int position) {
    /**
     * 允许返回当前项的类型，注意是类型，如果里表里有N项是A类型，那么方法返回N项时，type应该是一样的
     */
    return position;
  }

  @Override
  public int getItemCount() {
    return dataList.size();
  }

  public void fillList(List<M> list) {
    dataList.clear();
    dataList.addAll(list);
  }

  public void updateItem(H holder, M m) {
    // Uses the holder's layout position as the list index, so the holder must be bound to a row of
    // this adapter.
    dataList.set(holder.getLayoutPosition(), m);
  }

  public M getItem(H holder) {
    return dataList.get(holder.getLayoutPosition());
  }

  public void appendItem(M m) {
    dataList.add(m);
  }

  public void appendList(List<M> list) {
    dataList.addAll(list);
  }

  public void preposeItem(M m) {
    dataList.add(0, m);
  }

  public void preposeList(List<M> list) {
    dataList.addAll(0, list);
  }

  /**
   * Returns null for an empty list.
   */
  public M getLastItem() {
    if (dataList != null) {
      int size = dataList.size();
      if (size > 0) {
        try {
          return dataList.get(size - 1);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return null;
  }

  /**
   * 更新某个实体类参数
   */
  public void updateData(M item) {
    if (dataList == null || item == null) {
      return;
    }
    int position = -1;
    int dl_size = dataList.size();
    for (int i = 0; i < dl_size; i++) {
      // Matches with equals and stops at the first hit; if equals compares an ID, an edited copy
      // of an item replaces the stored one.
      if (dataList.get(i).equals(item)) {
        position = i;
        break;
      }
    }
    if (position != -1) {
      try {
        dataList.set(position, item);
        notifyDataSetChanged();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }


}
