/*
 * Shows the user's own courses as a paged list, fetched from SchoolService.getMyCourseData.
 * onViewCreated builds the adapter with loading, end and error footers plus an empty view, then
 * calls getData(false) for the first page. When the loading footer is reached, the adapter calls
 * onLoadMore, which calls getData(true) to fetch the next page and append it. curPage is the state
 * these calls share: it is advanced before a load-more request and rolled back if that request
 * fails.
 */
package com.solvotra.component_school;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotra.component_school.api.SchoolService;
import com.solvotra.component_school.entity.SchoolEntity;
import com.solvotra.component_school.entity.SchoolMyCourseEntity;
import com.solvotra.component_school.holder.SchoolCourseViewHolder;
import com.solvotra.component_school.tool.RemoteBridge;
import com.lordenor.qwapp.base.BaseModel;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.entity.HttpResult;
import com.lordenor.qwapp.http.BaseSubscriber;
import com.lordenor.qwapp.http.RetrofitUtil;
import com.lordenor.qwapp.widget.recyclerview.BaseViewHolder;
import com.lordenor.qwapp.widget.recyclerview.EasyRecyclerView;
import com.lordenor.qwapp.widget.recyclerview.RecyclerArrayAdapter;

public class SchoolMyCoursesFragment extends _BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener{

    EasyRecyclerView recyclerView;
    RecyclerArrayAdapter<SchoolEntity.Course> adapter;

    /**
     * 1-based number of the page most recently requested. The first load sends it unchanged, so it
     * sends 1.
     */
    public int curPage = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_school_my_course;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // INVISIBLE hides the right title-bar view but keeps its space in the layout, unlike GONE.
        if (RemoteBridge.isQingdou()) {
            getView().findViewById(R.id.tv_titleBar_right).setVisibility(View.INVISIBLE);
        }
        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerArrayAdapter<SchoolEntity.Course>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SchoolCourseViewHolder(parent);
            }
        };
        // Registers this fragment as the load-more listener, so onLoadMore runs from the loading
        // footer.
        adapter.setMore(R.layout.sample_common_footer_loading, this);
        adapter.setNoMore(R.layout.sample_common_footer_end);
        // Tapping the error footer calls resumeMore. This undoes the pauseMore call made when a
        // load-more request fails.
        adapter.setError(R.layout.sample_common_footer_error)
                .setOnClickListener(v -> adapter.resumeMore());
        recyclerView.setAdapter(adapter);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_goods_list_empty, recyclerView, false);
        ((TextView) emptyView.findViewById(R.id.title)).setText("暂无课程");
        ((TextView) emptyView.findViewById(R.id.sub_title)).setText("快去看看感兴趣的课程吧");
        recyclerView.setEmptyView(emptyView);
        getData(false);
    }

    /**
     * With false, shows the full loading view and requests curPage unchanged. The retry from the
     * network error view also passes false, so it asks for the same page again. With true, curPage
     * is incremented first.
     */
    void getData(boolean isLoadMore) {
        if (!isLoadMore) {
            showLoading(getView());
        } else {
            curPage++;
        }
        addSubscriber(BaseModel.toSubscribe(RetrofitUtil.createApi(getContext(), SchoolService.class).getMyCourseData(curPage),
                new BaseSubscriber<HttpResult<SchoolMyCourseEntity>>() {
                    @Override
                    public void onNext(HttpResult<SchoolMyCourseEntity> schoolMyCourseEntityHttpResult) {
                        super.onNext(schoolMyCourseEntityHttpResult);
                        if (!isLoadMore) {
                            hideLoading();
                        }
                        // The page's courses are appended after the rows already shown; the first
                        // load starts from an empty adapter.
                        adapter.addAll(schoolMyCourseEntityHttpResult.data.course_list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isLoadMore) {
                            hideLoading();
                            showNetWorkError(getView(), v -> getData(false));
                        } else {
                            // Rolls back the increment, so a failed page is requested again. For
                            // example, page 3 fails, curPage returns to 2, and the next load-more
                            // asks for 3 again.
                            curPage--;
                            adapter.pauseMore();
                        }
                    }
                }));
    }

    @Override
    public void onLoadMore() {
        getData(true);
    }


}
