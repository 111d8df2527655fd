/*
 * Startup screen that makes sure the phone-state permission is held, loads the update web-service
 * host from the local parameter table into the shared static Utilitarios.host, and then either
 * starts GetConfiguracao with that host or shows a blocking dialog that closes the screen. Control
 * reaches executar either straight from onCreate or later from the permission callback, and inside
 * executar the host lookup always runs before GetConfiguracao is built. Any result delivered to
 * onActivityResult closes this activity.
 */
package br.com.calleria.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import br.com.calleria.db.Banco;
import br.com.calleria.instalador.R;
import br.com.calleria.instalador.databinding.FrmPrincipalBinding;
import br.com.calleria.utils.DispositivosUtils;
import br.com.calleria.utils.GetConfiguracao;
import br.com.calleria.utils.Utilitarios;

public class FrmPrincipal extends AppCompatActivity {

    private FrmPrincipalBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FrmPrincipalBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);



        // Only READ_PHONE_STATE, the first permission requested, is checked here. If it is already
        // granted, no permission request is made at all.
        if (!checkIfAlreadyhavePermission()) {
                // The outcome arrives asynchronously in onRequestPermissionsResult under request
                // code 101, and executar is started from there rather than here.
                requestForSpecificPermission();
        } else {
            executar();
        }
    }

    private void executar() {

        try {
            //pegar o host do acesso ao webservices do Update.

            Banco banco = new Banco(this);
            // The parameter name is bound through the placeholder, and only the first matching row
            // is used.
            Cursor cConfig = banco.select("SELECT VALOR FROM TB_PARAMETROS" +
                    " WHERE NOME = ?", "HostComunicacaoWebServicesUpdate");

            if (cConfig.moveToFirst()) {
                // Stored in a static field so the host passed to GetConfiguracao below is this
                // value; if no row matches, Utilitarios.host keeps whatever it held before.
                Utilitarios.host =  cConfig.getString(0);
            }
            cConfig.close();
            // The handle is closed right after the single query. An exception before this point
            // skips both closes and is only logged, and execution still goes on to the device
            // check below.
            banco.db.close();

        } catch (Exception e) {
            Log.e("Erro Execucao", "Erro: "+e,e);
        }


        // When getImei returns exactly the fifteen-zero string, no configuration request is made
        // and the user can only leave the screen.
        if (!DispositivosUtils.getImei(this).equals("000000000000000")) {
            new GetConfiguracao(this, Utilitarios.host)
                    .execute();
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(getResources().getString(R.string.mensagemErrorConfiguracoesConexaoAparelho))
                    .setTitle(R.string.tituloAlertAtencao)
                    .setIcon(R.drawable.bg_foto)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Ok ends the activity, and because the dialog is not cancelable, back
                            // or an outside touch cannot dismiss it, so this button is the only
                            // way out.
                            finish();
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
        }
    }

//    ------------------------
//    Definição das permissões
//    ------------------------
    private boolean checkIfAlreadyhavePermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        return result == PackageManager.PERMISSION_GRANTED;
    }
    private void requestForSpecificPermission() {
        // All six permissions share request code 101, which onRequestPermissionsResult matches to
        // continue startup.
        ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.INTERNET,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.DISABLE_KEYGUARD,
                        Manifest.permission.REQUEST_INSTALL_PACKAGES
                },
                101);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101:
                // Only the first result, READ_PHONE_STATE, decides the outcome, so denial of any
                // of the other five does not stop executar. An empty result array, as when the
                // request is interrupted, ends the activity.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    executar();
                } else {
                    finish();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returned result closes this screen, whatever its request or result code.
        finish();
    }




}
