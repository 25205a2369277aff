/*
 * Initialises the iFlytek speech SDK with an appid made from the package name, and exposes a
 * shared LiveData for recognised text.
 */
package com.garsafen.speech

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.iflytek.cloud.SpeechUtility

val speechToTextLiveData = MutableLiveData<String>()

class IFlyHolder {
    fun init(context: Context) {
        SpeechUtility.createUtility(context, "appid=" + context.packageName)
    }
}
