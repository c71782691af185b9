package com.solvotra.component_school.entity;

public class SchoolEntity {
    public static class Course {
        public int id;
        public String title;
        public String image;
        public String desc;
    }

    /** A banner: its image, and the course and chapter it opens. */
    public static class Ad {
        public String ad_code;
        public int ad_link;
        public String chapter_id;
    }
}
