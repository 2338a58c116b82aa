/*
 * Declares the profile page's view, which shows face, name, phone, school and subject, and a
 * presenter whose getInfo loads them.
 */
package com.king.sysclearning.platform.person.ui.info;

/**
 * The profile page and its presenter.
 */
public interface PersonInfoContract {

    interface View {
        /** shows the rows only a teacher has */
        void showTeacher();

        void showView(String face, String name, String phone, String school, String course);
    }

    interface Presenter {
        void getInfo();
    }
}
