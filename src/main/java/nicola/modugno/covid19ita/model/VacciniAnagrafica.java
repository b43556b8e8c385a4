/*
 * Holds one row of vaccination counts for an age band as thirteen text fields. The getters and
 * setters store and return values unchanged, and equals, hashCode and toString work over all
 * thirteen fields. Nothing is parsed or checked, so counts stay as text and null is accepted in
 * any field. Two rows are equal only when every field matches character for character.
 */
package nicola.modugno.covid19ita.model;

import java.io.Serializable;
import java.util.Objects;

public class VacciniAnagrafica implements Serializable {
	
	/**
	 * Java serialization checks this fixed id when reading, so streams written by this class still
	 * load after its fields change, as long as the value stays the same.
	 */
	private static final long serialVersionUID = 8237832295062786422L;
	
	/**
	 * Every field is a String, even where a name suggests a count. That means "1200" and "01200"
	 * are stored as given and count as different values in equals.
	 */
	private String fasciaAnagrafica;
	private String totale;
	private String sessoMaschile;
	private String sessoFemminile;
	private String categoriaOperatoriSanitariSocioSanitari;
	private String categoriaPersonaleNonSanitario;
	private String categoriaOspitiRsa;
	private String categoriaOver80;
	private String categoriaForzeArmate;
	private String categoriaPersonaleScolastico;
	/**
	 * Dose figures are text like the rest, so summing primaDose and secondaDose means the caller
	 * must parse both, and a null or non-numeric value fails there, not here.
	 */
	private String primaDose;
	private String secondaDose;
	private String ultimoAggiornamento;
	
	
	
	public String getFasciaAnagrafica() {
		return fasciaAnagrafica;
	}
	
	public void setFasciaAnagrafica(String fasciaAnagrafica) {
		this.fasciaAnagrafica = fasciaAnagrafica;
	}
	
	public String getTotale() {
		return totale;
	}
	
	public void setTotale(String totale) {
		this.totale = totale;
	}
	
	public String getSessoMaschile() {
		return sessoMaschile;
	}
	
	public void setSessoMaschile(String sessoMaschile) {
		this.sessoMaschile = sessoMaschile;
	}
	
	public String getSessoFemminile() {
		return sessoFemminile;
	}
	
	public void setSessoFemminile(String sessoFemminile) {
		this.sessoFemminile = sessoFemminile;
	}
	
	public String getCategoriaOperatoriSanitariSocioSanitari() {
		return categoriaOperatoriSanitariSocioSanitari;
	}
	
	public void setCategoriaOperatoriSanitariSocioSanitari(String categoriaOperatoriSanitariSocioSanitari) {
		this.categoriaOperatoriSanitariSocioSanitari = categoriaOperatoriSanitariSocioSanitari;
	}
	
	public String getCategoriaPersonaleNonSanitario() {
		return categoriaPersonaleNonSanitario;
	}
	
	public void setCategoriaPersonaleNonSanitario(String categoriaPersonaleNonSanitario) {
		this.categoriaPersonaleNonSanitario = categoriaPersonaleNonSanitario;
	}
	
	public String getCategoriaOspitiRsa() {
		return categoriaOspitiRsa;
	}
	
	public void setCategoriaOspitiRsa(String categoriaOspitiRsa) {
		this.categoriaOspitiRsa = categoriaOspitiRsa;
	}
	
	public String getCategoriaOver80() {
		return categoriaOver80;
	}
	
	public void setCategoriaOver80(String categoriaOver80) {
		this.categoriaOver80 = categoriaOver80;
	}
	
	public String getCategoriaForzeArmate() {
		return categoriaForzeArmate;
	}
	
	public void setCategoriaForzeArmate(String categoriaForzeArmate) {
		this.categoriaForzeArmate = categoriaForzeArmate;
	}
	
	public String getCategoriaPersonaleScolastico() {
		return categoriaPersonaleScolastico;
	}
	
	public void setCategoriaPersonaleScolastico(String categoriaPersonaleScolastico) {
		this.categoriaPersonaleScolastico = categoriaPersonaleScolastico;
	}
	
	public String getPrimaDose() {
		return primaDose;
	}
	
	public void setPrimaDose(String primaDose) {
		this.primaDose = primaDose;
	}
	
	public String getSecondaDose() {
		return secondaDose;
	}
	
