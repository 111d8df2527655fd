package br.com.calleria.utils;

import java.io.File;
import java.io.IOException;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

/**
 * The .bkp backup files: zips protected by a password, holding the database copy at their root
 * and, when asked, the files of the log folder under LOG/.
 */
public class Zip {

    public static void compactarBackup(String caminhoZip, String senha, boolean incluirLogs,
                                       File arquivoBanco, File pastaDeLog) throws IOException {
        ZipParameters parametros = new ZipParameters();
        parametros.setEncryptFiles(true);
        parametros.setEncryptionMethod(EncryptionMethod.AES);

        try (ZipFile zip = new ZipFile(caminhoZip, senha.toCharArray())) {
            zip.addFile(arquivoBanco, parametros);
            if (incluirLogs && pastaDeLog != null && pastaDeLog.isDirectory()) {
                zip.addFolder(pastaDeLog, parametros);
            }
        }
    }

    /**
     * Extracts only the database file (the .sqlite3 at the zip's root) into pastaDestino and
     * returns its path. A wrong password throws.
     */
    public static String descompactarSomenteBanco(String caminhoZip, String pastaDestino,
                                                  String senha) throws IOException {
        try (ZipFile zip = new ZipFile(caminhoZip, senha.toCharArray())) {
            for (FileHeader arquivo : zip.getFileHeaders()) {
                String nome = arquivo.getFileName();
                if (!arquivo.isDirectory() && !nome.contains("/") && nome.endsWith(".sqlite3")) {
                    zip.extractFile(arquivo, pastaDestino);
                    return new File(pastaDestino, nome).getAbsolutePath();
                }
            }
        }
        throw new IOException("Arquivo de banco não encontrado no backup!");
    }
}
