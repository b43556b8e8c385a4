/*
 * Downloads a page with Jsoup on a background thread and turns every element of class js-file-line
 * after the first into a VacciniAnagrafica, filled by position and kept in page order. The list,
 * or null when anything throws, is delivered on the UI thread to the AsyncResponse passed to the
 * constructor.
 */
package nicola.modugno.covid19ita.asynctask;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import nicola.modugno.covid19ita.model.VacciniAnagrafica;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class DownloadVacciniAnagraficaTask extends AsyncTask<String, Integer, List<VacciniAnagrafica>> {

	private final String TAG = this.getClass().getName();
	private final String DELIMITER = ",";

	public interface AsyncResponse {
		void processFinish(List<VacciniAnagrafica> vacciniAnagrafica);
	}

	public AsyncResponse delegate = null;

	public DownloadVacciniAnagraficaTask(AsyncResponse asyncResponse) {
		this.delegate = asyncResponse;
	}

	@Override
	protected List<VacciniAnagrafica> doInBackground(String... params) {
		// Null params give null; an empty array throws at params[0], is logged and gives null.
		if (params != null) {
			try {
				List<VacciniAnagrafica> list = new ArrayList<VacciniAnagrafica>();
				
				Document document = Jsoup.connect(params[0]).get();

				Elements elements = document.getElementsByClass("js-file-line");
				// get(0) throws when nothing matches, so a page without such elements yields null,
				// while one with only this element yields an empty list.
				Elements headers = elements.get(0).getAllElements();
				
				for (int indexElement = 1; indexElement < elements.size(); indexElement++) {
					Elements rowData = elements.get(indexElement).getAllElements();
					VacciniAnagrafica vacciniAnagrafica = new VacciniAnagrafica();
					// getAllElements puts the row element itself and its first descendant at 0 and
					// 1, so values start at 2; more entries than in headers makes headers.get(i)
					// throw and the whole result null.
					for (int i = 2; i < rowData.size(); i++) {
						String header = headers.get(i).text();
						String value = rowData.get(i).text();

						// Positions 2 to 14 map to setters in order, e.g. i = 12 goes to
						// setPrimaDose; later entries are dropped.
						if (i == 2) {
							vacciniAnagrafica.setFasciaAnagrafica(value);
						} else if (i == 3) {
							vacciniAnagrafica.setTotale(value);
						} else if (i == 4) {
							vacciniAnagrafica.setSessoMaschile(value);
						} else if (i == 5) {
							vacciniAnagrafica.setSessoFemminile(value);
						} else if (i == 6) {
							vacciniAnagrafica.setCategoriaOperatoriSanitariSocioSanitari(value);
						} else if (i == 7) {
							vacciniAnagrafica.setCategoriaPersonaleNonSanitario(value);
						} else if (i == 8) {
							vacciniAnagrafica.setCategoriaOspitiRsa(value);
						} else if (i == 9) {
							vacciniAnagrafica.setCategoriaOver80(value);
						} else if (i == 10) {
							vacciniAnagrafica.setCategoriaForzeArmate(value);
						} else if (i == 11) {
							vacciniAnagrafica.setCategoriaPersonaleScolastico(value);
						} else if (i == 12) {
							vacciniAnagrafica.setPrimaDose(value);
						} else if (i == 13) {
							vacciniAnagrafica.setSecondaDose(value);
						} else if (i == 14) {
							vacciniAnagrafica.setUltimoAggiornamento(value);
						}

						System.out.println();
					}
					list.add(vacciniAnagrafica);
				}
				System.out.println();

				return list;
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
	protected void onPostExecute(List<VacciniAnagrafica> result) {
		delegate.processFinish(result);
		super.onPostExecute(result);
	}

}
