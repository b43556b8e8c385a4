/*
 * Holds one region's vaccination summary as nine text fields. Accessors store values unchanged,
 * and equals, hashCode and toString work over all nine. The administered count, delivered count
 * and percentage are three independent strings. Nothing derives one from the others, and nothing
 * checks that they agree.
 */
package nicola.modugno.covid19ita.model;

import java.io.Serializable;
import java.util.Objects;

public class VacciniRegioni implements Serializable {
	
	/**
	 * Java serialization checks this fixed id when reading, so streams written by this class still
	 * load after its fields change, as long as the value stays the same.
	 */
	private static final long serialVersionUID = -1699021042623951413L;
	
	
	private String area;
	private String dosiSomministrate;
	private String dosiConsegnate;
	/**
	 * The percentage is stored as given, not computed from dosiSomministrate and dosiConsegnate.
	 * Setting those two to "50" and "200" leaves this field as it was, not "25", so callers must
	 * keep the three consistent themselves.
	 */
	private String percentualeSomministrazione;
	/**
	 * Kept as plain text with no format or parsing, so two records with the same moment written
	 * differently are not equal.
	 */
	private String ultimoAggiornamento;
	private String codiceNUTS1;
	private String codiceNUTS2;
	private String codiceRegioneIstat;
	private String nomeArea;
	
	
	public String getArea() {
		return area;
	}
	
	public void setArea(String area) {
		this.area = area;
	}
	
	public String getDosiSomministrate() {
		return dosiSomministrate;
	}
	
	public void setDosiSomministrate(String dosiSomministrate) {
		this.dosiSomministrate = dosiSomministrate;
	}
	
	public String getDosiConsegnate() {
		return dosiConsegnate;
	}
	
	public void setDosiConsegnate(String dosiConsegnate) {
		this.dosiConsegnate = dosiConsegnate;
	}
	
	public String getPercentualeSomministrazione() {
		return percentualeSomministrazione;
	}
	
	public void setPercentualeSomministrazione(String percentualeSomministrazione) {
		this.percentualeSomministrazione = percentualeSomministrazione;
	}
	
	public String getUltimoAggiornamento() {
		return ultimoAggiornamento;
	}
	
	public void setUltimoAggiornamento(String ultimoAggiornamento) {
		this.ultimoAggiornamento = ultimoAggiornamento;
	}
	
	public String getCodiceNUTS1() {
		return codiceNUTS1;
	}
	
	public void setCodiceNUTS1(String codiceNUTS1) {
		this.codiceNUTS1 = codiceNUTS1;
	}
	
	public String getCodiceNUTS2() {
		return codiceNUTS2;
	}
	
	public void setCodiceNUTS2(String codiceNUTS2) {
		this.codiceNUTS2 = codiceNUTS2;
	}
	
	public String getCodiceRegioneIstat() {
		return codiceRegioneIstat;
	}
	
	public void setCodiceRegioneIstat(String codiceRegioneIstat) {
		this.codiceRegioneIstat = codiceRegioneIstat;
	}
	
	public String getNomeArea() {
		return nomeArea;
	}
	
	public void setNomeArea(String nomeArea) {
		this.nomeArea = nomeArea;
	}
	
	/**
	 * The getClass check limits equality to exact VacciniRegioni instances; a subclass or null
	 * returns false before any field is compared.
	 */
	@Override
	public boolean equals(final Object o) {
		if(this == o){
			return true;
		}
		if(o == null || getClass() != o.getClass()){
			return false;
		}
		final VacciniRegioni vacciniRegioni = (VacciniRegioni) o;
		// Equivalent to AND-ing nine Objects.equals checks, with null equal only to null. For
		// example, records identical except for percentualeSomministrazione "25" against "25.0"
		// are unequal, because the texts differ even though the numbers are the same.
		return !(!Objects.equals(area, vacciniRegioni.area) ||
				!Objects.equals(dosiSomministrate, vacciniRegioni.dosiSomministrate) ||
				!Objects.equals(dosiConsegnate, vacciniRegioni.dosiConsegnate) ||
				!Objects.equals(percentualeSomministrazione, vacciniRegioni.percentualeSomministrazione) ||
				!Objects.equals(ultimoAggiornamento, vacciniRegioni.ultimoAggiornamento) ||
				!Objects.equals(codiceNUTS1, vacciniRegioni.codiceNUTS1) ||
				!Objects.equals(codiceNUTS2, vacciniRegioni.codiceNUTS2) ||
				!Objects.equals(codiceRegioneIstat, vacciniRegioni.codiceRegioneIstat) ||
				!Objects.equals(nomeArea, vacciniRegioni.nomeArea));
	}
	
	/**
	 * Hashes exactly the nine fields that equals compares, so equal records share a hash. Changing
	 * any field through a setter changes the hash too.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(area, dosiSomministrate, dosiConsegnate, percentualeSomministrazione, ultimoAggiornamento, codiceNUTS1, codiceNUTS2, codiceRegioneIstat, nomeArea);
	}
	
	/**
	 * Fields appear in declaration order, each in single quotes; null values print as 'null'.
	 */
	@Override
	public String toString() {
		return "VacciniRegioni{" +
				"area='" + area + '\'' +
				", dosiSomministrate='" + dosiSomministrate + '\'' +
				", dosiConsegnate='" + dosiConsegnate + '\'' +
				", percentualeSomministrazione='" + percentualeSomministrazione + '\'' +
				", ultimoAggiornamento='" + ultimoAggiornamento + '\'' +
				", codiceNUTS1='" + codiceNUTS1 + '\'' +
				", codiceNUTS2='" + codiceNUTS2 + '\'' +
				", codiceRegioneIstat='" + codiceRegioneIstat + '\'' +
				", nomeArea='" + nomeArea + '\'' +
				'}';
	}
	
}
