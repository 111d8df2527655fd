/*
 * Holds the selected user's session in static fields and derives the instance key and database
 * name from them. setListaUsuarios replaces the list and selects the first entry, which sets the
 * company, RCA code, company name and user name together. getInstanciaAtual joins company and RCA
 * with "_", so "1" and "20" give "1_20" and the database "1_20.sqlite3". The backup checks combine
 * the installed version code with the files on disk.
 */
package br.com.calleria.utils;

import android.app.Activity;

import br.com.calleria.dto.Usuario;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Utilitarios {

    private static String codEmpresa = "";
    private static String codRca = "";
    private static String nomeEmpresa = "";
    private static String nomeUsuario = "";
    private static List<Usuario> listaUsuarios = new ArrayList<>();

    public static String host = "https://servidor.exemplo.example";

    public static String getInstanciaAtual(){
        return codEmpresa + "_" + codRca;
    }

    public static String getNomeBanco(){
        return getInstanciaAtual() + ".sqlite3";
    }

    public static boolean podeRealizarBkp(Activity activity) {

        // A backup needs version code 10000 or higher, the instance database file and the backup
        // folder. getPastaArquivosBKP creates that folder, so the folder check fails only when
        // creation failed. Version 9999 returns false without touching the disk.
        if(DispositivosUtils.getVersaoCode(activity) >= 10000) {
            //Verificar se o aplicativo já foi instalado
            final String caminhoBancoDados = PathUtils.getPastaBanco() + Utilitarios.getInstanciaAtual() + ".sqlite3";

            File arquivoBanco = new File(caminhoBancoDados);
            File pastaBkp = new File(PathUtils.getPastaArquivosBKP(activity));

            if (arquivoBanco.exists() && pastaBkp.exists()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Restore checks only the version code, not whether a backup exists.
     */
    public static boolean podeRestaurarBkp(Activity activity) {

        if(DispositivosUtils.getVersaoCode(activity) >= 10000) {
            return true;
        } else {
            return false;
        }
    }

    public static String getCodEmpresa() {
        return codEmpresa;
    }

    public static void setCodEmpresa(String codEmpresa) {
        Utilitarios.codEmpresa = codEmpresa;
    }

    public static String getCodRca() {
        return codRca;
    }

    public static void setCodRca(String codRca) {
        Utilitarios.codRca = codRca;
    }

    public static List<Usuario> getListaUsuarios() {
        // Returns the stored list itself, so the caller's changes are seen here.
        return listaUsuarios;
    }

    public static void setListaUsuarios(List<Usuario> listaUsuarios) {
        Utilitarios.listaUsuarios = listaUsuarios;
        // The list must hold at least one entry, or get(0) throws IndexOutOfBoundsException.
        Utilitarios.setEmpresa(0);
    }

    /**
     * index must lie within the list. All four fields are read from the same entry, so they always
     * describe one user.
     */
    public static void setEmpresa(int index){
        Utilitarios.codEmpresa = Utilitarios.listaUsuarios.get(index).getCodEmpresa();
        Utilitarios.codRca = Utilitarios.listaUsuarios.get(index).getCodRca();
        Utilitarios.nomeEmpresa = Utilitarios.listaUsuarios.get(index).getNomeEmpresa();
        Utilitarios.nomeUsuario = Utilitarios.listaUsuarios.get(index).getNome();
    }

    public static String getSaudacaoUsuario(){
        return "Olá, " + Utilitarios.nomeUsuario;
    }

    public static String getNomeEmpresa(){
        return Utilitarios.nomeEmpresa;
    }
}
