/*
 * Hosts a PdfViewerFragment that renders the PDF named by the "pdfToDisplay" extra. It also shows
 * messages the fragment sends through printMessage, opens the online form from the download
 * button, and reports deep-link status. On first creation it adds a new fragment. On recreation it
 * looks up the one the FragmentManager restored, so the container never gets a second copy.
 */
package nicola.modugno.covid19ita;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import nicola.modugno.covid19ita.ui.main.fragment.PdfViewerFragment;
import nicola.modugno.covid19ita.util.FirebaseUtil;

public class PdfViewerActivity extends AppCompatActivity implements PdfViewerFragment.OnFragmentInteractionListener
{
    /**
     * Tag under which printMessage logs every fragment message.
     */
    private final String LOG_TAG = PdfViewerActivity.class.getSimpleName();
    private PdfViewerFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfviewer);

        FragmentManager fm = getSupportFragmentManager();
        // A non-null bundle means the framework has already re-attached the fragment to
        // R.id.pdfViewerFragment. Adding a new one here would stack two viewers in the same
        // container.
        if(savedInstanceState != null)
        {
            fragment = (PdfViewerFragment) fm.findFragmentById(R.id.pdfViewerFragment);
        }
        else
        {
            FragmentTransaction ft = fm.beginTransaction();

            String pdfToDisplay = getIntent().getStringExtra("pdfToDisplay");
            // A missing or empty "pdfToDisplay" extra means a link launch; the bundled
            // self-declaration form is shown instead; the link's status is reported once below.
            if(pdfToDisplay == null || pdfToDisplay.equals(""))
            {
                pdfToDisplay = "modello_autodichiarazione_editabile_2020.pdf";
            }

            fragment = PdfViewerFragment.newInstance(pdfToDisplay);

            ft.add(R.id.pdfViewerFragment, fragment);
            // commit schedules the transaction, so the fragment attaches after this call rather
            // than during it.
            ft.commit();
        }

        //INIT UI-Widget Attribute
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        startActionsOnGoogleAssistant();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Callback from the fragment. It logs each message at error level, even when it is not an
     * error. A toast is shown only when showToast is true, using the application context so it
     * does not depend on this activity.
     */
    @Override
    public void printMessage(String msg, boolean showToast)
    {
        Log.e(LOG_TAG, msg);
        if(showToast)
        {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hands the official form URL to whichever app handles ACTION_VIEW, normally a browser. The
     * copy rendered in the fragment is not involved.
     */
    public void fabDownloadOnClick(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.interno.gov.it/sites/default/files/allegati/nuovo_modello_autodichiarazione_editabile_maggio_2020.pdf")));
    }

    private void startActionsOnGoogleAssistant(){
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            FirebaseUtil firebaseUtil = new FirebaseUtil(intent, this);

            switch (data.toString()) {
                case "covid19ita://getcertificazione":
                    firebaseUtil.notifyActionStatus("http://schema.org/CompletedActionStatus");
                    break;
                default:
                    firebaseUtil.notifyActionStatus("http://schema.org/FailedActionStatus");
            }
        }
    }
}
