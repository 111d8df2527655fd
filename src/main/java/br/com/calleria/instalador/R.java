package br.com.calleria.instalador;

public final class R {

    private R() {
    }

    public static final class color {
        public static int azul = 2131034141;
        public static int black = 2131034146;
        public static int ic_instalador_azul_background = 2131034209;
        public static int ic_instalador_background = 2131034210;
        public static int ic_launcher_background = 2131034211;
        public static int principal = 2131035047;
        public static int secundaria = 2131035054;
        public static int white = 2131035065;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_botoes = 2131165305;
        public static int bg_bottom_sheet = 2131165306;
        public static int bg_card_app = 2131165307;
        public static int bg_foto = 2131165308;
        public static int bg_info_att = 2131165309;
        public static int bg_toast = 2131165310;
        public static int ic_atualizar = 2131165325;
        public static int ic_check = 2131165332;
        public static int ic_copiar = 2131165335;
        public static int ic_error = 2131165336;
        public static int ic_fechar = 2131165339;
        public static int ic_handle = 2131165340;
        public static int ic_info = 2131165341;
        public static int ic_reconectar = 2131165351;
        public static int ic_seta = 2131165353;
        public static int ic_telefone = 2131165354;
        public static int ic_usuario = 2131165355;
        public static int ic_voltar = 2131165356;
        public static int logo_instalador_azul = 2131165357;
        public static int logo_jcom_completa = 2131165358;
        public static int logo_jcom_fv = 2131165359;
        public static int radio_checked = 2131165433;
        public static int radio_custom = 2131165434;
        public static int radio_unchecked = 2131165435;

        private drawable() {
        }
    }

