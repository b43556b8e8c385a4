/*
 * Tests the update flow: the served version file decides whether the dialog appears, and accepting
 * it downloads the served package. The outcome is either the installer intent or a toast. After
 * each test the served version goes back to 26/1.1.15, which brings no dialog, and a hidden
 * package is moved back.
 */
package nicola.modugno.covid19ita;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

import standin.AppLauncher;

public class UpdateCheckTest extends StandInTestSupport {

    private static final Path VERSION = DATA.resolve("covid19ita/getversion");
    private static final Path APK = DATA.resolve("covid19ita/covid19ita.apk");

    @After
    public void restoreData() throws Exception {
        serveVersion("26", "1.1.15");
        if (!Files.exists(APK)) {
            Files.move(APK.resolveSibling("hidden.apk"), APK);
        }
    }

    /**
     * The version must be served before launch, because onCreate starts the check, and waiting
     * lets the dialog appear before returning.
     */
    private static MainActivity startWithServedVersion(String versionCode, String versionName) throws Exception {
        serveVersion(versionCode, versionName);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppLauncher.waitForDownloads();
        return activity;
    }

    private static void serveVersion(String versionCode, String versionName) throws Exception {
        // Both values are written as JSON strings, for example "27" and "1.1.16".
        Files.writeString(VERSION, "{\"versionCode\": \"" + versionCode + "\", \"versionName\": \"" + versionName + "\"}");
    }

    private static void acceptUpdate() throws Exception {
        // Fails unless the dialog is showing, then presses the positive button and waits for the
        // download.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.waitForDownloads();
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        MainActivity activity = startWithServedVersion("27", "1.1.16");
        acceptUpdate();

        // the package is kept in the app's own storage, where no other app can replace it
        assertArrayEquals(Files.readAllBytes(APK), Files.readAllBytes(activity.getFilesDir().toPath().resolve("covid19ita.apk")));
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("content", installer.getData().getScheme());
    }

    @Test
    public void sameOrOlderVersionBringsNoDialog() throws Exception {
        // The same version and an older one both leave no dialog.
        startWithServedVersion("26", "1.1.15");
        assertNull(ShadowDialog.getLatestDialog());
        startWithServedVersion("3", "1.0.3");
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void missingPackageEndsInAToastNotTheInstaller() throws Exception {
        // With the package gone from the server, the download fails: a toast appears and no
        // activity starts.
        Files.move(APK, APK.resolveSibling("hidden.apk"));
        MainActivity activity = startWithServedVersion("30", "2.0.0");
        acceptUpdate();

        assertEquals("Download dell'aggiornamento non riuscito", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
