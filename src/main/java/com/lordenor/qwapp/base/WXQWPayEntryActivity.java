package com.lordenor.qwapp.base;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** What WeChat calls back after a payment: tells paid, cancelled or failed, then closes. */
public class WXQWPayEntryActivity extends WXQWEntryActivity {
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            finish();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            toastAndFinish("支付成功");
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            toastAndFinish("支付已取消");
        } else {
            toastAndFinish("支付失败");
        }
    }
}
