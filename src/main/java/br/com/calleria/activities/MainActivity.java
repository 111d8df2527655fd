/*
 * Drives the installer's main screen for the package br.com.calleria. It reads a host and a target
 * VersaoBase from the launching intent, loads the device's user and company list on a background
 * thread, and starts GetConfiguracoesIniciais, whose results come back through atualizarLista to
 * set which buttons and version labels show. On click, the install button's current text picks the
 * action: fetch configuration and then the version, show an uninstall sheet, or launch the system
 * uninstaller with request code 888. While the screen is resumed, a package broadcast receiver
 * watches for that package being added or replaced and marks the install as done. Backup creation
 * with FTP upload, and online restore, both run through BackupUtils and report back through bottom
 * sheets.
 */
package br.com.calleria.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.calleria.adapters.EmpresasAdapter;
import br.com.calleria.db.Banco;
import br.com.calleria.dto.Usuario;
import br.com.calleria.dto.VersaoBase;
import br.com.calleria.instalador.R;
import br.com.calleria.instalador.databinding.ActivityMainBinding;
import br.com.calleria.instalador.databinding.BottomSheetBackupBinding;
import br.com.calleria.instalador.databinding.BottomSheetDesinstalarBinding;
import br.com.calleria.instalador.databinding.BottomSheetDownloadBinding;
import br.com.calleria.instalador.databinding.BottomSheetErroEnviarBkpBinding;
import br.com.calleria.instalador.databinding.BottomSheetLimparDadosBinding;
import br.com.calleria.instalador.databinding.BottomSheetMostrarErroBinding;
import br.com.calleria.instalador.databinding.BottomSheetUsuarioBinding;
import br.com.calleria.utils.ArquivoBackup;
import br.com.calleria.utils.BackupUtils;
import br.com.calleria.utils.DispositivosUtils;
import br.com.calleria.utils.GetConfiguracoesIniciais;
import br.com.calleria.utils.GetVersao;
import br.com.calleria.utils.HandlerParametrizado;
import br.com.calleria.utils.PackageInstallReceiver;
import br.com.calleria.utils.PastaObserver;
import br.com.calleria.utils.PathUtils;
import br.com.calleria.utils.RunnableParametrizado;
import br.com.calleria.utils.ToastUtils;
import br.com.calleria.utils.Utilitarios;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityMainBinding binding;
    /**
     * Install progress sheet, created lazily by bottomSheetDownload and set back to null whenever
     * it is closed, so the next call builds a fresh one.
     */
    private BottomSheetDialog bsDialogInstalacao;
    /**
     * Install error sheet; its dismiss listener nulls it and its binding, so at most one is open
     * at a time.
     */
    private BottomSheetDialog bsDialogMostrarErro;
    private BottomSheetDownloadBinding bsDownloadBinding;
    /**
     * Target version taken from the "VERSAO" intent extra; onCreate replaces a missing one with an
     * empty VersaoBase, so it is never null afterwards.
     */
    public VersaoBase versao;
    private BottomSheetDialog bsDialogBKP;
    private BottomSheetUsuarioBinding bsUsuarioBinding;
    private BottomSheetMostrarErroBinding bsMostrarErroBinding;
    /**
     * Value of the "HOST" intent extra, or "" when absent, handed to every
     * GetConfiguracoesIniciais this screen creates.
     */
    private String host;
    public Button btnInstalar;
    public Button btnLimparDados;
    public Button btnRealizarBackup;
    public ImageButton btnInfo;
    public Button btnRestaurarBackup;
    public ImageButton btnRecarregar;
    private BottomSheetBackupBinding bsBKPBinding;
    private PackageInstallReceiver receiver;
    /**
     * Tracks whether receiver is currently registered, so onResume registers it once and onPause
     * unregisters only what was registered.
     */
    private boolean receiverRegistrado = false;

    private ProgressBar progressBar;
    // CONTROLE DE REQUEST GET
    GetConfiguracoesIniciais getConfiguracoesIniciais;
    /**
     * Created by inicializar and executed only from the completion callback set up in getVersao(),
     * so inicializar must have run before that callback fires.
     */
    GetVersao getVersao;
    private Handler handler;
    private PastaObserver pastaObserver;
    private Spinner spinner;
    private EmpresasAdapter adapter;
    /**
     * Index of the selected company in the Utilitarios user list; it starts at 0 and is passed to
     * EmpresasAdapter as the preselected row.
     */
    int positionUsuariosSelecioando;
    private boolean spinnerAberto = false;
    private boolean ignorarPrimeiroSelect = true;
    private int progresso = 0;
    int contador = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityMainBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());
        // mantém a tela ligada enquanto a activity estiver visível
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Both extras are optional; the fallbacks below let later code call host and versao
        // without null checks.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            host = extras.getString("HOST");
            versao = (VersaoBase) extras.getSerializable("VERSAO");
        }
        if (host == null) host = "";
        if (versao == null) versao = new VersaoBase();

        // Main-looper handler shared with GetConfiguracoesIniciais and GetVersao, so their
        // callbacks can reach the views.
        handler = new Handler(Looper.getMainLooper());


        // The UI update this posts runs only after onCreate returns, because the main thread is
        // busy here. By then the button fields below are assigned, which atualizarBkp needs.
        recuperarInfoUsuario();
        btnInstalar = binding.btnInstalar;

        btnLimparDados = binding.btnLimparDados;
        btnRealizarBackup = binding.btnRealizarBackup;
        btnInfo = binding.btnInformacao;
        btnRecarregar = binding.btnRecarregar;
        btnRestaurarBackup = binding.btnRestaurarBackup;

        binding.informacoesUsuario.setOnClickListener(this);
        binding.iconArrow.setVisibility(View.VISIBLE);
        Utilitarios.getListaUsuarios();



        // EdgeToEdge lets the layout draw behind the system bars, so the root is padded by the bar
        // insets to keep content clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        btnInstalar.setOnClickListener(this);
        btnLimparDados.setOnClickListener(this);
        btnRealizarBackup.setOnClickListener(this);
        // Hidden until atualizarBkp decides, from the loaded user data, whether a backup is
        // allowed.
        btnRealizarBackup.setVisibility(View.GONE);
        btnInfo.setOnClickListener(this);
        btnRecarregar.setOnClickListener(this);
        btnRestaurarBackup.setOnClickListener(this);
        // Runs last so the button fields and listeners exist before the first configuration
        // request can report back.
        inicializar();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Converts density-independent pixels to pixels and truncates toward zero; for example, dp(16)
     * on a 2.0-density screen gives 32.
     */
    private int dp(int valor){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valor, getResources().getDisplayMetrics());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag keeps a second receiver from being registered if onResume runs again without an
        // onPause in between.
        if (receiverRegistrado) return;

        // PREPARA O BROADCAST
        receiver = new PackageInstallReceiver(packageName -> {
            // Add and replace broadcasts arrive for every package, so only the br.com.calleria
            // package goes on.
            if (!packageName.equals("br.com.calleria")) {
                return;
            }

            // Status 1 shows the install button and the target version; habilitar "1" also
            // re-enables the install button.
            atualizarLista( "", DispositivosUtils.getFormatarVersao(versao.getVersaoCode(), versao.getVersaoName()), "1", false, false, 1);
            // Passing the success text closes the progress sheet at once, creating and dismissing
            // one if none is open.
            bottomSheetDownload("Instalação concluída.", false );
        });


        // REGISTRA O BROADCAST
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: URI, so without this data scheme the filter would
        // match none of them.
        filter.addDataScheme("package");

        registerReceiver(receiver, filter);
        receiverRegistrado = true;
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Registering in onResume and unregistering here means install events are only handled
        // while this screen is in the foreground.
        if (receiverRegistrado) {
            unregisterReceiver(receiver);
            receiverRegistrado = false;
        }
    }

    @Override
    protected void onDestroy() {
        // The observer is optional, so it is stopped only when one exists.
        if (pastaObserver != null) {
            pastaObserver.stop();
        }
        super.onDestroy();
    }

    /**
     * Builds the company list inside the user sheet; bsUsuarioBinding must already be inflated,
     * which bottomSheetUsuario does first.
     */
    private void configurarAdapter(BottomSheetDialog dialog) {

        List<Usuario> listaUsuarios = Utilitarios.getListaUsuarios();

        RecyclerView recycler = bsUsuarioBinding.recyclerUsuarios;
        recycler.setLayoutManager(new LinearLayoutManager(this));

        EmpresasAdapter adapter = new EmpresasAdapter(listaUsuarios, positionUsuariosSelecioando);
        adapter.setOnItemSelecionado(usuario -> {
            // indexOf compares with equals against the same list shown in the adapter, so a
            // clicked item maps back to its position.
            positionUsuariosSelecioando = listaUsuarios.indexOf(usuario);
            Utilitarios.setEmpresa(positionUsuariosSelecioando);
            // Refresh the backup buttons and the header so they match the newly chosen company
            // before the sheet closes.
            atualizarBkp();
            atualizarInterfaceUsuario();

           dialog.dismiss();

        });

        recycler.setAdapter(adapter);


    }

    /**
     * Each call creates its own single-thread executor, shut down once its task ends. A failure
     * while loading leaves the previous list and UI untouched.
     */
    private void recuperarInfoUsuario() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler mainHandler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            try {

                // Loads the user and connection data off the main thread; Utilitarios keeps the
                // result for the rest of the screen.
                List<Usuario> lista =
                        DispositivosUtils.getDadosConexao(this);

                Utilitarios.setListaUsuarios(lista);

                // Views may only be touched on the main thread, so the refresh is posted back
                // there.
                mainHandler.post(() -> {
                    atualizarBkp();
                    atualizarInterfaceUsuario();
                });

            } catch (Exception e) {
                // falhas ao recuperar os dados são ignoradas
            }
        });
        // shutdown lets the task already submitted finish and then ends the thread, so each call
        // leaves no idle executor behind.
        executor.shutdown();
    }


    /**
     * Shows or updates the install progress sheet. When instalacaoConcluida is true, it waits 500
     * ms, then replaces the progress sheet with the error sheet. When status is exactly
     * "Instalação concluída.", it closes the progress sheet right away.
     */
    public void bottomSheetDownload(String status, boolean instalacaoConcluida) {
        // 1. Cria o Dialog SÓ se ele ainda não existir
        if (bsDialogInstalacao == null) {
            bsDialogInstalacao = new BottomSheetDialog(this);
            bsDownloadBinding = BottomSheetDownloadBinding.inflate(getLayoutInflater());
            bsDialogInstalacao.setContentView(bsDownloadBinding.getRoot());
            // Not cancelable, so the user cannot dismiss it while an install is in progress; only
            // this method or fecharTodosModais closes it.
            bsDialogInstalacao.setCancelable(false);

            // Status inicial
            bsDownloadBinding.statusDownload.setText(status);
            bsDownloadBinding.progressBar.setVisibility(View.VISIBLE);

            bsDialogInstalacao.show();
        }

        // 2. LÓGICA DE ERRO: aguarda 500ms antes de trocar os modais
        if (instalacaoConcluida) {
            // The delayed task is posted on the current root view before step 3 can null the
            // binding, so it still runs if both branches apply.
            bsDownloadBinding.getRoot().postDelayed(() -> {

                // IMPORTANTE: Fecha o "Aguarde" ANTES de abrir o Erro
                if (bsDialogInstalacao != null) {
                    bsDialogInstalacao.dismiss();
                    bsDialogInstalacao = null; // Limpa as referências
                    bsDownloadBinding = null;
                }

                // Agora abre o Modal de Erro
                if (bsDialogMostrarErro == null) {
                    bsDialogMostrarErro = new BottomSheetDialog(this);
                    bsMostrarErroBinding = BottomSheetMostrarErroBinding.inflate(getLayoutInflater());
                    bsDialogMostrarErro.setContentView(bsMostrarErroBinding.getRoot());
                    bsMostrarErroBinding.txtTitulo.setText("Erro ao instalar");

                    String mensagem = "Ocorreu um erro durante a instalação do JCom Software.\n\nTente novamente. Caso o problema continue, entre em contato com o suporte.";
                    bsMostrarErroBinding.txtMensagem.setText(mensagem);

                    bsDialogMostrarErro.setOnDismissListener(dialog -> {
                        bsDialogMostrarErro = null;
                        bsMostrarErroBinding = null;
                    });

                    bsMostrarErroBinding.txtFechar.setOnClickListener(v -> bsDialogMostrarErro.dismiss());
                    bsDialogMostrarErro.show();
                }
            }, 500);
        }

        // 3. SE CONCLUÍDA COM SUCESSO: Apenas fecha o diálogo
        if (status.equals("Instalação concluída.")) {
            bsDialogInstalacao.dismiss();
            bsDialogInstalacao = null; // Limpa as referências
            bsDownloadBinding = null;
        }
    }

    /**
     * Builds a new sheet on each call; OK hands off to DispositivosUtils.abrirDetalhesJCOM and
     * closes the sheet, while Fechar only closes it.
     */
    private void bottomSheetLimparDados() {
        BottomSheetDialog bsLimparDados = new BottomSheetDialog(this);
        BottomSheetLimparDadosBinding bsLDBinding = BottomSheetLimparDadosBinding.inflate(getLayoutInflater());
        bsLimparDados.setContentView(bsLDBinding.getRoot());
        bsLimparDados.show();

        bsLDBinding.btnOk.setOnClickListener(v -> {
            DispositivosUtils.abrirDetalhesJCOM(this);
            bsLimparDados.cancel();
        });

        bsLDBinding.txtFechar.setOnClickListener(v -> {
            bsLimparDados.cancel();
        });


    }

    /**
     * Inflates the user sheet into the shared bsUsuarioBinding and styles spinner with the same
     * background whether or not an item is selected.
     */
    private void bottomSheetUsuario_old() {
        // 1. Cria o modal principal
        BottomSheetDialog dialog = new BottomSheetDialog(this);

        // 2. Infla o layout do modal
        this.bsUsuarioBinding = BottomSheetUsuarioBinding.inflate(getLayoutInflater());

        // 3. Define a visualização no diálogo usando a instância já inflada
        dialog.setContentView(bsUsuarioBinding.getRoot());

        // 4. Mostra o modal na tela
        dialog.show();

        // 5. Inicia a construção do Spinner (Empresas)
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinner.setBackgroundResource(R.drawable.bg_toast);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                spinner.setBackgroundResource(R.drawable.bg_toast);
            }
        });

        // 6. Adiciona o comportamento ao clicar no Spinner
        spinner.setOnTouchListener((v, event) -> {
            return false; // Retornar false permite que o spinner abra a lista de opções
        });

        // 7. Adiciona o comportamento ao botão fechar do modal
        bsUsuarioBinding.btnFechar.setOnClickListener(v -> dialog.cancel());

        // 8. Por fim, chama o método que lê as informações do dispositivo
        preencherInformacoes();
    }

    /**
     * Each call inflates a new sheet and rebinds bsUsuarioBinding before configurarAdapter reads
     * it; the adapter closes the sheet once a company is picked.
     */
    private void bottomSheetUsuario() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);

        bsUsuarioBinding = BottomSheetUsuarioBinding.inflate(getLayoutInflater());
        dialog.setContentView(bsUsuarioBinding.getRoot());
        dialog.show();

        configurarAdapter(dialog);

        bsUsuarioBinding.btnFechar.setOnClickListener(v -> dialog.cancel());
    }

   private void preencherInformacoes() {
        String imei = DispositivosUtils.getImei(this);
        DispositivosUtils.getMacAddress(this);

        imei.isEmpty();
    }

    /**
     * Same flow as bottomSheetLimparDados, with the uninstall layout: OK calls abrirDetalhesJCOM,
     * and both buttons close the sheet.
     */
    private void bottomSheetDesinstalar() {
        BottomSheetDialog bsLimparDesinstalar = new BottomSheetDialog(this);
        BottomSheetDesinstalarBinding bsDesinstalarBinding = BottomSheetDesinstalarBinding.inflate(getLayoutInflater());
        bsLimparDesinstalar.setContentView(bsDesinstalarBinding.getRoot());
        bsLimparDesinstalar.show();

        bsDesinstalarBinding.btnOk.setOnClickListener(v -> {
            DispositivosUtils.abrirDetalhesJCOM(this);
            bsLimparDesinstalar.cancel();
        });

        bsDesinstalarBinding.txtFechar.setOnClickListener(v -> {
            bsLimparDesinstalar.cancel();
        });


    }


    /**
     * Dismisses only when showing, but clears the reference either way, so the next
     * bottomSheetDownload call creates a new sheet.
     */
    private void fecharTodosModais() {
        // Fecha o modal de instalação, se estiver aberto
        if (bsDialogInstalacao != null && bsDialogInstalacao.isShowing()) {
            bsDialogInstalacao.dismiss();
        }

        bsDialogInstalacao = null; // Limpa a referência de vez
    }

    /**
     * Shows the wait sheet and creates the backup. On success, the file is uploaded by FTP with
     * the current company and RCA codes. Every outcome dismisses the wait sheet, then shows either
     * a toast or the error sheet with the exception message.
     */
    private void realizarBackup() {

        Banco banco = new Banco(this);
        // One HandlerParametrizado is shared by the create step and the upload step, so both
        // report back through the same handler.
        HandlerParametrizado handler = new HandlerParametrizado();

        // bottomSheetBKP reuses one dialog, so repeated backups show the same non-cancelable
        // sheet.
        Dialog aguarde = bottomSheetBKP();
        aguarde.show();


        RunnableParametrizado<ArquivoBackup> onSucesso =
                new RunnableParametrizado<ArquivoBackup>() {
                    @Override
                    public void run(ArquivoBackup arquivo) {

                        BackupUtils.enviarArquivoFTP(
                                banco.getContext(),
                                arquivo,
                                Utilitarios.getCodEmpresa(),
                                Utilitarios.getCodRca(),
                                handler,      //  passa o handler
                               new Runnable() {
                                   @Override
                                   public void run() {
                                       aguarde.dismiss();
                                       ToastUtils.show(banco.getContext(), "Backup realizado e enviado com sucesso!", R.drawable.ic_check);
                                   }
                               },
                                new RunnableParametrizado<Exception>() {
                                    @Override
                                    public void run(Exception e) {
                                        aguarde.dismiss();
                                        String mensagem = "Backup criado, mas erro ao enviar:\n\n" + e.getMessage();
                                        bottomSheetErroAoEnviarBKP(mensagem);
                                    }
                                }
                        );

                    }
                };

        RunnableParametrizado<Exception> onErro =
                new RunnableParametrizado<Exception>() {
                    @Override
                    public void run(Exception e) {
                        aguarde.dismiss();
                        String messagem = "Erro ao realizaro backup:\n\n" + e.getMessage();
                        bottomSheetErroAoEnviarBKP(messagem);

                    }
                };

        // The database schema version and the installer's own version name go into the backup,
        // along with the company and RCA codes.
        BackupUtils.criarBKP(this, DispositivosUtils.getVersaoName(this) , PathUtils.getPastaArquivosBKPJComInstalador(this), banco.db.getVersion(), banco, Utilitarios.getCodEmpresa(), Utilitarios.getCodRca(), handler, onSucesso, onErro);

    }

    /**
     * Sends the FECHAR_APP action as an explicit broadcast to the named component in
     * br.com.calleria, and then starts the online restore for the current company and RCA.
     */
    private void restaurarBackup() {
        Intent intent = new Intent();
        intent.setClassName("br.com.calleria", "br.com.calleria.service.BroadcastRebootService");
        intent.setAction("FECHAR_APP");
        sendBroadcast(intent);

        HandlerParametrizado handler = new HandlerParametrizado();
        BackupUtils.restaurarBackupOnLine(
                this,
                Utilitarios.getCodEmpresa(),
                Utilitarios.getCodRca(),
                DispositivosUtils.getVersaoName(this),
                handler
        );

    }


    /**
     * Each call opens a new sheet showing msgError; the try-again button only closes it and starts
     * no new attempt.
     */
    private void bottomSheetErroAoEnviarBKP(String msgError) {
        BottomSheetDialog bsPermissao = new BottomSheetDialog(this);
        BottomSheetErroEnviarBkpBinding bsBinding = BottomSheetErroEnviarBkpBinding.inflate(getLayoutInflater());
        bsPermissao.setContentView(bsBinding.getRoot());
        bsPermissao.show();

        bsBinding.txtDescricaoPermissao.setText(msgError);
        bsBinding.btnTentarNovamente.setOnClickListener(v -> {
            bsPermissao.cancel();
        });

    }


    /**
     * Returns a non-cancelable progress dialog that is not yet shown; the caller must call show()
     * and later dismiss it.
     */
    public static Dialog AlertAguarde(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Jcom Software");
        progressDialog.setMessage("Aguarde...");
        progressDialog.setCancelable(false); // bloqueia o cancelar por toque fora
        return progressDialog;
    }

    /**
     * Creates the backup sheet once and keeps it in bsDialogBKP, then makes its progress bar
     * visible on every call.
     */
    public BottomSheetDialog bottomSheetBKP() {
        if (bsDialogBKP == null) {

            // 1. Cria o Dialog SÓ se ele ainda não existir
            bsDialogBKP = new BottomSheetDialog(this);
            bsBKPBinding = BottomSheetBackupBinding.inflate(getLayoutInflater());
            bsDialogBKP.setContentView(bsBKPBinding.getRoot());
            bsDialogBKP.setCancelable(false);
        }

        bsBKPBinding.progressBar.setVisibility(View.VISIBLE);
        return bsDialogBKP;
    }

    /**
     * Sets up the app card from status: 1 means install with the target version shown, 2 means
     * "Atualizado" with the installed version, 3 means an update is available, showing the versao
     * parameter, and any other value means "Versão Incorreta". The versao parameter shadows the
     * field, which is read as this.versao.
     */
    public void atualizarLista(String codVersao,String versao, String habilitar,boolean abriuApp, boolean verificouVersao, int status) {
        binding.nomeApp.setText("FORÇA DE VENDAS");
        binding.versaoAtualizacao.setText(String.valueOf(DispositivosUtils.getVersaoCode(this)));
        // Empty when the target's version code is null; otherwise the formatted code and name from
        // the target.
        String versaoCompleta = this.versao.getVersaoCode() == null ? "" : DispositivosUtils.getFormatarVersao(this.versao.getVersaoCode(),this.versao.getVersaoName());

        TextView versaoApp = binding.versaoApp;

        if (status == 1) {
            binding.btnInstalar.setVisibility(View.VISIBLE);
            binding.infoAtt.setVisibility(View.GONE);
            binding.linearLayoutVersaoAtualizacao.setVisibility(View.GONE);
            binding.versaoAtualizacao.setVisibility(View.GONE);
            binding.btnLimparDados.setVisibility(View.GONE);
            versaoApp.setText(versaoCompleta);
        } else if (status == 2) {
            binding.btnInstalar.setVisibility(View.GONE);
            binding.infoAtt.setVisibility(View.VISIBLE);
            binding.linearLayoutVersaoAtualizacao.setVisibility(View.VISIBLE);
            binding.versaoAtualizacao.setVisibility(View.GONE);
            binding.btnLimparDados.setVisibility(View.VISIBLE);
            binding.infoAtt.setText("Atualizado");
            versaoApp.setText( DispositivosUtils.getFormatarVersao(String.valueOf(DispositivosUtils.getVersaoCode(this)), DispositivosUtils.getVersaoName(this)));
        } else if (status == 3) {
            binding.btnInstalar.setVisibility(View.VISIBLE);
            binding.infoAtt.setVisibility(View.VISIBLE);
            binding.versaoAtualizacao.setVisibility(View.VISIBLE);
            binding.linearLayoutVersaoAtualizacao.setVisibility(View.VISIBLE);
            binding.btnLimparDados.setVisibility(View.VISIBLE);
            binding.versaoAtualizacao.setText(versao);
            versaoApp.setText( DispositivosUtils.getFormatarVersao(String.valueOf(DispositivosUtils.getVersaoCode(this)), DispositivosUtils.getVersaoName(this)));
        } else {
            binding.btnInstalar.setVisibility(View.VISIBLE);
            binding.infoAtt.setVisibility(View.VISIBLE);
            binding.versaoAtualizacao.setVisibility(View.GONE);
            binding.linearLayoutVersaoAtualizacao.setVisibility(View.VISIBLE);
            binding.btnLimparDados.setVisibility(View.GONE);
            binding.infoAtt.setText("Versão Incorreta");
            versaoApp.setText("Versão correta: " + versao);
        }


        // This only enables the button; any other habilitar value leaves it as it was, so it stays
        // disabled after inicializar until a call passes "1".
        if (habilitar.equals("1")) {
            btnInstalar.setEnabled(true);
        }
    }

    /**
     * Starts FrmPrincipal with CLEAR_TOP and NEW_TASK and finishes this activity, so the
     * connection flow runs again from that screen.
     */
    public void recarregarConexao() {
        Intent it = new Intent(MainActivity.this, FrmPrincipal.class);
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it);
        finish();
    }

    private void inicializar() {
        // The "Instalar" text is what onClick checks to route the button to getVersao().
        btnInstalar.setText("Instalar");
        // Disabled until atualizarLista is called with habilitar "1".
        btnInstalar.setEnabled(false);
        getConfiguracoesIniciais = new GetConfiguracoesIniciais(handler, this, host);
        getConfiguracoesIniciais.execute();
        getVersao = new GetVersao(handler, MainActivity.this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnInstalar) {
            // The button's label chooses the action, so any code that changes its text also
            // changes what a click does.
            if (btnInstalar.getText().toString().equals("Instalar") || btnInstalar.getText().toString().equals("Atualizar")) {
                getVersao();
            } else if (btnInstalar.getText().toString().equals("Desinstalar")) {
                bottomSheetDesinstalar();
            } else {
                // Any other label opens the system uninstall screen; the result comes back to
                // onActivityResult as request 888.
                Intent intent = new Intent(Intent.ACTION_DELETE);
                intent.setData(Uri.parse("package:br.com.calleria"));
                startActivityForResult(intent, 888);
            }
        } else if (v == btnLimparDados) {
            bottomSheetLimparDados();
        } else if (v == btnInfo) {
            DispositivosUtils.paginaSobreAplicativo(MainActivity.this);
        } else if (v == btnRealizarBackup) {
            realizarBackup();
        } else if (v == binding.informacoesUsuario) {
            bottomSheetUsuario();
        } else if (v == binding.btnRestaurarBackup) {
            restaurarBackup();
        } else if (v == binding.btnRecarregar) {
            recarregarConexao();
        }
    }


    /**
     * Refreshes the configuration first; only its completion callback runs the version request, so
     * the version check always uses current settings. Any exception at this step is rethrown
     * unchecked.
     */
    private void getVersao() {

        try {
            getConfiguracoesIniciais = new GetConfiguracoesIniciais(handler, this, host, () -> getVersao.execute());
            getConfiguracoesIniciais.execute();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    private void atualizarBkp() {

        // Runs after the user list loads and after each company change, since the answer depends
        // on the current selection in Utilitarios.
        if (Utilitarios.podeRealizarBkp(this)) {
            btnRealizarBackup.setVisibility(View.VISIBLE);
        } else {
            btnRealizarBackup.setVisibility(View.GONE);
        }

        if ( Utilitarios.podeRestaurarBkp(this)) {
            btnRestaurarBackup.setVisibility(View.VISIBLE);
        } else {
            btnRestaurarBackup.setVisibility(View.GONE);
        }


    }

    /**
     * Reads the greeting and company name from Utilitarios' current state, so it must run after
     * that state changes.
     */
    public void atualizarInterfaceUsuario() {
        binding.saudacaoUsuario.setText(Utilitarios.getSaudacaoUsuario());
        binding.nomeEmpresa.setText(Utilitarios.getNomeEmpresa());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the installed version code equals the target's, the screen closes; otherwise it
        // resets and checks again. The target's code must parse as an int, or parseInt throws a
        // NumberFormatException.
        if (requestCode == 999) {
            if (DispositivosUtils.getVersaoCode(this) == Integer.parseInt(versao.getVersaoCode())) {
                fecharTodosModais();
                finish();

            } else {
                fecharTodosModais();

                inicializar();
            }
        }
        // Result of the uninstall screen: a reported version code of 0 starts a new configuration
        // and version check and finishes; otherwise the screen resets through inicializar.
        if (requestCode == 888) {
            if (DispositivosUtils.getVersaoCode(this) == 0) {
               fecharTodosModais();

                getVersao();
                finish();
            } else {

                fecharTodosModais();
                inicializar();
            }
        }


    }
}
