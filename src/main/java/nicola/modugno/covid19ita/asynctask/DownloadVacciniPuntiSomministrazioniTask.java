/*
 * Downloads a page with Jsoup on a background thread and turns every element of class js-file-line
 * after the first into a VacciniPuntiSomministrazioni, filled by position and kept in page order.
 * The list, or null when anything throws, is delivered on the UI thread to the AsyncResponse
 * passed to the constructor.
 */
package nicola.modugno.covid19ita.asynctask;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import nicola.modugno.covid19ita.model.VacciniPuntiSomministrazioni;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class DownloadVacciniPuntiSomministrazioniTask extends AsyncTask<String, Integer, List<VacciniPuntiSomministrazioni>> {

	private final String TAG = this.getClass().getName();
	private final String DELIMITER = ",";

	public interface AsyncResponse {
		void processFinish(List<VacciniPuntiSomministrazioni> vacciniPuntiSomministrazioni);
	}

	public AsyncResponse delegate = null;

	public DownloadVacciniPuntiSomministrazioniTask(AsyncResponse asyncResponse) {
		this.delegate = asyncResponse;
	}

	@Override
	protected List<VacciniPuntiSomministrazioni> doInBackground(String... params) {
		if (params != null) {
			try {
				List<VacciniPuntiSomministrazioni> list = new ArrayList<VacciniPuntiSomministrazioni>();
				
				Document document = Jsoup.connect(params[0]).get();

				Elements elements = document.getElementsByClass("js-file-line");
				// get(0) throws when nothing matches, so a page without such elements yields null,
				// while one with only this element yields an empty list.
				Elements headers = elements.get(0).getAllElements();
				
				for (int indexElement = 1; indexElement < elements.size(); indexElement++) {
					Elements rowData = elements.get(indexElement).getAllElements();
					VacciniPuntiSomministrazioni vacciniPuntiSomministrazioni = new VacciniPuntiSomministrazioni();
					// getAllElements puts the row element itself and its first descendant at 0 and
					// 1, so values start at 2; more entries than in headers makes headers.get(i)
					// throw and the result null.
					for (int i = 2; i < rowData.size(); i++) {
						String header = headers.get(i).text();
						String value = rowData.get(i).text();

						// Positions 2 to 9 map to setters in order, e.g. i = 5 goes to
						// setPresidioOspedaliero; entries past 9 are dropped and a shorter row
						// leaves later fields unset.
						if (i == 2) {
							vacciniPuntiSomministrazioni.setArea(value);
						} else if (i == 3) {
							vacciniPuntiSomministrazioni.setProvincia(value);
						} else if (i == 4) {
							vacciniPuntiSomministrazioni.setComune(value);
						} else if (i == 5) {
							vacciniPuntiSomministrazioni.setPresidioOspedaliero(value);
						} else if (i == 6) {
							vacciniPuntiSomministrazioni.setCodiceNUTS1(value);
						} else if (i == 7) {
							vacciniPuntiSomministrazioni.setCodiceNUTS2(value);
						} else if (i == 8) {
							vacciniPuntiSomministrazioni.setCodiceRegioneIstat(value);
						} else if (i == 9) {
							vacciniPuntiSomministrazioni.setNomeArea(value);
						}

						System.out.println();
					}
					list.add(vacciniPuntiSomministrazioni);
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
	protected void onPostExecute(List<VacciniPuntiSomministrazioni> result) {
		// Runs on the UI thread; result is null whenever doInBackground failed.
		delegate.processFinish(result);
		super.onPostExecute(result);
	}

}
