/*
 * Hosts SchoolDetailFragment in f_content. jumpToSchoolDetail packs the course id and chapter id
 * into a bundle under the "bundle" extra, and onCreate hands that bundle to the fragment as its
 * arguments.
 */
package com.solvotra.component_school

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.jzvd.JZVideoPlayer
import com.githang.statusbar.StatusBarCompat
import com.lordenor.qwapp.base._BaseActivity

class SchoolDetailActivity : _BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_school_detail)
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.red_quwang))
        // After recreation the fragment manager restores the existing fragment, so adding a new
        // one here would stack a duplicate.
        if (savedInstanceState != null) {
            return
        }
        val schoolDetailFragment = SchoolDetailFragment()
        schoolDetailFragment.arguments = intent.getBundleExtra("bundle")
        supportFragmentManager.beginTransaction().add(R.id.f_content, schoolDetailFragment).commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        // When the video player handles the back press itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return
        }
        super.onBackPressed()
    }

    companion object {
        /**
         * Keys "course_id" and "chapter_id" must match what SchoolDetailFragment reads from its
         * arguments.
         */
        fun jumpToSchoolDetail(context: Context, courseId: Int, chapterId: String) {
            val bundle = Bundle()
            bundle.putInt("course_id", courseId)
            bundle.putString("chapter_id", chapterId)
            val intent = Intent(context, SchoolDetailActivity::class.java)
            intent.putExtra("bundle", bundle)
            context.startActivity(intent)
        }
    }
}
