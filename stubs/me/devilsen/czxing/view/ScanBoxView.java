// Stand-in for CZXing's me.devilsen.czxing.view.ScanBoxView: draws the scan frame - the dimmed mask
// around the box, its corners, the scan line, the notice text and, unless hidden, the flashlight
// icon - with the colours and sizes it is given.
package me.devilsen.czxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.View;

import java.util.List;

public class ScanBoxView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int maskColor = 0x99000000;
    private int cornerColor = Color.WHITE;
    private int[] scanLineColors = {Color.WHITE, Color.WHITE};
    private int boxTopOffset;
    private int boxWidth;
    private int boxHeight;
    private String noticeText;
    private boolean flashLightIconVisible = true;

    public ScanBoxView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        boxWidth = boxHeight = (int) (240 * density);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMaskColor(int color) {
        maskColor = color;
        invalidate();
    }

    public void setBoxTopOffset(int offset) {
        boxTopOffset = offset;
        invalidate();
    }

    public void setBorderSize(int width, int height) {
        boxWidth = width;
        boxHeight = height;
        invalidate();
    }

    public void setCornerColor(int color) {
        cornerColor = color;
        invalidate();
    }

    public void setScanLineColor(List<Integer> colors) {
        if (colors == null || colors.isEmpty()) return;
        int[] array = new int[Math.max(2, colors.size())];
        for (int i = 0; i < array.length; i++) array[i] = colors.get(Math.min(i, colors.size() - 1));
        scanLineColors = array;
        invalidate();
    }

    public void invisibleFlashLightIcon() {
        flashLightIconVisible = false;
        invalidate();
    }

    public void setScanNoticeText(String text) {
        noticeText = text;
        invalidate();
    }

    Rect getBox() {
        int left = (getWidth() - boxWidth) / 2;
        int top = (getHeight() - boxHeight) / 2 + boxTopOffset;
        return new Rect(left, top, left + boxWidth, top + boxHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect box = getBox();
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        canvas.drawRect(0, 0, getWidth(), box.top, paint);
        canvas.drawRect(0, box.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, box.top, box.left, box.bottom, paint);
        canvas.drawRect(box.right, box.top, getWidth(), box.bottom, paint);

        float corner = 20 * density;
        float stroke = 4 * density;
        paint.setColor(cornerColor);
        canvas.drawRect(box.left, box.top, box.left + corner, box.top + stroke, paint);
        canvas.drawRect(box.left, box.top, box.left + stroke, box.top + corner, paint);
        canvas.drawRect(box.right - corner, box.top, box.right, box.top + stroke, paint);
        canvas.drawRect(box.right - stroke, box.top, box.right, box.top + corner, paint);
        canvas.drawRect(box.left, box.bottom - stroke, box.left + corner, box.bottom, paint);
        canvas.drawRect(box.left, box.bottom - corner, box.left + stroke, box.bottom, paint);
        canvas.drawRect(box.right - corner, box.bottom - stroke, box.right, box.bottom, paint);
        canvas.drawRect(box.right - stroke, box.bottom - corner, box.right, box.bottom, paint);

        // The scan line is drawn once and stays still across the middle of the box, where CZXing's
        // ScanBoxView moves its scan line through the box to show scanning.
        float lineY = box.centerY();
        paint.setShader(new LinearGradient(box.left, lineY, box.right, lineY, scanLineColors, null, Shader.TileMode.CLAMP));
        canvas.drawRect(box.left + stroke, lineY - density, box.right - stroke, lineY + density, paint);
        paint.setShader(null);

        if (flashLightIconVisible) {
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            canvas.drawCircle(box.centerX(), box.bottom - 30 * density, 12 * density, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        if (noticeText != null) {
            paint.setColor(Color.WHITE);
            canvas.drawText(noticeText, box.centerX(), box.bottom + 30 * density, paint);
        }
    }
}
