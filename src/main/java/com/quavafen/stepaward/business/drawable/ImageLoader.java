package com.quavafen.stepaward.business.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * @desc 图片加载器
 */

public class ImageLoader {

    private static DiskCacheStrategy toDiskCacheStrategy(int diskCacheStrategy) {
        switch (diskCacheStrategy) {
        case 5:
            return DiskCacheStrategy.ALL;
        case 6:
            return DiskCacheStrategy.AUTOMATIC;
        case 7:
            return DiskCacheStrategy.DATA;
        case 8:
            return DiskCacheStrategy.RESOURCE;
        case 9:
            return DiskCacheStrategy.NONE;
        default:
            return null;
        }
    }

    public static void loadImage(Context context, ImageView iv, String url) {
        loadImage(context, iv, url, null);
    }

    public static void loadImage(Context context, ImageView iv, String url, ImageOptions imageOptions) {
        loadImageWithListener(context, iv, url, imageOptions, null);
    }

    public static void loadImageWithListener(Context context, ImageView iv, String url, ImageOptions imageOptions, ImageLoadListener loadListener) {
        RequestBuilder<Drawable> requestBuilder = Glide
                .with(context)
                .load(url);
        applyOptions(requestBuilder, imageOptions);
        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (loadListener != null) {
                    loadListener.onLoadSuccess(resource);
                }
                return false;
            }
        }).into(iv);
    }

    /**
     * 加载gif，直接加载返回原始的GifDrawable，scaleType只处理centerCrop和fitCenter
     */
    public static void loadGif(Context context, ImageView imageView, String url, ImageOptions imageOptions) {
        loadGifWithListener(context, imageView, url, imageOptions, null);
    }

    /**
     * 加载gif，直接加载返回原始的GifDrawable，scaleType只处理centerCrop和fitCenter
     */
    public static void loadGifWithListener(Context context, ImageView imageView, String url, ImageOptions imageOptions, ImageLoadListener imageLoadListener) {

        RequestBuilder<GifDrawable> gifDrawableBuilder = Glide.with(context)
                .asGif()
                .load(url);
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        if (imageOptions != null) {
            if (imageOptions.getScaleType() == 11) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                options.centerCrop();
            } else if (imageOptions.getScaleType() == 10) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                options.fitCenter();
            }
        }

        gifDrawableBuilder.listener(new RequestListener<GifDrawable>() {

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                if (imageLoadListener != null) {
                    imageLoadListener.onLoadSuccess(resource);
                }
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }
        }).apply(options).into(imageView);

    }

    private static void applyOptions(RequestBuilder requestBuilder, ImageOptions imageOptions) {
        if (imageOptions != null) {
            BaseRequestOptions options = new RequestOptions();

            if (imageOptions.getWidth() > 0 && imageOptions.getHeight() > 0) {
                options.override(imageOptions.getWidth(), imageOptions.getHeight());
            }

            if (imageOptions.getPriority() != 0) {
                options.priority(toPriority(imageOptions.getPriority()));
            }

            if (imageOptions.getDiskCacheStrategy() != 0 && toDiskCacheStrategy(imageOptions.getDiskCacheStrategy()) != null) {
                options.diskCacheStrategy(toDiskCacheStrategy(imageOptions.getDiskCacheStrategy()));
            }

            if (imageOptions.getEncodeQuality() != -1) {
                options.encodeQuality(imageOptions.getEncodeQuality());
            }

            if (imageOptions.getTimeout() != -1) {
                options.timeout(imageOptions.getTimeout());
            }

            if (imageOptions.getErrorRes() != 0) {
                options.error(imageOptions.getErrorRes());
            }

            if (imageOptions.getErrorDrawable() != null) {
                options.error(imageOptions.getErrorDrawable());
            }

            if (imageOptions.getPlaceholderRes() != 0) {
                options.placeholder(imageOptions.getPlaceholderRes());
            }

            if (imageOptions.getPlaceholderDrawable() != null) {
                options.placeholder(imageOptions.getPlaceholderDrawable());
            }

            if (imageOptions.getSizeMultiplier() != -1) {
                options.sizeMultiplier(imageOptions.getSizeMultiplier());
            }

            if (imageOptions.getDownsample() != null) {
                options.downsample(imageOptions.getDownsample());
            }

            if (imageOptions.getFormat() != null) {
                options.format(imageOptions.getFormat());
            }

            if (imageOptions.getTheme() != null) {
                options.theme(imageOptions.getTheme());
            }

            if (imageOptions.getSignature() != null) {
                options.signature(imageOptions.getSignature());
            }

            if (imageOptions.getScaleType() == 11) {
                options.centerCrop();
            } else if (imageOptions.getScaleType() == 10) {
                options.fitCenter();
            } else if (imageOptions.getScaleType() == 12) {
                options.circleCrop();
            }

            requestBuilder.apply(options);

            if (imageOptions.getThumbnailMultiplier() != -1) {
                requestBuilder.thumbnail(imageOptions.getThumbnailMultiplier());
            }
        }
    }

    private static Priority toPriority(int priority) {
        switch (priority) {
        case 1:
            return Priority.LOW;
        case 3:
            return Priority.HIGH;
        case 4:
            return Priority.IMMEDIATE;
        default:
            return Priority.NORMAL;
        }
    }

    /**
     * 预加载图片到缓存
     */
    public static void preloadImage(Context context, String url, ImageOptions imageOptions) {
        RequestBuilder requestBuilder = Glide
                .with(context)
                .load(url);
        applyOptions(requestBuilder, imageOptions);
        requestBuilder.preload();
    }
}
