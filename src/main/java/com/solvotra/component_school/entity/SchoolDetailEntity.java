/*
 * Holds the detail answer: course title and description, the chapter to play with its video URL,
 * and the comment shape the comment endpoints return.
 */
package com.solvotra.component_school.entity;

/** A course with the chapter being watched. */
public class SchoolDetailEntity {
    public String title;
    public String desc;
    public Chapter chapter;

    public static class Chapter {
        /**
         * A string, matching the chapter_id query parameter.
         */
        public String id;
        public String title;
        public String video_url;
    }

    public static class Comment {
        public int id;
        public String user_name;
        public String avatar;
        public String content;
        public String time;
    }
}
