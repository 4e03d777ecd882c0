/*
 * Exercises AdHelper's per-tag show rule, its per-day counters and its record of the preloaded ad,
 * each on a gallery screen started through AppTest.
 */
package com.Tree.wallpaper.treeimage.tree.background.wallpaper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.sql.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AdHelperTest extends AppTest {

    /**
     * Calls shouldShowAd the given number of times for one tag, so each result depends on the
     * counts left by the calls before it.
     */
    boolean[] draws(basis activity, String tag, long showFrom, long interval, long maxShows, int times) {
        boolean[] shown = new boolean[times];
        for (int i = 0; i < times; i++) {
            shown[i] = AdHelper.shouldShowAd(activity, tag, showFrom, interval, maxShows);
        }
        return shown;
    }

    @Test
    public void frequencyRuleWaitsForShowFromThenKeepsTheIntervalUpToMaxShows() {
        basis activity = start();
        // With showFrom 2, the first two calls are skipped and every call after them shows.
        assertEquals("[false, false, true, true]",
                java.util.Arrays.toString(draws(activity, "from", 2L, 1L, 200L, 4)));
        // With interval 2, every other call shows, starting with the first.
        assertEquals("[true, false, true, false]",
                java.util.Arrays.toString(draws(activity, "interval", 0L, 2L, 200L, 4)));

        // A stored count of 5 under "outcomesmax" blocks the tag when maxShows is 5 but not when
        // it is 6.
        prefs.edit().putLong("outcomesmax", 5).apply();
        assertFalse(AdHelper.shouldShowAd(activity, "max", 0L, 1L, 5L));
        assertTrue(AdHelper.shouldShowAd(activity, "max", 0L, 1L, 6L));
    }

    @Test
    public void dailyCountsStartAgainOnANewDay() {
        basis activity = start();
        // Builds yesterday's key suffix as yyyy-mm-dd with the dashes removed, so the counts
        // stored under it fall on the previous day.
        String yesterday = new Date(System.currentTimeMillis() - 86400000L).toString().replace("-", "");
        prefs.edit().putLong("atmananda" + yesterday + "tag", 4).putLong("potter" + yesterday + "tag", 2).apply();

        assertEquals(0, AdHelper.getDailyCount(activity, "tag"));
        assertEquals(0, AdHelper.getDailyClicks(activity, "tag"));
    }

    @Test
    public void preloadedAdIsReadyOnlyForItsOwnScreenAndNotOnceDestroyed() {
        basis activity = startWithRemote(s -> s.insisted22 = "0,5,1,3,200,0," + prefs.getString("billiards", "") + ",placement-22");
        // The ad is ready for the activity that loaded it but not for a fresh, unstarted scene
        // instance.
        assertTrue(AdHelper.isAdReady(activity));
        assertFalse(AdHelper.isAdReady(Robolectric.buildActivity(scene.class).get()));

        AdHelper.destroyAd(activity);
        assertFalse(AdHelper.isAdReady(activity));
    }
}
