/*
 * Downloads one page with Jsoup on a background thread and copies, by position, the values of its
 * second element of class js-file-line into a single DatiAndamentoNazionale. The first such
 * element is read as headers, and any later ones are ignored. The page URL is the first argument
 * to execute, and the filled object, or null when anything throws, goes to the AsyncResponse given
 * to the constructor.
 */
package nicola.modugno.covid19ita.asynctask;

import android.os.AsyncTask;
import android.util.Log;

import nicola.modugno.covid19ita.model.DatiAndamentoNazionale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class DownloadDatiAndamentoNazionaleTask extends AsyncTask<String, Integer, DatiAndamentoNazionale> {

	private final String TAG = this.getClass().getName();
	private final String DELIMITER = ",";

	public interface AsyncResponse {
		void processFinish(DatiAndamentoNazionale datiAndamentoNazionale);
	}

	public AsyncResponse delegate = null;

	public DownloadDatiAndamentoNazionaleTask(AsyncResponse asyncResponse) {
		this.delegate = asyncResponse;
	}

	@Override
	protected DatiAndamentoNazionale doInBackground(String... params) {
		// Null params give null; an empty array throws at params[0], which is logged and also
		// gives null.
		if (params != null) {
			try {
				DatiAndamentoNazionale datiAndamentoNazionale = new DatiAndamentoNazionale();
				Document document = Jsoup.connect(params[0]).get();

				// With fewer than two matching elements get(1) throws, so the catch logs it and
				// null is returned.
				Elements elements = document.getElementsByClass("js-file-line");
				Elements headers = elements.get(0).getAllElements();
				Elements rowData = elements.get(1).getAllElements();
				// getAllElements lists the element itself first and then its descendants, so i
				// starts at 2 to skip those two entries; if the header element has fewer entries
				// than the row, headers.get(i) throws and the result is null.
				for (int i = 2; i < rowData.size(); i++) {
					String header = headers.get(i).text();
					String value = rowData.get(i).text();
					// Fields are chosen by position from 2 to 21; for example a row of 12 entries
					// stops at i = 11, setDimessiGuariti, leaving later fields unset, and entries
					// past 21 are dropped.
					if (i == 2) {
						datiAndamentoNazionale.setData(value);
					} else if (i == 3) {
						datiAndamentoNazionale.setStato(value);
					} else if (i == 4) {
						datiAndamentoNazionale.setRicoveratiConSintomi(value);
					} else if (i == 5) {
						datiAndamentoNazionale.setTerapiaIntensiva(value);
					} else if (i == 6) {
						datiAndamentoNazionale.setTotaleOspedalizzati(value);
					} else if (i == 7) {
						datiAndamentoNazionale.setIsolamentoDomiciliare(value);
					} else if (i == 8) {
						datiAndamentoNazionale.setTotalePositivi(value);
					} else if (i == 9) {
						datiAndamentoNazionale.setVariazioneTotalePositivi(value);
					} else if (i == 10) {
						datiAndamentoNazionale.setNuoviPositivi(value);
					} else if (i == 11) {
						datiAndamentoNazionale.setDimessiGuariti(value);
					} else if (i == 12) {
						datiAndamentoNazionale.setDeceduti(value);
					} else if (i == 13) {
						datiAndamentoNazionale.setCasiDaSospettoDiagnostico(value);
					} else if (i == 14) {
						datiAndamentoNazionale.setCasiDaScreening(value);
					} else if (i == 15) {
						datiAndamentoNazionale.setTotaleCasi(value);
					} else if (i == 16) {
						datiAndamentoNazionale.setTamponi(value);
					} else if (i == 17) {
						datiAndamentoNazionale.setCasiTestati(value);
					} else if (i == 18) {
						datiAndamentoNazionale.setNote(value);
					} else if (i == 19) {
						datiAndamentoNazionale.setIngressiTerapiaIntensiva(value);
					} else if (i == 20) {
						datiAndamentoNazionale.setNoteTest(value);
					} else if (i == 21) {
						datiAndamentoNazionale.setNoteCasi(value);
					}
					System.out.println();
				}
				System.out.println();

				return datiAndamentoNazionale;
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
	protected void onPostExecute(DatiAndamentoNazionale result) {
		// Runs on the UI thread; result is null whenever doInBackground failed.
		delegate.processFinish(result);
		super.onPostExecute(result);
	}

}
