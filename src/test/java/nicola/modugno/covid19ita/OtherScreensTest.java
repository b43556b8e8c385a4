/*
 * Robolectric tests of the secondary screens: the four infographic tabs, the PDF viewer with its
 * bundled form, its online copy and a missing file, and the links that open a screen directly. For
 * those links, reportedStatuses launches the screen with a VIEW intent and reads back the outcomes
 * logged under the FirebaseUserActions tag.
 */
package nicola.modugno.covid19ita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppLauncher.showTab;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class OtherScreensTest extends StandInTestSupport {

    @Test
    public void infographicTabsShowTheirOwnPages() throws Exception {
        InfoGraficaActivity activity = Robolectric.buildActivity(InfoGraficaActivity.class).setup().get();
        // Indexed by tab, in the order Italia, Mondo, Vaccini, Fasce colore.
        String[] pages = {
                "http://opendatadpc.maps.arcgis.com/apps/opsdashboard/index.html#/b0c68bce2cce478eaac82fe38d4138b1",
                "https://gisanddata.maps.arcgis.com/apps/opsdashboard/index.html#/bda7594740fd40299423467b48e9ecf6",
                "https://www.governo.it/it/cscovid19/report-vaccini/",
                "https://www.governo.it/it/articolo/domande-frequenti-sulle-misure-adottate-dal-governo/15638"};
        for (int tab = 0; tab < pages.length; tab++) {
            // The page's root view is the WebView itself, and its last loaded URL shows which page
            // the tab asked for.
            WebView webView = (WebView) showTab(activity, tab);
            assertEquals(pages[tab], shadowOf(webView).getLastLoadedUrl());
            assertTrue(webView.getSettings().getJavaScriptEnabled());
        }
    }

    @Test
    public void pdfViewerShowsTheBundledFormAndItsButtonOpensTheOnlineCopy() {
        // With no extra, the viewer renders the bundled one-page form as one ImageView.
        PdfViewerActivity activity = Robolectric.buildActivity(PdfViewerActivity.class).setup().get();
        LinearLayout pages = activity.findViewById(R.id.pdf_pages);
        assertEquals(1, pages.getChildCount());
        assertNotNull(((ImageView) pages.getChildAt(0)).getDrawable());

        activity.findViewById(R.id.fab).performClick();
        Intent online = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, online.getAction());
        assertEquals("https://www.interno.gov.it/sites/default/files/allegati/nuovo_modello_autodichiarazione_editabile_maggio_2020.pdf",
                online.getDataString());
    }

    @Test
    public void pdfViewerToastsAMissingFile() {
        // A name not among the assets makes the load fail: no page views are added, and a toast
        // naming the file appears.
        Intent intent = new Intent().putExtra("pdfToDisplay", "assente.pdf");
        PdfViewerActivity activity = Robolectric.buildActivity(PdfViewerActivity.class, intent).setup().get();
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.pdf_pages)).getChildCount());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("assente.pdf"));
    }

    /** Opens a screen through an assistant link; checks its tab titles; returns the statuses reported. */
    private static List<String> reportedStatuses(Class<? extends Activity> screen, String uri, String... tabTitles) {
        // Clearing first keeps statuses from earlier launches out of the result.
        ShadowLog.clear();
        Activity activity = Robolectric.buildActivity(screen, new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get();
        for (int i = 0; i < tabTitles.length; i++) {
            assertEquals(tabTitles[i], ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(i).getText().toString());
        }
        List<String> statuses = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseUserActions")) {
            // Keeps what follows the last slash, so a/b/CompletedActionStatus gives
            // CompletedActionStatus; with no slash, lastIndexOf gives -1 and the whole message is
            // kept.
            statuses.add(item.msg.substring(item.msg.lastIndexOf('/') + 1));
        }
        return statuses;
    }

    /**
     * Each of the three known links reports one completed status, while the unknown altro reports
     * one failure; the PDF screen has no tabs to check.
     */
    @Test
    public void assistantLinksOpenTheirScreenAndReportTheOutcome() {
        assertEquals(List.of("CompletedActionStatus"), reportedStatuses(VacciniActivity.class, "covid19ita://getvaccini",
                "Anagrafica", "Consegne", "Regioni", "Punti somministrazione"));
        assertEquals(List.of("CompletedActionStatus"), reportedStatuses(InfoGraficaActivity.class, "covid19ita://getinfografica",
                "Italia", "Mondo", "Vaccini", "Fasce colore"));
        assertEquals(List.of("CompletedActionStatus"), reportedStatuses(PdfViewerActivity.class, "covid19ita://getcertificazione"));
        assertEquals(List.of("FailedActionStatus"), reportedStatuses(VacciniActivity.class, "covid19ita://altro"));
    }
}
