/*
 * Wraps an image save as a Runnable so it can run later. Each of the two constructors records
 * which paint activity it received: 0 for the same-image activity and 1 for the single-image one.
 * run casts the stored activity back according to that tag and calls its saveImage with the
 * loading dialog.
 */
package com.wd.aicht.ui.aipaint;

import org.peldetra.DialogLoading;

public final class SaveImageTask implements Runnable {

    /**
     * Only the two constructors set this, so it is always 0 or 1, and run relies on it to choose
     * the correct cast.
     */
    public final int type;
    public final int index;
    public final DialogLoading loadingDialog;
    public final Object activity;

    public SaveImageTask(int index, DialogLoading loadingDialog, AiPaintSameImageActivity activity) {
        this.type = 0;
        this.index = index;
        this.loadingDialog = loadingDialog;
        this.activity = activity;
    }

    public SaveImageTask(int index, DialogLoading loadingDialog, AiPaintSingleImageActivity activity) {
        this.type = 1;
        this.index = index;
        this.loadingDialog = loadingDialog;
        this.activity = activity;
    }

    @Override
    public void run() {
        // A tag that does not match the activity's real class would throw ClassCastException, so
        // type and activity must stay paired.
        switch (type) {
            case 0:
                ((AiPaintSameImageActivity) activity).saveImage(loadingDialog);
                break;
            case 1:
                ((AiPaintSingleImageActivity) activity).saveImage(loadingDialog);
                break;
        }
    }
}
