/*
 * Shows the paged course list of one category and an optional sub-category, with both ids taken
 * from the fragment arguments. onViewCreated builds a RecyclerArrayAdapter with loading, end and
 * error footers, then calls getData, which fetches the page held in curPage and replaces the list.
 * onLoadMore advances curPage and appends the next page. Both paths share curPage, so a failed
 * next-page request rolls the counter back, keeping it at the last page shown.
 */
package com.solvotra.component_school

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solvotra.component_school.api.SchoolService
import com.solvotra.component_school.entity.SchoolCatEntity
import com.solvotra.component_school.entity.SchoolEntity
import com.solvotra.component_school.holder.SchoolCourseViewHolder
import com.lordenor.qwapp.base.BaseModel
import com.lordenor.qwapp.base._BaseFragment
import com.lordenor.qwapp.entity.HttpResult
import com.lordenor.qwapp.http.BaseSubscriber
import com.lordenor.qwapp.http.RetrofitUtil
import com.lordenor.qwapp.util.UnitUtils
import com.lordenor.qwapp.widget.recyclerview.BaseViewHolder
import com.lordenor.qwapp.widget.recyclerview.EasyRecyclerView
import com.lordenor.qwapp.widget.recyclerview.RecyclerArrayAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class SchoolCategoryContentFragment : _BaseFragment(), RecyclerArrayAdapter.OnLoadMoreListener {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_school_type_content
    }

    /**
     * Category id from CATEGORY_ID, or 0 when the argument is absent.
     */
    var catId = 0

    var sid = 0

    /**
     * This is a 1-based page number shared by getData and onLoadMore.
     */
    var curPage = 1

    var headerView: View? = null

    var tagFlowLayout: TagFlowLayout? = null

    var adapter: RecyclerArrayAdapter<SchoolEntity.Course>? = null

    var width: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        catId = arguments?.getInt(SchoolCategoryFragment.CATEGORY_ID, 0)?:0
        sid = arguments?.getInt(SchoolCategoryFragment.CAT_S_ID, 0)?:0
        val rv: EasyRecyclerView = requireView().findViewById(R.id.recycler)
        rv.layoutManager = LinearLayoutManager(context)
        adapter = object : RecyclerArrayAdapter<SchoolEntity.Course>(context) {
            override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return SchoolCourseViewHolder(parent)
            }
        }
        adapter?.setMore(R.layout.sample_common_footer_loading, this)
        adapter?.setNoMore(R.layout.sample_common_footer_end)
        // Tapping the error footer calls resumeMore so that the failed page can be requested
        // again.
        adapter?.setError(R.layout.sample_common_footer_error)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                adapter?.resumeMore()
            }
        })
        rv.adapter = adapter
        headerView =
            LayoutInflater.from(context).inflate(R.layout.layout_school_category_header, view as ViewGroup?, false)
       tagFlowLayout = headerView?.findViewById<View>(R.id.tag_layout) as TagFlowLayout
       // A quarter of the screen width after subtracting 35dp; at 1080 px wide and density 3,
       // (1080 - 105) / 4 = 243 px.
       width = (_getFullScreenWidth() - UnitUtils.dip2px(context, 35f)) / 4
        getData(false)
    }

    /**
     * Requests curPage rather than page 1 and replaces everything the adapter holds; the flag
     * chooses between a blocking dialog and the inline loading view over the list. On failure a
     * network-error view appears, and its retry calls getData(false) for the same page.
     */
    fun getData(isShowDialogLoading: Boolean) {
        if (isShowDialogLoading) {
            showProgressDialog(true)
        } else {
           showLoading(requireView().findViewById(R.id.recycler))
        }
        addSubscriber(
            BaseModel.toSubscribe(
                RetrofitUtil.createApi(
                    context,
                    SchoolService::class.java
                ).getSchoolCatData(catId, sid, curPage),
                object : BaseSubscriber<HttpResult<SchoolCatEntity>>() {
                    override fun onNext(schoolCatEntityHttpResult: HttpResult<SchoolCatEntity>) {
                        super.onNext(schoolCatEntityHttpResult)
                        hideLoading()
                        adapter?.clear()
                        adapter?.addAll(schoolCatEntityHttpResult.data.course_list)
                    }

                    override fun onError(e: Throwable) {
                        hideLoading()
                        showNetWorkError(requireView().findViewById(R.id.recycler)) { getData(false) }
                    }
                }
            )
        )
    }

    override fun onLoadMore() {
        // curPage is incremented before the request so that it names the page being fetched; from
        // 1, the request asks for page 2.
        ++curPage
        addSubscriber(
            BaseModel.toSubscribe(
                RetrofitUtil.createApi(
                    context,
                    SchoolService::class.java
                ).getSchoolCatData(catId, sid, curPage),
                object : BaseSubscriber<HttpResult<SchoolCatEntity>>() {
                    override fun onNext(schoolCatEntityHttpResult: HttpResult<SchoolCatEntity>) {
                        super.onNext(schoolCatEntityHttpResult)
                        adapter?.addAll(schoolCatEntityHttpResult.data.course_list)
                    }

                    override fun onError(e: Throwable) {
                        // Undoes the increment so that the next load-more attempt requests the
                        // same page, then pauses further loading.
                        --curPage
                        super.onError(e)
                        adapter?.pauseMore()
                    }
                })
            )
    }

    /**
     * Returns the position of the first tag whose id equals sid, or 0 when none matches or the
     * list is empty; with tag ids [5, 8, 9], sid 8 gives 1 and sid 3 gives 0.
     */
    fun findTagIndex(tags: List<SchoolCatEntity.Tag>): Int {
        val size = tags.size
        for (i in 0 until size) {
            if (tags[i].id == sid) {
                return i
            }
        }
        return 0
    }

}
