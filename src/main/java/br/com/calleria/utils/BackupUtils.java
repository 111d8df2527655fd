/*
 * Backs up and restores the app's database file. A backup is a password-zipped copy of the file,
 * kept locally and optionally sent to or fetched from an FTP server under a folder per company and
 * RCA code. criarBKP, enviarArquivoFTP, baixarArquivoFTP and restaurarBackup each start a new
 * Thread and return at once. Each reports its outcome only by posting a success or error callback
 * through the supplied HandlerParametrizado. The online restore chains the steps: a countdown
 * confirmation sheet, the server listing, a selection sheet, then download and restore, each step
 * started from the success callback of the one before. Parametros supplies the FTP settings and
 * stores the backup counter and the timestamps.
 */
package br.com.calleria.utils;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.calleria.adapters.ArquivosAdapter;
import br.com.calleria.bo.Parametros;
import br.com.calleria.db.Banco;
import br.com.calleria.instalador.R;
import br.com.calleria.instalador.databinding.BottomSheetAvisoConfirmarRestauracaoBinding;
import br.com.calleria.instalador.databinding.BottomSheetConfirmarRestauracaoBinding;
import br.com.calleria.instalador.databinding.BottomSheetMostrarErroBinding;
import br.com.calleria.instalador.databinding.BottomSheetSelecionarArquivoBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

/**
 * Utilitário centralizado para toda a lógica de Backup e Restore.
 */
public class BackupUtils {

    /**
     * Log tag shared by the error and warning messages of every operation below, so one filter
     * shows the whole backup flow.
     */
    private static final String TAG = "BackupUtils";

    static BottomSheetSelecionarArquivoBinding bsSelecionarArquivo;

