package com.quavafen.stepaward.module.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.Utils;

/**
 * The bitmap the live wallpaper shows: the system wallpaper that was set when the live wallpaper's service
 * was attached, or the system wallpaper of now before that.
 */
public class WallpaperBitmapHelper {

    private static final WallpaperBitmapHelper INSTANCE = new WallpaperBitmapHelper();

    private Bitmap wallpaperBitmap;

    public static WallpaperBitmapHelper getInstance() {
        return INSTANCE;
    }

    public Bitmap getWallpaperBitmap() {
        return wallpaperBitmap != null ? wallpaperBitmap : systemWallpaper(Utils.getApp());
    }

    /** The live wallpaper runs as the system's: keep the wallpaper that it took the place of. */
    public void attachService(Context service) {
        if (wallpaperBitmap == null) {
            wallpaperBitmap = systemWallpaper(service);
        }
    }

    private static Bitmap systemWallpaper(Context context) {
        Drawable drawable = WallpaperManager.getInstance(context).getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }
}
