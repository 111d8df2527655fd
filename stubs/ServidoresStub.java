/*
 * Stand-in for the outside servers that the app talks to, which can't be had here. It answers on
 * this machine (stubs/hosts leads their host names here) from the data file stubs/dados.json, over
 * HTTPS on port 443 with the build's test key and certificate (target/stub-tls.p12, which the tests
 * trust through javax.net.ssl.trustStore):
 *  - the update web service: GET /update/fv/GetVersaoCorretaInstalador?Imei=&Mac= gives the JSON
 *    list of VersaoBase of the device found by Imei or Mac, [] for an unknown one;
 *  - the connection data web service: POST .../ws_retornar_configuracoes_conexao.ashx?acao=retornarDados
 *    with the form fields imei and macAddress gives "begin", one line of 11 |-separated fields for
 *    each user of the device (0 codEmpresa, 5 codRca, 7 company name, 10 user name), then "end";
 *  - the APK download: GET of any other path gives the file under stubs/arquivos, 404 if none;
 *  - the backup FTP server: Apache FtpServer on the port, user and password that Parametros gives,
 *    its home folder target/ftp.
 */

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import br.com.calleria.bo.Parametros;

/**
 * Serves the JSON read by lerDados to the app from a single instance built with that data, and
 * iniciar must run before any request or before parar, which stops only the servers it started and
 * returns quietly if iniciar never set them. Each HTTP handler parses its query or form with
 * campos, looks the device up through aparelho by IMEI or by a non-empty MAC, and replies through
 * responder. responder sends a zero-length body with length -1, which the JDK server takes to mean
 * no body.
 */
public class ServidoresStub {

    public static final File DADOS = new File("stubs/dados.json");
    public static final File ARQUIVOS = new File("stubs/arquivos");
    public static final File PASTA_FTP = new File("target/ftp");
    public static final File CHAVE_TLS = new File("target/stub-tls.p12");
    private static final char[] SENHA_TLS = "stubtls".toCharArray();

    private final JsonObject dados;
    private HttpsServer http;
    private FtpServer ftp;

    public ServidoresStub(JsonObject dados) {
        this.dados = dados;
    }

    public static JsonObject lerDados() throws IOException {
        try (Reader leitor = Files.newBufferedReader(DADOS.toPath(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(leitor, JsonObject.class);
        }
    }

    public ServidoresStub iniciar() throws Exception {
        KeyStore chaves = KeyStore.getInstance("PKCS12");
        try (FileInputStream entrada = new FileInputStream(CHAVE_TLS)) {
            chaves.load(entrada, SENHA_TLS);
        }
        KeyManagerFactory gerentes = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        gerentes.init(chaves, SENHA_TLS);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(gerentes.getKeyManagers(), null, null);
        http = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(tls));
        http.createContext("/update/fv/GetVersaoCorretaInstalador", this::versoes);
        http.createContext("/controle_usuarios_ws_v8/ws_retornar_configuracoes_conexao.ashx", this::dadosConexao);
        http.createContext("/", this::arquivo);
        http.start();

        Parametros parametros = new Parametros();
        PASTA_FTP.mkdirs();
        BaseUser usuario = new BaseUser();
        usuario.setName(parametros.getUsuarioFTP());
        usuario.setPassword(parametros.getSenhaFTP());
        usuario.setHomeDirectory(PASTA_FTP.getAbsolutePath());
        usuario.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        FtpServerFactory fabrica = new FtpServerFactory();
        fabrica.setUserManager(new PropertiesUserManagerFactory().createUserManager());
        fabrica.getUserManager().save(usuario);
        ListenerFactory escuta = new ListenerFactory();
        escuta.setServerAddress("127.0.0.1");
        escuta.setPort(parametros.getPortaFTP());
        fabrica.addListener("default", escuta.createListener());
        ftp = fabrica.createServer();
        ftp.start();
        return this;
    }

    public void parar() {
        if (http != null) http.stop(0);
        if (ftp != null) ftp.stop();
    }

    /** The device whose androidId (upper-cased by the app as its IMEI) or MAC is given. */
    private JsonObject aparelho(String imei, String mac) {
        for (JsonElement elemento : dados.getAsJsonArray("aparelhos")) {
            JsonObject aparelho = elemento.getAsJsonObject();
            String macAparelho = aparelho.get("mac").getAsString();
            if (aparelho.get("androidId").getAsString().equalsIgnoreCase(imei)
                    || (!macAparelho.isEmpty() && macAparelho.equalsIgnoreCase(mac))) {
                return aparelho;
            }
        }
        return null;
    }

    private void versoes(HttpExchange troca) throws IOException {
        Map<String, String> consulta = campos(troca.getRequestURI().getRawQuery());
        JsonObject aparelho = aparelho(consulta.get("Imei"), consulta.get("Mac"));
        JsonArray versoes = aparelho == null ? new JsonArray() : aparelho.getAsJsonArray("versoes");
        responder(troca, 200, "application/json", versoes.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void dadosConexao(HttpExchange troca) throws IOException {
        if (!"POST".equals(troca.getRequestMethod())
                || !"retornarDados".equals(campos(troca.getRequestURI().getRawQuery()).get("acao"))) {
            responder(troca, 400, "text/plain", new byte[0]);
            return;
        }
        Map<String, String> formulario = campos(new String(troca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JsonObject aparelho = aparelho(formulario.get("imei"), formulario.get("macAddress"));

        StringBuilder texto = new StringBuilder("OK begin\n");
        if (aparelho != null) {
            List<String> campos = new ArrayList<>();
            for (JsonElement elemento : aparelho.getAsJsonArray("usuarios")) {
                JsonObject usuario = elemento.getAsJsonObject();
                String[] linha = new String[11];
                Arrays.fill(linha, "");
                linha[0] = usuario.get("codEmpresa").getAsString();
                linha[5] = usuario.get("codRca").getAsString();
                linha[7] = usuario.get("nomeEmpresa").getAsString();
                linha[10] = usuario.get("nome").getAsString();
                Collections.addAll(campos, linha);
            }
            texto.append(String.join("|", campos)).append('\n');
        }
        texto.append("end\n");
        responder(troca, 200, "text/plain; charset=utf-8", texto.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void arquivo(HttpExchange troca) throws IOException {
        File arquivo = new File(ARQUIVOS, troca.getRequestURI().getPath());
        if (!"GET".equals(troca.getRequestMethod()) || !arquivo.isFile()) {
            responder(troca, 404, "text/plain", new byte[0]);
            return;
        }
        responder(troca, 200, "application/vnd.android.package-archive", Files.readAllBytes(arquivo.toPath()));
    }

    private static Map<String, String> campos(String texto) {
        Map<String, String> campos = new HashMap<>();
        if (texto == null) return campos;
        for (String par : texto.split("&")) {
            int igual = par.indexOf('=');
            if (igual > 0) {
                campos.put(URLDecoder.decode(par.substring(0, igual), StandardCharsets.UTF_8),
                        URLDecoder.decode(par.substring(igual + 1), StandardCharsets.UTF_8));
            }
        }
        return campos;
    }

    private static void responder(HttpExchange troca, int status, String tipo, byte[] corpo) throws IOException {
        troca.getResponseHeaders().set("Content-Type", tipo);
        troca.sendResponseHeaders(status, corpo.length == 0 ? -1 : corpo.length);
        try (OutputStream saida = troca.getResponseBody()) {
            saida.write(corpo);
        }
    }
}
