/*
 * Downloads a page with Jsoup on a background thread and builds one DatiRegione for each element
 * of class js-file-line after the first, in page order, reading values by position. The first such
 * element is kept as headers. The list, or null when anything throws, reaches the AsyncResponse
 * given to the constructor in onPostExecute.
 */
package nicola.modugno.covid19ita.asynctask;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import nicola.modugno.covid19ita.model.DatiRegione;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class DownloadDatiRegioniTask extends AsyncTask<String, Integer, List<DatiRegione>> {

	private final String TAG = this.getClass().getName();

	public interface AsyncResponse {
		void processFinish(List<DatiRegione> datiRegione);
	}

	public AsyncResponse delegate = null;

	public DownloadDatiRegioniTask(AsyncResponse asyncResponse) {
		this.delegate = asyncResponse;
	}

	@Override
	protected List<DatiRegione> doInBackground(String... params) {
		if (params != null) {
			try {
				List<DatiRegione> listDatiRegioni = new ArrayList<DatiRegione>();
				Document document = Jsoup.connect(params[0]).get();

				Elements elements = document.getElementsByClass("js-file-line");
				Elements headers = null;
				// The element at index 0 sets headers before any row is read; with no matching
				// elements the loop never runs and an empty list is returned rather than null.
				for (int indexElement = 0; indexElement < elements.size(); indexElement++) {
					if (indexElement == 0) {
						headers = elements.get(indexElement).getAllElements();
					} else {
						Elements rowData = elements.get(indexElement).getAllElements();
						DatiRegione datiRegione = new DatiRegione();
						// getAllElements lists the row element itself and then its descendants, so
						// values start at 2; a row with more entries than the headers makes
						// headers.get(i) throw, turning the whole result into null.
						for (int i = 2; i < rowData.size(); i++) {
							String header = headers.get(i).text();
							String value = rowData.get(i).text();
							// Positions 2 to 25 map to setters in order; for example a row of 20
							// entries stops at i = 19, setTotaleCasi, so setTamponi and later
							// fields stay unset, and entries past 25 are dropped.
							if (i == 2) {
								datiRegione.setData(value);
							} else if (i == 3) {
								datiRegione.setStato(value);
							} else if (i == 4) {
								datiRegione.setCodiceRegione(value);
							} else if (i == 5) {
								datiRegione.setDenominazioneRegione(value);
							} else if (i == 6) {
								datiRegione.setLatitudine(value);
							} else if (i == 7) {
								datiRegione.setLongitudine(value);
							} else if (i == 8) {
								datiRegione.setRicoveratiConSintomi(value);
							} else if (i == 9) {
								datiRegione.setTerapiaIntensiva(value);
							} else if (i == 10) {
								datiRegione.setTotaleOspedalizzati(value);
							} else if (i == 11) {
								datiRegione.setIsolamentoDomiciliare(value);
							} else if (i == 12) {
								datiRegione.setTotalePositivi(value);
							} else if (i == 13) {
								datiRegione.setVariazioneTotalePositivi(value);
							} else if (i == 14) {
								datiRegione.setNuoviPositivi(value);
							} else if (i == 15) {
								datiRegione.setDimessiGuariti(value);
							} else if (i == 16) {
								datiRegione.setDeceduti(value);
							} else if (i == 17) {
								datiRegione.setCasiDaSospettoDiagnostico(value);
							} else if (i == 18) {
								datiRegione.setCasiDaScreening(value);
							} else if (i == 19) {
								datiRegione.setTotaleCasi(value);
							} else if (i == 20) {
								datiRegione.setTamponi(value);
							} else if (i == 21) {
								datiRegione.setCasiTestati(value);
							} else if (i == 22) {
								datiRegione.setNote(value);
							} else if (i == 23) {
								datiRegione.setIngressiTerapiaIntensiva(value);
							} else if (i == 24) {
								datiRegione.setNoteTest(value);
							} else if (i == 25) {
								datiRegione.setNoteCasi(value);
							}
							System.out.println();
						}
						// Each object is added even when its row was short, so some of its fields
						// may be unset.
						listDatiRegioni.add(datiRegione);
						System.out.println();
					}
				}
				System.out.println();

				return listDatiRegioni;
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
			}
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		super.onProgressUpdate(progress);
	}

	@Override
	protected void onPostExecute(List<DatiRegione> result) {
		// Runs on the UI thread; a null result means doInBackground caught an exception, while an
		// empty list means no data rows were found.
		delegate.processFinish(result);
		super.onPostExecute(result);
	}

}
