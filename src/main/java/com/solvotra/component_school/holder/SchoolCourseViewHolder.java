/*
 * Binds one SchoolEntity.Course to the item_school_course row: image URL, title and description,
 * and a click that opens the course's detail screen.
 */
package com.solvotra.component_school.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.lordenor.qwapp.widget.SimpleImageView;
import com.lordenor.qwapp.widget.recyclerview.BaseViewHolder;
import com.solvotra.component_school.R;
import com.solvotra.component_school.SchoolDetailActivity;
import com.solvotra.component_school.entity.SchoolEntity;

/** A course row; a tap opens the course's detail. */
public class SchoolCourseViewHolder extends BaseViewHolder<SchoolEntity.Course> {
    public SchoolCourseViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_school_course);
    }

    @Override
    public void setData(SchoolEntity.Course course) {
        ((SimpleImageView) itemView.findViewById(R.id.iv_image)).setImageURI(course.image);
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(course.title);
        ((TextView) itemView.findViewById(R.id.tv_desc)).setText(course.desc);
        // Passes "0" as the chapter id. The listener is set on every bind, so a recycled row opens
        // the course it currently shows.
        itemView.setOnClickListener(v -> SchoolDetailActivity.Companion.jumpToSchoolDetail(v.getContext(), course.id, "0"));
    }
}
