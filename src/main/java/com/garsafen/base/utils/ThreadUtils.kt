/*
 * Shares one cached thread pool, which starts threads on demand and reuses idle ones, for
 * background downloads and request dispatch.
 */
package com.garsafen.base.utils

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object ThreadUtils {
    private val executor = Executors.newCachedThreadPool()

    fun getExecutor(): Executor = executor
}
