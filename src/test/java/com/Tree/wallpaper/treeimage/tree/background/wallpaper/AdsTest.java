/*
 * Drives whole ad flows through the gallery screen, mostly with settings pushed by the remote that
 * choose the ad network, its key and any delay. Each test reads the outcome from AdHelper's daily
 * counts and from the "cheats" preference, which moves through the values named by "patralika" and
 * "guitars" as a flow goes on. Tag and type names are looked up in prefs, so they exist only after
 * a start.
 */
package com.Tree.wallpaper.treeimage.tree.background.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends AppTest {

    /** Shows from 0, at most 5 a day, every time, 3 clicks a day, on every draw, after delay ms. */
    String ad(String typeSetting, long delay, String key) {
        return "0,5,1,3,200," + delay + "," + prefs.getString(typeSetting, "") + "," + key;
    }

    /**
     * Reads today's show count for the tag whose name is stored under tagSetting.
     */
    long shows(Activity activity, String tagSetting) {
        return AdHelper.getDailyCount(activity, prefs.getString(tagSetting, ""));
    }

    void assertShownOnStart(String typeSetting, String key) {
        // With delay 0, the ad shows during start without a countdown, and both the "milind" and
        // "adrian" counters then read 1.
        basis activity = startWithRemote(s -> s.insisted21 = ad(typeSetting, 0, key));

        assertEquals(1, shows(activity, "milind"));
        assertEquals(1, shows(activity, "adrian"));
        assertEquals(prefs.getString("guitars", ""), prefs.getString("cheats", ""));
    }

    @Test
    public void startLoadsAndShowsAnAdMobAd() {
        assertShownOnStart("zones", "unit-21");
    }

    @Test
    public void startLoadsAndShowsAnAudienceNetworkAd() {
        assertShownOnStart("billiards", "placement-21");
    }

    @Test
    public void startLoadsAndShowsAUnityAdWhoseCompletionCountsAsAClick() {
        assertShownOnStart("described", "game#placement-21");
        // Completing this ad also raises the click count for the same tag to 1.
        assertEquals(1, AdHelper.getDailyClicks(controller.get(), prefs.getString("milind", "")));
    }

    @Test
    public void delayedAdShowsAfterTheCountdownReturns() {
        basis activity = startWithRemote(s -> s.insisted21 = ad("zones", 3000, "unit-21"));

        // A 3000 ms delay first opens unabridged for a result, with the delay in "centric", and
        // the flow waits in the "patralika" state.
        ShadowActivity.IntentForResult countdown = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(unabridged.class.getName(), countdown.intent.getComponent().getClassName());
        assertEquals(3000, countdown.intent.getLongExtra("centric", 0));
        assertEquals(prefs.getString("patralika", ""), prefs.getString("cheats", ""));

        // The OK result from the countdown lets the ad show and moves "cheats" on to "guitars".
        shadowOf(activity).receiveResult(countdown.intent, Activity.RESULT_OK, new Intent());
        assertEquals(prefs.getString("guitars", ""), prefs.getString("cheats", ""));
    }

    @Test
    public void dailyLimitsStopTheAd() {
        // The first start puts the tag names in prefs, so today's key can be built from them.
        start();
        String today = new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
        // Five shows today already equal showTo 5 from ad(), so no further show happens and
        // "adrian" stays 0.
        prefs.edit().putLong("atmananda" + today + prefs.getString("milind", ""), 5).apply();
        basis activity = startWithRemote(s -> s.insisted21 = ad("zones", 0, "unit-21"));
        assertEquals(5, shows(activity, "milind"));
        assertEquals(0, shows(activity, "adrian"));

        // Shows are back at 0, but 3 clicks reach the threshold of 3, which by itself keeps the ad
        // off.
        prefs.edit().putLong("atmananda" + today + prefs.getString("milind", ""), 0)
                .putLong("potter" + today + prefs.getString("milind", ""), 3).apply();
        assertEquals(0, shows(start(), "milind"));
    }

    @Test
    public void browsingShowsThePreloadedAdAndComingBackReloadsIt() {
        basis activity = startWithRemote(s -> s.insisted22 = ad("zones", 0, "unit-22"));
        assertTrue(AdHelper.isAdReady(activity));
        // The preloaded ad's secondary tag is the one named by "insurers".
        assertEquals(prefs.getString("insurers", ""), AdHelper.adTagAlt);

        Gallery gallery = activity.findViewById(R.id.video);
        // The loop runs i from 0 to crossover+6, which makes crossover+7 adapter draws; the test
        // expects the browsing ad to show exactly once over them.
        for (int i = 0; i <= Long.parseLong(prefs.getString("crossover", "")) + 6; i++) {
            gallery.getAdapter().getView(0, null, gallery);
        }
        assertEquals(1, shows(activity, "insurers"));
        assertFalse(AdHelper.isAdReady(activity));

        // Pausing and resuming the screen reloads the used ad once the main looper has run.
        controller.pause().resume();
        idle();
        assertTrue(AdHelper.isAdReady(activity));
    }

    @Test
    public void countdownClosesWithItsResultAfterItsTime() {
        start();
        // Starts the countdown directly, with a 3000 ms time in "centric" and a label in "dooyoo".
        Intent intent = new Intent().putExtra("centric", 3000L).putExtra("dooyoo", prefs.getString("parties", ""));
        unabridged countdown = Robolectric.buildActivity(unabridged.class, intent).setup().get();
        assertEquals(prefs.getString("patralika", ""), prefs.getString("cheats", ""));
        ViewGroup screen = (ViewGroup) ((ViewGroup) countdown.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(prefs.getString("parties", ""), ((TextView) screen.getChildAt(0)).getText().toString());

        assertFalse(countdown.isFinishing());
        // The countdown is still open at first and finishes after 3000 ms on the main looper,
        // returning OK with an extra named by "discourse".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(countdown.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(countdown).getResultCode());
        assertTrue(shadowOf(countdown).getResultIntent().hasExtra(prefs.getString("discourse", "")));
    }
}
