/*
 * Shows the infographic screen, where a ViewPager filled by SectionsPagerAdapterInfoGrafica is
 * linked to a TabLayout. After that it reports the outcome of any deep-link launch through
 * FirebaseUtil. The tab listener stores the selected index in tabPosition, which nothing else in
 * this class reads.
 */
package nicola.modugno.covid19ita;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import nicola.modugno.covid19ita.ui.main.SectionsPagerAdapterInfoGrafica;
import nicola.modugno.covid19ita.util.FirebaseUtil;

public class InfoGraficaActivity extends AppCompatActivity {

    /**
     * Index of the selected tab. It starts at 0 because the ViewPager opens on its first page.
     */
    private int tabPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infografica);

        //IMPOSTO LE TABS
        SectionsPagerAdapterInfoGrafica infoGraficaSectionsPagerAdapter = new SectionsPagerAdapterInfoGrafica(this, getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(infoGraficaSectionsPagerAdapter);
        TabLayout tabs = findViewById(R.id.tabs);
        // setupWithViewPager builds the tabs from the adapter's pages and keeps tab and page
        // selection in step.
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
                case "covid19ita://getinfografica":
                    firebaseUtil.notifyActionStatus("http://schema.org/CompletedActionStatus");
                    break;
                default:
                    firebaseUtil.notifyActionStatus("http://schema.org/FailedActionStatus");
            }
        }
    }
}
