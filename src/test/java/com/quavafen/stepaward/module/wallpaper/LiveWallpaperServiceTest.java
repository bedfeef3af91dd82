/*
 * Attaches LiveWallpaperService's engine through the same binder calls the system makes, then
 * reads what the engine draws on its surface. SystemWallpaper makes WallpaperManager return a 48
 * by 32 green bitmap, so every full draw of the wallpaper shows up as DRAWN in the canvas shadow's
 * description. attach builds the engine, drawn reads and resets that description, and animate
 * gives the preview's animation a tiny composition. The tests combine these with visibility and
 * surface events.
 */
package com.quavafen.stepaward.module.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

/** The system attaches the service's engine through its binder, as it does for a live wallpaper. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LiveWallpaperServiceTest.SystemWallpaper.class)
public class LiveWallpaperServiceTest {

    /**
     * The legacy canvas shadow's text for drawing the bitmap from SystemWallpaper; it depends on
     * the size and colour set there.
     */
    private static final String DRAWN = "Bitmap (48, 32) erased with 0xff00ff00";

    /** The device's wallpaper: a green bitmap made here (Robolectric's own shadow does not load at SDK 35). */
    @Implements(WallpaperManager.class)
    public static class SystemWallpaper {
        @Implementation
        protected Drawable getDrawable() {
            Bitmap bitmap = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GREEN);
            return new BitmapDrawable(bitmap);
        }
    }

    private IWallpaperEngine engine;

    private WallpaperService.Engine attach(boolean preview) throws Exception {
        LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
        IWallpaperService binder = IWallpaperService.Stub.asInterface(
                service.onBind(new Intent(WallpaperService.SERVICE_INTERFACE)));
        // attachEngine arrives through a posted message, so engine stays null until the main
        // looper is idled below. The remaining arguments are a window token, the wallpaper window
        // type, the preview flag, a 1080 by 1920 requested size, empty padding, display 0 and the
        // system wallpaper flag.
        binder.attach(new IWallpaperConnection.Stub() {
            @Override public void attachEngine(IWallpaperEngine attached, int displayId) { engine = attached; }
            @Override public void engineShown(IWallpaperEngine shown) { }
            @Override public ParcelFileDescriptor setWallpaper(String name) { return null; }
            @Override public void onWallpaperColorsChanged(WallpaperColors colors, int displayId) { }
            @Override public void onLocalWallpaperColorsChanged(RectF area, WallpaperColors colors, int displayId) { }
        }, new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, preview, 1080, 1920, new Rect(), 0,
                WallpaperManager.FLAG_SYSTEM, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The binder hands back a wrapper; its mEngine field is the WallpaperService.Engine the
        // tests drive directly.
        return ReflectionHelpers.getField(engine, "mEngine");
    }

    /** What the engine has drawn on its surface since the last call. */
    private static String drawn(WallpaperService.Engine engine) {
        SurfaceHolder holder = engine.getSurfaceHolder();
        // Locking and posting once gives access to the surface's canvas. Its shadow keeps every
        // draw since the last reset, so the result covers all draws since the previous call, and
        // is empty when there were none.
        Canvas canvas = holder.lockCanvas();
        holder.unlockCanvasAndPost(canvas);
        ShadowLegacyCanvas shadow = Shadow.extract(canvas);
        String description = shadow.getDescription();
        shadow.resetCanvasHistory();
        return description;
    }

    @Test
    public void drawsTheWallpaperBitmapWhenItBecomesVisible() throws Exception {
        WallpaperService.Engine engine = attach(false);

        // Attaching alone already draws the wallpaper once; becoming visible draws it exactly once
        // more.
        assertEquals(DRAWN, drawn(engine));
        engine.onVisibilityChanged(true);
        assertEquals(DRAWN, drawn(engine));
    }

    @Test
    public void previewDrawsTheWallpaperUnderItsAnimation() throws Exception {
        WallpaperService.Engine engine = attach(true);

        assertEquals(DRAWN, drawn(engine));
    }

    /** The preview's animation, given a composition (the app's asset is named by a hidden string) and moved a frame on. */
    private static LottieDrawable animate(WallpaperService.Engine engine) {
        // A minimal composition of 30 frames at 30 fps, 10 by 10, with no layers; setProgress(0.5)
        // then moves it to frame 15 of 30.
        LottieComposition composition = LottieCompositionFactory.fromJsonStringSync(
                "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":10,\"h\":10,\"layers\":[]}", null).getValue();
        LottieDrawable animation = ReflectionHelpers.getField(ReflectionHelpers.getField(engine, "surfaceView"), "lottieDrawable");
        animation.setComposition(composition);
        animation.setProgress(0.5f);
        return animation;
    }

    @Test
    public void previewPostsEachAnimationFrame() throws Exception {
        WallpaperService.Engine engine = attach(true);
        drawn(engine);

        // shown (Robolectric's display has no committed state that is on, so the system never reports it so)
        ReflectionHelpers.setField(engine, "mReportedVisible", true);
        animate(engine);

        // The test uses startsWith rather than equals because the wallpaper bitmap is drawn first
        // and whatever the animation frame adds follows in the same description.
        assertTrue(drawn(engine).startsWith(DRAWN));
    }

    @Test
    public void previewStopsItsAnimationWhenShownAgainAndWhenTheSurfaceGoes() throws Exception {
        WallpaperService.Engine engine = attach(true);
        LottieDrawable first = animate(engine);

        // Showing the preview again must stop the animation that was running. The drawable read
        // afterwards must in turn stop when the surface is destroyed.
        engine.onVisibilityChanged(true);
        LottieDrawable second = animate(engine);
        assertFalse(first.isAnimating());

        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        assertFalse(second.isAnimating());
    }

    @Test
    public void drawsNothingOnceTheSurfaceIsDestroyed() throws Exception {
        WallpaperService.Engine engine = attach(false);
        drawn(engine);

        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        // Once the surface is gone, a visibility change must leave the canvas history empty.
        engine.onVisibilityChanged(true);

        assertEquals("", drawn(engine));
    }
}
