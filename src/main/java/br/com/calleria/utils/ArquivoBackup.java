/*
 * Describes one database backup by three linked names: the local file, a readable date and time,
 * and the name it has on the FTP server. Local names follow
 * versaoBanco_numeroBackup_yyyyMMdd_HHmmss.bkp, and server names prefix the company code, RCA code
 * and app version and end in .zip. The converters below map between the two forms by splitting on
 * underscores. Backups can be listed from a local folder or, on a background thread, from the
 * server folder of a company and RCA, and both lists come back sorted newest first. Equality and
 * hashing go by the local file name alone.
 */
package br.com.calleria.utils;

import android.util.Log;

import br.com.calleria.bo.Parametros;

import java.io.File;
import java.io.FilenameFilter;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class ArquivoBackup implements Comparable<ArquivoBackup> {
	/**
	 * Nome amigável.
	 * Exemplo: 18/04/2016 14:26:02
	 */
	private String nomeAmigavel;
	
	/**
	 * Built as E_R_A_V_N_yyyyMMdd_HHmmss.zip from the local name and the company, RCA and app
	 * version passed to the constructor.
	 */
	private String nomeArquivoNoServidorServidorFtp;
	
	/**
	 * Folder plus local name; for entries listed from the server this is where the download would
	 * go, so the file need not exist yet.
	 */
	private File arquivoLocal;
	
	public ArquivoBackup(int versaoBanco, int numeroBackup, Date data,String pastaLocalEmQueOsArquivosQueEstaoNoServidorSeraoBaixados, String codigoEmpresaAstextoSeraUtilizadoCasoNecessiteCriarNovoArquivoLocal, String codigoRcaAstextoSeraUtilizadoCasoNecessiteCriarNovoArquivoLocal, String versaoDoAppSeraUtilizadoCasoNecessiteCriarNovoArquivoLocal) {
		// Builds the local name from the parts, so version 3 and backup 7 give
		// 3_7_yyyyMMdd_HHmmss.bkp, then delegates to the name-based constructor.
		this(gerarNomeArquivoNoDispositivo(versaoBanco, numeroBackup, data),
			pastaLocalEmQueOsArquivosQueEstaoNoServidorSeraoBaixados,
			codigoEmpresaAstextoSeraUtilizadoCasoNecessiteCriarNovoArquivoLocal,
			codigoRcaAstextoSeraUtilizadoCasoNecessiteCriarNovoArquivoLocal,
			versaoDoAppSeraUtilizadoCasoNecessiteCriarNovoArquivoLocal);
	}
	
	public ArquivoBackup(String nomeArquivo, String pastaLocalEmQueOsArquivosQueEstaoNoServidorSeraoBaixados, String codigoEmpresaAstextoSeraUtilizadoCasoNecessiteCriarNovoArquivoLocal, String codigoRcaAstextoSeraUtilizadoCasoNecessiteCriarNovoArquivoLocal, String versaoDoAppSeraUtilizadoCasoNecessiteCriarNovoArquivoLocal) {
		// The folder must be non-empty; a trailing slash is added when absent so that folder and
		// name join into one path.
		if (pastaLocalEmQueOsArquivosQueEstaoNoServidorSeraoBaixados.charAt(pastaLocalEmQueOsArquivosQueEstaoNoServidorSeraoBaixados.length() - 1) != '/')
			pastaLocalEmQueOsArquivosQueEstaoNoServidorSeraoBaixados = pastaLocalEmQueOsArquivosQueEstaoNoServidorSeraoBaixados + "/";
		
		arquivoLocal = new File(pastaLocalEmQueOsArquivosQueEstaoNoServidorSeraoBaixados + nomeArquivo);
		// Both derivations read fixed offsets from the end of the name, so it must end with the 19
		// characters yyyyMMdd_HHmmss.bkp.
		nomeAmigavel = getDescricaoAmigavelArquivo(nomeArquivo);
		nomeArquivoNoServidorServidorFtp = converterNomeArquivoLocalParaNomeArquivoNoServidorFtp(
			nomeArquivo, codigoEmpresaAstextoSeraUtilizadoCasoNecessiteCriarNovoArquivoLocal,
			codigoRcaAstextoSeraUtilizadoCasoNecessiteCriarNovoArquivoLocal,
			versaoDoAppSeraUtilizadoCasoNecessiteCriarNovoArquivoLocal);
	}

	public String getNomeAmigavel() {
		return nomeAmigavel;
	}
	
	public String getNomeArquivoNoServidorServidorFtp() {
		return nomeArquivoNoServidorServidorFtp;
	}
	
	public File getArquivoLocal() {
		return arquivoLocal;
	}

	/**
	 * The app version is the first argument here, whereas the constructors take it last.
	 */
	public static ArquivoBackup[] getArquivosQueEstaoNoDispositivo(String versaoDoAppSeraUtilizadoCasoNecessiteCriarNovoArquivoLocal, String pastaAntesDeListar, String codigoEmpresaAstextoSeraUtilizadoCasoNecessiteCriarNovoArquivoLocal, String codigoRcaAstextoSeraUtilizadoCasoNecessiteCriarNovoArquivoLocal) {
		File pasta = new File(pastaAntesDeListar);
		String[] arquivos = pasta.list(new FilenameFilter() {
			public boolean accept(File pasta, String nome) {
				// Any name containing .bkp is accepted, not only names ending with it.
				return nome.contains(".bkp");
			}
		});
		
		int i = 0;
		ArquivoBackup[] arquivosBackup = new ArquivoBackup[arquivos.length];
		for (String nomeArquivo : arquivos) {
			arquivosBackup[i++] = new ArquivoBackup(nomeArquivo, pastaAntesDeListar, codigoEmpresaAstextoSeraUtilizadoCasoNecessiteCriarNovoArquivoLocal,
				codigoRcaAstextoSeraUtilizadoCasoNecessiteCriarNovoArquivoLocal,
				versaoDoAppSeraUtilizadoCasoNecessiteCriarNovoArquivoLocal);
		}
		
		Arrays.sort(arquivosBackup);
		
		return arquivosBackup;
	}
	
	public static void getArquivosQueEstaoNoServidorFTP(final String pastaLocalParaBaixarOsArquivosQueEstaoNoFTP,
		final String codEmpresa, final String codRCA, final String versaoAtual,
		final HandlerParametrizado handler,
		final RunnableParametrizado<ArquivoBackup[]> onSuccess,
		final RunnableParametrizado<Exception> onError) {
		
		// Network access runs on a new thread; results and errors reach the caller only through
		// handler.post, so the callbacks run wherever that handler runs them.
		Thread thread = new Thread() {
			public void run() {
				FTPClient ftpClient = null;
				try {
					

					//Configurando os parâmetros de conexão.
					ftpClient = new FTPClient();
					// Host, port, user and password come from Parametros, not from the caller.
					Parametros parametros = new Parametros();
					String hostFTP = parametros.getHostFTP();
					int portaFTP = parametros.getPortaFTP();
					String usuarioFTP = parametros.getUsuarioFTP();
					String senhaFTP = parametros.getSenhaFTP();
					
					
					//Conectando ao servidor FTP.
					ftpClient.connect(InetAddress.getByName(hostFTP), portaFTP);
					// Passive mode makes the client open the data connections used by the later
					// listing.
					ftpClient.enterLocalPassiveMode();
					ftpClient.login(usuarioFTP, senhaFTP);
					String mensagemRetornadaPelaConexao = ftpClient.getReplyString();
					
					
					
					// Only the reply text after login is checked; it must contain 230 or 250,
					// otherwise the reply itself becomes the error passed to onError.
					if (mensagemRetornadaPelaConexao.contains("250") || mensagemRetornadaPelaConexao.contains("230")) {
						FTPFile[] arquivosFTP = ftpClient.listFiles("/"
							+ codEmpresa + "/" + codRCA + "/");
						
						List<ArquivoBackup> arquivosNoServidorFTP = new ArrayList<ArquivoBackup>();
						for (FTPFile arquivoNoServidorFTP : arquivosFTP) {
							if (arquivoNoServidorFTP.isFile())
								try {
									// This is a substring match on the whole name, so the version
									// may appear in any field. The app version stored on each
									// entry is read back from the server name, not taken from
									// versaoAtual.
									if (arquivoNoServidorFTP.getName().contains(versaoAtual)) {//Se for uma backup gerado no mesmo versão.
										arquivosNoServidorFTP.add(new ArquivoBackup(
											converterNomeDoArquivoNoServidorFtpParaNomeDoArquivoLocal(arquivoNoServidorFTP.getName()),
											pastaLocalParaBaixarOsArquivosQueEstaoNoFTP,
											codEmpresa,
											codRCA,
											PegarVersaoDoAppNoArquivoNoServidorFtp(arquivoNoServidorFTP.getName())));
									}
								} catch (Exception e) {
									// A name that does not split into the expected fields is
									// logged and skipped instead of failing the whole listing.
									Log.e("FTP", "Erro ao processar arquivo: " + arquivoNoServidorFTP.getName(), e);
                                }
						}
						
						ftpClient.logout();
						ftpClient.disconnect();
						
						ArquivoBackup[] arquivos = arquivosNoServidorFTP.toArray(new ArquivoBackup[] {});
						// Sorted newest first before being posted to onSuccess.
						Arrays.sort(arquivos);
						
						handler.post(onSuccess, arquivos);
					} else {
						throw new Exception(mensagemRetornadaPelaConexao);
					}
				} catch (Exception e) {
					// Any failure, including a refused login, closes the connection through
					// BackupUtils before onError is posted.
					BackupUtils.desconectarFTP(ftpClient);
					handler.post(onError, e);
				}
			}
		};
		
		thread.start();
	}
	
	/**
	 * Recebe um nome do arquivo no servidor e gera o nome local deste arquivo.
	 */
	private static String converterNomeDoArquivoNoServidorFtpParaNomeDoArquivoLocal(String nomeDoArquivoNoServidorFtp) {
		// For example, E_R_A_V_N_yyyyMMdd_HHmmss.zip splits into seven parts; parts 3 to 6 rejoin
		// as V_N_yyyyMMdd_HHmmss.zip, and the extension then becomes .bkp. The split relies on no
		// field holding an underscore.
		String[] dadosDoNomeDoArquivo = nomeDoArquivoNoServidorFtp.split("_");
		return (dadosDoNomeDoArquivo[3] + "_" + dadosDoNomeDoArquivo[4] + "_" + dadosDoNomeDoArquivo[5] + "_" + dadosDoNomeDoArquivo[6]).replace(".zip", ".bkp");
	}
	
	private static String PegarVersaoDoAppNoArquivoNoServidorFtp(String nomeDoArquivoNoServidorFtp) {
		String[] dadosDoNomeDoArquivo = nomeDoArquivoNoServidorFtp.split("_");
		// Part 2 of the same split is the app version, A in E_R_A_V_N_yyyyMMdd_HHmmss.zip.
		return dadosDoNomeDoArquivo[2];
	}
	
	/**
	 * Gera o nome do arquivo no servidor FTP a partir do nome do arquivo local,
	 * prefixando empresa, RCA e versão do app.
	 */
	private static String converterNomeArquivoLocalParaNomeArquivoNoServidorFtp(
		String nomeArquivoLocal, String codigoEmpresa, String codigoRca, String versaoDoApp) {

		String[] dados = nomeArquivoLocal.split("_");
		// For V_N_yyyyMMdd_HHmmss.bkp of length L, parts 0 and 1 give V and N, and the span from
		// L-19 to L-4 gives yyyyMMdd_HHmmss. The result is E_R_A_V_N_yyyyMMdd_HHmmss.zip, the
		// inverse of the conversion above.
		return codigoEmpresa + "_" + codigoRca + "_" + versaoDoApp + "_" + dados[0] + "_" + dados[1] + "_" + nomeArquivoLocal.substring(nomeArquivoLocal.length() - 19, nomeArquivoLocal.length() - 4) + ".zip";
	}
	
	/**
	 * Exemplo: transforma um arquivo terminado em "20160418_142602.bkp" em "18/04/2016 14:26:02".
	 * @param nomeArquivo
	 * @return
	 */
	private static String getDescricaoAmigavelArquivo(String nomeArquivo) {
		///Constantes de índex.
		final int INICIO_DIA = nomeArquivo.length() - 6 - 7;
		// Offsets count back from the end of a name of length L ending in yyyyMMdd_HHmmss.bkp:
		// year L-19 to L-15, month L-15 to L-13, day L-13 to L-11, hour L-10 to L-8, minute L-8 to
		// L-6, seconds L-6 to L-4. The underscore and .bkp are skipped.
		final int FIM_DIA = nomeArquivo.length() - 6 - 5;
		final int INICIO_MES = nomeArquivo.length() - 10 - 5;
		final int FIM_MES = nomeArquivo.length() - 10 - 3;
		final int INICIO_ANO = nomeArquivo.length() - 15 - 4;
		final int FIM_ANO = nomeArquivo.length() - 15;
		final int INICIO_HORA = nomeArquivo.length() - 6 - 4;
		final int FIM_HORA = nomeArquivo.length() - 6 - 2;
		final int INICIO_MINUTO = nomeArquivo.length() - 6 - 2;
		final int FIM_MINUTO = nomeArquivo.length() - 6;
		final int INICIO_SEGUNDOS = nomeArquivo.length() - 6;
		final int FIM_SEGUNDOS = nomeArquivo.length() - 4;
		
		return nomeArquivo.substring(INICIO_DIA, FIM_DIA) + "/" +
				nomeArquivo.substring(INICIO_MES, FIM_MES) + "/" +
				nomeArquivo.substring(INICIO_ANO, FIM_ANO) + " " +
				nomeArquivo.substring(INICIO_HORA, FIM_HORA) + ":" +
				nomeArquivo.substring(INICIO_MINUTO, FIM_MINUTO) + ":" +
				nomeArquivo.substring(INICIO_SEGUNDOS, FIM_SEGUNDOS);
	}

	
	/**
	 * Considera os arquivos únicos pelo nome do arquivo local.
	 */
	@Override
	public int hashCode() {
		// Uses the same key as equals, so the folder part of the path is ignored.
		return getArquivoLocal().getName().hashCode();
	}
	
	/**
	 * Considera os arquivos únicos pelo nome do arquivo local.
	 */
	@Override
	public boolean equals(Object objetoComparacao) {
		if (objetoComparacao == null)
			return false;
		else if (objetoComparacao instanceof ArquivoBackup)
			return ((ArquivoBackup) objetoComparacao).getArquivoLocal().getName().equals(getArquivoLocal().getName());
		else
			return false;
	}

	

	private static String gerarNomeArquivoNoDispositivo(int versaoBanco, int numeroBackup,
		Date dataHora) {

		String nome = "";
		nome += versaoBanco + "_";
		nome += numeroBackup + "_";

		//Não confundir mm (minutos) com MM (meses)
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");

		// For four-digit years this yields 15 characters, which together with .bkp give the fixed
		// 19-character suffix the other methods slice.
		String dataAnoMesDia = simpleDateFormat.format(dataHora);
		nome += dataAnoMesDia;
		nome += ".bkp";

		return nome;
	}

	/**
	 * Do mais recente para o mais antigo, pela data e hora (yyyyMMdd_HHmmss) no fim do nome local.
	 */
	@Override
	public int compareTo(ArquivoBackup arquivo) {
		String nome = getArquivoLocal().getName(), outroNome = arquivo.getArquivoLocal().getName();
		// The last 19 characters, yyyyMMdd_HHmmss.bkp, compare in time order as text; comparing
		// the other name against this one reverses that order, so later timestamps sort first.
		return outroNome.substring(outroNome.length() - 19).compareTo(nome.substring(nome.length() - 19));
	}
}
