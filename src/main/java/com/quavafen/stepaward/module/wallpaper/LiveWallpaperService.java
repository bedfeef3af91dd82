/*
 * Provides a live wallpaper that paints a stored bitmap and, in preview, a looping Lottie
 * animation placed near a screen corner. Each engine builds a SurfaceViewTemplate whose getHolder
 * returns the engine's surface holder, so its drawing goes to the wallpaper surface. When the
 * engine becomes visible and its surface is still alive, drawToHolder locks the canvas, draws and
 * posts it. In preview, the animation's update listener then redraws the bitmap and the current
 * frame through drawFrame. The engine's canvasLocked and destroyed flags are shared by the nested
 * view's draw paths.
 */
package com.quavafen.stepaward.module.wallpaper;

import android.animation.ValueAnimator;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.quavafen.stepaward.base.utils.DensityUtils;
import com.obraren.step_obraren.ProxyKeys;

public class LiveWallpaperService extends WallpaperService {
    private static final String TAG = ProxyKeys.decode("");

    /**
     * Shared by the service and the nested view, and re-read from WallpaperBitmapHelper before
     * each draw, so it follows whatever bitmap the helper holds at that moment.
     */
    private Bitmap wallpaperBitmap;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d(TAG, ProxyKeys.decode(""));
        wallpaperBitmap = WallpaperBitmapHelper.getInstance().getWallpaperBitmap();
    }

    @Override
    public Engine onCreateEngine() {
        return new LiveEngine(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, ProxyKeys.decode(""));
    }

    public class LiveEngine extends Engine {

        private final Context context;

        public Rect bounds = new Rect();

        private SurfaceViewTemplate surfaceView;

        /**
         * Set once the surface is destroyed and never cleared, so later visibility changes and
         * animation ticks stop drawing on a surface that is gone.
         */
        private boolean destroyed = false;

        /**
         * True between lockCanvas and unlockCanvasAndPost; it prevents a second lock while one is
         * outstanding and tells the finally blocks whether a post is owed.
         */
        private boolean canvasLocked = false;

        public class SurfaceViewTemplate extends SurfaceView implements SurfaceHolder.Callback {

            private LottieDrawable lottieDrawable;
            private SurfaceHolder holder;
            /**
             * The canvas from the latest lockCanvas; drawFrame returns early until drawToHolder
             * has set it.
             */
            private Canvas canvas;

            public SurfaceViewTemplate(Context context) {
                this(context, null);
            }

            public SurfaceViewTemplate(Context context, AttributeSet attrs) {
                this(context, attrs, 0);
            }

            public SurfaceViewTemplate(Context context, AttributeSet attrs, int defStyleAttr) {
                super(context, attrs, defStyleAttr);
            }

            /**
             * Non-preview path: uses the helper's bitmap, falls back to the system wallpaper
             * drawable from WallpaperManager, and paints it unscaled at the top-left corner.
             */
            private void drawWallpaper(Canvas canvas) {
                wallpaperBitmap = WallpaperBitmapHelper.getInstance().getWallpaperBitmap();
                if (null == wallpaperBitmap) {
                    Drawable wallpaperDrawable = WallpaperManager.getInstance(LiveWallpaperService.this.getApplicationContext()).getDrawable();
                    wallpaperBitmap = ((BitmapDrawable) wallpaperDrawable).getBitmap();
                }
                canvas.drawBitmap(wallpaperBitmap, 0.0f, 0.0f, null);
            }

            /**
             * Positions the canvas, cancels any earlier animation so its listener stops firing,
             * then loads the composition synchronously from assets, draws the first frame and
             * starts it looping.
             */
            private void drawLottie() {
                canvas.save();
                // Xiaomi on API 27/28 places the animation near the top-right corner
                if (RomUtils.isXiaomi() && (Build.VERSION.SDK_INT == 27 || Build.VERSION.SDK_INT == 28)) {
                    // Example: on a 1080-pixel-wide screen where 120dp is 360px, the origin lands
                    // at x = 720, 5dp below the top edge.
                    canvas.translate(ScreenUtils.getScreenWidth() - DensityUtils.dp2px(120.0f), DensityUtils.dp2px(5.0f));
                } else {
                    // Default origin is 185dp from the left and 120dp above the bottom, which
                    // equals the 120dp height of the bounds set below, so the animation sits flush
                    // with the bottom edge.
                    canvas.translate(DensityUtils.dp2px(185.0f), ScreenUtils.getScreenHeight() - DensityUtils.dp2px(120.0f));
                }
                if (lottieDrawable != null) {
                    lottieDrawable.cancelAnimation();
                }
                lottieDrawable = new LottieDrawable();
                lottieDrawable.enableMergePathsForKitKatAndAbove(true);
                lottieDrawable.setCallback(this);
                lottieDrawable.setScale(0.5f);
                lottieDrawable.setBounds(0, 0, DensityUtils.dp2px(140.0f), DensityUtils.dp2px(120.0f));
                LottieResult<LottieComposition> composition = LottieCompositionFactory.fromAssetSync(getContext(), ProxyKeys.decode(""));
                lottieDrawable.setComposition(composition.getValue());
                // -1 is ValueAnimator.INFINITE, so the animation loops until drawLottie or
                // onSurfaceDestroyed cancels it.
                lottieDrawable.setRepeatCount(-1);
                // Each animation tick calls onLottieUpdate, and that is what drives every redraw
                // after this first frame.
                lottieDrawable.addAnimatorUpdateListener(this::onLottieUpdate);
                lottieDrawable.draw(canvas);
                canvas.restore();
                lottieDrawable.start();
            }

            /**
             * Redraws one animation frame. It locks the surface if it is not already locked,
             * repaints the helper's bitmap to cover the previous frame, translates the canvas the
             * same way drawLottie does, and draws the drawable's current frame.
             */
            private void drawFrame() {
                if (canvas == null || holder == null) {
                    return;
                }
                try {
                    if (!canvasLocked) {
                        canvas = holder.lockCanvas();
                        canvasLocked = true;
                    }
                    wallpaperBitmap = WallpaperBitmapHelper.getInstance().getWallpaperBitmap();
                    canvas.drawBitmap(wallpaperBitmap, 0.0f, 0.0f, null);
                    canvas.save();
                    // This offset must match drawLottie's, or the animation would jump between its
                    // first frame and later ones.
                    if (RomUtils.isXiaomi() && (Build.VERSION.SDK_INT == 27 || Build.VERSION.SDK_INT == 28)) {
                        canvas.translate(ScreenUtils.getScreenWidth() - DensityUtils.dp2px(120.0f), DensityUtils.dp2px(5.0f));
                    } else {
                        canvas.translate(DensityUtils.dp2px(185.0f), ScreenUtils.getScreenHeight() - DensityUtils.dp2px(120.0f));
                    }
                    lottieDrawable.draw(canvas);
                    canvas.restore();
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                } finally {
                    // Posting in finally keeps the surface from staying locked after a draw error,
                    // since a surface left locked would make the next lockCanvas fail.
                    if (canvasLocked && null != canvas) {
                        holder.unlockCanvasAndPost(canvas);
                        canvasLocked = false;
                    }
                }
            }

            private void drawStaticWallpaper() {
                wallpaperBitmap = WallpaperBitmapHelper.getInstance().getWallpaperBitmap();
                canvas.drawBitmap(wallpaperBitmap, 0.0f, 0.0f, null);
            }

            /**
             * Redraws only for a visible preview whose surface is still alive; outside preview no
             * animation exists, because drawLottie runs only in preview.
             */
            private void onLottieUpdate(ValueAnimator valueAnimator) {
                if (LiveEngine.this.isPreview() && LiveEngine.this.isVisible() && !destroyed) {
                    drawFrame();
                }
            }

            @Override
            public SurfaceHolder getHolder() {
                // Returning the engine's holder instead of the view's own makes lockCanvas and
                // unlockCanvasAndPost act on the wallpaper surface.
                return LiveEngine.this.getSurfaceHolder();
            }

            /**
             * Draws one full frame for the current mode: preview paints the helper's bitmap and
             * rebuilds the animation, while the real wallpaper goes through drawWallpaper.
             * Exceptions are swallowed, and the lock is still released in finally.
             */
            void drawToHolder() {
                LogUtils.d(ProxyKeys.decode(""), ProxyKeys.decode(""));
                try {
                    holder = getHolder();
                    if (holder == null) {
                        return;
                    }
                    holder.addCallback(this);
                    if (!canvasLocked) {
                        canvas = holder.lockCanvas();
                        canvasLocked = true;
                    }
                    if (canvas == null) {
                        return;
                    }
                    if (LiveEngine.this.isPreview()) {
                        LogUtils.d(ProxyKeys.decode(""), ProxyKeys.decode(""));
                        drawStaticWallpaper();
                        drawLottie();
                    }
                    if (!LiveEngine.this.isPreview()) {
                        drawWallpaper(canvas);
                    }
                } catch (Exception ignore) {
                } finally {
                    if (canvasLocked && null != canvas && null != holder) {
                        holder.unlockCanvasAndPost(canvas);
                        canvasLocked = false;
                    }
                }
            }

            /**
             * Exposes SurfaceView's protected onDetachedFromWindow so the engine can run it before
             * discarding this view.
             */
            public void detachFromWindow() {
                super.onDetachedFromWindow();
            }

            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                LogUtils.d(ProxyKeys.decode(""), ProxyKeys.decode(""));
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                LogUtils.d(ProxyKeys.decode(""), ProxyKeys.decode(""));
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

            }
        }

        LiveEngine(Context context) {
            this.context = context;
        }

        /**
         * Runs the old view's detach handling before replacing it with a fresh view built from the
         * service context given to the engine.
         */
        private void resetSurfaceView() {
            if (null != surfaceView) {
                surfaceView.detachFromWindow();
                surfaceView = null;
            }
            surfaceView = new SurfaceViewTemplate(context);
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            LogUtils.d(ProxyKeys.decode(""), ProxyKeys.decode(""));
            resetSurfaceView();

            // Only the real wallpaper engine registers the service with WallpaperBitmapHelper;
            // preview engines skip this.
            if (!isPreview()) {
                WallpaperBitmapHelper.getInstance().attachService(LiveWallpaperService.this);
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // The flag is set before the animation is cancelled, so any update that still arrives
            // sees it and skips drawFrame.
            destroyed = true;
            if (surfaceView.lottieDrawable != null) {
                surfaceView.lottieDrawable.cancelAnimation();
            }
            LogUtils.d(ProxyKeys.decode(""), ProxyKeys.decode(""));
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            LogUtils.d(ProxyKeys.decode(""), ProxyKeys.decode("") + visible);
            // Each time the wallpaper becomes visible the whole frame is redrawn, and in preview
            // drawLottie rebuilds the animation from scratch.
            if (surfaceView != null && visible && !destroyed) {
                surfaceView.drawToHolder();
            }
        }
    }
}
