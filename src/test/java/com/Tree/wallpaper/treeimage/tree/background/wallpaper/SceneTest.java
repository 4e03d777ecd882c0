/*
 * Tests the scene screen, built on its own after the gallery screen's start has written its texts
 * and links into prefs. It covers the titles and captions, the entry image that opens a link in a
 * browser or in a store app when one resolves, sharing the app link, closing, the "cheats" mark
 * set on create and the ad loaded on create.
 */
package com.Tree.wallpaper.treeimage.tree.background.wallpaper;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SceneTest extends AppTest {

    static scene build() {
        return Robolectric.buildActivity(scene.class).setup().get();
    }

    static String text(scene activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void titlesAndCaptionsComeFromSettings() {
        start();
        scene activity = build();
        // Titles are listed in the same order as keys, each with its own caption view.
        int[] titles = {R.id.hints, R.id.acchindra, R.id.vbulletin, R.id.challenge,
                R.id.belgrade, R.id.radhatanaya, R.id.touching, R.id.strand};
        String[] keys = {"rails", "bishop", "advising", "underworld", "stewart", "infos", "franklin", "dodge"};
        int[] captions = {R.id.wigan, R.id.hertz, R.id.venus, R.id.deducted,
                R.id.scooby, R.id.renewable, R.id.edition, R.id.mister};

        assertEquals(prefs.getString("costing", ""), text(activity, R.id.roads));
        for (int i = 0; i < titles.length; i++) {
            assertEquals(prefs.getString(keys[i], ""), text(activity, titles[i]));
            // Every caption shows the same "scheduled" text.
            assertEquals(prefs.getString("scheduled", ""), text(activity, captions[i]));
        }
    }

    @Test
    public void entryImageOpensItsLinkInBrowserOrInTheMarketApp() {
        start();
        scene activity = build();
        // The "builds" suffix follows "papers" in the plain view intent and "lunar" in the store
        // one.
        String builds = prefs.getString("builds", "");
        activity.findViewById(R.id.kathy).performClick();
        // No app resolves the "lunar" link yet, so the click falls back to a view intent for
        // "papers" plus "builds".
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(prefs.getString("papers", "") + builds), opened.getData());

        String market = prefs.getString("blowing", "");
        Uri marketLink = Uri.parse(prefs.getString("lunar", "") + builds);
        // Registers an app named by "blowing" as able to view the "lunar" link, so the next click
        // can target it.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = market;
        store.activityInfo.name = market + ".Store";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = market;
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, marketLink), store);
        activity.findViewById(R.id.kathy).performClick();
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName(market, market + ".Store"), opened.getComponent());
        assertEquals(marketLink, opened.getData());
        // The store intent names that component directly and carries FLAG_ACTIVITY_NEW_TASK.
        assertNotEquals(0, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void shareSendsTheAppLink() {
        start();
        scene activity = build();
        shadowOf(activity).clickMenuItem(R.id.action_share);

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(prefs.getString("papers", "") + activity.getPackageName(), sent.getStringExtra(Intent.EXTRA_TEXT));
        // The share intent sends "papers" plus the package name as text, with the MIME type from
        // "buffet".
        assertEquals(prefs.getString("buffet", ""), sent.getType());
    }

    @Test
    public void closeAndBackButtonsFinish() {
        start();
        scene closed = build();
        // Both the close view and the back view finish the screen.
        closed.findViewById(R.id.complaint).performClick();
        assertTrue(closed.isFinishing());

        scene back = build();
        back.findViewById(R.id.back).performClick();
        assertTrue(back.isFinishing());
    }

    @Test
    public void createMarksCheatsWithOwning() {
        start();
        build();
        // Creating the screen sets "cheats" to the "owning" value.
        assertEquals(prefs.getString("owning", ""), prefs.getString("cheats", ""));
    }

    @Test
    public void insisted41AdIsLoadedAndShownOnCreate() {
        start();
        RemoteConfig settings = localSettings();
        // The ad goes straight into local "meds", and idle then lets it load and show, counted
        // under the "explains" tag.
        settings.insisted41 = "0,5,1,3,200,0," + prefs.getString("zones", "") + ",unit-41";
        prefs.edit().putString("meds", new Gson().toJson(settings)).apply();
        scene activity = build();
        idle();

        assertEquals(1, AdHelper.getDailyCount(activity, prefs.getString("explains", "")));
    }
}
