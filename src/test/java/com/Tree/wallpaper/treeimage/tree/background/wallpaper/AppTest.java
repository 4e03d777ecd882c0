/*
 * What the tests share: the host's Play services answering and no wallpaper set, an empty remote,
 * background work run at once, AdHelper's memory of ads loaded by earlier tests cleared, and starts
 * of the gallery screen.
 */
package com.Tree.wallpaper.treeimage.tree.background.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    SharedPreferences prefs;
    ActivityController<basis> controller;

    @Before
    public void resetDevice() throws Exception {
        ShadowPlayServices.answer = ConnectionResult.SUCCESS;
        ShadowWallpaper.set = null;
        FirebaseDatabase.getInstance().getReference("").setValue(null);
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Field loadCount = AdHelper.class.getDeclaredField("loadCount");
        loadCount.setAccessible(true);
        loadCount.setInt(null, 0);
        AdHelper.adId = null;
        AdHelper.adTagAlt = null;
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("baseball", Context.MODE_PRIVATE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    basis start() {
        controller = Robolectric.buildActivity(basis.class).setup();
        idle();
        return controller.get();
    }

    String remotePath() {
        return prefs.getString("report", "") + prefs.getString("judgment", "");
    }

    void remote(long creates, RemoteConfig telecom) {
        RemoteData data = new RemoteData();
        data.creates = creates;
        data.telecom = telecom;
        FirebaseDatabase.getInstance().getReference(remotePath()).setValue(data);
    }

    RemoteConfig localSettings() {
        return new Gson().fromJson(prefs.getString("meds", ""), RemoteConfig.class);
    }

    /** A first start, then a remote with newer settings changed by edit, then the start that fetches them. */
    basis startWithRemote(Consumer<RemoteConfig> edit) {
        start();
        RemoteConfig telecom = localSettings();
        edit.accept(telecom);
        remote(prefs.getLong("requested", 0) + 1, telecom);
        return start();
    }
}
