/*
 * Carries one vaccine delivery record as eight text fields, with plain accessors and equals,
 * hashCode and toString over all eight. Values are stored as given, with no parsing of the dose
 * count or the region codes, and any field may be null.
 */
package nicola.modugno.covid19ita.model;

import java.io.Serializable;
import java.util.Objects;

public class VacciniConsegne implements Serializable {
	
	/**
	 * Java serialization checks this fixed id when reading, so keeping it unchanged lets streams
	 * written by this class load after its fields are edited.
	 */
	private static final long serialVersionUID = -2255853233984098600L;
	
	private String area;
	private String fornitore;
	/**
	 * The dose count is held as text, so totalling deliveries means the caller must parse it. Here
	 * it is compared as an exact string, so "100" and "100 " differ.
	 */
	private String numeroDosi;
	private String dataConsegna;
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
	
	public String getFornitore() {
		return fornitore;
	}
	
	public void setFornitore(String fornitore) {
		this.fornitore = fornitore;
	}
	
	public String getNumeroDosi() {
		return numeroDosi;
	}
	
	public void setNumeroDosi(String numeroDosi) {
		this.numeroDosi = numeroDosi;
	}
	
	public String getDataConsegna() {
		return dataConsegna;
	}
	
	public void setDataConsegna(String dataConsegna) {
		this.dataConsegna = dataConsegna;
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
	 * Because of getClass instead of instanceof, an instance of a subclass never equals a
	 * VacciniConsegne, and null returns false.
	 */
	@Override
	public boolean equals(final Object o) {
		if(this == o){
			return true;
		}
		if(o == null || getClass() != o.getClass()){
			return false;
		}
		final VacciniConsegne vacciniConsegne = (VacciniConsegne) o;
		// Equivalent to requiring all eight Objects.equals checks to be true. The first mismatch
		// ends the evaluation, and a null field matches only null.
		return !(!Objects.equals(area, vacciniConsegne.area) ||
				!Objects.equals(fornitore, vacciniConsegne.fornitore) ||
				!Objects.equals(numeroDosi, vacciniConsegne.numeroDosi) ||
				!Objects.equals(dataConsegna, vacciniConsegne.dataConsegna) ||
				!Objects.equals(codiceNUTS1, vacciniConsegne.codiceNUTS1) ||
				!Objects.equals(codiceNUTS2, vacciniConsegne.codiceNUTS2) ||
				!Objects.equals(codiceRegioneIstat, vacciniConsegne.codiceRegioneIstat) ||
				!Objects.equals(nomeArea, vacciniConsegne.nomeArea));
	}
	
	@Override
	public int hashCode() {
		// Hashes the same eight fields that equals compares, keeping equal deliveries in the same
		// hash bucket.
		return Objects.hash(area, fornitore, numeroDosi, dataConsegna, codiceNUTS1, codiceNUTS2, codiceRegioneIstat, nomeArea);
	}
	
	/**
	 * Null fields render inside the quotes as 'null'.
	 */
	@Override
	public String toString() {
		return "VacciniConsegne{" +
				"area='" + area + '\'' +
				", fornitore='" + fornitore + '\'' +
				", numeroDosi='" + numeroDosi + '\'' +
				", dataConsegna='" + dataConsegna + '\'' +
				", codiceNUTS1='" + codiceNUTS1 + '\'' +
				", codiceNUTS2='" + codiceNUTS2 + '\'' +
				", codiceRegioneIstat='" + codiceRegioneIstat + '\'' +
				", nomeArea='" + nomeArea + '\'' +
				'}';
	}
	
}
