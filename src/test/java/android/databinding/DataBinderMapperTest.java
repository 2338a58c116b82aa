/*
 * Walks every public field of R.layout by reflection and keeps only layouts whose
 * "layout/<name>_0" tag the generated DataBinderMapper maps back to the same id. Each of these is
 * inflated into a FrameLayout through DataBindingUtil. The test checks the binding's class name
 * against bindingName, that its root is the parent's first child, and that every non-static View
 * or nested binding field is non-null. The final count must be exactly 256, so adding or removing
 * a data-bound layout changes that number.
 */
package android.databinding;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/**
 * Every layout the generated mapper names inflates and binds through DataBindingUtil: the mapper
 * knows its root tag, hands back the binding of the layout's name, and that binding finds each
 * view it names (a missing view or tag fails).
 */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    @Test
    public void everyMappedLayoutInflatesAndBinds() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), com.rj.syslearning.R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        DataBinderMapper mapper = new DataBinderMapper();
        int mapped = 0;
        for (Field layout : com.rj.syslearning.R.layout.class.getFields()) {
            String name = layout.getName();
            int id = layout.getInt(null);
            // A layout the mapper does not map to this same id is skipped, so plain layouts
            // without data binding do not fail the test.
            if (mapper.getLayoutId("layout/" + name + "_0") != id) {
                continue;
            }
            FrameLayout parent = new FrameLayout(context);
            // attachToParent is true, so the root is added to parent, which the assertSame on
            // getChildAt(0) relies on.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, parent, true);
            assertNotNull(name, binding);
            assertEquals(name, bindingName(name), binding.getClass().getSimpleName());
            assertSame(name, parent.getChildAt(0), binding.getRoot());
            for (Field field : binding.getClass().getDeclaredFields()) {
                // Included and nested layouts appear as ViewDataBinding fields, so they are
                // checked for null too.
                boolean bound = View.class.isAssignableFrom(field.getType())
                        || ViewDataBinding.class.isAssignableFrom(field.getType());
                if (bound && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    assertNotNull(name + ": " + field.getName(), field.get(binding));
                }
            }
            mapped++;
        }
        assertEquals(256, mapped);
    }

    /** activity_fuction_school gives ActivityFuctionSchoolBinding */
    private static String bindingName(String layout) {
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            // Only the first letter of each underscore-separated part changes; the rest of the
            // part keeps its case.
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return name.append("Binding").toString();
    }
}
