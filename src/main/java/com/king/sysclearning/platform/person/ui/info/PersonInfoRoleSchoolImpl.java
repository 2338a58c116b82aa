/*
 * Loads the schools of an area over the network, keeps them as the full list for later searches,
 * and turns any list of schools into a flat sectioned list for the view: a header entity carrying
 * a letter, followed by the schools in that section. getDataList fills schoolBeans and then
 * renders it. getSearchList filters the stored list by name and renders the result through the
 * same getPinyin grouping, so a search only finds something after a load has succeeded. Each path
 * that reaches the view ends in contractView.setList, and a failed load gives an empty list.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.king.sysclearning.platform.person.entity.PersonBase;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleSchoolEntity;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleSchoolPinyinEntity;
import com.king.sysclearning.platform.person.net.PersonActionDo;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:角色，详细学校,联网获取学校数据，按首字母分组
 */
public class PersonInfoRoleSchoolImpl implements PersonInfoRoleSchoolContract.Presenter {
    /**
     * Section order: headers appear in the output in this order, and a group whose key is not in
     * this array is never emitted.
     */
    public String[] pinyins = {
            "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W",
            "X", "Y", "Z","#"};
    private PersonInfoRoleSchoolContract.View contractView;
    /**
     * Full result of the last successful load. Searches always filter this list rather than the
     * previous search result, so clearing the keyword restores every school.
     */
    private ArrayList<PersonInfoRoleSchoolEntity> schoolBeans=new ArrayList<PersonInfoRoleSchoolEntity>();

    public PersonInfoRoleSchoolImpl(PersonInfoRoleSchoolContract.View view) {
        this.contractView = view;
    }

    @Override
    public void getDataList(final String areaId) {
        if (null != contractView) {
            new PersonActionDo()
                    .setListener(new NetSuccessFailedListener() {
                        @Override
                        public void onSuccess(AbstractNetRecevier rev, String url, String resultText) {
                            if (null != contractView) {
                                TestNetRecevier recevier = (TestNetRecevier) rev;
                                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                                // Reset first so an empty response body leaves an empty list
                                // instead of the previous area's schools. The entity's Type tells
                                // Gson which list type to build.
                                schoolBeans = new ArrayList<PersonInfoRoleSchoolEntity>();
                                if (!"".equals(resultText)) {
                                    schoolBeans = (ArrayList<PersonInfoRoleSchoolEntity>) gson.fromJson(resultText, recevier.getEntity().getType());
                                }
                                getPinyin(schoolBeans);
                            }
                        }

                        @Override
                        public void onFailed(AbstractNetRecevier rev, String url, String resultText) {
                             if(null!=contractView){
                                // A failure clears the view but leaves schoolBeans untouched, so a
                                // later search still filters the last good result.
                                contractView.setList(new ArrayList<PersonBase>());
                            }
                        }
                    })
                    .doGetSchoolInfo(areaId, true);
        }
    }

    @Override
    public void getSearchList(String keywrods) {
        if (null == contractView) {
            return;
        }
        // With nothing loaded, any keyword gives an empty list.
        if (schoolBeans == null || schoolBeans.isEmpty()) {
            contractView.setList(new ArrayList<PersonBase>());
            return;
        }
        if (TextUtils.isEmpty(keywrods)) {
            getPinyin(schoolBeans);
        } else {
            ArrayList<PersonInfoRoleSchoolEntity> searchlist = new ArrayList<PersonInfoRoleSchoolEntity>();
            for (int i = 0; i < schoolBeans.size(); i++) {
                PersonInfoRoleSchoolEntity bean = schoolBeans.get(i);
                // Plain, case-sensitive substring match: keyword "中学" keeps "第一中学" and drops "小学".
                // Null entries and blank names are skipped.
                if (null != bean && !TextUtils.isEmpty(bean.getSchoolName()) && bean.getSchoolName().indexOf(keywrods)!=-1) {
                    searchlist.add(bean);
                }
            }
            getPinyin(searchlist);
        }
    }

    /**
     * Needs contractView to be non-null; both callers check this before calling.
     */
    public void getPinyin(List<PersonInfoRoleSchoolEntity> schoolBeans) {
        List<PersonBase> list = new ArrayList<PersonBase>();
        if (schoolBeans == null || schoolBeans.isEmpty()) {
            contractView.setList(new ArrayList<PersonBase>());
            return;
        }
        Map<String, List<PersonInfoRoleSchoolEntity>> maps = new HashMap<String, List<PersonInfoRoleSchoolEntity>>();
        List<String> pinyinList = new ArrayList<String>(Arrays.asList(pinyins));
        for (int i = 0; i < schoolBeans.size(); i++) {
            // Null entries and blank names never reach any group, so they never show in the list.
            if (null == schoolBeans.get(i) || TextUtils.isEmpty(schoolBeans.get(i).getSchoolName())) {
                continue;
            }
            schoolBeans.get(i).getSchoolName();
            // fixed pinyin key: every school is grouped under "S"
            String sPinyin = "ss";
            List<PersonInfoRoleSchoolEntity> childs = new ArrayList<PersonInfoRoleSchoolEntity>();
            if(TextUtils.isEmpty(sPinyin)){
                if (maps.containsKey("#")) {
                    childs = maps.get("#");
                }
                maps.put("#", childs);
            }else{
                // The key is the upper-cased first character: "ss" gives "S", which is in
                // pinyinList, so each school is appended to the S group in input order.
                String key = sPinyin.substring(0, 1).toUpperCase();
                if (pinyinList.contains(key)) {
                    if (maps.containsKey(key)) {
                        childs = maps.get(key);
                    }
                    childs.add(schoolBeans.get(i));
                    maps.put(key, childs);
                }else{
                    if (maps.containsKey("#")) {
                        childs = maps.get("#");
                    }
                    maps.put("#", childs);
                }
            }
        }
        // Walks the letters in array order and emits a header before each non-empty group, so
        // schools x, y, z give [S header, x, y, z].
        for (int i = 0; i < pinyins.length; i++) {
            if (null != maps && maps.containsKey(pinyins[i])) {
                PersonInfoRoleSchoolPinyinEntity firstPinyinBean = new PersonInfoRoleSchoolPinyinEntity();
                firstPinyinBean.setPinyin(pinyins[i]);
                list.add(firstPinyinBean);
                list.addAll(list.size(), maps.get(pinyins[i]));
            }
        }
        contractView.setList(list);
    }
}
