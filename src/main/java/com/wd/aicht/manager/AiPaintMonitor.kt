/*
 * Shared LiveData for painting-complete messages; null values are allowed.
 */
package com.wd.aicht.manager

import androidx.lifecycle.MutableLiveData

val aiPaintCompleteMsgMonitor = MutableLiveData<String?>()
