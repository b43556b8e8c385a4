/*
 * Robolectric tests of the main screen against the test data files: each tab's values, its search
 * filter and pull-to-refresh, then the share button and the menu. A fresh MainActivity is built
 * before every test. Because the served files are read on each download, a test can edit one to
 * change what a refresh shows, and it restores the file in finally.
 */
package nicola.modugno.covid19ita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppLauncher.showTab;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import nicola.modugno.covid19ita.model.DatiProvincia;
import nicola.modugno.covid19ita.model.DatiRegione;

public class MainActivityTest extends StandInTestSupport {

    private MainActivity activity;

    /**
     * setup() runs the activity through create, start and resume, which also starts its version
     * check.
     */
    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * ids and values are parallel: the i-th view must show the i-th string, for example
     * tv_tamponi_value shows "13". The value "nota, con virgola" checks that a comma inside a
     * value is not split off.
     */
    @Test
    public void nationalTabShowsTheTwentyValuesOfThePageAndRefreshReloadsThem() throws Exception {
        View page = showTab(activity, 0);
        int[] ids = {R.id.tv_data_value, R.id.tv_stato_value, R.id.tv_ricoverati_con_sintomi_value,
                R.id.tv_terapia_intensiva_value, R.id.tv_totale_ospedalizzati_value, R.id.tv_isolamento_domiciliare_value,
                R.id.tv_totale_positivi_value, R.id.tv_variazione_totale_positivi_value, R.id.tv_nuovi_positivi_value,
                R.id.tv_dimessi_guariti_value, R.id.tv_deceduti_value, R.id.tv_casi_da_sospetto_diagnostico_value,
                R.id.tv_casi_da_screening_value, R.id.tv_totale_casi_value, R.id.tv_tamponi_value,
                R.id.tv_casi_testati_value, R.id.tv_note_value, R.id.tv_ingressi_terapia_intensiva_value,
                R.id.tv_note_test_value, R.id.tv_note_casi_value};
        String[] values = {"2020-12-01T17:00:00", "ITA", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11",
                "12", "13", "14", "nota, con virgola", "15", "nota test", "nota casi"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(values[i], ((TextView) page.findViewById(ids[i])).getText().toString());
        }

        Path csv = GITHUB.resolve("dati-andamento-nazionale/dpc-covid19-ita-andamento-nazionale-latest.csv");
        List<String> original = Files.readAllLines(csv);
        try {
            // Keeps the header and the first data row with its date moved one day, so only a new
            // read of the file can make the page show 2020-12-02T17:00:00.
            Files.write(csv, List.of(original.get(0), original.get(1).replace("2020-12-01", "2020-12-02")));
            assertFalse(pullToRefresh(page).isRefreshing());
            assertEquals("2020-12-02T17:00:00", ((TextView) page.findViewById(R.id.tv_data_value)).getText().toString());
        } finally {
            // Restores the file so the other tests still see the original rows.
            Files.write(csv, original);
        }
    }

    /**
     * The data hold three regions. Matching ignores case and takes part of a name: LOMB finds only
     * Lombardia and romagna finds one region. An empty box brings all three back, and a refresh
     * empties both the box and the filter.
     */
    @Test
    public void regionsTabFiltersByNameInAnyCaseAndRefreshClearsTheFilter() throws Exception {
        View page = showTab(activity, 1);
        ListView list = page.findViewById(R.id.lvRegioni);
        EditText search = page.findViewById(R.id.edt_search_regione);
        assertEquals(3, list.getAdapter().getCount());

        search.setText("LOMB");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Lombardia", ((DatiRegione) list.getAdapter().getItem(0)).getDenominazioneRegione());
        search.setText("");
        assertEquals(3, list.getAdapter().getCount());

        search.setText("romagna");
        assertEquals(1, list.getAdapter().getCount());
        pullToRefresh(page);
        assertEquals("", search.getText().toString());
        assertEquals(3, list.getAdapter().getCount());
    }

    /**
     * Row 2, the third, is Milano with 300 cases, and the mixed-case lEc leaves only Lecce.
     */
    @Test
    public void provincesTabListsAndFiltersProvinces() throws Exception {
        View page = showTab(activity, 2);
        ListView list = page.findViewById(R.id.lvPronvince);
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Milano", ((TextView) row.findViewById(R.id.tv_denominazione_provincia_value)).getText().toString());
        assertEquals("300", ((TextView) row.findViewById(R.id.tv_totale_casi_value)).getText().toString());

        ((EditText) page.findViewById(R.id.edt_search_provincia)).setText("lEc");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Lecce", ((DatiProvincia) list.getAdapter().getItem(0)).getDenominazioneProvincia());
    }

    /**
     * On tab 0 the text starts with the national object's toString. On tab 2, filtered by bari, it
     * holds Bari but not Lecce, so the filtered list is what gets shared.
     */
    @Test
    public void shareSendsTheDataOfTheTabOnShow() throws Exception {
        showTab(activity, 0);
        String national = sharedText(activity);
        assertTrue(national, national.startsWith("DatiAndamentoNazionale{data='2020-12-01T17:00:00'"));

        View page = showTab(activity, 2);
        ((EditText) page.findViewById(R.id.edt_search_provincia)).setText("bari");
        String provinces = sharedText(activity);
        assertTrue(provinces, provinces.startsWith("[DatiProvincia{") && provinces.contains("'Bari'"));
        assertFalse(provinces, provinces.contains("Lecce"));
    }

    /**
     * getNextStartedActivity returns the started intents one at a time in order; the form entry
     * must also carry its PDF name.
     */
    @Test
    public void menuOpensTheVaccineInfographicAndFormScreens() {
        shadowOf(activity).clickMenuItem(R.id.action_vaccini);
        assertEquals(VacciniActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_infografica);
        assertEquals(InfoGraficaActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_certificazione);
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("modello_autodichiarazione_editabile_2020.pdf", pdf.getStringExtra("pdfToDisplay"));
    }
}
