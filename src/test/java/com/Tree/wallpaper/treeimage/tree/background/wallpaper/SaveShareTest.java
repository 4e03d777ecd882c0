/*
 * Tests the gallery screen's set, save and share buttons on the first wallpaper. Set goes through
 * the shadowed wallpaper manager, save puts a copy in Downloads with a MediaStore record, and
 * share offers a PNG through the FileProvider. Set and save both end by starting the instrument
 * screen with a message left in "kaustav".
 */
package com.Tree.wallpaper.treeimage.tree.background.wallpaper;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SaveShareTest extends AppTest {
    static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    static void assertInstrumentStarted(basis activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(instrument.class.getName(), next.getComponent().getClassName());
    }

    /** The first wallpaper is in Downloads, recorded in MediaStore and named in the message "kaustav". */
    void assertSaved(basis activity) throws Exception {
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        // Downloads must hold exactly one file, and its top-left pixel must match wallpaper 0.
        assertEquals(1, saved.length);
        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(GalleryTest.wallpaperColour(activity, 0), image.getPixel(0, 0));
        // The first insert recorded by the content resolver carries the file's absolute path in
        // DATA.
        ContentValues record = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(saved[0].getAbsolutePath(), record.getAsString(MediaStore.MediaColumns.DATA));
        assertEquals(prefs.getString("amount", "") + saved[0].getName(), prefs.getString("kaustav", ""));
        assertInstrumentStarted(activity);
    }

    @Test
    public void setWallpaperSetsItCountsAndStartsInstrument() {
        basis activity = start();
        long mutant = prefs.getLong("mutant", 0);
        long breath = prefs.getLong("breath", 0);

        activity.findViewById(R.id.kinda).performClick();

        assertEquals(GalleryTest.wallpaperColour(activity, 0), ShadowWallpaper.set.getPixel(0, 0));
        // Setting the wallpaper raises both "mutant" and "breath" by one.
        assertEquals(mutant + 1, prefs.getLong("mutant", 0));
        assertEquals(breath + 1, prefs.getLong("breath", 0));
        assertEquals(prefs.getString("affecting", ""), prefs.getString("kaustav", ""));
        assertInstrumentStarted(activity);
    }

    @Test
    public void saveAsksForStorageThenSavesOnceGranted() throws Exception {
        basis activity = start();

        // Without storage permission, the click only asks for it.
        activity.findViewById(R.id.plated).performClick();

        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(WRITE, request.requestedPermissions[0]);
        // Robolectric records the permission dialog as a started activity, and nothing else, not
        // even instrument, has started before the grant.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // Granting alone does not resume the save; the result callback does.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertSaved(activity);
    }

    @Test
    public void saveWithStorageGrantedSavesAtOnceAndAgainOverwrites() throws Exception {
        basis activity = start();
        shadowOf(activity.getApplication()).grantPermissions(WRITE);

        activity.findViewById(R.id.plated).performClick();

        // With the permission already held, no request is made.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertSaved(activity);
        File saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles()[0];
        long length = saved.length();

        activity.findViewById(R.id.plated).performClick();

        // The second save writes the same file again, so its size is unchanged.
        assertEquals(length, saved.length());
    }

    @Test
    public void shareOffersThePngThroughTheFileProvider() throws Exception {
        // FileProvider keeps parsed provider paths in the static sCache, so it is cleared to keep
        // an earlier test's entries from being reused here.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        basis activity = start();
        shadowOf(activity.getApplication()).grantPermissions(WRITE);

        activity.findViewById(R.id.rival).performClick();

        // The SEND intent comes wrapped in a chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The stream is a content URI whose authority is the package name.
        assertEquals(activity.getPackageName(), uri.getAuthority());
        byte[] png;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            png = in.readAllBytes();
        }
        // The first four bytes are the PNG signature, and the decoded image matches wallpaper 0.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        assertEquals(GalleryTest.wallpaperColour(activity, 0), BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0));
    }
}
