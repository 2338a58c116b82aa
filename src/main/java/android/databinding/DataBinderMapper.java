/*
 * Maps layout resource ids and layout tag strings to data-binding objects, and maps numeric ids to
 * binding-variable names. getDataBinder switches on a layout id and passes the view and the
 * DataBindingComponent to the static bind method of the matching binding class. It returns null
 * for any id it does not list. getLayoutId turns a tag of the form "layout/<name>_0" into that
 * same kind of layout id: it picks a branch by the string's hash, confirms it with an equals
 * check, and yields 0 when nothing matches. convertBrIdToString reads a name by index from a fixed
 * static array. No per-instance state is kept, so these calls may come in any order and from any
 * instance.
 */
package android.databinding;

import android.view.View;

/**
 * DataBinder mapper declaration to map between layouts and the correct ViewDataBinding.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;
  /**
   * Takes no arguments and sets nothing. Every lookup below works from compile-time constants and
   * one static array, so a caller gets the same results whether it keeps one instance for many
   * calls or builds a new one per call.
   */
  public DataBinderMapper() {
  }
  /**
   * Returns the result of the bind(view, bindingComponent) call of the binding class chosen by
   * layoutId. Both arguments go through unchanged, and this method adds no checks on them before
   * the call. An id with no case, such as the 0 that getLayoutId gives for an unknown tag, skips
   * the whole switch and ends at the null return at the bottom. Example: passing
   * R.layout.core_base_dialog selects the CoreBaseDialogBinding case and returns exactly what that
   * class's bind returns.
   */
  public ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
    // Java requires each case label to be a compile-time constant and all labels to be distinct.
    // So each R.layout field used below must be a constant int in this build, and no two listed
    // layouts may share an id. A duplicate stops compilation rather than letting one case win. The
    // textual order of the cases has no bearing on which one runs.
    switch(layoutId) {
                // Tracing one call: a layoutId equal to R.layout.activity_execise matches this
                // label. The next line passes view and bindingComponent to
                // ActivityExeciseBinding.bind, and its result leaves the method at once, so no
                // later case is looked at. Every case in this switch ends in a return, so none
                // falls through into the next one.
                case com.rj.syslearning.R.layout.activity_execise:
                    // The binding class is written out with its full package. If that class is
                    // moved or renamed, this line fails to compile instead of failing at run time.
                    // The same holds for every return line in the switch. Layout ids all come from
                    // the one R class in the app package, while the binding classes sit in several
                    // packages.
                    return com.sz.syslearning.databinding.ActivityExeciseBinding.bind(view, bindingComponent);
                // This activity_fuction_grade_m_empty case and the
                // records_activity_fuction_grade_m_empty case in the records block are separate
                // ids. They are bound by separate classes in different packages. A change to one
                // of those layouts, or to its case, leaves the other's binding untouched.
                case com.rj.syslearning.R.layout.activity_fuction_grade_m_empty:
                    return com.sz.syslearning.databinding.ActivityFuctionGradeMEmptyBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.activity_fuction_school:
                    return com.sz.syslearning.databinding.ActivityFuctionSchoolBinding.bind(view, bindingComponent);
                // The four endssigment dialog layouts (shared, tips_yh, yh, yh_unuse) each get
                // their own case and their own binding class. They share only a name prefix. The
                // switch matches whole ids, so no single case covers a family of related layouts,
                // and a fifth dialog layout would need a case of its own.
                case com.rj.syslearning.R.layout.activity_fuction_school_endssigment_dialog_shared:
                    return com.sz.syslearning.databinding.ActivityFuctionSchoolEndssigmentDialogSharedBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.activity_fuction_school_endssigment_dialog_tips_yh:
                    return com.sz.syslearning.databinding.ActivityFuctionSchoolEndssigmentDialogTipsYhBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.activity_fuction_school_endssigment_dialog_yh:
                    return com.sz.syslearning.databinding.ActivityFuctionSchoolEndssigmentDialogYhBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.activity_fuction_school_endssigment_dialog_yh_unuse:
                    return com.sz.syslearning.databinding.ActivityFuctionSchoolEndssigmentDialogYhUnuseBinding.bind(view, bindingComponent);
                // report_adapter_item and its griditem variant are two distinct layouts with two
                // bindings. Nothing in this switch treats the longer name as part of the shorter
                // one; each is reached only through its own R constant.
                case com.rj.syslearning.R.layout.activity_fuction_school_endssigment_report_adapter_item:
                    return com.sz.syslearning.databinding.ActivityFuctionSchoolEndssigmentReportAdapterItemBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.activity_fuction_school_endssigment_report_adapter_item_griditem:
                    return com.sz.syslearning.databinding.ActivityFuctionSchoolEndssigmentReportAdapterItemGriditemBinding.bind(view, bindingComponent);
                // The layouts in this pair are spelled endssignment, while those just above are
                // spelled endssigment. Matching goes only through R field names, so each case must
                // use exactly the spelling of its own R field, and the tag branch in getLayoutId
                // must use the same spelling inside its string.
                case com.rj.syslearning.R.layout.activity_fuction_school_endssignment_list:
                    return com.sz.syslearning.databinding.ActivityFuctionSchoolEndssignmentListBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.activity_fuction_school_endssignment_list_adapter_i:
                    return com.sz.syslearning.databinding.ActivityFuctionSchoolEndssignmentListAdapterIBinding.bind(view, bindingComponent);
                // Three fragment layouts under activity_fuction_school (endassignmentreportfrag,
                // listening_test, written_test) each have their own case. Nothing here checks that
                // view was actually built from the layout named by layoutId. The caller must keep
                // the two consistent, because the id alone decides which binding class receives
                // the view.
                case com.rj.syslearning.R.layout.activity_fuction_school_fragment_endassignmentreportfrag:
                    return com.sz.syslearning.databinding.ActivityFuctionSchoolFragmentEndassignmentreportfragBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.activity_fuction_school_fragment_listening_test:
                    return com.sz.syslearning.databinding.ActivityFuctionSchoolFragmentListeningTestBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.activity_fuction_school_fragment_written_test:
                    return com.sz.syslearning.databinding.ActivityFuctionSchoolFragmentWrittenTestBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.activity_kekelian:
                    return com.sz.syslearning.databinding.ActivityKekelianBinding.bind(view, bindingComponent);
                // From here through app_activity_register, the binding classes live in a package
                // of their own, separate from the one used by the activity_* layouts above. The
                // layout ids still come from the same R class, so only the class name on each
                // return line shows which module a layout belongs to.
                case com.rj.syslearning.R.layout.app_activity_agreement:
                    return com.king.sysclearning.platform.app.databinding.AppActivityAgreementBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.app_activity_launch:
                    return com.king.sysclearning.platform.app.databinding.AppActivityLaunchBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.app_activity_login:
                    return com.king.sysclearning.platform.app.databinding.AppActivityLoginBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.app_activity_login_password:
                    return com.king.sysclearning.platform.app.databinding.AppActivityLoginPasswordBinding.bind(view, bindingComponent);
                // The two password fragment layouts, first and second, have separate bindings.
                // Each call of this method binds exactly one view, so binding both fragment views
                // takes two calls, each with its own layout id.
                case com.rj.syslearning.R.layout.app_activity_login_password_fragment_first:
                    return com.king.sysclearning.platform.app.databinding.AppActivityLoginPasswordFragmentFirstBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.app_activity_login_password_fragment_second:
                    return com.king.sysclearning.platform.app.databinding.AppActivityLoginPasswordFragmentSecondBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.app_activity_login_phone:
                    return com.king.sysclearning.platform.app.databinding.AppActivityLoginPhoneBinding.bind(view, bindingComponent);
                // app_activity_main and its numbered item and bg_item layouts below are all
                // distinct ids. Binding the main screen's root view does not bind any of the item
                // views; each needs its own call with its own id.
                case com.rj.syslearning.R.layout.app_activity_main:
                    return com.king.sysclearning.platform.app.databinding.AppActivityMainBinding.bind(view, bindingComponent);
                // The numbered main-screen layouts are separate ids: bg_item_0 to bg_item_2 here
                // and item_0 to item_3 below. Nothing in this switch computes a layout from a
                // number. Adding an item_4 layout therefore needs its own case here and its own
                // tag branch in getLayoutId.
                case com.rj.syslearning.R.layout.app_activity_main_bg_item_0:
                    return com.king.sysclearning.platform.app.databinding.AppActivityMainBgItem0Binding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.app_activity_main_bg_item_1:
                    return com.king.sysclearning.platform.app.databinding.AppActivityMainBgItem1Binding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.app_activity_main_bg_item_2:
                    return com.king.sysclearning.platform.app.databinding.AppActivityMainBgItem2Binding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.app_activity_main_item_0:
                    return com.king.sysclearning.platform.app.databinding.AppActivityMainItem0Binding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.app_activity_main_item_1:
                    return com.king.sysclearning.platform.app.databinding.AppActivityMainItem1Binding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.app_activity_main_item_2:
                    return com.king.sysclearning.platform.app.databinding.AppActivityMainItem2Binding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.app_activity_main_item_3:
                    return com.king.sysclearning.platform.app.databinding.AppActivityMainItem3Binding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.app_activity_register:
                    return com.king.sysclearning.platform.app.databinding.AppActivityRegisterBinding.bind(view, bindingComponent);
                // The assign53_* and assignment_* layouts bind with classes from the same package
                // as the activity_* layouts at the top of the switch, even though they come after
                // the app_* block. Cases follow layout-name order, not package, so finding every
                // layout of one package means scanning the whole switch.
                case com.rj.syslearning.R.layout.assign53_enter_activity:
                    return com.sz.syslearning.databinding.Assign53EnterActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.assign53_main_activity:
                    return com.sz.syslearning.databinding.Assign53MainActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.assign53_main_fragment:
                    return com.sz.syslearning.databinding.Assign53MainFragmentBinding.bind(view, bindingComponent);
                // The assignment_* layouts repeat the assign53_* screen names (enter_activity,
                // main_activity, main_fragment) but are separate ids with separate bindings.
                // assignment_* also has a refresh footer layout that assign53_* lacks in this
                // switch.
                case com.rj.syslearning.R.layout.assignment_enter_activity:
                    return com.sz.syslearning.databinding.AssignmentEnterActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.assignment_main_activity:
                    return com.sz.syslearning.databinding.AssignmentMainActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.assignment_main_fragment:
                    return com.sz.syslearning.databinding.AssignmentMainFragmentBinding.bind(view, bindingComponent);
                // assignment_refresh_default_footer and
                // records_activity_fuction_refresh_default_footer in the records block are two ids
                // with two binding classes from different packages. Passing one id never yields
                // the other's binding.
                case com.rj.syslearning.R.layout.assignment_refresh_default_footer:
                    return com.sz.syslearning.databinding.AssignmentRefreshDefaultFooterBinding.bind(view, bindingComponent);
                // The core_* layouts bind with classes from one more package. The base activity,
                // activity without bar, activity with bar fragment, fragment, dialog and dialog
                // fragment layouts are six distinct ids. A caller picks among these bindings only
                // through the id it passes.
                case com.rj.syslearning.R.layout.core_base_activity:
                    return com.visualing.zalrino.ui.core.databinding.CoreBaseActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.core_base_activity_bar_fragment:
                    return com.visualing.zalrino.ui.core.databinding.CoreBaseActivityBarFragmentBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.core_base_activity_nobar:
                    return com.visualing.zalrino.ui.core.databinding.CoreBaseActivityNobarBinding.bind(view, bindingComponent);
                // core_base_dialog and core_base_dialogfragment are separate layouts with separate
                // binding classes. Supplying one id for a view built from the other layout is not
                // detected here.
                case com.rj.syslearning.R.layout.core_base_dialog:
                    return com.visualing.zalrino.ui.core.databinding.CoreBaseDialogBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.core_base_dialogfragment:
                    return com.visualing.zalrino.ui.core.databinding.CoreBaseDialogfragmentBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.core_base_fragment:
                    return com.visualing.zalrino.ui.core.databinding.CoreBaseFragmentBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.core_base_translate_activity:
                    return com.visualing.zalrino.ui.core.databinding.CoreBaseTranslateActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.core_base_ui_status:
                    return com.visualing.zalrino.ui.core.databinding.CoreBaseUiStatusBinding.bind(view, bindingComponent);
                // The case must use the R field name exactly as declared, core_base_ui_toobar, and
                // the tag string in getLayoutId carries the same spelling. Renaming the layout
                // renames the R field, and both places must then follow.
                case com.rj.syslearning.R.layout.core_base_ui_toobar:
                    return com.visualing.zalrino.ui.core.databinding.CoreBaseUiToobarBinding.bind(view, bindingComponent);
                // The update screen has an activity layout and a fragment layout, each with its
                // own binding. Each is selected only by its own id.
                case com.rj.syslearning.R.layout.core_function_update_activity:
                    return com.visualing.zalrino.ui.core.databinding.CoreFunctionUpdateActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.core_function_update_fragment:
                    return com.visualing.zalrino.ui.core.databinding.CoreFunctionUpdateFragmentBinding.bind(view, bindingComponent);
                // Three webview layouts (activity, activity with bar, fragment) are handled
                // separately. Each returns a different binding class, so the id passed decides
                // which one the caller gets.
                case com.rj.syslearning.R.layout.core_webview_activity:
                    return com.visualing.zalrino.ui.core.databinding.CoreWebviewActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.core_webview_activity_bar:
                    return com.visualing.zalrino.ui.core.databinding.CoreWebviewActivityBarBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.core_webview_fragment:
                    return com.visualing.zalrino.ui.core.databinding.CoreWebviewFragmentBinding.bind(view, bindingComponent);
                // The course_* bindings come from the same package as the person_* bindings
                // further down, one package shared by two layout name prefixes.
                case com.rj.syslearning.R.layout.course_main_activity:
                    return com.king.sysclearning.databinding.CourseMainActivityBinding.bind(view, bindingComponent);
                // The course item layouts (books, toolbar, version, version_item) are four
                // separate ids. version and version_item are different layouts even though one
                // name extends the other.
                case com.rj.syslearning.R.layout.course_main_activity_item_books:
                    return com.king.sysclearning.databinding.CourseMainActivityItemBooksBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.course_main_activity_toolbar:
                    return com.king.sysclearning.databinding.CourseMainActivityToolbarBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.course_main_activity_version:
                    return com.king.sysclearning.databinding.CourseMainActivityVersionBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.course_main_activity_version_item:
                    return com.king.sysclearning.databinding.CourseMainActivityVersionItemBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.course_main_fragment:
                    return com.king.sysclearning.databinding.CourseMainFragmentBinding.bind(view, bindingComponent);
                // The dubmatch_* block has its own ids and binding classes. Its screen names are
                // largely repeated by the funnydub_* and xyfunnydub_* blocks below, but matching a
                // layout here never affects those families.
                case com.rj.syslearning.R.layout.dubmatch_act_fuction_film:
                    return com.zalrino.synstudy.english.databinding.DubmatchActFuctionFilmBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.dubmatch_act_fuction_film_content:
                    return com.zalrino.synstudy.english.databinding.DubmatchActFuctionFilmContentBinding.bind(view, bindingComponent);
                // dub_video_info and ranklist_videodetail here are dubmatch layouts only. The
                // funnydub and xyfunnydub layouts with the same endings each have their own cases
                // below.
                case com.rj.syslearning.R.layout.dubmatch_activity_dub_video_info:
                    return com.zalrino.synstudy.english.databinding.DubmatchActivityDubVideoInfoBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.dubmatch_activity_ranklist_videodetail:
                    return com.zalrino.synstudy.english.databinding.DubmatchActivityRanklistVideodetailBinding.bind(view, bindingComponent);
                // The four download layouts (activity, child gridview, child item, group item) and
                // group_item_first just after them are five separate ids. group_item and
                // group_item_first are different layouts with different bindings.
                case com.rj.syslearning.R.layout.dubmatch_download_activity:
                    return com.zalrino.synstudy.english.databinding.DubmatchDownloadActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.dubmatch_download_child_gridview:
                    return com.zalrino.synstudy.english.databinding.DubmatchDownloadChildGridviewBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.dubmatch_download_child_item:
                    return com.zalrino.synstudy.english.databinding.DubmatchDownloadChildItemBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.dubmatch_download_group_item:
                    return com.zalrino.synstudy.english.databinding.DubmatchDownloadGroupItemBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.dubmatch_download_group_item_first:
                    return com.zalrino.synstudy.english.databinding.DubmatchDownloadGroupItemFirstBinding.bind(view, bindingComponent);
                // The three dubbing fragments (process, result, dubbing) each map to a separate
                // binding class, so the id passed must name the exact fragment layout.
                case com.rj.syslearning.R.layout.dubmatch_fragment_dub_process:
                    return com.zalrino.synstudy.english.databinding.DubmatchFragmentDubProcessBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.dubmatch_fragment_dub_result:
                    return com.zalrino.synstudy.english.databinding.DubmatchFragmentDubResultBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.dubmatch_fragment_dubbing:
                    return com.zalrino.synstudy.english.databinding.DubmatchFragmentDubbingBinding.bind(view, bindingComponent);
                // Two list-item layouts are bound here, one for the multiple list and one for the
                // own-dub list. Both stay distinct from the similarly named items in the other dub
                // families.
                case com.rj.syslearning.R.layout.dubmatch_item_dub_multiple_list:
                    return com.zalrino.synstudy.english.databinding.DubmatchItemDubMultipleListBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.dubmatch_item_owndub_list:
                    return com.zalrino.synstudy.english.databinding.DubmatchItemOwndubListBinding.bind(view, bindingComponent);
                // The main screen pieces of this family are main_activity, main_first,
                // main_fragment and main_item_videos, four ids and four bindings.
                case com.rj.syslearning.R.layout.dubmatch_main_activity:
                    return com.zalrino.synstudy.english.databinding.DubmatchMainActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.dubmatch_main_first:
                    return com.zalrino.synstudy.english.databinding.DubmatchMainFirstBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.dubmatch_main_fragment:
                    return com.zalrino.synstudy.english.databinding.DubmatchMainFragmentBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.dubmatch_main_item_videos:
                    return com.zalrino.synstudy.english.databinding.DubmatchMainItemVideosBinding.bind(view, bindingComponent);
                // The owndub activity and fragment layouts are bound separately. Each also has a
                // funnydub and an xyfunnydub counterpart with its own case.
                case com.rj.syslearning.R.layout.dubmatch_owndub_activity:
                    return com.zalrino.synstudy.english.databinding.DubmatchOwndubActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.dubmatch_owndub_fragment:
                    return com.zalrino.synstudy.english.databinding.DubmatchOwndubFragmentBinding.bind(view, bindingComponent);
                // Last layout of the dubmatch family in this switch.
                case com.rj.syslearning.R.layout.dubmatch_video_detail_activity:
                    return com.zalrino.synstudy.english.databinding.DubmatchVideoDetailActivityBinding.bind(view, bindingComponent);
                // The funnydub_* layouts repeat most dubmatch_* screen names with their own ids
                // and binding classes in the same package. funnydub has no act_fuction_film or
                // download layouts here, so those ids reach only the dubmatch cases.
                case com.rj.syslearning.R.layout.funnydub_activity_dub_video_info:
                    return com.zalrino.synstudy.english.databinding.FunnydubActivityDubVideoInfoBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.funnydub_activity_ranklist_videodetail:
                    return com.zalrino.synstudy.english.databinding.FunnydubActivityRanklistVideodetailBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.funnydub_fragment_dub_process:
                    return com.zalrino.synstudy.english.databinding.FunnydubFragmentDubProcessBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.funnydub_fragment_dub_result:
                    return com.zalrino.synstudy.english.databinding.FunnydubFragmentDubResultBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.funnydub_fragment_dubbing:
                    return com.zalrino.synstudy.english.databinding.FunnydubFragmentDubbingBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.funnydub_item_dub_multiple_list:
                    return com.zalrino.synstudy.english.databinding.FunnydubItemDubMultipleListBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.funnydub_item_owndub_list:
                    return com.zalrino.synstudy.english.databinding.FunnydubItemOwndubListBinding.bind(view, bindingComponent);
                // The funnydub main activity, first, fragment and item_videos layouts each have
                // one case, the same pattern as the dubmatch main layouts.
                case com.rj.syslearning.R.layout.funnydub_main_activity:
                    return com.zalrino.synstudy.english.databinding.FunnydubMainActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.funnydub_main_first:
                    return com.zalrino.synstudy.english.databinding.FunnydubMainFirstBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.funnydub_main_fragment:
                    return com.zalrino.synstudy.english.databinding.FunnydubMainFragmentBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.funnydub_main_item_videos:
                    return com.zalrino.synstudy.english.databinding.FunnydubMainItemVideosBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.funnydub_owndub_activity:
                    return com.zalrino.synstudy.english.databinding.FunnydubOwndubActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.funnydub_owndub_fragment:
                    return com.zalrino.synstudy.english.databinding.FunnydubOwndubFragmentBinding.bind(view, bindingComponent);
                // Last layout of the funnydub family.
                case com.rj.syslearning.R.layout.funnydub_video_detail_activity:
                    return com.zalrino.synstudy.english.databinding.FunnydubVideoDetailActivityBinding.bind(view, bindingComponent);
                // The listen_* layouts use the same binding package as the dubmatch and funnydub
                // layouts. Their xylisten_* counterparts further down use another.
                case com.rj.syslearning.R.layout.listen_activity_ever:
                    return com.zalrino.synstudy.english.databinding.ListenActivityEverBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.listen_main_activity:
                    return com.zalrino.synstudy.english.databinding.ListenMainActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.listen_main_fragment:
                    return com.zalrino.synstudy.english.databinding.ListenMainFragmentBinding.bind(view, bindingComponent);
                // The mainlist_* layouts (catalogue fragment, item module, main activity, main
                // first, main fragment, module fragment) bind in the same package as the listen_*
                // layouts.
                case com.rj.syslearning.R.layout.mainlist_catalogue_fragment:
                    return com.zalrino.synstudy.english.databinding.MainlistCatalogueFragmentBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.mainlist_item_module:
                    return com.zalrino.synstudy.english.databinding.MainlistItemModuleBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.mainlist_main_activity:
                    return com.zalrino.synstudy.english.databinding.MainlistMainActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.mainlist_main_first:
                    return com.zalrino.synstudy.english.databinding.MainlistMainFirstBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.mainlist_main_fragment:
                    return com.zalrino.synstudy.english.databinding.MainlistMainFragmentBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.mainlist_module_fragment:
                    return com.zalrino.synstudy.english.databinding.MainlistModuleFragmentBinding.bind(view, bindingComponent);
                // The oldpay_* bindings come from a package different from the one used by the
                // pay_* layouts below. The two sets of pay layouts share no binding class.
                case com.rj.syslearning.R.layout.oldpay_layout_order_dialog:
                    return com.king.sysclearning.paypkg.databinding.OldpayLayoutOrderDialogBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.oldpay_main_activity:
                    return com.king.sysclearning.paypkg.databinding.OldpayMainActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.oldpay_main_fragment:
                    return com.king.sysclearning.paypkg.databinding.OldpayMainFragmentBinding.bind(view, bindingComponent);
                // The pay_info_* layouts, together with pay_main_activity and pay_main_fragment
                // further on, all bind with classes from one package.
                case com.rj.syslearning.R.layout.pay_info_fail_loaded:
                    return com.visualing.temppay.databinding.PayInfoFailLoadedBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.pay_info_fail_purchase:
                    return com.visualing.temppay.databinding.PayInfoFailPurchaseBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.pay_info_main_activity:
                    return com.visualing.temppay.databinding.PayInfoMainActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.pay_info_main_activity_notice:
                    return com.visualing.temppay.databinding.PayInfoMainActivityNoticeBinding.bind(view, bindingComponent);
                // pay_info_main_fragment and pay_main_fragment are different ids with different
                // bindings, despite the similar names.
                case com.rj.syslearning.R.layout.pay_info_main_fragment:
                    return com.visualing.temppay.databinding.PayInfoMainFragmentBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.pay_info_open_learn_new:
                    return com.visualing.temppay.databinding.PayInfoOpenLearnNewBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.pay_info_pay_or_refuse_new:
                    return com.visualing.temppay.databinding.PayInfoPayOrRefuseNewBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.pay_info_select_bookcatalog:
                    return com.visualing.temppay.databinding.PayInfoSelectBookcatalogBinding.bind(view, bindingComponent);
                // pay_info_select_bookcatalog and its _item layout are separate. Binding the
                // catalog screen's root does not bind its item views.
                case com.rj.syslearning.R.layout.pay_info_select_bookcatalog_item:
                    return com.visualing.temppay.databinding.PayInfoSelectBookcatalogItemBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.pay_info_select_yh_ticket:
                    return com.visualing.temppay.databinding.PayInfoSelectYhTicketBinding.bind(view, bindingComponent);
                // The last two pay layouts in this package.
                case com.rj.syslearning.R.layout.pay_main_activity:
                    return com.visualing.temppay.databinding.PayMainActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.pay_main_fragment:
                    return com.visualing.temppay.databinding.PayMainFragmentBinding.bind(view, bindingComponent);
                // The person_* block is the largest run of one prefix and binds in the same
                // package as course_*. This teacherrole layout and
                // records_activity_fuction_grade_teacherrole in the records block are different
                // ids with different bindings.
                case com.rj.syslearning.R.layout.person_activity_fuction_grade_teacherrole:
                    return com.king.sysclearning.databinding.PersonActivityFuctionGradeTeacherroleBinding.bind(view, bindingComponent);
                // Three *_m_empty layouts appear in this switch: activity_fuction_grade_m_empty,
                // this person pay one, and records_activity_fuction_grade_m_empty. Each returns
                // its own binding class.
                case com.rj.syslearning.R.layout.person_activity_fuction_pay_m_empty:
                    return com.king.sysclearning.databinding.PersonActivityFuctionPayMEmptyBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_activity_function_view:
                    return com.king.sysclearning.databinding.PersonActivityFunctionViewBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_activity_personal_help:
                    return com.king.sysclearning.databinding.PersonActivityPersonalHelpBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_activity_system_setting:
                    return com.king.sysclearning.databinding.PersonActivitySystemSettingBinding.bind(view, bindingComponent);
                // The person common head layout is bound on its own. Any view built from it needs
                // this id in its own call.
                case com.rj.syslearning.R.layout.person_common_personal_head:
                    return com.king.sysclearning.databinding.PersonCommonPersonalHeadBinding.bind(view, bindingComponent);
                // The three person dialog layouts (invite, school, takephoto head) each have
                // separate bindings.
                case com.rj.syslearning.R.layout.person_dialog_personal_invite:
                    return com.king.sysclearning.databinding.PersonDialogPersonalInviteBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_dialog_personal_school:
                    return com.king.sysclearning.databinding.PersonDialogPersonalSchoolBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_dialog_takephoto_head:
                    return com.king.sysclearning.databinding.PersonDialogTakephotoHeadBinding.bind(view, bindingComponent);
                // person_fragment_modify_nickname and person_fragment_personal_modify_name below
                // are two separate layouts, not aliases. Passing one id never returns the other's
                // binding.
                case com.rj.syslearning.R.layout.person_fragment_modify_nickname:
                    return com.king.sysclearning.databinding.PersonFragmentModifyNicknameBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_fragment_personal:
                    return com.king.sysclearning.databinding.PersonFragmentPersonalBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_fragment_personal_address:
                    return com.king.sysclearning.databinding.PersonFragmentPersonalAddressBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_fragment_personal_center:
                    return com.king.sysclearning.databinding.PersonFragmentPersonalCenterBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_fragment_personal_create_classl:
                    return com.king.sysclearning.databinding.PersonFragmentPersonalCreateClasslBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_fragment_personal_info:
                    return com.king.sysclearning.databinding.PersonFragmentPersonalInfoBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_fragment_personal_modify_name:
                    return com.king.sysclearning.databinding.PersonFragmentPersonalModifyNameBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_fragment_personal_orderl:
                    return com.king.sysclearning.databinding.PersonFragmentPersonalOrderlBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_fragment_personal_role:
                    return com.king.sysclearning.databinding.PersonFragmentPersonalRoleBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_fragment_personal_save_info:
                    return com.king.sysclearning.databinding.PersonFragmentPersonalSaveInfoBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_fragment_personal_search_school:
                    return com.king.sysclearning.databinding.PersonFragmentPersonalSearchSchoolBinding.bind(view, bindingComponent);
                // join_class and join_classed are different layouts; the name with the extra "ed"
                // is a separate id, not a variant resolved here.
                case com.rj.syslearning.R.layout.person_grade_activity_join_class:
                    return com.king.sysclearning.databinding.PersonGradeActivityJoinClassBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_grade_activity_join_classed:
                    return com.king.sysclearning.databinding.PersonGradeActivityJoinClassedBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_grade_activity_teacher_class_manager:
                    return com.king.sysclearning.databinding.PersonGradeActivityTeacherClassManagerBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_grade_class_info:
                    return com.king.sysclearning.databinding.PersonGradeClassInfoBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_grade_dialog_join_class:
                    return com.king.sysclearning.databinding.PersonGradeDialogJoinClassBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_grade_fragment_search_class:
                    return com.king.sysclearning.databinding.PersonGradeFragmentSearchClassBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_grade_join_teacher_text:
                    return com.king.sysclearning.databinding.PersonGradeJoinTeacherTextBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_grade_teacher_class_info:
                    return com.king.sysclearning.databinding.PersonGradeTeacherClassInfoBinding.bind(view, bindingComponent);
                // The person_item_personal* layouts (plain, address, center, footer, local, order,
                // pinyin, school) are eight separate ids. This means eight cases here and eight
                // tag branches in getLayoutId.
                case com.rj.syslearning.R.layout.person_item_personal:
                    return com.king.sysclearning.databinding.PersonItemPersonalBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_item_personal_address:
                    return com.king.sysclearning.databinding.PersonItemPersonalAddressBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_item_personal_center:
                    return com.king.sysclearning.databinding.PersonItemPersonalCenterBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_item_personal_footer:
                    return com.king.sysclearning.databinding.PersonItemPersonalFooterBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_item_personal_local:
                    return com.king.sysclearning.databinding.PersonItemPersonalLocalBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_item_personal_order:
                    return com.king.sysclearning.databinding.PersonItemPersonalOrderBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_item_personal_pinyin:
                    return com.king.sysclearning.databinding.PersonItemPersonalPinyinBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_item_personal_school:
                    return com.king.sysclearning.databinding.PersonItemPersonalSchoolBinding.bind(view, bindingComponent);
                // person_main_activity and the three person_main_activity_* layouts after it are
                // separate ids. Each toolbar or invite layout is bound by its own call.
                case com.rj.syslearning.R.layout.person_main_activity:
                    return com.king.sysclearning.databinding.PersonMainActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_main_activity_info_name_toolbar:
                    return com.king.sysclearning.databinding.PersonMainActivityInfoNameToolbarBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_main_activity_info_school_toolbar:
                    return com.king.sysclearning.databinding.PersonMainActivityInfoSchoolToolbarBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_main_activity_invite_student:
                    return com.king.sysclearning.databinding.PersonMainActivityInviteStudentBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.person_main_fragment:
                    return com.king.sysclearning.databinding.PersonMainFragmentBinding.bind(view, bindingComponent);
                // The pointread_* layouts (top bar, main activity, main first, main fragment) use
                // the same package as the dubmatch layouts. Their xypointread_* counterparts below
                // use another package.
                case com.rj.syslearning.R.layout.pointread_layout_top_bar:
                    return com.zalrino.synstudy.english.databinding.PointreadLayoutTopBarBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.pointread_main_activity:
                    return com.zalrino.synstudy.english.databinding.PointreadMainActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.pointread_main_first:
                    return com.zalrino.synstudy.english.databinding.PointreadMainFirstBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.pointread_main_fragment:
                    return com.zalrino.synstudy.english.databinding.PointreadMainFragmentBinding.bind(view, bindingComponent);
                // The readers_* bindings come from a package whose name differs from the one used
                // by the pointread and dubmatch layouts. A wrong package on one of these return
                // lines shows up as a compile error.
                case com.rj.syslearning.R.layout.readers_activity_learn:
                    return com.cs.zalrino.synstudy.english.databinding.ReadersActivityLearnBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.readers_activity_main:
                    return com.cs.zalrino.synstudy.english.databinding.ReadersActivityMainBinding.bind(view, bindingComponent);
                // The learn player layout and its surface variant are two ids with two binding
                // classes.
                case com.rj.syslearning.R.layout.readers_item_learn_player:
                    return com.cs.zalrino.synstudy.english.databinding.ReadersItemLearnPlayerBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.readers_item_learn_player_surface:
                    return com.cs.zalrino.synstudy.english.databinding.ReadersItemLearnPlayerSurfaceBinding.bind(view, bindingComponent);
                // The three readers main item layouts (book, content, splash) are bound
                // separately.
                case com.rj.syslearning.R.layout.readers_item_main_book:
                    return com.cs.zalrino.synstudy.english.databinding.ReadersItemMainBookBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.readers_item_main_content:
                    return com.cs.zalrino.synstudy.english.databinding.ReadersItemMainContentBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.readers_item_main_splash:
                    return com.cs.zalrino.synstudy.english.databinding.ReadersItemMainSplashBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.readers_main_activity:
                    return com.cs.zalrino.synstudy.english.databinding.ReadersMainActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.readers_main_fragment:
                    return com.cs.zalrino.synstudy.english.databinding.ReadersMainFragmentBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.readers_ui_toolbar:
                    return com.cs.zalrino.synstudy.english.databinding.ReadersUiToolbarBinding.bind(view, bindingComponent);
                // The records_* block binds every layout in it with classes from one package. Its
                // layout names are the longest in the switch, so any mismatch between a case
                // constant and its binding class is easiest to miss here.
                case com.rj.syslearning.R.layout.records_activity_fuction_enter:
                    return com.king.sysclearning.report.databinding.RecordsActivityFuctionEnterBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.records_activity_fuction_grade:
                    return com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeBinding.bind(view, bindingComponent);
                // grade_classinfojs here and grade_m_classinfo further down are different ids
                // bound by different classes.
                case com.rj.syslearning.R.layout.records_activity_fuction_grade_classinfojs:
                    return com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeClassinfojsBinding.bind(view, bindingComponent);
                // The booket adapter layouts come in four ids (i1, i1_sub, i2, i2_sub). Each _sub
                // layout is a separate layout with its own binding, not something derived from its
                // parent.
                case com.rj.syslearning.R.layout.records_activity_fuction_grade_m_booket_adapter_i1:
                    return com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMBooketAdapterI1Binding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.records_activity_fuction_grade_m_booket_adapter_i1_sub:
                    return com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMBooketAdapterI1SubBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.records_activity_fuction_grade_m_booket_adapter_i2:
                    return com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMBooketAdapterI2Binding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.records_activity_fuction_grade_m_booket_adapter_i2_sub:
                    return com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMBooketAdapterI2SubBinding.bind(view, bindingComponent);
                // The detail adapter layouts i_0 and i_1 have names ending in a digit. Their tags
                // in getLayoutId therefore end in _0_0 and _1_0.
                case com.rj.syslearning.R.layout.records_activity_fuction_grade_m_booket_detail_adapter_i_0:
                    return com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMBooketDetailAdapterI0Binding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.records_activity_fuction_grade_m_booket_detail_adapter_i_1:
                    return com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMBooketDetailAdapterI1Binding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.records_activity_fuction_grade_m_booket_detail_fragment:
                    return com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMBooketDetailFragmentBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.records_activity_fuction_grade_m_booket_detail_top:
                    return com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMBooketDetailTopBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.records_activity_fuction_grade_m_booket_fragment:
                    return com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMBooketFragmentBinding.bind(view, bindingComponent);
                // m_classinfo and m_classinfo_adapter_i are separate. The adapter item layout is
                // bound by its own call.
                case com.rj.syslearning.R.layout.records_activity_fuction_grade_m_classinfo:
                    return com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMClassinfoBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.records_activity_fuction_grade_m_classinfo_adapter_i:
                    return com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMClassinfoAdapterIBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.records_activity_fuction_grade_m_empty:
                    return com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMEmptyBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.records_activity_fuction_grade_m_fuction:
                    return com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMFuctionBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.records_activity_fuction_grade_m_fuction_adapter_i:
                    return com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMFuctionAdapterIBinding.bind(view, bindingComponent);
                // popup and popup_classitem are two ids with two bindings.
                case com.rj.syslearning.R.layout.records_activity_fuction_grade_m_popup:
                    return com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMPopupBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.records_activity_fuction_grade_m_popup_classitem:
                    return com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMPopupClassitemBinding.bind(view, bindingComponent);
                // The unit module assignment detail adapters i_0 and i_1, plus the detail fragment
                // and the other unit module fragments after them, each have exactly one case.
                case com.rj.syslearning.R.layout.records_activity_fuction_grade_m_unit_module_assignment_detail_adapter_i_0:
                    return com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentDetailAdapterI0Binding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.records_activity_fuction_grade_m_unit_module_assignment_detail_adapter_i_1:
                    return com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentDetailAdapterI1Binding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.records_activity_fuction_grade_m_unit_module_assignment_detail_fragment:
                    return com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentDetailFragmentBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.records_activity_fuction_grade_m_unit_module_assignment_fragment:
                    return com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentFragmentBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.records_activity_fuction_grade_m_unit_module_dubbing_fragment:
                    return com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleDubbingFragmentBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.records_activity_fuction_grade_m_unit_module_fragment:
                    return com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleFragmentBinding.bind(view, bindingComponent);
                // The records selectedrole, teac_dialog and teacherrole layouts are three separate
                // ids. teacherrole here differs from person_activity_fuction_grade_teacherrole.
                case com.rj.syslearning.R.layout.records_activity_fuction_grade_selectedrole:
                    return com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeSelectedroleBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.records_activity_fuction_grade_teac_dialog:
                    return com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeTeacDialogBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.records_activity_fuction_grade_teacherrole:
                    return com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeTeacherroleBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.records_activity_fuction_refresh_default_footer:
                    return com.king.sysclearning.report.databinding.RecordsActivityFuctionRefreshDefaultFooterBinding.bind(view, bindingComponent);
                // The records main activity and fragment close the records block.
                case com.rj.syslearning.R.layout.records_main_activity:
                    return com.king.sysclearning.report.databinding.RecordsMainActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.records_main_fragment:
                    return com.king.sysclearning.report.databinding.RecordsMainFragmentBinding.bind(view, bindingComponent);
                // The s_* layouts bind in the same package as the activity_* and assign53_*
                // layouts near the top of the switch.
                case com.rj.syslearning.R.layout.s_activity_work_detail:
                    return com.sz.syslearning.databinding.SActivityWorkDetailBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.s_dialog_removebinding:
                    return com.sz.syslearning.databinding.SDialogRemovebindingBinding.bind(view, bindingComponent);
                // share_dialog_default is the only layout bound from its package in this switch.
                case com.rj.syslearning.R.layout.share_dialog_default:
                    return com.example.sharesdkpro.databinding.ShareDialogDefaultBinding.bind(view, bindingComponent);
                // The speak_* layouts use the same package as the dubmatch layouts.
                case com.rj.syslearning.R.layout.speak_activity_fuction:
                    return com.zalrino.synstudy.english.databinding.SpeakActivityFuctionBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.speak_fragment:
                    return com.zalrino.synstudy.english.databinding.SpeakFragmentBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.speak_fuction_action_fragment:
                    return com.zalrino.synstudy.english.databinding.SpeakFuctionActionFragmentBinding.bind(view, bindingComponent);
                // speak_listen_read is a speak layout. It is unrelated in this switch to
                // xylistenread_main_activity, which binds in the xy* package.
                case com.rj.syslearning.R.layout.speak_listen_read:
                    return com.zalrino.synstudy.english.databinding.SpeakListenReadBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.speak_main_activity:
                    return com.zalrino.synstudy.english.databinding.SpeakMainActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.speak_main_first:
                    return com.zalrino.synstudy.english.databinding.SpeakMainFirstBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.speak_main_fragment:
                    return com.zalrino.synstudy.english.databinding.SpeakMainFragmentBinding.bind(view, bindingComponent);
                // The two studyfilm layouts, activity and fragment.
                case com.rj.syslearning.R.layout.studyfilm_main_activity:
                    return com.zalrino.synstudy.english.databinding.StudyfilmMainActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.studyfilm_main_fragment:
                    return com.zalrino.synstudy.english.databinding.StudyfilmMainFragmentBinding.bind(view, bindingComponent);
                // The workbook_* layouts (parent and son adapter items, fuction act, main
                // activity, main fragment) use the same package as the dubmatch layouts.
                case com.rj.syslearning.R.layout.workbook_act_adapter_item_parent:
                    return com.zalrino.synstudy.english.databinding.WorkbookActAdapterItemParentBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.workbook_act_adapter_item_son:
                    return com.zalrino.synstudy.english.databinding.WorkbookActAdapterItemSonBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.workbook_fuction_act:
                    return com.zalrino.synstudy.english.databinding.WorkbookFuctionActBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.workbook_main_activity:
                    return com.zalrino.synstudy.english.databinding.WorkbookMainActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.workbook_main_fragment:
                    return com.zalrino.synstudy.english.databinding.WorkbookMainFragmentBinding.bind(view, bindingComponent);
                // The xyfunnydub_* layouts bind in the xy* package, not the package used by
                // funnydub_*. An xyfunnydub id always yields an Xyfunnydub* binding, never a
                // Funnydub* one.
                case com.rj.syslearning.R.layout.xyfunnydub_activity_dub_video_info:
                    return com.zalrino.english.databinding.XyfunnydubActivityDubVideoInfoBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.xyfunnydub_activity_ranklist_videodetail:
                    return com.zalrino.english.databinding.XyfunnydubActivityRanklistVideodetailBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.xyfunnydub_fragment_dub_process:
                    return com.zalrino.english.databinding.XyfunnydubFragmentDubProcessBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.xyfunnydub_fragment_dub_result:
                    return com.zalrino.english.databinding.XyfunnydubFragmentDubResultBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.xyfunnydub_fragment_dubbing:
                    return com.zalrino.english.databinding.XyfunnydubFragmentDubbingBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.xyfunnydub_item_dub_multiple_list:
                    return com.zalrino.english.databinding.XyfunnydubItemDubMultipleListBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.xyfunnydub_item_owndub_list:
                    return com.zalrino.english.databinding.XyfunnydubItemOwndubListBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.xyfunnydub_main_activity:
                    return com.zalrino.english.databinding.XyfunnydubMainActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.xyfunnydub_main_first:
                    return com.zalrino.english.databinding.XyfunnydubMainFirstBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.xyfunnydub_main_fragment:
                    return com.zalrino.english.databinding.XyfunnydubMainFragmentBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.xyfunnydub_main_item_videos:
                    return com.zalrino.english.databinding.XyfunnydubMainItemVideosBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.xyfunnydub_owndub_activity:
                    return com.zalrino.english.databinding.XyfunnydubOwndubActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.xyfunnydub_owndub_fragment:
                    return com.zalrino.english.databinding.XyfunnydubOwndubFragmentBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.xyfunnydub_video_detail_activity:
                    return com.zalrino.english.databinding.XyfunnydubVideoDetailActivityBinding.bind(view, bindingComponent);
                // The xylisten_* layouts parallel listen_* (activity_ever, main_activity,
                // main_fragment) with their own ids in the xy* package.
                case com.rj.syslearning.R.layout.xylisten_activity_ever:
                    return com.zalrino.english.databinding.XylistenActivityEverBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.xylisten_main_activity:
                    return com.zalrino.english.databinding.XylistenMainActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.xylisten_main_fragment:
                    return com.zalrino.english.databinding.XylistenMainFragmentBinding.bind(view, bindingComponent);
                // xylistenread_main_activity has no counterpart without the xy prefix in this
                // switch.
                case com.rj.syslearning.R.layout.xylistenread_main_activity:
                    return com.zalrino.english.databinding.XylistenreadMainActivityBinding.bind(view, bindingComponent);
                // The xymainlist_* layouts repeat the mainlist_* names and add the enter layouts
                // below, which only the xy family has here.
                case com.rj.syslearning.R.layout.xymainlist_catalogue_fragment:
                    return com.zalrino.english.databinding.XymainlistCatalogueFragmentBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.xymainlist_item_module:
                    return com.zalrino.english.databinding.XymainlistItemModuleBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.xymainlist_main_activity:
                    return com.zalrino.english.databinding.XymainlistMainActivityBinding.bind(view, bindingComponent);
                // main_activity_enter, its toolbar and its toolbar_sdk layout are three ids with
                // three bindings. toolbar and toolbar_sdk are not treated as one layout.
                case com.rj.syslearning.R.layout.xymainlist_main_activity_enter:
                    return com.zalrino.english.databinding.XymainlistMainActivityEnterBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.xymainlist_main_activity_enter_toolbar:
                    return com.zalrino.english.databinding.XymainlistMainActivityEnterToolbarBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.xymainlist_main_activity_enter_toolbar_sdk:
                    return com.zalrino.english.databinding.XymainlistMainActivityEnterToolbarSdkBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.xymainlist_main_first:
                    return com.zalrino.english.databinding.XymainlistMainFirstBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.xymainlist_main_fragment:
                    return com.zalrino.english.databinding.XymainlistMainFragmentBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.xymainlist_main_fragment_enter:
                    return com.zalrino.english.databinding.XymainlistMainFragmentEnterBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.xymainlist_module_fragment:
                    return com.zalrino.english.databinding.XymainlistModuleFragmentBinding.bind(view, bindingComponent);
                // The xypointread_* layouts mirror pointread_* except for the top bar, which has
                // no xy version in this switch.
                case com.rj.syslearning.R.layout.xypointread_main_activity:
                    return com.zalrino.english.databinding.XypointreadMainActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.xypointread_main_first:
                    return com.zalrino.english.databinding.XypointreadMainFirstBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.xypointread_main_fragment:
                    return com.zalrino.english.databinding.XypointreadMainFragmentBinding.bind(view, bindingComponent);
                // The xyworkbook layouts (plain, list_title, main activity, main fragment,
                // maincontent) have names that do not match the workbook_* set one to one.
                case com.rj.syslearning.R.layout.xyworkbook:
                    return com.zalrino.english.databinding.XyworkbookBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.xyworkbook_list_title:
                    return com.zalrino.english.databinding.XyworkbookListTitleBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.xyworkbook_main_activity:
                    return com.zalrino.english.databinding.XyworkbookMainActivityBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.xyworkbook_main_fragment:
                    return com.zalrino.english.databinding.XyworkbookMainFragmentBinding.bind(view, bindingComponent);
                case com.rj.syslearning.R.layout.xyworkbook_maincontent:
                    return com.zalrino.english.databinding.XyworkbookMaincontentBinding.bind(view, bindingComponent);
        }
        // Reached for any layoutId with no case above, including 0. Chaining getLayoutId and this
        // method on an unrecognized tag therefore gives null rather than an exception.
        return null;
    }
    /**
     * The array form takes several root views for one layout, but no layout id is handled here. It
     * returns null for every input, whatever the views or the id.
     */
    ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Converts a view tag string to a layout id. The tags have the form "layout/" plus the layout
     * name plus "_0". Returns 0 for null, for any tag whose hash has no case, and for any tag that
     * hits a case but fails its string check.
     */
    int getLayoutId(String tag) {
        // A null tag returns 0 before hashCode would be called on it, so callers may pass a
        // missing tag without a guard.
        if (tag == null) {
            return 0;
        }
        // hashCode is computed once and stored, so the switch does a single int comparison per
        // call. The full string is compared only in the one branch it selects.
        final int code = tag.hashCode();
        // Switching on the int hash narrows the tag to at most one candidate branch before any
        // string comparison. Java forbids duplicate labels, so two tags sharing a hash would have
        // to share one case holding two equals checks, not two cases.
        switch (code) {
            // A tag reaches this branch only when its hashCode equals this label. The equals below
            // must also hold for the method to return R.layout.xylistenread_main_activity; any
            // other string arriving here falls to 0.
            case -2136166038: {
                // The hash alone is not proof, because different strings can share a hashCode.
                // This exact, case-sensitive equals decides the match.
                // "Layout/xylistenread_main_activity_0", or the right name with a suffix other
                // than _0, fails here.
                if(tag.equals("layout/xylistenread_main_activity_0")) {
                    return com.rj.syslearning.R.layout.xylistenread_main_activity;
                }
                // Leaving the switch rather than trying other branches loses nothing. A string has
                // one hash, so it can only ever reach one case; control goes to the final return
                // 0.
                break;
            }
            case -2113017540: {
                if(tag.equals("layout/records_activity_fuction_grade_m_unit_module_assignment_fragment_0")) {
                    return com.rj.syslearning.R.layout.records_activity_fuction_grade_m_unit_module_assignment_fragment;
                }
                break;
            }
            case -2108843195: {
                if(tag.equals("layout/xyfunnydub_fragment_dubbing_0")) {
                    return com.rj.syslearning.R.layout.xyfunnydub_fragment_dubbing;
                }
                break;
            }
            case -2097970036: {
                if(tag.equals("layout/s_dialog_removebinding_0")) {
                    return com.rj.syslearning.R.layout.s_dialog_removebinding;
                }
                break;
            }
            // equals is exact, so "layout/core_base_activity_0" matches only here. The longer tags
            // for core_base_activity_nobar and core_base_activity_bar_fragment have their own
            // labels and never reach this branch.
            case -2081651117: {
                if(tag.equals("layout/core_base_activity_0")) {
                    return com.rj.syslearning.R.layout.core_base_activity;
                }
                break;
            }
            case -2035285959: {
                if(tag.equals("layout/dubmatch_fragment_dubbing_0")) {
                    return com.rj.syslearning.R.layout.dubmatch_fragment_dubbing;
                }
                break;
            }
            case -1990636134: {
                if(tag.equals("layout/activity_kekelian_0")) {
                    return com.rj.syslearning.R.layout.activity_kekelian;
                }
                break;
            }
            case -1971632455: {
                if(tag.equals("layout/xymainlist_catalogue_fragment_0")) {
                    return com.rj.syslearning.R.layout.xymainlist_catalogue_fragment;
                }
                break;
            }
            case -1967119192: {
                if(tag.equals("layout/course_main_fragment_0")) {
                    return com.rj.syslearning.R.layout.course_main_fragment;
                }
                break;
            }
            case -1960115982: {
                if(tag.equals("layout/person_activity_function_view_0")) {
                    return com.rj.syslearning.R.layout.person_activity_function_view;
                }
                break;
            }
            case -1940592622: {
                if(tag.equals("layout/person_item_personal_pinyin_0")) {
                    return com.rj.syslearning.R.layout.person_item_personal_pinyin;
                }
                break;
            }
            case -1910270760: {
                if(tag.equals("layout/dubmatch_download_child_item_0")) {
                    return com.rj.syslearning.R.layout.dubmatch_download_child_item;
                }
                break;
            }
            case -1899041324: {
                if(tag.equals("layout/workbook_act_adapter_item_son_0")) {
                    return com.rj.syslearning.R.layout.workbook_act_adapter_item_son;
                }
                break;
            }
            case -1888424708: {
                if(tag.equals("layout/person_activity_system_setting_0")) {
                    return com.rj.syslearning.R.layout.person_activity_system_setting;
                }
                break;
            }
            // The _sdk toolbar tag and the plain enter toolbar tag have unrelated hashes, so they
            // sit in different branches. The plain one is further down.
            case -1884983756: {
                if(tag.equals("layout/xymainlist_main_activity_enter_toolbar_sdk_0")) {
                    return com.rj.syslearning.R.layout.xymainlist_main_activity_enter_toolbar_sdk;
                }
                break;
            }
            case -1848796112: {
                if(tag.equals("layout/studyfilm_main_fragment_0")) {
                    return com.rj.syslearning.R.layout.studyfilm_main_fragment;
                }
                break;
            }
            case -1833632892: {
                if(tag.equals("layout/person_fragment_personal_orderl_0")) {
                    return com.rj.syslearning.R.layout.person_fragment_personal_orderl;
                }
                break;
            }
            // The griditem tag is the report adapter item name plus "_griditem". Its hash has
            // nothing to do with the shorter item's label, which appears much further down.
            case -1832625268: {
                if(tag.equals("layout/activity_fuction_school_endssigment_report_adapter_item_griditem_0")) {
                    return com.rj.syslearning.R.layout.activity_fuction_school_endssigment_report_adapter_item_griditem;
                }
                break;
            }
            case -1792158379: {
                if(tag.equals("layout/xylisten_main_fragment_0")) {
                    return com.rj.syslearning.R.layout.xylisten_main_fragment;
                }
                break;
            }
            case -1789142940: {
                if(tag.equals("layout/person_item_personal_local_0")) {
                    return com.rj.syslearning.R.layout.person_item_personal_local;
                }
                break;
            }
            case -1785374893: {
                if(tag.equals("layout/listen_main_activity_0")) {
                    return com.rj.syslearning.R.layout.listen_main_activity;
                }
                break;
            }
            case -1760617933: {
                if(tag.equals("layout/readers_main_fragment_0")) {
                    return com.rj.syslearning.R.layout.readers_main_fragment;
                }
                break;
            }
            case -1749027460: {
                if(tag.equals("layout/readers_item_main_content_0")) {
                    return com.rj.syslearning.R.layout.readers_item_main_content;
                }
                break;
            }
            case -1743786986: {
                if(tag.equals("layout/pay_info_pay_or_refuse_new_0")) {
                    return com.rj.syslearning.R.layout.pay_info_pay_or_refuse_new;
                }
                break;
            }
            case -1733296987: {
                if(tag.equals("layout/person_main_activity_invite_student_0")) {
                    return com.rj.syslearning.R.layout.person_main_activity_invite_student;
                }
                break;
            }
            case -1725645287: {
                if(tag.equals("layout/dubmatch_act_fuction_film_content_0")) {
                    return com.rj.syslearning.R.layout.dubmatch_act_fuction_film_content;
                }
                break;
            }
            case -1716004123: {
                if(tag.equals("layout/funnydub_activity_ranklist_videodetail_0")) {
                    return com.rj.syslearning.R.layout.funnydub_activity_ranklist_videodetail;
                }
                break;
            }
            case -1629913833: {
                if(tag.equals("layout/funnydub_video_detail_activity_0")) {
                    return com.rj.syslearning.R.layout.funnydub_video_detail_activity;
                }
                break;
            }
            case -1618921760: {
                if(tag.equals("layout/records_activity_fuction_grade_m_booket_detail_top_0")) {
                    return com.rj.syslearning.R.layout.records_activity_fuction_grade_m_booket_detail_top;
                }
                break;
            }
            case -1618130899: {
                if(tag.equals("layout/speak_main_first_0")) {
                    return com.rj.syslearning.R.layout.speak_main_first;
                }
                break;
            }
            case -1617735449: {
                if(tag.equals("layout/xypointread_main_activity_0")) {
                    return com.rj.syslearning.R.layout.xypointread_main_activity;
                }
                break;
            }
            case -1597504744: {
                if(tag.equals("layout/records_activity_fuction_grade_m_unit_module_fragment_0")) {
                    return com.rj.syslearning.R.layout.records_activity_fuction_grade_m_unit_module_fragment;
                }
                break;
            }
            case -1585318347: {
                if(tag.equals("layout/xyfunnydub_fragment_dub_process_0")) {
                    return com.rj.syslearning.R.layout.xyfunnydub_fragment_dub_process;
                }
                break;
            }
            case -1517588354: {
                if(tag.equals("layout/xymainlist_main_fragment_enter_0")) {
                    return com.rj.syslearning.R.layout.xymainlist_main_fragment_enter;
                }
                break;
            }
            // The tags for booket_adapter_i1 and _i2 differ only in the digit third from the end.
            // String.hashCode weights that character by 31 squared, so the labels differ by 961:
            // -1514635759 plus 961 is -1514634798, the next label.
            case -1514635759: {
                if(tag.equals("layout/records_activity_fuction_grade_m_booket_adapter_i1_0")) {
                    return com.rj.syslearning.R.layout.records_activity_fuction_grade_m_booket_adapter_i1;
                }
                break;
            }
            // Companion of the i1 branch just above. Its label is exactly 961 higher because only
            // the digit changed.
            case -1514634798: {
                if(tag.equals("layout/records_activity_fuction_grade_m_booket_adapter_i2_0")) {
                    return com.rj.syslearning.R.layout.records_activity_fuction_grade_m_booket_adapter_i2;
                }
                break;
            }
            case -1504681324: {
                if(tag.equals("layout/person_fragment_personal_info_0")) {
                    return com.rj.syslearning.R.layout.person_fragment_personal_info;
                }
                break;
            }
            case -1493375235: {
                if(tag.equals("layout/xymainlist_main_first_0")) {
                    return com.rj.syslearning.R.layout.xymainlist_main_first;
                }
                break;
            }
            case -1467430184: {
                if(tag.equals("layout/xyfunnydub_video_detail_activity_0")) {
                    return com.rj.syslearning.R.layout.xyfunnydub_video_detail_activity;
                }
                break;
            }
            case -1460194241: {
                if(tag.equals("layout/records_activity_fuction_grade_m_empty_0")) {
                    return com.rj.syslearning.R.layout.records_activity_fuction_grade_m_empty;
                }
                break;
            }
            case -1459993063: {
                if(tag.equals("layout/xyfunnydub_fragment_dub_result_0")) {
                    return com.rj.syslearning.R.layout.xyfunnydub_fragment_dub_result;
                }
                break;
            }
            case -1455086050: {
                if(tag.equals("layout/mainlist_main_first_0")) {
                    return com.rj.syslearning.R.layout.mainlist_main_first;
                }
                break;
            }
            case -1451829823: {
                if(tag.equals("layout/app_activity_register_0")) {
                    return com.rj.syslearning.R.layout.app_activity_register;
                }
                break;
            }
            case -1447014877: {
                if(tag.equals("layout/mainlist_main_activity_0")) {
                    return com.rj.syslearning.R.layout.mainlist_main_activity;
                }
                break;
            }
            case -1440899622: {
                if(tag.equals("layout/person_main_activity_info_name_toolbar_0")) {
                    return com.rj.syslearning.R.layout.person_main_activity_info_name_toolbar;
                }
                break;
            }
            case -1427521139: {
                if(tag.equals("layout/xylisten_activity_ever_0")) {
                    return com.rj.syslearning.R.layout.xylisten_activity_ever;
                }
                break;
            }
            case -1382454486: {
                if(tag.equals("layout/workbook_act_adapter_item_parent_0")) {
                    return com.rj.syslearning.R.layout.workbook_act_adapter_item_parent;
                }
                break;
            }
            case -1356787306: {
                if(tag.equals("layout/pay_info_open_learn_new_0")) {
                    return com.rj.syslearning.R.layout.pay_info_open_learn_new;
                }
                break;
            }
            case -1332042560: {
                if(tag.equals("layout/dubmatch_main_activity_0")) {
                    return com.rj.syslearning.R.layout.dubmatch_main_activity;
                }
                break;
            }
            case -1331382750: {
                if(tag.equals("layout/pay_info_fail_loaded_0")) {
                    return com.rj.syslearning.R.layout.pay_info_fail_loaded;
                }
                break;
            }
            case -1306236914: {
                if(tag.equals("layout/dubmatch_owndub_activity_0")) {
                    return com.rj.syslearning.R.layout.dubmatch_owndub_activity;
                }
                break;
            }
            case -1296771645: {
                if(tag.equals("layout/person_grade_join_teacher_text_0")) {
                    return com.rj.syslearning.R.layout.person_grade_join_teacher_text;
                }
                break;
            }
            case -1278719608: {
                if(tag.equals("layout/xyworkbook_main_fragment_0")) {
                    return com.rj.syslearning.R.layout.xyworkbook_main_fragment;
                }
                break;
            }
            case -1245926308: {
                if(tag.equals("layout/person_fragment_personal_role_0")) {
                    return com.rj.syslearning.R.layout.person_fragment_personal_role;
                }
                break;
            }
            case -1219140028: {
                if(tag.equals("layout/records_activity_fuction_enter_0")) {
                    return com.rj.syslearning.R.layout.records_activity_fuction_enter;
                }
                break;
            }
            case -1217063032: {
                if(tag.equals("layout/pointread_main_activity_0")) {
                    return com.rj.syslearning.R.layout.pointread_main_activity;
                }
                break;
            }
            case -1192831782: {
                if(tag.equals("layout/mainlist_catalogue_fragment_0")) {
                    return com.rj.syslearning.R.layout.mainlist_catalogue_fragment;
                }
                break;
            }
            case -1186226106: {
                if(tag.equals("layout/readers_activity_main_0")) {
                    return com.rj.syslearning.R.layout.readers_activity_main;
                }
                break;
            }
            case -1140380702: {
                if(tag.equals("layout/person_main_fragment_0")) {
                    return com.rj.syslearning.R.layout.person_main_fragment;
                }
                break;
            }
            case -1134875772: {
                if(tag.equals("layout/person_item_personal_footer_0")) {
                    return com.rj.syslearning.R.layout.person_item_personal_footer;
                }
                break;
            }
            case -1108099660: {
                if(tag.equals("layout/speak_main_activity_0")) {
                    return com.rj.syslearning.R.layout.speak_main_activity;
                }
                break;
            }
            case -1103568348: {
                if(tag.equals("layout/core_base_translate_activity_0")) {
                    return com.rj.syslearning.R.layout.core_base_translate_activity;
                }
                break;
            }
            case -1102802266: {
                if(tag.equals("layout/oldpay_layout_order_dialog_0")) {
                    return com.rj.syslearning.R.layout.oldpay_layout_order_dialog;
                }
                break;
            }
            case -1101544904: {
                if(tag.equals("layout/person_item_personal_0")) {
                    return com.rj.syslearning.R.layout.person_item_personal;
                }
                break;
            }
            case -1097240397: {
                if(tag.equals("layout/records_activity_fuction_grade_classinfojs_0")) {
                    return com.rj.syslearning.R.layout.records_activity_fuction_grade_classinfojs;
                }
                break;
            }
            case -1049388262: {
                if(tag.equals("layout/assign53_main_fragment_0")) {
                    return com.rj.syslearning.R.layout.assign53_main_fragment;
                }
                break;
            }
            case -1029918895: {
                if(tag.equals("layout/mainlist_module_fragment_0")) {
                    return com.rj.syslearning.R.layout.mainlist_module_fragment;
                }
                break;
            }
            case -1024144517: {
                if(tag.equals("layout/core_base_ui_status_0")) {
                    return com.rj.syslearning.R.layout.core_base_ui_status;
                }
                break;
            }
            case -990913289: {
                if(tag.equals("layout/person_grade_activity_join_class_0")) {
                    return com.rj.syslearning.R.layout.person_grade_activity_join_class;
                }
                break;
            }
            // The two detail adapter tags end in i_0_0 and i_1_0, so only the digit third from the
            // end changes. -981118155 plus 961 gives -981117194, the next label.
            case -981118155: {
                if(tag.equals("layout/records_activity_fuction_grade_m_booket_detail_adapter_i_0_0")) {
                    return com.rj.syslearning.R.layout.records_activity_fuction_grade_m_booket_detail_adapter_i_0;
                }
                break;
            }
            case -981117194: {
                if(tag.equals("layout/records_activity_fuction_grade_m_booket_detail_adapter_i_1_0")) {
                    return com.rj.syslearning.R.layout.records_activity_fuction_grade_m_booket_detail_adapter_i_1;
                }
                break;
            }
            case -978758169: {
                if(tag.equals("layout/xymainlist_item_module_0")) {
                    return com.rj.syslearning.R.layout.xymainlist_item_module;
                }
                break;
            }
            case -971024545: {
                if(tag.equals("layout/dubmatch_act_fuction_film_0")) {
                    return com.rj.syslearning.R.layout.dubmatch_act_fuction_film;
                }
                break;
            }
            case -956006285: {
                if(tag.equals("layout/readers_item_learn_player_surface_0")) {
                    return com.rj.syslearning.R.layout.readers_item_learn_player_surface;
                }
                break;
            }
            case -936763052: {
                if(tag.equals("layout/person_grade_fragment_search_class_0")) {
                    return com.rj.syslearning.R.layout.person_grade_fragment_search_class;
                }
                break;
            }
            case -901469868: {
                if(tag.equals("layout/core_base_fragment_0")) {
                    return com.rj.syslearning.R.layout.core_base_fragment;
                }
                break;
            }
            case -843902766: {
                if(tag.equals("layout/person_dialog_personal_school_0")) {
                    return com.rj.syslearning.R.layout.person_dialog_personal_school;
                }
                break;
            }
            case -834132365: {
                if(tag.equals("layout/funnydub_main_activity_0")) {
                    return com.rj.syslearning.R.layout.funnydub_main_activity;
                }
                break;
            }
            case -821370036: {
                if(tag.equals("layout/person_fragment_personal_modify_name_0")) {
                    return com.rj.syslearning.R.layout.person_fragment_personal_modify_name;
                }
                break;
            }
            case -777857389: {
                if(tag.equals("layout/app_activity_login_password_fragment_second_0")) {
                    return com.rj.syslearning.R.layout.app_activity_login_password_fragment_second;
                }
                break;
            }
            case -768388547: {
                if(tag.equals("layout/xymainlist_main_activity_enter_0")) {
                    return com.rj.syslearning.R.layout.xymainlist_main_activity_enter;
                }
                break;
            }
            case -760913619: {
                if(tag.equals("layout/speak_listen_read_0")) {
                    return com.rj.syslearning.R.layout.speak_listen_read;
                }
                break;
            }
            case -757994902: {
                if(tag.equals("layout/funnydub_item_owndub_list_0")) {
                    return com.rj.syslearning.R.layout.funnydub_item_owndub_list;
                }
                break;
            }
            case -754930512: {
                if(tag.equals("layout/dubmatch_download_child_gridview_0")) {
                    return com.rj.syslearning.R.layout.dubmatch_download_child_gridview;
                }
                break;
            }
            case -735899469: {
                if(tag.equals("layout/pay_info_select_bookcatalog_0")) {
                    return com.rj.syslearning.R.layout.pay_info_select_bookcatalog;
                }
                break;
            }
            case -720155511: {
                if(tag.equals("layout/records_activity_fuction_grade_m_booket_fragment_0")) {
                    return com.rj.syslearning.R.layout.records_activity_fuction_grade_m_booket_fragment;
                }
                break;
            }
            case -701626765: {
                if(tag.equals("layout/person_fragment_personal_create_classl_0")) {
                    return com.rj.syslearning.R.layout.person_fragment_personal_create_classl;
                }
                break;
            }
            case -687651240: {
                if(tag.equals("layout/records_activity_fuction_grade_m_classinfo_0")) {
                    return com.rj.syslearning.R.layout.records_activity_fuction_grade_m_classinfo;
                }
                break;
            }
            case -682149415: {
                if(tag.equals("layout/assignment_main_activity_0")) {
                    return com.rj.syslearning.R.layout.assignment_main_activity;
                }
                break;
            }
            case -673725342: {
                if(tag.equals("layout/funnydub_main_item_videos_0")) {
                    return com.rj.syslearning.R.layout.funnydub_main_item_videos;
                }
                break;
            }
            case -622083365: {
                if(tag.equals("layout/dubmatch_activity_dub_video_info_0")) {
                    return com.rj.syslearning.R.layout.dubmatch_activity_dub_video_info;
                }
                break;
            }
            case -605193644: {
                if(tag.equals("layout/listen_main_fragment_0")) {
                    return com.rj.syslearning.R.layout.listen_main_fragment;
                }
                break;
            }
            // The layout name itself ends in _0, so its tag ends in _0_0, with the trailing _0
            // added after the full name. Code that builds or parses these tags must not cut at the
            // first _0. The four item tags differ only in the digit third from the end, so the
            // labels rise by 961 each step, from -604245714 to -604242831.
            case -604245714: {
                if(tag.equals("layout/app_activity_main_item_0_0")) {
                    return com.rj.syslearning.R.layout.app_activity_main_item_0;
                }
                break;
            }
            case -604244753: {
                if(tag.equals("layout/app_activity_main_item_1_0")) {
                    return com.rj.syslearning.R.layout.app_activity_main_item_1;
                }
                break;
            }
            case -604243792: {
                if(tag.equals("layout/app_activity_main_item_2_0")) {
                    return com.rj.syslearning.R.layout.app_activity_main_item_2;
                }
                break;
            }
            case -604242831: {
                if(tag.equals("layout/app_activity_main_item_3_0")) {
                    return com.rj.syslearning.R.layout.app_activity_main_item_3;
                }
                break;
            }
            case -585302710: {
                if(tag.equals("layout/pay_main_activity_0")) {
                    return com.rj.syslearning.R.layout.pay_main_activity;
                }
                break;
            }
            case -565861934: {
                if(tag.equals("layout/xymainlist_module_fragment_0")) {
                    return com.rj.syslearning.R.layout.xymainlist_module_fragment;
                }
                break;
            }
            case -564854578: {
                if(tag.equals("layout/funnydub_activity_dub_video_info_0")) {
                    return com.rj.syslearning.R.layout.funnydub_activity_dub_video_info;
                }
                break;
            }
            case -549696347: {
                if(tag.equals("layout/dubmatch_fragment_dub_result_0")) {
                    return com.rj.syslearning.R.layout.dubmatch_fragment_dub_result;
                }
                break;
            }
            case -513681498: {
                if(tag.equals("layout/xyfunnydub_activity_ranklist_videodetail_0")) {
                    return com.rj.syslearning.R.layout.xyfunnydub_activity_ranklist_videodetail;
                }
                break;
            }
            case -495552301: {
                if(tag.equals("layout/speak_fragment_0")) {
                    return com.rj.syslearning.R.layout.speak_fragment;
                }
                break;
            }
            case -482181098: {
                if(tag.equals("layout/funnydub_fragment_dub_process_0")) {
                    return com.rj.syslearning.R.layout.funnydub_fragment_dub_process;
                }
                break;
            }
            case -457063475: {
                if(tag.equals("layout/app_activity_login_0")) {
                    return com.rj.syslearning.R.layout.app_activity_login;
                }
                break;
            }
            case -437554200: {
                if(tag.equals("layout/xypointread_main_fragment_0")) {
                    return com.rj.syslearning.R.layout.xypointread_main_fragment;
                }
                break;
            }
            case -429688736: {
                if(tag.equals("layout/share_dialog_default_0")) {
                    return com.rj.syslearning.R.layout.share_dialog_default;
                }
                break;
            }
            case -419107311: {
                if(tag.equals("layout/app_activity_launch_0")) {
                    return com.rj.syslearning.R.layout.app_activity_launch;
                }
                break;
            }
            case -414622249: {
                if(tag.equals("layout/app_activity_main_0")) {
                    return com.rj.syslearning.R.layout.app_activity_main;
                }
                break;
            }
            case -394127151: {
                if(tag.equals("layout/activity_fuction_school_fragment_written_test_0")) {
                    return com.rj.syslearning.R.layout.activity_fuction_school_fragment_written_test;
                }
                break;
            }
            case -358152201: {
                if(tag.equals("layout/person_grade_activity_teacher_class_manager_0")) {
                    return com.rj.syslearning.R.layout.person_grade_activity_teacher_class_manager;
                }
                break;
            }
            case -355380563: {
                if(tag.equals("layout/oldpay_main_activity_0")) {
                    return com.rj.syslearning.R.layout.oldpay_main_activity;
                }
                break;
            }
            // The three bg_item tags differ only in their digit third from the end. Their labels
            // step by 961: -354712490, -354711529, -354710568.
            case -354712490: {
                if(tag.equals("layout/app_activity_main_bg_item_0_0")) {
                    return com.rj.syslearning.R.layout.app_activity_main_bg_item_0;
                }
                break;
            }
            case -354711529: {
                if(tag.equals("layout/app_activity_main_bg_item_1_0")) {
                    return com.rj.syslearning.R.layout.app_activity_main_bg_item_1;
                }
                break;
            }
            case -354710568: {
                if(tag.equals("layout/app_activity_main_bg_item_2_0")) {
                    return com.rj.syslearning.R.layout.app_activity_main_bg_item_2;
                }
                break;
            }
            case -335479665: {
                if(tag.equals("layout/records_activity_fuction_grade_selectedrole_0")) {
                    return com.rj.syslearning.R.layout.records_activity_fuction_grade_selectedrole;
                }
                break;
            }
            case -323875033: {
                if(tag.equals("layout/records_activity_fuction_grade_m_booket_detail_fragment_0")) {
                    return com.rj.syslearning.R.layout.records_activity_fuction_grade_m_booket_detail_fragment;
                }
                break;
            }
            case -313782895: {
                if(tag.equals("layout/dubmatch_download_activity_0")) {
                    return com.rj.syslearning.R.layout.dubmatch_download_activity;
                }
                break;
            }
            case -311318027: {
                if(tag.equals("layout/activity_fuction_school_endssigment_dialog_yh_unuse_0")) {
                    return com.rj.syslearning.R.layout.activity_fuction_school_endssigment_dialog_yh_unuse;
                }
                break;
            }
            case -293946918: {
                if(tag.equals("layout/xypointread_main_first_0")) {
                    return com.rj.syslearning.R.layout.xypointread_main_first;
                }
                break;
            }
            case -290688851: {
                if(tag.equals("layout/xyfunnydub_main_first_0")) {
                    return com.rj.syslearning.R.layout.xyfunnydub_main_first;
                }
                break;
            }
            case -281473382: {
                if(tag.equals("layout/person_fragment_modify_nickname_0")) {
                    return com.rj.syslearning.R.layout.person_fragment_modify_nickname;
                }
                break;
            }
            case -266833628: {
                if(tag.equals("layout/mainlist_main_fragment_0")) {
                    return com.rj.syslearning.R.layout.mainlist_main_fragment;
                }
                break;
            }
            case -252399666: {
                if(tag.equals("layout/funnydub_main_first_0")) {
                    return com.rj.syslearning.R.layout.funnydub_main_first;
                }
                break;
            }
            case -240556404: {
                if(tag.equals("layout/listen_activity_ever_0")) {
                    return com.rj.syslearning.R.layout.listen_activity_ever;
                }
                break;
            }
            case -232088415: {
                if(tag.equals("layout/dubmatch_main_first_0")) {
                    return com.rj.syslearning.R.layout.dubmatch_main_first;
                }
                break;
            }
            case -230308898: {
                if(tag.equals("layout/records_activity_fuction_grade_m_popup_0")) {
                    return com.rj.syslearning.R.layout.records_activity_fuction_grade_m_popup;
                }
                break;
            }
            case -208041841: {
                if(tag.equals("layout/app_activity_login_password_0")) {
                    return com.rj.syslearning.R.layout.app_activity_login_password;
                }
                break;
            }
            case -151861311: {
                if(tag.equals("layout/dubmatch_main_fragment_0")) {
                    return com.rj.syslearning.R.layout.dubmatch_main_fragment;
                }
                break;
            }
            case -127130661: {
                if(tag.equals("layout/speak_activity_fuction_0")) {
                    return com.rj.syslearning.R.layout.speak_activity_fuction;
                }
                break;
            }
            case -126055665: {
                if(tag.equals("layout/dubmatch_owndub_fragment_0")) {
                    return com.rj.syslearning.R.layout.dubmatch_owndub_fragment;
                }
                break;
            }
            case -111569107: {
                if(tag.equals("layout/activity_fuction_school_fragment_listening_test_0")) {
                    return com.rj.syslearning.R.layout.activity_fuction_school_fragment_listening_test;
                }
                break;
            }
            case -101662783: {
                if(tag.equals("layout/core_webview_activity_0")) {
                    return com.rj.syslearning.R.layout.core_webview_activity;
                }
                break;
            }
            case -36881783: {
                if(tag.equals("layout/pointread_main_fragment_0")) {
                    return com.rj.syslearning.R.layout.pointread_main_fragment;
                }
                break;
            }
            // The i1_sub and i2_sub tags differ only in the digit seven characters from the end.
            // That digit is weighted by 31 to the sixth power, 887503681. The labels here and at
            // the i2_sub branch, -31465646 and 856038035, differ by exactly that, so
            // near-identical names can land far apart in this switch.
            case -31465646: {
                if(tag.equals("layout/records_activity_fuction_grade_m_booket_adapter_i1_sub_0")) {
                    return com.rj.syslearning.R.layout.records_activity_fuction_grade_m_booket_adapter_i1_sub;
                }
                break;
            }
            case -26925274: {
                if(tag.equals("layout/person_activity_personal_help_0")) {
                    return com.rj.syslearning.R.layout.person_activity_personal_help;
                }
                break;
            }
            case -351436: {
                if(tag.equals("layout/course_main_activity_version_item_0")) {
                    return com.rj.syslearning.R.layout.course_main_activity_version_item;
                }
                break;
            }
            case 5062570: {
                if(tag.equals("layout/records_activity_fuction_grade_m_popup_classitem_0")) {
                    return com.rj.syslearning.R.layout.records_activity_fuction_grade_m_popup_classitem;
                }
                break;
            }
            case 47876038: {
                if(tag.equals("layout/workbook_main_activity_0")) {
                    return com.rj.syslearning.R.layout.workbook_main_activity;
                }
                break;
            }
            case 71492456: {
                if(tag.equals("layout/pay_info_main_activity_notice_0")) {
                    return com.rj.syslearning.R.layout.pay_info_main_activity_notice;
                }
                break;
            }
            case 72081589: {
                if(tag.equals("layout/speak_main_fragment_0")) {
                    return com.rj.syslearning.R.layout.speak_main_fragment;
                }
                break;
            }
            case 75012060: {
                if(tag.equals("layout/records_activity_fuction_grade_teacherrole_0")) {
                    return com.rj.syslearning.R.layout.records_activity_fuction_grade_teacherrole;
                }
                break;
            }
            case 98797598: {
                if(tag.equals("layout/person_grade_dialog_join_class_0")) {
                    return com.rj.syslearning.R.layout.person_grade_dialog_join_class;
                }
                break;
            }
            case 132044337: {
                if(tag.equals("layout/pay_info_main_activity_0")) {
                    return com.rj.syslearning.R.layout.pay_info_main_activity;
                }
                break;
            }
            case 135397510: {
                if(tag.equals("layout/dubmatch_download_group_item_first_0")) {
                    return com.rj.syslearning.R.layout.dubmatch_download_group_item_first;
                }
                break;
            }
            case 155461471: {
                if(tag.equals("layout/pay_info_select_yh_ticket_0")) {
                    return com.rj.syslearning.R.layout.pay_info_select_yh_ticket;
                }
                break;
            }
            case 157017420: {
                if(tag.equals("layout/person_fragment_personal_save_info_0")) {
                    return com.rj.syslearning.R.layout.person_fragment_personal_save_info;
                }
                break;
            }
            case 175451907: {
                if(tag.equals("layout/person_main_activity_info_school_toolbar_0")) {
                    return com.rj.syslearning.R.layout.person_main_activity_info_school_toolbar;
                }
                break;
            }
            case 208206566: {
                if(tag.equals("layout/mainlist_item_module_0")) {
                    return com.rj.syslearning.R.layout.mainlist_item_module;
                }
                break;
            }
            case 239584806: {
                if(tag.equals("layout/activity_fuction_school_endssigment_dialog_yh_0")) {
                    return com.rj.syslearning.R.layout.activity_fuction_school_endssigment_dialog_yh;
                }
                break;
            }
            case 257375440: {
                if(tag.equals("layout/person_fragment_personal_address_0")) {
                    return com.rj.syslearning.R.layout.person_fragment_personal_address;
                }
                break;
            }
            case 260682084: {
                if(tag.equals("layout/records_main_activity_0")) {
                    return com.rj.syslearning.R.layout.records_main_activity;
                }
                break;
            }
            case 270095696: {
                if(tag.equals("layout/activity_execise_0")) {
                    return com.rj.syslearning.R.layout.activity_execise;
                }
                break;
            }
            case 272876487: {
                if(tag.equals("layout/xyworkbook_list_title_0")) {
                    return com.rj.syslearning.R.layout.xyworkbook_list_title;
                }
                break;
            }
            case 314878599: {
                if(tag.equals("layout/activity_fuction_school_0")) {
                    return com.rj.syslearning.R.layout.activity_fuction_school;
                }
                break;
            }
            case 318792444: {
                if(tag.equals("layout/activity_fuction_school_endssigment_dialog_shared_0")) {
                    return com.rj.syslearning.R.layout.activity_fuction_school_endssigment_dialog_shared;
                }
                break;
            }
            case 319249941: {
                if(tag.equals("layout/core_webview_activity_bar_0")) {
                    return com.rj.syslearning.R.layout.core_webview_activity_bar;
                }
                break;
            }
            case 341175524: {
                if(tag.equals("layout/xymainlist_main_activity_0")) {
                    return com.rj.syslearning.R.layout.xymainlist_main_activity;
                }
                break;
            }
            case 346048884: {
                if(tag.equals("layout/funnydub_main_fragment_0")) {
                    return com.rj.syslearning.R.layout.funnydub_main_fragment;
                }
                break;
            }
            case 374596411: {
                if(tag.equals("layout/person_fragment_personal_center_0")) {
                    return com.rj.syslearning.R.layout.person_fragment_personal_center;
                }
                break;
            }
            case 409424610: {
                if(tag.equals("layout/activity_fuction_grade_m_empty_0")) {
                    return com.rj.syslearning.R.layout.activity_fuction_grade_m_empty;
                }
                break;
            }
            case 427190674: {
                if(tag.equals("layout/activity_fuction_school_endssignment_list_0")) {
                    return com.rj.syslearning.R.layout.activity_fuction_school_endssignment_list;
                }
                break;
            }
            case 444090625: {
                if(tag.equals("layout/funnydub_owndub_activity_0")) {
                    return com.rj.syslearning.R.layout.funnydub_owndub_activity;
                }
                break;
            }
            case 454820126: {
                if(tag.equals("layout/pay_info_fail_purchase_0")) {
                    return com.rj.syslearning.R.layout.pay_info_fail_purchase;
                }
                break;
            }
            case 475878183: {
                if(tag.equals("layout/person_dialog_personal_invite_0")) {
                    return com.rj.syslearning.R.layout.person_dialog_personal_invite;
                }
                break;
            }
            case 498031834: {
                if(tag.equals("layout/assignment_main_fragment_0")) {
                    return com.rj.syslearning.R.layout.assignment_main_fragment;
                }
                break;
            }
            case 516480274: {
                if(tag.equals("layout/records_activity_fuction_grade_m_classinfo_adapter_i_0")) {
                    return com.rj.syslearning.R.layout.records_activity_fuction_grade_m_classinfo_adapter_i;
                }
                break;
            }
            case 525619654: {
                if(tag.equals("layout/core_base_activity_nobar_0")) {
                    return com.rj.syslearning.R.layout.core_base_activity_nobar;
                }
                break;
            }
            case 529327649: {
                if(tag.equals("layout/person_common_personal_head_0")) {
                    return com.rj.syslearning.R.layout.person_common_personal_head;
                }
                break;
            }
            case 538783534: {
                if(tag.equals("layout/activity_fuction_school_endssigment_report_adapter_item_0")) {
                    return com.rj.syslearning.R.layout.activity_fuction_school_endssigment_report_adapter_item;
                }
                break;
            }
            case 594791754: {
                if(tag.equals("layout/core_function_update_activity_0")) {
                    return com.rj.syslearning.R.layout.core_function_update_activity;
                }
                break;
            }
            case 594878539: {
                if(tag.equals("layout/pay_main_fragment_0")) {
                    return com.rj.syslearning.R.layout.pay_main_fragment;
                }
                break;
            }
            case 652794755: {
                if(tag.equals("layout/records_activity_fuction_grade_0")) {
                    return com.rj.syslearning.R.layout.records_activity_fuction_grade;
                }
                break;
            }
            case 673520987: {
                if(tag.equals("layout/person_fragment_personal_0")) {
                    return com.rj.syslearning.R.layout.person_fragment_personal;
                }
                break;
            }
            case 685260198: {
                if(tag.equals("layout/funnydub_fragment_dubbing_0")) {
                    return com.rj.syslearning.R.layout.funnydub_fragment_dubbing;
                }
                break;
            }
            case 700036269: {
                if(tag.equals("layout/person_item_personal_address_0")) {
                    return com.rj.syslearning.R.layout.person_item_personal_address;
                }
                break;
            }
            case 742869001: {
                if(tag.equals("layout/xyfunnydub_item_owndub_list_0")) {
                    return com.rj.syslearning.R.layout.xyfunnydub_item_owndub_list;
                }
                break;
            }
            case 745231521: {
                if(tag.equals("layout/speak_fuction_action_fragment_0")) {
                    return com.rj.syslearning.R.layout.speak_fuction_action_fragment;
                }
                break;
            }
            case 750844151: {
                if(tag.equals("layout/person_dialog_takephoto_head_0")) {
                    return com.rj.syslearning.R.layout.person_dialog_takephoto_head;
                }
                break;
            }
            case 767344588: {
                if(tag.equals("layout/activity_fuction_school_endssignment_list_adapter_i_0")) {
                    return com.rj.syslearning.R.layout.activity_fuction_school_endssignment_list_adapter_i;
                }
                break;
            }
            case 804098519: {
                if(tag.equals("layout/funnydub_item_dub_multiple_list_0")) {
                    return com.rj.syslearning.R.layout.funnydub_item_dub_multiple_list;
                }
                break;
            }
            case 814798689: {
                if(tag.equals("layout/pay_info_select_bookcatalog_item_0")) {
                    return com.rj.syslearning.R.layout.pay_info_select_bookcatalog_item;
                }
                break;
            }
            case 816426237: {
                if(tag.equals("layout/dubmatch_item_owndub_list_0")) {
                    return com.rj.syslearning.R.layout.dubmatch_item_owndub_list;
                }
                break;
            }
            case 824800686: {
                if(tag.equals("layout/oldpay_main_fragment_0")) {
                    return com.rj.syslearning.R.layout.oldpay_main_fragment;
                }
                break;
            }
            case 827138561: {
                if(tag.equals("layout/xyfunnydub_main_item_videos_0")) {
                    return com.rj.syslearning.R.layout.xyfunnydub_main_item_videos;
                }
                break;
            }
            case 841797491: {
                if(tag.equals("layout/person_grade_class_info_0")) {
                    return com.rj.syslearning.R.layout.person_grade_class_info;
                }
                break;
            }
            // Partner of the i1_sub branch. Its label is 887503681 above that one, the effect of
            // changing one digit seven places from the end.
            case 856038035: {
                if(tag.equals("layout/records_activity_fuction_grade_m_booket_adapter_i2_sub_0")) {
                    return com.rj.syslearning.R.layout.records_activity_fuction_grade_m_booket_adapter_i2_sub;
                }
                break;
            }
            case 864076073: {
                if(tag.equals("layout/dubmatch_fragment_dub_process_0")) {
                    return com.rj.syslearning.R.layout.dubmatch_fragment_dub_process;
                }
                break;
            }
            case 886968240: {
                if(tag.equals("layout/person_grade_teacher_class_info_0")) {
                    return com.rj.syslearning.R.layout.person_grade_teacher_class_info;
                }
                break;
            }
            case 893017817: {
                if(tag.equals("layout/pointread_main_first_0")) {
                    return com.rj.syslearning.R.layout.pointread_main_first;
                }
                break;
            }
            case 900695797: {
                if(tag.equals("layout/dubmatch_main_item_videos_0")) {
                    return com.rj.syslearning.R.layout.dubmatch_main_item_videos;
                }
                break;
            }
            case 908147586: {
                if(tag.equals("layout/xyfunnydub_owndub_activity_0")) {
                    return com.rj.syslearning.R.layout.xyfunnydub_owndub_activity;
                }
                break;
            }
            case 912875029: {
                if(tag.equals("layout/readers_ui_toolbar_0")) {
                    return com.rj.syslearning.R.layout.readers_ui_toolbar;
                }
                break;
            }
            case 932187782: {
                if(tag.equals("layout/readers_item_main_splash_0")) {
                    return com.rj.syslearning.R.layout.readers_item_main_splash;
                }
                break;
            }
            case 952626432: {
                if(tag.equals("layout/course_main_activity_version_0")) {
                    return com.rj.syslearning.R.layout.course_main_activity_version;
                }
                break;
            }
            case 954058036: {
                if(tag.equals("layout/xyfunnydub_main_activity_0")) {
                    return com.rj.syslearning.R.layout.xyfunnydub_main_activity;
                }
                break;
            }
            case 959702664: {
                if(tag.equals("layout/core_base_ui_toobar_0")) {
                    return com.rj.syslearning.R.layout.core_base_ui_toobar;
                }
                break;
            }
            case 960304007: {
                if(tag.equals("layout/person_item_personal_order_0")) {
                    return com.rj.syslearning.R.layout.person_item_personal_order;
                }
                break;
            }
            case 963109455: {
                if(tag.equals("layout/xyfunnydub_activity_dub_video_info_0")) {
                    return com.rj.syslearning.R.layout.xyfunnydub_activity_dub_video_info;
                }
                break;
            }
            case 1020755836: {
                if(tag.equals("layout/app_activity_login_phone_0")) {
                    return com.rj.syslearning.R.layout.app_activity_login_phone;
                }
                break;
            }
            case 1078518466: {
                if(tag.equals("layout/core_webview_fragment_0")) {
                    return com.rj.syslearning.R.layout.core_webview_fragment;
                }
                break;
            }
            // The shortest tag in the switch, "layout/xyworkbook_0". Longer xyworkbook_* tags
            // never match here because equals compares the whole string.
            case 1086313265: {
                if(tag.equals("layout/xyworkbook_0")) {
                    return com.rj.syslearning.R.layout.xyworkbook;
                }
                break;
            }
            case 1101456217: {
                if(tag.equals("layout/readers_activity_learn_0")) {
                    return com.rj.syslearning.R.layout.readers_activity_learn;
                }
                break;
            }
            case 1101732436: {
                if(tag.equals("layout/assign53_enter_activity_0")) {
                    return com.rj.syslearning.R.layout.assign53_enter_activity;
                }
                break;
            }
            case 1147666855: {
                if(tag.equals("layout/course_main_activity_0")) {
                    return com.rj.syslearning.R.layout.course_main_activity;
                }
                break;
            }
            case 1207991320: {
                if(tag.equals("layout/funnydub_fragment_dub_result_0")) {
                    return com.rj.syslearning.R.layout.funnydub_fragment_dub_result;
                }
                break;
            }
            case 1215300694: {
                if(tag.equals("layout/person_grade_activity_join_classed_0")) {
                    return com.rj.syslearning.R.layout.person_grade_activity_join_classed;
                }
                break;
            }
            case 1228057287: {
                if(tag.equals("layout/workbook_main_fragment_0")) {
                    return com.rj.syslearning.R.layout.workbook_main_fragment;
                }
                break;
            }
            case 1232248588: {
                if(tag.equals("layout/core_base_dialog_0")) {
                    return com.rj.syslearning.R.layout.core_base_dialog;
                }
                break;
            }
            case 1234278777: {
                if(tag.equals("layout/xymainlist_main_activity_enter_toolbar_0")) {
                    return com.rj.syslearning.R.layout.xymainlist_main_activity_enter_toolbar;
                }
                break;
            }
            case 1236867217: {
                if(tag.equals("layout/s_activity_work_detail_0")) {
                    return com.rj.syslearning.R.layout.s_activity_work_detail;
                }
                break;
            }
            case 1265989935: {
                if(tag.equals("layout/studyfilm_main_activity_0")) {
                    return com.rj.syslearning.R.layout.studyfilm_main_activity;
                }
                break;
            }
            case 1283968533: {
                if(tag.equals("layout/dubmatch_download_group_item_0")) {
                    return com.rj.syslearning.R.layout.dubmatch_download_group_item;
                }
                break;
            }
            case 1312225586: {
                if(tag.equals("layout/pay_info_main_fragment_0")) {
                    return com.rj.syslearning.R.layout.pay_info_main_fragment;
                }
                break;
            }
            case 1322627668: {
                if(tag.equals("layout/xylisten_main_activity_0")) {
                    return com.rj.syslearning.R.layout.xylisten_main_activity;
                }
                break;
            }
            case 1350942566: {
                if(tag.equals("layout/records_activity_fuction_grade_m_unit_module_dubbing_fragment_0")) {
                    return com.rj.syslearning.R.layout.records_activity_fuction_grade_m_unit_module_dubbing_fragment;
                }
                break;
            }
            case 1354168114: {
                if(tag.equals("layout/readers_main_activity_0")) {
                    return com.rj.syslearning.R.layout.readers_main_activity;
                }
                break;
            }
            case 1440863333: {
                if(tag.equals("layout/records_main_fragment_0")) {
                    return com.rj.syslearning.R.layout.records_main_fragment;
                }
                break;
            }
            case 1449352804: {
                if(tag.equals("layout/dubmatch_video_detail_activity_0")) {
                    return com.rj.syslearning.R.layout.dubmatch_video_detail_activity;
                }
                break;
            }
            case 1498942132: {
                if(tag.equals("layout/records_activity_fuction_grade_m_fuction_adapter_i_0")) {
                    return com.rj.syslearning.R.layout.records_activity_fuction_grade_m_fuction_adapter_i;
                }
                break;
            }
            case 1504202926: {
                if(tag.equals("layout/app_activity_agreement_0")) {
                    return com.rj.syslearning.R.layout.app_activity_agreement;
                }
                break;
            }
            case 1521356773: {
                if(tag.equals("layout/xymainlist_main_fragment_0")) {
                    return com.rj.syslearning.R.layout.xymainlist_main_fragment;
                }
                break;
            }
            case 1533525843: {
                if(tag.equals("layout/records_activity_fuction_refresh_default_footer_0")) {
                    return com.rj.syslearning.R.layout.records_activity_fuction_refresh_default_footer;
                }
                break;
            }
            case 1546124342: {
                if(tag.equals("layout/xyfunnydub_item_dub_multiple_list_0")) {
                    return com.rj.syslearning.R.layout.xyfunnydub_item_dub_multiple_list;
                }
                break;
            }
            case 1564412364: {
                if(tag.equals("layout/workbook_fuction_act_0")) {
                    return com.rj.syslearning.R.layout.workbook_fuction_act;
                }
                break;
            }
            case 1624271874: {
                if(tag.equals("layout/funnydub_owndub_fragment_0")) {
                    return com.rj.syslearning.R.layout.funnydub_owndub_fragment;
                }
                break;
            }
            case 1641466072: {
                if(tag.equals("layout/course_main_activity_item_books_0")) {
                    return com.rj.syslearning.R.layout.course_main_activity_item_books;
                }
                break;
            }
            case 1658698248: {
                if(tag.equals("layout/readers_item_main_book_0")) {
                    return com.rj.syslearning.R.layout.readers_item_main_book;
                }
                break;
            }
            case 1676551301: {
                if(tag.equals("layout/readers_item_learn_player_0")) {
                    return com.rj.syslearning.R.layout.readers_item_learn_player;
                }
                break;
            }
            case 1679364161: {
                if(tag.equals("layout/activity_fuction_school_endssigment_dialog_tips_yh_0")) {
                    return com.rj.syslearning.R.layout.activity_fuction_school_endssigment_dialog_tips_yh;
                }
                break;
            }
            case 1725711043: {
                if(tag.equals("layout/pointread_layout_top_bar_0")) {
                    return com.rj.syslearning.R.layout.pointread_layout_top_bar;
                }
                break;
            }
            case 1732486515: {
                if(tag.equals("layout/person_activity_fuction_pay_m_empty_0")) {
                    return com.rj.syslearning.R.layout.person_activity_fuction_pay_m_empty;
                }
                break;
            }
            case 1772083754: {
                if(tag.equals("layout/dubmatch_item_dub_multiple_list_0")) {
                    return com.rj.syslearning.R.layout.dubmatch_item_dub_multiple_list;
                }
                break;
            }
            case 1774973003: {
                if(tag.equals("layout/core_function_update_fragment_0")) {
                    return com.rj.syslearning.R.layout.core_function_update_fragment;
                }
                break;
            }
            case 1790883450: {
                if(tag.equals("layout/records_activity_fuction_grade_m_fuction_0")) {
                    return com.rj.syslearning.R.layout.records_activity_fuction_grade_m_fuction;
                }
                break;
            }
            case 1807759559: {
                if(tag.equals("layout/person_fragment_personal_search_school_0")) {
                    return com.rj.syslearning.R.layout.person_fragment_personal_search_school;
                }
                break;
            }
            case 1816285972: {
                if(tag.equals("layout/records_activity_fuction_grade_m_unit_module_assignment_detail_fragment_0")) {
                    return com.rj.syslearning.R.layout.records_activity_fuction_grade_m_unit_module_assignment_detail_fragment;
                }
                break;
            }
            case 1827115156: {
                if(tag.equals("layout/assignment_enter_activity_0")) {
                    return com.rj.syslearning.R.layout.assignment_enter_activity;
                }
                break;
            }
            case 1827416632: {
                if(tag.equals("layout/records_activity_fuction_grade_teac_dialog_0")) {
                    return com.rj.syslearning.R.layout.records_activity_fuction_grade_teac_dialog;
                }
                break;
            }
            case 1828920473: {
                if(tag.equals("layout/activity_fuction_school_fragment_endassignmentreportfrag_0")) {
                    return com.rj.syslearning.R.layout.activity_fuction_school_fragment_endassignmentreportfrag;
                }
                break;
            }
            case 1836066439: {
                if(tag.equals("layout/xyworkbook_main_activity_0")) {
                    return com.rj.syslearning.R.layout.xyworkbook_main_activity;
                }
                break;
            }
            case 1866398003: {
                if(tag.equals("layout/app_activity_login_password_fragment_first_0")) {
                    return com.rj.syslearning.R.layout.app_activity_login_password_fragment_first;
                }
                break;
            }
            case 1876033659: {
                if(tag.equals("layout/assignment_refresh_default_footer_0")) {
                    return com.rj.syslearning.R.layout.assignment_refresh_default_footer;
                }
                break;
            }
            case 1884273106: {
                if(tag.equals("layout/xyworkbook_maincontent_0")) {
                    return com.rj.syslearning.R.layout.xyworkbook_maincontent;
                }
                break;
            }
            case 1912896446: {
                if(tag.equals("layout/person_item_personal_center_0")) {
                    return com.rj.syslearning.R.layout.person_item_personal_center;
                }
                break;
            }
            case 1945976547: {
                if(tag.equals("layout/course_main_activity_toolbar_0")) {
                    return com.rj.syslearning.R.layout.course_main_activity_toolbar;
                }
                break;
            }
            case 1974405345: {
                if(tag.equals("layout/person_main_activity_0")) {
                    return com.rj.syslearning.R.layout.person_main_activity;
                }
                break;
            }
            case 1986404146: {
                if(tag.equals("layout/dubmatch_activity_ranklist_videodetail_0")) {
                    return com.rj.syslearning.R.layout.dubmatch_activity_ranklist_videodetail;
                }
                break;
            }
            case 2012652124: {
                if(tag.equals("layout/core_base_dialogfragment_0")) {
                    return com.rj.syslearning.R.layout.core_base_dialogfragment;
                }
                break;
            }
            case 2032910463: {
                if(tag.equals("layout/person_activity_fuction_grade_teacherrole_0")) {
                    return com.rj.syslearning.R.layout.person_activity_fuction_grade_teacherrole;
                }
                break;
            }
            case 2036991082: {
                if(tag.equals("layout/core_base_activity_bar_fragment_0")) {
                    return com.rj.syslearning.R.layout.core_base_activity_bar_fragment;
                }
                break;
            }
            // The two unit module detail adapter tags end in i_0_0 and i_1_0. The labels
            // 2060839976 and 2060840937 differ by 961, the weight of the digit third from the end.
            case 2060839976: {
                if(tag.equals("layout/records_activity_fuction_grade_m_unit_module_assignment_detail_adapter_i_0_0")) {
                    return com.rj.syslearning.R.layout.records_activity_fuction_grade_m_unit_module_assignment_detail_adapter_i_0;
                }
                break;
            }
            case 2060840937: {
                if(tag.equals("layout/records_activity_fuction_grade_m_unit_module_assignment_detail_adapter_i_1_0")) {
                    return com.rj.syslearning.R.layout.records_activity_fuction_grade_m_unit_module_assignment_detail_adapter_i_1;
                }
                break;
            }
            case 2065397785: {
                if(tag.equals("layout/assign53_main_activity_0")) {
                    return com.rj.syslearning.R.layout.assign53_main_activity;
                }
                break;
            }
            case 2076950301: {
                if(tag.equals("layout/person_item_personal_school_0")) {
                    return com.rj.syslearning.R.layout.person_item_personal_school;
                }
                break;
            }
            case 2088328835: {
                if(tag.equals("layout/xyfunnydub_owndub_fragment_0")) {
                    return com.rj.syslearning.R.layout.xyfunnydub_owndub_fragment;
                }
                break;
            }
            // Last branch. The order of branches has no effect on which one matches, so a new tag
            // can be added anywhere as long as its hash does not repeat an existing label.
            case 2134239285: {
                if(tag.equals("layout/xyfunnydub_main_fragment_0")) {
                    return com.rj.syslearning.R.layout.xyfunnydub_main_fragment;
                }
                break;
            }
        }
        // Reached when the hash matched no label, or matched one whose equals failed. 0 is the
        // shared "unknown" result, and getDataBinder has no case for it, so it returns null.
        return 0;
    }

    /**
     * Returns the name stored at position id in the nested lookup array, or null when id falls
     * outside it.
     */
    String convertBrIdToString(int id) {
        // Checks both ends before indexing, so an out-of-range id yields null instead of an
        // ArrayIndexOutOfBoundsException. With seven names, valid ids are 0 to 6; -1 and 7 both
        // return null.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // Example: id 0 returns "_all", id 5 returns "Title", and id 6 returns "clock".
        return InnerBrLookup.sKeys[id];
    }

    /**
     * The nested holder keeps the array in a static field. Java initializes it on first use of
     * InnerBrLookup, which is the first convertBrIdToString call, since even the range check reads
     * sKeys.length.
     */
    private static class InnerBrLookup {
        /**
         * An index in this array is the id passed to convertBrIdToString. There are seven entries,
         * from "_all" at 0 to "clock" at 6. Inserting a name in the middle would shift every later
         * index, so any id held elsewhere would then read a different name.
         */
        static String[] sKeys = new String[]{
            "_all",
            "BookIntroduce",
            "CoverURL",
            "GuidanceIntroduce",
            "SecondCatalog",
            "Title",
            "clock"};
    }
}