    //######################################################################################################################################################################/
    //####################################################################[BACKUP]##########################################################################################/
    //######################################################################################################################################################################/
    /**
     * Cria um arquivo de backup compactado do banco de dados.
     * Executa em background (Thread) e retorna o resultado via Handler.
     */
    public static void criarBKP(Context         pContext,
                                String          pNomeDaVersaoDoAplicativoQueEstaSendoUtilizadoNoCelularDoUsuario,
                                String          pPastaQueVaiArmazenaroArquivoDeBakup,
                                int             pVersaoBanco,
                                Banco           pBancoDeDados,
                                String          pCod_Empresa,
                                String          pCod_RCA,
                                HandlerParametrizado pHandler,
                                RunnableParametrizado<ArquivoBackup> pOnSuccess,
                                RunnableParametrizado<Exception> pOnError) {

        // The copy, the zip and the Parametros writes all run off the calling thread, so the
        // caller never gets a return value and must wait for pOnSuccess or pOnError.
        Thread threadCriarBKP = new Thread() {
            @Override
            public void run() {
                try {
                    // The same Parametros instance reads the counter here and writes it at the
                    // end, so both go through the Banco the caller passed in.
                    Parametros parametros = new Parametros(pBancoDeDados);

                    // Incrementa o controle de backups
                    String stringNumeroUltimoBackup = parametros.getValorByNome("UltimoBackup", null);
                    // The backup number is the stored counter plus one, or 1 when none is stored:
                    // a stored "7" gives 8. A value that is not a number makes parseInt throw,
                    // which ends in the catch below and reaches pOnError.
                    int numeroUltimoBackup;
                    if (stringNumeroUltimoBackup == null) {
                        numeroUltimoBackup = 1;
                    } else {
                        numeroUltimoBackup = Integer.parseInt(stringNumeroUltimoBackup) + 1;
                    }

                    // Built before any file work because its getArquivoLocal() gives the path the
                    // zip is written to, and the same object is handed to pOnSuccess.
                    ArquivoBackup arquivoDeBackupACriar = new ArquivoBackup(
                            pVersaoBanco,
                            numeroUltimoBackup,
                            new Date(),
                            pPastaQueVaiArmazenaroArquivoDeBakup,
                            pCod_Empresa, pCod_RCA,
                            pNomeDaVersaoDoAplicativoQueEstaSendoUtilizadoNoCelularDoUsuario
                    );

                    // Caminho do banco de dados interno do app
                    String sourceDatabase = "/data/data/" + "br.com.calleria" + "/databases/"
                            + Utilitarios.getNomeBanco();
                    // Uncompressed copy of the database, placed in the backup folder under the
                    // database's own name. It only feeds the zip and is deleted right after
                    // compacting.
                    String destinyDatabase = pPastaQueVaiArmazenaroArquivoDeBakup + "/"
                            + Utilitarios.getNomeBanco();
                    File arquivoBancoDestino = new File(destinyDatabase);
                    // Removes a copy left over from an earlier run before copying again.
                    if (arquivoBancoDestino.exists())
                        arquivoBancoDestino.delete();

                    // Reads the live database file straight from the app's databases directory.
                    FileCopy.copy(sourceDatabase, destinyDatabase);

                    // The log folder is passed to Zip.compactarBackup, so it is created first when
                    // it does not exist yet.
                    File pastaDeLog = new File(PathUtils.getPastaArquivosLOG(pContext));
                    if (!pastaDeLog.exists())
                        pastaDeLog.mkdirs();

                    // Writes the zip to the ArquivoBackup's local path, using the same password
                    // string that restaurarBackup uses to extract it.
                    Zip.compactarBackup(
                            arquivoDeBackupACriar.getArquivoLocal().getAbsolutePath(),
                            "ZIP_PASSWORD_PLACEHOLDER", true, arquivoBancoDestino, pastaDeLog);

                    // Leaves only the zip in the backup folder.
                    arquivoBancoDestino.delete();

                    // Só depois que o arquivo existe o backup é registrado.
                    parametros.insertOuUpdate("UltimoBackup", Integer.toString(numeroUltimoBackup));
                    // Last-backup time, stored as dd/MM/yyyy HH:mm:ss text in the device's default
                    // locale.
                    parametros.insertOuUpdate("UltimoBKP",
                            new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).format(new Date()));

                    // Posts the ArquivoBackup that was just written, the same type
                    // enviarArquivoFTP takes as the file to upload.
                    pHandler.post(pOnSuccess, arquivoDeBackupACriar);

                } catch (Exception ex) {
                    // Any failure before this point skips the two insertOuUpdate calls, so the
                    // counter only moves forward once a zip exists.
                    Log.e(TAG, "criarBKP: " + ex.getMessage(), ex);
                    pHandler.post(pOnError, ex);
                }
            }
        };
        threadCriarBKP.start();
    }

    //######################################################################################################################################################################/
    //####################################################################[ENVIARMASIVO FTP]################################################################################/
    //######################################################################################################################################################################/
    /**
     * Envia um arquivo de backup para o servidor FTP.
     * Garante o fechamento do FTPClient no bloco finally.
     */
    public static void enviarArquivoFTP(Context         pContext,
                                        ArquivoBackup   pArquivo,
                                        String          pCod_Empresa,
                                        String          pCod_RCA,
                                        HandlerParametrizado pHandler,
                                        Runnable        pOnSuccess,
                                        RunnableParametrizado<Exception> pOnError) {

        // The connect, the login and the upload all block, so they run on this new thread. The
        // result reaches the caller only through pHandler.
        Thread thread = new Thread() {
            @Override
            public void run() {
                // Created outside the try so the finally block can disconnect it even when connect
                // or login throws.
                FTPClient ftp = new FTPClient();
                try {
                    // Reads the FTP settings through a new Banco opened from the context, not from
                    // a Banco passed by the caller.
                    Parametros parametros = new Parametros(new Banco(pContext));
                    String host     = parametros.getHostFTP();
                    int porta       = parametros.getPortaFTP();
                    String usuario  = parametros.getUsuarioFTP();
                    String senha    = parametros.getSenhaFTP();

                    // Host resolution and connection errors are thrown as exceptions and reach
                    // pOnError through the catch below.
                    ftp.connect(InetAddress.getByName(host), porta);
                    // login returns false instead of throwing on bad credentials, so the server's
                    // reply text is turned into an exception here.
                    if (!ftp.login(usuario, senha))
                        throw new Exception("Falha na autenticação FTP: "
                                + ftp.getReplyString().trim());

                    // Binary mode sends the zip byte for byte. ASCII mode would rewrite line
                    // endings and corrupt it.
                    ftp.setFileType(FTP.BINARY_FILE_TYPE);
                    // Passive mode has the client open the data connection, which must be set
                    // before the transfer.
                    ftp.enterLocalPassiveMode();

                    // Return values are ignored: the folders usually exist already, and a real
                    // failure shows up when changeWorkingDirectory below fails.
                    ftp.makeDirectory(pCod_Empresa);
                    ftp.makeDirectory(pCod_Empresa + "/" + pCod_RCA);

                    // Target folder is /company/RCA/, e.g. codes "10" and "25" give "/10/25/". The
                    // makeDirectory calls above use relative paths, so the two match when the
                    // login directory is the server root.
                    if (!ftp.changeWorkingDirectory("/" + pCod_Empresa + "/" + pCod_RCA + "/"))
                        throw new Exception("Não foi possível acessar o diretório remoto: "
                                + ftp.getReplyString().trim());

                    File arquivoLocal = pArquivo.getArquivoLocal();
                    boolean enviado;
                    // The try-with-resources block closes the local stream before the result of
                    // storeFile is checked.
                    try (FileInputStream fis = new FileInputStream(arquivoLocal)) {
                        // Stores the file under the server-side name kept in ArquivoBackup, which
                        // baixarArquivoFTP later uses to build the remote path.
                        enviado = ftp.storeFile(
                                pArquivo.getNomeArquivoNoServidorServidorFtp(), fis);
                    }

                    // storeFile reports a refused or failed transfer by returning false, so it
                    // becomes an exception that carries the server reply.
                    if (!enviado)
                        throw new Exception("Falha ao enviar arquivo: "
                                + ftp.getReplyString().trim());

                    // Success carries no value. The caller already holds the ArquivoBackup it
                    // passed in.
                    pHandler.post(pOnSuccess);

                } catch (Exception ex) {
                    Log.e(TAG, "enviarArquivoFTP: " + ex.getMessage(), ex);
                    pHandler.post(pOnError, ex);
                } finally {
                    // Runs on both paths. desconectarFTP never throws, so it cannot replace the
                    // callback already posted.
                    desconectarFTP(ftp);
                }
            }
        };
        thread.start();
    }

    //######################################################################################################################################################################/
    //####################################################################[DOWNLOAD FTP]####################################################################################/
    //######################################################################################################################################################################/
    /**
     * Baixa um arquivo de backup do servidor FTP para a pasta local.
     * Garante o fechamento do FTPClient e dos streams no bloco finally.
     */
    public static void baixarArquivoFTP(ArquivoBackup pArquivo,
                                        String        pCod_Empresa,
                                        String        pCod_RCA,
                                        Context       pContext,
                                        HandlerParametrizado     pHandler,
                                        Runnable      pOnSuccess,
                                        RunnableParametrizado<Exception> pOnError) {

        new Thread() {
            @Override
            public void run() {
                // All three start as null so the finally block can tell which of them were opened
                // before a failure.
                FTPClient ftp = null;
                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    ftp = new FTPClient();
                    // Uses the no-argument Parametros constructor, unlike enviarArquivoFTP, which
                    // builds one from a Banco.
                    Parametros parametros = new Parametros();
                    ftp.connect(
                            InetAddress.getByName(parametros.getHostFTP()),
                            parametros.getPortaFTP()
                    );

                    // A false login is turned into an exception with the server reply, as in
                    // enviarArquivoFTP.
                    if (!ftp.login(parametros.getUsuarioFTP(), parametros.getSenhaFTP()))
                        throw new Exception("Falha na autenticação FTP: "
                                + ftp.getReplyString().trim());

                    // Binary mode and passive mode must match the upload so the zip comes back
                    // unchanged.
                    ftp.setFileType(FTP.BINARY_FILE_TYPE);
                    ftp.enterLocalPassiveMode();

                    // Same /company/RCA/name layout the upload writes to, e.g. "/10/25/" followed
                    // by the server-side file name.
                    String pathRemoto = "/" + pCod_Empresa + "/" + pCod_RCA + "/"
                            + pArquivo.getNomeArquivoNoServidorServidorFtp();

                    // In Apache Commons Net, retrieveFileStream returns null when the server
                    // refuses to open the transfer, for example for a missing file.
                    inputStream = ftp.retrieveFileStream(pathRemoto);
                    if (inputStream == null)
                        throw new Exception("Arquivo não encontrado no servidor: "
                                + ftp.getReplyString().trim());

                    // Writes to the ArquivoBackup's local path and replaces any file already
                    // there. This is the file restaurarBackup reads next.
                    outputStream = new BufferedOutputStream(
                            new FileOutputStream(pArquivo.getArquivoLocal().getAbsolutePath()));

                    // Copies in 8 KB chunks. read can return fewer bytes than the buffer holds, so
                    // only len bytes are written each time.
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                    }
                    // Both streams must be closed before completePendingCommand, which reads the
                    // server's final reply for the transfer. Setting each to null keeps the
                    // finally block from closing it twice.
                    outputStream.flush();
                    outputStream.close();
                    outputStream = null;

                    inputStream.close();
                    inputStream = null;

                    // A false result means the server did not confirm the transfer, even though
                    // bytes were received. The result is treated as a failure.
                    if (!ftp.completePendingCommand())
                        throw new Exception("Transferência incompleta: "
                                + ftp.getReplyString().trim());

                    // Posted only after the server confirmed the transfer, so the caller can read
                    // the local file at once.
                    pHandler.post(pOnSuccess);

                } catch (Exception ex) {
                    Log.e(TAG, "baixarArquivoFTP: " + ex.getMessage(), ex);
                    pHandler.post(pOnError, ex);
                } finally {
                    // Only the failure path still has open streams here. Close errors are ignored
                    // so they cannot hide the error already posted.
                    if (outputStream != null) try { outputStream.close(); } catch (Exception ignored) {}
                    if (inputStream  != null) try { inputStream.close();  } catch (Exception ignored) {}
                    desconectarFTP(ftp);
                }
            }
        }.start();
    }

    //######################################################################################################################################################################/
    //####################################################################[RESTAURAR BACKUP OFF LINE]########################################################################/
    //######################################################################################################################################################################/
    /**
     * Restaura um backup já baixado para a pasta de backups local.
     * Substitui o banco de dados atual pelo conteúdo do backup selecionado.
     */
    public static void restaurarBackup(ArquivoBackup   pArquivoASerRestaurado,
                                       Context        pContext,
                                       HandlerParametrizado      pHandler,
                                       Runnable       pOnSuccess,
                                       RunnableParametrizado<Exception>  pOnError) {

        // Extracting, copying and renaming all run on this thread. The outcome reaches the caller
        // only through pHandler.
        new Thread() {
            @Override
            public void run() {
                try {
                    // Temporary folder that receives the extracted database, which is deleted
                    // again at the end of a successful restore.
                    String pastaTemp = PathUtils.getPastaArquivosTMP(pContext);
                    String senhaZip = "ZIP_PASSWORD_PLACEHOLDER";

                    // Extracts only the database from the zip, using the password criarBKP uses,
                    // and returns the path of the extracted file.
                    String caminhoBanco = Zip.descompactarSomenteBanco(
                            pArquivoASerRestaurado.getArquivoLocal().getAbsolutePath(),
                            pastaTemp, senhaZip);

                    // Stops before the current database is touched when the zip held no database
                    // file.
                    File arquivoBanco = new File(caminhoBanco);
                    if (!arquivoBanco.exists())
                        throw new Exception("Arquivo de banco não encontrado no backup!");

                    String nomeBanco = Utilitarios.getNomeBanco();
                    // The backup is first copied beside the live database under a tmp_ prefix. The
                    // live file is removed only once a full copy is in place, and the final step
                    // is a rename within the same directory.
                    String caminhoBancoDestinoTemporario =
                            "/data/data/br.com.calleria/databases/tmp_" + nomeBanco;

                    FileCopy.copy(caminhoBanco, caminhoBancoDestinoTemporario);

                    File bancoTemporario = new File(caminhoBancoDestinoTemporario);
                    // Checks the copy, because the next steps delete the current database.
                    if (!bancoTemporario.exists())
                        throw new Exception("Falha ao criar banco temporário!");

                    String caminhoBancoDestinoOficial =
                            "/data/data/br.com.calleria/databases/" + nomeBanco;
                    File bancoRenomeado = new File(caminhoBancoDestinoOficial);
                    if (!bancoRenomeado.exists()) bancoRenomeado.mkdirs();

                    // The current file is deleted before the rename because File.renameTo may fail
                    // when the target already exists.
                    if (bancoRenomeado.exists() && !bancoRenomeado.delete())
                        throw new Exception("Não foi possível remover o banco atual!");

                    // Moves the temporary copy into place under the official database name.
                    if (!bancoTemporario.renameTo(bancoRenomeado))
                        throw new Exception("Não foi possível mover o banco temporário!");

                    // Opens the database that was just restored and writes two parameters into it:
                    // ArquivoFullProximaConexao set to "2" and the restore time in dd/MM/yyyy
                    // HH:mm:ss.
                    Banco banco = new Banco(pContext);
                    Parametros parametros = new Parametros(banco);
                    parametros.insertOuUpdate("ArquivoFullProximaConexao", "2");
                    parametros.insertOuUpdate("DataHoraRestauracao",
                            new SimpleDateFormat("dd/MM/yyyy HH:mm:ss",
                                    Locale.getDefault()).format(new Date()));

                    // Deletes the extracted file from the temporary folder. The downloaded zip
                    // stays where it is.
                    new File(caminhoBanco).delete();

                    pHandler.post(pOnSuccess);

                } catch (Exception ex) {
                    // A failure after the current database was deleted leaves the directory
                    // without it. The error is only logged and posted.
                    Log.e(TAG, "restaurarBackup: " + ex.getMessage(), ex);
                    pHandler.post(pOnError, ex);
                }
            }
        }.start();
    }

    //######################################################################################################################################################################/
    //####################################################################[RESTAURAR BACKUP ON LINE]########################################################################/
    //######################################################################################################################################################################/
    /**
     * Fluxo completo de restauração online:
     * 1. Pergunta confirmação com contagem regressiva
     * 2. Lista os backups disponíveis no FTP
     * 3. Permite que o usuário selecione o backup desejado
     * 4. Baixa o backup via FTP
     * 5. Restaura o backup no banco local
     */
    public static void restaurarBackupOnLine(Context pContext,
                                             String   pCod_Empresa,
                                             String   pCod_RCA,
                                             String   pVersaoAtualDoAplicativo,
                                             HandlerParametrizado pHandler) {

        // Error callback shared by the download and restore steps. It shows the generic restore
        // message followed by the exception text.
        RunnableParametrizado<Exception> onErrorGeral = new RunnableParametrizado<Exception>() {
            @Override
            public void run(Exception pErro) {
                mostrarErro(pContext,
                        pContext.getString(R.string.tituloAlertErro),
                        pContext.getString(R.string.mensagemErrorRestore) + "\n" + pErro.getMessage());
            }
        };

        // Nothing runs until the user confirms in the countdown sheet. This runnable is invoked
        // from that sheet's confirm button.
        avisoConfirmarRestauracaoBKP(new Runnable() {
            @Override
            public void run() {

                // Passes the local backup folder, the codes, the app version and the handler. The
                // first callback receives the array of backups, the second any listing error.
                ArquivoBackup.getArquivosQueEstaoNoServidorFTP(
                        PathUtils.getPastaArquivosBKPJComInstalador(pContext),
                        pCod_Empresa,
                        pCod_RCA,
                        pVersaoAtualDoAplicativo,
                        pHandler,
                        new RunnableParametrizado<ArquivoBackup[]>() {
                            @Override
                            public void run(ArquivoBackup[] arquivos) {

                                // A null or empty listing shows a "no backups found" sheet, and
                                // the flow ends without a selection sheet.
                                if (arquivos == null || arquivos.length == 0) {
                                    mostrarErro(pContext,
                                            pContext.getString(R.string.tituloAlertBackupNaoLocalizado),
                                            pContext.getString(R.string.mensagemInformacaoNaoExistemBackups));
                                } else {
                                    // A modifiable copy of the array. The same list is sorted and
                                    // then given to the selection sheet, so adapter positions
                                    // match list indexes.
                                    List<ArquivoBackup> listaArquivos = new ArrayList<>(Arrays.asList(arquivos));
                                    // Created once, outside the comparator, and used to parse each
                                    // friendly name as a date.
                                    final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());

                                    // Ordena a lista do mais recente para o mais antigo baseado na data amigável
                                    listaArquivos.sort((a1, a2) -> {
                                        // Compares d2 with d1 to sort newest first: a backup named
                                        // with a later time comes before an earlier one. A name
                                        // that does not parse makes the pair compare as equal.
                                        try {
                                            Date d1 = sdf.parse(a1.getNomeAmigavel());
                                            Date d2 = sdf.parse(a2.getNomeAmigavel());
                                            return d2.compareTo(d1);
                                        } catch (Exception e) {
                                            return 0;
                                        }
                                    });

                                    // Passa a lista ordenada para a BottomSheet
                                    bottomSheetSelecionarArquivo(pContext, listaArquivos, pCod_Empresa, pCod_RCA, pHandler, onErrorGeral);
                                }
                            }
                        },
                        new RunnableParametrizado<Exception>() {
                            @Override
                            public void run(Exception pErro) {
                                mostrarErro(pContext,
                                        pContext.getString(R.string.tituloAlertErro),
                                        pContext.getString(R.string.mensagemInformacaoServidorFtpRetornouErro)
                                                + pErro.getMessage());
                            }
                        }
                );
            }
        }, pContext);
    }


    //######################################################################################################################################################################/
    //####################################################################[PRIVADOS]########################################################################################/
    //######################################################################################################################################################################/

    /**
     * Executa o download e, em seguida, a restauração do backup selecionado.
     */
    private static void executarDownloadERestauracao(ArquivoBackup arquivoSelecionado,
                                                     Context        pContext,
                                                     String         pCod_Empresa,
                                                     String         pCod_RCA,
                                                     HandlerParametrizado       pHandler,
                                                     RunnableParametrizado<Exception>  pOnError) {

        // The download writes to the selected ArquivoBackup's local file, and restaurarBackup then
        // reads that same file. The restore starts only from the download's success callback, and
        // the same pOnError serves both steps.
        baixarArquivoFTP(
                arquivoSelecionado,
                pCod_Empresa, pCod_RCA,
                pContext,
                pHandler,
                new Runnable() {
                    @Override
                    public void run() {
                        restaurarBackup(
                                arquivoSelecionado,
                                pContext,
                                pHandler,
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // Shown only after the database was replaced, with the
                                        // message that the restore has finished.
                                        confirmarRestauracao(
                                                pContext,
                                                pContext.getString(R.string.tituloAlertRestauracaoFinalizada),
                                                pContext.getString(R.string.mensagemInformacaoRestoreBackupEnceramentoSistema));
                                    }
                                },
                                pOnError
                        );
                    }
                },
                pOnError
        );
    }

    /**
     * Desconecta o FTPClient com segurança, sem lançar exceção.
     */
    static void desconectarFTP(FTPClient ftp) {
        // Handles a client that is null or never connected by skipping logout. Any exception is
        // logged as a warning and not rethrown, so the finally blocks that call this keep the
        // result they already posted.
        try {
            if (ftp != null && ftp.isConnected()) {
                ftp.logout();
                ftp.disconnect();
            }
        } catch (Exception ex) {
            Log.w(TAG, "desconectarFTP: " + ex.getMessage());
        }
    }

    //--[UI HELPERS]----------------------------------------------------------------------------------------------------------------------------------------------------/

    private static void mostrarErro(Context pContext, String pTitulo, String pMensagem) {
        // Shown before the texts are set. The close label cancels the sheet.
        BottomSheetDialog bsDialog = new BottomSheetDialog(pContext);
        BottomSheetMostrarErroBinding bsMostrarMsg = BottomSheetMostrarErroBinding
                .inflate(LayoutInflater.from(pContext));
        bsDialog.setContentView(bsMostrarMsg.getRoot());
        bsDialog.show();
        bsMostrarMsg.txtTitulo.setText(pTitulo);
        bsMostrarMsg.txtMensagem.setText(pMensagem);
        bsMostrarMsg.txtFechar.setOnClickListener(v -> bsDialog.cancel());
    }

    /**
     * Same layout pattern as mostrarErro, using the restore-finished layout. The close label
     * dismisses the sheet.
     */
    private static void confirmarRestauracao(Context pContext, String pTitulo, String pMensagem) {
        BottomSheetDialog bsDialog = new BottomSheetDialog(pContext);
        BottomSheetConfirmarRestauracaoBinding bsRestaurarBKP =
                BottomSheetConfirmarRestauracaoBinding
                        .inflate(LayoutInflater.from(pContext));
        bsDialog.setContentView(bsRestaurarBKP.getRoot());
        bsDialog.show();
        bsRestaurarBKP.txtTitulo.setText(pTitulo);
        bsRestaurarBKP.txtMensagem.setText(pMensagem);
        bsRestaurarBKP.txtFechar.setOnClickListener(v -> bsDialog.dismiss());
    }

    /**
     * The confirm button is enabled only when two conditions hold together: the 5-second countdown
     * has ended and the checkbox is ticked. podeConfirmar is a one-element array so the timer and
     * the listener can change it from inside their bodies.
     */
    private static void avisoConfirmarRestauracaoBKP(Runnable pCallback, Context pContext) {

        BottomSheetDialog bsDialog = new BottomSheetDialog(pContext);
        BottomSheetAvisoConfirmarRestauracaoBinding bsRestaurarBKP =
                BottomSheetAvisoConfirmarRestauracaoBinding.inflate(LayoutInflater.from(pContext));

        bsDialog.setContentView(bsRestaurarBKP.getRoot());
        bsDialog.show();

        // The layout's btnApagarPasta is the button that confirms the restore.
        final Button btnConfirmar = bsRestaurarBKP.btnApagarPasta;

        // estado interno
        final boolean[] podeConfirmar = {false};

        // estado inicial
        btnConfirmar.setEnabled(false);
        // A disabled button with half opacity is the "not yet" look. Every branch below switches
        // between this look and enabled with full opacity.
        btnConfirmar.setAlpha(0.5f);
        btnConfirmar.setText("CONFIRMAR (5s)");

        // contagem regressiva
        final android.os.CountDownTimer timer = new android.os.CountDownTimer(5000, 1000) {

            // Counts the label down from the initial 5. onFinish replaces the text, so the exact
            // number of ticks delivered does not change the final label.
            int seg = 5;

            @Override
            public void onTick(long millisUntilFinished) {

                seg--;
                btnConfirmar.setText("CONFIRMAR (" + seg + "s)");
            }

            @Override
            public void onFinish() {

                // Set once, when the countdown ends. From then on the checkbox listener alone
                // decides whether the button is enabled.
                podeConfirmar[0] = true;

                btnConfirmar.setText("CONFIRMAR");

                // Covers a checkbox ticked during the countdown: the listener ran while
                // podeConfirmar was false, so the button has to be enabled here instead.
                if (bsRestaurarBKP.checkBoxConfirmar.isChecked()) {

                    btnConfirmar.setEnabled(true);
                    btnConfirmar.setAlpha(1f);

                } else {

                    btnConfirmar.setEnabled(false);
                    btnConfirmar.setAlpha(0.5f);
                }
            }
        };

        timer.start();

        // checkbox
        bsRestaurarBKP.checkBoxConfirmar.setOnCheckedChangeListener((buttonView, isChecked) -> {

            // Ticking the box before the countdown ends keeps the button disabled. Unticking it at
            // any time disables it again.
            if (isChecked && podeConfirmar[0]) {

                btnConfirmar.setEnabled(true);
                btnConfirmar.setAlpha(1f);

            } else {

                btnConfirmar.setEnabled(false);
                btnConfirmar.setAlpha(0.5f);
            }
        });

        // cancelar
        bsRestaurarBKP.txtFechar.setOnClickListener(v -> {

            // Cancelling the timer stops onFinish from updating the views of a sheet that is
            // already closed.
            bsDialog.dismiss();
            timer.cancel();
        });

        // confirmar
        btnConfirmar.setOnClickListener(v -> {

            // The restore flow continues before the sheet closes. The timer is cancelled in any
            // case, even though it has already finished by the time the button can be clicked.
            pCallback.run();

            bsDialog.dismiss();
            timer.cancel();
        });
    }

    private static void bottomSheetSelecionarArquivo(Context pContext,
                                                     List<ArquivoBackup> pListaArquivos,
                                                     String  pCod_Empresa,
                                                     String  pCod_RCA,
                                                     HandlerParametrizado pHandler,
                                                     RunnableParametrizado<Exception> pOnError) {
        // A new sheet and binding are created on every call. The list of backups is shown in a
        // vertical RecyclerView.
        BottomSheetDialog bsDialog = new BottomSheetDialog(pContext);
        BottomSheetSelecionarArquivoBinding bsSelecionarArquivo = BottomSheetSelecionarArquivoBinding
                .inflate(LayoutInflater.from(pContext));

        bsDialog.setContentView(bsSelecionarArquivo.getRoot());
        bsSelecionarArquivo.recyclerArquivosBKP
                .setLayoutManager(new LinearLayoutManager(pContext));

        // -1 tells the adapter that no row is selected at first. This matches the pos < 0 check on
        // OK below.
        ArquivosAdapter adapter = new ArquivosAdapter(pListaArquivos, -1);
        bsSelecionarArquivo.recyclerArquivosBKP.setAdapter(adapter);

        // OK stays disabled until the adapter reports a selection.
        bsSelecionarArquivo.btnOk.setEnabled(false);
        bsSelecionarArquivo.btnOk.setAlpha(0.5f);

        // Any selection enables OK. The chosen position is read from the adapter later, when OK is
        // clicked.
        adapter.setOnSelecionadoListener(pos -> {
            bsSelecionarArquivo.btnOk.setEnabled(true);
            bsSelecionarArquivo.btnOk.setAlpha(1f);
        });

        bsSelecionarArquivo.btnOk.setOnClickListener(v -> {
            int pos = adapter.getSelecionado();
            // Without a selection the click does nothing and the sheet stays open.
            if (pos < 0) return;

            // The sheet closes before the download starts. The position indexes the same list the
            // adapter displays.
            bsDialog.dismiss();
            executarDownloadERestauracao(
                    pListaArquivos.get(pos),
                    pContext,
                    pCod_Empresa,
                    pCod_RCA,
                    pHandler,
                    pOnError
            );
        });

        // Closing without choosing ends the online restore, and no download or restore runs.
        bsSelecionarArquivo.txtFechar.setOnClickListener(v -> bsDialog.dismiss());
        // Shown only after the adapter and all listeners are set up.
        bsDialog.show();
    }


}
