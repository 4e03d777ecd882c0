/*
 * Tests how the gallery screen's start syncs settings with the remote at remotePath(). The
 * remote's "creates" is compared with the local "requested" to decide whether its telecom replaces
 * the local JSON in "meds". The settings in use are then applied, which the "however" flag, set
 * through clerical(), makes visible.
 */
package com.Tree.wallpaper.treeimage.tree.background.wallpaper;

import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RemoteSettingsTest extends AppTest {

    /**
     * Reads the remote once; the listener's result arrives only after the main looper is idled,
     * and stays null when nothing is stored.
     */
    RemoteData readRemote() {
        final RemoteData[] read = new RemoteData[1];
        FirebaseDatabase.getInstance().getReference(remotePath()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(RemoteData.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return read[0];
    }

    /** Makes applyConfig set "however". */
    void clerical(RemoteConfig telecom) {
        telecom.kushal = prefs.getString("clerical", "");
    }

    String editLocal(Consumer<RemoteConfig> edit) {
        RemoteConfig local = localSettings();
        edit.accept(local);
        String meds = new Gson().toJson(local);
        // commit writes at once, so a start or idle that follows reads the edit.
        prefs.edit().putString("meds", meds).commit();
        return meds;
    }

    /** A second start, remote unchanged, whose local townsend is set below its random draw by below once created. */
    boolean rodeWithTownsendBelowTheDraw(long below) {
        start();
        // The screen is only created, not started, so its random draw can be read and townsend set
        // from it before idle runs the remote step.
        basis activity = Robolectric.buildActivity(basis.class).create().get();
        editLocal(telecom -> telecom.townsend = activity.randomIndex - below);
        idle();
        return prefs.getBoolean("rode", false);
    }

    @Test
    public void emptyRemoteGetsTheDefaultSettings() {
        start();

        RemoteData remote = readRemote();
        // With nothing stored remotely, start writes the local settings up, using the local
        // "requested" as creates.
        assertEquals(prefs.getLong("requested", 0), remote.creates);
        assertEquals(prefs.getString("successor", ""), remote.telecom.kushal);
        assertEquals(prefs.getString("meds", ""), new Gson().toJson(remote.telecom));
    }

    @Test
    public void newerRemoteReplacesAndAppliesTheLocalSettings() {
        // A creates one above the local "requested" counts as newer.
        startWithRemote(this::clerical);

        RemoteData remote = readRemote();
        assertEquals(remote.creates, prefs.getLong("requested", 0));
        assertEquals(new Gson().toJson(remote.telecom), prefs.getString("meds", ""));
        assertTrue(prefs.getBoolean("however", false));
    }

    @Test
    public void remoteEqualToLocalKeepsAndAppliesTheLocalSettings() {
        start();
        String meds = editLocal(this::clerical);

        // The remote has the same creates as local, so the edited local settings survive the
        // second start.
        start();

        assertEquals(meds, prefs.getString("meds", ""));
        assertTrue(prefs.getBoolean("however", false));
    }

    @Test
    public void remoteCreates999KeepsAndAppliesTheLocalSettings() {
        start();
        long requested = prefs.getLong("requested", 0);
        // A creates of 999 is not taken as newer here, even though it is larger than the local
        // value.
        remote(999, localSettings());
        String meds = editLocal(this::clerical);

        start();

        assertEquals(requested, prefs.getLong("requested", 0));
        assertEquals(meds, prefs.getString("meds", ""));
        assertTrue(prefs.getBoolean("however", false));
    }

    @Test
    public void rodeTurnsFalseOnlyWhenTheDrawExceedsTownsend() {
        // A draw equal to townsend leaves "rode" true, while a draw one above it turns it false.
        assertTrue(rodeWithTownsendBelowTheDraw(0));
        assertFalse(rodeWithTownsendBelowTheDraw(1));
    }

    @Test
    public void withoutPlayServicesTheRemoteIsNeitherWrittenNorRead() {
        ShadowPlayServices.answer = ConnectionResult.SERVICE_MISSING;
        start();
        assertNull(readRemote());
        long requested = prefs.getLong("requested", 0);
        String meds = prefs.getString("meds", "");
        RemoteConfig newer = localSettings();
        clerical(newer);
        // Without Play services, start neither writes the remote nor takes this newer copy from
        // it.
        remote(requested + 1, newer);

        start();

        assertEquals(requested, prefs.getLong("requested", 0));
        assertEquals(meds, prefs.getString("meds", ""));
    }
}
