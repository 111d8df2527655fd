/*
 * Robolectric unit tests of the rules under the screens. They cover reading server answers,
 * formatting version labels, naming and sorting backups, reading and writing TB_PARAMETROS through
 * Parametros, and making and opening backup zips with Zip. Files live in a JUnit temporary folder,
 * which is dropped after each test. The one database is made by Dispositivo.criarBanco and deleted
 * in a finally block.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.database.Cursor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import br.com.calleria.bo.Parametros;
import br.com.calleria.db.Banco;
import br.com.calleria.utils.ArquivoBackup;
import br.com.calleria.utils.DispositivosUtils;
import br.com.calleria.utils.Zip;

/** The rules the screens rest on: server answers, version labels, backup names, settings, backup zips. */
@RunWith(RobolectricTestRunner.class)
public class RegrasTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static List<String> retorno(String texto) {
        // Wraps the text in a reader, so validarRetorno reads it line by line as it would a server
        // answer.
        return DispositivosUtils.validarRetorno(new BufferedReader(new StringReader(texto)));
    }

    @Test
    public void validarRetornoSoAceitaRespostaEntreBeginEEnd() {
        // Only lines between an OK begin line and an end line are returned. Without either marker
        // the result is null, and with nothing between them it is an empty list, not null.
        assertEquals(Arrays.asList("1|a|b"), retorno("OK begin\n1|a|b\nend\n"));
        assertNull(retorno("1|a|b\nend\n"));
        assertNull(retorno("OK begin\n1|a|b\n"));
        assertEquals(Collections.emptyList(), retorno("OK begin\nend\n"));
    }

    @Test
    public void versaoFormatadaSemRotuloNemIdRepetidos() {
        // The last two digits become the part after the dot, so 1502 gives 15.2. A 00 ending is
        // dropped, so 1500 gives 15, and a two-digit code such as 15 stays as it is.
        assertEquals("Versão Release: 15.2", DispositivosUtils.getFormatarVersao("1502", "Versão"));
        assertEquals("Versão Release: 15", DispositivosUtils.getFormatarVersao("1500", "Versão"));
        assertEquals("Versão Release: 15", DispositivosUtils.getFormatarVersao("15", "Versão"));
        // A label that already holds a Release part keeps only what comes before it, so the part
        // is not repeated.
        assertEquals("10.5 Release: 15.2", DispositivosUtils.getFormatarVersao("1502", "10.5 Release: 1502"));
    }

    @Test
    public void backupTemNomesLocalAmigavelEDoServidor() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the milliseconds and every unset field, so the names depend only on the
        // values set next.
        c.clear();
        c.set(2016, Calendar.APRIL, 18, 14, 26, 2);
        String pasta = temp.getRoot().getAbsolutePath();

        ArquivoBackup novo = new ArquivoBackup(33, 7, c.getTime(), pasta, "1", "25", "10.5");
        assertEquals(new File(pasta, "33_7_20160418_142602.bkp"), novo.getArquivoLocal());
        assertEquals("18/04/2016 14:26:02", novo.getNomeAmigavel());
        // The server name adds company 1, RCA 25 and label 10.5 in front of the local name and
        // ends in .zip instead of .bkp.
        assertEquals("1_25_10.5_33_7_20160418_142602.zip", novo.getNomeArquivoNoServidorServidorFtp());

        // Parsing the local name back gives the same three names, even with a trailing slash on
        // the folder.
        ArquivoBackup lido = new ArquivoBackup(novo.getArquivoLocal().getName(), pasta + "/", "1", "25", "10.5");
        assertEquals(novo.getArquivoLocal(), lido.getArquivoLocal());
        assertEquals(novo.getNomeAmigavel(), lido.getNomeAmigavel());
        assertEquals(novo.getNomeArquivoNoServidorServidorFtp(), lido.getNomeArquivoNoServidorServidorFtp());
    }

    @Test
    public void backupsOrdenamDoMaisNovoAoMaisAntigo() {
        String pasta = temp.getRoot().getAbsolutePath();
        ArquivoBackup[] arquivos = {new ArquivoBackup("33_1_20160418_142602.bkp", pasta, "1", "25", "10.5"),
                new ArquivoBackup("33_2_20160501_090000.bkp", pasta, "1", "25", "10.5")};
        Arrays.sort(arquivos);
        // Sorting puts the newer backup first: 1 May 2016 comes before 18 April 2016.
        assertEquals("01/05/2016 09:00:00", arquivos[0].getNomeAmigavel());
    }

    @Test
    public void parametrosGuardamPadraoEAtualizamSemDuplicar() {
        File arquivo = Dispositivo.criarBanco("regras_teste", 1);
        Banco banco = new Banco(RuntimeEnvironment.getApplication(), "regras_teste");
        try {
            Parametros p = new Parametros(banco);
            // The row already stored wins over the default given, so "0" comes back rather than
            // "9".
            assertEquals("0", p.getValorByNome("AplicativoAtualizado", "9"));

            assertEquals("abc", p.getValorByNome("Novo", "abc"));
            // A missing name with a default stores that default, so a later read with a null
            // default still gets abc.
            assertEquals("abc", p.getValorByNome("Novo", null));

            assertNull(p.getValorByNome("Ausente", null));
            // With a null default, a missing name returns null and writes no row.
            assertEquals(0, linhas(banco, "Ausente"));

            p.insertOuUpdate("Novo", "xyz");
            assertEquals("xyz", p.getValorByNome("Novo", null));
            // insertOuUpdate on an existing name changes its row instead of adding a second one.
            assertEquals(1, linhas(banco, "Novo"));
        } finally {
            banco.db.close();
            arquivo.delete();
        }
    }

    private static int linhas(Banco banco, String nome) {
        // Counts the rows with this name, to tell an update from a duplicate insert.
        try (Cursor c = banco.select("SELECT COUNT(*) FROM TB_PARAMETROS WHERE NOME=?", nome)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void zipDevolveSoOBancoEExigeASenha() throws Exception {
        File banco = new File(temp.newFolder("origem"), "1_25.sqlite3");
        byte[] conteudo = "SQLite format 3\0conteudo do banco".getBytes("UTF-8");
        Files.write(banco.toPath(), conteudo);
        File log = temp.newFolder("LOG");
        Files.write(new File(log, "app.log").toPath(), "log".getBytes("UTF-8"));
        // The log folder also holds a .sqlite3 file. It is stored under LOG/, so the slash in its
        // name keeps it from being taken as the database.
        Files.write(new File(log, "antigo.sqlite3").toPath(), "outro".getBytes("UTF-8"));
        String zip = new File(temp.getRoot(), "33_1_20160418_142602.bkp").getAbsolutePath();

        Zip.compactarBackup(zip, "segredo", true, banco, log);

        File destino = temp.newFolder("destino");
        String extraido = Zip.descompactarSomenteBanco(zip, destino.getAbsolutePath(), "segredo");
        assertEquals(new File(destino, "1_25.sqlite3").getAbsolutePath(), extraido);
        assertArrayEquals(conteudo, Files.readAllBytes(new File(extraido).toPath()));
        // Only the root database is extracted; the LOG folder and its files are not.
        assertArrayEquals(new String[] {"1_25.sqlite3"}, destino.list());

        File outroDestino = temp.newFolder("outro");
        assertThrows(IOException.class,
                () -> Zip.descompactarSomenteBanco(zip, outroDestino.getAbsolutePath(), "errada"));
    }
}
