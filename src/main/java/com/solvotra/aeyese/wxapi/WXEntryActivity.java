/*
 * Subclasses WXQWEntryActivity and adds no members or behavior of its own.
 */
package com.solvotra.aeyese.wxapi;

import com.lordenor.qwapp.base.WXQWEntryActivity;

public class WXEntryActivity extends WXQWEntryActivity {
}
