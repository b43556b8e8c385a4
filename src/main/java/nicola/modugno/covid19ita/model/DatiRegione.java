/*
 * Holds one record of figures for a single region as plain strings. It has the same measures as
 * the national record plus a region code, a region name, a latitude and a longitude. Values are
 * set one by one and never parsed. equals, hashCode and toString all run over every field, so a
 * new field has to join all three to keep equal objects hashing alike.
 */
package nicola.modugno.covid19ita.model;

import java.io.Serializable;
import java.util.Objects;

public class DatiRegione implements Serializable
{
	/**
	 * An explicit UID keeps Java serialization from rejecting older streams after a compatible
	 * change; fields absent from such a stream come back null.
	 */
	private static final long serialVersionUID=7301255331409144770L;
	
	private String data;
	private String stato;
	/**
	 * The region code is text, so "3" and "03" are different values to equals and hashCode.
	 */
	private String codiceRegione;
	private String denominazioneRegione;
	/**
	 * Coordinates stay strings, so a caller that needs numbers must parse them and handle null or
	 * malformed text itself.
	 */
	private String latitudine;
	private String longitudine;
	/**
	 * The measures from here on are stored independently; nothing in this class derives a total
	 * from its parts or checks that they agree.
	 */
	private String ricoveratiConSintomi;
	private String terapiaIntensiva;
	private String totaleOspedalizzati;
	private String isolamentoDomiciliare;
	private String totalePositivi;
	private String variazioneTotalePositivi;
	private String nuoviPositivi;
	private String dimessiGuariti;
	private String deceduti;
	private String casiDaSospettoDiagnostico;
	private String casiDaScreening;
	private String totaleCasi;
	private String tamponi;
	private String casiTestati;
	/**
	 * Free-text fields, where null and an empty string stay distinct for equals.
	 */
	private String note;
	private String ingressiTerapiaIntensiva;
	private String noteTest;
	private String noteCasi;
	
	/**
	 * Leaves every field null until the setters are called; no field is required.
	 */
	public DatiRegione () {
		super();
	}

	/**
	 * Getters hand back the stored reference, which is null for a field never set.
	 */
	public String getData() {
		return data;
	}

	/**
	 * Setters keep the given reference with no trimming, validation or null check, so any text,
	 * null included, is accepted.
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

	public String getCodiceRegione() {
		return codiceRegione;
	}

	/**
	 * Setting codiceRegione does not touch denominazioneRegione; only the caller keeps the two in
	 * step.
	 */
	public void setCodiceRegione(String codiceRegione) {
		this.codiceRegione = codiceRegione;
	}

	public String getDenominazioneRegione() {
		return denominazioneRegione;
	}

	public void setDenominazioneRegione(String denominazioneRegione) {
		this.denominazioneRegione = denominazioneRegione;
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
	 * Compares with getClass, so an instance of a subclass is never equal to a plain DatiRegione,
	 * even with identical fields.
	 */
	@Override
	public boolean equals(Object o)
	{
		if(this==o) return true;
		// A null argument returns false here, before the cast.
		if(o==null||getClass()!=o.getClass()) return false;
		DatiRegione that=(DatiRegione)o;
		// Objects.equals lets two null fields match. Records with the same codiceRegione and data
		// still differ if any one other field, even a note, differs.
		return Objects.equals(data,that.data)&&Objects.equals(stato,that.stato)&&Objects.equals(codiceRegione,that.codiceRegione)&&Objects.equals(denominazioneRegione,that.denominazioneRegione)&&Objects.equals(latitudine,that.latitudine)&&Objects.equals(longitudine,that.longitudine)&&Objects.equals(ricoveratiConSintomi,that.ricoveratiConSintomi)&&Objects.equals(terapiaIntensiva,that.terapiaIntensiva)&&Objects.equals(totaleOspedalizzati,that.totaleOspedalizzati)&&Objects.equals(isolamentoDomiciliare,that.isolamentoDomiciliare)&&Objects.equals(totalePositivi,that.totalePositivi)&&Objects.equals(variazioneTotalePositivi,that.variazioneTotalePositivi)&&Objects.equals(nuoviPositivi,that.nuoviPositivi)&&Objects.equals(dimessiGuariti,that.dimessiGuariti)&&Objects.equals(deceduti,that.deceduti)&&Objects.equals(casiDaSospettoDiagnostico,that.casiDaSospettoDiagnostico)&&Objects.equals(casiDaScreening,that.casiDaScreening)&&Objects.equals(totaleCasi,that.totaleCasi)&&Objects.equals(tamponi,that.tamponi)&&Objects.equals(casiTestati,that.casiTestati)&&Objects.equals(note,that.note)&&Objects.equals(ingressiTerapiaIntensiva,that.ingressiTerapiaIntensiva)&&Objects.equals(noteTest,that.noteTest)&&Objects.equals(noteCasi,that.noteCasi);
	}
	
	/**
	 * Uses Objects.hash over the same fields in the same order as equals, so equal records hash
	 * alike; both methods must change together.
	 */
	@Override
	public int hashCode() {return Objects.hash(data,stato,codiceRegione,denominazioneRegione,latitudine,longitudine,ricoveratiConSintomi,terapiaIntensiva,totaleOspedalizzati,isolamentoDomiciliare,totalePositivi,variazioneTotalePositivi,nuoviPositivi,dimessiGuariti,deceduti,casiDaSospettoDiagnostico,casiDaScreening,totaleCasi,tamponi,casiTestati,note,ingressiTerapiaIntensiva,noteTest,noteCasi);}
	
	/**
	 * Each value is wrapped in single quotes, so a null field prints as 'null', the same as the
	 * text null, and the output cannot tell them apart.
	 */
	@Override
	public String toString() {return "DatiRegione{"+"data='"+data+'\''+", stato='"+stato+'\''+", codiceRegione='"+codiceRegione+'\''+", denominazioneRegione='"+denominazioneRegione+'\''+", latitudine='"+latitudine+'\''+", longitudine='"+longitudine+'\''+", ricoveratiConSintomi='"+ricoveratiConSintomi+'\''+", terapiaIntensiva='"+terapiaIntensiva+'\''+", totaleOspedalizzati='"+totaleOspedalizzati+'\''+", isolamentoDomiciliare='"+isolamentoDomiciliare+'\''+", totalePositivi='"+totalePositivi+'\''+", variazioneTotalePositivi='"+variazioneTotalePositivi+'\''+", nuoviPositivi='"+nuoviPositivi+'\''+", dimessiGuariti='"+dimessiGuariti+'\''+", deceduti='"+deceduti+'\''+", casiDaSospettoDiagnostico='"+casiDaSospettoDiagnostico+'\''+", casiDaScreening='"+casiDaScreening+'\''+", totaleCasi='"+totaleCasi+'\''+", tamponi='"+tamponi+'\''+", casiTestati='"+casiTestati+'\''+", note='"+note+'\''+", ingressiTerapiaIntensiva='"+ingressiTerapiaIntensiva+'\''+", noteTest='"+noteTest+'\''+", noteCasi='"+noteCasi+'\''+'}';}
	
}
