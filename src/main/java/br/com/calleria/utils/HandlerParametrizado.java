/*
 * Lets a one-argument callback be posted to a Handler by wrapping the callback and its argument in
 * a plain Runnable. The argument is captured at posting time and passed unchanged when the message
 * runs.
 */
package br.com.calleria.utils;

import android.os.Handler;

public class HandlerParametrizado extends Handler {

    public <T>boolean post(final RunnableParametrizado<T> runnable, final T param) {
        return super.post(
                new Runnable() {
                    @Override
                    public void run() {
                        runnable.run(param);
                    }
                }
        );
    }

    /**
     * Returns Handler's own result, which is false when the message could not be queued; delay is
     * in milliseconds.
     */
    public <T>boolean postDelayed(final RunnableParametrizado<T> runnable, final T param, long delay) {
        return super.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        runnable.run(param);
                    }
                },
                delay
        );
    }
}
