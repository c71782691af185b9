/*
 * Hosts two child pages in fl_school_content, the category home and the user's courses, and
 * switches between them when a tab is tapped. Each page is created on its first visit and then
 * kept in its field. A switch hides the other page instead of removing it, so a page keeps its
 * state between visits. The home page is shown first, built with IS_SHOW_TITLE set to false.
 */
package com.solvotra.component_school;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lordenor.qwapp.base._BaseFragment;

/** The school's home: the home page (category 16 without a back arrow) and my courses, a tab each. */
public class SchoolFragment extends _BaseFragment {
    private Fragment home;
    private Fragment myCourse;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_school;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_home).setOnClickListener(v -> goToHome());
        view.findViewById(R.id.tv_my_course).setOnClickListener(v -> goToMyCourse());
        goToHome();
    }

    public void goToHome() {
        if (home == null) {
            home = new SchoolCategoryFragment();
            Bundle args = new Bundle();
            // The key comes from the Kotlin companion of SchoolCategoryFragment; false asks that
            // screen not to show its own title.
            args.putBoolean(SchoolCategoryFragment.Companion.getIS_SHOW_TITLE(), false);
            home.setArguments(args);
        }
        show(home, myCourse, R.id.tv_home);
    }

    public void goToMyCourse() {
        if (myCourse == null) {
            myCourse = new SchoolMyCoursesFragment();
        }
        show(myCourse, home, R.id.tv_my_course);
    }

    /**
     * other may be null or not yet added before its first visit, so it is only hidden when added.
     * page is added on first use and shown afterwards, and only tabId's tab is marked selected.
     * commitAllowingStateLoss lets the switch go through after state is saved, but such a change
     * is not kept on restore.
     */
    private void show(Fragment page, Fragment other, int tabId) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (other != null && other.isAdded()) {
            transaction.hide(other);
        }
        if (page.isAdded()) {
            transaction.show(page);
        } else {
            transaction.add(R.id.fl_school_content, page);
        }
        transaction.commitAllowingStateLoss();
        getView().findViewById(R.id.tv_home).setSelected(tabId == R.id.tv_home);
        getView().findViewById(R.id.tv_my_course).setSelected(tabId == R.id.tv_my_course);
    }
}
