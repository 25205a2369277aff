/*
 * Resolves a title, a submit label, a RecyclerView of prices, a countdown label and two
 * payment-choice views by id from the root once at construction.
 */
package com.mo.cac.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;

import com.mo.cac.R;

public class ActivityChatSubscribeBinding extends SimpleBinding {
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView submitBut;
    @NonNull public final RecyclerView rvPrice;
    @NonNull public final TextView tvCountdown;
    /**
     * This field and tvPayAlipay are typed as plain View, so text calls on them need a cast.
     */
    @NonNull public final View tvPayWechat;
    @NonNull public final View tvPayAlipay;

    public ActivityChatSubscribeBinding(View root) {
        super(root);
        tvTitle = root.findViewById(R.id.tv_title);
        submitBut = root.findViewById(R.id.submit_but);
        rvPrice = root.findViewById(R.id.rv_price);
        tvCountdown = root.findViewById(R.id.tv_countdown);
        tvPayWechat = root.findViewById(R.id.tv_pay_wechat);
        tvPayAlipay = root.findViewById(R.id.tv_pay_alipay);
    }
}
