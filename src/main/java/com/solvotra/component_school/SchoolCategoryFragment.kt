/*
 * Loads the sub-categories of a school category from SchoolService and turns them into a tabbed
 * pager. onViewCreated reads the category id, the selected sub-id and a title flag from the
 * arguments, adjusts the title bar, then calls getInitData. That call fetches page 1 on the IO
 * scheduler and handles the result on the main thread. On success it builds the pager adapter and
 * the sliding tabs, and preselects the tab whose cat_id matches sid through findIndex. On failure
 * it shows a network-error view whose click runs getInitData again.
 */
package com.solvotra.component_school

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import com.flyco.tablayout.SlidingTabLayout
import com.githang.statusbar.StatusBarCompat
import com.solvotra.component_school.api.SchoolService
import com.solvotra.component_school.entity.SchoolCatEntity
import com.solvotra.component_school.tool.RemoteBridge
import com.solvotra.component_school.widget.SchoolTitleBarView
import com.lordenor.qwapp.base._BaseFragment
import com.lordenor.qwapp.entity.HttpResult
import com.lordenor.qwapp.http.BaseSubscriber
import com.lordenor.qwapp.http.RetrofitUtil
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SchoolCategoryFragment : _BaseFragment() {

    var catId: Int = 0
    var sid: Int = 0
    /**
     * Page number sent with the request; getInitData sets it back to 1 before every load.
     */
    var curPage = 1

    override fun getLayoutResId(): Int {
        return R.layout.fragment_school_type
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarCompat.setStatusBarColor(activity, resources.getColor(R.color.red_quwang))
        // Falls back to 16 both when there are no arguments and when the key is absent.
        catId = arguments?.getInt("extra_Integer", 16) ?: 16
        sid = arguments?.getInt(CAT_S_ID, 0) ?: 0
        val isShowTitle = arguments?.getBoolean(IS_SHOW_TITLE, true) ?: true
        // When the title is hidden, the back button is always hidden, and the right-hand title
        // text is hidden only when RemoteBridge.isQingdou() is true.
        if (!isShowTitle) {
            if (RemoteBridge.isQingdou()) {
                view.findViewById<View>(R.id.tv_titleBar_right).visibility = View.INVISIBLE
            }
            view.findViewById<SchoolTitleBarView>(R.id.titlebar).setTitleBackVisisble(View.INVISIBLE)
        }
        getInitData()
    }

    fun getInitData() {
        curPage = 1
        // Uses view!!, so this may only run while the fragment has a view, which includes the
        // error-view retry.
        showLoading(view!!.findViewById(R.id.layout_content))
        addSubscriber(RetrofitUtil.createApi(context, SchoolService::class.java)
                .getSchoolCatData(catId, sid, curPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseSubscriber<HttpResult<SchoolCatEntity>>() {
                    override fun onNext(schoolCatEntityHttpResult: HttpResult<SchoolCatEntity>) {
                        super.onNext(schoolCatEntityHttpResult)
                        hideLoading()
                        // Tabs are rebuilt only when their count differs from the returned list
                        // size. On the first load, 0 tabs against 5 categories triggers a build,
                        // while a retry returning the same number of categories leaves the
                        // existing tabs as they are.
                        if (view!!.findViewById<SlidingTabLayout>(R.id.tab_indicator).tabCount != schoolCatEntityHttpResult.data.cat_list.size) {
                            val index = findIndex(sid, schoolCatEntityHttpResult.data.cat_list)
                            // The adapter is attached before setViewPager so the tab layout has
                            // pages to build its tabs from.
                            view!!.findViewById<ViewPager>(R.id.vp_content).adapter = SchoolCategoryPagerAdapter(schoolCatEntityHttpResult, childFragmentManager)
                            view!!.findViewById<SlidingTabLayout>(R.id.tab_indicator).visibility = View.VISIBLE
                            view!!.findViewById<SlidingTabLayout>(R.id.tab_indicator).setViewPager(view!!.findViewById<ViewPager>(R.id.vp_content))
                            // Selected after setViewPager so that index refers to tabs that now
                            // exist.
                            view!!.findViewById<SlidingTabLayout>(R.id.tab_indicator).currentTab = index
                            // A new page listener is added on every rebuild.
                            view!!.findViewById<ViewPager>(R.id.vp_content).addOnPageChangeListener(SchoolCategoryPageListener(schoolCatEntityHttpResult))
                        }
                    }

                    override fun onError(e: Throwable) {
                        hideLoading()
                        showNetWorkError(view!!.findViewById(R.id.layout_content), object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                getInitData()
                            }
                        })
                    }
                }))
    }

    /**
     * Linear scan that returns the first position whose cat_id equals id, or 0 when there is no
     * match or the list is empty. With ids [3, 7, 9], id 7 gives 1 and id 5 gives 0.
     */
    fun findIndex(id: Int, categoryList: List<SchoolCatEntity.Category>): Int {
        val size = categoryList.size
        for (i in 0 until size) {
            if (categoryList[i].cat_id == id) {
                return i
            }
        }
        return 0
    }

    companion object {

        val CATEGORY_ID = "id"
        val IS_SHOW_TITLE = "is_show_title"
        val CAT_S_ID = "sid"
    }
}
