/*
 * Robolectric tests of MainActivity and the screens it opens: install, update and uninstall of the
 * companion app, the APK download, package broadcasts, device info, user switching and reload.
 * Each test starts the stub servers and prepares the first served device, whose installed
 * companion version the screen compares against. abrir builds the same intent FrmPrincipal sends,
 * with a chosen version code. valor reads a TB_PARAMETROS value straight from a user's database,
 * and dispor lays out a sheet's list. Both are static and shared with BackupTest.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import br.com.calleria.activities.FrmPrincipal;
import br.com.calleria.activities.InfoActivity;
import br.com.calleria.activities.MainActivity;
import br.com.calleria.dto.VersaoBase;
import br.com.calleria.instalador.R;
import br.com.calleria.utils.DispositivosUtils;
import br.com.calleria.utils.PathUtils;
import br.com.calleria.utils.Utilitarios;

/** MainActivity and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ServidoresStub servidores;
    private JsonObject aparelho;

    @Before
    public void iniciar() throws Exception {
        JsonObject dados = ServidoresStub.lerDados();
        servidores = new ServidoresStub(dados).iniciar();
        // Kept for abrir(String), so each test only picks the version code.
        aparelho = dados.getAsJsonArray("aparelhos").get(0).getAsJsonObject();
        Dispositivo.prepararAparelho(aparelho);
    }

    @After
    public void parar() {
        servidores.parar();
    }

    /** MainActivity as GetConfiguracao opens it, with the served version (10500), or with another code. */
    private MainActivity abrir(String codigo) {
        return abrir(aparelho, codigo);
    }

    static MainActivity abrir(JsonObject aparelho, String codigo) {
        // The first served version is read with Gson and only its code is replaced, so the other
        // fields, such as the label, stay as served.
        VersaoBase versao = new Gson().fromJson(aparelho.getAsJsonArray("versoes").get(0), VersaoBase.class);
        versao.setVersaoCode(codigo);
        // VERSAO is the extra that FrmPrincipal fills when it opens MainActivity, as
        // FrmPrincipalTest checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("VERSAO", versao);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static void esperarTexto(TextView view, String texto) {
        // On timeout the message shows both the expected and the current text, since the label
        // changes as the screen checks the versions.
        assertTrue("esperava " + texto + ", veio " + view.getText(),
                Dispositivo.esperar(() -> view.getText().toString().equals(texto), 10000));
    }

    private static TextView texto(Activity tela, int id) {
        return tela.findViewById(id);
    }

    @Test
    public void versaoInstaladaMaisAntigaPedeAtualizar() {
        MainActivity tela = abrir("10500");

        esperarTexto(tela.btnInstalar, "Atualizar");
        assertEquals(View.VISIBLE, texto(tela, R.id.versaoAtualizacao).getVisibility());
        // 10500 shows as 105, because getFormatarVersao drops a trailing 00 the way RegrasTest
        // shows for 1500 to 15.
        assertEquals("10.5 Release: 105", texto(tela, R.id.versaoAtualizacao).getText().toString());
        assertTrue(tela.btnInstalar.isEnabled());
    }

    @Test
    public void versaoIgualMostraAtualizadoEEscondeOBotao() {
        // Together, these tests place the installed companion at 10400: 10500 asks to update,
        // 10400 reads Atualizado, and 10300 asks to uninstall.
        MainActivity tela = abrir("10400");

        esperarTexto(texto(tela, R.id.info_att), "Atualizado");
        assertTrue(Dispositivo.esperar(() -> tela.btnInstalar.getVisibility() == View.GONE, 5000));
    }

    @Test
    public void aplicativoNaoInstaladoPedeInstalar() {
        // Removing the companion from the shadow package manager makes the screen offer Instalar
        // and hide the line with the new version.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(Dispositivo.COMPANION);
        MainActivity tela = abrir("10500");

        assertTrue(Dispositivo.esperar(tela.btnInstalar::isEnabled, 10000));
        assertEquals("Instalar", tela.btnInstalar.getText().toString());
        assertEquals(View.GONE, tela.findViewById(R.id.linearLayoutVersaoAtualizacao).getVisibility());
    }

    @Test
    public void versaoInstaladaMaisNovaPedeDesinstalarPelasConfiguracoes() {
        MainActivity tela = abrir("10300");

        esperarTexto(tela.btnInstalar, "Desinstalar");
        assertEquals("Versão Incorreta", texto(tela, R.id.info_att).getText().toString());

        // With the label Desinstalar, the click first shows a sheet, and its OK opens the
        // companion's app settings instead of removing the package directly.
        tela.btnInstalar.performClick();
        FrmPrincipalTest.folhaCom(R.id.btnOk).findViewById(R.id.btnOk).performClick();
        assertAbriuConfiguracoesDoCompanion(tela);
    }

    @Test
    public void outroRotuloDesinstalaPeloSistemaEVerificaDeNovo() {
        MainActivity tela = abrir("10300");
        esperarTexto(tela.btnInstalar, "Desinstalar");
        // The click branches on the button text. Any other label sends ACTION_DELETE for a result
        // with code 888.
        tela.btnInstalar.setText("Reinstalar");

        tela.btnInstalar.performClick();
        ShadowActivity.IntentForResult remover = shadowOf(tela).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_DELETE, remover.intent.getAction());
        assertEquals(888, remover.requestCode);

        // The package is still installed in the shadow manager, so the check that follows the
        // result lands on Desinstalar again, and the screen stays open.
        shadowOf(tela).receiveResult(remover.intent, Activity.RESULT_OK, null);
        esperarTexto(tela.btnInstalar, "Desinstalar");
        assertFalse(tela.isFinishing());
    }

    @Test
    public void semCodigoDeVersaoMostraErroComImeiEMac() {
        // A null code leads to a dialog whose message is filled with the grouped device id and an
        // empty second value. Its positive button closes the screen.
        MainActivity tela = abrir(null);

        assertTrue(Dispositivo.esperar(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        AlertDialog erro = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(tela.getString(R.string.mensagemErrorConfiguracoesConexaoAparelhoNaoIdentificado, "3A5F 0C2B 9D8E 7140", ""),
                shadowOf(erro).getMessage().toString());
        erro.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Dispositivo.esperar(tela::isFinishing, 1000));
    }

    @Test
    public void atualizarBaixaOApkMarcaOsBancosEEntregaAoInstalador() {
        MainActivity tela = abrir("10500");
        esperarTexto(tela.btnInstalar, "Atualizar");

        tela.btnInstalar.performClick();

        assertTrue(Dispositivo.esperar(() -> shadowOf(tela).peekNextStartedActivityForResult() != null, 10000));
        ShadowActivity.IntentForResult instalar = shadowOf(tela).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, instalar.intent.getAction());
        assertEquals(999, instalar.requestCode);
        assertEquals("content", instalar.intent.getData().getScheme());
        assertEquals("br.com.calleria.instalador.provider", instalar.intent.getData().getAuthority());
        // The APK is saved in the download folder as droid plus the version code plus .apk.
        assertTrue(new File(PathUtils.getPastaDownload(tela), "droid10500.apk").length() > 0);
        // Both user databases, 1_25 and 2_7, get the two flags set to 1 before the installer is
        // opened.
        for (String banco : new String[] {"1_25", "2_7"}) {
            assertEquals("1", valor(banco, "AplicativoAtualizado"));
            assertEquals("1", valor(banco, "ConexaoCompletaObrigatoria"));
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The companion is moved to 10500 before the result arrives. The test then expects the
        // screen to finish.
        Dispositivo.instalarAplicativo(10500, "10.5");
        shadowOf(tela).receiveResult(instalar.intent, Activity.RESULT_OK, null);
        assertTrue(tela.isFinishing());
    }

    @Test
    public void falhaAoGravarOApkMostraErroELiberaOBotao() throws Exception {
        MainActivity tela = abrir("10500");
        esperarTexto(tela.btnInstalar, "Atualizar");
        File pasta = new File(PathUtils.getPastaDownload(tela));
        // The download folder is emptied and replaced by a plain file with the same path. The APK
        // cannot be written beneath it, which drives the error path.
        DispositivosUtils.deletarConteudosPasta(pasta);
        assertTrue(pasta.createNewFile());

        tela.btnInstalar.performClick();

        assertTrue(Dispositivo.esperar(() -> {
            // Idling the main looper by 100 ms on each poll lets the work posted to the UI thread
            // run, including showing the error dialog.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtMensagem) != null;
        }, 10000));
        assertEquals("Erro ao instalar", FrmPrincipalTest.texto(ShadowDialog.getLatestDialog(), R.id.txtTitulo));
        assertTrue(tela.btnInstalar.isEnabled());
        // After the failure, no installer intent was started, and the button is enabled again.
        assertNull(shadowOf(tela).peekNextStartedActivityForResult());
        // Removes the plain file that stood in for the download folder.
        pasta.delete();
    }

    @Test
    public void instalacaoConcluidaDoCompanionAtualizaATela() {
        MainActivity tela = abrir("10500");
        esperarTexto(tela.btnInstalar, "Atualizar");
        View versaoAtualizacao = tela.findViewById(R.id.linearLayoutVersaoAtualizacao);

        // The receiver takes the package name from the package: URI. An unrelated name must leave
        // the screen as it was.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:outro.pacote")));
        // The condition is never true and the result is ignored. The call only gives a misdirected
        // refresh time to show before the check.
        Dispositivo.esperar(() -> false, 200);
        assertEquals(View.VISIBLE, versaoAtualizacao.getVisibility());

        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:br.com.calleria")));
        assertTrue(Dispositivo.esperar(() -> versaoAtualizacao.getVisibility() == View.GONE, 2000));
        assertTrue(tela.btnInstalar.isEnabled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void limparDadosAbreAsConfiguracoesDoCompanion() {
        MainActivity tela = abrir("10400");

        tela.btnLimparDados.performClick();
        Dialog folha = FrmPrincipalTest.folhaCom(R.id.btnOk);
        folha.findViewById(R.id.btnOk).performClick();

        assertAbriuConfiguracoesDoCompanion(tela);
        // The sheet closes once OK has opened the settings.
        assertFalse(folha.isShowing());
    }

    @Test
    public void informacaoMostraVersaoEImeiECopia() {
        MainActivity tela = abrir("10400");
        tela.btnInfo.performClick();
        Intent sobre = shadowOf(tela).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), sobre.getComponent().getClassName());

        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, sobre).setup().get();
        assertEquals("Versão 1.0 Release: 1", texto(info, R.id.versaoAppInfo).getText().toString());
        assertEquals("IMEI", texto(info, R.id.tituloIDAparelho).getText().toString());
        // The info screen shows the device id in groups of four, but copies it without spaces,
        // with a toast.
        assertEquals("3A5F 0C2B 9D8E 7140", texto(info, R.id.descricaoIDAparelho).getText().toString());

        info.findViewById(R.id.btnCopiar).performClick();
        ClipboardManager clipboard = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("3A5F0C2B9D8E7140", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNotNull(ShadowToast.getLatestToast());

        info.findViewById(R.id.btnVoltar).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void usuariosDoAparelhoSaudamETrocamDeEmpresa() {
        // Removing 2_7's database leaves the second user without a local file. After switching to
        // that user, the backup button is expected to be hidden, while it shows for 1_25.
        new File(PathUtils.getPastaBanco(), "2_7.sqlite3").delete();
        MainActivity tela = abrir("10400");

        esperarTexto(texto(tela, R.id.saudacaoUsuario), "Olá, Maria Souza");
        assertEquals("Distribuidora Exemplo", texto(tela, R.id.nomeEmpresa).getText().toString());
        assertEquals(View.VISIBLE, tela.btnRealizarBackup.getVisibility());

        tela.findViewById(R.id.informacoesUsuario).performClick();
        Dialog folha = FrmPrincipalTest.folhaCom(R.id.recyclerUsuarios);
        RecyclerView lista = folha.findViewById(R.id.recyclerUsuarios);
        dispor(lista);
        // Two rows, one for each user the device has, with the second row being company 2 and RCA
        // 7.
        assertEquals(2, lista.getChildCount());
        lista.getChildAt(1).performClick();

        // Picking a row sets the static codes in Utilitarios, which FrmPrincipalTest resets in its
        // setup.
        assertEquals("2", Utilitarios.getCodEmpresa());
        assertEquals("7", Utilitarios.getCodRca());
        assertEquals("Atacado Modelo", texto(tela, R.id.nomeEmpresa).getText().toString());
        assertEquals(View.GONE, tela.btnRealizarBackup.getVisibility());
        assertFalse(folha.isShowing());
    }

    @Test
    public void recarregarAbreAVerificacaoDeNovo() {
        MainActivity tela = abrir("10400");

        tela.btnRecarregar.performClick();

        Intent inicio = shadowOf(tela).getNextStartedActivity();
        assertEquals(FrmPrincipal.class.getName(), inicio.getComponent().getClassName());
        // Reload goes back to the start-up check with CLEAR_TOP set and finishes this screen.
        assertTrue((inicio.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(tela.isFinishing());
    }

    private static void assertAbriuConfiguracoesDoCompanion(MainActivity tela) {
        Intent configuracoes = shadowOf(tela).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, configuracoes.getAction());
        // Both uninstall and clear data must open the system app-details screen for the
        // companion's package.
        assertEquals(Uri.parse("package:br.com.calleria"), configuracoes.getData());
    }

    /** Lays a list of a sheet out, so that its rows exist to be clicked. */
    static void dispor(RecyclerView lista) {
        // The width is exactly 720 and the height unspecified, so the list measures to fit all its
        // rows. Laying it out at that height then creates a child view for each item, so
        // getChildCount equals the number of rows.
        lista.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        lista.layout(0, 0, 720, lista.getMeasuredHeight());
    }

    static String valor(String banco, String nome) {
        // Opens read-only, so a check cannot change the database it inspects.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(PathUtils.getPastaBanco(), banco + ".sqlite3").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT VALOR FROM TB_PARAMETROS WHERE NOME = ?", new String[] {nome})) {
            // Returns the first VALOR for that name, or null when no row has it. The cursor closes
            // through try-with-resources, and the database in finally.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            db.close();
        }
    }
}
