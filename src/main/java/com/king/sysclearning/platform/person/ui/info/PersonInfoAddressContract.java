/*
 * Declares one level of the address picker. The presenter loads the areas of one level under a
 * parent area, and the view shows each loaded list through setList and builds its rows with
 * getAdapter.
 */
package com.king.sysclearning.platform.person.ui.info;

import com.king.sysclearning.platform.person.PersonBaseViewAdapter;
import com.king.sysclearning.platform.person.entity.PersonBase;

import java.util.List;

/**
 * One level of the address picker and its presenter.
 */
public interface PersonInfoAddressContract {

    interface View {
        void setList(List<PersonBase> list);

        Presenter getPresenter();

        PersonBaseViewAdapter getAdapter(List<PersonBase> list);
    }

    interface Presenter {
        /** the areas of level type under the area addId */
        void getDataList(int type, String addId);
    }
}
