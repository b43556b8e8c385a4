/*
 * Holds one record of national figures as plain strings, filled through setters and compared by
 * value. Nothing is parsed or checked, so numbers, dates and notes stay exactly as given. equals,
 * hashCode and toString each cover every field, so a field added later must be added to all three.
 */
package nicola.modugno.covid19ita.model;

import java.io.Serializable;
import java.util.Objects;

public class DatiAndamentoNazionale implements Serializable
{
	/**
	 * Fixed so Java serialization keeps accepting streams written before a compatible change to
	 * the fields; a field missing from an older stream reads back as null.
	 */
	private static final long serialVersionUID=5905576153279487145L;
	
	/**
	 * Every value, numeric ones included, is kept as text, so "1000" and "1000.0" are different
	 * values to equals.
	 */
	private String data;
	private String stato;
	private String ricoveratiConSintomi;
	private String terapiaIntensiva;
	private String totaleOspedalizzati;
	private String isolamentoDomiciliare;
	/**
	 * totalePositivi and variazioneTotalePositivi are independent strings; nothing here keeps one
	 * derived from the other.
	 */
	private String totalePositivi;
	private String variazioneTotalePositivi;
	private String nuoviPositivi;
	private String dimessiGuariti;
	private String deceduti;
	private String casiDaSospettoDiagnostico;
	/**
	 * casiDaScreening and casiDaSospettoDiagnostico are not summed into totaleCasi anywhere here;
	 * each is set on its own.
	 */
	private String casiDaScreening;
	private String totaleCasi;
	private String tamponi;
	private String casiTestati;
	/**
	 * Free text, where null and an empty string stay apart, since equals treats them as different.
	 */
	private String note;
	private String ingressiTerapiaIntensiva;
	private String noteTest;
	private String noteCasi;
	
