/*
 * Shows vaccine data in four tabs supplied by SectionsPagerAdapterVaccini. Each tab's fragment
 * hands its loaded list back through the matching OnFragmentInteractionListener setter, and this
 * activity caches it. The share button sends the cached list of the current tab as plain text,
 * with tabPosition, kept up to date by the tab listener, choosing the list. So a tab's setter must
 * have run before sharing from that tab yields data. Deep-link launches are reported through
 * FirebaseUtil as in the other screens.
 */
package nicola.modugno.covid19ita;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import nicola.modugno.covid19ita.model.VacciniAnagrafica;
import nicola.modugno.covid19ita.model.VacciniConsegne;
import nicola.modugno.covid19ita.model.VacciniPuntiSomministrazioni;
import nicola.modugno.covid19ita.model.VacciniRegioni;
import nicola.modugno.covid19ita.ui.main.SectionsPagerAdapterVaccini;
import nicola.modugno.covid19ita.ui.main.fragment.vaccini.AnagraficaFragment;
import nicola.modugno.covid19ita.ui.main.fragment.vaccini.ConsegneFragment;
import nicola.modugno.covid19ita.ui.main.fragment.vaccini.PuntiSomministrazioneFragment;
import nicola.modugno.covid19ita.ui.main.fragment.vaccini.RegioniFragment;
import nicola.modugno.covid19ita.util.FirebaseUtil;

public class VacciniActivity extends AppCompatActivity  implements AnagraficaFragment.OnFragmentInteractionListener, ConsegneFragment.OnFragmentInteractionListener, RegioniFragment.OnFragmentInteractionListener, PuntiSomministrazioneFragment.OnFragmentInteractionListener
{

    /**
     * Tabs 0 to 3 map to anagrafica, consegne, regioni and punti somministrazione, in the order
     * fabShareOnClick checks them.
     */
    private int tabPosition = 0;

    /**
     * These lists are null until the matching fragment calls its setter. Each later call replaces
     * the stored reference.
     */
    private List<VacciniAnagrafica> vacciniAnagrafica;
    private List<VacciniConsegne> vacciniConsegne;
    private List<VacciniRegioni> vacciniRegioni;
    private List<VacciniPuntiSomministrazioni> vacciniPuntiSomministrazioni;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vaccini);

        //IMPOSTO LE TABS
        SectionsPagerAdapterVaccini vacciniSectionsPagerAdapter = new SectionsPagerAdapterVaccini(this, getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(vacciniSectionsPagerAdapter);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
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

        startActionsOnGoogleAssistant();
    }

    private void startActionsOnGoogleAssistant(){
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            FirebaseUtil firebaseUtil = new FirebaseUtil(intent, this);

            switch (data.toString()) {
                case "covid19ita://getvaccini":
                    firebaseUtil.notifyActionStatus("http://schema.org/CompletedActionStatus");
                    break;
                default:
                    firebaseUtil.notifyActionStatus("http://schema.org/FailedActionStatus");
            }
        }
    }

    /**
     * StringBuilder.append(Object) appends String.valueOf of the list. A delivered list appears in
     * its toString form, such as "[a, b]", while one not yet delivered appears as the text "null".
     * A tabPosition outside 0 to 3 leaves the buffer empty, so empty text is shared.
     */
    public void fabShareOnClick(View view) {
        StringBuilder buff = new StringBuilder();
        if(tabPosition == 0) {
            buff.append(vacciniAnagrafica);
        } else if(tabPosition == 1) {
            buff.append(vacciniConsegne);
        } else if(tabPosition == 2) {
            buff.append(vacciniRegioni);
        } else if(tabPosition == 3) {
            buff.append(vacciniPuntiSomministrazioni);
        }

        // An implicit ACTION_SEND with type text/plain lets the user pick any app that accepts
        // shared text. The subject line is fixed and the body carries the list text.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Covid19ITA - Prof. Luca Bianchi");
        sendIntent.putExtra(Intent.EXTRA_TEXT, buff.toString());
        sendIntent.setType("text/plain");

        startActivity(sendIntent);
    }

    /**
     * Called by AnagraficaFragment once its data is ready. The activity keeps only the latest
     * list, for sharing from tab 0.
     */
    @Override
    public void setVacciniAnagrafica(List<VacciniAnagrafica> vacciniAnagrafica) {
        this.vacciniAnagrafica = vacciniAnagrafica;
    }

    @Override
    public void setVacciniConsegne(List<VacciniConsegne> vacciniConsegne) {
        this.vacciniConsegne = vacciniConsegne;
    }

    @Override
    public void setVacciniRegioni(List<VacciniRegioni> vacciniRegioni) {
        this.vacciniRegioni = vacciniRegioni;
    }

    /**
     * Called by PuntiSomministrazioneFragment. Its list feeds the share text when tab 3 is
     * selected.
     */
    @Override
    public void setVacciniPuntiSomministrazione(List<VacciniPuntiSomministrazioni> vacciniPuntiSomministrazioni) {
        this.vacciniPuntiSomministrazioni = vacciniPuntiSomministrazioni;
    }
}
