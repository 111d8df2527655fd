/*
 * Device information screen that shows the app version and one device identifier, with buttons to
 * go back or copy the identifier to the clipboard. onCreate reads the IMEI and MAC address once
 * into fields, then preencherInformacoes fills the three text views. When the IMEI is empty the
 * MAC address is shown and copied; otherwise the IMEI is shown through formatarImei and copied as
 * returned by getImei. The same emptiness test picks both the displayed label and the toast text,
 * so the two stay consistent.
 */
package br.com.calleria.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import br.com.calleria.instalador.R;
import br.com.calleria.instalador.databinding.ActivityInfoBinding;
import br.com.calleria.utils.DispositivosUtils;
import br.com.calleria.utils.ToastUtils;

public class InfoActivity extends AppCompatActivity implements View.OnClickListener{

    private TextView versaoApp, tituloIDAparelho, descricaoIDAparelho;
    private ImageButton btnCopiar, btnVoltar;

    private ActivityInfoBinding binding;

    private String imei, mac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInfoBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getIntent().getExtras();

        // Pads the root view by the system bar insets so content drawn edge to edge stays clear of
        // the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        versaoApp = binding.versaoAppInfo;
        tituloIDAparelho = binding.tituloIDAparelho;
        descricaoIDAparelho = binding.descricaoIDAparelho;

        btnVoltar = binding.btnVoltar;
        btnCopiar = binding.btnCopiar;

        // Both identifiers are read once here; imei must not be null, since copiar and
        // preencherInformacoes call isEmpty on it.
        imei = DispositivosUtils.getImei(this);
        mac = DispositivosUtils.getMacAddress(this);

        //SetOnClickListener
        btnVoltar.setOnClickListener(this);
        btnCopiar.setOnClickListener(this);

        preencherInformacoes();

    }

    @Override
    public void onClick(View v) {
        // The buttons are told apart by reference against the bound views.
        if (v == btnVoltar) {
            finish();
        } else if (v == btnCopiar) {
            copiar(this);
        }
    }

    private void copiar(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
        // When an IMEI is present it is fetched again from getImei instead of using the
        // formatarImei text on screen.
        String txt = imei.isEmpty() ? mac : DispositivosUtils.getImei(this);
        ClipData clip = ClipData.newPlainText("Texto copiado", txt);

        // If no clipboard service is returned, nothing is copied and no toast appears.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);

            String message;

            if (imei.isEmpty()) {
                message = "Mac-address copiado!";
            } else {
                message = "IMEI copiado!";
            }

            ToastUtils.show(this, message, R.drawable.ic_check);
        }
    }

    private void preencherInformacoes() {
        String versao = this.getVersaoApp(this);
        String tituloID;
        String descricaoID;

        // An empty IMEI is the only case that falls back to the MAC address, which is shown
        // without any formatting.
        if (imei.isEmpty()) {
            tituloID = "MAC-ADDRESS";
            descricaoID = this.mac;
        } else {
            tituloID = "IMEI";
            descricaoID = DispositivosUtils.formatarImei(imei);
        }

        versaoApp.setText(versao);
        tituloIDAparelho.setText(tituloID);
        descricaoIDAparelho.setText(descricaoID);

    }

    private String getVersaoApp(Context c) {
        try {
            String versaoNome =
                    c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;

            // versionCode is turned into a decimal string so its last two digits can be treated as
            // a minor part.
            String versaoCod =
                    Integer.toString(c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode);

            // Codes of three or more digits are split before the last two: 1205 becomes 12.5
            // because parseInt drops the leading zero of 05, 1200 becomes 12, and a two-digit code
            // such as 99 is left unchanged.
            if(versaoCod.length()>=3){
                versaoCod =
                        versaoCod.substring(0, versaoCod.length() - 2)
                                +
                                (versaoCod.substring(versaoCod.length() - 2).equals("00")
                                        ? ""
                                        : "." + Integer.parseInt(versaoCod.substring(versaoCod.length() - 2)));
            }

            return "Versão " + versaoNome + " Release: "+versaoCod;

        } catch (Exception e) {
            // Any failure, such as the package not being found, yields this fixed text instead of
            // propagating.
            return "Versão não encontrada!";
        }

    }




}
