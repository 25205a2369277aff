/*
 * Sets up shared services only in the app's main process: the HTTP client's timeouts, retries and
 * encryption, key-value storage, the crash handler, speech, analytics, the scene SDK and the QR
 * code library.
 */
package com.wd.aicht

import com.garsafen.base.BaseApplication
import com.garsafen.base.analysis.AnalysisHelp
import com.garsafen.base.utils.CrashHandlerUtil
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.isMainProgress
import com.garsafen.network.WZHttp
import com.garsafen.speech.IFlyHolder
import com.tencent.xsdk.XMSdkHelper
import com.uuzuche.lib_zxing.activity.ZXingLibrary

class MyApplication: BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        // Other processes of the app skip every setup call below, so none of these services is
        // initialized there.
        if (isMainProgress(this)) {
            // 180000 ms is three minutes each for read, write and connect, and the retry count is
            // set to 3.
            WZHttp.setReadTimeOut(180000L)
                .setWriteTimeOut(180000L)
                .setConnectTimeout(180000L)
                .setRetryCount(3)
                .isEncrypt(true)
                .setOpenDebug(false)
            MMKVUtil.init(this, "", false)
            CrashHandlerUtil.getInstance().init(this)
            setOpenDebugBase(false)
            IFlyHolder().init(this)
            AnalysisHelp.init(this)
            XMSdkHelper.initSceneSdk(this)
            ZXingLibrary.initDisplayOpinion(this)
        }
    }
}
