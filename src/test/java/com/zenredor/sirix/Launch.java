/*
 * Robolectric test used as a command-line harness. It fills the app's singletons from system
 * properties and starts MainActivity with each given link. After each link, finishPendingWork runs
 * the main looper and gives background threads time, so posted results are printed before the next
 * link arrives.
 */
package com.zenredor.sirix;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zenredor.sirix.brand.TradingEnvironment;
import com.zenredor.sirix.deposit.WebBrowserActivity;
import com.zenredor.sirix.model.backend.data.TradingSession;
import com.zenredor.sirix.model.backend.domain.Instrument;
import com.zenredor.sirix.utils.AppSingletons;
import com.zenredor.sirix.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import socialserver.SocialServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command, left out of the normal test run:
 * mvn -q test -Dtest=Launch -Dlink=URI [-Dreal=true] [-Dsession=ID] [-Dinstruments=EURUSD,GBPUSD]
 * [-Dtraders=nick:gain,...]. It plays the host and sign-in, starts MainActivity with each link in
 * -Dlink (separated by spaces; later ones as new intents) and prints what the app did. Without
 * -Dtraders no social server is listening.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /**
     * Index of the next ShadowLog entry to print; it is kept across links so each log line is
     * printed once.
     */
    private int mLogsPrinted;

    @Test
    public void run() throws Exception {
        Map<String, Double> traders = new LinkedHashMap<>();
        String tradersProperty = System.getProperty("traders");
        // Each entry must be nick:gain with a number after the colon, so "top:12.5" maps top to
        // 12.5. The LinkedHashMap keeps the command-line order.
        for (String trader : split(tradersProperty)) {
            String[] parts = trader.split(":");
            traders.put(parts[0], Double.parseDouble(parts[1]));
        }
        // Built even without -Dtraders, so the environment has a social URL; in that case it is
        // stopped at once.
        SocialServer server = new SocialServer(traders);
        if (tradersProperty == null) {
            server.stop();
        }
        // Boolean.getBoolean is true only for -Dreal=true, which picks the real trading URL over
        // the demo one.
        boolean real = Boolean.getBoolean("real");
        TradingEnvironment environment = new TradingEnvironment(real,
                real ? "https://real.trade.example.com" : "https://demo.trade.example.com", server.getUrl());
        AppSingletons.getEnvironmentService().setEnvironment(environment);
        // Only -Dsession sets a trading session here.
        if (System.getProperty("session") != null) {
            AppUtils.setTradingSession(new TradingSession(environment, System.getProperty("session")));
        }
        List<Instrument> instruments = new ArrayList<>();
        for (String name : split(System.getProperty("instruments"))) {
            // Every instrument gets precision 5, so rates show five decimals.
            instruments.add(new Instrument(name, 5));
        }
        AppSingletons.getInstrumentsProvider().setInstruments(instruments);
        System.out.println("environment: " + (real ? "real" : "demo") + ", social server: " + server.getUrl()
                + (tradersProperty == null ? " (not listening)" : " " + traders));

        ActivityController<MainActivity> controller = null;
        // Spaces become commas so both separators split the list; an empty -Dlink never starts the
        // activity.
        for (String link : split(System.getProperty("link", "").replace(' ', ','))) {
            System.out.println("link: " + link);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            if (controller == null) {
                // The first link creates, starts and resumes the activity, so its link is handled
                // in onCreate and its work run in onResume.
                controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
            } else {
                // Later links go through pause, onNewIntent and resume, as a running screen would
                // receive them.
                controller.pause().newIntent(intent).resume();
            }
            finishPendingWork();
        }
        Application application = RuntimeEnvironment.getApplication();
        System.out.println("settings: " + PreferenceManager.getDefaultSharedPreferences(application).getAll());
        server.stop();
    }

    private void finishPendingWork() throws InterruptedException {
        // Forty rounds of 50 ms, about two seconds, run main-looper tasks between sleeps. Work
        // posted from background threads is executed this way and can post more.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; mLogsPrinted < logs.size(); mLogsPrinted++) {
            ShadowLog.LogItem item = logs.get(mLogsPrinted);
            // Only entries tagged EventBus or MainActivity, the tag MainActivity hands to
            // Shared.logReport, are printed.
            if (item.tag.equals("EventBus") || item.tag.equals("MainActivity")) {
                System.out.println("  log " + item.tag + ": " + item.msg);
            }
        }
        Intent started;
        // Takes each started activity once until none remain.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("  started " + started.getComponent().getClassName());
            if (WebBrowserActivity.class.getName().equals(started.getComponent().getClassName())) {
                // A started browser is itself built and resumed. The first child of its container
                // is read as the WebView, so the last URL it loaded can be shown.
                WebBrowserActivity browser = Robolectric.buildActivity(WebBrowserActivity.class, started).setup().get();
                WebView webView = (WebView) ((ViewGroup) browser.findViewById(R.id.container)).getChildAt(0);
                System.out.println("    title: " + browser.getTitle() + ", url: " + shadowOf(webView).getLastLoadedUrl());
            }
        }
    }

    private static String[] split(String list) {
        // Null or empty gives no items, so an unset property loops zero times.
        return list == null || list.isEmpty() ? new String[0] : list.split(",");
    }
}
