package com.solvotra.component_school.tool;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lordenor.qwapp.QWApplication;
import com.lordenor.qwapp.ui.user.LoginActivity;

/** The school component's way into the main app. */
public class RemoteBridge {
    /** Whether this is the Qingdou build, as the manifest's "is_qingdou" setting says. */
    public static boolean isQingdou() {
        try {
            Bundle metaData = QWApplication.getInstance().getPackageManager().getApplicationInfo(
                    QWApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData != null && metaData.getBoolean("is_qingdou");
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void goToLogin(Context context) {
        LoginActivity.start(context);
    }
}
