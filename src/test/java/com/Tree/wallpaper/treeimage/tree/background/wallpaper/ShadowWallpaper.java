/*
 * The device's wallpaper service, which is the host's part (Robolectric 4.18's own wallpaper
 * shadow fails to load below SDK 36, as it refers to WallpaperDescription): keeps the image set.
 */
package com.Tree.wallpaper.treeimage.tree.background.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStream;

@Implements(WallpaperManager.class)
public class ShadowWallpaper {
    static Bitmap set;

    @Implementation
    protected void setStream(InputStream data) {
        set = BitmapFactory.decodeStream(data);
    }
}
