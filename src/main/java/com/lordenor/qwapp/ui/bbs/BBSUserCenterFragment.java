/*
 * Loads one user's record from the 用户中心 Api, using the id from the arguments, and fills the header
 * with it. A tap on the fans or follow count opens MyFanOrFollowFragment in ContainerActivity with
 * a list key and the same id.
 */
package com.lordenor.qwapp.ui.bbs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.entity.FollowFansEntity;
import com.lordenor.qwapp.network.LoadData;
import com.lordenor.qwapp.network.LoadingHelper;
import com.lordenor.qwapp.widget.TitleBarView;
import com.zhusx.core.network.HttpRequest;
import com.zhusx.core.network.HttpResult;

/** A community user's page (argument "extra_id"): avatar, name and counts; fans and follows open their lists. */
public class BBSUserCenterFragment extends _BaseFragment {
    private String userId;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bbs_user_center;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read as a string; BBSDetailFragment passes the author's numeric id as text.
        userId = getArguments().getString("extra_id");
        ((TitleBarView) view.findViewById(R.id.titlebar)).setTitle("用户中心");
        // Set before the data arrives, because they need only userId.
        view.findViewById(R.id.tv_fen).setOnClickListener(v -> openList("fans"));
        view.findViewById(R.id.tv_follow).setOnClickListener(v -> openList("follow"));
        LoadData<FollowFansEntity.Item> loadData = new LoadData<>(LoadData.Api.用户中心, this);
        // Only layout_content is covered, so the title bar stays usable while loading and after an
        // error.
        loadData._setOnLoadingListener(new LoadingHelper<FollowFansEntity.Item>(view.findViewById(R.id.layout_content), loadData) {
            @Override
            public void __onComplete(HttpRequest<Object> request, HttpResult<FollowFansEntity.Item> result) {
                FollowFansEntity.Item item = result.getData();
                _displayFrescoImage(item.avatar, view.findViewById(R.id.iv_image));
                ((TextView) view.findViewById(R.id.tv_name)).setText(item.other_name);
                ((TextView) view.findViewById(R.id.tv_send)).setText("发帖\n" + item.topic_count);
                ((TextView) view.findViewById(R.id.tv_fen)).setText("粉丝\n" + item.fans_count);
                ((TextView) view.findViewById(R.id.tv_follow)).setText("关注\n" + item.follow_count);
            }
        });
        // The id fills the Api's only parameter, user_id.
        loadData._loadData(userId);
    }

    private void openList(String key) {
        Bundle bundle = new Bundle();
        // extra_String carries "fans" or "follow", and extra_id carries the same user id.
        bundle.putString("extra_String", key);
        bundle.putString("extra_id", userId);
        startActivityForFragment(MyFanOrFollowFragment.class, bundle);
    }
}
