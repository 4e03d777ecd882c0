/*
 * Checks the gallery screen's thumbnails and preview by comparing the top-left pixel of the shown
 * preview with that of the wallpaper resources.
 */
package com.Tree.wallpaper.treeimage.tree.background.wallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class GalleryTest extends AppTest {

    /**
     * Reads the top-left pixel of the bitmap currently in the preview ImageView.
     */
    static int previewColour(basis activity) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.jacobs)).getDrawable()).getBitmap();
        return shown.getPixel(0, 0);
    }

    static int wallpaperColour(basis activity, int index) {
        // Resolves a wallpaper by its name in the suse array, using the resource type stored under
        // "solving".
        String name = activity.getResources().getStringArray(R.array.suse)[index];
        int id = activity.getResources().getIdentifier(name, activity.prefs.getString("solving", ""), activity.getPackageName());
        return BitmapFactory.decodeResource(activity.getResources(), id).getPixel(0, 0);
    }

    @Test
    public void startDecodesSettingsAndShowsThumbnailsAndPreview() {
        basis activity = start();

        // A non-empty "solving" shows that start has decoded the settings into prefs.
        assertFalse(prefs.getString("solving", "").isEmpty());
        Gallery gallery = activity.findViewById(R.id.video);
        // The gallery holds one thumbnail for each entry of the shah array.
        assertEquals(activity.getResources().getStringArray(R.array.shah).length, gallery.getAdapter().getCount());
        assertEquals(wallpaperColour(activity, 0), previewColour(activity));
    }

    @Test
    public void selectingAnotherThumbnailLoadsItsPreview() {
        basis activity = start();

        ((Gallery) activity.findViewById(R.id.video)).setSelection(2);
        // Idling lets the preview for the new selection load before it is checked.
        idle();

        assertEquals(wallpaperColour(activity, 2), previewColour(activity));
    }
}