    public static final class id {
        public static int btnApagarPasta = 2131230826;
        public static int btnCopiar = 2131230827;
        public static int btnFechar = 2131230828;
        public static int btnInformacao = 2131230829;
        public static int btnOk = 2131230830;
        public static int btnRecarregar = 2131230831;
        public static int btnTentarNovamente = 2131230832;
        public static int btnVoltar = 2131230833;
        public static int btn_RealizarBackup = 2131230834;
        public static int btn_RestaurarBackup = 2131230835;
        public static int btn_instalar = 2131230836;
        public static int btn_limparDados = 2131230837;
        public static int checkBoxConfirmar = 2131230851;
        public static int descricaoIDAparelho = 2131230887;
        public static int descricaoSobre = 2131230888;
        public static int divIMEIMAC = 2131230902;
        public static int fotoUsuario = 2131230944;
        public static int iconArrow = 2131230968;
        public static int iconeImei = 2131230970;
        public static int iconeSobre = 2131230971;
        public static int imageView = 2131230976;
        public static int imageView2 = 2131230977;
        public static int info_att = 2131230982;
        public static int informacoesUsuario = 2131230983;
        public static int layoutHeader = 2131230994;
        public static int layoutImei = 2131230995;
        public static int layoutSobre = 2131230996;
        public static int linearLayout = 2131231003;
        public static int linearLayoutCard = 2131231004;
        public static int linearLayoutVersaoAtualizacao = 2131231005;
        public static int linhaDivisoria = 2131231006;
        public static int linhaDivisoria2 = 2131231007;
        public static int logoJcomUpdate = 2131231010;
        public static int logo_JCOM = 2131231011;
        public static int main = 2131231013;
        public static int marcaRegistrada = 2131231014;
        public static int nomeApp = 2131231088;
        public static int nomeAppInfo = 2131231089;
        public static int nomeEmpresa = 2131231090;
        public static int progressBar = 2131231136;
        public static int radioSelecionar = 2131231140;
        public static int radioSelecionarArquivo = 2131231141;
        public static int recyclerArquivosBKP = 2131231144;
        public static int recyclerUsuarios = 2131231145;
        public static int saudacaoUsuario = 2131231155;
        public static int statusDownload = 2131231213;
        public static int teste = 2131231233;
        public static int tituloActivity = 2131231254;
        public static int tituloIDAparelho = 2131231255;
        public static int tituloSobre = 2131231256;
        public static int toast_icon = 2131231257;
        public static int toast_text = 2131231258;
        public static int txtDescricaoDesinstalar = 2131231275;
        public static int txtDescricaoLimparDados = 2131231276;
        public static int txtDescricaoPermissao = 2131231277;
        public static int txtFechar = 2131231278;
        public static int txtHora = 2131231279;
        public static int txtIDAplicativo = 2131231280;
        public static int txtIDAplicativoNumero = 2131231281;
        public static int txtMensagem = 2131231282;
        public static int txtSair = 2131231283;
        public static int txtTitulo = 2131231284;
        public static int txtTituloDesinstalar = 2131231285;
        public static int txtTituloLimparDados = 2131231286;
        public static int txtTituloPermissao = 2131231287;
        public static int versaoApp = 2131231293;
        public static int versaoAppInfo = 2131231294;
        public static int versaoAtualizacao = 2131231295;
        public static int view = 2131231298;
        public static int view55 = 2131231299;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_info = 2131427356;
        public static int activity_main = 2131427357;
        public static int bottom_sheet_aviso_confirmar_restauracao = 2131427358;
        public static int bottom_sheet_backup = 2131427359;
        public static int bottom_sheet_confirmar_restauracao = 2131427360;
        public static int bottom_sheet_desinstalar = 2131427361;
        public static int bottom_sheet_download = 2131427362;
        public static int bottom_sheet_erro_conexao = 2131427363;
        public static int bottom_sheet_erro_enviar_bkp = 2131427364;
        public static int bottom_sheet_limpar_dados = 2131427365;
        public static int bottom_sheet_mostrar_erro = 2131427366;
        public static int bottom_sheet_selecionar_arquivo = 2131427367;
        public static int bottom_sheet_usuario = 2131427368;
        public static int frm_principal = 2131427385;
        public static int item_arquivo_bkp = 2131427388;
        public static int item_usuario = 2131427389;
        public static int toast_custom = 2131427453;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_instalador = 2131558400;
        public static int ic_instalador_azul = 2131558401;
        public static int ic_instalador_azul_foreground = 2131558402;
        public static int ic_instalador_azul_round = 2131558403;
        public static int ic_instalador_foreground = 2131558404;
        public static int ic_instalador_round = 2131558405;
        public static int ic_launcher = 2131558406;
        public static int ic_launcher_foreground = 2131558407;
        public static int ic_launcher_round = 2131558408;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131689500;
        public static int cabecalhoSpinnerRestoreBackup = 2131689507;
        public static int mensagemConfirmacaoRestoreBackup = 2131689631;
        public static int mensagemErrorBancoNaoExiste = 2131689632;
        public static int mensagemErrorComunicacaoServerJCom = 2131689633;
        public static int mensagemErrorConexaoBloqueada = 2131689634;
        public static int mensagemErrorConexaoBloqueadaAtualizacao = 2131689635;
        public static int mensagemErrorConfiguracoesConexaoAparelho = 2131689636;
        public static int mensagemErrorConfiguracoesConexaoAparelhoNaoIdentificado = 2131689637;
        public static int mensagemErrorRestore = 2131689638;
        public static int mensagemErrorSemAtualizacao = 2131689639;
        public static int mensagemInformacaoNaoExistemBackups = 2131689640;
        public static int mensagemInformacaoRestoreBackupEnceramentoSistema = 2131689641;
        public static int mensagemInformacaoServidorFtpRetornouErro = 2131689642;
        public static int textConfirmacaoRestore = 2131689734;
        public static int title_activity_frm_principal = 2131689735;
        public static int title_activity_main2 = 2131689736;
        public static int tituloAlertAtencao = 2131689737;
        public static int tituloAlertBackupNaoLocalizado = 2131689738;
        public static int tituloAlertConfirmacao = 2131689739;
        public static int tituloAlertConfirmarRestauracao = 2131689740;
        public static int tituloAlertErro = 2131689741;
        public static int tituloAlertInformacao = 2131689742;
        public static int tituloAlertRestauracaoFinalizada = 2131689743;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_JCOM_update = 2131755096;
        public static int Theme_JCOM_update = 2131755633;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;
        public static int filepaths = 2131886082;

        private xml() {
        }
    }
}
