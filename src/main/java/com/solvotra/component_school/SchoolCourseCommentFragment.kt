/*
 * Places two SchoolCourseAllCommentFragment children in flayout_content under a two-tab layout,
 * one for all comments and one for the user's own, and switches between them by showing and
 * hiding. The all-comments child is created in onViewCreated with this fragment's arguments. The
 * my-comments child is created only the first time a logged-in user selects tab 1. Selecting tab 1
 * while logged out moves the tabs back to 0 and opens login. A tap on card_comment goes to
 * CardCommentClickListener.
 */
package com.solvotra.component_school

import android.os.Bundle
import android.support.v7.widget.CardView
import android.view.View
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.githang.statusbar.StatusBarCompat
import com.solvotra.component_school.tool.RemoteBridge
import com.solvotra.component_school.widget.SchoolTitleBarView
import com.lordenor.qwapp.base._BaseFragment

class SchoolCourseCommentFragment : _BaseFragment() {
    /**
     * Assigned in onViewCreated; the tab callbacks depend on it being set and use !!.
     */
    private var allComment: SchoolCourseAllCommentFragment? = null
    /**
     * Stays null until a logged-in user first selects tab 1.
     */
    internal var myComment: SchoolCourseAllCommentFragment? = null
    internal lateinit var commentText: String

    override fun getLayoutResId(): Int {
        return R.layout.fragment_school_course_comment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        StatusBarCompat.setStatusBarColor(activity, resources.getColor(R.color.red_quwang))
        view.findViewById<SchoolTitleBarView>(R.id.titlebar).setTitle("课程评论")
        val tabs = ArrayList<CustomTabEntity>()
        tabs.add(CourseCommentTabAll())
        tabs.add(CourseCommentTabMy())
        view.findViewById<CommonTabLayout>(R.id.tab_indicator).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                when (position) {
                    0 -> {
                        childFragmentManager.beginTransaction()
                                .show(allComment!!)
                                .hide(myComment!!)
                                .commitAllowingStateLoss()
                    }
                    1 -> {
                        // The login check runs on every selection of tab 1, not only when the
                        // child is first created.
                        if (_isUserLogin()) {
                            if (myComment == null) {
                                childFragmentManager.beginTransaction().hide(allComment!!).commitAllowingStateLoss()
                                myComment = SchoolCourseAllCommentFragment()
                                // Type 1 makes the new child load only the user's comments. The
                                // course id comes from a copy of the arguments bundle.
                                myComment?.arguments = Bundle(this@SchoolCourseCommentFragment.arguments)
                                myComment?.arguments?.putInt("extra_Integer", 1)
                                childFragmentManager.beginTransaction().add(R.id.flayout_content, myComment!!).commitAllowingStateLoss()
                            } else {
                                // Later selections only toggle visibility, so the existing child
                                // keeps the list and page it has already loaded.
                                childFragmentManager.beginTransaction().hide(allComment!!).commitAllowingStateLoss()
                                childFragmentManager.beginTransaction().show(myComment!!).commitAllowingStateLoss()
                            }
                        } else {
                            // The highlight goes back to tab 0 because the shown content never
                            // switched away from all comments.
                            view.findViewById<CommonTabLayout>(R.id.tab_indicator).currentTab = 0
                            RemoteBridge.goToLogin(context)
                        }

                    }
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })
        // The listener is registered before the tab data and the initial tab are set.
        view.findViewById<CommonTabLayout>(R.id.tab_indicator).setTabData(tabs)
        view.findViewById<CommonTabLayout>(R.id.tab_indicator).currentTab = 0
        allComment = SchoolCourseAllCommentFragment()
        // The child takes its type from extra_Integer in these arguments; myComment uses a copy
        // where it is set to 1, so the two children can differ.
        allComment?.arguments = this.arguments
        // replace removes any child already in the container before adding the all-comments list.
        childFragmentManager.beginTransaction().replace(R.id.flayout_content, allComment!!).commitAllowingStateLoss()
        view.findViewById<CardView>(R.id.card_comment).setOnClickListener(CardCommentClickListener(this@SchoolCourseCommentFragment))
    }
}
