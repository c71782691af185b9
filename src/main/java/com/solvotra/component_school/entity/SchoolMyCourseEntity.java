/*
 * Wraps one page of the signed-in user's courses from school/my_course.
 */
package com.solvotra.component_school.entity;

import java.util.List;

public class SchoolMyCourseEntity {
    public List<SchoolEntity.Course> course_list;
}
