/*
 * Checks that each core base layout inflates and binds to its generated binding class. Each layout
 * in the table is inflated with no parent and then bound. The binding's root must be the inflated
 * view, the bind must clear the root's tag, and every public, non-static View field must be
 * filled. Binding the same view a second time must then throw, because the tag that the check
 * reads is gone.
 */
package com.visualing.zalrino.ui.core.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.visualing.zalrino.ui.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

/**
 * The core base layouts bind to their binding classes: the root tag is checked and cleared, and
 * every view field is found.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreBindingsTest {

    /**
     * Gives the static bind methods of the different binding classes one shared type, so the map
     * can hold them as method references.
     */
    private interface Binder {
        ViewDataBinding bind(View view);
    }

    @Test
    public void eachCoreLayoutBindsToItsBinding() throws Exception {
        // Keyed by layout resource id. SparseArray keeps its keys sorted, so keyAt and valueAt
        // visit the layouts in id order, not in insertion order. Adding a line here is all it
        // takes to check another layout.
        SparseArray<Binder> binders = new SparseArray<>();
        binders.put(R.layout.core_base_activity, CoreBaseActivityBinding::bind);
        binders.put(R.layout.core_base_activity_bar_fragment, CoreBaseActivityBarFragmentBinding::bind);
        binders.put(R.layout.core_base_activity_nobar, CoreBaseActivityNobarBinding::bind);
        binders.put(R.layout.core_base_dialog, CoreBaseDialogBinding::bind);
        binders.put(R.layout.core_base_dialogfragment, CoreBaseDialogfragmentBinding::bind);
        binders.put(R.layout.core_base_fragment, CoreBaseFragmentBinding::bind);
        binders.put(R.layout.core_base_translate_activity, CoreBaseTranslateActivityBinding::bind);
        binders.put(R.layout.core_base_ui_status, CoreBaseUiStatusBinding::bind);
        binders.put(R.layout.core_base_ui_toobar, CoreBaseUiToobarBinding::bind);
        binders.put(R.layout.core_function_update_activity, CoreFunctionUpdateActivityBinding::bind);
        binders.put(R.layout.core_function_update_fragment, CoreFunctionUpdateFragmentBinding::bind);
        binders.put(R.layout.core_webview_activity, CoreWebviewActivityBinding::bind);
        binders.put(R.layout.core_webview_activity_bar, CoreWebviewActivityBarBinding::bind);
        binders.put(R.layout.core_webview_fragment, CoreWebviewFragmentBinding::bind);
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        for (int i = 0; i < binders.size(); i++) {
            // The entry name labels every assertion, so a failure names its layout.
            String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(binders.keyAt(i));
            // Inflating with a null parent and attachToRoot false makes the layout's own root the
            // returned view, and that view is what the binding must keep.
            View root = inflater.inflate(binders.keyAt(i), null, false);
            ViewDataBinding binding = binders.valueAt(i).bind(root);
            assertSame(name, root, binding.getRoot());
            assertNull(name + " keeps its layout tag", root.getTag());
            // getFields returns only public fields, inherited ones included. Static fields are
            // skipped, so only the per-instance view references are checked.
            for (Field field : binding.getClass().getFields()) {
                if (View.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers())) {
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
            // Any RuntimeException passes. fail throws an AssertionError, which is an Error, so
            // this catch never swallows it.
            try {
                binders.valueAt(i).bind(root);
                fail(name + " binds a view without its layout tag");
            } catch (RuntimeException expected) {
                // the tag check refuses a view already bound
            }
        }
    }
}
