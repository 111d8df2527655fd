/*
 * Compares the installed version code of the managed app with the code held in
 * mainActivity.versao, then sets up the screen for install, update, reinstall or an error. The
 * work runs in doInBackground, off the UI thread. Every change to the progress list, the button or
 * a dialog is therefore wrapped in a Runnable and posted through the shared handler, which runs
 * them in posting order. conectar picks one of four branch methods, and each one adds its rows
 * through atualizarEdtAndamento and then posts its button change. After the background step,
 * onPostExecute runs the optional completion callback on the UI thread.
 */
package br.com.calleria.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import br.com.calleria.activities.MainActivity;
import br.com.calleria.instalador.R;

public class GetConfiguracoesIniciais extends AsyncTask<String, Void, String> {

    private MainActivity mainActivity;
    private Handler handler;
    String host;
    /**
     * Optional callback run from onPostExecute. The three-argument constructor leaves it null, and
     * then nothing runs after the check.
     */
    private Runnable aoConcluir;


    public GetConfiguracoesIniciais(Handler handler, MainActivity mainActivity, String host) {
        this.handler = handler;
        this.mainActivity = mainActivity;
        this.host = host;
    }

    public GetConfiguracoesIniciais(Handler handler, MainActivity mainActivity, String host, Runnable aoConcluir) {
        this.handler = handler;
        this.mainActivity = mainActivity;
        this.host = host;
        this.aoConcluir = aoConcluir;
    }

    @Override
    protected String doInBackground(String... params) {
        // conectar returns "true" on every path, so onPostExecute cannot tell which branch was
        // taken.
        return conectar();
    }

