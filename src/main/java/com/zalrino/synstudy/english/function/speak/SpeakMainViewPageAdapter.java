/*
 * Supplies one SpeakMainView page per sub-module and caches each holder under its position as a
 * string. A page that destroyItem removed is later added back from the same holder, with its data
 * bound again. The cache is never cleared, so refreshModules and getShowViewInPosition reach every
 * page instantiated so far.
 */
package com.zalrino.synstudy.english.function.speak;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zalrino.synstudy.english.function.speak.entity.SpeakAchievementEntity;
import com.zalrino.synstudy.english.function.speak.entity.SpeakModularInfor;

import java.util.HashMap;
import java.util.Iterator;

public class SpeakMainViewPageAdapter extends PagerAdapter {
    SpeakAchievementEntity.GetListenSpeakAchievementEntityData achieveData;
    SpeakModularInfor mSpeakModularInfor;
    private HashMap<String, SpeakMainView> indexs = new HashMap<>();
    Activity activity;

    public SpeakMainViewPageAdapter(Activity activity, SpeakAchievementEntity.GetListenSpeakAchievementEntityData achieveData, SpeakModularInfor speakModularInfor) {
        this.activity = activity;
        this.achieveData = achieveData;
        this.mSpeakModularInfor = speakModularInfor;
    }

    @Override
    public int getCount() {
        // Assumes SubModules is non-null; the page count is the size of that list.
        return achieveData.SubModules.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SpeakMainView mainView = null;
        SpeakMainView weak = indexs.get(position + "");
        if (weak != null) {
            mainView = weak;
        }
        if (mainView == null) {
            mainView = new SpeakMainView(position,activity, achieveData, achieveData.SubModules.get(position),mSpeakModularInfor);
            indexs.put(position + "", mainView);
            mainView.createView();
        }
        // Data is bound again on every instantiation, so a cached page shows changes made while it
        // was detached.
        mainView.initViewData();
        container.addView(mainView.getView());
        // The returned View itself serves as the page key, which is what the identity check in
        // isViewFromObject expects.
        return mainView.getView();
    }

    public SpeakMainView getShowViewInPosition(int pn) {
        SpeakMainView weak = indexs.get(pn + "");
        // Returns null for positions that have not been instantiated yet.
        return weak != null ? weak.getAllowView() : null;
    }

    public HashMap<String, SpeakMainView> getCache() {
        return indexs;
    }

    public void refreshModules() {
        Iterator<String> its = indexs.keySet().iterator();
        while (its.hasNext()) {
            String string = its.next();
            // Each cached holder re-reads its own sub-module, including pages currently detached
            // from the pager.
            indexs.get(string).refreshModules();
        }
    }

}
