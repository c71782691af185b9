/*
 * Logs the name of the sub-category whose page is selected, using category data taken from a
 * server result at construction. position indexes cat_list directly, so the pager's pages must
 * follow cat_list order.
 */
package com.solvotra.component_school;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.lordenor.qwapp.entity.HttpResult;
import com.solvotra.component_school.entity.SchoolCatEntity;

/** Follows the category pager: notes which sub-category is being looked at. */
public class SchoolCategoryPageListener extends ViewPager.SimpleOnPageChangeListener {
    private final SchoolCatEntity entity;

    public SchoolCategoryPageListener(HttpResult<SchoolCatEntity> result) {
        entity = result.data;
    }

    @Override
    public void onPageSelected(int position) {
        Log.d("SchoolCategory", "selected " + entity.cat_list.get(position).name);
    }
}
