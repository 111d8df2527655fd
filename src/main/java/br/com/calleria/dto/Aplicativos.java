/*
 * Holds one application's name, two flags, two version strings and a button label, all set in the
 * constructor. Every field except btnInstalar also has a setter, so btnInstalar cannot change
 * after construction.
 */
package br.com.calleria.dto;

public class Aplicativos {

    private String nomeAplicativo;
    private boolean instalacao;
    private boolean atualizacao;
    private String versaoAtualizacao;
    private String versaoAplicativo;
    private String btnInstalar;

    /**
     * Arguments are stored in the order given. Both versions stay as plain strings, so nothing
     * here compares or parses them.
     */
    public Aplicativos(String nomeAplicativo, boolean instalacao, boolean atualizacao, String versaoAtualizacao, String versaoAplicativo, String btnInstalar) {
        this.nomeAplicativo = nomeAplicativo;
        this.instalacao = instalacao;
        this.atualizacao = atualizacao;
        this.versaoAtualizacao = versaoAtualizacao;
        this.versaoAplicativo = versaoAplicativo;
        this.btnInstalar = btnInstalar;
    }

    public String getNomeAplicativo() {
        return nomeAplicativo;
    }

    public void setNomeAplicativo(String nomeAplicativo) {
        this.nomeAplicativo = nomeAplicativo;
    }

    public boolean isInstalacao() {
        return instalacao;
    }

    public void setInstalacao(boolean instalacao) {
        this.instalacao = instalacao;
    }

    public boolean isAtualizacao() {
        return atualizacao;
    }

    public void setAtualizacao(boolean atualizacao) {
        this.atualizacao = atualizacao;
    }

    public String getVersaoAtualizacao() {
        return versaoAtualizacao;
    }

    public void setVersaoAtualizacao(String versaoAtualizacao) {
        this.versaoAtualizacao = versaoAtualizacao;
    }

    public String getVersaoAplicativo() {
        return versaoAplicativo;
    }

    public void setVersaoAplicativo(String versaoAplicativo) {
        this.versaoAplicativo = versaoAplicativo;
    }

    public String getBtnInstalar() {
        return btnInstalar;
    }
}
