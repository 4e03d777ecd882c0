/*
 * Runs a wallpaper gallery screen where the user can preview, set, share or save bundled images,
 * and decides when to load and show ads from a config cached in SharedPreferences and checked
 * against a Firebase database node. onCreate first decodes a bundled raw resource into the
 * "baseball" preferences, copies its keys into fields, resets per-launch counters and builds the
 * gallery. It then compares the locally stored version number ("requested") with the remote
 * "creates" value, and either applies the cached config or fetches a fresh one. applyConfig,
 * showAdIfNeeded, the gallery adapter and onResume all share the parsed config, the prefs and the
 * editor fields. Preview decoding runs in an AsyncTask, and on API level M and above the save and
 * share actions wait for storage permission.
 */
package com.Tree.wallpaper.treeimage.tree.background.wallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * One instance is the gallery's selection listener and the click handler for its three buttons,
 * and it owns the preview bitmap and the running preview task.
 */
public class basis extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener
{
    /**
     * Resource ids of the gallery thumbnails, resolved from the secondary string array; the
     * adapter's item count is this list's size.
     */
    private ArrayList<Integer> wallpaperDrawableIds;
    /**
     * Resource ids of the full images, resolved from the primary array. A gallery position is used
     * directly as an index into this list, so the two lists only line up while both arrays resolve
     * the same names in the same order.
     */
    private ArrayList<Integer> wallpaperResIds;
    private Gallery localGallery;
    private ImageView previewView;
    private PreviewLoadTask loadTask;
    /**
     * Bitmap now shown in the preview, kept so it can be recycled when the next decode replaces
     * it.
     */
    private Bitmap previousBitmap;

    String defaultValue;
    String importsPref;
    String dataSuffix;
    String chooserTitle;
    String cheatsCompare;
    String mediaDateColumn;
    String mediaMimeColumn;
    String mediaPrefix;
    String extensionSuffix;
    String patralikaKey;
    String clericalValue;
    String mukundaKey;
    RemoteData shifted;
    String spicesKey;
    String observers;
    String milindKey;
    String insurersKey;
    String boilKey;
    String obtainedKey;
    String sensationsKey;
    String owningKey;
    String explainsKey;
    String sesameKey;
    String guitarsKey;
    String atmaKey;
    /**
     * Action waiting for the storage permission: 1 saves the selected image and 2 shares it;
     * onRequestPermissionsResult reads it.
     */
    int pendingAction;
    int permissionRequestCode;
    String rushKey;
    String emptyString;
    String successorKey;
    String pathSeparator;
    String databasePath;
    String fileExt;
    String resType;
    /**
     * Exclusive bound for the random draws in onCreate, parsed from the "dish" value, so each draw
     * lands in 1..dishCount.
     */
    int dishCount;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String currentResName;
    String targets;
    RemoteConfig config;
    RemoteConfig newConfig;
    RemoteData storedData;
    RemoteData remoteData;
    /**
     * Ads triggered from the gallery adapter in this instance; while it is zero the first-ad
     * threshold (config.aside) applies, afterwards config.rouge does.
     */
    long adCount;
    long defaultCreates;
    long eligibleValue;
    /**
     * Counts onResume calls; the first one comes right after onCreate.
     */
    long resumeCount;
    String novice;
    String constraint;
    RemoteConfig localConfig;
    /**
     * getView calls since the last adapter-triggered ad; reset to zero each time an ad is
     * attempted.
     */
    int viewCount = 0;
    String imageType;
    String nomineeKey;
    boolean powerExpected;
    boolean dataLoaded;
    boolean suppressLoad;
    /**
     * Per-launch draw in 1..dishCount, compared against config.townsend in applyConfig to decide
     * whether this launch keeps the "rode" flag.
     */
    long randomIndex;
    Long remoteCreates;
    Long requestedCount;

    FirebaseDatabase firebase;
    DatabaseReference createsReference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount = 0;
        adCount = 0;
        // Every read and write in this class goes to this one preferences file.
        prefs = getSharedPreferences("baseball",Context.MODE_PRIVATE);
        editor = prefs.edit();
        // Must run before the reads below, because it fills the preferences with the key/value
        // pairs these fields are read from.
        loadPreferencesFromRaw();

        emptyString = "";

        defaultValue = prefs.getString("musings", emptyString);
        importsPref = prefs.getString("imports", emptyString);
        cheatsCompare = prefs.getString("disks", emptyString);
        novice = prefs.getString("novice", emptyString);
        spicesKey = prefs.getString("spices", emptyString);
        observers = prefs.getString("observers", emptyString);

        milindKey = prefs.getString("milind", emptyString);
        insurersKey = prefs.getString("insurers", emptyString);
        boilKey = prefs.getString("boil", emptyString);
        obtainedKey = prefs.getString("obtained", emptyString);
        sensationsKey = prefs.getString("sensations", emptyString);
        owningKey = prefs.getString("owning", emptyString);
        explainsKey = prefs.getString("explains", emptyString);
        sesameKey = prefs.getString("sesame", emptyString);
        databasePath = prefs.getString("report", emptyString);
        guitarsKey = prefs.getString("guitars", emptyString);
        patralikaKey = prefs.getString("patralika", emptyString);
        clericalValue = prefs.getString("clerical", emptyString);
        successorKey = prefs.getString("successor", emptyString);
        mukundaKey = prefs.getString("mukunda", emptyString);
        imageType = prefs.getString("rider", emptyString);
        atmaKey = prefs.getString("atma", emptyString);
        constraint = prefs.getString("google", emptyString);
        mediaPrefix = prefs.getString("masses", emptyString);
        rushKey = prefs.getString("rush", emptyString);
        pathSeparator = prefs.getString("summary", emptyString);
        fileExt = prefs.getString("affirm", emptyString);
        extensionSuffix = prefs.getString("skirt", emptyString);
        dataSuffix = prefs.getString("coldfusion", emptyString);
        mediaDateColumn = prefs.getString("dyes", emptyString);

