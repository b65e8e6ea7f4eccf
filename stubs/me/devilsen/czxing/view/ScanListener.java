// Stand-in for CZXing's me.devilsen.czxing.view.ScanListener: callbacks of the scan view.
package me.devilsen.czxing.view;

import me.devilsen.czxing.code.BarcodeFormat;

public interface ScanListener {

    void onScanSuccess(String result, BarcodeFormat format);

    void onOpenCameraError();
}
