/*
 * Checks the module's tools on a bare activity set as their context. These are Toast from the main
 * thread and from a worker, the range of Random, and startMusic with pauseMusic driving a looping
 * MediaPlayer over packaged assets. The media hooks make every data source playable and name each
 * one by its offset in the package, so the test can tell which asset an index picked.
 */
package com.orange.admobmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The module's tools. */
@RunWith(RobolectricTestRunner.class)
public class ViooToolsTest {
    @Before
    public void setUp() {
        // The tools reach the activity through this static field, so it is set again before each
        // test.
        ViooTools.mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void toastShowsItsTextFromAnyThread() throws InterruptedException {
        ViooTools.Toast("hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());

        Thread worker = new Thread(() -> ViooTools.Toast("from a worker"));
        worker.start();
        worker.join();
        // The worker's toast may appear only after join, so the check polls up to 50 × 100 ms = 5
        // s instead of asserting at once.
        for (int i = 0; i < 50 && !"from a worker".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
        }
        assertEquals("from a worker", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void randomStaysInItsHalfOpenRangeAndIsZeroWhenTheRangeIsEmpty() {
        Set<Integer> seen = new TreeSet<>();
        // After 300 draws the set must be exactly {3, 4, 5}, so a 6, or a value never drawn, fails
        // the test.
        for (int i = 0; i < 300; i++) {
            seen.add(ViooTools.Random(3, 6));
        }
        assertEquals(new TreeSet<>(Arrays.asList(3, 4, 5)), seen);
        // A reversed or empty range, where the first bound is not below the second, gives 0
        // instead of throwing.
        assertEquals(0, ViooTools.Random(9, 3));
        assertEquals(0, ViooTools.Random(4, 4));
    }

    @Test
    public void startMusicLoopsTheAssetItsIndexNamesUntilPaused() throws IOException {
        // The host's media: any asset plays, and a data source is known by its offset in the package.
        DataSource.setFileDescriptorTransform((fd, offset) -> String.valueOf(offset));
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = mediaPlayer);
        int leftOpen = ShadowCloseGuard.getErrors().size();

        // Each index is paired with the asset it must play: 0 a.mp3, 1 c.mp3, 2 d.mp3 and 7 b.mp3.
        int[] indexes = {0, 1, 2, 7};
        String[] assets = {"a.mp3", "c.mp3", "d.mp3", "b.mp3"};
        for (int i = 0; i < indexes.length; i++) {
            ViooTools.startMusic(indexes[i]);
            // A second start comes straight after the first. The checks still expect the first
            // index's asset, so a start while music plays doesn't switch the track; only the start
            // after pauseMusic does.
            ViooTools.startMusic(indexes[(i + 1) % indexes.length]);
            try (AssetFileDescriptor afd = ViooTools.mActivity.getAssets().openFd(assets[i])) {
                // The expected source is built from the asset's own offset, the same way the
                // transform names the player's source.
                assertEquals(assets[i], DataSource.toDataSource(String.valueOf(afd.getStartOffset())),
                        shadowOf(player[0]).getDataSource());
            }
            assertTrue(player[0].isPlaying());
            assertTrue(player[0].isLooping());

            ViooTools.pauseMusic();
            assertFalse(player[0].isPlaying());
        }
        // The player holds its own copy of an asset's descriptor, so none is left open.
        assertEquals(leftOpen, ShadowCloseGuard.getErrors().size());
    }
}
