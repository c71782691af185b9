/*
 * Holds a type page's answer: the banner ads, one page of courses, and the list of types.
 */
package com.solvotra.component_school.entity;

import java.util.List;

public class SchoolTypeEntity {
    public List<SchoolEntity.Ad> top_ads;
    public List<SchoolEntity.Course> course_list;
    public List<Type> type_list;

    public static class Type {
        public int id;
        public String name;
    }
}
