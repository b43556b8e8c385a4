/*
 * Describes one vaccination site by its location (area, province, municipality, hospital and
 * region codes), with every value kept as text. Accessors store values unchanged, and equals,
 * hashCode and toString work over the eight fields. Two instances match only when every field is
 * identical. The same site recorded with different spacing or letter case counts as two distinct
 * entries, for example in a HashSet.
 */
package nicola.modugno.covid19ita.model;

import java.io.Serializable;
import java.util.Objects;

public class VacciniPuntiSomministrazioni implements Serializable {
	
	/**
	 * Java serialization compares this fixed id when reading, so older streams still load after
	 * field edits while the value stays the same.
	 */
	private static final long serialVersionUID = 5450207168782332125L;
	
	private String area;
	private String provincia;
	private String comune;
	/**
	 * Any field, including this one, may be left null. equals and hashCode handle null through
	 * Objects, so a site without a hospital still compares and hashes normally.
	 */
	private String presidioOspedaliero;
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
	
	public String getProvincia() {
		return provincia;
	}
	
	public void setProvincia(String provincia) {
		this.provincia = provincia;
	}
	
	public String getComune() {
		return comune;
	}
	
	public void setComune(String comune) {
		this.comune = comune;
	}
	
	public String getPresidioOspedaliero() {
		return presidioOspedaliero;
	}
	
	public void setPresidioOspedaliero(String presidioOspedaliero) {
		this.presidioOspedaliero = presidioOspedaliero;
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
	 * The getClass test makes equality hold only between exact VacciniPuntiSomministrazioni
	 * instances; subclasses and null are rejected before any field is read.
	 */
	@Override
	public boolean equals(final Object o) {
		if(this == o){
			return true;
		}
		if(o == null || getClass() != o.getClass()){
			return false;
		}
		final VacciniPuntiSomministrazioni vacciniPuntiSomministrazioni = (VacciniPuntiSomministrazioni) o;
		// By De Morgan this is the AND of eight Objects.equals checks, stopping at the first field
		// that differs. For example, two sites equal except for comune "Bari" against "bari"
		// return false after the third check.
		return !(!Objects.equals(area, vacciniPuntiSomministrazioni.area) ||
				!Objects.equals(provincia, vacciniPuntiSomministrazioni.provincia) ||
				!Objects.equals(comune, vacciniPuntiSomministrazioni.comune) ||
				!Objects.equals(presidioOspedaliero, vacciniPuntiSomministrazioni.presidioOspedaliero) ||
				!Objects.equals(codiceNUTS1, vacciniPuntiSomministrazioni.codiceNUTS1) ||
				!Objects.equals(codiceNUTS2, vacciniPuntiSomministrazioni.codiceNUTS2) ||
				!Objects.equals(codiceRegioneIstat, vacciniPuntiSomministrazioni.codiceRegioneIstat) ||
				!Objects.equals(nomeArea, vacciniPuntiSomministrazioni.nomeArea));
	}
	
	/**
	 * Uses the same eight fields as equals, so equal sites always produce equal hashes.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(area, provincia, comune, presidioOspedaliero, codiceNUTS1, codiceNUTS2, codiceRegioneIstat, nomeArea);
	}
	
	/**
	 * Prints each field in declaration order inside single quotes; a null shows as 'null'.
	 */
	@Override
	public String toString() {
		return "VacciniPuntiSomministrazioni{" +
				"area='" + area + '\'' +
				", provincia='" + provincia + '\'' +
				", comune='" + comune + '\'' +
				", presidioOspedaliero='" + presidioOspedaliero + '\'' +
				", codiceNUTS1='" + codiceNUTS1 + '\'' +
				", codiceNUTS2='" + codiceNUTS2 + '\'' +
				", codiceRegioneIstat='" + codiceRegioneIstat + '\'' +
				", nomeArea='" + nomeArea + '\'' +
				'}';
	}
	
}
