package com.lordenor.qwapp.ui.user;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.entity.UserInfoEntity;
import com.lordenor.qwapp.network.LoadData;
import com.lordenor.qwapp.network.SimpleLoadListener;
import com.lordenor.qwapp.ui.bbs.MyFanOrFollowFragment;
import com.lordenor.qwapp.widget.SimpleImageView;
import com.lordenor.qwapp.widget.VerticalScrollView;
import com.zhusx.core.network.HttpRequest;
import com.zhusx.core.network.HttpResult;

/** The user center: the signed-in user's name, head, level and counts, or a sign-in entry; bound by UserCenterFragment_ViewBinding. */
public class UserCenterFragment extends _BaseFragment {
    /**
     * These fields are package-private so ButterKnife's generated binding can assign them. They
     * stay null until onCreateView binds them.
     */
    SimpleImageView headImg, titleHeadImg, adImg, weixinIv;
    TextView nameTv, levelTv, signInTv, collectTv, historyTv, sendTv, followTv, fenTv, titleSignTv, titleNameTv, weixinTv,
            weixinTipTv;
    View loginView, topLayout, titleV, circleView;
    ViewGroup collectV, historyV, sendV, followV, fenV;
    VerticalScrollView scrollView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RelativeLayout weixinLayout;
    FrameLayout orderCommentLayout;

    /**
     * Set in onCreateView. load() needs it, and onResume always comes after onCreateView, so it is
     * set by then.
     */
    private LoadData<UserInfoEntity> loadData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_center, container, false);
        ButterKnife.bind(this, view);
        mSwipeRefreshLayout.setOnRefreshListener(this::load);
        loadData = new LoadData<>(LoadData.Api.个人中心, this);
        loadData._setOnLoadingListener(new SimpleLoadListener<UserInfoEntity>() {
            @Override
            public void onLoadComplete(LoadData.Api api, HttpRequest<Object> request, HttpResult<UserInfoEntity> result) {
                // Both callbacks clear the spinner; without this it would keep turning after a
                // pull.
                mSwipeRefreshLayout.setRefreshing(false);
                show(result.getData());
            }

            @Override
            public void onLoadError(LoadData.Api api, HttpRequest<Object> request, HttpResult<UserInfoEntity> result, boolean isApiError, String errorMessage) {
                mSwipeRefreshLayout.setRefreshing(false);
                // On error the views keep whatever they showed before, and only a toast appears.
                _showToast(errorMessage);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    private void load() {
        // Sign-in is checked on every call, so a user who signs in elsewhere gets real data on the
        // next resume.
        if (_isUserLogin()) {
            loadData._refreshData();
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            // No request is sent while signed out. A blank entity with only nickname set goes
            // through show(), so the views are overwritten rather than left from an earlier user.
            UserInfoEntity nobody = new UserInfoEntity();
            nobody.nickname = "点击登录";
            show(nobody);
        }
    }

    private void show(UserInfoEntity u) {
        // This is read again here instead of being passed in, so the sign-in entry and the sign-in
        // button always match the current state.
        boolean in = _isUserLogin();
        nameTv.setText(u.nickname);
        titleNameTv.setText(u.nickname);
        _displayFrescoImage(u.avatar, headImg);
        _displayFrescoImage(u.avatar, titleHeadImg);
        levelTv.setText(u.level);
        loginView.setVisibility(in ? View.GONE : View.VISIBLE);
        signInTv.setVisibility(in ? View.VISIBLE : View.GONE);
        // Each count sits under its label on a second line, e.g. "收藏\n12".
        collectTv.setText("收藏\n" + u.collect_count);
        historyTv.setText("足迹\n" + u.history_count);
        sendTv.setText("发帖\n" + u.send_count);
        followTv.setText("关注\n" + u.follow_count);
        fenTv.setText("粉丝\n" + u.fans_count);
    }

    /**
     * Branches are checked in order. While signed out, the head, name and sign-in ids go to
     * LoginActivity first and never reach the later branches. Follow and fan taps open the same
     * fragment with "follow" or "fans" under extra_String.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (!_isUserLogin() && (id == R.id.iv_head || id == R.id.tv_loginIn || id == R.id.tv_title_sign
                || id == R.id.tv_title_image || id == R.id.tv_title_name)) {
            LoginActivity.start(getContext());
        } else if (id == R.id.layout_follow || id == R.id.layout_fen) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_String", id == R.id.layout_follow ? "follow" : "fans");
            startActivityForFragment(MyFanOrFollowFragment.class, bundle);
        } else if (id == R.id.tv_coupons) {
            startActivityForFragment(UserCouponsFragment.class, null);
        } else if (id == R.id.iv_weixin_close) {
            // Hiding lasts only for this view; nothing is stored, so the layout shows again when
            // the view is rebuilt.
            weixinLayout.setVisibility(View.GONE);
        }
        // The other entries lead to screens not in this program.
    }

    public void goOrderList(View v) {
    }
}
