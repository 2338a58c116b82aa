/*
 * Injects views into the View-typed fields of a page object by field name, and offers static
 * helpers for text, visibility and calling a static method by name. injectView collects root
 * views, inject walks the target's class chain, and findView tries the ids from idsOf under every
 * root before falling back to a public binding field. bindingIdOf builds each R.id class's
 * camelCase table once and keeps it in the shared cache.
 */
package com.visualing.kinsun.core.holder;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View injection by field name and small reflective helpers shared by all pages.
 * A field of the target whose name equals an id name of the given R.id class, or the camelCase form
 * data binding gives that id, gets the view with that id; a field named like a binding field gets that
 * binding's view. Fields marked {@link Onclick} are wired to the target's onClick(View).
 */
public class HelperUtil {

    /** per R.id class: binding field name (camelCase of the id) to id */
    private static final Map<Class<?>, Map<String, Integer>> bindingNames = new HashMap<>();

    /**
     * 文本设置，空值显示为空串
     */
    public static void initSetText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }

    /**
     * 批量注入：在绑定对象的根视图中（没有绑定时在目标自己的视图中）查找字段同名的视图
     */
    public static void injectView(Object target, Class<?> idClass, ViewDataBinding... bindings) {
        List<View> roots = new ArrayList<>();
        if (bindings != null) {
            for (ViewDataBinding binding : bindings) {
                if (binding != null) {
                    roots.add(binding.getRoot());
                }
            }
        }
        // Roots come only from non-null bindings; with none, the target's own root is used, and if
        // that is null too, no field gets a view.
        if (roots.isEmpty()) {
            View own = rootOf(target);
            if (own != null) {
                roots.add(own);
            }
        }
        inject(target, idClass, roots, bindings);
    }

    /**
     * 在给定的根视图中注入
     */
    public static void injectView(Object target, View root, Class<?> idClass) {
        List<View> roots = new ArrayList<>();
        roots.add(root);
        inject(target, idClass, roots, null);
    }

    /**
     * 反射调用某个类的静态方法，类或方法不存在时返回null
     */
    public static Object gotoInvoke(String className, String methodName, Object... args) {
        try {
            Class<?> cls = Class.forName(className);
            // getMethods lists public methods, inherited ones included, in no fixed order, and
            // argument types are not compared, so among overloads with the same parameter count
            // any one may run.
            for (Method method : cls.getMethods()) {
                if (method.getName().equals(methodName)
                        && method.getParameterTypes().length == (args == null ? 0 : args.length)) {
                    // A null receiver works only for a static method; an instance method throws,
                    // and that, like any exception from the method, ends in null, as does a void
                    // method.
                    return method.invoke(null, args);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 隐藏视图且不占位
     */
    public static void setVisibilityHidden(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    private static View rootOf(Object target) {
        if (target instanceof Activity) {
            return ((Activity) target).getWindow().getDecorView();
        } else if (target instanceof Fragment) {
            return ((Fragment) target).getView();
        } else if (target instanceof Dialog) {
            return ((Dialog) target).getWindow().getDecorView();
        } else if (target instanceof View) {
            return (View) target;
        }
        return null;
    }

    private static void inject(Object target, Class<?> idClass, List<View> roots, ViewDataBinding[] bindings) {
        // Subclass fields come first; the walk stops at the first class whose name starts with
        // android., so framework and support-library superclasses are never searched.
        for (Class<?> cls = target.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            if (cls.getName().startsWith("android.")) {
                break;
            }
            for (Field field : cls.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !View.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                View view = findView(field.getName(), idClass, roots, bindings);
                // A view of another type is skipped: a TextView field whose name resolves to an
                // ImageView keeps its old value.
                if (view == null || !field.getType().isInstance(view)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, view);
                } catch (IllegalAccessException e) {
                    continue;
                }
                if (field.isAnnotationPresent(Onclick.class)) {
                    view.setOnClickListener(clickListenerOf(target));
                }
            }
        }
    }

    private static View findView(String name, Class<?> idClass, List<View> roots, ViewDataBinding[] bindings) {
        // Each id is tried under every root in turn, and the first hit wins; a root whose own id
        // matches is returned without a search.
        for (Integer id : idsOf(name, idClass)) {
            for (View root : roots) {
                View view = root.getId() == id ? root : root.findViewById(id);
                if (view != null) {
                    return view;
                }
            }
        }
        if (bindings != null) {
            for (ViewDataBinding binding : bindings) {
                if (binding == null) {
                    continue;
                }
                try {
                    // getField sees only public fields, so a private field such as mboundView0 is
                    // never returned.
                    Object value = binding.getClass().getField(name).get(binding);
                    if (value instanceof View) {
                        return (View) value;
                    }
                } catch (Exception ignored) {
                    // no such binding field
                }
            }
        }
        return null;
    }

    /**
     * The id named as the field, then the id whose binding field name (camelCase) is the field's name:
     * btnSaveInfo is btn_save_info.
     */
    private static List<Integer> idsOf(String name, Class<?> idClass) {
        List<Integer> ids = new ArrayList<>();
        try {
            ids.add(idClass.getField(name).getInt(null));
        } catch (Exception ignored) {
            // not an id name
        }
        Integer bound = bindingIdOf(name, idClass);
        if (bound != null) {
            ids.add(bound);
        }
        return ids;
    }

    private static Integer bindingIdOf(String name, Class<?> idClass) {
        // The table for an R.id class is built on its first lookup and then reused; the lock keeps
        // two threads from building it at once.
        synchronized (bindingNames) {
            Map<String, Integer> names = bindingNames.get(idClass);
            if (names == null) {
                names = new HashMap<>();
                for (Field field : idClass.getFields()) {
                    // Names without an underscore, or with one at position 0 such as _title, get
                    // no entry.
                    if (field.getName().indexOf('_') > 0 && field.getType() == int.class) {
                        try {
                            // Ids whose camelCase forms collide, such as btn_ok and btn__ok, share
                            // one key, and the last one put wins.
                            names.put(camelCase(field.getName()), field.getInt(null));
                        } catch (IllegalAccessException e) {
                            // public static: cannot happen
                        }
                    }
                }
                bindingNames.put(idClass, names);
            }
            return names.get(name);
        }
    }

    private static String camelCase(String idName) {
        StringBuilder name = new StringBuilder();
        boolean upper = false;
        for (char c : idName.toCharArray()) {
            // An underscore is dropped and raises the next character: default_footer_title becomes
            // defaultFooterTitle, and a trailing underscore adds nothing.
            if (c == '_') {
                upper = true;
            } else {
                name.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return name.toString();
    }

    private static View.OnClickListener clickListenerOf(final Object target) {
        // A target that is itself a click listener is used as is; otherwise the wrapper looks up
        // the public onClick(View) on each click, so a missing one fails only then.
        if (target instanceof View.OnClickListener) {
            return (View.OnClickListener) target;
        }
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Method method = target.getClass().getMethod("onClick", View.class);
                    method.invoke(target, v);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }
}
