/*
 * Shows the user's past coupons under a title bar. A ListView is given a CouponAdapter, and a
 * LoadData request to the coupon API fills the list through a ListViewHelper that acts as its
 * loading listener. The request runs once from onViewCreated with the argument "1", and no refresh
 * is wired here.
 */
package com.lordenor.qwapp.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.adapter.CouponAdapter;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.entity.CouponsEntity;
import com.lordenor.qwapp.network.ListViewHelper;
import com.lordenor.qwapp.network.LoadData;
import com.lordenor.qwapp.widget.TitleBarView;

import java.util.List;

/** The user's past (used or expired) coupons. */
public class CouponHistoryFragment extends _BaseFragment {
    @Override
    public int getLayoutResId() {
        // The layout must hold the titlebar and listView ids that onViewCreated looks up.
        return R.layout.fragment_bbs_my_fan;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TitleBarView) view.findViewById(R.id.titlebar)).setTitle("历史优惠券");
        ListView listView = view.findViewById(R.id.listView);
        listView.setAdapter(new CouponAdapter(2));
        LoadData<List<CouponsEntity>> loadData = new LoadData<>(LoadData.Api.我的优惠券, this);
        loadData._setOnLoadingListener(new ListViewHelper<>(listView, loadData));
        loadData._loadData("1");
    }
}
