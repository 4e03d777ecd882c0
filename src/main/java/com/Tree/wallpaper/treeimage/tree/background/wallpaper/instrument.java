/*
 * Shows a prompt screen whose texts, URL prefixes, counters and limits all come from the private
 * "baseball" SharedPreferences file, including a Gson-encoded RemoteConfig object under "meds" that is
 * turned into AdConfig specs. onCreate reads that state and wires three buttons. It then decides
 * whether to show the rating bar and whether to hide the second button, and calls into AdHelper when
 * the AdConfig limits allow it. The "cheats" preference is state shared across activities: this
 * activity writes its own value on create, destroy and resume, and LinkListener writes detroit
 * before leaving, so onResume can tell on return which path was taken and either stay or finish.
 * openMarketLink opens a market-style link, preferring a handler in the appPackage package and otherwise
 * using the browser prefix.
 */
package com.Tree.wallpaper.treeimage.tree.background.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

public class instrument extends Activity {

    RemoteConfig settingsCache;
    /**
     * Counts onResume calls since onCreate reset it, so the first resume after creation can be
     * told apart from a return to this screen.
     */
    long resumeCount;
    Button primaryButton;
    Button secondaryButton;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Read once from the preferences of the same names; mutualCount and pepsiCount are also bumped
     * in memory next to the stored value, so later checks in this instance see the increase
     * without rereading.
     */
    long mutantCount, prajitCount, breathCount, dickensCount, aspenCount, mutualCount, pepsiCount;
    private InterstitialAd interstitialAd;

    String obtained;
    String sensations;
    String emptyString;
    String cheats;
    String adrian;
    String guitars;
    String summary, rush, google;
    String skirt;
    String mukunda;
    String importsDefault;
    String nominee;
    String cart, detroit, rider, ramkumar, subtitles;
    String scrub;
    /**
     * Prefixes put in front of a package name or a stored suffix to build the URIs that openMarketLink and
     * LinkListener open; like every string here they are "" when the key is absent.
     */
    String marketUrlPrefix;
    String browserUrlPrefix;
    String descentUrlPrefix;
    String affirm;

    /**
     * Package name that openMarketLink looks for among the activities able to handle the market URI.
     */
    String appPackage;

    /**
     * Flags added to the intent LinkListener opens, parsed from a preference in onCreate.
     */
    int intentFlags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset here so onResume sees 1 on the first resume after creation and acts only from the
        // second one on.
        resumeCount = 0;
        settingsCache = new RemoteConfig();
        // The same private file is read and written by scene and unabridged, which is how the
        // shared "cheats" value passes between screens.
        prefs = getSharedPreferences("baseball", Context.MODE_PRIVATE);

        // Several fields take keys that differ from their names, e.g. subtitles comes from
        // "patralika" and appPackage from "blowing"; code that compares these must use the key,
        // not the field name.
        cheats = prefs.getString("boil", "");
        obtained = prefs.getString("obtained", "");
        sensations = prefs.getString("sensations", "");
        subtitles = prefs.getString("patralika", "");
        guitars = prefs.getString("guitars", "");
        detroit = prefs.getString("detroit", "");
        adrian = prefs.getString("adrian", "");
        cart = prefs.getString("cart", "");
        ramkumar = prefs.getString("ramkumar", "");
        appPackage = prefs.getString("blowing", "");
        emptyString = "";
        mukunda = prefs.getString("mukunda", "");
        rider = prefs.getString("rider", "");
        google = prefs.getString("google", "");
        rush = prefs.getString("rush", "");
        summary = prefs.getString("summary", "");
        affirm = prefs.getString("affirm", "");
        skirt = prefs.getString("skirt", "");
        marketUrlPrefix = prefs.getString("lunar", "");
        browserUrlPrefix = prefs.getString("papers", "");
        descentUrlPrefix = prefs.getString("milfs", "");
        scrub = prefs.getString("scrub", "");
        importsDefault = prefs.getString("imports", "");
        nominee = prefs.getString("nominee", "");
        // Falls back to the "imports" value when "official" is missing; if the chosen string is
        // not a decimal integer, parseInt throws NumberFormatException and onCreate stops before
        // any view is set.
        String importStr = prefs.getString("official", importsDefault);
        intentFlags = Integer.parseInt(importStr);
        // Marks the shared "cheats" state with this activity's own value, the one onResume later
        // treats as a reason to stay.
        getSharedPreferences("baseball", Context.MODE_PRIVATE).edit().putString("cheats", cheats).apply();

         Gson gson2 = new Gson();
         // Requires "meds" to hold a JSON RemoteConfig object, since its fields are read straight off
         // the result.
         RemoteConfig settings = gson2.fromJson(prefs.getString("meds", ""), RemoteConfig.class);
        mutantCount = prefs.getLong("mutant", 0);
        prajitCount = prefs.getLong("prajit", 0);
        breathCount = prefs.getLong("breath", 0);
        dickensCount = prefs.getLong("dickens", 0);
        aspenCount = prefs.getLong("aspen", 0);
        mutualCount = prefs.getLong("mutual", 0);
        pepsiCount = prefs.getLong("pepsi", 0);

