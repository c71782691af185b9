package com.solvotra.component_school.entity;

import java.util.List;

/** A category's sub-categories and one page of the courses of the asked one. */
public class SchoolCatEntity {
    public int cat_id;
    public List<Category> cat_list;
    public List<SchoolEntity.Course> course_list;

    public static class Category {
        public int cat_id;
        public String name;
    }

    public static class Tag {
        public int id;
        public String name;
    }
}
