/*
 * Connects the user center fragment's layout to its view fields and click handlers. The
 * constructor looks up each required view in the source hierarchy, casts it when the field needs a
 * specific type, stores it on the target, and attaches a debouncing click listener. That listener
 * forwards the click to the target's onClick or goOrderList. Each clickable view is also kept in a
 * field of this binding, so unbind can later remove its listener. unbind clears both sets of
 * references and may run only once per binding; a second call throws.
 */
package com.lordenor.qwapp.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.widget.SimpleImageView;
import com.lordenor.qwapp.widget.VerticalScrollView;

/**
 * Holds the bound fragment plus one reference per clickable view; these references are the only
 * route unbind has back to the listeners it must detach.
 */
public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null here to tell that the
   * bindings are already cleared.
   */
  private UserCenterFragment target;

  /**
   * Each of these views has a listener set in the constructor and is nulled in unbind after that
   * listener is removed; views that only fill fragment fields have no entry here.
   */
  private View headImgView;
  private View signInView;
  private View loginInView;
  private View collectView;
  private View historyView;
  private View sendView;
  private View followView;
  private View fenView;
  private View titleSignView;
  private View titleImageView;
  private View titleNameView;
  private View circleClickView;
  private View privateView;
  private View serviceView;
  private View couponsView;
  private View shoppingView;
  private View settingView;
  private View accountView;
  private View helpView;
  private View weixinAddView;
  private View weixinCloseView;
  private View orderView;
  private View order1View;
  private View order2View;
  private View order3View;
  private View order4View;

  /**
   * Must run on the UI thread, after the fragment's layout is inflated into source, because every
   * lookup is required and a missing id aborts the binding.
   */
  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent from source; the
    // description string names the field and method so that error points at the bad binding.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'headImg' and method 'onClick'");
    // castView throws if the found view is not a SimpleImageView, so changing the layout element's
    // type breaks binding here, not at first use.
    target.headImg = Utils.castView(view, R.id.iv_head, "field 'headImg'", SimpleImageView.class);
    headImgView = view;
    // The debouncing listener drops a second click that arrives before the first has finished
    // dispatching, so a double tap opens a screen once; every such listener forwards the clicked
    // view, so onClick must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and typed in one step and get no entry in this
    // binding's own fields, since there is no listener to remove.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'levelTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_signIn, "field 'signInTv' and method 'onClick'");
    target.signInTv = Utils.castView(view, R.id.btn_signIn, "field 'signInTv'", TextView.class);
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field has the plain View type, so no cast is needed and any widget kind may carry this
    // id.
    view = Utils.findRequiredView(source, R.id.tv_loginIn, "field 'loginView' and method 'onClick'");
    target.loginView = view;
    loginInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'collectTv'", TextView.class);
    target.historyTv = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'historyTv'", TextView.class);
    target.sendTv = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'sendTv'", TextView.class);
    target.followTv = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'followTv'", TextView.class);
    target.fenTv = Utils.findRequiredViewAsType(source, R.id.tv_fen, "field 'fenTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_collect, "field 'collectV' and method 'onClick'");
    target.collectV = Utils.castView(view, R.id.layout_collect, "field 'collectV'", ViewGroup.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_history, "field 'historyV' and method 'onClick'");
    target.historyV = Utils.castView(view, R.id.layout_history, "field 'historyV'", ViewGroup.class);
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_send, "field 'sendV' and method 'onClick'");
    target.sendV = Utils.castView(view, R.id.layout_send, "field 'sendV'", ViewGroup.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_follow, "field 'followV' and method 'onClick'");
    target.followV = Utils.castView(view, R.id.layout_follow, "field 'followV'", ViewGroup.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fen, "field 'fenV' and method 'onClick'");
    target.fenV = Utils.castView(view, R.id.layout_fen, "field 'fenV'", ViewGroup.class);
    fenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Untyped fields such as topLayout and titleV accept any view; the typed ones here throw if
    // the layout element's class differs.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", VerticalScrollView.class);
    target.topLayout = Utils.findRequiredView(source, R.id.layout_top, "field 'topLayout'");
    target.titleV = Utils.findRequiredView(source, R.id.layout_title, "field 'titleV'");
    view = Utils.findRequiredView(source, R.id.tv_title_sign, "field 'titleSignTv' and method 'onClick'");
    target.titleSignTv = Utils.castView(view, R.id.tv_title_sign, "field 'titleSignTv'", TextView.class);
    titleSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_image, "field 'titleHeadImg' and method 'onClick'");
    target.titleHeadImg = Utils.castView(view, R.id.tv_title_image, "field 'titleHeadImg'", SimpleImageView.class);
    titleImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_name, "field 'titleNameTv' and method 'onClick'");
    target.titleNameTv = Utils.castView(view, R.id.tv_title_name, "field 'titleNameTv'", TextView.class);
    titleNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.adImg = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'adImg'", SimpleImageView.class);
    // Like loginView, circleView is a plain View that is both stored on the fragment and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_circle, "field 'circleView' and method 'onClick'");
    target.circleView = view;
    circleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.weixinLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_weinxin, "field 'weixinLayout'", RelativeLayout.class);
    target.weixinTv = Utils.findRequiredViewAsType(source, R.id.tv_weixin_code, "field 'weixinTv'", TextView.class);
    target.weixinTipTv = Utils.findRequiredViewAsType(source, R.id.tv_weixin_tip, "field 'weixinTipTv'", TextView.class);
    target.weixinIv = Utils.findRequiredViewAsType(source, R.id.iv_weixin_avstar, "field 'weixinIv'", SimpleImageView.class);
    target.orderCommentLayout = Utils.findRequiredViewAsType(source, R.id.flayout_order_comment, "field 'orderCommentLayout'", FrameLayout.class);
    // From here on the ids only have click handlers: the fragment gets no field for them, and only
    // this binding keeps the reference that unbind needs.
    view = Utils.findRequiredView(source, R.id.tv_private, "method 'onClick'");
    privateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupons, "method 'onClick'");
    couponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopping, "method 'onClick'");
    shoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "method 'onClick'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin_add, "method 'onClick'");
    weixinAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin_close, "method 'onClick'");
    weixinCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five order entries call goOrderList instead of onClick; that method gets the clicked
    // view, so it can tell tv_order from tv_order_1 to tv_order_4 by id.
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'goOrderList'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrderList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_1, "method 'goOrderList'");
    order1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrderList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_2, "method 'goOrderList'");
    order2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrderList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_3, "method 'goOrderList'");
    order3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrderList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_4, "method 'goOrderList'");
    order4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrderList(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable after the field is cleared, so its view fields
    // can still be nulled below.
    UserCenterFragment target = this.target;
    // A second unbind finds target already null and fails here instead of dereferencing the
    // cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views of a destroyed layout, so code
    // that runs after unbind sees null, not a stale view.
    target.headImg = null;
    target.nameTv = null;
    target.levelTv = null;
    target.signInTv = null;
    target.loginView = null;
    target.collectTv = null;
    target.historyTv = null;
    target.sendTv = null;
    target.followTv = null;
    target.fenTv = null;
    target.collectV = null;
    target.historyV = null;
    target.sendV = null;
    target.followV = null;
    target.fenV = null;
    target.scrollView = null;
    target.topLayout = null;
    target.titleV = null;
    target.titleSignTv = null;
    target.titleHeadImg = null;
    target.titleNameTv = null;
    target.adImg = null;
    target.circleView = null;
    target.mSwipeRefreshLayout = null;
    target.weixinLayout = null;
    target.weixinTv = null;
    target.weixinTipTv = null;
    target.weixinIv = null;
    target.orderCommentLayout = null;

    // Removing each listener drops the anonymous listener's reference to the fragment before this
    // binding's own reference to the view is cleared.
    headImgView.setOnClickListener(null);
    headImgView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    loginInView.setOnClickListener(null);
    loginInView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    followView.setOnClickListener(null);
    followView = null;
    fenView.setOnClickListener(null);
    fenView = null;
    titleSignView.setOnClickListener(null);
    titleSignView = null;
    titleImageView.setOnClickListener(null);
    titleImageView = null;
    titleNameView.setOnClickListener(null);
    titleNameView = null;
    circleClickView.setOnClickListener(null);
    circleClickView = null;
    privateView.setOnClickListener(null);
    privateView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    couponsView.setOnClickListener(null);
    couponsView = null;
    shoppingView.setOnClickListener(null);
    shoppingView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    weixinAddView.setOnClickListener(null);
    weixinAddView = null;
    weixinCloseView.setOnClickListener(null);
    weixinCloseView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    order1View.setOnClickListener(null);
    order1View = null;
    order2View.setOnClickListener(null);
    order2View = null;
    order3View.setOnClickListener(null);
    order3View = null;
    order4View.setOnClickListener(null);
    order4View = null;
  }
}
