/*
 * Shows eight entries whose labels and target suffixes all come from the "baseball" preferences;
 * each image opens its suffix through openMarketLink, next to a share menu item and a close button. On
 * create it writes its "owning" value into the shared "cheats" preference. It then parses "meds"
 * and, when the explains limits, "mutual" and "rode" allow it, passes AdConfig values built from
 * insisted41 to AdHelper. openMarketLink tries an activity in the appPackage package for the market URI and
 * otherwise opens the browser URI.
 */
package com.Tree.wallpaper.treeimage.tree.background.wallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

public class scene extends Activity {

    SharedPreferences prefs;
    String shareType;
    String masses;
    String appPackage;
    SharedPreferences.Editor editor;

    String savedCheats;
    String explains;
    String emptyString;

    String marketUrlPrefix;
    String browserUrlPrefix;
    String descentUrlPrefix;
    String scrub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deviprasad);
        Button finishButton = (Button) findViewById(R.id.complaint);

        finishButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Every value below is "" when missing; appPackage and the URL prefixes feed openMarketLink, and
        // shareType feeds the share intent.
        prefs = getSharedPreferences("baseball", Context.MODE_PRIVATE);
        emptyString = "";
        savedCheats = prefs.getString("owning", emptyString);
        explains = prefs.getString("explains", emptyString);
        marketUrlPrefix = prefs.getString("lunar", emptyString);
        browserUrlPrefix = prefs.getString("papers", emptyString);
        descentUrlPrefix = prefs.getString("milfs", emptyString);
        scrub = prefs.getString("scrub", emptyString);
        appPackage = prefs.getString("blowing", emptyString);
        shareType = prefs.getString("buffet", emptyString);
        masses = prefs.getString("masses", emptyString);
        // Overwrites the shared "cheats" state with the "owning" value, so a screen that checks
        // "cheats" on return sees that this one ran last.
        getSharedPreferences("baseball", Context.MODE_PRIVATE).edit().putString("cheats", savedCheats).apply();
        TextView RFHome = (TextView) findViewById(R.id.roads);
        RFHome.setText(prefs.getString("costing", emptyString));

        TextView RFOne = (TextView) findViewById(R.id.hints);
        RFOne.setText(prefs.getString("rails", emptyString));
        ImageView imageView1 = (ImageView) findViewById(R.id.jalil);
        TextView textView1 = (TextView) findViewById(R.id.wigan);
        textView1.setText(prefs.getString("scheduled", emptyString));
        // All eight entries follow one pattern: a title from its own key, a caption from the
        // shared "scheduled" key, and an image whose click reads its target suffix at click time,
        // so a preference change between create and click is picked up.
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarketLink(scene.this, prefs.getString("alibaba", emptyString));
            }
        });

        TextView RFTwo = (TextView) findViewById(R.id.acchindra);
        RFTwo.setText(prefs.getString("bishop", emptyString));
        ImageView imageView2 = (ImageView) findViewById(R.id.prestige);
        TextView textView2 = (TextView) findViewById(R.id.hertz);
        textView2.setText(prefs.getString("scheduled", emptyString));
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarketLink(scene.this, prefs.getString("trek", emptyString));
            }
        });

        TextView RFThree = (TextView) findViewById(R.id.vbulletin);
        RFThree.setText(prefs.getString("advising", emptyString));
        ImageView imageView3 = (ImageView) findViewById(R.id.tower);
        TextView textView3 = (TextView) findViewById(R.id.venus);
        textView3.setText(prefs.getString("scheduled", emptyString));
        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarketLink(scene.this, prefs.getString("mats", emptyString));
            }
        });

        TextView RFFour = (TextView) findViewById(R.id.challenge);
        RFFour.setText(prefs.getString("underworld", emptyString));
        ImageView imageView4 = (ImageView) findViewById(R.id.carlo);
        TextView textView4 = (TextView) findViewById(R.id.deducted);
        textView4.setText(prefs.getString("scheduled", emptyString));
        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarketLink(scene.this, prefs.getString("indivar", emptyString));
            }
        });

        TextView RFFive = (TextView) findViewById(R.id.belgrade);
        RFFive.setText(prefs.getString("stewart", emptyString));
        ImageView imageView5 = (ImageView) findViewById(R.id.blogger);
        TextView textView5 = (TextView) findViewById(R.id.scooby);
        textView5.setText(prefs.getString("scheduled", emptyString));
        imageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarketLink(scene.this, prefs.getString("regional", emptyString));
            }
        });

        TextView RFSix = (TextView) findViewById(R.id.radhatanaya);
        RFSix.setText(prefs.getString("infos", emptyString));
        ImageView imageView6 = (ImageView) findViewById(R.id.acted);
        TextView textView6 = (TextView) findViewById(R.id.renewable);
        textView6.setText(prefs.getString("scheduled", emptyString));
        imageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarketLink(scene.this, prefs.getString("opinion", emptyString));
            }
        });

        TextView RFSeven = (TextView) findViewById(R.id.touching);
        RFSeven.setText(prefs.getString("franklin", emptyString));
        ImageView imageView7 = (ImageView) findViewById(R.id.deserves);
        TextView textView7 = (TextView) findViewById(R.id.edition);
        textView7.setText(prefs.getString("scheduled", emptyString));
        imageView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarketLink(scene.this, prefs.getString("likelihood", emptyString));
            }
        });

        TextView RFEight = (TextView) findViewById(R.id.strand);
        RFEight.setText(prefs.getString("dodge", emptyString));
        ImageView imageView8 = (ImageView) findViewById(R.id.kathy);
        TextView textView8 = (TextView) findViewById(R.id.mister);
        textView8.setText(prefs.getString("scheduled", emptyString));
        imageView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarketLink(scene.this, prefs.getString("builds", emptyString));
            }
        });

        RelativeLayout mainLL = (RelativeLayout) findViewById(R.id.mainLL);
        mainLL.setBackgroundColor(Color.BLACK);

        Gson gson0;
        RemoteConfig settings0;
        gson0 = new Gson();
        // Requires "meds" to hold a JSON RemoteConfig object; only insisted41 is defaulted before use.
        settings0 = gson0.fromJson(prefs.getString("meds", emptyString), RemoteConfig.class);
        if (settings0.insisted41 == null) {
            settings0.insisted41 = emptyString;
        }

        // Runs before the AdHelper checks that follow.
        AdHelper.initPrefs(this);
        AdConfig creditSpecs = new AdConfig(settings0.insisted41);

        // All five conditions must hold, with explains as the key and insisted41's specs; then
        // AdHelper.setAdType gets adType before AdHelper.loadInterstitial runs.
        if (AdHelper.getDailyCount(this, explains) < creditSpecs.showTo &&
                AdHelper.getDailyClicks(this, explains) < creditSpecs.threshold &&
                prefs.getLong("mutual", 0) < 1 &&
                prefs.getBoolean("rode", false) &&
                AdHelper.shouldShowAd(this, explains, creditSpecs.showFrom, creditSpecs.interval, creditSpecs.maxShows)
                ) {
            AdHelper.setAdType(creditSpecs.adType);
            AdHelper.loadInterstitial(creditSpecs.adKey, this, creditSpecs.delay, explains);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.mothers, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.action_share) {

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // Shares browserUrlPrefix followed by this app's package name as text with the MIME
            // type from "buffet"; no chooser is used, so startActivity throws
            // ActivityNotFoundException if nothing accepts that type.
            sendIntent.putExtra(Intent.EXTRA_TEXT, browserUrlPrefix + getPackageName());
            sendIntent.setType(shareType);
            startActivity(sendIntent);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to AdHelper.onActivityResult; super is not called.
        AdHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Public and taking a View, the shape an android:onClick layout attribute needs.
     */
    public void exits(View view) {
        finish();
    }

    /**
     * Example: with marketUrlPrefix P and s "x" the lookup resolves P + "x"; if no resolved
     * activity belongs to appPackage, browserUrlPrefix + "x" is opened instead.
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
