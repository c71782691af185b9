/*
 * Subclasses WXQWPayEntryActivity and adds no members or behavior of its own.
 */
package com.solvotra.aeyese.wxapi;

import com.lordenor.qwapp.base.WXQWPayEntryActivity;

public class WXPayEntryActivity extends WXQWPayEntryActivity {
}
