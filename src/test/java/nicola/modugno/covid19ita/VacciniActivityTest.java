/*
 * Robolectric tests of VacciniActivity's four tabs, each run on a freshly launched activity.
 * showTab selects a tab, waits for its downloads and returns the page on show. The test reads that
 * page's TableLayout cell by cell, with row 0 as the header. Tests that change a data file under
 * VACCINI put it back in a finally block, so every other test still sees the same data.
 */
package nicola.modugno.covid19ita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static standin.AppLauncher.showTab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class VacciniActivityTest extends StandInTestSupport {

    private VacciniActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(VacciniActivity.class).setup().get();
    }

    /**
     * Casts the row to ViewGroup and every cell to TextView, so a row holding any other kind of
     * view fails with ClassCastException.
     */
    private static List<String> row(TableLayout table, int index) {
        List<String> cells = new ArrayList<>();
        ViewGroup row = (ViewGroup) table.getChildAt(index);
        for (int i = 0; i < row.getChildCount(); i++) {
            cells.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return cells;
    }

    @Test
    public void eachTabFillsItsTableUnderTheHeaderRow() throws Exception {
        // Expected first data row (table index 1) for tabs 0 to 3, in order.
        String[][] firstRows = {
                {"20-29", "100", "40", "60", "1", "2", "3", "4", "5", "6", "70", "30", "2021-01-05"},
                {"Lombardia", "Pfizer/BioNTech", "1000", "2021-01-04"},
                {"Lombardia", "800", "1000", "80.0%", "2021-01-05"},
                {"Lombardia", "Milano", "Milano", "Ospedale Niguarda"}};
        for (int tab = 0; tab < firstRows.length; tab++) {
            TableLayout table = showTab(activity, tab).findViewById(R.id.tlGridTable);
            // Three children means the header plus two data rows from the unchanged data.
            assertEquals(3, table.getChildCount());
            // The header must have one cell for each field of the data row.
            assertEquals(firstRows[tab].length, row(table, 0).size());
            assertEquals(List.of(firstRows[tab]), row(table, 1));
        }
    }

    @Test
    public void pullToRefreshReloadsTheTable() throws Exception {
        View page = showTab(activity, 1);
        // The file is rewritten in place and restored in finally.
        Path csv = VACCINI.resolve("consegne-vaccini-latest.csv");
        List<String> original = Files.readAllLines(csv);
        try {
            List<String> more = new ArrayList<>(original);
            // The appended line should become a fourth child at index 3, whose first cell is the
            // line's last field.
            more.add("ABR,Moderna,300,2021-01-06,ITF,ITF1,13,Abruzzo");
            Files.write(csv, more);
            // The spinner must already be off once the reload has finished.
            assertFalse(pullToRefresh(page).isRefreshing());
            TableLayout table = page.findViewById(R.id.tlGridTable);
            assertEquals(4, table.getChildCount());
            assertEquals("Abruzzo", row(table, 3).get(0));
        } finally {
            Files.write(csv, original);
        }
    }

    @Test
    public void missingPageLeavesTheHeaderAloneAndStopsTheSpinner() throws Exception {
        Path csv = VACCINI.resolve("punti-somministrazione-latest.csv");
        Path hidden = csv.resolveSibling("hidden.csv");
        // The file is moved away before tab 3 is first shown, and moved back in finally.
        Files.move(csv, hidden);
        try {
            View page = showTab(activity, 3);
            assertFalse(pullToRefresh(page).isRefreshing());
            TableLayout table = page.findViewById(R.id.tlGridTable);
            // Only the header row stays when the page can't be fetched.
            assertEquals(1, table.getChildCount());
            assertEquals("Area", row(table, 0).get(0));
        } finally {
            Files.move(hidden, csv);
        }
    }

    @Test
    public void shareSendsTheListOfTheTabOnShow() throws Exception {
        // Showing tab 2 is what selects the list that share sends.
        showTab(activity, 2);
        String text = sharedText(activity);
        assertTrue(text, text.startsWith("[VacciniRegioni{area='LOM'") && text.contains("area='PUG'"));
    }
}
