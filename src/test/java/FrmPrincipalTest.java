/*
 * Robolectric tests of FrmPrincipal's start-up check. Each test starts the stub servers, prepares
 * the first served device, and resets the static host, company and RCA in Utilitarios. It then
 * runs the activity and checks what follows: MainActivity started with the version, the sheet with
 * the device id and retry, the connection-error sheet, the dialog that only closes the app, or the
 * permission request. folhaCom and texto are static, so BackupTest and MainActivityTest use them
 * to find and read whichever sheet the app shows.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import br.com.calleria.activities.FrmPrincipal;
import br.com.calleria.activities.MainActivity;
import br.com.calleria.dto.VersaoBase;
import br.com.calleria.instalador.R;
import br.com.calleria.utils.Utilitarios;

/** The start-up check. */
@RunWith(RobolectricTestRunner.class)
public class FrmPrincipalTest {

    private ServidoresStub servidores;

    @Before
    public void iniciar() throws Exception {
        JsonObject dados = ServidoresStub.lerDados();
        servidores = new ServidoresStub(dados).iniciar();
        Dispositivo.prepararAparelho(dados.getAsJsonArray("aparelhos").get(0).getAsJsonObject());
        // Utilitarios keeps the host and the user codes in static fields. MainActivityTest, for
        // one, switches to company 2 and RCA 7, so every test here resets them before the check
        // runs.
        Utilitarios.host = "https://servidor.exemplo.example";
        Utilitarios.setCodEmpresa("");
        Utilitarios.setCodRca("");
    }

    @After
    public void parar() {
        servidores.parar();
    }

    @Test
    public void versaoComCodigoAbreMainActivityComAVersao() {
        FrmPrincipal frm = Robolectric.buildActivity(FrmPrincipal.class).setup().get();

        // FrmPrincipal opens MainActivity for a result, so the test waits for that started intent
        // rather than a plain one.
        assertTrue(Dispositivo.esperar(() -> shadowOf(frm).peekNextStartedActivityForResult() != null, 10000));
        Intent aberta = shadowOf(frm).getNextStartedActivityForResult().intent;
        assertEquals(MainActivity.class.getName(), aberta.getComponent().getClassName());
        // The VERSAO extra carries a serialized VersaoBase, the same extra that
        // MainActivityTest.abrir builds by hand.
        assertEquals("10500", ((VersaoBase) aberta.getSerializableExtra("VERSAO")).getVersaoCode());
    }

    @Test
    public void aparelhoSemVersaoMostraFolhaComImeiQueCopiaETentaDeNovo() {
        // With this id in place of the prepared device's, the check gets no version and shows the
        // sheet with the device id.
        Dispositivo.definirAndroidId("0123456789abcdef");
        FrmPrincipal frm = Robolectric.buildActivity(FrmPrincipal.class).setup().get();

        Dialog folha = folhaCom(R.id.txtIDAplicativo);
        // The id is shown upper-cased in groups of four, but copied without spaces, as the
        // clipboard check below shows.
        assertEquals("IMEI: 0123 4567 89AB CDEF", texto(folha, R.id.txtIDAplicativo));
        assertEquals(View.VISIBLE, folha.findViewById(R.id.divIMEIMAC).getVisibility());

        folha.findViewById(R.id.btnCopiar).performClick();
        ClipboardManager clipboard = (ClipboardManager) frm.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0123456789ABCDEF", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // folhaCom looks only at the latest dialog, and the old sheet has the same view. Resetting
        // first means the next match must be a sheet shown after the retry.
        ShadowDialog.reset();
        folha.findViewById(R.id.btnTentarNovamente).performClick();
        assertFalse(folha.isShowing());
        Dialog outra = folhaCom(R.id.txtIDAplicativo);
        outra.findViewById(R.id.txtSair).performClick();
        assertTrue(frm.isFinishing());
    }

    @Test
    public void semConexaoComOHostDeTbParametrosMostraFolhaDeErroDeConexao() {
        // The host comes from TB_PARAMETROS, and this one cannot be connected to.
        mostraFolhaDeErroDeConexaoCom("http://servidor.exemplo.example:9/");
    }

    @Test
    public void respostaDeErroDoServidorMostraFolhaDeErroDeConexao() {
        // Here the connection works, but the stub answers this path with an error, which must lead
        // to the same sheet as no connection.
        mostraFolhaDeErroDeConexaoCom("https://servidor.exemplo.example/inexistente/");
    }

    private static void mostraFolhaDeErroDeConexaoCom(String host) {
        // Dispositivo.criarBanco hands back a database file named "_", where the host row is
        // stored. The activity is built only after the row is written, because the check reads it
        // then.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(Dispositivo.criarBanco("_", 1), null);
        db.execSQL("INSERT INTO TB_PARAMETROS (NOME, VALOR) VALUES ('HostComunicacaoWebServicesUpdate', ?)", new Object[] {host});
        db.close();

        Robolectric.buildActivity(FrmPrincipal.class).setup();

        Dialog folha = folhaCom(R.id.txtIDAplicativo);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mensagemErrorComunicacaoServerJCom),
                texto(folha, R.id.txtDescricaoPermissao));
        // The error sheet reuses the device-id layout but hides the id block, telling this case
        // apart from the no-version sheet.
        assertEquals(View.GONE, folha.findViewById(R.id.divIMEIMAC).getVisibility());
    }

    @Test
    public void imeiZeradoMostraDialogoQueSoFechaOApp() {
        // The id set here leads to the dialog that can only close the app.
        Dispositivo.definirAndroidId("000000000000000");
        FrmPrincipal frm = Robolectric.buildActivity(FrmPrincipal.class).setup().get();

        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialogo);
        assertEquals(frm.getString(R.string.mensagemErrorConfiguracoesConexaoAparelho), shadowOf(dialogo).getMessage().toString());
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Dispositivo.esperar(frm::isFinishing, 1000));
        // Closing must not have opened MainActivity first.
        assertTrue(shadowOf(frm).peekNextStartedActivityForResult() == null);
    }

    @Test
    public void semPermissaoPedeEFechaSeNegada() {
        // Denying READ_PHONE_STATE makes the activity ask for it with request code 101. The test
        // then delivers a denial directly and expects the activity to finish.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        FrmPrincipal frm = Robolectric.buildActivity(FrmPrincipal.class).setup().get();

        assertEquals(101, shadowOf(frm).getLastRequestedPermission().requestCode);
        frm.onRequestPermissionsResult(101, new String[] {Manifest.permission.READ_PHONE_STATE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(frm.isFinishing());
    }

    /** The sheet or dialog that the app shows next, holding the view with this id. */
    static Dialog folhaCom(int id) {
        // Matches on the view id, not on the dialog class, since sheets share layouts. It waits up
        // to 10000 ms for the latest dialog to be showing and to hold that id.
        assertTrue(Dispositivo.esperar(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(id) != null, 10000));
        return ShadowDialog.getLatestDialog();
    }

    static String texto(Dialog dialogo, int id) {
        // Throws ClassCastException if the view with this id is not a TextView.
        return ((TextView) dialogo.findViewById(id)).getText().toString();
    }
}
