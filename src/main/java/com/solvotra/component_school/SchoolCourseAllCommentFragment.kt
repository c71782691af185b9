/*
 * Shows one course's comments as a paged EasyRecyclerView list: all comments when type is 0, or
 * only the user's own when type is 1. onViewCreated reads the type and course id, sets up the
 * adapter with loading, end and error footers, then calls getData(true). getData chooses the
 * SchoolService call by type and passes the response to CourseAllCommentSubscriber or
 * CourseMyCommentSubscriber along with the isInit flag. onLoadMore advances curPage before it
 * fetches.
 */
package com.solvotra.component_school

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.solvotra.component_school.api.SchoolService
import com.solvotra.component_school.entity.SchoolDetailEntity
import com.lordenor.qwapp.base.BaseModel
import com.lordenor.qwapp.base._BaseFragment
import com.lordenor.qwapp.http.RetrofitUtil
import com.lordenor.qwapp.widget.recyclerview.BaseViewHolder
import com.lordenor.qwapp.widget.recyclerview.EasyRecyclerView
import com.lordenor.qwapp.widget.recyclerview.RecyclerArrayAdapter

class SchoolCourseAllCommentFragment : _BaseFragment(), RecyclerArrayAdapter.OnLoadMoreListener {

    var curPage = 1
    var courseId: Int = 0
    var type: Int = 0
    var adapter: RecyclerArrayAdapter<SchoolDetailEntity.Comment>? = null


    override fun getLayoutResId(): Int {
        return R.layout.fragment_school_course_all_comment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, both values become 0, which selects the all-comments request.
        type = arguments?.getInt("extra_Integer") ?: 0
        courseId = arguments?.getInt("extra_id") ?: 0
        view.findViewById<EasyRecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(context)
        adapter = object : RecyclerArrayAdapter<SchoolDetailEntity.Comment>(context) {
            override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<SchoolDetailEntity.Comment>? {
                return CourseCommentViewHolder.creatViewHolder(parent, parent, R.layout.item_school_course_comment)
            }
        }
        // When the list scrolls to this footer, the adapter calls onLoadMore on this fragment.
        adapter?.setMore(R.layout.sample_common_footer_loading, this@SchoolCourseAllCommentFragment)
        adapter?.setNoMore(R.layout.sample_common_footer_end)
        // Tapping the error footer calls resumeMore so the adapter tries the next page again.
        adapter?.setError(R.layout.sample_common_footer_error)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                adapter?.resumeMore()
            }
        })
        view.findViewById<EasyRecyclerView>(R.id.recycler).adapter = adapter
        getData(true)

    }

    fun getData(isInit: Boolean) {
        // The full-screen loading view appears only on the first load; later pages show the footer
        // instead.
        if (isInit) {
            showLoading(view!!.findViewById<FrameLayout>(R.id.flayout_content))
        }
        // A type other than 0 or 1 sends no request.
        when (type) {
            0 -> {
                addSubscriber(BaseModel.toSubscribe(RetrofitUtil.createApi(context, SchoolService::class.java).getCourseAllComment(courseId, curPage),
                        CourseAllCommentSubscriber(this@SchoolCourseAllCommentFragment, isInit)))
            }

            1 -> {
                addSubscriber(BaseModel.toSubscribe(RetrofitUtil.createApi(context, SchoolService::class.java).getCourseMyComment(courseId, curPage),
                        CourseMyCommentSubscriber(this@SchoolCourseAllCommentFragment, isInit)))
            }
        }
    }

    override fun onLoadMore() {
        // The page is incremented before the request, so after page 1 the next call asks for page
        // 2.
        curPage++
        getData(false)
    }

}
