/*
 * Declares the school endpoints as Retrofit calls returning RxJava Observables of HttpResult
 * wrappers. The reads are GETs with query parameters, most of them paged by a page number. The one
 * write, addCourseComment, posts a form-encoded course id and text and gets back the created
 * comment. Both comment lists reuse SchoolDetailEntity.Comment as their item type.
 */
package com.solvotra.component_school.api;

import com.lordenor.qwapp.entity.HttpResult;
import com.solvotra.component_school.entity.SchoolCatEntity;
import com.solvotra.component_school.entity.SchoolDetailEntity;
import com.solvotra.component_school.entity.SchoolMyCourseEntity;
import com.solvotra.component_school.entity.SchoolTypeEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

public interface SchoolService {
    @GET("school/category")
    Observable<HttpResult<SchoolCatEntity>> getSchoolCatData(@Query("cat_id") int catId, @Query("sid") int sid, @Query("page") int page);

    @GET("school/type")
    Observable<HttpResult<SchoolTypeEntity>> getSchoolTypeData(@Query("id") int id, @Query("page") int page);

    @GET("school/my_course")
    Observable<HttpResult<SchoolMyCourseEntity>> getMyCourseData(@Query("page") int page);

    @GET("school/detail")
    Observable<HttpResult<SchoolDetailEntity>> getSchoolDetail(@Query("course_id") int courseId, @Query("chapter_id") String chapterId);

    @GET("school/comments")
    Observable<HttpResult<List<SchoolDetailEntity.Comment>>> getCourseAllComment(@Query("course_id") int courseId, @Query("page") int page);

    @GET("school/my_comments")
    Observable<HttpResult<List<SchoolDetailEntity.Comment>>> getCourseMyComment(@Query("course_id") int courseId, @Query("page") int page);

    /**
     * FormUrlEncoded is needed for the Field parameters of this POST.
     */
    @FormUrlEncoded
    @POST("school/comment")
    Observable<HttpResult<SchoolDetailEntity.Comment>> addCourseComment(@Field("course_id") int courseId, @Field("content") String content);
}
