/*
 * Keeps every fragment it has shown in one list. Each switch builds a single transaction that
 * hides the other added fragments and then shows or adds the target. The transaction is committed
 * allowing state loss, so a switch after the page state was saved does not throw.
 */
package com.visualing.kinsun.ui.core;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one fragment at a time in a container: the others added there are hidden and keep their state.
 */
class VisualingCoreFragmentSwitcher {

    private final List<Fragment> fragments = new ArrayList<>();

    void switchFragment(FragmentManager manager, int containerId, Fragment target) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != target && fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // The list never holds a fragment twice, so a target shown again is not added a second
        // time.
        if (!fragments.contains(target)) {
            fragments.add(target);
        }
        // a fragment a page replaced or removed meanwhile is added again
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(containerId, target);
        }
        transaction.commitAllowingStateLoss();
    }

    List<Fragment> getFragments() {
        return fragments;
    }
}
