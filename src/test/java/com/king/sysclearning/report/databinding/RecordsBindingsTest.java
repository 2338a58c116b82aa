/*
 * Inflates every listed report layout and binds it through its binding's static bind method. It
 * then checks that the binding's root is the inflated view, that the root's tag was cleared, and
 * that every public View field was filled. Binder lets each bind method reference sit in a
 * SparseArray keyed by layout id, so one loop covers all layouts.
 */
package com.king.sysclearning.report.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.king.sysclearning.report.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * The report layouts bind to their binding classes: the root tag is checked and cleared, and every
 * view field is found. The layouts that include others (the detail, unit list, module and pager
 * pages) bind their includes through the generated mapper, which is not in the build yet.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsBindingsTest {

    /**
     * The single method matches the static bind(View) of each binding class, so "::bind"
     * references can be stored as Binders.
     */
    private interface Binder {
        ViewDataBinding bind(View view);
    }

    @Test
    public void eachReportLayoutBindsToItsBinding() throws Exception {
        // Keys are layout resource ids; the loop below walks the entries by index with keyAt and
        // valueAt.
        SparseArray<Binder> binders = new SparseArray<>();
        binders.put(R.layout.records_activity_fuction_enter, RecordsActivityFuctionEnterBinding::bind);
        binders.put(R.layout.records_activity_fuction_grade, RecordsActivityFuctionGradeBinding::bind);
        binders.put(R.layout.records_activity_fuction_grade_classinfojs, RecordsActivityFuctionGradeClassinfojsBinding::bind);
        binders.put(R.layout.records_activity_fuction_grade_m_booket_adapter_i1, RecordsActivityFuctionGradeMBooketAdapterI1Binding::bind);
        binders.put(R.layout.records_activity_fuction_grade_m_booket_adapter_i1_sub, RecordsActivityFuctionGradeMBooketAdapterI1SubBinding::bind);
        binders.put(R.layout.records_activity_fuction_grade_m_booket_adapter_i2, RecordsActivityFuctionGradeMBooketAdapterI2Binding::bind);
        binders.put(R.layout.records_activity_fuction_grade_m_booket_adapter_i2_sub, RecordsActivityFuctionGradeMBooketAdapterI2SubBinding::bind);
        binders.put(R.layout.records_activity_fuction_grade_m_booket_detail_adapter_i_0, RecordsActivityFuctionGradeMBooketDetailAdapterI0Binding::bind);
        binders.put(R.layout.records_activity_fuction_grade_m_booket_detail_adapter_i_1, RecordsActivityFuctionGradeMBooketDetailAdapterI1Binding::bind);
        binders.put(R.layout.records_activity_fuction_grade_m_booket_detail_top, RecordsActivityFuctionGradeMBooketDetailTopBinding::bind);
        binders.put(R.layout.records_activity_fuction_grade_m_classinfo, RecordsActivityFuctionGradeMClassinfoBinding::bind);
        binders.put(R.layout.records_activity_fuction_grade_m_classinfo_adapter_i, RecordsActivityFuctionGradeMClassinfoAdapterIBinding::bind);
        binders.put(R.layout.records_activity_fuction_grade_m_empty, RecordsActivityFuctionGradeMEmptyBinding::bind);
        binders.put(R.layout.records_activity_fuction_grade_m_fuction_adapter_i, RecordsActivityFuctionGradeMFuctionAdapterIBinding::bind);
        binders.put(R.layout.records_activity_fuction_grade_m_popup, RecordsActivityFuctionGradeMPopupBinding::bind);
        binders.put(R.layout.records_activity_fuction_grade_m_popup_classitem, RecordsActivityFuctionGradeMPopupClassitemBinding::bind);
        binders.put(R.layout.records_activity_fuction_grade_m_unit_module_assignment_detail_adapter_i_0, RecordsActivityFuctionGradeMUnitModuleAssignmentDetailAdapterI0Binding::bind);
        binders.put(R.layout.records_activity_fuction_grade_m_unit_module_assignment_detail_adapter_i_1, RecordsActivityFuctionGradeMUnitModuleAssignmentDetailAdapterI1Binding::bind);
        binders.put(R.layout.records_activity_fuction_grade_m_unit_module_fragment, RecordsActivityFuctionGradeMUnitModuleFragmentBinding::bind);
        binders.put(R.layout.records_activity_fuction_grade_selectedrole, RecordsActivityFuctionGradeSelectedroleBinding::bind);
        binders.put(R.layout.records_activity_fuction_grade_teac_dialog, RecordsActivityFuctionGradeTeacDialogBinding::bind);
        binders.put(R.layout.records_activity_fuction_grade_teacherrole, RecordsActivityFuctionGradeTeacherroleBinding::bind);
        binders.put(R.layout.records_activity_fuction_refresh_default_footer, RecordsActivityFuctionRefreshDefaultFooterBinding::bind);
        binders.put(R.layout.records_main_activity, RecordsMainActivityBinding::bind);
        binders.put(R.layout.records_main_fragment, RecordsMainFragmentBinding::bind);
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        for (int i = 0; i < binders.size(); i++) {
            // The layout's entry name is used in every failure message, to tell which layout
            // failed.
            String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(binders.keyAt(i));
            // Inflating with no parent and without attaching makes the returned view the layout's
            // own top view.
            View root = inflater.inflate(binders.keyAt(i), null, false);
            ViewDataBinding binding = binders.valueAt(i).bind(root);
            assertSame(name, root, binding.getRoot());
            // A data-binding layout carries a tag on its root that bind reads and clears, so a tag
            // still set means the bind did not run as expected.
            assertNull(name + " keeps its layout tag", root.getTag());
            // getFields returns the public fields, inherited ones included, so the base class's
            // public fields are checked as well.
            for (Field field : binding.getClass().getFields()) {
                // Static fields are skipped, since they do not belong to this binding's instance.
                if (View.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers())) {
                    // Each View field must be filled after bind, which shows the view with its id
                    // was found in the inflated layout.
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
        }
    }
}
