package br.com.calleria.dto;

/**
 * One user of this device, as the connection data service returns it: the company and RCA codes
 * that name its database, with the company and user names shown on screen.
 */
public class Usuario {
    private String codEmpresa;
    private String codRca;
    private String nomeEmpresa;
    private String nome;

    public String getCodEmpresa() {
        return codEmpresa;
    }

    public void setCodEmpresa(String codEmpresa) {
        this.codEmpresa = codEmpresa;
    }

    public String getCodRca() {
        return codRca;
    }

    public void setCodRca(String codRca) {
        this.codRca = codRca;
    }

    public String getNomeEmpresa() {
        return nomeEmpresa;
    }

    public void setNomeEmpresa(String nomeEmpresa) {
        this.nomeEmpresa = nomeEmpresa;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }
}
