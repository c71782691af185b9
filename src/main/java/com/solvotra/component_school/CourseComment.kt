/*
 * Supplies the comment tabs of a course screen. There are two tab entries with fixed titles, and a
 * row holder that binds a comment's avatar, name, text and time. Subscribers feed comment pages
 * into SchoolCourseAllCommentFragment's adapter. A click listener writes a new comment, sending
 * signed-out users to sign-in through RemoteBridge. After a successful post it finds each
 * SchoolCourseAllCommentFragment among the host's child fragments, resets it to page 1, clears its
 * adapter and reloads it.
 */
package com.solvotra.component_school

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.flyco.tablayout.listener.CustomTabEntity
import com.lordenor.qwapp.base.BaseModel
import com.lordenor.qwapp.entity.HttpResult
import com.lordenor.qwapp.http.BaseSubscriber
import com.lordenor.qwapp.http.RetrofitUtil
import com.lordenor.qwapp.widget.SimpleImageView
import com.lordenor.qwapp.widget.recyclerview.BaseViewHolder
import com.solvotra.component_school.api.SchoolService
import com.solvotra.component_school.entity.SchoolDetailEntity
import com.solvotra.component_school.tool.RemoteBridge

class CourseCommentTabAll : CustomTabEntity {
    override fun getTabTitle() = "全部评论"
}

class CourseCommentTabMy : CustomTabEntity {
    override fun getTabTitle() = "我的评论"
}

/** A comment row: the writer's avatar and name, the text and the time. */
class CourseCommentViewHolder(parent: ViewGroup?, layoutId: Int) : BaseViewHolder<SchoolDetailEntity.Comment>(parent, layoutId) {
    override fun setData(data: SchoolDetailEntity.Comment) {
        itemView.findViewById<SimpleImageView>(R.id.iv_image).setImageURI(data.avatar)
        itemView.findViewById<TextView>(R.id.tv_name).text = data.user_name
        itemView.findViewById<TextView>(R.id.tv_content).text = data.content
        itemView.findViewById<TextView>(R.id.tv_time).text = data.time
    }

    companion object {
        /**
         * root wins when given; parent is used only when root is null.
         */
        fun creatViewHolder(parent: ViewGroup?, root: ViewGroup?, layoutId: Int): BaseViewHolder<SchoolDetailEntity.Comment> =
            CourseCommentViewHolder(root ?: parent, layoutId)
    }
}

/**
 * Puts a page of comments into the list. The first load hides the loading view, or on failure
 * shows the network error whose tap loads again; a later page's failure steps curPage back and
 * shows the error footer.
 */
open class CourseAllCommentSubscriber(private val fragment: SchoolCourseAllCommentFragment, private val isInit: Boolean) :
    BaseSubscriber<HttpResult<List<SchoolDetailEntity.Comment>>>() {
    override fun onNext(result: HttpResult<List<SchoolDetailEntity.Comment>>) {
        super.onNext(result)
        // Only the first load owns the loading view, so later pages leave it alone.
        if (isInit) {
            fragment.hideLoading()
        }
        // addAll also sets the footer: an empty page marks the end, otherwise more can be asked
        // for.
        fragment.adapter?.addAll(result.data)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        if (isInit) {
            fragment.hideLoading()
            // The error view goes into flayout_content, and its retry calls getData(true), so the
            // retry again counts as a first load. The fragment's view must still exist when the
            // error arrives.
            fragment.showNetWorkError(fragment.view!!.findViewById<FrameLayout>(R.id.flayout_content)) { fragment.getData(true) }
        } else {
            // The error footer replaces the more footer, so no further load-more fires until
            // resumeMore.
            fragment.curPage--
            fragment.adapter?.pauseMore()
        }
    }
}

/** The same for the signed-in user's own comments. */
class CourseMyCommentSubscriber(fragment: SchoolCourseAllCommentFragment, isInit: Boolean) : CourseAllCommentSubscriber(fragment, isInit)

/**
 * Writing a comment: signed out, sign-in opens; signed in, a dialog takes the text, which is posted
 * on the course and then shows at the top of the comment lists.
 */
class CardCommentClickListener(private val fragment: SchoolCourseCommentFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Signed-out taps never reach the dialog.
        if (!fragment._isUserLogin()) {
            RemoteBridge.goToLogin(fragment.context)
            return
        }
        val input = EditText(fragment.context)
        input.hint = "写下你的评论"
        AlertDialog.Builder(fragment.context).setTitle("写评论").setView(input)
            .setNegativeButton("取消", null)
            .setPositiveButton("发表") { _, _ ->
                fragment.commentText = input.text.toString().trim()
                // The text was trimmed, so input made only of spaces counts as empty and gets a
                // toast. The dialog has already closed by then.
                if (fragment.commentText.isEmpty()) {
                    Toast.makeText(fragment.context, "请输入评论内容", Toast.LENGTH_SHORT).show()
                } else {
                    post()
                }
            }.show()
    }

    private fun post() {
        // Missing arguments or a missing extra_id fall back to 0, and the request is still sent
        // with it.
        val courseId = fragment.arguments?.getInt("extra_id") ?: 0
        fragment.addSubscriber(BaseModel.toSubscribe(
            RetrofitUtil.createApi(fragment.context, SchoolService::class.java).addCourseComment(courseId, fragment.commentText),
            object : BaseSubscriber<HttpResult<SchoolDetailEntity.Comment>>() {
                override fun onNext(result: HttpResult<SchoolDetailEntity.Comment>) {
                    super.onNext(result)
                    // The server's own message is shown as it is.
                    Toast.makeText(fragment.context, result.message, Toast.LENGTH_SHORT).show()
                    for (list in fragment.childFragmentManager.fragments) {
                        if (list is SchoolCourseAllCommentFragment) {
                            // curPage is reset and the list cleared before getData, so the reload
                            // starts from page 1 into an empty list. clear also drops the footer
                            // and the loadingMore guard.
                            list.curPage = 1
                            list.adapter?.clear()
                            list.getData(false)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Each tap builds a fresh EditText, so after a failure the text must be typed
                    // again.
                    Toast.makeText(fragment.context, "评论失败", Toast.LENGTH_SHORT).show()
                }
            }))
    }
}
