package com.lordenor.qwapp.entity;

import com.lordenor.qwapp.network.ListViewHelper;

import java.util.List;

/** A page of a user's fans or follows. */
public class FollowFansEntity implements ListViewHelper.PageData<FollowFansEntity.Item> {
    public List<Item> list;

    @Override
    public List<Item> getList() {
        return list;
    }

    /** One user as the community shows them. */
    public static class Item {
        public int user_id;
        public String avatar;
        public String other_name;
        public int topic_count;
        public int fans_count;
        public int follow_count;
        public String rank_name;
        public String user_label;
        public int community_sex;
    }
}
