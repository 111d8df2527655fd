package br.com.calleria.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Receives PACKAGE_ADDED and PACKAGE_REPLACED and hands the name of the package, taken from the
 * intent's package: URI, to the callback it was built with.
 */
public class PackageInstallReceiver extends BroadcastReceiver {

    public interface OnPacoteInstalado {
        void onPacoteInstalado(String packageName);
    }

    private final OnPacoteInstalado callback;

    public PackageInstallReceiver(OnPacoteInstalado callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            callback.onPacoteInstalado(data.getSchemeSpecificPart());
        }
    }
}
