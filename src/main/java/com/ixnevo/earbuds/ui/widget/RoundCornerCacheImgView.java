/*
 * An image view that clips its drawing to a rectangle with separately sized rounded corners and
 * loads pictures through Glide. init reads the corner radii from XML attributes, onLayout records
 * the size, and onDraw builds the clip path from both before the image is drawn. loadURL picks the
 * source by prefix: "res:" plus digits is a drawable id, http or https addresses are fetched with
 * one queued retry on failure, and anything else is read as a file path. A ".gif" suffix selects
 * animated loading for network and file sources.
 */
package com.ixnevo.earbuds.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.utils.HandlerHelper;

import java.io.File;

public class RoundCornerCacheImgView extends AppCompatImageView {
    private final String TAG = RoundCornerCacheImgView.class.getCanonicalName();
    //圆角半径
    private int defaultRadius = 0;
    private int radius, leftTopRadius, rightTopRadius, rightBottomRadius,
            leftBottomRadius;
    /**
     * Set in onLayout and read by onDraw; held as floats for the Path coordinates.
     */
    private float width;// 控件宽度
    private float height;// 控件高度
    public RoundCornerCacheImgView(Context context) {
        this(context, null);
        init(context, null);
    }

    public RoundCornerCacheImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public RoundCornerCacheImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundCornerImageView);
        // indices within the RoundCornerImageView styleable
        radius = typedArray.getDimensionPixelOffset(2, defaultRadius);
        leftTopRadius = typedArray.getDimensionPixelOffset(1,
                defaultRadius);
        rightTopRadius = typedArray.getDimensionPixelOffset(4,
                defaultRadius);
        rightBottomRadius = typedArray
                .getDimensionPixelOffset(3,
                        defaultRadius);
        leftBottomRadius = typedArray
                .getDimensionPixelOffset(0,
                        defaultRadius);
        // Any corner that is absent or set to 0 takes the general radius. For example, radius 16
        // with only left-top set to 8 gives 8, 16, 16, 16. A corner therefore cannot be made
        // square by setting it to 0 while radius is non-zero.
        if (defaultRadius == leftTopRadius) {
            leftTopRadius = radius;
        }
        if (defaultRadius == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (defaultRadius == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (defaultRadius == leftBottomRadius) {
            leftBottomRadius = radius;
        }
        // Returns the TypedArray to the system for reuse; it must not be read after this.
        typedArray.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clips only if each side can hold its largest radii. With all radii 16 the view needs at
        // least 32 by 32, so a 100 by 24 view keeps square corners.
        int maxLeft = Math.max(leftTopRadius, leftBottomRadius);
        int maxRight = Math.max(rightTopRadius, rightBottomRadius);
        int minWidth = maxLeft + maxRight;
        int maxTop = Math.max(leftTopRadius, rightTopRadius);
        int maxBottom = Math.max(leftBottomRadius, rightBottomRadius);
        int minHeight = maxTop + maxBottom;
        if (width >= minWidth && height >= minHeight) {
            Path path = new Path();
            // The path runs clockwise from the end of the left-top corner. Each corner is a
            // quadratic curve whose control point is the true corner, giving a rounded but not
            // exactly circular edge.
            path.moveTo(leftTopRadius, 0);
            path.lineTo(width - rightTopRadius, 0);
            path.quadTo(width, 0, width, rightTopRadius);
            path.lineTo(width, height - rightBottomRadius);
            path.quadTo(width, height, width - rightBottomRadius, height);
            path.lineTo(leftBottomRadius, height);
            path.quadTo(0, height, 0, height - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            // The clip must be set before super.onDraw so the drawable is cut. View.draw paints
            // the background before onDraw, so the background is not clipped.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    /**
     * Static form of loadURL that uses the view's own context.
     */
    public static void loadIMImage(RoundCornerCacheImgView rcciview, String url) {
        rcciview.loadURL(rcciview.getContext(), url);
    }

    public void loadURL(final Context con, final String url) {
        // A null context or a null url returns without changing the current image.
        if (con == null) {
            return;
        }
        if (url != null) {

            // The suffix test is case-sensitive and sees query strings, so "a.gif?x=1" is loaded
            // as a bitmap.
            boolean gif = url.endsWith(".gif");
            // After "res:" only digits count: "res:123" shows resource 123, and "res:abc" gets
            // ic_wallpaper_default. Digits too large for an int fail to parse, leave resId at 0
            // and set that, so the default is not used.
            if (url.startsWith("res:")) {
                String drawId = url.substring("res:".length());
                boolean isDrawId = TextUtils.isDigitsOnly(drawId);
                boolean isLoad = false;
                if (isDrawId) {
                    int resId = 0;
                    try {
                        resId = Integer.parseInt(drawId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setImageResource(resId);
                    isLoad = true;
                }

                if (!isLoad)
                    setImageResource(R.mipmap.ic_wallpaper_default);

            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                if (gif) {
                    Glide.with(con).asGif()
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.mipmap.ic_wallpaper_default)
                            .error(R.mipmap.ic_wallpaper_default)
                            .listener(new RequestListener<GifDrawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                    // The retry is queued through HandlerHelper.post rather than
                                    // started inside this callback. It carries no listener, so it
                                    // runs once and a second failure leaves the error image.
                                    // Returning false lets Glide show the error drawable
                                    // meanwhile.
                                    HandlerHelper.post(() -> {
                                        tryAgainLoadingAsGif(con, url, RoundCornerCacheImgView.this);
                                    });
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // false lets Glide set the resource on the view as usual.
                                    return false;
                                }
                            })
                            .into(RoundCornerCacheImgView.this);
                } else {
                    Glide.with(con).asBitmap()
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.mipmap.ic_wallpaper_default)
                            .error(R.mipmap.ic_wallpaper_default)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    HandlerHelper.post(() -> {
                                        tryAgainLoadingAsBitmap(con, url, RoundCornerCacheImgView.this);
                                    });
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(RoundCornerCacheImgView.this);
                }
            } else {
                // Any other string is taken as a local file path, with no retry on failure.
                if (gif) {
                    Glide.with(con).asGif()
                            .load(new File(url))
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.mipmap.ic_wallpaper_default)
                            .error(R.mipmap.ic_wallpaper_default)
                            .into(RoundCornerCacheImgView.this);
                } else {
                    Glide.with(con).asBitmap()
                            .load(new File(url))
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.mipmap.ic_wallpaper_default)
                            .error(R.mipmap.ic_wallpaper_default)
                            .into(RoundCornerCacheImgView.this);
                }
            }
        }
    }

    /**
     * Repeats the GIF request without a listener; the checks cover the values captured by the
     * failed request's callback.
     */
    private static void tryAgainLoadingAsGif(Context context, String uri, ImageView imageView) {
        if (context != null && !TextUtils.isEmpty(uri) && imageView != null) {
            Glide.with(context).asGif()
                    .load(uri)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.mipmap.ic_wallpaper_default)
                    .error(R.mipmap.ic_wallpaper_default)
                    .into(imageView);
        }
    }

    /**
     * Bitmap counterpart of tryAgainLoadingAsGif, with the same checks and the same fallback
     * images.
     */
    private static void tryAgainLoadingAsBitmap(Context context, String uri, ImageView imageView) {
        if (context != null && !TextUtils.isEmpty(uri) && imageView != null) {
            Glide.with(context).asBitmap()
                    .load(uri)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.mipmap.ic_wallpaper_default)
                    .error(R.mipmap.ic_wallpaper_default)
                    .into(imageView);
        }
    }
}
