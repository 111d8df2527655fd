/*
 * Builds the folder paths used by the installer and creates each folder on demand. Every getter
 * creates its folder first and returns a path ending in "/", so callers can append a file name.
 * Per-instance folders include Utilitarios.getInstanciaAtual(), so the company and RCA values must
 * be set before these paths are built.
 */
package br.com.calleria.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class PathUtils {

    public static String getPastaBanco() {
        // A fixed absolute path that does not depend on any Context.
        String path = "/data/data/br.com.calleria/databases/";
        criarPastaSeNaoExistir(path);
        return path;
    }

    private static String getRaizJCOMPublica() {
        File base = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        File pasta = new File(base, "JCOM");
        criarPastaSeNaoExistir(pasta);
        return pasta.getAbsolutePath() + "/";
    }

    public static String getPastaArquivos(Context context) {
        // Example: instance "1_20" gives Documents/JCOM/INSTALADOR/1_20/.
        String path = getRaizJCOMPublica() + "INSTALADOR/" + Utilitarios.getInstanciaAtual() + "/";
        criarPastaSeNaoExistir(path);
        return path;
    }

    public static String getPastaArquivosTMP(Context context) {
        String path = getPastaArquivos(context) + "TMP/";
        criarPastaSeNaoExistir(path);
        return path;
    }

    public static String getPastaArquivosLOG(Context context) {
        // LOG sits directly under JCOM and is shared by all instances.
        String path = getRaizJCOMPublica() + "LOG/";
        criarPastaSeNaoExistir(path);
        return path;
    }

    public static String getPastaArquivosBKP(Context context) {
        String path = getPastaArquivos(context) + "BKP/";
        criarPastaSeNaoExistir(path);
        return path;
    }

    public static String getPastaArquivosBKPJComInstalador(Context context) {
        File base = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        // Lives outside JCOM, and "INSTALADOR" is joined to the instance with no separator, e.g.
        // INSTALADOR1_20/BKP.
        File pasta = new File(base, "INSTALADOR" + Utilitarios.getInstanciaAtual() + "/BKP");
        criarPastaSeNaoExistir(pasta);
        return pasta.getAbsolutePath() + "/";
    }

    public static String getPastaDownload(Context context) {
        // The app-specific external folder, which unlike the others does not depend on the
        // instance.
        File dir = context.getExternalFilesDir(null);
        criarPastaSeNaoExistir(dir);
        return dir.getAbsolutePath() + "/";
    }

    private static void criarPastaSeNaoExistir(String path) {
        criarPastaSeNaoExistir(new File(path));
    }

    /**
     * A null folder is skipped. A failed mkdirs is only logged, and the caller still gets the
     * path.
     */
    private static void criarPastaSeNaoExistir(File pasta) {
        if(pasta == null) return;

        if(!pasta.exists() && !pasta.mkdirs()) {
            Log.w("PathUtils", "Não foi possível criar a pasta: " + pasta.getAbsolutePath());
        }
    }
}
