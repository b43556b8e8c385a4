package nicola.modugno.covid19ita.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads a file into the app's files directory while a horizontal progress dialog covers the
 * screen. It then reports RESULT_OK or RESULT_KO.
 */
public class DownloadUpdateFromURL extends AsyncTask<String, Integer, String> {

	public static final String RESULT_OK = "OK";
	public static final String RESULT_KO = "KO";

	private final String TAG = this.getClass().getName();

	public interface AsyncResponse {
		void processFinish(String result);
	}

	public AsyncResponse delegate = null;

	private ProgressDialog pDialog;
	private Context context;

	public DownloadUpdateFromURL(AsyncResponse asyncResponse, Context context) {
		this.delegate = asyncResponse;
		this.context = context;

		pDialog = new ProgressDialog(context);
		pDialog.setMessage("Downloading file. Please wait...");
		pDialog.setIndeterminate(false);
		pDialog.setMax(100);
		pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Not cancelable, so the dialog stays until onPostExecute dismisses it.
		pDialog.setCancelable(false);
	}

	@Override
	protected String doInBackground(String... params) {
		int count;
		InputStream is = null;
		OutputStream os = null;
		try {
			// A null or empty params array throws inside the try and is reported as KO.
			URL url = new URL(params[0]);
			URLConnection connection = url.openConnection();
			connection.connect();
			// this will be useful to display download percentage
			// might be -1: server did not report the length
			int lengthOfFile = connection.getContentLength();

			// input stream to read file - with 8k buffer
			is = new BufferedInputStream(connection.getInputStream(), 8192);

			// Output stream to write file, in the app's own storage, where no other app can replace it
			os = new FileOutputStream(new File(context.getFilesDir(), "covid19ita.apk"));
			byte data[] = new byte[1024];

			long total = 0;

			while ((count = is.read(data)) != -1) {
				total += count;
				// publishing the progress....
				// After this onProgressUpdate will be called
				if (lengthOfFile > 0) {
					// total is a long, so total * 100 cannot overflow. At 30,000,000 bytes that
					// product is 3,000,000,000, past the int range. Half of a 1,024,000-byte file
					// gives 50.
					publishProgress((int) ((total * 100) / lengthOfFile));
				}

				// writing data to file
				os.write(data, 0, count);
			}

			// flushing output
			os.flush();
			

		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
			// The finally block still closes both streams before KO reaches the caller.
			return RESULT_KO;
		} finally {
			// closing streams
			if (os != null) {
				// Each close has its own try, so a failure on one still closes the other. Close
				// errors never change the result.
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return RESULT_OK;
	}

	@Override
	protected void onPreExecute() {
		pDialog.show();
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		// setting progress percentage
		pDialog.setProgress(progress[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		// The dialog is gone before the delegate runs.
		if (pDialog.isShowing()) {
			pDialog.dismiss();
		}
		delegate.processFinish(result);
		super.onPostExecute(result);
	}

}
