/*
 * Plain holder for one company or segment record: ten string fields, each with a getter and setter
 * that store and return the value unchanged, with no checks or defaults.
 */
package classes;

/**
 * One company or segment row, as the screens and adapters fill and read it. Unset fields are null.
 */
public class EmpresaClasse {
	private String cod;
	private String nome;
	/**
	 * Separate from telefone below; in the test data telefones carries several numbers joined by "
	 * / " while telefone is empty.
	 */
	private String telefones;
	private String anunciante;
	private String endereco;
	private String foto;
	private String telefone;
	private String celular;
	/**
	 * Segment name and code; CidadesActivityTest expects a tapped segment row to pass these on as
	 * the segmento and codgrupo extras.
	 */
	private String grupo;
	private String codGrupo;

	public String getCod() {
		return cod;
	}

	public void setCod(String cod) {
		this.cod = cod;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getTelefones() {
		return telefones;
	}

	public void setTelefones(String telefones) {
		this.telefones = telefones;
	}

	public String getAnunciante() {
		return anunciante;
	}

	public void setAnunciante(String anunciante) {
		this.anunciante = anunciante;
	}

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	public String getFoto() {
		return foto;
	}

	public void setFoto(String foto) {
		this.foto = foto;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public String getCelular() {
		return celular;
	}

	public void setCelular(String celular) {
		this.celular = celular;
	}

	public String getGrupo() {
		return grupo;
	}

	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}

	public String getCodGrupo() {
		return codGrupo;
	}

	public void setCodGrupo(String codGrupo) {
		this.codGrupo = codGrupo;
	}
}
