/*
 * Binds one coupon per row of item_coupon through the base adapter's view holder. The type chosen
 * at construction sets one colour for the price and status of every row. The coupon's status
 * number picks its label from a fixed table.
 */
package com.lordenor.qwapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.base._BaseAdapter;
import com.lordenor.qwapp.entity.CouponsEntity;

/** Coupon rows: type 1 the usable list (in red), any other type the history (in grey). */
public class CouponAdapter extends _BaseAdapter<CouponsEntity> {
    /**
     * Indexed by status, so 1, 2 and 3 give the usable, used and expired labels; slot 0 is never
     * read because of the check below.
     */
    private static final String[] STATUS = {"", "可使用", "已使用", "已过期"};
    private final int type;

    public CouponAdapter(int type) {
        this.type = type;
    }

    @Override
    public View getView(LayoutInflater inflater, CouponsEntity c, int position, View convertView, ViewGroup parent) {
        ViewHolder holder = _getViewHolder(convertView, parent, R.layout.item_coupon);
        int color = parent.getResources().getColor(type == 1 ? R.color.red_quwang : R.color.gray_text);
        holder.setText(R.id.tv_price, "¥" + c.amount);
        holder.setText(R.id.tv_title, c.title);
        holder.setText(R.id.tv_desc, c.condition);
        holder.setText(R.id.tv_time, "有效期至 " + c.expire);
        // A status outside 1 to 3 shows no label instead of indexing past the table; status 0 or
        // 4, for example, gives "".
        holder.setText(R.id.tv_status, c.status > 0 && c.status < 4 ? STATUS[c.status] : "");
        ((TextView) holder.getView(R.id.tv_price)).setTextColor(color);
        ((TextView) holder.getView(R.id.tv_status)).setTextColor(color);
        return holder.rootView;
    }
}
