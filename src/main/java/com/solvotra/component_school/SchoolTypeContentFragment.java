/*
 * Shows the courses of one type, whose id comes from the "extra_Integer" argument, with an
 * optional header of banner ads. getInitData loads page 1, clears the list and its headers, adds a
 * banner header only when the response has top_ads, and fills the list. onLoadMore appends the
 * pages after that. Both requests run on the io scheduler, deliver on the main thread, and share
 * the typeId and curPage fields. The header's onCreateView assigns banner and circleBarView, and
 * onBindView then uses them, so creation must come before binding.
 */
package com.solvotra.component_school;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvotra.component_school.api.SchoolService;
import com.solvotra.component_school.entity.SchoolEntity;
import com.solvotra.component_school.entity.SchoolTypeEntity;
import com.solvotra.component_school.holder.SchoolCourseViewHolder;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.entity.HttpResult;
import com.lordenor.qwapp.http.BaseSubscriber;
import com.lordenor.qwapp.http.RetrofitUtil;
import com.lordenor.qwapp.widget.CircleBarView;
import com.lordenor.qwapp.widget.SimpleImageView;
import com.lordenor.qwapp.widget.TopViewPager;
import com.lordenor.qwapp.widget.recyclerview.BaseViewHolder;
import com.lordenor.qwapp.widget.recyclerview.EasyRecyclerView;
import com.lordenor.qwapp.widget.recyclerview.RecyclerArrayAdapter;
import com.zhusx.core.adapter.Lib_BasePagerAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchoolTypeContentFragment extends _BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener {

    EasyRecyclerView recyclerView;
    RecyclerArrayAdapter<SchoolEntity.Course> adapter;
    /**
     * Assigned only when the banner header view is created, so it stays null when no response has
     * had ads.
     */
    TopViewPager banner;
    CircleBarView circleBarView;

    public int typeId = 0;
    public int curPage = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_school_type_content;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler);
        // getArguments() must not be null here. SchoolTypeFragment sets a Bundle holding the type
        // id on each page it creates; 0 is used when the key is absent.
        typeId = getArguments().getInt("extra_Integer", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerArrayAdapter<SchoolEntity.Course>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SchoolCourseViewHolder(parent);
            }
        };
        // Same footer setup as the user's course list. This fragment is the load-more listener.
        adapter.setMore(R.layout.sample_common_footer_loading, this);
        adapter.setNoMore(R.layout.sample_common_footer_end);
        adapter.setError(R.layout.sample_common_footer_error)
                .setOnClickListener(v -> adapter.resumeMore());
        recyclerView.setAdapter(adapter);
        getInitData();
    }

    /**
     * Resets to page 1. Also used as the retry action of the network error view.
     */
    public void getInitData() {
        curPage = 1;
        showLoading(recyclerView);
        addSubscriber(RetrofitUtil.createApi(getContext(), SchoolService.class).getSchoolTypeData(typeId, curPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<SchoolTypeEntity>>() {
                    @Override
                    public void onNext(HttpResult<SchoolTypeEntity> schoolTypeEntityHttpResult) {
                        super.onNext(schoolTypeEntityHttpResult);
                        hideLoading();

                        // Clearing rows and headers first means a reload or retry replaces the
                        // list instead of duplicating courses or banners.
                        adapter.clear();
                        adapter.removeAllHeader();

                        // The header is added only when top_ads is non-null and non-empty.
                        if (null != schoolTypeEntityHttpResult.data.top_ads && schoolTypeEntityHttpResult.data.top_ads.size() > 0) {
                            adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                                @Override
                                public View onCreateView(ViewGroup parent) {
                                    View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_school_type_header, parent, false);
                                    // Kept in fields because onBindView below needs them.
                                    banner = root.findViewById(R.id.banner);
                                    circleBarView = root.findViewById(R.id.banner_indicator);
                                    return root;
                                }

                                @Override
                                public void onBindView(View headerView) {
                                    // The pager adapter is rebuilt on each bind from the ads of
                                    // the response that created this header.
                                    banner.setAdapter(new Lib_BasePagerAdapter<SchoolEntity.Ad>(schoolTypeEntityHttpResult.data.top_ads) {
                                        @Override
                                        public View getView(LayoutInflater inflater, int position, SchoolEntity.Ad t, View convertView, ViewGroup parent) {
                                            SimpleImageView imageView;
                                            // Reuses convertView when given. Otherwise it inflates
                                            // item_school_banner, whose root must be a
                                            // SimpleImageView for the cast below.
                                            if (convertView == null) {
                                                convertView = inflater.inflate(R.layout.item_school_banner, parent, false);
                                            }
                                            imageView = (SimpleImageView) convertView;
                                            _displaySimpleFrescoImage(t.ad_code, imageView);
                                            // Tapping an ad opens SchoolDetailActivity with that
                                            // ad's link and chapter id.
                                            imageView.setOnClickListener(v -> {
                                                SchoolDetailActivity.Companion.jumpToSchoolDetail(getContext(), t.ad_link, t.chapter_id);
                                            });
                                            return imageView;
                                        }
                                    });
                                    // Links the indicator after the banner has its adapter.
                                    circleBarView._setViewPager(banner);
                                    banner.setVisibility(View.VISIBLE);
                                    circleBarView.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                        adapter.addAll(schoolTypeEntityHttpResult.data.course_list);
                        // Returns to the top so a reload starts at the header and first course.
                        recyclerView.scrollToPosition(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike onLoadMore's handler, this does not call super.onError. It hides
                        // the loader and shows a retry view instead.
                        hideLoading();
                        showNetWorkError(recyclerView, v -> getInitData());
                    }
                }));

    }

    @Override
    public void onLoadMore() {
        // Advanced before the request and rolled back in onError. A failed page 2 leaves curPage
        // at 1, so the next attempt asks for 2 again.
        curPage++;
        addSubscriber(RetrofitUtil.createApi(getContext(), SchoolService.class).getSchoolTypeData(typeId, curPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<SchoolTypeEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        adapter.pauseMore();
                        curPage--;
                    }

                    @Override
                    public void onNext(HttpResult<SchoolTypeEntity> schoolTypeEntityHttpResult) {
                        super.onNext(schoolTypeEntityHttpResult);
                        // Appends only the courses; ads in later pages are not used.
                        adapter.addAll(schoolTypeEntityHttpResult.data.course_list);
                    }
                }));
    }
}
