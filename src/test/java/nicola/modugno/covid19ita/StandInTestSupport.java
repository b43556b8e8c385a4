/*
 * Base for the Robolectric tests: starts the local server that serves the data folder before each
 * test. It also offers helpers that fire a pull-to-refresh and read what the share button sends.
 * GITHUB and VACCINI point at subfolders of DATA, so tests can edit the files that downloads
 * receive.
 */
package nicola.modugno.covid19ita;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.nio.file.Paths;

import standin.AppLauncher;
import standin.StandInServer;

/**
 * Tests run the app against the stand-in server of stubs/, serving the test data folder.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTestSupport {

    static final Path DATA = Paths.get("target/test-classes/data");
    static final Path GITHUB = DATA.resolve("pcm-dpc/COVID-19/blob/master");
    static final Path VACCINI = DATA.resolve("italia/covid19-opendata-vaccini/blob/master/dati");

    @Before
    public void startServer() throws Exception {
        StandInServer.ensureStarted(DATA);
    }

    /** Does what a pull on the page does: the spinner shows and the page's listener runs. */
    static SwipeRefreshLayout pullToRefresh(View page) throws Exception {
        SwipeRefreshLayout layout = page.findViewById(R.id.swipe_refresh_layout);
        // SwipeRefreshLayout keeps its refresh listener in the private field mListener and offers
        // no public trigger, so reflection reads it; a rename of that field fails here with
        // NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner goes on before onRefresh, as with a real pull, so the page's handler can
        // switch it off when done.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        // Waits for the downloads the refresh started, so callers check refreshed data.
        AppLauncher.waitForDownloads();
        return layout;
    }

    static String sharedText(Activity activity) {
        activity.findViewById(R.id.fab).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        // Anything but a plain-text ACTION_SEND fails the test and names the intent.
        if (!Intent.ACTION_SEND.equals(sent.getAction()) || !"text/plain".equals(sent.getType())) {
            throw new AssertionError("not a text share: " + sent);
        }
        return sent.getStringExtra(Intent.EXTRA_TEXT);
    }
}
