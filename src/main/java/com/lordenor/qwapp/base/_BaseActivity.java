/*
 * Base for the app's activities: one progress dialog per activity, and opening fragment screens in
 * ContainerActivity.
 */
package com.lordenor.qwapp.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class _BaseActivity extends FragmentActivity {
    private ProgressDialog progressDialog;

    public void showProgressDialog(boolean cancelable) {
        // Built on first use and then reused, so each later call only updates whether the dialog
        // can be cancelled before showing it again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void startActivityForFragment(Class<?> fragmentClass, Bundle args) {
        ContainerActivity.start(this, fragmentClass, args);
    }
}
