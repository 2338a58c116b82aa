/*
 * Shows a book's catalog, passed in through fragment arguments, as a fully expanded two-level list
 * and turns each click into navigation. For a clicked entry, routing is checked in this order. If
 * the entry has a non-empty mp3 URL, an audio fragment is added over R.id.container. Otherwise a
 * submit flag of "1" opens the report activity. Any other case opens the KeKeLian or task detail
 * activity, chosen by the book title. Child clicks always route. Group clicks route only for
 * groups with no children. Before navigating, every branch saves the book name to preferences and
 * updates the resource root string. Both activity-launching branches finish the host activity.
 */
package com.king.sysclearning.english.sunnytask.assign53;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.king.sysclearning.english.sunnytask.assign53.entity.Assign53Catalog;
import com.zalrino.sunnytask.fragment.BaseFragment;
import com.zalrino.sunnytask.utils.SharedPreferencesUtil;
import com.zalrino.sunnytask.utils.StringUtils;
import com.sz.syslearning.R;

import java.util.ArrayList;

public class Assign53CatalogFrament extends BaseFragment {
    View view;
    ExpandableListView expandableListView;
    ArrayList<Assign53Catalog> catalogs;
    String bookName = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The creator must supply arguments that hold the catalog list under "data" and the title
        // under "bookName". The unchecked cast assumes the stored value is an ArrayList of
        // Assign53Catalog.
        catalogs = (ArrayList<Assign53Catalog>) getArguments().getSerializable("data");
        // Replaces the empty-string default with whatever value the arguments hold for the title.
        bookName = getArguments().getString("bookName");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_catalog, container, false);
        expandableListView = (ExpandableListView) view.findViewById(R.id.expandablelv);
        // Passing null removes the default expand/collapse arrow from group rows.
        expandableListView.setGroupIndicator(null);
        // The adapter and both click listeners share the same catalogs list, so the positions the
        // listeners receive index the data the rows were bound from.
        Assign53CatalogAdapter adapter = new Assign53CatalogAdapter(getActivity(), catalogs);
        expandableListView.setAdapter(adapter);
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Audio is checked first, so an entry with a non-empty mp3 URL opens the audio
                // fragment whatever its submit flag is. Only entries without audio reach the
                // submit checks.
                if (!StringUtils.isEmpty(catalogs.get(groupPosition).getSecondCatalogList().get(childPosition).getMp3Url())){//播放沃课
                    // The book name is saved and the resource root updated before the next screen
                    // is created, so that screen can read them.
                    SharedPreferencesUtil.saveCatalogModelName(bookName);
                    StringUtils.updateResRootString(bookName);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    Assign53CatalogVoiceFrament walkVoiceFrament = new Assign53CatalogVoiceFrament();
                    Bundle bundle = new Bundle();
                    bundle.putString("catalogId", catalogs.get(groupPosition).getSecondCatalogList().get(childPosition).getCatalogID());
                    bundle.putString("catalogName", catalogs.get(groupPosition).getSecondCatalogList().get(childPosition).getCatalogName());
                    bundle.putString("path", catalogs.get(groupPosition).getSecondCatalogList().get(childPosition).getMp3Url());
                    bundle.putString("bookName", bookName);
                    // The "type" extra is set only when the flag is exactly "0". For any other
                    // flag it is left out of the bundle entirely.
                    if ("0".equals(catalogs.get(groupPosition).getSecondCatalogList().get(childPosition).getIsSubmit())){//UnSubmit
                        bundle.putString("type", "StuDoWork");
                    }
                    walkVoiceFrament.setArguments(bundle);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    //设置Fragment切换动画
                    transaction.setCustomAnimations(R.anim.assignment_down_in, R.anim.assignment_down_out);
                    // The transaction uses add rather than replace, so the catalog stays beneath
                    // the audio fragment. commitAllowingStateLoss lets the commit go through even
                    // after state has been saved, in which case the transaction may be lost if the
                    // activity is restored.
                    transaction.add(R.id.container, walkVoiceFrament, "walkVoiceFrament").commitAllowingStateLoss();
                }else if ("1".equals(catalogs.get(groupPosition).getSecondCatalogList().get(childPosition).getIsSubmit())) {//Submited
                    SharedPreferencesUtil.saveCatalogModelName(bookName);
                    StringUtils.updateResRootString(bookName);
                    Intent intent = new Intent(getContext(), Assign53TTReportActivity.class);
                    intent.putExtra("catalogId", catalogs.get(groupPosition).getSecondCatalogList().get(childPosition).getCatalogID());
                    intent.putExtra("catalogName", catalogs.get(groupPosition).getSecondCatalogList().get(childPosition).getCatalogName());
                    startActivity(intent);
                    // The host activity is finished after launching, so going back does not return
                    // to this catalog.
                    getActivity().finish();
                }else {//StuDoWork
                    SharedPreferencesUtil.saveCatalogModelName(bookName);
                    StringUtils.updateResRootString(bookName);
                    Intent inte =null;
                    // Only an exact match with the fixed title routes to the KeKeLian screen.
                    // Every other book opens the task detail screen.
                    if (bookName.equals("口语课课练")) {//口语课课练
                        inte= new Intent(getContext(), Assign53KeKeLianActivity.class);
                    } else {
                        inte= new Intent(getContext(), Assign53TaskDetailActivity.class);
                    }
                    inte.putExtra("catalogId", catalogs.get(groupPosition).getSecondCatalogList().get(childPosition).getCatalogID());
                    inte.putExtra("catalogName", catalogs.get(groupPosition).getSecondCatalogList().get(childPosition).getCatalogName());
                    // Unlike the audio fragment branch, this branch always sends the "StuDoWork"
                    // type.
                    inte.putExtra("type", "StuDoWork");
                    inte.putExtra("bookName", bookName);
                    startActivity(inte);
                    getActivity().finish();
                }
                // Returning false leaves the click unconsumed, so the list also runs its default
                // child-click handling.
                return false;
            }
        });
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Groups that have children do nothing here and only expand or collapse. Leaf
                // groups are routed the same way as children, using the group's own fields.
                if (catalogs.get(groupPosition).getSecondCatalogList().size() == 0) {
                    if (!StringUtils.isEmpty(catalogs.get(groupPosition).getMp3Url())){//播放沃课
                        SharedPreferencesUtil.saveCatalogModelName(bookName);
                        StringUtils.updateResRootString(bookName);
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        Assign53CatalogVoiceFrament walkVoiceFrament = new Assign53CatalogVoiceFrament();
                        Bundle bundle = new Bundle();
                        bundle.putString("catalogId", catalogs.get(groupPosition).getCatalogID());
                        bundle.putString("catalogName", catalogs.get(groupPosition).getCatalogName());
                        bundle.putString("path", catalogs.get(groupPosition).getMp3Url());
                        bundle.putString("bookName", bookName);
                        if ("0".equals(catalogs.get(groupPosition).getIsSubmit())) {//UnSubmit
                            bundle.putString("type", "StuDoWork");
                        }
                        walkVoiceFrament.setArguments(bundle);
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        //设置Fragment切换动画
                        transaction.setCustomAnimations(R.anim.assignment_down_in, R.anim.assignment_down_out);
                        transaction.add(R.id.container, walkVoiceFrament, "walkVoiceFrament").commitAllowingStateLoss();
                    }else if ("1".equals(catalogs.get(groupPosition).getIsSubmit())) {//Submited
                        SharedPreferencesUtil.saveCatalogModelName(bookName);
                        StringUtils.updateResRootString(bookName);
                        Intent intent = new Intent(getContext(), Assign53TTReportActivity.class);
                        intent.putExtra("catalogId", catalogs.get(groupPosition).getCatalogID());
                        intent.putExtra("catalogName", catalogs.get(groupPosition).getCatalogName());
                        getContext().startActivity(intent);
                        getActivity().finish();
                    }else if ("0".equals(catalogs.get(groupPosition).getIsSubmit())) {//StuDoWork
                        SharedPreferencesUtil.saveCatalogModelName(bookName);
                        StringUtils.updateResRootString(bookName);
                        Intent inte =null;
                        if (bookName.equals("口语课课练")) {//口语课课练
                            inte= new Intent(getContext(), Assign53KeKeLianActivity.class);
                        } else {
                            inte= new Intent(getContext(), Assign53TaskDetailActivity.class);
                        }
                        inte.putExtra("catalogId", catalogs.get(groupPosition).getCatalogID());
                        inte.putExtra("catalogName", catalogs.get(groupPosition).getCatalogName());
                        inte.putExtra("bookName", bookName);
                        inte.putExtra("type", "StuDoWork");
                        startActivity(inte);
                        getActivity().finish();
                    }
                }
                // Returning false lets the list carry on with its default expand or collapse on
                // group clicks.
                return false;
            }
        });
        // Every group is expanded up front, so all second-level entries show without any tapping.
        for (int j = 0; j < adapter.getGroupCount(); j++) {
            expandableListView.expandGroup(j);
        }
        return view;
    }

    /**
     * onDestroy and onPause only delegate to the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