        mediaMimeColumn = prefs.getString("lethal", emptyString);

        importsPref = prefs.getString("imports", emptyString);

        nomineeKey = prefs.getString("nominee", emptyString);
        resType = prefs.getString("solving", emptyString);
        chooserTitle = prefs.getString("steer", emptyString);


        // Long.parseLong throws NumberFormatException on an empty string, so the decoded config
        // must supply numeric "dish" and "eligible" values (or a numeric "musings" fallback) or
        // startup fails here.
        defaultCreates = Long.parseLong(prefs.getString("dish", defaultValue));
        eligibleValue = Long.parseLong(prefs.getString("eligible", defaultValue));
        dishCount = Integer.parseInt(prefs.getString("dish", defaultValue));

        dishCount = Integer.parseInt(prefs.getString("dish", defaultValue));
        try
        {
            getPackageManager().getPackageInfo(getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        viewCount = 0;
        AdHelper.initPrefs(this);

        Random rand1 = new Random();
        // nextInt(n) gives 0..n-1, so adding 1 yields 1..dishCount; for example dishCount 100
        // gives a value from 1 to 100. dishCount must be positive or nextInt throws.
        randomIndex = rand1.nextInt(dishCount) + 1;
        editor = prefs.edit();
        // Stores the "observers" value under "cheats"; onResume reads it back as its status.
        editor.putString("cheats", observers);
        // "aspen" is a lifetime launch counter, incremented once per onCreate.
        long value = prefs.getLong("aspen", 0);
        value++;
        editor.putLong("aspen", value);

        // These three counters restart at zero on every launch; onWallpaperSet and
        // onWallpaperSaved increment "mutant" and "prajit" during the session.
        editor.putLong("mutant", 0);
        editor.putLong("prajit", 0);
        editor.putLong("pepsi", 0);
        Random rand2 = new Random();
        int val2 = rand2.nextInt(dishCount) + 1;
        // Each slot key gets its own draw in 1..dishCount, stored under "outcomes" followed by
        // that key.
        editor.putLong("outcomes" + novice, val2);

        Random rand3 = new Random();
        int val3 = rand3.nextInt(dishCount) + 1;
        editor.putLong("outcomes" + spicesKey, val3);

        Random rand4 = new Random();
        int val4 = rand4.nextInt(dishCount) + 1;
        editor.putLong("outcomes" + milindKey, val4);

        Random rand5 = new Random();
        int val5 = rand5.nextInt(dishCount) + 1;
        editor.putLong("outcomes" + insurersKey, val5);

        Random rand6 = new Random();
        int val6 = rand6.nextInt(dishCount) + 1;
        editor.putLong("outcomes" + obtainedKey, val6);

        Random rand7 = new Random();
        int val7 = rand7.nextInt(dishCount) + 1;
        editor.putLong("outcomes" + sensationsKey, val7);

        Random rand8 = new Random();
        int val8 = rand8.nextInt(dishCount) + 1;
        editor.putLong("outcomes" + explainsKey, val8);

        Random rand9 = new Random();
        int val9 = rand9.nextInt(dishCount) + 1;
        editor.putLong("outcomes" + sesameKey, val9);

        // "rode" starts true each launch and can only be cleared by applyConfig; every ad path
        // requires it to be true. "however" starts false and gates the error toasts.
        editor.putBoolean("rode", true);
        editor.putBoolean("however", false);
        editor.putString("dooyoo", prefs.getString("parties", emptyString));
        editor.apply();
        prefs = getSharedPreferences("baseball",Context.MODE_PRIVATE);
        // Views are built before any config is applied, so the gallery can start calling getView
        // before config exists; getView skips ad logic while config is null.
        setupViews();
        final Gson gs = new Gson();
        // "meds" holds the cached config as JSON and "requested" the version it came from; both
        // are written together in saveConfigLocally and fetchRemoteConfig.
        final String dt = prefs.getString("meds", emptyString);
        storedData = new RemoteData();
        requestedCount = 0l;
        if (!dt.equals(emptyString))
        {
            storedData.telecom =(gs.fromJson(dt, RemoteConfig.class));
            requestedCount = prefs.getLong("requested", 0);
            storedData.creates  = requestedCount;
        }

        // A zero version means nothing has been cached yet, so a config built from the local
        // preferences is cached and treated as the default version.
        if(requestedCount == 0)
        {
            saveConfigLocally();
            requestedCount = defaultCreates;
        }

        // Offline, the cached config is applied only when its version is at least the default;
        // otherwise no ad config is applied on this launch.
        if (isNetworkAvailable())
        {
            try {

                if (isPlayServicesAvailable(this)){
                    remoteCreates = null;
                    firebase = FirebaseDatabase.getInstance();
                    // The node path is databasePath followed by the "judgment" preference; the
                    // version number lives in its "creates" child.
                    createsReference = firebase.getReference(databasePath + prefs.getString("judgment", emptyString)).child("creates");
                    dataLoaded = false;


                    firebase.getReference(databasePath + prefs.getString("judgment", emptyString)).child("creates").addListenerForSingleValueEvent(new ValueEventListener() {

                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            dataLoaded = true;
                            remoteCreates = dataSnapshot.getValue(Long.class);
                            if(remoteCreates == null){
                                // A node without a version is seeded with the default record, so
                                // later launches find a value here.
                                pushConfigToRemote();
                                remoteCreates = defaultCreates;
                            }
                            if(remoteCreates.equals(requestedCount)){
                                applyConfig();
                            }
                            else if(remoteCreates == 999 && requestedCount >= defaultCreates){
                                applyConfig();
                            }
                            else{
                                fetchRemoteConfig();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError error) {

                            dataLoaded = true;
                            if(getSharedPreferences("baseball", MODE_PRIVATE).getBoolean("however", false))
                                Toast.makeText(basis.this,error.getMessage(),Toast.LENGTH_LONG).show();
                            if(requestedCount >= defaultCreates){
                                applyConfig();
                            }
                        }
                    });
                }
                else {
                    // Without Play Services no Firebase read is attempted; the cache is applied
                    // under the same version rule.
                    if(getSharedPreferences("baseball", MODE_PRIVATE).getBoolean("however", false)){
                        {
                            Toast.makeText(basis.this, "irya", Toast.LENGTH_LONG).show();

                        }
                    }

                    if(requestedCount >= defaultCreates){
                        applyConfig();
                    }
                }


            } catch (Exception e) {
                // Any exception from the Firebase setup falls back to the cached config under the
                // same version rule.
                if(getSharedPreferences("baseball", MODE_PRIVATE).getBoolean("however", false))
                   Toast.makeText(basis.this,e.getMessage(),Toast.LENGTH_LONG).show();
                if(requestedCount >= defaultCreates)
                    applyConfig();
            }

        }

        else
        {
            if(requestedCount >= defaultCreates)
                applyConfig();
        }
    }


    /**
     * The code passed here is never assigned in the shown code, so it stays at the int default of
     * 0; onRequestPermissionsResult does not check it.
     */
    private void requestStoragePermission(){
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},permissionRequestCode);
    }

    /**
     * Builds a config from local preferences and writes it, with version defaultCreates, as the
     * whole database node; setValue replaces every child, including "creates".
     */
    private void pushConfigToRemote(){

        newConfig = new RemoteConfig();

        // These numeric preferences must parse as longs, or NumberFormatException is thrown on
        // empty or non-numeric values.
        newConfig.townsend = Long.parseLong(prefs.getString("pixel", emptyString));
        newConfig.corrupt = 0l;
        newConfig.aside = Long.parseLong(prefs.getString("crossover", emptyString));
        newConfig.rouge = Long.parseLong(prefs.getString("knowledge", emptyString));
        newConfig.hogan = Long.parseLong(prefs.getString("presiding", emptyString));
        newConfig.jagadip = prefs.getString("fraudulent", emptyString);
        newConfig.sticky = prefs.getString("ford", emptyString);
        newConfig.headline = prefs.getString("descent", emptyString);
        newConfig.kushal = successorKey;

        // All eight slot strings start empty; applyConfig and the other ad paths read slots 21 and
        // 22 from these.
        newConfig.insisted11 = emptyString;
        newConfig.insisted12 = emptyString;
        newConfig.insisted21 = emptyString;
        newConfig.insisted22 = emptyString;
        newConfig.insisted31 = emptyString;
        newConfig.insisted32 = emptyString;
        newConfig.insisted41 = emptyString;
        newConfig.insisted42 = emptyString;

        final RemoteData newData = new RemoteData();
        newData.creates = defaultCreates;
        newData.telecom = newConfig;
        firebase.getReference(databasePath + prefs.getString("judgment", emptyString)).setValue(newData);

    }

    /**
     * Caches the same locally built config as JSON under "meds" and records defaultCreates as its
     * version, so the next launch finds a non-zero "requested".
     */
    private void saveConfigLocally(){

        newConfig = new RemoteConfig();
        newConfig.townsend = Long.parseLong(prefs.getString("pixel", emptyString));
        newConfig.corrupt = 0l;
        newConfig.aside = Long.parseLong(prefs.getString("crossover", emptyString));
        newConfig.rouge = Long.parseLong(prefs.getString("knowledge", emptyString));
        newConfig.hogan = Long.parseLong(prefs.getString("presiding", emptyString));
        newConfig.jagadip = prefs.getString("fraudulent", emptyString);
        newConfig.sticky = prefs.getString("ford", emptyString);
        newConfig.headline = prefs.getString("descent", emptyString);
        newConfig.kushal = successorKey;

        newConfig.insisted11 = emptyString;
        newConfig.insisted12 = emptyString;
        newConfig.insisted21 = emptyString;
        newConfig.insisted22 = emptyString;
        newConfig.insisted31 = emptyString;
        newConfig.insisted32 = emptyString;
        newConfig.insisted41 = emptyString;
        newConfig.insisted42 = emptyString;
        Gson gSon = new Gson();
        final String dataInput  = gSon.toJson(newConfig) ;
        editor.putLong("requested", defaultCreates);
        editor.putString("meds", dataInput);
        editor.apply();
        prefs = getSharedPreferences("baseball",Context.MODE_PRIVATE);
    }

    /**
     * Reads the whole node as RemoteData, caches its config and version, then applies it. A null
     * result leaves the cache untouched and applies nothing; a cancelled read only shows a toast.
     */
    private void fetchRemoteConfig(){
        firebase.getReference(databasePath + prefs.getString("judgment", emptyString)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                remoteData = null;
                remoteData = dataSnapshot.getValue(RemoteData.class);

                if (remoteData != null )
                {
                    editor = prefs.edit();
                    Gson gSon = new Gson();
                    final String dataInput  = gSon.toJson(remoteData.telecom) ;
                    editor.putString("meds", dataInput);
                    // Storing the remote version makes the next launch's comparison match, so the
                    // full record is read only after the remote version changes.
                    editor.putLong("requested", remoteData.creates);
                    editor.apply();
                    prefs = getSharedPreferences("baseball",Context.MODE_PRIVATE);
                    applyConfig();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

                Toast.makeText(basis.this, "conform", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Parses the cached JSON every call, so it reflects the latest "meds" write. Callers only
     * reach it after "meds" is written (locally, from the remote record, or from an earlier
     * launch); an empty string would make Gson return null.
     */
    private void applyConfig(){
        final String dt = prefs.getString("meds", emptyString);
        Gson gs = new Gson();
        config =  gs.fromJson(dt, RemoteConfig.class);

        // With dishCount 100 and townsend 30, draws 31 to 100 clear "rode", so about 70 percent of
        // launches run with every ad path blocked for the rest of the session.
        if(randomIndex > config.townsend)
        {
            editor.putBoolean("rode", false);
            editor.apply();
            prefs = getSharedPreferences("baseball",Context.MODE_PRIVATE);
        }
        // A matching config value turns on the "however" flag, which makes error toasts visible
        // and skips every ad setup in this method.
        if(config.kushal.equals(clericalValue))
        {
            editor.putBoolean("however", true);
            editor.apply();
            prefs = getSharedPreferences("baseball",Context.MODE_PRIVATE);
        }
        else{
            if(config.insisted21 == null)
                config.insisted21 = "";
            // The first slot loads an interstitial tagged with milindKey. It must pass, in order:
            // daily count below showTo, daily clicks below threshold, "mutual" below 1, "rode"
            // true, and AdHelper.shouldShowAd with the slot's show window and limits.
            AdConfig localConfig = new AdConfig(config.insisted21);
            if(AdHelper.getDailyCount(this,milindKey) < localConfig.showTo)
            {
                if(AdHelper.getDailyClicks(this,milindKey) < localConfig.threshold)
                {
                    if(prefs.getLong("mutual",0) < 1) {

                        if(prefs.getBoolean("rode",false) == true)
                        {
                            if(AdHelper.shouldShowAd(this, milindKey, localConfig.showFrom
                                    ,localConfig.interval,localConfig.maxShows))
                            {
                                AdHelper.setAdType( localConfig.adType );
                                AdHelper.loadInterstitial( localConfig.adKey, this, localConfig.delay, milindKey);
                            }
                        }
                    }
                }
            }

            // Apply Second Option
            if(config.insisted22 == null)
                config.insisted22 = "";
            // The second slot, tagged insurersKey, goes through the same gates except
            // shouldShowAd, and only loads the ad; showAdIfNeeded and onResume decide when to show
            // it.
            AdConfig localConfig2 = new AdConfig(config.insisted22);
            if(AdHelper.getDailyCount(this,insurersKey) < localConfig2.showTo)
            {
                if(AdHelper.getDailyClicks(this,insurersKey) < localConfig2.threshold)
                {
                    if(prefs.getLong("mutual",0) < 1) {

                        if(prefs.getBoolean("rode",false) == true)
                        {


                            AdHelper.setAdType( localConfig2.adType );
                            AdHelper.loadAdWithLog( localConfig2.adKey, this, insurersKey);

                        }
                    }
                }
            }

        }


    }

    /**
     * Checks only the write permission; the request asks for read as well.
     */
    public boolean hasStoragePermission(){
        int status = ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if(status == PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;

    }

    /**
     * Static setters taking the activity explicitly, used by PreviewLoadTask to update the
     * activity's preview state.
     */
    static void setPreviousBitmap(basis act, Bitmap bmp)
    {
        act.previousBitmap = bmp;
    }
    static void setLoadTask(basis act, PreviewLoadTask task)
    {
        act.loadTask = task;
    }

    /**
     * Reads the full image for the gallery position as a raw stream and hands it to setWallpaper;
     * on success the result is set and the post-set counters and screen follow. An IOException is
     * only logged, and the stream is closed either way.
     */
    private void setWallpaperFromIndex(int pos)
    {
        try (InputStream wallpaper = getResources().openRawResource(wallpaperResIds.get(pos)))
        {
            setWallpaper(wallpaper);
            setResult(RESULT_OK);
            onWallpaperSet();
        }
        catch (IOException e)
        {
            Log.e("mixed", e.getMessage());
        }
    }


    /**
     * Shows the already loaded insurersKey ad only when every gate in applyConfig's second slot
     * passes, shouldShowAd allows it, and AdHelper reports an ad ready. A config without slot 22
     * is treated as an empty string.
     */
    private void showAdIfNeeded(){
        final String dt = prefs.getString("meds", emptyString);
        Gson gs = new Gson();
        config =  gs.fromJson(dt, RemoteConfig.class);

        if(config.insisted22 == null)
            config.insisted22 = "";
        AdConfig localConfig2 = new AdConfig(config.insisted22);
        if(AdHelper.getDailyCount(this,insurersKey) < localConfig2.showTo)
        {
            if(AdHelper.getDailyClicks(this,insurersKey) < localConfig2.threshold)
            {
                if(prefs.getLong("mutual",0) < 1) {

                    if(prefs.getBoolean("rode",false) == true)
                    {

                        if(AdHelper.shouldShowAd(this, insurersKey,localConfig2.showFrom
                                ,localConfig2.interval,localConfig2.maxShows) && AdHelper.isAdReady(this)){

                            AdHelper.showAd(this,localConfig2.delay, insurersKey);


                        }

                    }
                }
            }
        }
    }

    /**
     * Each name in the two string arrays is looked up as a resource of type resType in the given
     * package. Names that resolve to 0 are skipped, which shortens that list and shifts later
     * positions.
     */
    private void collectResources(Resources res, String packageName, int primaryRes, int secondaryRes)
    {
        String[] primArray = res.getStringArray(primaryRes);
        for (String id : primArray)
        {
            int resId = res.getIdentifier(id, resType, packageName);
            if (resId != 0)
                wallpaperResIds.add(resId);
        }

        String[] secArray = res.getStringArray(secondaryRes);
        for (String id : secArray)
        {
            int resId = res.getIdentifier(id, resType, packageName);
            if (resId != 0)
                wallpaperDrawableIds.add(resId);
        }
    }
    private void loadResourceIds()
    {
        wallpaperDrawableIds = new ArrayList<Integer>(24);
        wallpaperResIds = new ArrayList<Integer>(24);

        Resources res = getResources();
        String appPkg = getApplication().getPackageName();

        // The primary array feeds wallpaperResIds (full images) and the secondary array feeds
        // wallpaperDrawableIds (gallery thumbnails).
        collectResources(res, appPkg, R.array.suse, R.array.shah);
    }

    /**
     * "mutant" counts wallpapers set this launch, since onCreate resets it, while "breath" is
     * never reset and keeps a lifetime total; both are incremented before the next screen opens.
     */
    public void onWallpaperSet()
    {
        editor = prefs.edit();
        editor.putString("kaustav", prefs.getString("affecting", emptyString));
        long value = prefs.getLong("mutant", 0);
        value++;
        editor.putLong("mutant", value);
        long value1 = prefs.getLong("breath", 0);
        value1++;
        editor.putLong("breath", value1);
        editor.apply();
        prefs = getSharedPreferences("baseball",Context.MODE_PRIVATE);
        startActivity(new Intent(this, instrument.class));
    }

    /**
     * Must run after saveWallpaperToDownloads, which sets currentResName; the stored "kaustav"
     * string is assembled from preference values and that name. "prajit" counts saves this launch
     * and "dickens" counts lifetime saves.
     */
    public void onWallpaperSaved()
    {
        editor = prefs.edit();

        editor.putString(
                "kaustav", prefs.getString("amount", emptyString)
                    + prefs.getString("italia", emptyString) + mediaPrefix + currentResName + constraint + extensionSuffix
        );
        long value = prefs.getLong("prajit", 0);
        value++;
        editor.putLong("prajit", value);
        long value1 = prefs.getLong("dickens", 0);
        value1++;
        editor.putLong("dickens", value1);
        editor.apply();
        prefs = getSharedPreferences("baseball",Context.MODE_PRIVATE);
        startActivity(new Intent(this, instrument.class));
    }
    /**
     * Button ids map to set wallpaper, share and save. Below API level M storage access is granted
     * at install, so share and save run directly.
     */
    public void onClick(View paramView)
    {
        switch (paramView.getId())
        {
            case R.id.kinda:
                setWallpaperFromIndex(localGallery.getSelectedItemPosition());
                break;

            case R.id.rival:
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ){
                    if(hasStoragePermission())
                        shareWallpaper(localGallery.getSelectedItemPosition());
                    else{
                        // Remembers the share so the permission callback can run it once the user
                        // grants access.
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                }
                else {
                    shareWallpaper(localGallery.getSelectedItemPosition());


                }

                break;

            case R.id.plated:
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ){
                    if(hasStoragePermission()){
                        if (saveWallpaperToDownloads(localGallery.getSelectedItemPosition()))
                            onWallpaperSaved();
                    }

                    else{
                        // Remembers the save so the permission callback can run it; the saved
                        // callback runs only if the copy succeeded.
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                }
                else {
                    if (saveWallpaperToDownloads(localGallery.getSelectedItemPosition()))
                        onWallpaperSaved();

                }

                break;

        }
    }

    /**
     * Decodes the full image, writes it as PNG into a cache subdirectory, then shares it through
     * FileProvider with a read grant. If writing fails, nothing is shared. The quality argument
     * has no effect on PNG output, which is lossless.
     */
    private void shareWallpaper(int position){

        InputStream toDecode = getResources().openRawResource(wallpaperResIds.get(position));
        final Bitmap forSharing =
                BitmapFactory.decodeStream(toDecode);
        Uri imageToShareURI = null;
        try {
            toDecode.close();
            File rootDirectory = new File(getCacheDir(), atmaKey);
            rootDirectory.mkdirs();
            File newImage = new File(rootDirectory + pathSeparator  + imageType + constraint + fileExt);

            FileOutputStream out = new FileOutputStream(newImage);
            forSharing.compress(Bitmap.CompressFormat.PNG, dishCount, out);
            out.close();


        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        File rootDirectory = new File(getCacheDir(), atmaKey);
        File sharedFile = new File(rootDirectory, imageType + constraint + fileExt);
        // The authority string must match a FileProvider declared in the manifest, or
        // getUriForFile throws IllegalArgumentException.
        imageToShareURI = FileProvider.getUriForFile(this,"com.Tree.wallpaper.treeimage.tree.background.wallpaper",sharedFile);
        if(imageToShareURI != null){

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type comes from the content resolver for the provider URI, so receiving
            // apps see a type matching the PNG file.
            shareIntent.setDataAndType(imageToShareURI,getContentResolver().getType(imageToShareURI));

            shareIntent.putExtra(Intent.EXTRA_STREAM, imageToShareURI);
            startActivity(Intent.createChooser(shareIntent, chooserTitle));

        }



    }

    /**
     * Releases the ad and cancels a preview decode that is still running, so onPostExecute does
     * not touch the views of a destroyed activity.
     */
    protected void onDestroy() {
        AdHelper.destroyAd(this);
        super.onDestroy();
        if (null != loadTask && AsyncTask.Status.FINISHED != loadTask.getStatus()) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * A still-running decode is aborted before the next one starts, so quick scrolling through the
     * gallery leaves at most one decode in flight and only the latest selection reaches the
     * preview.
     */
    public void onItemSelected(AdapterView<?> parent, View v, int pos, long id)
    {
        if (null != loadTask &&
                AsyncTask.Status.FINISHED != loadTask.getStatus())
        {
            loadTask.cancelDecode();
        }

        if (!suppressLoad)
        {
            loadTask = (PreviewLoadTask)
                    new PreviewLoadTask(this)
                            .execute(pos);
        }
    }

    public void onNothingSelected(AdapterView<?> paramAdapterView) {}

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume, which follows onCreate, does nothing. From the second on, the
        // insurersKey ad is loaded when none is ready, or reloaded when the ready one carries a
        // different tag, under the same gates as applyConfig's second slot.
        prefs = getSharedPreferences("baseball",Context.MODE_PRIVATE);
        resumeCount++;
        String status = prefs.getString("cheats", emptyString);
        if (status.equals(cheatsCompare)) {
        }
        if (resumeCount > 1) {
            boolean applyOption1 = false;
            if(resumeCount == 2)
            {
                if (!status.equals(patralikaKey))
                {
                    if(prefs.getString("cheats", emptyString).equals(patralikaKey))
                    {
                        applyOption1 = true;
                    }
                    else{
                        applyOption1 = true;
                    }
                }
                else {
                    applyOption1 = true;
                }
            }
            if(resumeCount > 2)
                applyOption1 = true;
            if(applyOption1)
            {

                // Relies on config already being set by applyConfig, showAdIfNeeded or the gallery
                // adapter earlier in this instance.
                if(config.insisted22 == null)
                    config.insisted22 = "";
                AdConfig localConfig2 = new AdConfig(config.insisted22);
                if(AdHelper.getDailyCount(this,insurersKey) < localConfig2.showTo)
                {
                    if(AdHelper.getDailyClicks(this,insurersKey) < localConfig2.threshold)
                    {
                        if(prefs.getLong("mutual",0) < 1) {

                            if(prefs.getBoolean("rode",false) == true)
                            {
                                if(AdHelper.isAdReady(this))
                                {
                                    // A ready ad tagged for another slot is destroyed first, so
                                    // the one loaded next belongs to the insurersKey slot.
                                    if(!AdHelper.adTagAlt.equals(insurersKey))
                                    {
                                        AdHelper.destroyAd(this);
                                        AdHelper.setAdType( localConfig2.adType );
                                        AdHelper.loadAdWithLog( localConfig2.adKey, this, insurersKey);

                                    }

                                }
                                else{
                                    AdHelper.setAdType( localConfig2.adType );
                                    AdHelper.loadAdWithLog( localConfig2.adKey, this, insurersKey);
                                }

                            }
                        }
                    }
                }
            }
            if(applyOption1 == false)
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, which is the write permission in the request. The
        // pending action then runs once; pendingAction is not cleared afterwards.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Resume the action that was waiting for the storage permission.
            if(pendingAction == 1){
                if (saveWallpaperToDownloads(localGallery.getSelectedItemPosition()))
                    onWallpaperSaved();
            }

            if(pendingAction == 2)
                shareWallpaper(localGallery.getSelectedItemPosition());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is passed to AdHelper.
        AdHelper.onActivityResult( requestCode,  resultCode,  data);
    }

    /**
     * Copies the raw resource bytes unchanged, without re-encoding, into the public Downloads
     * directory under a name built from preferences and the resource name, then registers it with
     * MediaStore. Returns false if the copy throws IOException. primArray is indexed by gallery
     * position, so it must match wallpaperResIds one-to-one.
     */
    private boolean saveWallpaperToDownloads(int position) {

        InputStream toDecode = getResources().openRawResource(wallpaperResIds.get(position));
        final Bitmap forSaving =
                BitmapFactory.decodeStream(toDecode);
        Resources resources = getResources();
        String[] primArray = resources.getStringArray(R.array.suse);
        currentResName = primArray[position];
        String dirPath = "" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + pathSeparator + prefs.getString("italia", emptyString) + mediaPrefix + currentResName + constraint + extensionSuffix;
        File strFile = new File(dirPath);

        InputStream toCopy = getResources().openRawResource(
                resources.getIdentifier(currentResName, resType, getPackageName()));
        try {
            toDecode.close();
            copyFile(toCopy, strFile);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;

    }

    /**
     * Creates the parent directories and the file, then copies in 1 KB chunks. When read reports
     * end of stream, both streams are closed and the file is added to the media store;
     * try-with-resources closes them again, which has no effect on an already closed stream.
     */
    public void copyFile(InputStream input, File output) throws IOException
    {
        output.getParentFile().mkdirs();
        output.createNewFile();
        try (input; FileOutputStream fos = new FileOutputStream(output)) {
            byte[] buffer = new byte[1024];

            while(true) {
                int length;
                if ((length = input.read(buffer)) <= 0) {
                    input.close();
                    fos.close();
                    this.insertMediaRecord(output);
                    return;
                }

                fos.write(buffer, 0, length);
            }
        }
    }

    private void insertMediaRecord(File file) {
        ContentValues values = new ContentValues();

        values.put(mediaPrefix + dataSuffix, file.getAbsolutePath());
        values.put(mediaMimeColumn, imageType + "/*");
        values.put(mediaDateColumn, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Returns true if the directory already exists or was created, false only when mkdirs fails.
     */
    public static boolean ensureDirectory(String dirPath) {
        File file = new File(dirPath);
        if (!file.exists() && !file.mkdirs()) {
            Log.e("fortress :: ", "mccarthy");
            return false;
        }
        return true;
    }

    /**
     * Only a SUCCESS result counts as available; any other status, such as an update being needed,
     * returns false and onCreate skips the Firebase read.
     */
    public boolean isPlayServicesAvailable(Context context) {


        int final_code = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context);

            return final_code == ConnectionResult.SUCCESS;

    }



    /**
     * Feeds thumbnails to the gallery and uses its getView calls as a browsing counter that
     * triggers ads.
     */
    private class ImageAdapter extends BaseAdapter
    {
        private LayoutInflater inflater;

        ImageAdapter(basis activity)
        {
            this.inflater = activity.getLayoutInflater();
        }

        public int getCount() {
            return wallpaperDrawableIds.size();
        }

        /**
         * Items are identified by position only; the resource id is looked up again in getView.
         */
        public Object getItem(int index) {
            return Integer.valueOf(index);
        }

        public long getItemId(int index) {
            return index;
        }

        /**
         * Each call re-parses the cached config. The first ad is tried once viewCount - 5 exceeds
         * aside, for example at the 16th view when aside is 10; later ads when viewCount exceeds
         * rouge. Each attempt resets viewCount and increments adCount whether or not an ad shows.
         */
        public View getView(int position, View convertView, ViewGroup group) {
            viewCount++;
            final String dt = prefs.getString("meds", emptyString);
            Gson gs = new Gson();
            config = gs.fromJson(dt, RemoteConfig.class);

            if (config != null)
            {
                if (adCount == 0) {
                    if (viewCount - 5 > config.aside) {

                        showAdIfNeeded();
                        viewCount = 0;
                        adCount++;
                    }
                }
                else if (viewCount > config.rouge) {

                    showAdIfNeeded();
                    viewCount = 0;
                    adCount++;
                }
            }

            // Reuses the recycled view when the gallery offers one and inflates a new one
            // otherwise.
            ImageView iv = convertView == null ? (ImageView) inflater.inflate(R.layout.affection, group, false) : (ImageView) convertView;
            int resource = wallpaperDrawableIds.get(position);
            iv.setImageResource(resource);
            Drawable d = iv.getDrawable();
            // A missing drawable is logged and the empty view is still returned.
            if (d != null) {
                d.setDither(true);
            }
            else
                Log.e("blues", String.format("ganendra", resource, position));
            return iv;
        }
    }

    /**
     * Decodes one full image off the UI thread and installs it in the preview, replacing and
     * recycling the previous bitmap.
     */
    class PreviewLoadTask extends AsyncTask<Integer, Void, Bitmap>
    {
        BitmapFactory.Options options;
        basis activity;



        PreviewLoadTask(basis activity)
        {
            this.activity = activity;
            options = new BitmapFactory.Options();
            // Requests full 32-bit colour without dithering during decode; dithering is turned on
            // for the drawable after display.
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode asks BitmapFactory to stop a decode in progress, and cancel(true)
         * interrupts the worker, so an old selection's decode stops early.
         */
        void cancelDecode()
        {
            this.options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... args) {
            Bitmap bm = null;
            if (this.isCancelled())
                return null;

            try {
                bm = BitmapFactory.decodeResource(activity.getResources(),
                        wallpaperResIds.get(args[0]), options);
            }
            catch (OutOfMemoryError e) { }

            return bm;
        }

        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null)
                return;

            // A bitmap finished after cancellation is recycled right away so it does not use
            // memory after being dropped.
            if (isCancelled() || options.mCancel)
            {
                bitmap.recycle();
                return;
            }

            // The old preview is recycled before the new one is set, so only one full-size bitmap
            // is kept per preview.
            if (activity.previousBitmap != null)
                activity.previousBitmap.recycle();

            previewView.setImageBitmap(bitmap);
            activity.setPreviousBitmap(activity, bitmap);

            Drawable d = previewView.getDrawable();
            d.setFilterBitmap(true);
            d.setDither(true);
            previewView.postInvalidate();

            // Clearing the reference marks this task as finished for onItemSelected and onDestroy.
            activity.setLoadTask(activity, null);
        }
    }

    /**
     * Resource ids are loaded before the adapter is attached, because the adapter's count and
     * views read wallpaperDrawableIds.
     */
    private void setupViews()
    {
        viewCount = 0;
        setContentView(R.layout.detects);

        loadResourceIds();
        setContentView(R.layout.detects);
        localGallery = (Gallery)findViewById(R.id.video);
        localGallery.setAdapter(new ImageAdapter(this));
        localGallery.setOnItemSelectedListener(this);
        // Selection events, and with them preview decodes, fire only when a fling stops, not for
        // each item it passes.
        localGallery.setCallbackDuringFling(false);

        (findViewById(R.id.kinda)).setOnClickListener(this);
        (findViewById(R.id.plated)).setOnClickListener(this);
        (findViewById(R.id.rival)).setOnClickListener(this);
        previewView = (ImageView)findViewById(R.id.jacobs);
    }

    /**
     * Doubles the key until it has at least half as many characters as the input, then turns each
     * pair of hex digits into a value XORed with the key character at the same index. For example
     * input "20" with key "a": 0x20 ^ 0x61 = 0x41, giving "A".
     */
    private static String decodeHex(String input,String keyValue)
    {
        StringBuilder output = new StringBuilder();

        String keyPair = keyValue;
        while (keyPair.length() < input.length()/2)
        {
            keyPair = keyPair + keyPair;
        }

        for (int i = 0; i < input.length(); i += 2)
        {
            // The input must have an even number of valid hex digits, or parseInt or substring
            // throws.
            int c1 = Integer.parseInt(input.substring(i, i+2), 16);
            char k1 = keyPair.charAt(i/2);
            output.append(Character.toString((char)(c1 ^ k1)));
        }

        return output.toString();
    }

    /**
     * Reverse of decodeHex: each character is XORed with the repeating key and written as at least
     * two lowercase hex digits. For example "A" with key "a" gives 0x41 ^ 0x61 = 0x20, written
     * "20".
     */
    private static String xorEncode(String inputValue,String keyValue)
    {
        String output = "";
        String keyPair = keyValue;

        while (keyPair.length() < inputValue.length())
        {
            keyPair = keyPair + keyPair;
        }

        for(int i = 0;i < inputValue.length();i++){
            int temp = (inputValue.charAt(i)) ^ (keyPair.charAt(i));
            String hex = Integer.toHexString(temp);
            // Single-digit results are zero-padded so every character takes exactly two digits,
            // which decodeHex's fixed two-digit steps rely on; results above 0xFF would still
            // produce longer groups.
            if(hex.length() < 2){
                hex = "0" + hex;
            }
            output += hex;
        }

        return output;
    }

    /**
     * Reports a network only when there is an active one that is connected; onCreate uses this to
     * choose between the Firebase path and applying the cache directly.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    // Decodes the bundled hex/XOR config resource into key/value preferences.
    private String loadPreferencesFromRaw() {


        // available() gives the size of the raw resource stream, which sets the buffer length; one
        // read fills it as characters.
        Resources res = getResources();
        InputStream in_s = res.openRawResource(R.raw.stunt);
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(in_s));
            char[] pass = new char[in_s.available()];
            reader.read(pass);

            reader.close();
            String passValue = new String(pass);

            // The XOR key is itself derived from two fixed strings with xorEncode, so decodeHex
            // gets the same key on every run.
            String key = xorEncode("com.Tree.wallpaper.treeimage.tree.background.wallpapergoogle",
                    "repapllaw.dnuorgkcab.eert.egamieert.repapllaw.eerT.moc");
            String output = decodeHex(passValue, key);
            editor = prefs.edit();
            // Each decoded line is split on double quotes and stored when it has more than three
            // parts: a line "a" = "b" splits into "", "a", " = ", "b", so key a gets value b.
            // Lines with fewer quotes are skipped.
            String[] lines = output.split("\n");
            for (int i = 0; i < lines.length; i++)
            {
                String[] strings = lines[i].split("\"");
                if (strings.length > 3)
                {
                    String p = strings[1];
                    String q = strings[3];
                    editor.putString(p, q);
                }
            }
            // apply updates the in-memory preferences at once, so the reads that onCreate makes
            // right after this call already see the decoded values.
            editor.apply();
            prefs = getSharedPreferences("baseball",Context.MODE_PRIVATE);

            return "";
        } catch (IOException e) {
            // On read failure nothing is stored, and the method returns an empty string as it does
            // on success.
            Log.e("ContentValues", e.getMessage());
            return "";
        }finally {
            if(reader != null){
                try{
                    reader.close();
                }catch(IOException ex){
                    Log.e("ContentValues", ex.getMessage());
                }
            }
        }

    }
}
