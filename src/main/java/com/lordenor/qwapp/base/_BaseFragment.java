/*
 * Base for fragment screens. It inflates getLayoutResId's layout inside a frame and keeps the
 * fragment's Rx subscriptions until its view is destroyed. It also covers a view with one loading
 * or network-error text at a time through LoadingHelper, and stateTarget and stateView record that
 * cover so the next show or hideLoading can remove it. Its other helpers pass calls on to the host
 * activity, UserManager, Fresco or toasts, and showProgressDialog needs a _BaseActivity host.
 */
package com.lordenor.qwapp.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lordenor.qwapp.manager.UserManager;
import com.lordenor.qwapp.network.LoadingHelper;
import com.lordenor.qwapp.widget.CustomToast;
import com.lordenor.qwapp.widget.SimpleImageView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class _BaseFragment extends Fragment {
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private View stateTarget;
    private View stateView;

    /** The layout to inflate; 0 when the fragment inflates its own view. */
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutResId() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // The layout sits in a frame of its own, so that loading and error views can stand in for
        // the whole layout too.
        FrameLayout root = new FrameLayout(inflater.getContext());
        inflater.inflate(getLayoutResId(), root, true);
        return root;
    }

    @Override
    public void onDestroyView() {
        // clear unsubscribes every request added through addSubscriber, so their callbacks no
        // longer reach a view that is being torn down, and leaves the composite open for a later
        // view.
        subscriptions.clear();
        super.onDestroyView();
    }

    /** The fragment's view; throws when it has none. */
    public View requireView() {
        if (getView() == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return getView();
    }

    public void addSubscriber(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void showLoading(View view) {
        showState(view, "加载中...", null);
    }

    public void hideLoading() {
        LoadingHelper.uncover(stateTarget, stateView);
        stateView = null;
    }

    /** Shows the network error over the view; a tap on it takes it away and calls the listener. */
    public void showNetWorkError(View view, View.OnClickListener retry) {
        showState(view, "网络错误，点击重试", v -> {
            // The error text is removed before the retry runs, so the retry can put up its own
            // loading text.
            hideLoading();
            retry.onClick(v);
        });
    }

    private void showState(View view, String text, View.OnClickListener listener) {
        // Any earlier cover is removed first, so only one cover is ever tracked.
        hideLoading();
        // When given the fragment's own root, the method covers the inflated layout inside the
        // frame instead, so the text goes into that frame rather than into the fragment's
        // container.
        stateTarget = view == getView() && getLayoutResId() != 0 ? ((ViewGroup) view).getChildAt(0) : view;
        stateView = LoadingHelper.cover(stateTarget, text, listener);
    }

    public void showProgressDialog(boolean cancelable) {
        ((_BaseActivity) getActivity()).showProgressDialog(cancelable);
    }

    public void startActivityForFragment(Class<?> fragmentClass, Bundle args) {
        ContainerActivity.start(getContext(), fragmentClass, args);
    }

    public boolean _isUserLogin() {
        return UserManager.getInstance().isLogin();
    }

    public int _getFullScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public void _displayFrescoImage(String url, SimpleImageView imageView) {
        imageView.setImageURI(url);
    }

    public void _displaySimpleFrescoImage(String url, SimpleImageView imageView) {
        _displayFrescoImage(url, imageView);
    }

    public void _showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void _showToastForBig(CustomToast.ToastStyle style, String text) {
        CustomToast.show(getContext(), style, text);
    }
}
