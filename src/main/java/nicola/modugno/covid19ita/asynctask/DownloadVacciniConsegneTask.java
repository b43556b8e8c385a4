/*
 * Downloads a page with Jsoup on a background thread and turns every element of class js-file-line
 * after the first into a VacciniConsegne, filled by position and kept in page order. The list, or
 * null when anything throws, is delivered on the UI thread to the AsyncResponse passed to the
 * constructor.
 */
package nicola.modugno.covid19ita.asynctask;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import nicola.modugno.covid19ita.model.VacciniConsegne;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class DownloadVacciniConsegneTask extends AsyncTask<String, Integer, List<VacciniConsegne>> {

	private final String TAG = this.getClass().getName();
	private final String DELIMITER = ",";

	public interface AsyncResponse {
		void processFinish(List<VacciniConsegne> vacciniConsegne);
	}

	public AsyncResponse delegate = null;

	public DownloadVacciniConsegneTask(AsyncResponse asyncResponse) {
		this.delegate = asyncResponse;
	}

	@Override
	protected List<VacciniConsegne> doInBackground(String... params) {
		if (params != null) {
			try {
				List<VacciniConsegne> list = new ArrayList<VacciniConsegne>();
				
				Document document = Jsoup.connect(params[0]).get();

				Elements elements = document.getElementsByClass("js-file-line");
				// get(0) throws when nothing matches, so a page without such elements yields null,
				// while one with only this element yields an empty list.
				Elements headers = elements.get(0).getAllElements();
				
				for (int indexElement = 1; indexElement < elements.size(); indexElement++) {
					Elements rowData = elements.get(indexElement).getAllElements();
					VacciniConsegne vacciniConsegne = new VacciniConsegne();
					// getAllElements puts the row element itself and its first descendant at 0 and
					// 1, so values start at 2; more entries than in headers makes headers.get(i)
					// throw and the result null.
					for (int i = 2; i < rowData.size(); i++) {
						String header = headers.get(i).text();
						String value = rowData.get(i).text();

						// Positions 2 to 9 map to setters in order; a row of 6 entries fills only
						// setArea through setDataConsegna, i = 2 to 5, and entries past 9 are
						// dropped.
						if (i == 2) {
							vacciniConsegne.setArea(value);
						} else if (i == 3) {
							vacciniConsegne.setFornitore(value);
						} else if (i == 4) {
							vacciniConsegne.setNumeroDosi(value);
						} else if (i == 5) {
							vacciniConsegne.setDataConsegna(value);
						} else if (i == 6) {
							vacciniConsegne.setCodiceNUTS1(value);
						} else if (i == 7) {
							vacciniConsegne.setCodiceNUTS2(value);
						} else if (i == 8) {
							vacciniConsegne.setCodiceRegioneIstat(value);
						} else if (i == 9) {
							vacciniConsegne.setNomeArea(value);
						}

						System.out.println();
					}
					list.add(vacciniConsegne);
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
	protected void onPostExecute(List<VacciniConsegne> result) {
		delegate.processFinish(result);
		super.onPostExecute(result);
	}

}