        setContentView(R.layout.belts);

        primaryButton = (Button) findViewById(R.id.thenappan);
        primaryButton.setText(prefs.getString("tally", ""));
        secondaryButton = (Button) findViewById(R.id.comstock);
        secondaryButton.setText(prefs.getString("disturbed", ""));
        // Primary button goes to LinkListener, secondary to CheckoutListener, and the third only
        // closes; the rating bar starts hidden and is shown only in the prompt branch below.
        primaryButton.setOnClickListener(new LinkListener(this));
        secondaryButton.setOnClickListener(new CheckoutListener(this));
        Button thirdButton = (Button) findViewById(R.id.secs);
        RatingBar one = (RatingBar) findViewById(R.id.bureau);
        one.setVisibility(View.GONE);
        thirdButton.setOnClickListener(new CloseListener(this));
        AdConfig creditSpecs;
        // Credit
        boolean creditsNeedToShow;
        // A missing insisted31 becomes "" so AdConfig always receives a non-null string.
        if (settings.insisted31 == null) {
            settings.insisted31 = emptyString;
        }
        // Called before the AdConfig checks below, which query AdHelper's getDailyCount, getDailyClicks and
        // shouldShowAd.
        AdHelper.initPrefs(this);
        creditSpecs = new AdConfig(settings.insisted31);
        // True only when all five hold: both AdHelper counts for obtained are below showTo and
        // threshold, the stored "mutual" is below 1, "rode" is true and AdHelper.shouldShowAd accepts the
        // AdConfig values. Example: showTo 3 with getDailyCount 2 passes the first test, with getDailyCount
        // 3 it fails.
        creditsNeedToShow = AdHelper.getDailyCount(this, obtained) < creditSpecs.showTo &&
                AdHelper.getDailyClicks(this, obtained) < creditSpecs.threshold &&
                prefs.getLong("mutual", 0) < 1 &&
                prefs.getBoolean("rode", false) &&
                AdHelper.shouldShowAd(this, obtained, creditSpecs.showFrom, creditSpecs.interval, creditSpecs.maxShows);
        // Prompt branch, taken when getDailyCount for adrian is 0, the AdConfig checks above failed, the
        // rate link was never used and pepsi is still below 5; otherwise the header shows the
        // "misplace" text.
        if (AdHelper.getDailyCount(this, adrian) == 0 && !creditsNeedToShow && mutualCount < 1 && pepsiCount < 5) {
            TextView homeScreenTextView = (TextView) findViewById(R.id.courthouse);
            homeScreenTextView.setText(prefs.getString("keller", ""));

            one.setVisibility(View.VISIBLE);

            Gson gson3 = new Gson();
            // Parsed again into a separate object, so the insisted32 default set here does not
            // change settings.
            RemoteConfig settings2 = gson3.fromJson(prefs.getString("meds", ""), RemoteConfig.class);

            if (settings2.insisted32 == null) {
                settings2.insisted32 = emptyString;
            }

            new AdConfig(settings2.insisted32);

            // && binds tighter than ||, so the button hides either when the rode/adrian test
            // passes, mutant plus prajit exceeds hogan and jagadip equals nominee, or on its own
            // when breath plus dickens exceeds 15 and mutant plus prajit exceeds 1. Example:
            // breath 10, dickens 6, mutant 1, prajit 1 gives 16 > 15 and 2 > 1, so it hides
            // whatever jagadip holds.
            if (
                    (!prefs.getBoolean("rode", false) || AdHelper.getDailyCount(this, adrian) == 0) &&
                            mutantCount + prajitCount > settings2.hogan && settings2.jagadip.equals(nominee) ||
                            breathCount + dickensCount > 15 && mutantCount + prajitCount > 1
                    ) {

                Button b2 = (Button) findViewById(R.id.comstock);
                b2.setVisibility(View.GONE);

                Button b1 = (Button) findViewById(R.id.thenappan);
                // With the second button gone, the primary one drops its right alignment and
                // centers in its parent; the cast assumes it sits in a RelativeLayout.
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams)
                        b1.getLayoutParams();
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                b1.setLayoutParams(relativeLayoutParams);

                editor = prefs.edit();
                // Counts how often this one-button prompt was shown; at 5 the prompt branch is no
                // longer taken, so both the stored and the in-memory count are raised.
                editor.putLong("pepsi", prefs.getLong("pepsi", 0) + 1);
                editor.apply();
                prefs = getSharedPreferences("baseball", Context.MODE_PRIVATE);
                pepsiCount = pepsiCount + 1;

            }
        } else {
            TextView homeScreenTextView = (TextView) findViewById(R.id.courthouse);
            homeScreenTextView.setText(prefs.getString("misplace", ""));
        }

        TextView textView = (TextView) findViewById(R.id.larry);
        textView.setText(prefs.getString("allows", ""));

        TextView textView1 = (TextView) findViewById(R.id.acorn);
        textView1.setText(prefs.getString("kaustav", ""));

        // Uses the value computed before the prompt branch, which needs it false, so the prompt
        // and these calls never happen on the same create.
        if (creditsNeedToShow) {
            AdHelper.setAdType(creditSpecs.adType);
            AdHelper.loadInterstitial(creditSpecs.adKey, this, creditSpecs.delay, obtained);
        }

        if (settings.insisted32 == null) {
            settings.insisted32 = emptyString;
        }

        AdConfig shadeSpecs = new AdConfig(settings.insisted32);

        // A second, independent check on sensations with insisted32 specs; it does not consult
        // AdHelper.shouldShowAd and can run even when the call above already ran.
        if (AdHelper.getDailyCount(this, sensations) < shadeSpecs.showTo &&
                AdHelper.getDailyClicks(this, sensations) < shadeSpecs.threshold &&
                prefs.getLong("mutual", 0) < 1 &&
                prefs.getBoolean("rode", false)
                ) {
            AdHelper.setAdType(shadeSpecs.adType);
            AdHelper.loadAdWithLog(shadeSpecs.adKey, this, sensations);
        }

    }

    @Override
    protected void onDestroy() {
        // Puts this activity's value back into "cheats" as it goes away, replacing detroit if
        // LinkListener wrote it.
        getSharedPreferences("baseball", Context.MODE_PRIVATE).edit().putString("cheats", cheats).apply();
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();

        resumeCount++;

        // Only acts when the activity comes back, not on its first resume.
        if (resumeCount > 1) {

            boolean waitToShowAdCount, showAdNow;

            waitToShowAdCount = resumeCount > 1;
            showAdNow = false;

            if (waitToShowAdCount) {

                // Reads "cheats" as left by the screen that ran last. The subtitles value (stored
                // from "patralika", which unabridged writes on create) means stay; the guitars
                // value means stay only if AdHelper.adId equals obtained; this activity's own
                // value means stay. Anything else, such as detroit, leads to finishing below, and
                // when values coincide the first match wins.
                if (getSharedPreferences("baseball", Context.MODE_PRIVATE).getString("cheats", "").equals(subtitles)) {
                    showAdNow = true;
                } else if (getSharedPreferences("baseball", Context.MODE_PRIVATE).getString("cheats", "").equals(guitars)) {
                    if (AdHelper.adId.equals(obtained)) {
                        showAdNow = true;
                    } else if (AdHelper.adId.equals(sensations)) {
                        showAdNow = false;
                    } else {
                        showAdNow = false;
                    }
                } else if (getSharedPreferences("baseball", Context.MODE_PRIVATE).getString("cheats", "").equals(cheats)) {
                    showAdNow = true;
                } else {
                    showAdNow = false;
                }
            }
            if (showAdNow) {
                Gson gson;
                gson = new Gson();
                RemoteConfig settings = gson.fromJson(prefs.getString("meds", ""), RemoteConfig.class);

                if (settings.insisted32 == null) {
                    settings.insisted32 = emptyString;
                }

                AdConfig shadeSpecs = new AdConfig(settings.insisted32);

                // Same four limits as in onCreate's sensations check; when AdHelper.isAdReady is true
                // the calls run only if AdHelper.adTagAlt differs from sensations, and AdHelper.destroyAd
                // runs first.
                if (AdHelper.getDailyCount(this, sensations) < shadeSpecs.showTo &&
                        AdHelper.getDailyClicks(this, sensations) < shadeSpecs.threshold &&
                        prefs.getLong("mutual", 0) < 1 &&
                        prefs.getBoolean("rode", false)) {
                    if (AdHelper.isAdReady(this)) {
                        if (!AdHelper.adTagAlt.equals(sensations)) {
                            AdHelper.destroyAd(this);
                            AdHelper.setAdType(shadeSpecs.adType);
                            AdHelper.loadAdWithLog(shadeSpecs.adKey, this, sensations);
                        }
                    } else {
                        AdHelper.setAdType(shadeSpecs.adType);
                        AdHelper.loadAdWithLog(shadeSpecs.adKey, this, sensations);
                    }
                }
            }

            // A return that decides against showing closes the screen; in both cases "cheats" is
            // reset to this activity's value for the next return.
            if (!showAdNow) {
                getSharedPreferences("baseball", Context.MODE_PRIVATE).edit().putString("cheats", cheats).apply();
                finish();
            }
            else {
                getSharedPreferences("baseball", Context.MODE_PRIVATE).edit().putString("cheats", cheats).apply();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to AdHelper.onActivityResult; super is not called.
        AdHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Primary button action; it parses "meds" once when built in onCreate, so later changes to
     * that preference are not seen.
     */
    class LinkListener implements View.OnClickListener {
        final instrument activity;
        RemoteConfig settings;

        LinkListener(final instrument activity) {
            this.activity = activity;
            Gson gson = new Gson();
            RemoteConfig settings = gson.fromJson(prefs.getString("meds", ""), RemoteConfig.class);
            this.settings = settings;
        }

        @Override
        public void onClick(View v) {

            // Rate path, behind the same gate as the prompt branch: opens the market link for this
            // app's own package through openMarketLink, then counts the use in "mutual", which turns off
            // every check needing mutual below 1. If no activity handles the link the screen just
            // finishes and mutual is unchanged.
            if (AdHelper.getDailyCount(activity, adrian) == 0 && activity.mutualCount < 1 && activity.pepsiCount < 5 ) {
                try {
                    openMarketLink(activity, activity.getPackageName());
                    activity.editor = activity.prefs.edit();
                    activity.editor.putLong("mutual", activity.prefs.getLong("mutual", 0) + 1);
                    activity.editor.apply();
                    prefs = getSharedPreferences("baseball", Context.MODE_PRIVATE);
                    activity.mutualCount = activity.mutualCount + 1;
                } catch (ActivityNotFoundException anfe) {
                    activity.finish();
                }
            } else if ((activity.mutantCount + activity.prajitCount) % 2 == 0L && settings.sticky.toLowerCase().equals(cart) || settings.sticky.toLowerCase().equals(ramkumar)) {
                Intent openIntent = new Intent(Intent.ACTION_VIEW);
                openIntent.setData(Uri.parse(descentUrlPrefix + activity.prefs.getString("descent", "")));
                openIntent.addFlags(intentFlags);
                try {
                    // detroit is stored before leaving so that onResume, finding a value outside
                    // its stay cases, finishes this screen on return.
                    getSharedPreferences("baseball", Context.MODE_PRIVATE).edit()
                            .putString("cheats", detroit).apply();
                    activity.startActivity(openIntent);
                } catch (ActivityNotFoundException anfe) {
                    activity.finish();
                }
            } else {
                // Fallback for everything else opens the scene activity.
                activity.startActivity(new Intent(activity, scene.class));
            }


        }

    }

    class CheckoutListener implements View.OnClickListener {
        final instrument activity;

        CheckoutListener(final instrument activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            Gson gson4 = new Gson();
            RemoteConfig settings4 = gson4.fromJson(prefs.getString("meds", ""), RemoteConfig.class);

            if (settings4.insisted32 == null) {
                settings4.insisted32 = emptyString;
            }

            AdConfig shadeSpecs = new AdConfig(settings4.insisted32);

            // AdHelper.showAd runs with delay only when the sensations limits, "mutual",
            // "rode" and AdHelper.shouldShowAd all pass and AdHelper.isAdReady is true; every other outcome
            // just finishes this screen.
            if (AdHelper.getDailyCount(activity, sensations) < shadeSpecs.showTo &&
                    AdHelper.getDailyClicks(activity, sensations) < shadeSpecs.threshold &&
                    prefs.getLong("mutual", 0) < 1 &&
                    prefs.getBoolean("rode", false) &&
                    AdHelper.shouldShowAd(activity, sensations, shadeSpecs.showFrom, shadeSpecs.interval, shadeSpecs.maxShows)
                    ) {
                if (AdHelper.isAdReady(activity)) {
                    AdHelper.showAd(activity, shadeSpecs.delay, sensations);
                } else {
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        }
    }

    class CloseListener implements View.OnClickListener {
        final instrument activity;

        CloseListener(final instrument activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    /**
     * Resolves marketUrlPrefix + s and launches the first resolved activity from appPackage
     * explicitly, in a new task with CLEAR_TOP; if none matches, the same s is opened with
     * browserUrlPrefix by any ACTION_VIEW handler. An ActivityNotFoundException from either start
     * reaches the caller.
     */
    public void openMarketLink(Context context, String s) {
        Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse(marketUrlPrefix + s));
        PackageManager pm = context.getPackageManager();
        boolean openPageInBrowser = true;
        for (ResolveInfo info : pm.queryIntentActivities(intent3, 0)) {
            if (info.activityInfo.applicationInfo.packageName.equals(appPackage)) {
                openPageInBrowser = false;
                final ActivityInfo activity = info.activityInfo;
                final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent3.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent3.setComponent(name);
                context.startActivity(intent3);
                break;
            }
        }
        if (openPageInBrowser) {
            Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(browserUrlPrefix + s));
            context.startActivity(intent2);
        }
    }


}
