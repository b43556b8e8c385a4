/*
 * Downloads a page with Jsoup on a background thread and builds one DatiProvincia for each element
 * of class js-file-line after the first, in page order, reading values by position. The list, or
 * null when anything throws, reaches the AsyncResponse given to the constructor in onPostExecute.
 */
package nicola.modugno.covid19ita.asynctask;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import nicola.modugno.covid19ita.model.DatiProvincia;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class DownloadDatiProvinceTask extends AsyncTask<String, Integer, List<DatiProvincia>> {
	
	private final String TAG = this.getClass().getName();
	
	public interface AsyncResponse {
		void processFinish(List<DatiProvincia> datiProvincia);
	}

	public AsyncResponse delegate = null;

	public DownloadDatiProvinceTask(AsyncResponse asyncResponse) {
		this.delegate = asyncResponse;
	}

	@Override
	protected List<DatiProvincia> doInBackground(String... params) {
		if (params != null) {
			try {
				List<DatiProvincia> listDatiProvincia = new ArrayList<DatiProvincia>();
				Document document = Jsoup.connect(params[0]).get();

				Elements elements = document.getElementsByClass("js-file-line");
				Elements headers = null;
				// The element at index 0 sets headers before any row is read; with no matching
				// elements the loop never runs and an empty list is returned rather than null.
				for (int indexElements = 0; indexElements < elements.size(); indexElements++) {
					if (indexElements == 0) {
						headers = elements.get(indexElements).getAllElements();
					} else {
						Elements rowData = elements.get(indexElements).getAllElements();
						DatiProvincia datiProvincia = new DatiProvincia();
						// getAllElements lists the row element itself and then its descendants, so
						// values start at 2; a row with more entries than the headers makes
						// headers.get(i) throw, turning the whole result into null.
						for (int i = 2; i < rowData.size(); i++) {
							String header = headers.get(i).text();
							String value = rowData.get(i).text();
							// Positions 2 to 11 map to setters in order, e.g. i = 9 goes to
							// setLatitudine; later entries are dropped and a shorter row leaves
							// its trailing fields unset.
							if (i == 2) {
								datiProvincia.setData(value);
							} else if (i == 3) {
								datiProvincia.setStato(value);
							} else if (i == 4) {
								datiProvincia.setCodiceRegione(value);
							} else if (i == 5) {
								datiProvincia.setDenominazioneRegione(value);
							} else if (i == 6) {
								datiProvincia.setCodiceProvincia(value);
							} else if (i == 7) {
								datiProvincia.setDenominazioneProvincia(value);
							} else if (i == 8) {
								datiProvincia.setSiglaProvincia(value);
							} else if (i == 9) {
								datiProvincia.setLatitudine(value);
							} else if (i == 10) {
								datiProvincia.setLongitudine(value);
							} else if (i == 11) {
								datiProvincia.setTotaleCasi(value);
							}
							System.out.println();
						}
						listDatiProvincia.add(datiProvincia);
						System.out.println();
					}
				}
				System.out.println();

				return listDatiProvincia;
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
	protected void onPostExecute(List<DatiProvincia> result) {
		delegate.processFinish(result);
		super.onPostExecute(result);
	}
	
}
