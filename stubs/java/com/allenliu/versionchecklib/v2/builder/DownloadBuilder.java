// Stand-in for CheckVersionLib (com.allenliu.versionchecklib, app update checks; not served by any registry): only the members this app calls.
package com.allenliu.versionchecklib.v2.builder;

import android.content.Context;

import com.allenliu.versionchecklib.callback.CommitClickListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

/** Holds the settings; executeMission finds no newer version, so no dialog and no download. */
public class DownloadBuilder {
    private String downloadAPKPath;
    private String apkName = "app";

    public DownloadBuilder setNewestVersionCode(Integer code) {
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        return this;
    }

    public DownloadBuilder setDownloadAPKPath(String path) {
        downloadAPKPath = path;
        return this;
    }

    public String getDownloadAPKPath() {
        return downloadAPKPath;
    }

    public String getApkName() {
        return apkName;
    }

    public DownloadBuilder setShowNotification(boolean show) {
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        return this;
    }

    public DownloadBuilder setRunOnForegroundService(boolean run) {
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        return this;
    }

    public DownloadBuilder setReadyDownloadCommitClickListener(CommitClickListener listener) {
        return this;
    }

    public void executeMission(Context context) {
    }
}
