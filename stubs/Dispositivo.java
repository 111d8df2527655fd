/*
 * Stand-in for the device, under Robolectric (the app's host here). It plays only the device's
 * part, from stubs/dados.json: the ANDROID_ID, FrmPrincipal's permissions granted, the companion
 * app br.com.calleria installed at the given version and, for each user, the companion app's
 * database with its table TB_PARAMETROS. The tests use these steps too.
 *
 * Run as the app's start (see README): it starts ServidoresStub, launches FrmPrincipal, follows
 * each activity that the app starts, and for each screen prints its visible texts and writes a
 * screenshot under target/telas/. It asserts nothing and does nothing in the user's place.
 */

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import br.com.calleria.activities.FrmPrincipal;
import br.com.calleria.utils.PathUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Dispositivo {

    public static final String COMPANION = "br.com.calleria";

    /** Sets up the device described in the data file, as it stands before the app starts. */
    public static void prepararAparelho(JsonObject aparelho) {
        definirAndroidId(aparelho.get("androidId").getAsString());
        concederPermissoes();
        JsonObject instalado = aparelho.getAsJsonObject("aplicativoInstalado");
        instalarAplicativo(instalado.get("versionCode").getAsInt(), instalado.get("versionName").getAsString());
        apagarBancos();
        for (JsonElement elemento : aparelho.getAsJsonArray("usuarios")) {
            JsonObject usuario = elemento.getAsJsonObject();
            criarBanco(usuario.get("codEmpresa").getAsString() + "_" + usuario.get("codRca").getAsString(),
                    instalado.get("versaoBanco").getAsInt());
        }
    }

    public static void definirAndroidId(String androidId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, androidId);
    }

    public static void concederPermissoes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE);
    }

    /** Installs the companion app at this version, as the package installer would. */
    public static void instalarAplicativo(int versionCode, String versionName) {
        PackageInfo pacote = new PackageInfo();
        pacote.packageName = COMPANION;
        pacote.versionCode = versionCode;
        pacote.versionName = versionName;
        pacote.applicationInfo = new ApplicationInfo();
        pacote.applicationInfo.packageName = COMPANION;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pacote);
    }

    public static void apagarBancos() {
        File[] bancos = new File(PathUtils.getPastaBanco()).listFiles();
        if (bancos != null) for (File banco : bancos) banco.delete();
    }

    /** The companion app's database of one user (or "_", the one with no user chosen yet). */
    public static File criarBanco(String instancia, int versao) {
        File arquivo = new File(PathUtils.getPastaBanco(), instancia + ".sqlite3");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(arquivo, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS TB_PARAMETROS (NOME TEXT PRIMARY KEY, VALOR TEXT)");
        for (String nome : new String[] {"ArquivoFullProximaConexao", "ConexaoCompletaObrigatoria", "AplicativoAtualizado"}) {
            db.execSQL("INSERT OR REPLACE INTO TB_PARAMETROS (NOME, VALOR) VALUES (?, '0')", new Object[] {nome});
        }
        db.setVersion(versao);
        db.close();
        return arquivo;
    }

    /** Lets the main looper run, with the app's threads and servers, until the condition holds. */
    public static boolean esperar(BooleanSupplier condicao, long milissegundos) {
        long fim = System.currentTimeMillis() + milissegundos;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condicao.getAsBoolean()) return true;
            if (System.currentTimeMillis() > fim) return false;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    @Test
    public void iniciar() throws Exception {
        JsonObject dados = ServidoresStub.lerDados();
        ServidoresStub servidores = new ServidoresStub(dados).iniciar();
        try {
            prepararAparelho(dados.getAsJsonArray("aparelhos").get(0).getAsJsonObject());
            Activity tela = Robolectric.buildActivity(FrmPrincipal.class).setup().get();
            for (int numero = 1; tela != null; numero++) {
                Activity atual = tela;
                esperar(() -> shadowOf(atual).peekNextStartedActivity() != null, 5000);
                esperar(() -> false, 1500);
                mostrar(numero, atual);
                Intent proxima = shadowOf(atual).getNextStartedActivity();
                tela = null;
                if (proxima != null && proxima.getComponent() != null) {
                    Class<? extends Activity> classe = Class.forName(proxima.getComponent().getClassName()).asSubclass(Activity.class);
                    tela = Robolectric.buildActivity(classe, proxima).setup().get();
                }
            }
        } finally {
            servidores.parar();
        }
    }

    private static void mostrar(int numero, Activity tela) throws IOException {
        String nome = String.format("%02d-%s", numero, tela.getClass().getSimpleName());
        System.out.println("=== " + nome + " ===");
        View raiz = tela.getWindow().getDecorView();
        textos(raiz);
        salvar(raiz, nome);
        int dialogo = 0;
        for (Dialog aberto : ShadowDialog.getShownDialogs()) {
            if (aberto.isShowing()) {
                System.out.println("--- janela " + (++dialogo) + " ---");
                textos(aberto.getWindow().getDecorView());
                salvar(aberto.getWindow().getDecorView(), nome + "-janela" + dialogo);
            }
        }
        ShadowDialog.reset();
    }

    private static void textos(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup grupo = (ViewGroup) view;
            for (int i = 0; i < grupo.getChildCount(); i++) textos(grupo.getChildAt(i));
        }
    }

    private static void salvar(View view, String nome) throws IOException {
        if (view.getWidth() == 0 || view.getHeight() == 0) return;
        Bitmap imagem = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(imagem));
        File pasta = new File("target/telas");
        pasta.mkdirs();
        try (FileOutputStream saida = new FileOutputStream(new File(pasta, nome + ".png"))) {
            imagem.compress(Bitmap.CompressFormat.PNG, 100, saida);
        }
        System.out.println("(tela salva em target/telas/" + nome + ".png)");
    }
}
