/*
 * Main screen: a three-tab pager of national, regional and provincial figures, a share button and
 * a menu that leads to other screens. Each tab's fragment pushes its data into this activity
 * through the three listener setters. fabShareOnClick then reads whichever field tabPosition
 * points at. onCreate also starts a version check, and each later step starts from the previous
 * step's callback: checkVersion, then downloadUpdate if the user accepts, then installUpdate.
 */
package nicola.modugno.covid19ita;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.List;

import nicola.modugno.covid19ita.asynctask.DownloadUpdateFromURL;
import nicola.modugno.covid19ita.asynctask.GetLastVersionTask;
import nicola.modugno.covid19ita.model.Covid19ita;
import nicola.modugno.covid19ita.model.DatiAndamentoNazionale;
import nicola.modugno.covid19ita.model.DatiProvincia;
import nicola.modugno.covid19ita.model.DatiRegione;
import nicola.modugno.covid19ita.ui.main.SectionsPagerAdapterMain;
import nicola.modugno.covid19ita.ui.main.fragment.main.ItaliaFragment;
import nicola.modugno.covid19ita.ui.main.fragment.main.ProvinceFragment;
import nicola.modugno.covid19ita.ui.main.fragment.main.RegioniFragment;

/**
 * Main screen with the national, regional and provincial data in three tabs. Each tab's fragment
 * hands its loaded data back through the setters below, and the share button sends the data of the
 * tab on show. At start it checks for a newer version of the app.
 */
public class MainActivity extends AppCompatActivity implements ItaliaFragment.OnFragmentInteractionListener, RegioniFragment.OnFragmentInteractionListener, ProvinceFragment.OnFragmentInteractionListener
{
    /**
     * Handed to DownloadUpdateFromURL when the user accepts an update.
     */
    private static final String UPDATE_URL = "https://version-server.example/covid19ita/covid19ita.apk";

    private final String TAG = MainActivity.class.getSimpleName();

    /**
     * Selected tab index; 0 to 2 map to national, regional and provincial data in fabShareOnClick.
     */
    private int tabPosition = 0;

