/*
 * Launcher of the start command (stubs/run-app): plays the host's part of Android under Robolectric.
 * It starts the stand-in server on the data folder named by -Dstandin.data, launches MainActivity and
 * the screens that its menu opens, waits for their downloads, prints screen by screen and tab by tab
 * the text that each shows, and saves a PNG of each in the folder named by -Dstandin.screens.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import nicola.modugno.covid19ita.MainActivity;
import nicola.modugno.covid19ita.PdfViewerActivity;
import nicola.modugno.covid19ita.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        StandInServer.ensureStarted(Paths.get(System.getProperty("standin.data", "stubs/data")));
        Path screens = Paths.get(System.getProperty("standin.screens", "target/screens"));
        Files.createDirectories(screens);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        showTabs(main, "main", screens);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== main / dialog ==\n" + String.join("\n", text(dialog.getWindow().getDecorView())));
        }
        // the other screens, opened as MainActivity's menu opens them
        for (int item : new int[]{R.id.action_vaccini, R.id.action_infografica, R.id.action_certificazione}) {
            shadowOf(main).clickMenuItem(item);
            Intent intent = shadowOf(main).getNextStartedActivity();
            Class<? extends FragmentActivity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(FragmentActivity.class);
            FragmentActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
            if (activity instanceof PdfViewerActivity) {
                show(activity, "pdfviewer", activity.findViewById(R.id.pdfViewerFragment), screens.resolve("pdfviewer.png"));
            } else {
                showTabs(activity, screen.getSimpleName(), screens);
            }
        }
        System.out.println("Screens saved in " + screens.toAbsolutePath());
    }

    /**
     * Runs the main looper until no AsyncTask is running or waiting and nothing more is posted, or
     * until 15 s have passed.
     */
    public static void waitForDownloads() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? quiet + 1 : 0;
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void showTabs(FragmentActivity activity, String name, Path screens) throws Exception {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            show(activity, name + " / " + pager.getAdapter().getPageTitle(i), showTab(activity, i),
                    screens.resolve(name + "-" + (i + 1) + ".png"));
        }
    }

    /** Selects a tab and waits for the downloads that its page starts; returns the page on show. */
    public static View showTab(FragmentActivity activity, int position) throws InterruptedException {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(position).select();
        waitForDownloads();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isResumed()) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page on show");
    }

    private static void show(Activity activity, String title, View content, Path png) throws Exception {
        System.out.println("== " + title + " ==\n" + String.join("\n", text(content)));
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = Files.newOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The text that a view shows: a line a text, a line a table row or list item. */
    private static List<String> text(View view) {
        List<String> lines = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return lines;
        }
        if (view instanceof WebView) {
            lines.add("[web page] " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            ImageView image = (ImageView) view;
            lines.add("[image " + image.getDrawable().getIntrinsicWidth() + "x" + image.getDrawable().getIntrinsicHeight() + "]");
        } else if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            if (!text.isEmpty()) {
                lines.add(text);
            }
        } else if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                lines.add(String.join(" | ", text(list.getAdapter().getView(i, null, list))));
            }
        } else if (view instanceof TableRow) {
            lines.add(String.join(" | ", childrenText((ViewGroup) view)));
        } else if (view instanceof ViewGroup) {
            lines.addAll(childrenText((ViewGroup) view));
        }
        return lines;
    }

    private static List<String> childrenText(ViewGroup group) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            lines.addAll(text(group.getChildAt(i)));
        }
        return lines;
    }
}
