// Stand-in for the animation renderer's file: it opens the file and records its path.
package org.libpag;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PAGFile {
    private final String path;

    private PAGFile(String path) { this.path = path; }

    public String path() { return path; }

    /**
     * Any openable asset gives a file, unparsed; libpag returns null for invalid data.
     */
    public static PAGFile Load(AssetManager manager, String name) {
        try (InputStream in = manager.open(name)) {
            return new PAGFile(name);
        } catch (IOException e) {
            return null;
        }
    }

    public static void LoadAsync(String path, LoadListener listener) {
        listener.onLoad(new File(path).isFile() ? new PAGFile(path) : null);
    }

    public interface LoadListener {
        void onLoad(PAGFile file);
    }
}
