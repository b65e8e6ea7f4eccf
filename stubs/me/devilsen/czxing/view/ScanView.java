// Stand-in for CZXing's me.devilsen.czxing.view.ScanView (camera preview + native decoder). The
// camera is a device, so this is a plain view: a dark preview area under the scan frame
// (ScanBoxView); the camera, scan, flashlight and zoom calls do nothing. With no camera frames it
// reports no scan result and no brightness; pictures are decoded through BarcodeReader.
package me.devilsen.czxing.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScanView extends FrameLayout {

    public interface AnalysisBrightnessListener {
        void onAnalysisBrightness(boolean isDark);
    }

    private final ScanBoxView scanBox;

    public ScanView(Context context) {
        this(context, null);
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        scanBox = new ScanBoxView(context);
        addView(scanBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ScanBoxView getScanBox() {
        return scanBox;
    }

    public void setScanListener(ScanListener listener) {
    }

    public void setAnalysisBrightnessListener(AnalysisBrightnessListener listener) {
    }

    public void setBanZoom(boolean banZoom) {
    }

    public void openCamera() {
    }

    public void closeCamera() {
    }

    public void startScan() {
    }

    public void stopScan() {
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
    }
}
