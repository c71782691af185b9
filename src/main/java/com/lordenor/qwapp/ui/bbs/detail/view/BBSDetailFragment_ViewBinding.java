/*
 * Binds the views of a BBSDetailFragment layout into the fragment's fields and routes their clicks
 * to its onclick method, then undoes both in unbind. The constructor looks up each view by id in
 * the source view, casting where the field needs a narrower type. For each clickable view it
 * installs a DebouncingOnClickListener that calls target.onclick with the clicked view. Every
 * clickable view is also kept in one of this class's own View fields, so unbind can detach its
 * listener even when the fragment keeps no field for it. unbind nulls each fragment field and
 * listener and can run only once per binding.
 */
package com.lordenor.qwapp.ui.bbs.detail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.lordenor.qwapp.R;
import com.lordenor.qwapp.widget.MultiListenerNestedScrollView;
import com.lordenor.qwapp.widget.NestScrollRecyclerView;
import com.lordenor.qwapp.widget.SimpleImageView;

public class BBSDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private BBSDetailFragment target;

  /**
   * Each of the following fifteen fields holds one view that received a click listener, kept only
   * so unbind can remove that listener.
   */
  private View view2131689896;

  private View view2131689895;

  private View view2131689906;

  private View view2131689771;

  private View view2131689917;

  private View view2131689918;

  private View view2131689910;

  private View view2131689898;

  private View view2131689901;

  private View view2131689916;

  private View view2131689909;

  private View view2131689915;

  private View view2131690107;

  private View view2131689905;

  private View view2131689850;

  /**
   * Must run on the UI thread after the layout holding every bound id has been inflated into
   * source, since each lookup is required and fails if its id is absent.
   */
  @UiThread
  public BBSDetailFragment_ViewBinding(final BBSDetailFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, which is cast into a fragment field where one exists and
    // stored here before its listener is set.
    View view;
    // The description string only names the field in the error raised when the view is missing or
    // of the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lst_comments, "field 'recyclerView'", NestScrollRecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MultiListenerNestedScrollView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.header = Utils.findRequiredView(source, R.id.layout_comment_header, "field 'header'");
    target.bottomView = Utils.findRequiredView(source, R.id.layout_bottom, "field 'bottomView'");
    target.bbsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_bbs_title, "field 'bbsTitleTv'", TextView.class);
    // The lookup and the cast are split so the same view object can be typed for the field and
    // also kept as a plain View for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'userNameTv' and method 'onclick'");
    target.userNameTv = Utils.castView(view, R.id.tv_user_name, "field 'userNameTv'", TextView.class);
    view2131689896 = view;
    // Every listener calls the same onclick, so onclick has to tell the sources apart from the
    // view it receives; the debouncing base ignores clicks that arrive before it re-enables itself
    // after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_img, "field 'userIv' and method 'onclick'");
    target.userIv = Utils.castView(view, R.id.iv_user_img, "field 'userIv'", SimpleImageView.class);
    view2131689895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.readCountTv = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'readCountTv'", TextView.class);
    target.likeCountTv = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'likeCountTv'", TextView.class);
    target.rewardCountTv = Utils.findRequiredViewAsType(source, R.id.tv_reward_count, "field 'rewardCountTv'", TextView.class);
    // rewardLst is cast to LinearLayout, so the layout must declare this id as a LinearLayout or a
    // subclass of it.
    view = Utils.findRequiredView(source, R.id.llayout_reward, "field 'rewardLst' and method 'onclick'");
    target.rewardLst = Utils.castView(view, R.id.llayout_reward, "field 'rewardLst'", LinearLayout.class);
    view2131689906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_count, "field 'commentCountTv' and method 'onclick'");
    target.commentCountTv = Utils.castView(view, R.id.tv_comment_count, "field 'commentCountTv'", TextView.class);
    view2131689771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'likeIv' and method 'onclick'");
    target.likeIv = Utils.castView(view, R.id.iv_like, "field 'likeIv'", TextView.class);
    view2131689917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_favorite, "field 'favoriteIv' and method 'onclick'");
    target.favoriteIv = Utils.castView(view, R.id.iv_favorite, "field 'favoriteIv'", TextView.class);
    view2131689918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_order, "field 'commentOrderTv' and method 'onclick'");
    target.commentOrderTv = Utils.castView(view, R.id.tv_comment_order, "field 'commentOrderTv'", TextView.class);
    view2131689910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'followTv' and method 'onclick'");
    target.followTv = Utils.castView(view, R.id.tv_follow, "field 'followTv'", TextView.class);
    view2131689898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.goodsIv = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'goodsIv'", SimpleImageView.class);
    target.goodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'goodsTitleTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    target.originPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'originPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_goods, "field 'goodsLayout' and method 'onclick'");
    // goodsLayout is declared as a plain View, so it is assigned without a cast.
    target.goodsLayout = view;
    view2131689901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'commentTv' and method 'onclick'");
    target.commentTv = Utils.castView(view, R.id.tv_comment, "field 'commentTv'", TextView.class);
    view2131689916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_landlord, "field 'landlordTv' and method 'onclick'");
    target.landlordTv = Utils.castView(view, R.id.tv_landlord, "field 'landlordTv'", TextView.class);
    view2131689909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These four views are bound for field access only and get no listener.
    target.rootView = Utils.findRequiredView(source, R.id.llayout_root, "field 'rootView'");
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
    target.levelIv = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'levelIv'", ImageView.class);
    target.contentView = Utils.findRequiredView(source, R.id.content, "field 'contentView'");
    // The next four views have no fragment field; they are looked up only to route their clicks,
    // so the stored View is the only reference to each one here.
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "method 'onclick'");
    view2131689915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_titleBar_right, "method 'onclick'");
    view2131690107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reward, "method 'onclick'");
    view2131689905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onclick'");
    view2131689850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Releases the fragment's views and listeners so the views are no longer held by the fragment
   * after its view is destroyed.
   */
  @Override
  @CallSuper
  public void unbind() {
    BBSDetailFragment target = this.target;
    // A second call throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a failure later in this method still leaves the
    // binding marked as released.
    this.target = null;

    // After these assignments the fragment must not read any of these fields until a new binding
    // is made.
    target.recyclerView = null;
    target.scrollView = null;
    target.webView = null;
    target.header = null;
    target.bottomView = null;
    target.bbsTitleTv = null;
    target.userNameTv = null;
    target.userIv = null;
    target.timeTv = null;
    target.readCountTv = null;
    target.likeCountTv = null;
    target.rewardCountTv = null;
    target.rewardLst = null;
    target.commentCountTv = null;
    target.likeIv = null;
    target.favoriteIv = null;
    target.commentOrderTv = null;
    target.followTv = null;
    target.goodsIv = null;
    target.goodsTitleTv = null;
    target.priceTv = null;
    target.originPriceTv = null;
    target.goodsLayout = null;
    target.commentTv = null;
    target.landlordTv = null;
    target.rootView = null;
    target.emptyView = null;
    target.levelIv = null;
    target.contentView = null;

    // Each listener is removed before its reference is dropped, since the anonymous listener holds
    // target and would otherwise keep the fragment reachable from the view.
    view2131689896.setOnClickListener(null);
    view2131689896 = null;
    view2131689895.setOnClickListener(null);
    view2131689895 = null;
    view2131689906.setOnClickListener(null);
    view2131689906 = null;
    view2131689771.setOnClickListener(null);
    view2131689771 = null;
    view2131689917.setOnClickListener(null);
    view2131689917 = null;
    view2131689918.setOnClickListener(null);
    view2131689918 = null;
    view2131689910.setOnClickListener(null);
    view2131689910 = null;
    view2131689898.setOnClickListener(null);
    view2131689898 = null;
    view2131689901.setOnClickListener(null);
    view2131689901 = null;
    view2131689916.setOnClickListener(null);
    view2131689916 = null;
    view2131689909.setOnClickListener(null);
    view2131689909 = null;
    view2131689915.setOnClickListener(null);
    view2131689915 = null;
    view2131690107.setOnClickListener(null);
    view2131690107 = null;
    view2131689905.setOnClickListener(null);
    view2131689905 = null;
    // None of these stored views is null-checked; a constructor that completed has set every one
    // of them.
    view2131689850.setOnClickListener(null);
    view2131689850 = null;
  }
}
