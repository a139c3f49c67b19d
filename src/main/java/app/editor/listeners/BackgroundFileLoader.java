package app.editor.listeners;

import zalledex.girls.photo.editor.Activity.BackgroundActivity;

import java.io.File;

/**
 * Runnable that hands a file to the background activity.
 */
public class BackgroundFileLoader implements Runnable {
    public final BackgroundActivity activity;
    public final File file;

    public BackgroundFileLoader(BackgroundActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    /**
     * Hands the stored file to scanMediaFile, passing the activity itself as the first argument.
     */
    @Override
    public void run() {
        activity.scanMediaFile(activity,file);
    }
}
