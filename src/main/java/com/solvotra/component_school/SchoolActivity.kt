/*
 * Hosts the school home screen by putting a fresh SchoolFragment into the content container. On a
 * first launch it then reads a JSON payload from the start intent and opens the category,
 * course-list or video screen that payload names. When RemoteBridge.isQingdou() is true it also
 * chains two requests, device data and then user info, and stores the user in UserManager only if
 * the first request reports a logged-in session. Later intents arriving through onNewIntent switch
 * the existing fragment between its home and my-course tabs.
 */
package com.solvotra.component_school

import android.content.Intent
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.githang.statusbar.StatusBarCompat
import com.solvotra.component_school.tool.RemoteBridge
import com.luojilab.router.facade.annotation.RouteNode
import com.lordenor.qwapp.api.DeviceDataService
import com.lordenor.qwapp.api.UserInfoService
import com.lordenor.qwapp.base._BaseActivity
import com.lordenor.qwapp.entity.HttpResult
import com.lordenor.qwapp.entity.TokenBaseEntity
import com.lordenor.qwapp.entity.UserInfoEntity
import com.lordenor.qwapp.http.BaseSubscriber
import com.lordenor.qwapp.http.RetrofitUtil
import com.lordenor.qwapp.manager.UserManager
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers

@RouteNode(path = "/home")
class SchoolActivity : _BaseActivity(){
    private var fragment:SchoolFragment?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this,resources.getColor(R.color.red_quwang))
        setContentView(R.layout.activity_school)
        // On recreation the old fragment is already back in fragment_content, so it is removed
        // synchronously first; otherwise the container would hold two SchoolFragment instances
        // once the new one is added.
        if (savedInstanceState != null) {
            supportFragmentManager.beginTransaction().remove(supportFragmentManager.findFragmentById(R.id.fragment_content)).commitNow()
        }
        fragment = SchoolFragment()
        supportFragmentManager.beginTransaction().add(R.id.fragment_content, this.fragment!!)
            .commitAllowingStateLoss()
        // Only a fresh launch forwards the payload, so restoring the activity does not open the
        // target screen a second time.
        if (savedInstanceState == null) parse()
        if (RemoteBridge.isQingdou()) {
            showProgressDialog(true)
            RetrofitUtil.createApi(this@SchoolActivity, DeviceDataService::class.java)
                .getDeviceData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(object : Func1<HttpResult<*>, Boolean> {
                    override fun call(httpResult: HttpResult<*>?): Boolean {
                        if (httpResult == null || httpResult.data == null || (httpResult.data as TokenBaseEntity).is_login != 1) {
                            dismissDialog()
                        }
                        return httpResult != null && httpResult.data != null && (httpResult.data as TokenBaseEntity).is_login == 1
                    }
                })
                .filter { it }
                .observeOn(Schedulers.io())
                .flatMap {
                    RetrofitUtil.createApi(
                        this@SchoolActivity,
                        UserInfoService::class.java
                    ).userInfo
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseSubscriber<HttpResult<UserInfoEntity?>?>() {
                    // Closes the dialog opened above and stores the returned user, which is null
                    // when the result or its data is null.
                    override fun onNext(httpResult: HttpResult<UserInfoEntity?>?) {
                        super.onNext(httpResult)
                        dismissDialog()
                        UserManager.getInstance()
                            .setUserInfo(httpResult?.data)
                    }
                })
        }
    }

    /**
     * Parses extra_String as a School and dispatches on its type; a null result, or any type other
     * than 2, 3 or 4, opens nothing. For example, {"type":4,"id":"12"} with no zid opens the
     * detail screen for 12 with the sub id "0". The id, and sid when present, must be decimal
     * integer strings for the Integer conversions.
     */
    fun parse(){
        val s= intent.getStringExtra("extra_String")
        val school= JSON.parseObject(s,School::class.java)
        if(school!=null){
            when(school.type){
               2->{//分类
                    val args: Bundle = Bundle()
                    args.putInt("extra_Integer", Integer.valueOf(school.id))
                    // When sid is empty the category fragment receives no CAT_S_ID key at all.
                    if(!school.sid.isNullOrEmpty()) {
                        args.putInt(SchoolCategoryFragment.CAT_S_ID, Integer.parseInt(school.sid))
                    }
                    startActivityForFragment(SchoolCategoryFragment::class.java,args)

                }
                3->{//课程列表
                    val args: Bundle = Bundle()
                    args.putInt("extra_Integer", Integer.valueOf(school.id))
                    startActivityForFragment(SchoolTypeFragment::class.java,args)

                }
                4->{//视频
                    if(school.zid!=null) {
                        SchoolDetailActivity.jumpToSchoolDetail(
                            this,
                            Integer.parseInt(school.id!!),
                            school.zid!!
                        )
                    }else{
                        SchoolDetailActivity.jumpToSchoolDetail(this, Integer.parseInt(school.id!!), "0")
                    }
                }
            }
        }

    }

    /**
     * extra_Integer: 我的课程-2, 首页-0
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (fragment != null) {
            // A missing extra reads as 0 and so returns to home; any other value leaves the
            // fragment unchanged.
            when (intent?.getIntExtra("extra_Integer", 0)) {
                0 -> fragment?.goToHome()
                2 -> fragment?.goToMyCourse()
                else -> {
                }
            }
        }
    }
    /**
     * Shape of the extra_String payload as read by fastjson; the ids stay strings until parse
     * converts them.
     */
    class School{
        var id:String?=null//课程或分类id
        var sid:String?=null//子分类id
        var type:Int=0//1,首页,2分类，3分类列表，4视频
        var zid:String?=null//视频子id
    }


}