    private String conectar() {
        // Row posted with status "0" and index 1; the error branch later posts the same title and
        // index again with "1" and the error flag set.
        atualizarEdtAndamento("Verificando a versão disponível", "Obtendo informações", "0", false, 1);

        // The installed code is turned into text, and "0" is treated below as not installed.
        String versaoInstalada = String.valueOf(DispositivosUtils.getVersaoCode(mainActivity));

        // Read before the branch because the error dialog shows both values; the posted Runnable
        // captures them as effectively final locals.
        String imei = DispositivosUtils.getImei(mainActivity);
        String mac = DispositivosUtils.getMacAddress(mainActivity);


        // A null server code skips the version comparison and leads to the error dialog.
        if (mainActivity.versao.getVersaoCode() != null) {
            //aplicativo não instalado
            if (versaoInstalada.equals("0")) {
                // Checked before any numeric comparison. Example: installed "0" with server "7"
                // lands here, installed 7 is up to date, 5 goes to the update branch and 9 to the
                // reinstall branch.
                aplicativoInstalar();
            }
            //aplicativo atualizado
            else if (Integer.parseInt(versaoInstalada) == Integer.parseInt(mainActivity.versao.getVersaoCode())) {
                // The server code must parse as an int, or Integer.parseInt throws
                // NumberFormatException inside doInBackground.
                aplicativoAtualizado();
            }
            //precisa atualizar o aplicativo
            else if (Integer.parseInt(versaoInstalada) < Integer.parseInt(mainActivity.versao.getVersaoCode())) {
                aplicativoVersaoParaAtualizar();
            }
            //a versão instalada é maior, o aplicativo deve ser reinstalado
            else if (Integer.parseInt(versaoInstalada) > Integer.parseInt(mainActivity.versao.getVersaoCode())) {
                aplicativoVersaoInstaladaMaior();
            }
            final Runnable tarefa = new Runnable() {
                @Override
                public void run() {


                }
            };
            handler.post(tarefa);

        } else {
            final Runnable tarefa = new Runnable() {

                @Override
                public void run() {
                    // Marks the first row again with the error flag before the dialog opens.
                    atualizarEdtAndamento("Verificando a versão disponível", "Obtendo informações", "1", true, 1);
                    // The dialog cannot be cancelled, so Ok is its only exit, and Ok finishes the
                    // activity; the message shows the formatted IMEI and the MAC.
                    new AlertDialog.Builder(mainActivity)
                            .setMessage(mainActivity.getString(R.string.mensagemErrorConfiguracoesConexaoAparelhoNaoIdentificado, DispositivosUtils.formatarImei(imei), mac))
                            .setTitle(R.string.tituloAlertErro)
                            .setCancelable(false)
                            .setIcon(R.drawable.bg_foto)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    mainActivity.finish();
                                }
                            })
                            .create()
                            .show();
                }
            };

            handler.post(tarefa);
        }

        return "true";
    }

    /**
     * Reinstall case: posts three rows at index 4, the last one with the alert flag, then enables
     * and relabels the button.
     */
    private void aplicativoVersaoInstaladaMaior() {
        atualizarEdtAndamento("Versão instalada", DispositivosUtils.getFormatarVersao(String.valueOf(DispositivosUtils.getVersaoCode(mainActivity)), DispositivosUtils.getVersaoName(mainActivity)), "1", false, 4);
        atualizarEdtAndamento("Versão que deveria estar instalada", DispositivosUtils.getFormatarVersao(mainActivity.versao.getVersaoCode(), mainActivity.versao.getVersaoName()), "1", false, 4);
        atualizarEdtAndamento("A versão instalada no momento não é adequada, toque em Reinstalar para instalar a versão correta!", DispositivosUtils.getFormatarVersao(mainActivity.versao.getVersaoCode(), mainActivity.versao.getVersaoName()), "1", false, true, 4);
        final Runnable tarefa = new Runnable() {

            @Override
            public void run() {
                mainActivity.btnInstalar.setEnabled(true);

                mainActivity.btnInstalar.setText("Desinstalar");
            }
        };

        handler.post(tarefa);
    }

    /**
     * Update case: two rows at index 3 and the label "Atualizar"; the button's enabled state is
     * not touched here.
     */
    private void aplicativoVersaoParaAtualizar() {
        atualizarEdtAndamento("Versão instalada", DispositivosUtils.getFormatarVersao(String.valueOf(DispositivosUtils.getVersaoCode(mainActivity)), DispositivosUtils.getVersaoName(mainActivity)), "1", false, 3);

        atualizarEdtAndamento("Versão que será usada para atualização, toque no botão Atualizar para iniciar!", DispositivosUtils.getFormatarVersao(mainActivity.versao.getVersaoCode(), mainActivity.versao.getVersaoName()), "1", false, 3);

        final Runnable tarefa = new Runnable() {

            @Override
            public void run() {
                mainActivity.btnInstalar.setText("Atualizar");
            }
        };

        handler.post(tarefa);
    }

    /**
     * Install case: one row at index 1 and the label "Instalar".
     */
    private void aplicativoInstalar() {
        atualizarEdtAndamento(" Versão que será instalada, toque no botão Instalar para iniciar!", DispositivosUtils.getFormatarVersao(mainActivity.versao.getVersaoCode(), mainActivity.versao.getVersaoName()), "1", false, 1);

        final Runnable tarefa = () -> mainActivity.btnInstalar.setText("Instalar");

        handler.post(tarefa);
    }

    /**
     * Up-to-date case: one alerting row at index 2, then the button is disabled and hidden, so no
     * action is offered.
     */
    private void aplicativoAtualizado() {
        atualizarEdtAndamento("Versão instalada correta, não é necessário atualizar!", DispositivosUtils.getFormatarVersao(mainActivity.versao.getVersaoCode(), mainActivity.versao.getVersaoName()), "1", false, true, 2);
        final Runnable tarefa = new Runnable() {

            @Override
            public void run() {
                mainActivity.btnInstalar.setEnabled(false);

                mainActivity.btnInstalar.setText("Atualizar");
                mainActivity.btnInstalar.setVisibility(View.GONE);
            }
        };

        handler.post(tarefa);
    }

    /**
     * Same as the six-argument form with alertar false. It only posts, so it can be called from
     * the background thread, and the list changes later on the handler's thread.
     */
    public void atualizarEdtAndamento(final String titulo, final String subTitulo, final String ultimaAtualizacao, final boolean ocorreuErro, final int atualizar) {
        final Runnable tarefa = new Runnable() {

            @Override
            public void run() {
                mainActivity.atualizarLista(titulo, subTitulo, ultimaAtualizacao, ocorreuErro, false, atualizar);
            }
        };
        handler.post(tarefa);
    }

    public void atualizarEdtAndamento(final String titulo, final String subTitulo, final String ultimaAtualizacao, final boolean ocorreuErro, final boolean alertar, final int atualizar) {
        final Runnable tarefa = new Runnable() {

            @Override
            public void run() {
                mainActivity.atualizarLista(titulo, subTitulo, ultimaAtualizacao, ocorreuErro, alertar, atualizar);
            }
        };
        handler.post(tarefa);
    }

    /**
     * Runs on the UI thread after doInBackground has returned.
     */
    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // If aoConcluir throws, the exception is caught and two download-failure rows are posted
        // in its place.
        try {
            if(aoConcluir != null) {
                aoConcluir.run();
            }
        } catch (Exception ex) {
            // Both rows carry the error flag, the "preparing" row with status "0" and then the
            // failure row with "1". The name is "droid" + server code + ".apk", so code "7" gives
            // droid7.apk.
            final Runnable tarefa = new Runnable() {
                @Override
                public void run() {
                    final String nomeArquivo = "droid" + mainActivity.versao.getVersaoCode() + ".apk";

                    atualizarEdtAndamento("Preparando para baixar do servidor", "Preparando " + nomeArquivo, "0", true, 1);

                    atualizarEdtAndamento("Falha ao tentar baixar o arquivo do servidor ", "Falha ao baixar o arquivo", "1", true, 1);
                }
            };
            handler.post(tarefa);
        }
    }
}
