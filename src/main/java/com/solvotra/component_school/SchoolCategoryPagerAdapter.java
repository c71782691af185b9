/*
 * Feeds a ViewPager one SchoolCategoryContentFragment per entry of the category's cat_list, titled
 * by that entry's name. Each new page gets the parent category id and its own sub-category id as
 * arguments, under keys from SchoolCategoryFragment's companion.
 */
package com.solvotra.component_school;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lordenor.qwapp.entity.HttpResult;
import com.solvotra.component_school.entity.SchoolCatEntity;

/** A course list page per sub-category of the screen's category. */
public class SchoolCategoryPagerAdapter extends FragmentPagerAdapter {
    private final SchoolCatEntity entity;

    public SchoolCategoryPagerAdapter(HttpResult<SchoolCatEntity> result, FragmentManager fm) {
        super(fm);
        entity = result.data;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putInt(SchoolCategoryFragment.Companion.getCATEGORY_ID(), entity.cat_id);
        args.putInt(SchoolCategoryFragment.Companion.getCAT_S_ID(), entity.cat_list.get(position).cat_id);
        Fragment fragment = new SchoolCategoryContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // An empty cat_list gives a pager with no pages.
        return entity.cat_list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return entity.cat_list.get(position).name;
    }
}
