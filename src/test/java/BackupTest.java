/*
 * Robolectric tests of backup and online restore, driven through MainActivity against the stub
 * servers. Each test starts with an empty FTP folder, opens MainActivity for the first served
 * device with version code 10500, and waits for the backup button. Backups are checked as files in
 * that folder and as TB_PARAMETROS values. Restore is checked as a chain of sheets found by a view
 * id each: warning, chooser, then the finished dialog.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import br.com.calleria.activities.MainActivity;
import br.com.calleria.instalador.R;
import br.com.calleria.utils.DispositivosUtils;
import br.com.calleria.utils.PathUtils;

/** Backup to the FTP server and the online restore. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    private ServidoresStub servidores;
    private MainActivity tela;

    @Before
    public void iniciar() throws Exception {
        // The FTP folder is emptied before every test. restauracaoSemBackupsDaVersaoAvisaQueNaoHa
        // relies on finding no backup, and the upload test counts exactly one file.
        DispositivosUtils.deletarConteudosPasta(ServidoresStub.PASTA_FTP);
        JsonObject dados = ServidoresStub.lerDados();
        servidores = new ServidoresStub(dados).iniciar();
        JsonObject aparelho = dados.getAsJsonArray("aparelhos").get(0).getAsJsonObject();
        Dispositivo.prepararAparelho(aparelho);
        // The tests need the backup button visible before they click it, so setup fails early if
        // it does not appear within 10000 ms.
        tela = MainActivityTest.abrir(aparelho, "10500");
        assertTrue(Dispositivo.esperar(() -> tela.btnRealizarBackup.getVisibility() == View.VISIBLE, 10000));
    }

    @After
    public void parar() {
        // Stops the stub servers after each test, so the next test's setup can start its own.
        servidores.parar();
    }

    private void fazerBackup() {
        tela.btnRealizarBackup.performClick();
        // Any toast ends the wait, because the success and failure paths both finish with one;
        // callers check the text themselves.
        assertTrue(Dispositivo.esperar(() -> ShadowToast.getLatestToast() != null, 10000));
    }

    @Test
    public void backupEnviaOBancoCompactadoParaAPastaDoUsuarioNoFtp() {
        fazerBackup();

        Toast toast = ShadowToast.getLatestToast();
        assertEquals("Backup realizado e enviado com sucesso!", ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString());
        // The upload lands under the folder named by the user's company and RCA codes, 1 then 25,
        // the same pair that names database 1_25.
        File[] enviados = new File(ServidoresStub.PASTA_FTP, "1/25").listFiles();
        assertEquals(1, enviados.length);
        // The name follows the server layout that RegrasTest builds with ArquivoBackup: codes 1
        // and 25, version label 10.4, two numbers, then an 8-digit date and a 6-digit time.
        assertTrue(enviados[0].getName(), enviados[0].getName().matches("1_25_10\\.4_32_1_\\d{8}_\\d{6}\\.zip"));
        assertEquals("1", MainActivityTest.valor("1_25", "UltimoBackup"));
    }

    @Test
    public void backupSemServidorFtpMostraOErroDoEnvio() {
        // With the servers stopped, the zip is still written locally, but the upload fails and the
        // sheet reports the error text after this prefix.
        servidores.parar();

        tela.btnRealizarBackup.performClick();

        Dialog erro = FrmPrincipalTest.folhaCom(R.id.txtDescricaoPermissao);
        assertTrue(FrmPrincipalTest.texto(erro, R.id.txtDescricaoPermissao).startsWith("Backup criado, mas erro ao enviar:"));
    }

    @Test
    public void restauracaoOnlineTrocaOBancoPeloBackupEscolhido() {
        fazerBackup();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(PathUtils.getPastaBanco(), "1_25.sqlite3").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // A row written after the backup is absent from it. Once the restore is done, its absence
        // at the end shows the database file was replaced.
        db.execSQL("INSERT INTO TB_PARAMETROS (NOME, VALOR) VALUES ('DepoisDoBackup', '1')");
        db.close();

        tela.btnRestaurarBackup.performClick();
        Dialog aviso = FrmPrincipalTest.folhaCom(R.id.checkBoxConfirmar);
        Button confirmar = aviso.findViewById(R.id.btnApagarPasta);
        ((CheckBox) aviso.findViewById(R.id.checkBoxConfirmar)).setChecked(true);
        // The confirm button stays disabled right after the box is checked. Advancing the main
        // looper by 6 seconds runs the delayed task that enables it.
        assertFalse(confirmar.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(confirmar.isEnabled());
        confirmar.performClick();

        Dialog escolha = FrmPrincipalTest.folhaCom(R.id.recyclerArquivosBKP);
        RecyclerView lista = escolha.findViewById(R.id.recyclerArquivosBKP);
        // Without a layout pass the RecyclerView has no child rows, so neither the count nor the
        // click below would work.
        MainActivityTest.dispor(lista);
        assertEquals(1, lista.getChildCount());
        // OK is disabled until a row is picked. Clicking the only row selects the single backup
        // made above.
        assertFalse(escolha.findViewById(R.id.btnOk).isEnabled());
        lista.getChildAt(0).performClick();
        escolha.findViewById(R.id.btnOk).performClick();

        Dialog fim = FrmPrincipalTest.folhaCom(R.id.txtTitulo);
        assertEquals(tela.getString(R.string.tituloAlertRestauracaoFinalizada), FrmPrincipalTest.texto(fim, R.id.txtTitulo));
        assertNull(MainActivityTest.valor("1_25", "DepoisDoBackup"));
        // After the restore, ArquivoFullProximaConexao is set to 2 in the restored 1_25 database.
        assertEquals("2", MainActivityTest.valor("1_25", "ArquivoFullProximaConexao"));
    }

    @Test
    public void restauracaoSemBackupsDaVersaoAvisaQueNaoHa() {
        // No backup was made and setup emptied the FTP folder, so the chooser has nothing to list
        // and the not-located dialog is shown.
        tela.btnRestaurarBackup.performClick();
        Dialog aviso = FrmPrincipalTest.folhaCom(R.id.checkBoxConfirmar);
        ((CheckBox) aviso.findViewById(R.id.checkBoxConfirmar)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        aviso.findViewById(R.id.btnApagarPasta).performClick();

        Dialog erro = FrmPrincipalTest.folhaCom(R.id.txtTitulo);
        assertEquals(tela.getString(R.string.tituloAlertBackupNaoLocalizado), FrmPrincipalTest.texto(erro, R.id.txtTitulo));
    }
}
