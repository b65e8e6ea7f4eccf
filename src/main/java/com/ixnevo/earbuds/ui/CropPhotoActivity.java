/*
 * initData reads the extras, decodes the picture at reduced size and hands it to a CropView, which
 * fits it on screen and keeps the crop frame in screen coordinates. The activity and the view
 * share the same Bitmap: rotating replaces it in both. On select, the view maps its frame back
 * into that bitmap's pixels, and the activity cuts the region, scales it when a target size was
 * given, writes it and returns RESULT_OK.
 */
package com.ixnevo.earbuds.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.ActivityCropPhotoBinding;
import com.ixnevo.earbuds.ui.base.MyBaseActivity;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;
import com.ixnevo.earbuds.ui.earphone.tool.FileUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * Crops the picture at "resource_uri" into "output_path" and returns the file's Uri under
 * UCrop.EXTRA_OUTPUT_URI. "crop_type" 1 crops a square; 3 crops at the shape of "crop_width" x
 * "crop_height" and scales the result to exactly that size. The frame is moved by dragging; the
 * picture turns by 90 degrees with the rotate button.
 */
public class CropPhotoActivity extends MyBaseActivity<ActivityCropPhotoBinding, MyBaseViewModel> {
    /**
     * Upper bound on the longer side of the decoded picture; decode doubles the sample size until
     * the longer side is at most this.
     */
    private static final int MAX_DECODE_SIZE = 2048;

