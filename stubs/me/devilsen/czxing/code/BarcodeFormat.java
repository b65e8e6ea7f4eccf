// Stand-in for CZXing's me.devilsen.czxing.code.BarcodeFormat (native library, not served): the
// app scans QR codes only.
package me.devilsen.czxing.code;

public enum BarcodeFormat {
    QR_CODE
}
