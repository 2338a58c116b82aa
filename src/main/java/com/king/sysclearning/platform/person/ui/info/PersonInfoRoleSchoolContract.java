package com.king.sysclearning.platform.person.ui.info;

import android.app.Activity;

import com.king.sysclearning.platform.person.PersonBaseViewAdapter;
import com.king.sysclearning.platform.person.entity.PersonBase;

import java.util.List;

/**
 * The school picker and its presenter.
 */
public interface PersonInfoRoleSchoolContract {

    interface View {
        void setList(List<PersonBase> list);

        Presenter getPresenter();

        Activity getActivity();

        PersonBaseViewAdapter getAdapter(List<PersonBase> list);
    }

    interface Presenter {
        void getDataList(String areaId);

        void getSearchList(String keywords);
    }
}
