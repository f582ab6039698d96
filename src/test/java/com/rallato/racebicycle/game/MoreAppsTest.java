/*
 * Tests the MoreApps activity against a local CatalogServer that serves a folder and records each
 * path requested. The background fetch is captured by overriding the AsyncTask executor, so
 * fetch() runs it on its own worker thread and then idles the main looper to deliver the result;
 * awaitLogos then polls until the grid shows images. Static state is reset before each test so
 * every test is the process's first visit.
 */
package com.rallato.racebicycle.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rallato.racebicycle.game.GameManager.Gamemanager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    private static final Path CATALOG = Paths.get("stubs/catalog/files");
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final List<Runnable> fetches = new ArrayList<>();

    @Before
    public void firstVisitInThisProcess() {
        CC.needsCatalog = true;
        MoreApps.moreId = null;
        // Queued tasks are only added to fetches, not run, so a test decides when the fetch
        // happens; an empty list means none was started.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
    }

    @After
    public void stopImageLoader() {
        // Destroying the loader lets the adapter's init guard configure it afresh in the next
        // test.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    private static MoreApps visit(Intent intent) {
        return Robolectric.buildActivity(MoreApps.class, intent).setup().get();
    }

    private static MoreApps visit() {
        return visit(new Intent(RuntimeEnvironment.getApplication(), MoreApps.class));
    }

    /** Runs the fetch that MoreApps queued on a worker thread, then hands its result to the main thread. */
    private void fetch(MoreApps apps) throws InterruptedException {
        // The spinner must show before and hide after; remove(0) throws when no fetch was queued.
        assertEquals(View.VISIBLE, apps.googleProgress.getVisibility());
        Thread worker = new Thread(fetches.remove(0));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, apps.googleProgress.getVisibility());
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static boolean logosShown(MoreApps apps, int count) {
        // Counts as shown only when the grid has exactly count cells, each already holding a
        // drawable.
        if (apps.gridView.getChildCount() != count) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            if (((ImageView) apps.gridView.getChildAt(i)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    /** Lets the grid lay out and the image loader deliver, until count logos show. */
    private static void awaitLogos(MoreApps apps, int count) throws InterruptedException {
        // Polls every 10 ms for up to 10 s, advancing the main looper 20 ms each round so the
        // image loader's posted results reach the views.
        for (long end = System.nanoTime() + 10_000_000_000L; !logosShown(apps, count); Thread.sleep(10)) {
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void exitToMoreAppsShowsTheCatalogsLogosAndOpensTheirStorePages() throws Exception {
        try (CatalogServer server = new CatalogServer(CATALOG)) {
            Device device = Device.start();
            Gamemanager.getInstance().moreapps();
            // Gamemanager's moreapps call starts MoreApps from the launcher; the activity is built
            // from that intent, and no adapter exists before the fetch runs.
            MoreApps apps = visit(shadowOf(device.launcher).getNextStartedActivity());
            assertNull(apps.gridView.getAdapter());
            fetch(apps);
            awaitLogos(apps, 3);
            // The catalog request and each of the three logos must all be requested.
            assertEquals(new HashSet<>(Arrays.asList("json.php", "racer.png", "puzzle.png", "chess.png")),
                    new HashSet<>(server.requests));

            // Clicking cell 1 opens the market page for the second catalog entry's package id.
            apps.gridView.performItemClick(apps.gridView.getChildAt(1), 1, 1);
            Intent store = shadowOf(apps).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(Uri.parse("market://details?id=com.example.puzzle"), store.getData());
        }
    }

    @Test
    public void noReturnsToTheGameYesLeavesAndBackStays() {
        // Offline, so no fetch is queued. Back is ignored; no returns to AndroidLauncher and
        // finishes, while yes finishes without starting anything.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        MoreApps apps = visit();
        apps.onBackPressed();
        assertFalse(apps.isFinishing());
        apps.iv_no.performClick();
        assertEquals(AndroidLauncher.class.getName(), shadowOf(apps).getNextStartedActivity().getComponent().getClassName());
        assertTrue(apps.isFinishing());

        apps = visit();
        apps.iv_yes.performClick();
        assertNull(shadowOf(apps).getNextStartedActivity());
        assertTrue(apps.isFinishing());
    }

    @Test
    public void anOfflineVisitFetchesNothingTheNextFetchesAndLaterOnesReuseTheList() throws Exception {
        try (CatalogServer server = new CatalogServer(CATALOG)) {
            NetworkInfo network = connectivity().getActiveNetworkInfo();
            shadowOf(connectivity()).setActiveNetworkInfo(null);
            // An offline visit sets no adapter and queues no fetch.
            assertNull(visit().gridView.getAdapter());
            assertTrue(fetches.isEmpty());

            shadowOf(connectivity()).setActiveNetworkInfo(network);
            // Back online, one visit fetches; a further visit shows the three logos without
            // queuing a fetch, and json.php is requested only once.
            fetch(visit());
            awaitLogos(visit(), 3);
            assertTrue(fetches.isEmpty());
            assertEquals(1, Collections.frequency(server.requests, "json.php"));
        }
    }

    @Test
    public void anUnreachableOrBrokenCatalogLeavesTheGridEmpty() throws Exception {
        // Closing the server at once leaves it unreachable, so the fetch fails and the grid keeps
        // no adapter while the activity stays open.
        new CatalogServer(CATALOG).close();
        MoreApps apps = visit();
        fetch(apps);
        assertNull(apps.gridView.getAdapter());
        assertFalse(apps.isFinishing());

        CC.needsCatalog = true;
        // A cut-off JSON body is served; it is fetched once but yields no list, again leaving no
        // adapter.
        Files.writeString(folder.getRoot().toPath().resolve("catalog.json"), "{\"frontlink\":[{\"link_path\":");
        try (CatalogServer server = new CatalogServer(folder.getRoot().toPath())) {
            apps = visit();
            fetch(apps);
            assertEquals(Arrays.asList("json.php"), server.requests);
            assertNull(apps.gridView.getAdapter());
            assertFalse(apps.isFinishing());
        }
    }

    @Test
    public void randIntIncludesBothEnds() {
        assertEquals(7, CC.randInt(7, 7));
    }
}
