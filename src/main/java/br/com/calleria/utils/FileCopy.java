/*
 * Streams one file into another through an 8 KB buffer, closing both streams even when a read or
 * write throws.
 */
package br.com.calleria.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCopy {

    /**
     * Copies the file at origem to destino, replacing what destino held.
     */
    public static void copy(String origem, String destino) throws IOException {
        try (InputStream in = new FileInputStream(origem);
             OutputStream out = new FileOutputStream(destino)) {
            byte[] buffer = new byte[8192];
            int lidos;
            while ((lidos = in.read(buffer)) != -1) {
                // Writes only lidos bytes, since the last read can fill just part of the buffer.
                out.write(buffer, 0, lidos);
            }
        }
    }
}
