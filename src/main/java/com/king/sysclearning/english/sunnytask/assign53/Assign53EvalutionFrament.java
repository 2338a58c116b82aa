/*
 * Lists an evaluation book's papers and routes each tap. onCreate flattens the catalogue from the
 * arguments into papers, and the adapter shows each paper's name and whether it was handed in.
 * onItemClick saves the book name to both stores, then opens either the report or the answering
 * screen, and finishes the host.
 */
package com.king.sysclearning.english.sunnytask.assign53;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.king.sysclearning.english.sunnytask.assign53.entity.Assign53Catalog;
import com.sz.syslearning.R;
import com.zalrino.sunnytask.fragment.BaseFragment;
import com.zalrino.sunnytask.utils.SharedPreferencesUtil;
import com.zalrino.sunnytask.utils.StringUtils;

import java.util.ArrayList;

/**
 * The evaluation book's papers in one list: a handed-in paper opens its report, another opens
 * for answering.
 */
public class Assign53EvalutionFrament extends BaseFragment implements AdapterView.OnItemClickListener {

    private final ArrayList<Assign53Catalog> papers = new ArrayList<Assign53Catalog>();
    private String bookName = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookName = getArguments().getString("bookName");
        // The arguments must hold a serializable ArrayList of catalogues under the key data.
        ArrayList<Assign53Catalog> catalogs = (ArrayList<Assign53Catalog>) getArguments().getSerializable("data");
        for (Assign53Catalog unit : catalogs) {
            // A unit with no second-level entries is itself a paper; otherwise only its children
            // are listed. For example, units A and B with children B1 and B2 give papers A, B1,
            // B2. Only one level is flattened.
            if (unit.getSecondCatalogList().isEmpty()) {
                papers.add(unit);
            } else {
                papers.addAll(unit.getSecondCatalogList());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evalution, container, false);
        ListView list = (ListView) view.findViewById(R.id.evalution_list);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return papers.size();
            }

            @Override
            public Object getItem(int position) {
                return papers.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Positions double as ids because the list does not change after onCreate.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows keep their old views, so both texts are set again on every call.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_lv_cata_child, parent, false);
                }
                Assign53Catalog paper = papers.get(position);
                ((TextView) convertView.findViewById(R.id.tv_part_name)).setText(paper.getCatalogName());
                ((TextView) convertView.findViewById(R.id.tv_part_page)).setText("1".equals(paper.getIsSubmit()) ? "已测评" : "去测评");
                return convertView;
            }
        });
        list.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Assign53Catalog paper = papers.get(position);
        // Both stores are updated before either screen starts.
        SharedPreferencesUtil.saveCatalogModelName(bookName);
        StringUtils.updateResRootString(bookName);
        Intent intent;
        // The report gets only the catalogue id and name. The answering screen also gets type
        // StuDoWork, which turns on answering and the submit button, plus the book name.
        if ("1".equals(paper.getIsSubmit())) {
            intent = new Intent(getContext(), Assign53TTReportActivity.class);
        } else {
            intent = new Intent(getContext(), Assign53TaskDetailActivity.class);
            intent.putExtra("type", "StuDoWork");
            intent.putExtra("bookName", bookName);
        }
        intent.putExtra("catalogId", paper.getCatalogID());
        intent.putExtra("catalogName", paper.getCatalogName());
        startActivity(intent);
        // Finishing the host means back from either screen does not return to this list.
        getActivity().finish();
    }
}
