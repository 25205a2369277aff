/*
 * Serializable update description nested in the global config: package name, download URL, version
 * name and version code.
 */
package com.wd.aicht.bean;

import java.io.Serializable;

public class UpdateBean implements Serializable {
    private String packageName;
    private String apkUrl;
    private String versionName;
    /**
     * Defaults to 0 until set.
     */
    private int versionCode;

    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getApkUrl() { return apkUrl; }
    public void setApkUrl(String apkUrl) { this.apkUrl = apkUrl; }
    public String getVersionName() { return versionName; }
    public void setVersionName(String versionName) { this.versionName = versionName; }
    public int getVersionCode() { return versionCode; }
    public void setVersionCode(int versionCode) { this.versionCode = versionCode; }
}
