/*
 * Watches the parent directory of a given folder and runs a callback when that folder is created,
 * deleted or moved in or out. FileObserver reports path relative to the watched parent, so only
 * events whose path equals the folder's name fire. The callback runs on the FileObserver thread,
 * not the UI thread.
 */
package br.com.calleria.utils;

import android.os.FileObserver;

import java.io.File;

public class PastaObserver {
    private final File pasta;
    private final Runnable onChange;
    private FileObserver observer;

    public PastaObserver(final File pasta, Runnable onChange) {
        this.pasta = pasta;
        this.onChange = onChange;
    }

    public void start() {
        observer = new FileObserver(pasta.getParent(), FileObserver.CREATE | FileObserver.DELETE | FileObserver.MOVED_FROM | FileObserver.MOVED_TO) {
            @Override
            public void onEvent(int event, String path) {
                if (path != null && path.equals(pasta.getName())) {
                    onChange.run();
                }
            }
        };
        observer.startWatching();
    }

    /**
     * Before start has been called, stop does nothing.
     */
    public void stop() {
        if (observer != null) observer.stopWatching();
    }
}
