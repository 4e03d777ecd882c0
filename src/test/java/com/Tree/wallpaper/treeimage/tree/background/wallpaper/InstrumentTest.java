/*
 * Tests the instrument screen shown after a wallpaper action. Its texts, rating prompt and button
 * layout come from prefs written by the gallery screen's start, so each test starts that screen
 * first. The primary button chooses between a rate link, a page link and the scene screen, based
 * on "mutual", "mutant" and today's ad shows.
 */
package com.Tree.wallpaper.treeimage.tree.background.wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.sql.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InstrumentTest extends AppTest {

    static ActivityController<instrument> build() {
        return Robolectric.buildActivity(instrument.class).setup();
    }

    static String text(instrument activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the primary button and returns the intent it started, or null if none.
     */
    static Intent clickPrimary(instrument activity) {
        activity.findViewById(R.id.thenappan).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void textsComeFromSettings() {
        // onWallpaperSet runs first, so the settings the screen reads, such as "kaustav", have
        // been written.
        start().onWallpaperSet();
        instrument activity = build().get();

        assertEquals(prefs.getString("allows", ""), text(activity, R.id.larry));
        assertEquals(prefs.getString("kaustav", ""), text(activity, R.id.acorn));
        assertEquals(prefs.getString("tally", ""), text(activity, R.id.thenappan));
        assertEquals(prefs.getString("disturbed", ""), text(activity, R.id.comstock));
    }

    @Test
    public void promptShowsRatingBarUntilRated() {
        start();
        instrument prompt = build().get();
        // With "mutual" at 0, the rating bar and the secondary button show and the heading reads
        // the "keller" text.
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.bureau).getVisibility());
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.comstock).getVisibility());
        assertEquals(prefs.getString("keller", ""), text(prompt, R.id.courthouse));

        // Once "mutual" is 1, the bar is gone and the heading switches to "misplace".
        prefs.edit().putLong("mutual", 1).apply();
        instrument rated = build().get();
        assertEquals(View.GONE, rated.findViewById(R.id.bureau).getVisibility());
        assertEquals(prefs.getString("misplace", ""), text(rated, R.id.courthouse));
    }

    @Test
    public void frequentUseLeavesOnePrimaryButtonCentredAndCountsIt() {
        start();
        // A "mutant" one above the stored hogan, together with a "pepsi" of 3, selects the
        // single-button layout.
        prefs.edit().putLong("mutant", localSettings().hogan + 1).putLong("pepsi", 3).apply();
        instrument activity = build().get();

        assertEquals(View.GONE, activity.findViewById(R.id.comstock).getVisibility());
        // The primary button loses its right alignment and is centred instead.
        int[] rules = ((RelativeLayout.LayoutParams) activity.findViewById(R.id.thenappan).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        // Showing this layout raises "pepsi" by one, from 3 to 4.
        assertEquals(4, prefs.getLong("pepsi", 0));
    }

    @Test
    public void primaryButtonInPromptOpensRateLinkAndCountsIt() {
        start();
        instrument activity = build().get();
        // In the rating state, the button opens "papers" plus the package name and sets "mutual"
        // to 1.
        Intent opened = clickPrimary(activity);

        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(prefs.getString("papers", "") + activity.getPackageName()), opened.getData());
        assertEquals(1, prefs.getLong("mutual", 0));
    }

    @Test
    public void primaryButtonAfterAnAdOpensDeveloperPageOnEvenCountElseScene() {
        start();
        String day = new Date(System.currentTimeMillis()).toString().replace("-", "");
        RemoteConfig settings = localSettings();
        settings.sticky = prefs.getString("cart", "");
        // One ad shown today under the "adrian" tag, sticky set to the "cart" text and an even
        // "mutant" of 2 make the button open "milfs" plus "descent".
        prefs.edit().putLong("atmananda" + day + prefs.getString("adrian", ""), 1)
                .putString("meds", new Gson().toJson(settings)).putLong("mutant", 2).apply();

        Intent opened = clickPrimary(build().get());
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(prefs.getString("milfs", "") + prefs.getString("descent", "")), opened.getData());
        assertEquals(prefs.getString("detroit", ""), prefs.getString("cheats", ""));

        // With an odd "mutant" of 1 and everything else unchanged, the button starts the scene
        // screen instead.
        prefs.edit().putLong("mutant", 1).apply();
        assertEquals(scene.class.getName(), clickPrimary(build().get()).getComponent().getClassName());
    }

    @Test
    public void secondaryAndThirdButtonsFinishWhenNoAdIsReady() {
        start();
        instrument secondary = build().get();
        // No ad is loaded, so both buttons just close the screen.
        secondary.findViewById(R.id.comstock).performClick();
        assertTrue(secondary.isFinishing());

        instrument third = build().get();
        third.findViewById(R.id.secs).performClick();
        assertTrue(third.isFinishing());
    }

    @Test
    public void secondaryButtonShowsTheAdPreloadedOnCreate() {
        start();
        RemoteConfig settings = localSettings();
        // The ad goes straight into the local settings in "meds", so no remote round trip is
        // needed.
        settings.insisted32 = "0,5,1,3,200,0," + prefs.getString("zones", "") + ",unit-32";
        prefs.edit().putString("meds", new Gson().toJson(settings)).apply();
        instrument activity = build().get();
        // Idling lets the ad preloaded in onCreate finish loading before the click.
        idle();

        activity.findViewById(R.id.comstock).performClick();

        assertEquals(1, AdHelper.getDailyCount(activity, prefs.getString("sensations", "")));
        // The click shows that ad, counted under the "sensations" tag, and the screen stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void returnStaysAfterCountdownAndFinishesAfterLeaving() {
        start();
        ActivityController<instrument> staying = build();
        // On resume, a "cheats" value of "patralika" keeps the screen, while "detroit" makes it
        // finish.
        prefs.edit().putString("cheats", prefs.getString("patralika", "")).apply();
        staying.pause().resume();
        assertFalse(staying.get().isFinishing());

        ActivityController<instrument> leaving = build();
        prefs.edit().putString("cheats", prefs.getString("detroit", "")).apply();
        leaving.pause().resume();
        assertTrue(leaving.get().isFinishing());
    }
}
