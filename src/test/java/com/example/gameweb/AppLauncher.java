/*
 * Drives the app by hand from standard input. The one JUnit test builds MainActivity under
 * Robolectric, points the shadow media player at the packaged mp3 assets, and then reads commands
 * line by line. Each command does one of four things: moves the activity through its lifecycle,
 * lets real and looper time pass, calls a module tool, or hands an unknown word to the page bridge
 * as a function name. After every command, report() prints only what is new since the last report:
 * log lines under three tags, the latest toast, the banner's visibility and, for music commands,
 * which asset the player holds and whether it plays.
 */
package com.example.gameweb;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.orange.admobmodule.ViooManager;
import com.orange.admobmodule.ViooTools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The README's start command (not a test): starts MainActivity under Robolectric, then plays the
 * page's part and the host's, one line of standard input at a time, and prints what came back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    /**
     * Running the test through JUnitCore lets the launcher work as a plain program; any failure
     * prints its trace and makes the exit status 1.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppLauncher.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        // The module's heartbeat Timer thread never ends by itself.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private ActivityController<MainActivity> controller;
    private MediaPlayer player;
    /**
     * The name of the mp3 last handed to a player, written by the file-descriptor transform; it
     * stays empty until music has been started.
     */
    private String asset = "";
    /**
     * logsShown and toastsShown are high-water marks, so report() prints each log entry and each
     * new toast only once.
     */
    private int logsShown;
    private int toastsShown;
    /**
     * The last banner state printed. It starts empty, so the first report that finds the container
     * prints a line.
     */
    private String bannerShown = "";

    @Test
    public void run() throws IOException, InterruptedException {
        // Done before the activity is built, since the module's foreground check needs the process
        // named after the package.
        StartedApp.nameTheProcess();
        // Only create() runs here: start and resume wait until the client and media hooks below
        // are in place.
        controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        WebView webView = activity.findViewById(R.id.wv_webview);
        System.out.println("page: " + shadowOf(webView).getLastLoadedUrl());
        // Records every URL the WebView loads from now on: what the page got.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                System.out.println("page got: " + url);
            }
        });
        // Runs the client's page-load callbacks for the URL loaded in onCreate, so onPageStarted
        // prints it.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        // The object MainActivity registered for the page; the default case below calls it the way
        // the page would.
        JsInterface bridge = (JsInterface) shadowOf(webView).getJavascriptInterface(MainActivity.BRIDGE_NAME);

        // The host's media: any asset plays, and the player's data source names the asset it was given.
        Map<Long, String> assetAt = new HashMap<>();
        // Maps each asset's start offset in the package to its name, so a descriptor's offset
        // alone tells which file a player was given.
        for (String name : new String[] {"a.mp3", "b.mp3", "c.mp3", "d.mp3"}) {
            try (AssetFileDescriptor afd = activity.getAssets().openFd(name)) {
                assetAt.put(afd.getStartOffset(), name);
            }
        }
        // The lambda's value is the assignment, so the asset name is both stored in the field and
        // used as the player's data source; an offset not in the map gives null.
        DataSource.setFileDescriptorTransform((fd, offset) -> asset = assetAt.get(offset));
        // Every data source reports 1000 ms of media and no preparation delay, so any asset
        // prepares and plays.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Keeps the most recently created player, which the music line after each command reads.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);

        // The activity's start runs the module's onStart and tells the bridge the app is in the
        // foreground.
        controller.start().resume().visible();
        report();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Reads until standard input ends; a blank line is skipped, and any other line is echoed
        // with a "> " prefix before it runs.
        for (String line; (line = in.readLine()) != null; ) {
            // For example, "  wait 3 " gives ["wait", "3"], while a blank line gives [""], which
            // the next check skips.
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty()) continue;
            System.out.println("> " + line.trim());
            switch (words[0]) {
                case "background":
                    StartedApp.leaveTheScreen(controller);
                    break;
                case "foreground":
                    StartedApp.comeBack(controller);
                    break;
                case "wait":
                    // wait N moves both clocks one second at a time: the sleep lets the module's
                    // heartbeat Timer tick on real time, and idleFor advances the main looper's
                    // clock, with a report after each second. A missing or non-numeric N throws
                    // and ends the run.
                    for (int i = 0; i < Integer.parseInt(words[1]); i++) {
                        Thread.sleep(1000);
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                        report();
                    }
                    break;
                case "music":
                    ViooTools.startMusic(Integer.parseInt(words[1]));
                    break;
                case "pause":
                    ViooTools.pauseMusic();
                    break;
                case "toast":
                    // The text is everything after the word, so "toast hello there" shows "hello
                    // there".
                    ViooTools.Toast(line.trim().substring("toast".length()).trim());
                    break;
                case "random":
                    // ViooToolsTest pins the range as half-open, so "random 3 6" prints 3, 4 or 5.
                    System.out.println("random: " + ViooTools.Random(Integer.parseInt(words[1]), Integer.parseInt(words[2])));
                    break;
                default:
                    // Any other first word becomes callFunc(word, "") on a thread of its own, as
                    // the page's call would be; further words are ignored.
                    StartedApp.callFromThePage(bridge, words[0]);
            }
            report();
            // No music line is printed until a player exists, that is, until music has been
            // started once.
            if (player != null && (words[0].equals("music") || words[0].equals("pause"))) {
                System.out.println("music: " + asset + (player.isPlaying() ? " playing" : " paused"));
            }
        }
    }

    /** Runs the main looper, then prints the new log lines, toasts and the banner's state. */
    private void report() {
        // Posted main-looper work runs first, so whatever it logs or shows is part of this report.
        StartedApp.idle();
        // Walks only the entries after logsShown. The counter counts every entry, printed or not,
        // so entries under other tags are never looked at again.
        for (ShadowLog.LogItem item : ShadowLog.getLogs().subList(logsShown, ShadowLog.getLogs().size())) {
            if (item.tag.equals(ViooManager.VIOOTAG) || item.tag.equals("zack") || item.tag.equals("ViooMusic")) {
                System.out.println("log: " + item.msg);
            }
            logsShown++;
        }
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        View banner = controller.get().findViewById(com.orange.admobmodule.R.id.banner_container);
        // There are three states: empty when there is no container, otherwise visible or
        // invisible. A GONE container counts as invisible.
        String state = banner == null ? "" : banner.getVisibility() == View.VISIBLE ? "visible" : "invisible";
        // Prints only on a change; the assignment inside the print records the new state.
        if (!state.equals(bannerShown)) System.out.println("banner: " + (bannerShown = state));
    }
}
