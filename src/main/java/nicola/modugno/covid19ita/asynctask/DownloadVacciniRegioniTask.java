/*
 * Downloads a web page off the main thread with Jsoup and reads the elements with class
 * js-file-line as a table. The first element is the header, and each later one becomes a
 * VacciniRegioni filled by column position. doInBackground returns that list, or null when params
 * is null or any step throws. onPostExecute then hands the result to the delegate's processFinish.
 */
package nicola.modugno.covid19ita.asynctask;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import nicola.modugno.covid19ita.model.VacciniRegioni;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class DownloadVacciniRegioniTask extends AsyncTask<String, Integer, List<VacciniRegioni>>
{
	private final String TAG=this.getClass().getName();
	private final String DELIMITER=",";
	
	/** Delegate for callback**/
	public AsyncResponse delegate=null;
	
	public DownloadVacciniRegioniTask(AsyncResponse delegate) 
	{
		 this.delegate=delegate;  
	}

	@Override
	protected List<VacciniRegioni> doInBackground(String... params) 
	{
		// Stays null unless the whole page is parsed, so null means either no params or a failure.
		List<VacciniRegioni> vaccini=null;
		
		if(params!=null)
		{
			try
			{
				// Rows collect in this local list, which is published only after the loop, so a
				// failure midway never returns part of the rows.
				List<VacciniRegioni> res=new ArrayList<VacciniRegioni>();
				String url=params[0];
				//Get the web page connection
				Connection conn=Jsoup.connect(url);
				//Get the DOM
				Document doc=conn.get();
		        //For each row
				//Get data
				Elements elements=doc.getElementsByClass("js-file-line");
				// When no element has the class, get(0) throws and the catch leaves the result
				// null.
				Elements headers=elements.get(0).getAllElements();
				for(int i=1;i<elements.size();i++)
				{
					Elements row=elements.get(i).getAllElements();
					//For each column
					VacciniRegioni vaccinoRegione=new VacciniRegioni();
					// getAllElements lists the row element itself first and then its descendants
					// in document order, so positions count from the row. Positions 2 to 10 fill
					// the nine fields: a row with 11 entries sets all of them, and a shorter one
					// leaves the later fields unset.
					for(int j=2;j<row.size();j++)
					{
						String colName=headers.get(j).text();
						String colValue=row.get(j).text();
						//Get strongly typed class
						if(j==2)
							vaccinoRegione.setArea(colValue);
						else if(j==3)
							vaccinoRegione.setDosiSomministrate(colValue);
						else if(j==4)
							vaccinoRegione.setDosiConsegnate(colValue);
						else if(j==5)
							vaccinoRegione.setPercentualeSomministrazione(colValue);
						else if(j==6)
							vaccinoRegione.setUltimoAggiornamento(colValue);
						else if(j==7)
							vaccinoRegione.setCodiceNUTS1(colValue);
						else if(j==8)
							vaccinoRegione.setCodiceNUTS2(colValue);
						else if(j==9)
							vaccinoRegione.setCodiceRegioneIstat(colValue);
						else if(j==10)
							vaccinoRegione.setNomeArea(colValue);
						System.out.println();
					}
					//Add row to list
					res.add(vaccinoRegione);
				}
				vaccini=res;
				System.out.println();
			}
			catch(Exception e)
			{
				Log.e(TAG, e.getMessage(),e);
			}
		}
		return vaccini;
	}

	@Override
	protected void onPreExecute() 
	{
	    super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Integer... values) 
	{
	    super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(List<VacciniRegioni> vaccini)
	{
		// Receives null on failure, so processFinish has to accept null.
		delegate.processFinish(vaccini);
	    super.onPostExecute(vaccini);
	}
	
	/**
	 * Interface to mantain separate the data model from Activity model.
	 */
	public interface AsyncResponse
	{
	    void processFinish(List<VacciniRegioni> vaccini);
	}
	
}