    private CropView mCropView;
    private Bitmap mBitmap;
    /**
     * Stay 0 unless crop_type is 3; a 0 in either means a square frame and no final scaling.
     */
    private int mCropWidth;
    private int mCropHeight;
    private String mOutputPath;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_crop_photo;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        Uri uri = intent.getParcelableExtra("resource_uri");
        mOutputPath = intent.getStringExtra("output_path");
        if (intent.getIntExtra("crop_type", 1) == 3) {
            mCropWidth = intent.getIntExtra("crop_width", 0);
            mCropHeight = intent.getIntExtra("crop_height", 0);
        }
        mBitmap = uri == null ? null : decode(uri);
        if (mBitmap == null || mOutputPath == null) {
            ToastUtils.showShort(getString(R.string.cropping_failed));
            finish();
            return;
        }
        mCropView = new CropView(this);
        // Aspect is width over height, so 1080 by 1920 gives 0.5625, a tall frame. It must be set
        // before setBitmap, because the frame is sized only in layoutImage.
        mCropView.setAspect(mCropWidth > 0 && mCropHeight > 0 ? mCropWidth / (float) mCropHeight : 1f);
        mCropView.setBitmap(mBitmap);
        binding.flCropPhotoContainer.addView(mCropView);
        binding.ivCropPhotoRotate.setImageResource(android.R.drawable.ic_menu_rotate);
        binding.ivCropPhotoRotate.setOnClickListener(v -> {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            // The rotated copy has its width and height swapped, so setBitmap lays it out again
            // and recentres the frame; where the user had dragged it is lost.
            mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
            mCropView.setBitmap(mBitmap);
        });
        binding.tvCropPhotoCancel.setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
        binding.tvCropPhotoSelect.setOnClickListener(v -> cropAndFinish());
    }

    /**
     * Decodes in two passes, each on a fresh stream: the first reads only the size, the second
     * decodes at the sample size found. A 5000 by 3000 picture gives 5000, 2500, then 1250, so
     * sampleSize 4 and about 1250 by 750.
     */
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_DECODE_SIZE) {
                sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * The frame comes back as float bitmap pixels, so rounding can overshoot. With a 1000-wide
     * bitmap, left 400.6 and width 599.8, x is 401 and width is min(599, 600) = 599. Math.max(1,
     * ...) keeps createBitmap from getting a zero size.
     */
    private void cropAndFinish() {
        RectF rect = mCropView.getCropRectInBitmap();
        int x = Math.max(0, Math.round(rect.left));
        int y = Math.max(0, Math.round(rect.top));
        int width = Math.min(mBitmap.getWidth() - x, Math.round(rect.width()));
        int height = Math.min(mBitmap.getHeight() - y, Math.round(rect.height()));
        Bitmap cropped = Bitmap.createBitmap(mBitmap, x, y, Math.max(1, width), Math.max(1, height));
        if (mCropWidth > 0 && mCropHeight > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, mCropWidth, mCropHeight, true);
        }
        // The extension is matched ignoring case, so .PNG also goes to the PNG writer; any other
        // path goes through bitmapToFile, both at quality 100.
        boolean saved = mOutputPath.toLowerCase().endsWith(".png")
                ? FileUtil.bitmapToPngFile(cropped, mOutputPath, 100) : FileUtil.bitmapToFile(cropped, mOutputPath, 100);
        if (!saved) {
            ToastUtils.showShort(getString(R.string.cropping_failed));
            return;
        }
        Intent result = new Intent();
        // The Uri goes under UCrop's output key, the one UCrop.getOutput reads from a result
        // Intent.
        result.putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(new File(mOutputPath)));
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * The picture fitted into the view with the crop frame over it: the largest frame of the
     * aspect that fits the picture, moved by dragging, the rest of the picture dimmed.
     */
    private static class CropView extends View {
        private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mShadePaint = new Paint();
        /**
         * Both rects are in view coordinates: mImageRect is where the picture is drawn, and mFrame
         * is kept inside it.
         */
        private final RectF mImageRect = new RectF();
        private final RectF mFrame = new RectF();
        private Bitmap mBitmap;
        private float mAspect = 1f;
        private float mLastX;
        private float mLastY;

        CropView(Context context) {
            super(context);
            mFramePaint.setStyle(Paint.Style.STROKE);
            mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            mFramePaint.setColor(Color.WHITE);
            mShadePaint.setColor(0x99000000);
            setBackgroundColor(Color.BLACK);
        }

        void setAspect(float aspect) {
            mAspect = aspect;
        }

        void setBitmap(Bitmap bitmap) {
            mBitmap = bitmap;
            layoutImage();
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            layoutImage();
        }

        /**
         * Fits the picture into the view without distortion, then centres the largest frame of
         * mAspect inside it. A 1080 by 1500 view and a 2000 by 1000 bitmap give scale 0.54,
         * picture 1080 by 540 at top 480, and with aspect 1 a 540 by 540 frame. Before measuring,
         * the bitmap's own size is used, and onSizeChanged lays it out again, which also recentres
         * the frame.
         */
        private void layoutImage() {
            if (mBitmap == null) return;
            float viewWidth = getWidth() > 0 ? getWidth() : mBitmap.getWidth();
            float viewHeight = getHeight() > 0 ? getHeight() : mBitmap.getHeight();
            float scale = Math.min(viewWidth / mBitmap.getWidth(), viewHeight / mBitmap.getHeight());
            float w = mBitmap.getWidth() * scale;
            float h = mBitmap.getHeight() * scale;
            mImageRect.set((viewWidth - w) / 2, (viewHeight - h) / 2, (viewWidth + w) / 2, (viewHeight + h) / 2);
            float frameWidth = Math.min(w, h * mAspect);
            float frameHeight = frameWidth / mAspect;
            mFrame.set(mImageRect.centerX() - frameWidth / 2, mImageRect.centerY() - frameHeight / 2,
                    mImageRect.centerX() + frameWidth / 2, mImageRect.centerY() + frameHeight / 2);
        }

        RectF getCropRectInBitmap() {
            // One scale serves both axes because the fit keeps the picture's shape. In the example
            // it is 2000 / 1080 = 1.85, so a frame 270 px into the picture maps to 500.
            float scale = mBitmap.getWidth() / mImageRect.width();
            return new RectF((mFrame.left - mImageRect.left) * scale, (mFrame.top - mImageRect.top) * scale,
                    (mFrame.right - mImageRect.left) * scale, (mFrame.bottom - mImageRect.top) * scale);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (mBitmap == null) return;
            canvas.drawBitmap(mBitmap, null, mImageRect, null);
            // The top and bottom bands span the full width, while the side bands cover only the
            // frame's height, so no area is dimmed twice.
            canvas.drawRect(mImageRect.left, mImageRect.top, mImageRect.right, mFrame.top, mShadePaint);
            canvas.drawRect(mImageRect.left, mFrame.bottom, mImageRect.right, mImageRect.bottom, mShadePaint);
            canvas.drawRect(mImageRect.left, mFrame.top, mFrame.left, mFrame.bottom, mShadePaint);
            canvas.drawRect(mFrame.right, mFrame.top, mImageRect.right, mFrame.bottom, mShadePaint);
            canvas.drawRect(mFrame, mFramePaint);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mLastX = event.getX();
                    mLastY = event.getY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - mLastX;
                    float dy = event.getY() - mLastY;
                    // Clamped so the frame stays inside the picture: 10 px right of the left edge,
                    // a step of -25 becomes -10. The frame only moves and never resizes.
                    dx = Math.max(mImageRect.left - mFrame.left, Math.min(mImageRect.right - mFrame.right, dx));
                    dy = Math.max(mImageRect.top - mFrame.top, Math.min(mImageRect.bottom - mFrame.bottom, dy));
                    mFrame.offset(dx, dy);
                    mLastX = event.getX();
                    mLastY = event.getY();
                    invalidate();
                    return true;
            }
            return super.onTouchEvent(event);
        }
    }
}
