/*
 * Gives Volley's DiskBasedCache.FileSupplier a name in this package, adding no members.
 */
package com.support.cache;

import com.android.volley.toolbox.DiskBasedCache;

public interface FileSupplier extends DiskBasedCache.FileSupplier {
}
