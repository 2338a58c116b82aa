/*
 * Multi-type RecyclerView adapter that chooses a holder class from each item's runtime class. The
 * constructor map goes from data class to holder class. Its keys are numbered in the map's
 * iteration order to give view types, and the numbers are kept both ways in indexMap and classMap.
 * getItemViewType looks up an item's class. onCreateViewHolder turns the type back into a holder
 * class and calls that class's static build(Context, ViewGroup) through reflection.
 * onBindViewHolder then passes the item to holder.setData.
 */
package com.king.sysclearning.platform.person;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 实现RecyclerView的多种数据类型和viewType
 */

public class PersonBaseViewAdapter<T, E extends Class<PersonBaseViewHolderItem>> extends RecyclerView.Adapter<PersonBaseViewHolderItem> {
  private List<T> list;//数据源
  private Context mContext;

  private HashMap<Class, Class> viewHolders;//Holder管理集合

  private HashMap<Integer, Class> indexMap;//Type-Class映射集合
  private HashMap<Class, Integer> classMap;//Class-Type反射映射，多类型管理

  private PersonOnItemListener listener;

  public PersonBaseViewAdapter(Context context, List<T> mdatas, HashMap hashMap) {
    this.list = mdatas;
    this.mContext = context;
    // A null map becomes an empty one, so getTypeCount returns 0 and no class has a type.
    viewHolders = hashMap == null ? new HashMap<Class, Class>() : hashMap;
    if (viewHolders != null) {
      indexMap = new HashMap<>();
      classMap = new HashMap<>();
      Set<Class> sets = viewHolders.keySet();
      Iterator<Class> it = sets.iterator();
      int idx = 0;
      while (it.hasNext()) {
        Class key = it.next();
        // With keys A and B iterated in that order, A gets type 0 and B gets type 1; HashMap order
        // is not insertion order.
        indexMap.put(idx, key);
        classMap.put(key, idx);
        idx++;
      }
    }
  }

  public void setItemClickListener(PersonOnItemListener listener) {
    this.listener = listener;
  }

  public int getTypeCount() {
    return viewHolders == null ? 0 : viewHolders.size();
  }

  @Override
  public int getItemViewType(int position) {
    //类型
    if (list != null && position < list.size() && viewHolders != null && indexMap != null && classMap != null) {
      T t = list.get(position);
      if (t != null) {
        Class<?> type = t.getClass();
        // Only the exact class is matched, so an item whose class is not a key gets -1.
        return classMap.get(type) == null ? -1 : classMap.get(type);
      }
    }
    // A null item or an out-of-range position falls back to type 0.
    return 0;
  }

  @Override
  public int getItemCount() {
    // The data list must not be null here.
    return list.size();
  }

  public void remove(int position) {
    list.remove(position);
    //通知RecyclerView
    notifyItemRemoved(position);
  }

  public void add(T t, int position) {
    // The position must lie between 0 and the current size.
    list.add(position, t);
    //通知Recycler
    notifyItemInserted(position);
  }

  @Override
  public void onBindViewHolder(PersonBaseViewHolderItem holder, int position) {
    //绑定数据,每个Item
    T t = list.get(position);
    if (t != null) {
      holder.setData(t);
    }
  }

  @Override
  public PersonBaseViewHolderItem onCreateViewHolder(ViewGroup parent, int viewType) {
    //创建对应的ViewHolder,类似分发器----直接设置
    Class calssType = indexMap.get(viewType);//typeClass
    // An unknown type such as -1 yields a null data class and so a null holder class.
    Class baseViewHolderClasss = viewHolders.get(calssType);//viewHolderClass

    PersonBaseViewHolderItem holder = null;
    try {
      if (checkIfHasBuildMethod(baseViewHolderClasss)) {
        Method method = baseViewHolderClasss.getMethod("build", new Class[]{Context.class, ViewGroup.class});
        // 通过静态build方法创建ViewHolder
        Object obj = method.invoke(null, mContext, parent);
        if (obj != null) {
          holder = (PersonBaseViewHolderItem) obj;
          holder.setItemListener(listener);
          return holder;
        }
      }
    } catch (NoSuchMethodException ex) {
    } catch (InvocationTargetException inex) {
    } catch (IllegalAccessException iacex) {
    }
    // Returns null when no build method is found or a reflection call throws, because those
    // exceptions are caught silently.
    return holder;
  }

  /**
   * Any public method named build makes this true, whatever its parameters; getMethod then looks
   * up the exact (Context, ViewGroup) signature and throws NoSuchMethodException if it is absent.
   */
  private boolean checkIfHasBuildMethod(Class clas) {
    if (clas != null) {
      Method[] mtds = clas.getMethods();
      for (int idx = 0; idx < mtds.length; idx++) {
        Method mtd = mtds[idx];
        if (mtd.getName().equals("build")) {
          Class<?>[] params = mtd.getParameterTypes();
          if (params != null && params.length == 2) {
            Class context = params[0];
            Class viewGroup = params[1];
            if (context != null && viewGroup != null && context.getName().equals(Context.class.getName()) && viewGroup.getName().equals(ViewGroup.class.getName())) {
              return true;
            }
          }
          return true;
        }
      }
    }
    return false;
  }

  public T getItem(int position) {
    // Returns null past the end of the list.
    return position < list.size() ? list.get(position) : null;
  }

}