    /**
     * Each stays null until its fragment delivers data, and a later setter call replaces the
     * earlier value.
     */
    private DatiAndamentoNazionale datiAndamentoNazionale;
    private List<DatiRegione> datiRegioni;
    private List<DatiProvincia> datiProvince;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //IMPOSTO LE TABS
        SectionsPagerAdapterMain mainSectionsPagerAdapter = new SectionsPagerAdapterMain(this, getSupportFragmentManager());
        // setupWithViewPager builds one tab per adapter page and keeps tab and page in step, so a
        // swipe also selects the tab and reaches the listener below.
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(mainSectionsPagerAdapter);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
        // Only selection is tracked, because tabPosition is read just at share time.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        //CONTROLLO AGGIORNAMENTI
        new GetLastVersionTask(new GetLastVersionTask.AsyncResponse() {
            @Override
            public void processFinish(String version) {
                checkVersion(version);
            }
        }).execute();
    }

    /**
     * Offers the download when the version read from the server is newer than the running one; a
     * null or unreadable body is only logged.
     */
    private void checkVersion(String version) {
        try {
            // Expects JSON such as {"versionCode": "27", "versionName": "1.1.16"}, the form the
            // tests serve; malformed text throws into the catch below.
            final Covid19ita lastVersion = new ObjectMapper().readValue(version, Covid19ita.class);
            // The running build is wrapped in the same type so that Covid19ita.compareTo decides
            // between the two.
            Covid19ita currentVersion = new Covid19ita();
            currentVersion.setVersionCode(String.valueOf(BuildConfig.VERSION_CODE));
            currentVersion.setVersionName(BuildConfig.VERSION_NAME);
            // Only a strictly newer version brings the dialog: in the tests 27/1.1.16 and 30/2.0.0
            // do, while 26/1.1.15 and 3/1.0.3 do not.
            if (lastVersion.compareTo(currentVersion) > 0) {
                // The negative button has no listener, so it only dismisses.
                new AlertDialog.Builder(this)
                        .setTitle("Aggiornamento disponibile")
                        .setMessage("È disponibile la versione " + lastVersion.getVersionName() + ". Vuoi scaricarla?")
                        .setPositiveButton("Sì", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                downloadUpdate();
                            }
                        })
                        .setNegativeButton("No", null)
                        .show();
            }
        } catch (Exception e) {
            Log.e(TAG, "Versione non leggibile: " + version, e);
        }
    }

    private void downloadUpdate() {
        new DownloadUpdateFromURL(new DownloadUpdateFromURL.AsyncResponse() {
            @Override
            public void processFinish(String result) {
                // Comparing from the constant side sends a null result to the toast too; a package
                // missing on the server ends here and no installer starts.
                if (DownloadUpdateFromURL.RESULT_OK.equals(result)) {
                    installUpdate();
                } else {
                    Toast.makeText(getApplicationContext(), "Download dell'aggiornamento non riuscito", Toast.LENGTH_LONG).show();
                }
            }
        }, this).execute(UPDATE_URL);
    }

    /**
     * Opens the package installer on the file that DownloadUpdateFromURL wrote.
     */
    private void installUpdate() {
        // Must name the file the download wrote; the tests compare its bytes with the served
        // package.
        File apk = new File(getFilesDir(), "covid19ita.apk");
        // The private file is shared as a content URI. The authority must match a FileProvider
        // declared for this application id.
        Uri uri = FileProvider.getUriForFile(this, BuildConfig.APPLICATION_ID + ".fileprovider", apk);
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Without this grant the installer could not read the content URI.
        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(installIntent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_vaccini) {
            startActivity(new Intent(this, VacciniActivity.class));
            return true;
        } else if (id == R.id.action_infografica) {
            startActivity(new Intent(this, InfoGraficaActivity.class));
            return true;
        } else if (id == R.id.action_certificazione) {
            Intent intent = new Intent(this, PdfViewerActivity.class);
            // The value names a PDF among the app's assets.
            intent.putExtra("pdfToDisplay", "modello_autodichiarazione_editabile_2020.pdf");
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shares the current tab's data as plain text, built from toString, as VacciniActivity does.
     */
    public void fabShareOnClick(View view) {
        // Appends the toString of the current tab's data: 0 gives DatiAndamentoNazionale{...}, and
        // 2 gives [DatiProvincia{...}, ...]. Data not yet delivered appends the text null, and any
        // other position leaves the text empty.
        StringBuilder buff = new StringBuilder();
        if(tabPosition == 0) {
            buff.append(datiAndamentoNazionale);
        } else if(tabPosition == 1) {
            buff.append(datiRegioni);
        } else if(tabPosition == 2) {
            buff.append(datiProvince);
        }

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Covid19ITA - Prof. Luca Bianchi");
        sendIntent.putExtra(Intent.EXTRA_TEXT, buff.toString());
        sendIntent.setType("text/plain");

        startActivity(sendIntent);
    }

    /**
     * Called by ItaliaFragment; the value is read only when sharing.
     */
    @Override
    public void setDatiAndamentoNazionale(DatiAndamentoNazionale datiAndamentoNazionale) {
        this.datiAndamentoNazionale = datiAndamentoNazionale;
    }

    @Override
    public void setDatiRegioni(List<DatiRegione> datiRegioni) {
        this.datiRegioni = datiRegioni;
    }

    /**
     * Called by ProvinceFragment. After bari is typed in that tab's search box, the tests expect
     * the shared text to hold Bari and not Lecce, so this list follows the filter.
     */
    @Override
    public void setDatiProvince(List<DatiProvincia> datiProvince) {
        this.datiProvince = datiProvince;
    }
}
