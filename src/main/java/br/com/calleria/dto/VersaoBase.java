/*
 * A Serializable holder of ten String fields about a version, a user and a company, each with a
 * getter and setter and no other logic. There is no constructor, so every field starts null until
 * set.
 */
package br.com.calleria.dto;

import java.io.Serializable;

public class VersaoBase implements Serializable {
    /**
     * The fields are package-private, so other classes in this package can read and write them
     * without the setters. With no serialVersionUID declared, the default one is computed from the
     * class shape, so adding, removing or renaming a field makes previously serialized objects
     * unreadable.
     */
    String VersaoName;
    String VersaoCode;
    String VersaoDB;
    String Arquivo;
    /**
     * Both blocking values are Strings rather than booleans, so any test of them is a string
     * comparison done by the caller.
     */
    String BloqueadoAtualizacao;
    String Bloqueado;
    String Usuario;
    String NomeUsuario;
    String CodEmpresa;
    String NomeFantasia;

    public String getVersaoName() {
        return VersaoName;
    }

    public void setVersaoName(String versaoName) {
        VersaoName = versaoName;
    }

    public String getVersaoCode() {
        return VersaoCode;
    }

    public void setVersaoCode(String versaoCode) {
        VersaoCode = versaoCode;
    }

    public String getVersaoDB() {
        return VersaoDB;
    }

    public void setVersaoDB(String versaoDB) {
        VersaoDB = versaoDB;
    }

    public String getArquivo() {
        return Arquivo;
    }

    public void setArquivo(String arquivo) {
        Arquivo = arquivo;
    }

    public String getBloqueadoAtualizacao() {
        return BloqueadoAtualizacao;
    }

    public void setBloqueadoAtualizacao(String bloqueadoAtualizacao) {
        BloqueadoAtualizacao = bloqueadoAtualizacao;
    }

    public String getBloqueado() {
        return Bloqueado;
    }

    public void setBloqueado(String bloqueado) {
        Bloqueado = bloqueado;
    }

    public String getUsuario() {
        return Usuario;
    }

    public void setUsuario(String usuario) {
        Usuario = usuario;
    }

    public String getNomeUsuario() {
        return NomeUsuario;
    }

    public void setNomeUsuario(String nomeUsuario) {
        NomeUsuario = nomeUsuario;
    }

    public String getCodEmpresa() {
        return CodEmpresa;
    }

    public void setCodEmpresa(String codEmpresa) {
        CodEmpresa = codEmpresa;
    }

    public String getNomeFantasia() {
        return NomeFantasia;
    }

    public void setNomeFantasia(String nomeFantasia) {
        NomeFantasia = nomeFantasia;
    }
}
