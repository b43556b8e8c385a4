/*
 * Holder for one province's row: eleven string fields and a toString that lists them all in a
 * fixed form. MainActivity shares a list of these through that toString, so the form is what a
 * user receives.
 */
package nicola.modugno.covid19ita.model;

import java.io.Serializable;

/**
 * One row of data for a single province on one date; all values are kept as raw strings.
 */
public class DatiProvincia implements Serializable
{
	/**
	 * Fixed so that Java serialization keeps accepting instances written while it had this value.
	 */
	private static final long serialVersionUID=-3958201744518826307L;
	
	private String data;
	private String stato;
	private String codiceRegione;
	private String denominazioneRegione;
	private String codiceProvincia;
	private String denominazioneProvincia;
	private String siglaProvincia;
	private String latitudine;
	private String longitudine;
	/**
	 * Kept as text; for example "300" is shown as is, with no parsing.
	 */
	private String totaleCasi;
	private String note;
	
	/**
	 * Every field starts null until its setter is called.
	 */
	public DatiProvincia () {
		super();
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getStato() {
		return stato;
	}

	public void setStato(String stato) {
		this.stato = stato;
	}

	public String getCodiceRegione() {
		return codiceRegione;
	}

	public void setCodiceRegione(String codiceRegione) {
		this.codiceRegione = codiceRegione;
	}

	public String getDenominazioneRegione() {
		return denominazioneRegione;
	}

	public void setDenominazioneRegione(String denominazioneRegione) {
		this.denominazioneRegione = denominazioneRegione;
	}

	public String getCodiceProvincia() {
		return codiceProvincia;
	}

	public void setCodiceProvincia(String codiceProvincia) {
		this.codiceProvincia = codiceProvincia;
	}

	public String getDenominazioneProvincia() {
		return denominazioneProvincia;
	}

	public void setDenominazioneProvincia(String denominazioneProvincia) {
		this.denominazioneProvincia = denominazioneProvincia;
	}

	public String getSiglaProvincia() {
		return siglaProvincia;
	}

	public void setSiglaProvincia(String siglaProvincia) {
		this.siglaProvincia = siglaProvincia;
	}

	public String getLatitudine() {
		return latitudine;
	}

	public void setLatitudine(String latitudine) {
		this.latitudine = latitudine;
	}

	public String getLongitudine() {
		return longitudine;
	}

	public void setLongitudine(String longitudine) {
		this.longitudine = longitudine;
	}

	public String getTotaleCasi() {
		return totaleCasi;
	}

	public void setTotaleCasi(String totaleCasi) {
		this.totaleCasi = totaleCasi;
	}

	public String getNote() {
		return note;
	}
	
	/**
	 * Each value is wrapped in single quotes, and null prints as 'null'. For example, a
	 * denominazioneProvincia of Bari gives denominazioneProvincia='Bari', the text the share test
	 * looks for.
	 */
	@Override
	public String toString() {return "DatiProvincia{"+"data='"+data+'\''+", stato='"+stato+'\''+", codiceRegione='"+codiceRegione+'\''+", denominazioneRegione='"+denominazioneRegione+'\''+", codiceProvincia='"+codiceProvincia+'\''+", denominazioneProvincia='"+denominazioneProvincia+'\''+", siglaProvincia='"+siglaProvincia+'\''+", latitudine='"+latitudine+'\''+", longitudine='"+longitudine+'\''+", totaleCasi='"+totaleCasi+'\''+", note='"+note+'\''+'}';}
	
}