	/**
	 * Leaves every field null; callers fill the object through the setters in any order.
	 */
	public DatiAndamentoNazionale()
	{
		super();
	}
	/**
	 * Getters return the stored reference, so a field never set comes back as null.
	 */
	public String getData() {
		return data;
	}
	/**
	 * Each setter stores the reference as given, with no trimming or check, and accepts null.
	 */
	public void setData(String data) {
		this.data = data;
	}
	public String getStato() {
		return stato;
	}
	public void setStato(String stato) {
		this.stato = stato;
	}
	public String getRicoveratiConSintomi() {
		return ricoveratiConSintomi;
	}
	public void setRicoveratiConSintomi(String ricoveratiConSintomi) {
		this.ricoveratiConSintomi = ricoveratiConSintomi;
	}
	public String getTerapiaIntensiva() {
		return terapiaIntensiva;
	}
	public void setTerapiaIntensiva(String terapiaIntensiva) {
		this.terapiaIntensiva = terapiaIntensiva;
	}
	public String getTotaleOspedalizzati() {
		return totaleOspedalizzati;
	}
	public void setTotaleOspedalizzati(String totaleOspedalizzati) {
		this.totaleOspedalizzati = totaleOspedalizzati;
	}
	public String getIsolamentoDomiciliare() {
		return isolamentoDomiciliare;
	}
	public void setIsolamentoDomiciliare(String isolamentoDomiciliare) {
		this.isolamentoDomiciliare = isolamentoDomiciliare;
	}
	public String getTotalePositivi() {
		return totalePositivi;
	}
	public void setTotalePositivi(String totalePositivi) {
		this.totalePositivi = totalePositivi;
	}
	public String getVariazioneTotalePositivi() {
		return variazioneTotalePositivi;
	}
	public void setVariazioneTotalePositivi(String variazioneTotalePositivi) {
		this.variazioneTotalePositivi = variazioneTotalePositivi;
	}
	public String getNuoviPositivi() {
		return nuoviPositivi;
	}
	public void setNuoviPositivi(String nuoviPositivi) {
		this.nuoviPositivi = nuoviPositivi;
	}
	public String getDimessiGuariti() {
		return dimessiGuariti;
	}
	public void setDimessiGuariti(String dimessiGuariti) {
		this.dimessiGuariti = dimessiGuariti;
	}
	public String getDeceduti() {
		return deceduti;
	}
	public void setDeceduti(String deceduti) {
		this.deceduti = deceduti;
	}
	public String getCasiDaSospettoDiagnostico() {
		return casiDaSospettoDiagnostico;
	}
	public void setCasiDaSospettoDiagnostico(String casiDaSospettoDiagnostico) {
		this.casiDaSospettoDiagnostico = casiDaSospettoDiagnostico;
	}
	public String getCasiDaScreening() {
		return casiDaScreening;
	}
	public void setCasiDaScreening(String casiDaScreening) {
		this.casiDaScreening = casiDaScreening;
	}
	public String getTotaleCasi() {
		return totaleCasi;
	}
	public void setTotaleCasi(String totaleCasi) {
		this.totaleCasi = totaleCasi;
	}
	public String getTamponi() {
		return tamponi;
	}
	public void setTamponi(String tamponi) {
		this.tamponi = tamponi;
	}
	public String getCasiTestati() {
		return casiTestati;
	}
	public void setCasiTestati(String casiTestati) {
		this.casiTestati = casiTestati;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public String getIngressiTerapiaIntensiva() {
		return ingressiTerapiaIntensiva;
	}
	public void setIngressiTerapiaIntensiva(String ingressiTerapiaIntensiva) {
		this.ingressiTerapiaIntensiva = ingressiTerapiaIntensiva;
	}
	public String getNoteTest() {
		return noteTest;
	}
	public void setNoteTest(String noteTest) {
		this.noteTest = noteTest;
	}
	public String getNoteCasi() {
		return noteCasi;
	}
	public void setNoteCasi(String noteCasi) {
		this.noteCasi = noteCasi;
	}
	/**
	 * Instances of a subclass never equal this class, because getClass is compared rather than
	 * instanceof.
	 */
	@Override
	public boolean equals(Object o)
	{
		if(this==o) return true;
		// A null argument returns false before the cast, so the cast below cannot fail.
		if(o==null||getClass()!=o.getClass()) return false;
		DatiAndamentoNazionale that=(DatiAndamentoNazionale)o;
		// Objects.equals makes two null fields match, while a single differing field, for example
		// only note, makes the records unequal.
		return Objects.equals(data,that.data)&&Objects.equals(stato,that.stato)&&Objects.equals(ricoveratiConSintomi,that.ricoveratiConSintomi)&&Objects.equals(terapiaIntensiva,that.terapiaIntensiva)&&Objects.equals(totaleOspedalizzati,that.totaleOspedalizzati)&&Objects.equals(isolamentoDomiciliare,that.isolamentoDomiciliare)&&Objects.equals(totalePositivi,that.totalePositivi)&&Objects.equals(variazioneTotalePositivi,that.variazioneTotalePositivi)&&Objects.equals(nuoviPositivi,that.nuoviPositivi)&&Objects.equals(dimessiGuariti,that.dimessiGuariti)&&Objects.equals(deceduti,that.deceduti)&&Objects.equals(casiDaSospettoDiagnostico,that.casiDaSospettoDiagnostico)&&Objects.equals(casiDaScreening,that.casiDaScreening)&&Objects.equals(totaleCasi,that.totaleCasi)&&Objects.equals(tamponi,that.tamponi)&&Objects.equals(casiTestati,that.casiTestati)&&Objects.equals(note,that.note)&&Objects.equals(ingressiTerapiaIntensiva,that.ingressiTerapiaIntensiva)&&Objects.equals(noteTest,that.noteTest)&&Objects.equals(noteCasi,that.noteCasi);
	}
	
	/**
	 * Hashes the same fields in the same order as equals, so equal records get equal hashes; the
	 * two methods must change together.
	 */
	@Override
	public int hashCode() {return Objects.hash(data,stato,ricoveratiConSintomi,terapiaIntensiva,totaleOspedalizzati,isolamentoDomiciliare,totalePositivi,variazioneTotalePositivi,nuoviPositivi,dimessiGuariti,deceduti,casiDaSospettoDiagnostico,casiDaScreening,totaleCasi,tamponi,casiTestati,note,ingressiTerapiaIntensiva,noteTest,noteCasi);}
	
	/**
	 * Wraps each value in single quotes, so a null field prints as 'null', which looks the same as
	 * the text null.
	 */
	@Override
	public String toString() {return "DatiAndamentoNazionale{"+"data='"+data+'\''+", stato='"+stato+'\''+", ricoveratiConSintomi='"+ricoveratiConSintomi+'\''+", terapiaIntensiva='"+terapiaIntensiva+'\''+", totaleOspedalizzati='"+totaleOspedalizzati+'\''+", isolamentoDomiciliare='"+isolamentoDomiciliare+'\''+", totalePositivi='"+totalePositivi+'\''+", variazioneTotalePositivi='"+variazioneTotalePositivi+'\''+", nuoviPositivi='"+nuoviPositivi+'\''+", dimessiGuariti='"+dimessiGuariti+'\''+", deceduti='"+deceduti+'\''+", casiDaSospettoDiagnostico='"+casiDaSospettoDiagnostico+'\''+", casiDaScreening='"+casiDaScreening+'\''+", totaleCasi='"+totaleCasi+'\''+", tamponi='"+tamponi+'\''+", casiTestati='"+casiTestati+'\''+", note='"+note+'\''+", ingressiTerapiaIntensiva='"+ingressiTerapiaIntensiva+'\''+", noteTest='"+noteTest+'\''+", noteCasi='"+noteCasi+'\''+'}';}
	
}
