/*
 * Lists the users tied to a fan or follow relation and lets the reader open any of them.
 * onCreateView reads the relation key and an optional user id from the arguments. onViewCreated
 * then binds the views and titles the bar from those two values. It also sets an adapter that
 * renders each FollowFansEntity.Item, attaches a ListViewHelper as the loader's listener and
 * starts the first load with the same key and id. Tapping a row opens BBSUserCenterFragment for
 * that row's user.
 */
package com.lordenor.qwapp.ui.bbs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.base._BaseAdapter;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.entity.FollowFansEntity;
import com.lordenor.qwapp.network.ListViewHelper;
import com.lordenor.qwapp.network.LoadData;
import com.lordenor.qwapp.widget.TitleBarView;
import com.zhusx.core.adapter.Lib_BaseAdapter;

public class MyFanOrFollowFragment extends _BaseFragment {
    @BindView(R.id.titlebar)
    TitleBarView titleBarView;
    @BindView(R.id.listView)
    ListView mListView;

    _BaseAdapter<FollowFansEntity.Item> adapter;
    LoadData<FollowFansEntity> loadData;
    /**
     * Relation key from the arguments; only "fans" and "follow" pick a title, but any value, null
     * included, is still passed to the load.
     */
    String key;
    /**
     * Null when no id was passed, which selects the second title in each branch and loads with a
     * null id.
     */
    String userId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() must have been set before the view is created, or this throws a
        // NullPointerException.
        key = getArguments().getString("extra_String");
        userId = getArguments().getString("extra_id", null);
        return inflater.inflate(R.layout.fragment_bbs_my_fan, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to run before the title is set, since titleBarView is only injected here.
        ButterKnife.bind(this, view);
        if ("fans".equals(key)){
            if (userId != null){
                titleBarView.setTitle("Ta的粉丝");
            }else {
                titleBarView.setTitle("我的粉丝");
            }

        } else if ("follow".equals(key)){
            if (userId != null){
                titleBarView.setTitle("Ta的关注");
            }else {
                titleBarView.setTitle("我的关注");
            }
        }
        loadData = new LoadData<>(LoadData.Api.我的关注粉丝, this);
        mListView.setAdapter(adapter = new _BaseAdapter<FollowFansEntity.Item>() {

            @Override
            public View getView(LayoutInflater layoutInflater, final FollowFansEntity.Item item, int position, View convertView, ViewGroup parent) {

                Lib_BaseAdapter.ViewHolder holder = _getViewHolder(convertView, parent, R.layout.item_list_bbs_user);
                _displayFrescoImage(item.avatar, holder.getView(R.id.iv_image));

                holder.setText(R.id.tv_name, item.other_name);
                holder.setText(R.id.tv_message, "发帖数:" + item.topic_count + "   ," + "   粉丝:" + item.fans_count);
                holder.setText(R.id.tv_level, item.rank_name);
                // An empty or null label hides the badge.
                if (TextUtils.isEmpty(item.user_label)){
                    holder.getView(R.id.iv_level).setVisibility(View.GONE);
                }else {
                    // Visibility is set back here because a recycled row may have hidden the badge
                    // for an earlier item.
                    holder.getView(R.id.iv_level).setVisibility(View.VISIBLE);
                    // The checks run in order, so the first matching digit wins: a label of "12"
                    // shows iv_level_1, not iv_level_2.
                    if (item.user_label.contains("1")){
                        ((ImageView)holder.getView(R.id.iv_level)).setImageResource(R.drawable.iv_level_1);
                    }else if (item.user_label.contains("2")){
                        ((ImageView)holder.getView(R.id.iv_level)).setImageResource(R.drawable.iv_level_2);
                    }else if (item.user_label.contains("3")){
                        // For a label holding "3", the drawable depends on community_sex: 1 shows
                        // iv_level_4, 2 shows iv_level_3, and any other value hides the badge.
                        if (item.community_sex == 1){
                            ((ImageView)holder.getView(R.id.iv_level)).setImageResource(R.drawable.iv_level_4);
                        }else if (item.community_sex == 2){
                            ((ImageView)holder.getView(R.id.iv_level)).setImageResource(R.drawable.iv_level_3);
                        }else {
                            holder.getView(R.id.iv_level).setVisibility(View.GONE);
                        }

                    }else {
                        holder.getView(R.id.iv_level).setVisibility(View.GONE);
                    }
                }

                // The listener is replaced on every bind so that a recycled row opens the user it
                // now shows.
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle b = new Bundle();
                        // Appending an empty string turns user_id into a String whatever its type.
                        b.putString("extra_id", item.user_id+"");
                        startActivityForFragment(BBSUserCenterFragment.class, b);
                    }
                });
                return holder.rootView;
            }
        });
        // The listener is attached before the refresh so the helper is in place for the first
        // load's result.
        loadData._setOnLoadingListener(new ListViewHelper<>(mListView, loadData));
        loadData._refreshData(key, userId);
    }

}
