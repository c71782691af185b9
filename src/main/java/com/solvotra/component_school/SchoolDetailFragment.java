/*
 * Loads one course chapter from the school service and binds it to the title bar, chapter title,
 * description and video player. onViewCreated reads course_id and chapter_id from the arguments,
 * wires the comment link to the same course, then calls getData. getData shows a loading state
 * over layout_content and subscribes to getSchoolDetail. On success it hides the loading state and
 * binds the views; on failure it shows a network error whose tap runs getData again. onPause
 * releases the video players so playback stops when the screen leaves.
 */
package com.solvotra.component_school;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lordenor.qwapp.base.BaseModel;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.entity.HttpResult;
import com.lordenor.qwapp.http.BaseSubscriber;
import com.lordenor.qwapp.http.RetrofitUtil;
import com.lordenor.qwapp.widget.TitleBarView;
import com.solvotra.component_school.api.SchoolService;
import com.solvotra.component_school.entity.SchoolDetailEntity;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

/** A course's chapter: its title, the video player on the chapter's video, and the way to the comments. */
public class SchoolDetailFragment extends _BaseFragment {
    private int courseId;
    private String chapterId;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_school_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be created with arguments, or getArguments() is null and this throws;
        // a missing course_id reads as 0.
        courseId = getArguments().getInt("course_id");
        // Falls back to "0" when no chapter is given, the same value the course row passes
        // explicitly.
        chapterId = getArguments().getString("chapter_id", "0");
        view.findViewById(R.id.tv_comment).setOnClickListener(v -> {
            Bundle args = new Bundle();
            // The comment screen reads the course under extra_id, not course_id.
            args.putInt("extra_id", courseId);
            startActivityForFragment(SchoolCourseCommentFragment.class, args);
        });
        getData();
    }

    void getData() {
        // Captured by both callbacks, so a retry draws its loading and error states over the same
        // view.
        View content = getView().findViewById(R.id.layout_content);
        showLoading(content);
        // The callbacks below call getView(), so they expect the view to still exist when the
        // answer or error arrives.
        addSubscriber(BaseModel.toSubscribe(RetrofitUtil.createApi(getContext(), SchoolService.class).getSchoolDetail(courseId, chapterId),
                new BaseSubscriber<HttpResult<SchoolDetailEntity>>() {
                    @Override
                    public void onNext(HttpResult<SchoolDetailEntity> result) {
                        super.onNext(result);
                        hideLoading();
                        // The answer must carry a chapter; its title labels both the text line and
                        // the player.
                        SchoolDetailEntity detail = result.data;
                        ((TitleBarView) getView().findViewById(R.id.titlebar)).setTitle(detail.title);
                        ((TextView) getView().findViewById(R.id.tv_title)).setText(detail.chapter.title);
                        ((TextView) getView().findViewById(R.id.tv_desc)).setText(detail.desc);
                        ((JZVideoPlayerStandard) getView().findViewById(R.id.video_player))
                                .setUp(detail.chapter.video_url, JZVideoPlayer.SCREEN_WINDOW_NORMAL, detail.chapter.title);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                        // The retry reissues the request with the same courseId and chapterId and
                        // shows loading again.
                        showNetWorkError(content, v -> getData());
                    }
                }));
    }

    @Override
    public void onPause() {
        super.onPause();
        // releaseAllVideos is static on JZVideoPlayer, so it is not limited to this fragment's
        // player.
        JZVideoPlayer.releaseAllVideos();
    }
}
