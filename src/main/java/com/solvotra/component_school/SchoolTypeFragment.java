/*
 * Shows a titled screen of sliding tabs over a ViewPager, with one SchoolTypeContentFragment per
 * course type. getInitData requests page 1 for typeId and reads the response's type_list. Each
 * page is built with that type's id as its "extra_Integer" argument and titled with the type's
 * name. The pager is rebuilt only when the tab count differs from the list size, so a reload
 * returning the same number of types keeps the existing pages.
 */
package com.solvotra.component_school;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.githang.statusbar.StatusBarCompat;
import com.solvotra.component_school.api.SchoolService;
import com.solvotra.component_school.entity.SchoolTypeEntity;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.entity.HttpResult;
import com.lordenor.qwapp.http.BaseSubscriber;
import com.lordenor.qwapp.http.RetrofitUtil;
import com.lordenor.qwapp.widget.TitleBarView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchoolTypeFragment extends _BaseFragment {

    SlidingTabLayout tabLayout;
    ViewPager contentVp;
    TitleBarView titleBarView;

    public int typeId = 0;
    /**
     * Set only to 1 here and sent as the page number; no later pages are loaded on this screen.
     */
    public int curPage = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_school_type;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.red_quwang));
        tabLayout = view.findViewById(R.id.tab_indicator);
        contentVp = view.findViewById(R.id.vp_content);
        titleBarView = view.findViewById(R.id.titlebar);
        // This type id is sent in the request below, and its tab is the one selected first.
        typeId = getArguments().getInt("extra_Integer", 0);
        titleBarView.setTitle("热门推荐");
        getInitData();
    }

    public void getInitData() {
        curPage = 1;
        // The loading and error views cover layout_content rather than the whole fragment.
        showLoading(getView().findViewById(R.id.layout_content));
        addSubscriber(RetrofitUtil.createApi(getContext(), SchoolService.class).getSchoolTypeData(typeId, curPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<SchoolTypeEntity>>() {
                    @Override
                    public void onNext(HttpResult<SchoolTypeEntity> schoolTypeEntityHttpResult) {
                        super.onNext(schoolTypeEntityHttpResult);
                        hideLoading();
                        // Example: on the first load the tab count is 0 and a list of 5 types
                        // builds the pager. A later reload that again returns 5 types changes
                        // nothing, even if the names differ.
                        if (tabLayout.getTabCount() != schoolTypeEntityHttpResult.data.type_list.size()) {
                            contentVp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

                                @Override
                                public Fragment getItem(int position) {
                                    // FragmentPagerAdapter calls getItem only when no fragment
                                    // exists yet for that position, so each page's arguments are
                                    // set once.
                                    Fragment fragment = new SchoolTypeContentFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("extra_Integer", schoolTypeEntityHttpResult.data.type_list.get(position).id);
                                    fragment.setArguments(bundle);
                                    return fragment;
                                }

                                @Override
                                public int getCount() {
                                    // Count and titles are read from the response captured when
                                    // this adapter was created.
                                    return schoolTypeEntityHttpResult.data.type_list.size();
                                }

                                @Override
                                public CharSequence getPageTitle(int position) {
                                    return schoolTypeEntityHttpResult.data.type_list.get(position).name;
                                }

                            });
                            tabLayout.setVisibility(View.VISIBLE);
                            tabLayout.setViewPager(contentVp);
                            // Runs after setViewPager so the tabs exist. The tab shown is the one
                            // whose id is typeId (the first when none is).
                            int index = 0;
                            for (int i = 0; i < schoolTypeEntityHttpResult.data.type_list.size(); i++) {
                                // The loop does not break, so if several types share typeId, the
                                // last one is selected.
                                if (schoolTypeEntityHttpResult.data.type_list.get(i).id == typeId) index = i;
                            }
                            tabLayout.setCurrentTab(index);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // The retry reruns the whole request, including the tab-count check above.
                        showNetWorkError(getView().findViewById(R.id.layout_content), v -> getInitData());
                    }
                }));

    }

}