	public void setSecondaDose(String secondaDose) {
		this.secondaDose = secondaDose;
	}
	
	public String getUltimoAggiornamento() {
		return ultimoAggiornamento;
	}
	
	public void setUltimoAggiornamento(String ultimoAggiornamento) {
		this.ultimoAggiornamento = ultimoAggiornamento;
	}
	
	
	/**
	 * The getClass comparison, instead of instanceof, rejects null and any other class, including
	 * subclasses. A subclass instance never equals a VacciniAnagrafica, even with the same field
	 * values.
	 */
	@Override
	public boolean equals(final Object o) {
		if(this == o){
			return true;
		}
		if(o == null || getClass() != o.getClass()){
			return false;
		}
		final VacciniAnagrafica vacciniAnagrafica = (VacciniAnagrafica) o;
		// The negated OR of negated comparisons is the same as AND-ing all thirteen Objects.equals
		// results, and two nulls in the same field count as equal. Evaluation stops at the first
		// field that differs. For example, rows that differ only in secondaDose ("5" against "6")
		// pass the twelve earlier checks, then return false.
		return !(!Objects.equals(fasciaAnagrafica, vacciniAnagrafica.fasciaAnagrafica) ||
				!Objects.equals(totale, vacciniAnagrafica.totale) ||
				!Objects.equals(sessoMaschile, vacciniAnagrafica.sessoMaschile) ||
				!Objects.equals(sessoFemminile, vacciniAnagrafica.sessoFemminile) ||
				!Objects.equals(categoriaOperatoriSanitariSocioSanitari, vacciniAnagrafica.categoriaOperatoriSanitariSocioSanitari) ||
				!Objects.equals(categoriaPersonaleNonSanitario, vacciniAnagrafica.categoriaPersonaleNonSanitario) ||
				!Objects.equals(categoriaOspitiRsa, vacciniAnagrafica.categoriaOspitiRsa) ||
				!Objects.equals(categoriaOver80, vacciniAnagrafica.categoriaOver80) ||
				!Objects.equals(categoriaForzeArmate, vacciniAnagrafica.categoriaForzeArmate) ||
				!Objects.equals(categoriaPersonaleScolastico, vacciniAnagrafica.categoriaPersonaleScolastico) ||
				!Objects.equals(primaDose, vacciniAnagrafica.primaDose) ||
				!Objects.equals(secondaDose, vacciniAnagrafica.secondaDose) ||
				!Objects.equals(ultimoAggiornamento, vacciniAnagrafica.ultimoAggiornamento));
	}
	
	/**
	 * Hashes the same thirteen fields that equals compares, so equal rows give equal hashes. The
	 * hash follows the current field values, so a row changed by a setter after being added to a
	 * hash-based collection hashes differently from when it was added.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(fasciaAnagrafica, totale, sessoMaschile, sessoFemminile, categoriaOperatoriSanitariSocioSanitari, categoriaPersonaleNonSanitario, categoriaOspitiRsa, categoriaOver80, categoriaForzeArmate, categoriaPersonaleScolastico, primaDose, secondaDose, ultimoAggiornamento);
	}
	
	/**
	 * Lists every field in declaration order, each value in single quotes. A null field prints as
	 * 'null', which looks the same as the text "null".
	 */
	@Override
	public String toString() {
		return "VacciniAnagrafica{" +
				"fasciaAnagrafica='" + fasciaAnagrafica + '\'' +
				", totale='" + totale + '\'' +
				", sessoMaschile='" + sessoMaschile + '\'' +
				", sessoFemminile='" + sessoFemminile + '\'' +
				", categoriaOperatoriSanitariSocioSanitari='" + categoriaOperatoriSanitariSocioSanitari + '\'' +
				", categoriaPersonaleNonSanitario='" + categoriaPersonaleNonSanitario + '\'' +
				", categoriaOspitiRsa='" + categoriaOspitiRsa + '\'' +
				", categoriaOver80='" + categoriaOver80 + '\'' +
				", categoriaForzeArmate='" + categoriaForzeArmate + '\'' +
				", categoriaPersonaleScolastico='" + categoriaPersonaleScolastico + '\'' +
				", primaDose='" + primaDose + '\'' +
				", secondaDose='" + secondaDose + '\'' +
				", ultimoAggiornamento='" + ultimoAggiornamento + '\'' +
				'}';
	}
	
}
