/*
 * The post as fastjson parses it from bbs/detail; the public fields carry the server's key names.
 * content is HTML that BBSDetailFragment loads into a web view, and that fragment hides its goods
 * block when goods is null.
 */
package com.lordenor.qwapp.entity;

import java.util.List;

/** A community post with its goods and comments. */
public class BBSDetailEntity {
    public int id;
    public String title;
    public int user_id;
    public String user_name;
    public String avatar;
    public String time;
    public int read_count;
    public int like_count;
    public int reward_count;
    public int comment_count;
    public String content;
    public Goods goods;
    public List<Comment> comments;

    public static class Goods {
        public String image;
        public String title;
        public String price;
        public String origin_price;
    }

    public static class Comment {
        public String user_name;
        public String content;
        public String time;
    }
}
