/*
 * Shows the user's coupons and lets them redeem a coupon code. onCreateView inflates and binds the
 * layout, sets up two requests (one loads the list, one exchanges a code), and starts the list
 * load. The list adapter is created only when that load completes. A code exchange is sent only
 * when onClick reads a non-empty code, and it adds to the list only once that adapter exists.
 */
package com.lordenor.qwapp.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.ta.utdid2.android.utils.StringUtils;
import com.lordenor.qwapp.R;
import com.lordenor.qwapp.adapter.CouponAdapter;
import com.lordenor.qwapp.base._BaseAdapter;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.entity.CouponsEntity;
import com.lordenor.qwapp.network.LoadData;
import com.lordenor.qwapp.network.LoadingHelper;
import com.lordenor.qwapp.network.SimpleLoadListener;
import com.lordenor.qwapp.widget.CustomToast;
import com.lordenor.qwapp.widget.SimpleImageView;
import com.zhusx.core.network.HttpRequest;
import com.zhusx.core.network.HttpResult;
import com.zhusx.core.utils._Lists;
import com.zhusx.core.utils._Uris;

import java.util.List;

public class UserCouponsFragment extends _BaseFragment {

   @BindView(R.id.listView)
   public ListView listview;
   @BindView(R.id.layout_content)
   public View contentView;
   @BindView(R.id.edit_code)
   public EditText textEdt;
   @BindView(R.id.tv_more)
   TextView historyTv;

   /**
    * Loads the coupon list once from onCreateView; its completion callback also creates the
    * adapter and may move the history link into the list as a footer.
    */
   private LoadData<List<CouponsEntity>> loadData;
   private _BaseAdapter<CouponsEntity> adapter;
   /**
    * Sends an entered code for redemption; each press of the exchange button reuses this request
    * with the new code.
    */
   private LoadData<CouponsEntity> exchange;

   @Override
   public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

      final View rootView = inflater.inflate(R.layout.fragment_usercoupons, container, false);
      ButterKnife.bind(this, rootView);

      loadData = new LoadData<>(LoadData.Api.我的优惠券, this);
      loadData._setOnLoadingListener(new LoadingHelper<List<CouponsEntity>>(contentView, loadData) {

         @Override
         public void onLoadComplete(LoadData.Api api, HttpRequest<Object> request, HttpResult<List<CouponsEntity>> data) {
            // A view can have only one parent, so historyTv is detached before addFooterView;
            // ListView needs AbsListView.LayoutParams on its rows, so the old layout params are
            // replaced.
            if (!_Lists.isEmpty(data.getData())) {
               // Move the history link out of the layout and show it as the list footer
               ((ViewGroup) historyTv.getParent()).removeView(historyTv);
               historyTv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
               listview.addFooterView(historyTv);
            }
            // The adapter is assigned here, before the superclass handles the result, and
            // __onComplete then uses it with no null check.
            listview.setAdapter(adapter = new CouponAdapter(1));
            super.onLoadComplete(api, request, data);
         }

         @Override
         public void __onComplete(HttpRequest<Object> lib_httpRequest, HttpResult<List<CouponsEntity>> result) {
            adapter._setItemToUpdate(result.getData());
            // With no coupons the list shows the layout_empty view, and its image is loaded
            // through Fresco; passing the old controller lets Fresco reuse it, and animation
            // starts on its own.
            if (_Lists.isEmpty(result.getData())) {
               View emptyView = rootView.findViewById(R.id.layout_empty);
               listview.setEmptyView(emptyView);
               SimpleImageView imageView = emptyView.findViewById(R.id.iv_empty);
               DraweeController draweeController = Fresco.newDraweeControllerBuilder().setUri(_Uris.fromResource(getActivity(),
                  R.drawable.empty_coupon)).setOldController(imageView.getController()).setAutoPlayAnimations(true).build();
               imageView.setController(draweeController);
            }
         }

      });

      exchange = new LoadData<>(LoadData.Api.兑换优惠劵, this);
      exchange._setOnLoadingListener(new SimpleLoadListener<CouponsEntity>() {
         @Override
         public void onLoadComplete(LoadData.Api api, HttpRequest<Object> request, HttpResult<CouponsEntity> t) {
            // The server message is shown as a success toast whenever the request completes, even
            // when the status is not 1.
            super.onLoadComplete(api, request, t);
            _showToastForBig(CustomToast.ToastStyle.Success, t.getMessage());
            // A status of 1 counts as a redeemed coupon; it goes to position 0, the top of the
            // list, and the code field is cleared only in that case. Before the list load creates
            // the adapter, nothing is inserted.
            if (t.getData().status == 1 && adapter != null) {
               adapter._addItemToUpdate(0, t.getData());
               textEdt.getText().clear();
            }
         }

         @Override
         public void onLoadError(LoadData.Api api, HttpRequest<Object> request, HttpResult<CouponsEntity> t, boolean isApiError, String errorMessage) {
            // Failed exchanges show only the error text; the code stays in the field so the user
            // can fix it and retry.
            _showToastForBig(CustomToast.ToastStyle.Warn, errorMessage);
         }
      });

      loadData._loadData();
      return rootView;
   }

   @OnClick({R.id.tv_exchange, R.id.tv_more})
   public void onClick(final View v) {
      switch (v.getId()) {

         case R.id.tv_exchange:
            // The keyboard is hidden 100 ms later on every exchange tap, even when the code is
            // empty and the method returns early.
            v.postDelayed(new Runnable() {

               @Override
               public void run() {
                  InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                  inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
               }


            }, 100);

            String str = textEdt.getText().toString();
            if (StringUtils.isEmpty(str)) {
               _showToast("请输入优惠码！");
                  return;
            }

            // The typed code is passed as the request's first argument; the result arrives in the
            // exchange listener above.
            exchange._loadData(str, null);
            break;

         case R.id.tv_more:
            startActivityForFragment(CouponHistoryFragment.class , null);
            break;
      }
   }

}
