/*
 * Gathers device and app facts (hardware identifier, Wi-Fi MAC, installed version) and does
 * device-side chores for the installer screens: formatting text, deleting folders, opening system
 * settings and the about screen. getDadosConexao is the one network path. It sends getImei and
 * getMacAddress as form fields, checks the reply with validarRetorno, then splits the first body
 * line into Usuario records. The methods are static and keep no state between calls. The other
 * helpers stand alone, apart from requestAllFilesAccess and hasAllFilesAccess, which use the same
 * Android R cutoff.
 */
package br.com.calleria.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import br.com.calleria.activities.InfoActivity;
import br.com.calleria.dto.Usuario;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class DispositivosUtils {

    /**
     * Inserts a space before every fourth character after the first, so "123456789" becomes "1234
     * 5678 9". A null or empty input comes back unchanged.
     */
    public static String formatarImei(String imei) {

        if (imei==null){
            return imei;
        }

        if (imei.isEmpty()){
            return imei;
        }

        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < imei.length(); ++i) {
            if (i > 0 && i % 4 == 0)
                buf.append(" ");
            buf.append(imei.charAt(i));
        }
        return buf.toString();

    }

    @SuppressLint("HardwareIds")
    public static String getImei(Context context){
        String imei = "";

        // Below Android Q the telephony device ID is read; from Q on, ANDROID_ID takes its place.
        // Either way a null result becomes "" and the value is upper-cased, so callers can test
        // for "" to fall back to the MAC address.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        }else {

            @SuppressLint("HardwareIds") String androidId = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID
            );

            imei = androidId.toUpperCase();
        }

        if (imei==null){
            imei="";
        }

        return imei.toUpperCase();
    }

    /**
     * Looks only at the interface named wlan0, ignoring case. Each byte becomes two upper-case hex
     * digits plus a colon, so bytes 0x0A,0x1B give "0A:1B". Returns "" when that interface has no
     * hardware address, or when no interface matches.
     */
    public static String getMacAddress(Context context) {
        StringBuilder buf = new StringBuilder();
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface nif : all) {

                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                for (byte b : macBytes) {
                    buf.append(String.format("%02X:",b));
                }

                // Drops the colon left after the last byte.
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }

            }
        } catch (Exception ex) {
            // The error is only printed, and whatever was built so far is returned, often "".
            ex.printStackTrace();
        }

        return buf.toString();

    }

    // The response must open with a line ending in "begin" and close with an "end" line.
    public static List<String> validarRetorno(BufferedReader rd) {
        // Returns the body lines without the begin and end markers. It returns null when the first
        // line doesn't end in "begin", when reading throws, or when the last line isn't "end"
        // (both checks ignore case). A reply of just "x begin" and "end" yields an empty list, not
        // null.
        List<String> linhas = new ArrayList<>();

        try {

            boolean primeiraLinha = true;
            String line;
            while (true){
                line = rd.readLine();
                if (line == null){
                    break;
                }

                if (primeiraLinha){
                    if (!line.toUpperCase().endsWith("begin".toUpperCase())){
                        rd.close();
                        return null;
                    } else {
                        primeiraLinha = false;
                    }
                } else {
                    // Everything after the first line is collected, including the closing "end",
                    // which is checked and stripped after the loop.
                    linhas.add(line);
                }
            }

            rd.close();

        } catch (Exception e) {
            linhas = null;

            try {
                rd.close();
            } catch (Exception ignored) {}
        }

        if (linhas!=null && !linhas.isEmpty()){

            if (linhas.get(linhas.size()-1).toUpperCase().equals("end".toUpperCase())){
                linhas.remove(linhas.size()-1);
                return linhas;
            } else {
                return null;
            }

        } else {
            return null;
        }
    }

    /**
     * Blocks the calling thread for up to 30 seconds to connect and 30 more waiting for data. Any
     * failure, whether network, parse or an empty reply, is rethrown wrapped in a
     * RuntimeException.
     */
    public static List<Usuario> getDadosConexao(Context context) {
        HttpClient httpclient = new DefaultHttpClient();

        HttpParams httpParameters = httpclient.getParams();

        // Set the timeout in milliseconds until a connection is established.
        int timeoutConnection = 30000;
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);

        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        int timeoutSocket = 30000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
        ConnManagerParams.setTimeout(httpParameters, timeoutSocket);

        HttpPost httppost = new HttpPost("https://api.example/controle_usuarios_ws_v8/ws_retornar_configuracoes_conexao.ashx?acao=retornarDados");

        List<NameValuePair> params = new ArrayList<>(2);
        params.add(new BasicNameValuePair("imei", DispositivosUtils.getImei(context)));
        params.add(new BasicNameValuePair("macAddress", DispositivosUtils.getMacAddress(context)));
        //Encoding POST data
        try {
            httppost.setEntity(new UrlEncodedFormEntity(params,"UTF-8"));

            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);

            BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

            List<String> linhas = DispositivosUtils.validarRetorno(rd);

            if (linhas == null || linhas.isEmpty()) throw new RuntimeException("Retorno vazio");

            String dados = linhas.get(0);

            if (dados==null) throw new RuntimeException("Retorno vazio");

            if (dados.isEmpty()){
                throw new RuntimeException("Retorno vazio");
            }

            // The -1 limit keeps trailing empty fields, so blank values at the end still count
            // toward the group of 11.
            String[] campos = dados.split(Pattern.quote("|"), -1);

            // Each company takes 11 pipe-separated fields.
            int qtdEmpresas = campos.length / 11;

            if (qtdEmpresas<=0) throw new RuntimeException("Nenhuma empresa no retorno");

            List<Usuario> usuarios = new ArrayList<>(qtdEmpresas);

            for (int i = 0; i < qtdEmpresas; i++) {
                int indiceColuna = i*11;

                Usuario usuario = new Usuario();
                usuario.setCodEmpresa(campos[indiceColuna]);
                usuario.setCodRca(campos[indiceColuna +5]);
                usuario.setNomeEmpresa(campos[indiceColuna +7]);
                usuario.setNome(campos[indiceColuna +10]);

                usuarios.add(usuario);
            }

            // Sorts as strings, company code first and then RCA code, so "10" sorts before "9".
            usuarios.sort(Comparator.comparing(Usuario::getCodEmpresa).thenComparing(Usuario::getCodRca));

            return usuarios;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static int getVersaoCode(Activity activity){
        try {
            // Reads a fixed package name rather than the caller's own package. Any lookup error,
            // including the package not being installed, yields 0.
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo("br.com.calleria", 0);
            return  packageInfo.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getVersaoName(Activity activity){
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo("br.com.calleria", 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            // Any error yields this fixed text instead of a version name.
            return "Não instalado";
        }
    }

    /**
     * For an id of four or more characters, the last two digits become a minor number. "1234"
     * gives "12.34", "1205" gives "12.5" because parseInt drops the leading zero, and "1200" gives
     * "12". Shorter ids are kept as they are. The description loses any existing " Release: " and
     * the raw id, so "App Release: 1234" becomes "App Release: 12.34".
     */
    public static String getFormatarVersao(String versaoId, String versaoDescricao){
        String retorno;
        String versaoFormatada;

        if(versaoId.length() >= 4){
            versaoFormatada = versaoId.substring(0, versaoId.length() - 2) + (versaoId.substring(versaoId.length() - 2).equals("00") ? "" : "."+Integer.toString(Integer.parseInt(versaoId.substring(versaoId.length() - 2))));
        } else {
            versaoFormatada = versaoId;
        }

        retorno = versaoDescricao.replace(" Release: ", "").replace(versaoId, "");

        return retorno + " Release: " + versaoFormatada;
    }

    public static String getPastaArquivos(){
        // Builds a path string with a trailing slash, ready for file names to be appended.
        return Environment.getExternalStorageDirectory() + "/JCOM/";
    }

    /**
     * Deletes depth-first so each directory is already empty when its own delete runs. Only the
     * top-level delete result is returned; failures on children are ignored. Null or missing input
     * returns false.
     */
    public static boolean deletarConteudosPasta(File fileOrDirectory) {

        if (fileOrDirectory == null) return false;

        if (!fileOrDirectory.exists()) return false;

        if (fileOrDirectory.isDirectory()){
            File[] arquivos = fileOrDirectory.listFiles();

            if (arquivos!=null){
                for (File child : arquivos){
                    deletarConteudosPasta(child);
                }
            }

        }

        return fileOrDirectory.delete();
    }

    /**
     * Accepts only an existing directory and returns false otherwise. It recurses into each child
     * and finally deletes the given directory, returning that result.
     */
    public static boolean limparPasta(File fileOrDirectory) {

        if (fileOrDirectory == null) return false;

        if (!fileOrDirectory.exists()) return false;

        if (!fileOrDirectory.isDirectory()) return false;

        if (fileOrDirectory.isDirectory()){
            File[] arquivos = fileOrDirectory.listFiles();
            if (arquivos!=null){
                for (File child : arquivos){
                    limparPasta(child);
                }
            }
        }

        return fileOrDirectory.delete();
    }

    public static void requestAllFilesAccess(Activity activity){
        // Below Android R nothing is shown, which matches hasAllFilesAccess reporting true there.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        }
    }

    public static boolean hasAllFilesAccess(){
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
            return Environment.isExternalStorageManager();
        } else {
            return true;
        }
    }

    public static void paginaSobreAplicativo(Context context){
            Intent intentSobre = new Intent(context, InfoActivity.class);
            context.startActivity(intentSobre);
    }

    public static void abrirDetalhesJCOM(Context context){
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", "br.com.calleria", null);
        intent.setData(uri);
        // NEW_TASK is needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }



}
