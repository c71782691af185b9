/*
 * Shows a community post. onCreateView inflates the layout, binds the fields with ButterKnife,
 * sets up the comment list and starts the 帖子详情 request with the post id from the arguments. When
 * the data arrives, show fills the header, the HTML content, the goods block and the comments, and
 * keeps the post for onclick, which opens the author's page or scrolls. Because the fragment
 * inflates its own view, getLayoutResId stays 0 and the base class adds no frame.
 */
package com.lordenor.qwapp.ui.bbs.detail.view;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.entity.BBSDetailEntity;
import com.lordenor.qwapp.network.LoadData;
import com.lordenor.qwapp.network.LoadingHelper;
import com.lordenor.qwapp.ui.bbs.BBSUserCenterFragment;
import com.lordenor.qwapp.widget.MultiListenerNestedScrollView;
import com.lordenor.qwapp.widget.NestScrollRecyclerView;
import com.lordenor.qwapp.widget.SimpleImageView;
import com.lordenor.qwapp.widget.TitleBarView;
import com.lordenor.qwapp.widget.recyclerview.BaseViewHolder;
import com.lordenor.qwapp.widget.recyclerview.RecyclerArrayAdapter;
import com.tencent.smtt.sdk.WebView;
import com.zhusx.core.network.HttpRequest;
import com.zhusx.core.network.HttpResult;
import com.zhusx.core.utils._Lists;

/** A community post (argument "extra_id"): author, counts, content, goods and comments; bound by BBSDetailFragment_ViewBinding. */
public class BBSDetailFragment extends _BaseFragment {
    /**
     * Assigned by ButterKnife.bind in onCreateView.
     */
    NestScrollRecyclerView recyclerView;
    MultiListenerNestedScrollView scrollView;
    WebView webView;
    View header, bottomView, goodsLayout, rootView, emptyView, contentView;
    TextView bbsTitleTv, userNameTv, timeTv, readCountTv, likeCountTv, rewardCountTv, commentCountTv, likeIv, favoriteIv,
            commentOrderTv, followTv, goodsTitleTv, priceTv, originPriceTv, commentTv, landlordTv;
    SimpleImageView userIv, goodsIv;
    LinearLayout rewardLst;
    ImageView levelIv;

    private BBSDetailEntity detail;
    private RecyclerArrayAdapter<BBSDetailEntity.Comment> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bbs_detail, container, false);
        // Must run before the bound fields below, such as recyclerView and contentView, are used.
        ButterKnife.bind(this, view);
        ((TitleBarView) view.findViewById(R.id.titlebar)).setTitle("帖子详情");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is kept in a field so that show can replace its rows; each row shows a
        // comment's author, text and time.
        recyclerView.setAdapter(adapter = new RecyclerArrayAdapter<BBSDetailEntity.Comment>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder<BBSDetailEntity.Comment>(parent, R.layout.item_bbs_comment) {
                    @Override
                    public void setData(BBSDetailEntity.Comment c) {
                        ((TextView) itemView.findViewById(R.id.tv_name)).setText(c.user_name);
                        ((TextView) itemView.findViewById(R.id.tv_message)).setText(c.content);
                        ((TextView) itemView.findViewById(R.id.tv_time)).setText(c.time);
                    }
                };
            }
        });
        LoadData<BBSDetailEntity> loadData = new LoadData<>(LoadData.Api.帖子详情, this);
        // Covers only contentView, so the title bar stays in place while loading and after an
        // error.
        loadData._setOnLoadingListener(new LoadingHelper<BBSDetailEntity>(contentView, loadData) {
            @Override
            public void __onComplete(HttpRequest<Object> request, HttpResult<BBSDetailEntity> result) {
                show(result.getData());
            }
        });
        // Sent as the Api's only parameter, id.
        loadData._loadData(getArguments().getString("extra_id"));
        return view;
    }

    private void show(BBSDetailEntity d) {
        // Kept so that onclick knows the author once the data has arrived.
        detail = d;
        bbsTitleTv.setText(d.title);
        userNameTv.setText(d.user_name);
        _displayFrescoImage(d.avatar, userIv);
        timeTv.setText(d.time);
        readCountTv.setText("阅读 " + d.read_count);
        likeCountTv.setText("点赞 " + d.like_count);
        rewardCountTv.setText(d.reward_count + "人打赏");
        commentCountTv.setText("评论 " + d.comment_count);
        // The content is HTML and is shown as a page with no base URL.
        webView.loadDataWithBaseURL(null, d.content, "text/html", "utf-8", null);
        // The goods block is visible only when goods is set, and its views are filled only then.
        goodsLayout.setVisibility(d.goods == null ? View.GONE : View.VISIBLE);
        if (d.goods != null) {
            _displayFrescoImage(d.goods.image, goodsIv);
            goodsTitleTv.setText(d.goods.title);
            priceTv.setText("¥" + d.goods.price);
            originPriceTv.setText("¥" + d.goods.origin_price);
            // setFlags replaces the paint's flags with these two, so the original price, for
            // example ¥99, is drawn crossed out.
            originPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        // Clearing first makes a second load replace the comments instead of adding to them.
        adapter.clear();
        adapter.addAll(d.comments);
        emptyView.setVisibility(_Lists.isEmpty(d.comments) ? View.VISIBLE : View.GONE);
    }

    public void onclick(View v) {
        int id = v.getId();
        // A tap on the author does nothing until the post has loaded, since detail is null before
        // then.
        if ((id == R.id.tv_user_name || id == R.id.iv_user_img) && detail != null) {
            Bundle bundle = new Bundle();
            // Passed as text because BBSUserCenterFragment reads extra_id with getString.
            bundle.putString("extra_id", String.valueOf(detail.user_id));
            startActivityForFragment(BBSUserCenterFragment.class, bundle);
        } else if (id == R.id.tv_comment_count) {
            // Scrolls the outer scroll view smoothly to header's top position.
            scrollView.smoothScrollTo(0, header.getTop());
        }
        // The other taps (follow, like, favourite, reward, report, goods, comment, share) lead to screens not in this program.
    }
}
