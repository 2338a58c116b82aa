package com.king.sysclearning.platform.person.ui.info;

import com.king.sysclearning.platform.person.PersonBaseViewAdapter;
import com.king.sysclearning.platform.person.entity.PersonOrderEntity;

import java.util.List;

/**
 * The order list and its presenter.
 */
public interface PersonInfoOrderContract {

    interface View {
        void setList(List<PersonOrderEntity> list);

        Presenter getPresenter();

        PersonBaseViewAdapter getAdapter(List<PersonOrderEntity> list);
    }

    interface Presenter {
        void getDataList(int page, String filter);
    }
}
