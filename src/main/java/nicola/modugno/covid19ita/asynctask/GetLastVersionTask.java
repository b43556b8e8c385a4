package nicola.modugno.covid19ita.asynctask;

import android.os.AsyncTask;
import android.util.Log;

import java.nio.charset.Charset;

import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

// the first Void is the input type, inferred from "execute" method call
// the second Void is the "output" inferred form onProgressUpdate call
// the string is "result" inferred form onPostExecute

public class GetLastVersionTask extends AsyncTask<Void, Void, String>
{
	/**
	 * Fixed endpoint; the response body is returned as raw text and parsing is left to the
	 * delegate.
	 */
	private final String url="https://version-server.example/covid19ita/getversion";
	private final String TAG=this.getClass().getName();
	
	/** Delegate for callback **/
	public AsyncResponse delegate=null;
	
	public GetLastVersionTask(AsyncResponse delegate) 
	{
		 this.delegate=delegate;  
	}
	
	@Override
	protected String doInBackground(Void... params) 
	{
		// Stays null when the request or logging fails, so callers must handle a null version.
		String res=null;
		try
		{
	        RestTemplate restTemplate=new RestTemplate();
	        // Adds an ISO-8859-1 string converter after the default ones.
	        restTemplate.getMessageConverters().add(new StringHttpMessageConverter(Charset.forName("ISO-8859-1")));
	        ResponseEntity<String> response=restTemplate.getForEntity(url, String.class);
	        res=response.getBody();
	        // An empty response body makes res null and this throws; the catch then logs it, and
	        // the body already read is still returned.
	        Log.e(TAG, res.toString());
		}
		catch(Exception e)
		{
			Log.e(TAG, e.getMessage(),e);
		}
		return res;
	}

	@Override
    protected void onPreExecute() 
	{
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Void... values) 
    {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(String output) 
    {
    	// Called on the UI thread with the body or null; the delegate must be set.
    	delegate.processFinish(output);
    	super.onPostExecute(output);
    }
    
    /**
	 * Interface to mantain separate the data model from Activity model.
	 */
	public interface AsyncResponse
	{
	    void processFinish(String version);
	}
}
