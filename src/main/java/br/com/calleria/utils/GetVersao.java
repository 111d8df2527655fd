/*
 * Downloads the APK named by mainActivity.versao and hands it to the system installer. conectar
 * runs in doInBackground, disables the install button, builds a Retrofit client for the file's
 * host and enqueues the download. On a successful response a worker thread copies the body into
 * the app's download folder. It then flags every local database through marcarArquivoCompleto and
 * posts installApk to the handler. Progress and failure text go through atualizarEdtAndamento,
 * which updates both the list and the download sheet.
 */
package br.com.calleria.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import androidx.core.content.FileProvider;

import br.com.calleria.activities.MainActivity;
import br.com.calleria.db.Banco;
import br.com.calleria.service.VersaoService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GetVersao extends AsyncTask<String, Void, String> {

    private MainActivity mainActivity;
    private Handler handler;

    public GetVersao(Handler handler, MainActivity mainActivity) {
        this.handler = handler;
        this.mainActivity = mainActivity;
    }

    @Override
    protected String doInBackground(String... params) {
        return conectar();
    }

    private String conectar() {

        // Only installApk enables the button again.
        final Runnable tarefa = new Runnable() {

            @Override
            public void run() {
                mainActivity.btnInstalar.setEnabled(false);
            }
        };
        handler.post(tarefa);


        String host = "";
        try {

            // Keeps just the protocol and host and drops port, path and query. A malformed address
            // leaves host as "" and only writes a debug log.
            URL url = new URL(mainActivity.versao.getArquivo());

            host = url.getProtocol() + "://" + url.getHost();

        } catch (Exception ex) {
            Log.d("versao", ex.getMessage());
        }

        // The base keeps only the host, while Download receives the full address from getArquivo.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(host).build();
        VersaoService service = retrofit.create(VersaoService.class);
        Call<ResponseBody> call = service.Download(mainActivity.versao.getArquivo());
        // The name depends only on the server code, e.g. code "7" gives droid7.apk, so a new
        // download of the same version replaces the earlier file.
        final String nomeArquivo = "droid" + mainActivity.versao.getVersaoCode() + ".apk";

        atualizarEdtAndamento("Preparando para baixar do servidor", "Preparando " + nomeArquivo, "0",false );

        // enqueue returns at once, so conectar returns "true" before the download ends, and that
        // result says nothing about it.
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Retrofit calls back on the main thread; the file is written on a worker thread.
                AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                try {

                    // A non-successful response short-circuits before any writing. A false from
                    // the writer, which means an IOException, gives the same failure row.
                    if (!response.isSuccessful() || !writeResponseBodyToDisk(response.body(), nomeArquivo)) {

                        atualizarEdtAndamento("Falha ao baixar o arquivo do servidor", "Falha ao baixar o arquivo", "1", true);
                    }
                } catch (Exception ex) {
                    // Catches any other exception from the write, such as one caused by a null
                    // body.
                    atualizarEdtAndamento("Falha ao baixar o arquivo do servidor", "Falha ao baixar o arquivo", "1", true);
                }
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // Network or conversion failure reported by Retrofit.
                atualizarEdtAndamento("Falha ao tentar baixar o arquivo do servidor ", "Falha ao baixar o arquivo", "1", true);
            }
        });

        return "true";
    }

    /**
     * Posts to the handler, so it can be called from the background, pool or callback threads. The
     * subtitle and error flag also go to the download bottom sheet, and the row index here is
     * always 1.
     */
    public void atualizarEdtAndamento(final String titulo, final String subTitulo, final String ultimaAtualizacao, final boolean ocorreuErro) {
        final Runnable tarefa = new Runnable() {

            @Override
            public void run() {
                mainActivity.atualizarLista(titulo, subTitulo, ultimaAtualizacao, ocorreuErro, false, 1);

                mainActivity.bottomSheetDownload(subTitulo, ocorreuErro);
            }
        };
        handler.post(tarefa);
    }

    private boolean writeResponseBodyToDisk(ResponseBody body, final String nomeArquivo) {
        OutputStream outputStream = null;
        InputStream inputStream = null;

        try {
            try {
                // The download folder path ends with "/", so the name is appended directly.
                final String caminhoArquivo = PathUtils.getPastaDownload(mainActivity) + nomeArquivo;

                atualizarEdtAndamento("Baixado o arquivo do servidor ", "Baixando o arquivo " + nomeArquivo, "0", false);

                File arquivoApk = new File(caminhoArquivo);

                // Any earlier copy with the same name is deleted before writing.
                if (arquivoApk.exists()) {
                    arquivoApk.delete();
                }

                byte[] buffer = new byte[4096];

                body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(arquivoApk);

                // Copies at most 4096 bytes per read until read returns -1; a 10000-byte body
                // needs at least three reads (4096, 4096, 1808).
                while (true) {
                    int read = inputStream.read(buffer);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(buffer, 0, read);
                }

                outputStream.flush();

                // Runs before the install prompt, so the databases are flagged even if the user
                // then cancels the install.
                marcarArquivoCompleto();

                //aviso de instalação
                handler.post(() -> installApk(caminhoArquivo, nomeArquivo));

                // installApk is posted to the handler instead of running on this worker thread.
                return true;
            } finally {
                // The finally block closes the streams both after the return and after an
                // IOException in the copy. An IOException from close also reaches the outer catch
                // and gives false.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Runs through the handler. If the file is missing, nothing is installed but the button is
     * still enabled again.
     */
    private void installApk(final String caminhoArquivo, final String nomeArquivo) {

        File arquivoInstalador = new File(caminhoArquivo);
        if (arquivoInstalador.exists()) {
            try {
                atualizarEdtAndamento("Concluindo e preparando para instalar o arquivo", "Instalando o arquivo " + nomeArquivo, "1", false);

                // The authority is the package name plus ".provider". getUriForFile throws if the
                // file lies outside the provider's configured paths, and the catch shows that as
                // an error row.
                Uri fileLocation = FileProvider.getUriForFile(
                        mainActivity,
                        mainActivity.getPackageName() + ".provider",
                        arquivoInstalador
                );

                Intent update = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                update.setData(fileLocation);
                // The read grant lets the installer open the content URI.
                update.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                update.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Request code 999 is the value the activity receives in onActivityResult.
                mainActivity.startActivityForResult(update, 999);
            } catch (Exception e) {
                atualizarEdtAndamento("Baixando arquivo: ", e.getMessage(), "1", true);
            }
        }

        final Runnable tarefa = new Runnable() {
            @Override
            public void run() {
                mainActivity.btnInstalar.setEnabled(true);
            }
        };
        handler.post(tarefa);
    }

    /**
     * For each ".sqlite3" file in the database folder, opens Banco with the base name
     * ("1_20.sqlite3" gives "1_20") and sets three TB_PARAMETROS rows to '1'. Any exception ends
     * the loop and is ignored, so the write still reports success.
     */
    private void marcarArquivoCompleto() {

        final File folder = new File(PathUtils.getPastaBanco());

        //Listar os arquivos filtrados
        File[] arquivos = folder.listFiles((dir, name) -> name.endsWith(".sqlite3"));

        try {
            for (File bancoSelecionado : arquivos) {

                String banco = bancoSelecionado.getName().replace(".sqlite3", "");

                Banco conexaoBanco = new Banco(mainActivity, banco);
                if (conexaoBanco.bancoExiste && conexaoBanco.db != null) {
                    //Conexão completa obrigatória
                    conexaoBanco.db.execSQL("UPDATE TB_PARAMETROS SET VALOR = '1' WHERE NOME='ArquivoFullProximaConexao'  ");
                    conexaoBanco.db.execSQL("UPDATE TB_PARAMETROS SET VALOR = '1' WHERE NOME='ConexaoCompletaObrigatoria' ");
                    //Aplicação atualizada
                    conexaoBanco.db.execSQL("UPDATE TB_PARAMETROS SET VALOR = '1' WHERE NOME='AplicativoAtualizado'       ");
                }
            }
        } catch (Exception ex) {

        }
    }

}
