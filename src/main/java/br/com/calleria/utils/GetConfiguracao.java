/*
 * Fetches the installer's version list from a server on a background task and acts on the reply.
 * The main form then either opens the first valid version or shows a blocking error sheet.
 * doInBackground only queues the Retrofit call and returns at once. The real work happens later in
 * the callbacks, which use frmPrincipal as Context and to start or finish activities. Every error
 * sheet offers retry, which starts a new task with the same host, plus copying the device
 * identifier and exiting. copiar fills the imei field before using it.
 */
package br.com.calleria.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import br.com.calleria.activities.FrmPrincipal;
import br.com.calleria.activities.MainActivity;
import br.com.calleria.dto.VersaoBase;
import br.com.calleria.instalador.R;
import br.com.calleria.instalador.databinding.BottomSheetErroConexaoBinding;
import br.com.calleria.service.VersaoService;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetConfiguracao extends AsyncTask<String, Void, String> {

    /**
     * Written only by copiar, just before it is read.
     */
    private String imei;

    FrmPrincipal frmPrincipal;
    /**
     * Base URL for Retrofit, which requires it to end with a slash.
     */
    String host;


    public GetConfiguracao(FrmPrincipal frmPrincipal, String host) {
        this.frmPrincipal = frmPrincipal;
        this.host = host;
    }

    @Override
    protected String doInBackground(String... strings) {

        // Connect, read and write each time out after 60 seconds, after which onFailure runs.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        VersaoService service = new Retrofit.Builder()
                .baseUrl(host)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build().create(VersaoService.class);

        // The device is identified by both the IMEI (or ANDROID_ID) and the MAC address. On
        // Android, Retrofit delivers these callbacks on the main thread, which the dialog and
        // activity calls require.
        service.GetVersaoCorretaInstalador(DispositivosUtils.getImei(frmPrincipal), DispositivosUtils.getMacAddress(frmPrincipal)).enqueue(new Callback<List<VersaoBase>>() {
            @Override
            public void onResponse(@NonNull Call<List<VersaoBase>> call, @NonNull Response<List<VersaoBase>> response) {
                // An unsuccessful HTTP status shows the same sheet as a connection failure.
                if (response.isSuccessful()){

                    List<VersaoBase> versoes = response.body();
                    // A version without a code can't be opened, so it counts as no version.
                    if (versoes != null) versoes.removeIf(v -> v.getVersaoCode() == null || v.getVersaoCode().isEmpty());

                    if (versoes==null || versoes.isEmpty()){

                        String imeiMacAddress;

                        // getImei returns "" when no identifier exists, so the MAC address is
                        // shown instead.
                        if (DispositivosUtils.getImei(frmPrincipal).equals("")){
                            imeiMacAddress = "Mac-Address: " + DispositivosUtils.getMacAddress(frmPrincipal);
                        } else {
                            imeiMacAddress = "IMEI: " + DispositivosUtils.formatarImei(DispositivosUtils.getImei(frmPrincipal));
                        }

                        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(frmPrincipal);
                        BottomSheetErroConexaoBinding errorBinding = BottomSheetErroConexaoBinding.inflate(LayoutInflater.from(frmPrincipal));
                        errorBinding.txtIDAplicativo.setText(imeiMacAddress);
                        bottomSheetDialog.setContentView(errorBinding.getRoot());

                        bottomSheetDialog.show();
                        // The sheet can't be dismissed by back or an outside touch, so the user
                        // must retry, copy or exit.
                        bottomSheetDialog.setCancelable(false);
                        bottomSheetDialog.setCanceledOnTouchOutside(false);

                        errorBinding.btnTentarNovamente.setOnClickListener(v -> {
                            bottomSheetDialog.cancel();
                            // A fresh task is needed on retry, because an AsyncTask instance can
                            // only be executed once.
                            new GetConfiguracao(frmPrincipal, host).execute();
                        });

                        errorBinding.btnCopiar.setOnClickListener(v -> copiar(frmPrincipal));

                        errorBinding.txtSair.setOnClickListener(v -> frmPrincipal.finish());
                        return;
                    }

                    // Only the first version is opened; each one left has a code.
                    Intent i = new Intent(frmPrincipal, MainActivity.class);
                    i.putExtra("VERSAO", versoes.get(0));
                    // The result comes back to frmPrincipal with request code 999.
                    frmPrincipal.startActivityForResult(i, 999);

                } else {
                    // Routes HTTP errors to the same sheet as connection failures, without the
                    // response body.
                    onFailure(call, new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<VersaoBase>> call, @NonNull Throwable t) {
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(frmPrincipal);
                BottomSheetErroConexaoBinding errorBinding = BottomSheetErroConexaoBinding.inflate(LayoutInflater.from(frmPrincipal));
                errorBinding.txtDescricaoPermissao.setText(R.string.mensagemErrorComunicacaoServerJCom);
                // The identifier row is hidden here because the failure is about reaching the
                // server, not the device.
                errorBinding.divIMEIMAC.setVisibility(View.GONE);
                bottomSheetDialog.setContentView(errorBinding.getRoot());

                bottomSheetDialog.show();
                bottomSheetDialog.setCancelable(false);
                bottomSheetDialog.setCanceledOnTouchOutside(false);

                errorBinding.btnTentarNovamente.setOnClickListener(v -> {
                    bottomSheetDialog.cancel();
                    new GetConfiguracao(frmPrincipal, host).execute();
                });

                errorBinding.btnCopiar.setOnClickListener(v -> copiar(frmPrincipal));

                errorBinding.txtSair.setOnClickListener(v -> frmPrincipal.finish());
            }
        });

        // This value is returned before the request finishes and says nothing about its outcome.
        return "true";
    }

    private void copiar(Context context) {
        imei=DispositivosUtils.getImei(frmPrincipal);

        // Without an IMEI the MAC address identifies the device.
        String clip = imei.isEmpty() ? DispositivosUtils.getMacAddress(frmPrincipal) : DispositivosUtils.getImei(frmPrincipal);

        android.content.ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        android.content.ClipData clipData = android.content.ClipData.newPlainText("Texto copiado", clip);
        // The toast only shows when the clipboard service exists, so the user is never told a copy
        // happened when it didn't.
        if (clipboard!=null){
            clipboard.setPrimaryClip(clipData);
            ToastUtils.show(frmPrincipal, imei.isEmpty() ? "Mac-address copiado!" : "IMEI copiado!", R.drawable.ic_check);
        }
    }


}
