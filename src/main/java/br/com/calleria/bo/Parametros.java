/*
 * Reads and writes named text settings in TB_PARAMETROS through a Banco, and also carries FTP
 * connection settings that both constructors fill with fixed defaults. getValorByNome returns the
 * stored value for a name, or the given default, which it writes on the first read so later reads
 * find it. insertOuUpdate picks insert or update by first querying the name. The no-argument
 * constructor leaves banco null, so setBanco must come before any table method.
 */
package br.com.calleria.bo;

import android.content.ContentValues;
import android.database.Cursor;

import br.com.calleria.db.Banco;

public class Parametros {
    private Banco banco;
    private String usuarioFTP;
    private String senhaFTP;
    private int portaFTP;
    private String hostFTP;

    public Parametros(Banco banco) {
        setUsuarioFTP("backupapp");
        setPortaFTP(21021);
        setHostFTP("backup.example");
        setSenhaFTP("FTP_PASSWORD_PLACEHOLDER");
        this.banco = banco;
    }

    public Parametros() {
        setUsuarioFTP("backupapp");
        setPortaFTP(21021);
        setHostFTP("backup.example");
        setSenhaFTP("FTP_PASSWORD_PLACEHOLDER");
    }

    /**
     * A stored row always wins over valorPadrao; with no row and a null valorPadrao nothing is
     * written and null is returned. First call ("x", "1") stores and returns "1"; a later ("x",
     * "2") still returns "1".
     */
    public String getValorByNome(String nome, String valorPadrao) {
        Cursor cursor = banco.select("SELECT VALOR FROM TB_PARAMETROS WHERE NOME=?", nome);

        if (cursor.getCount() == 0) {
            if (valorPadrao != null) {
                this.insertOuUpdate(nome, valorPadrao);
            }
        } else {
            cursor.moveToFirst(); // Move para o primeiro resultado
            valorPadrao = cursor.getString(0); // Recupera o valor
        }

        cursor.close();
        return valorPadrao;
    }

    /**
     * Insert goes through insertOrThrow, so a failed insert raises SQLException; update rewrites
     * every row whose NOME matches.
     */
    public void insertOuUpdate(String nome, String valor) {
        Cursor cursor = banco.select("SELECT VALOR FROM TB_PARAMETROS WHERE NOME=?", nome);
        ContentValues params = new ContentValues();
        params.put("NOME", nome);
        params.put("VALOR", valor);

        if (cursor.getCount() == 0) {
            this.banco.insert("TB_PARAMETROS", params);
        } else {
            this.banco.update("TB_PARAMETROS", params, "NOME = ?", nome);
        }

        cursor.close();
    }

    public Banco getBanco() {
        return banco;
    }

    public void setBanco(Banco banco) {
        this.banco = banco;
    }

    public String getUsuarioFTP() {
        return usuarioFTP;
    }

    public void setUsuarioFTP(String usuarioFTP) {
        this.usuarioFTP = usuarioFTP;
    }

    public String getSenhaFTP() {
        return senhaFTP;
    }

    public void setSenhaFTP(String senhaFTP) {
        this.senhaFTP = senhaFTP;
    }

    public int getPortaFTP() {
        return portaFTP;
    }

    public void setPortaFTP(int portaFTP) {
        this.portaFTP = portaFTP;
    }

    public String getHostFTP() {
        return hostFTP;
    }

    public void setHostFTP(String hostFTP) {
        this.hostFTP = hostFTP;
    }
}
