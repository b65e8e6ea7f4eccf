// Stand-in for CZXing's me.devilsen.czxing.view.ScanView (camera preview + native decoder). The
// camera is a device, so this is a plain view: a dark preview area under the scan frame
// (ScanBoxView) that holds the camera, scan, flashlight and zoom state it is given. With no camera
// frames it reports no scan result and no brightness; pictures are decoded through BarcodeReader.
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
    private ScanListener scanListener;
    private AnalysisBrightnessListener brightnessListener;
    private boolean cameraOpen;
    private boolean scanning;
    private boolean flashlightOn;
    private boolean banZoom;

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
        scanListener = listener;
    }

    public void setAnalysisBrightnessListener(AnalysisBrightnessListener listener) {
        brightnessListener = listener;
    }

    public void setBanZoom(boolean banZoom) {
        this.banZoom = banZoom;
    }

    public void openCamera() {
        cameraOpen = true;
    }

    public void closeCamera() {
        scanning = false;
        flashlightOn = false;
        cameraOpen = false;
    }

    public void startScan() {
        scanning = cameraOpen;
    }

    public void stopScan() {
        scanning = false;
    }

    public void openFlashlight() {
        flashlightOn = cameraOpen;
    }

    public void closeFlashlight() {
        flashlightOn = false;
    }

    public void onDestroy() {
        closeCamera();
        scanListener = null;
        brightnessListener = null;
    }
}
