// Stand-in for the earbuds SDK's file-operation listener (com.jieli.jl_fatfs): start, progress in
// percent (0..100), then the result, 0 for success or an error code (see FatUtil).
package com.jieli.jl_fatfs.interfaces;

public interface OnFatFileProgressListener {
    void onStart(String filePath);

    void onProgress(float progress);

    void onStop(int result);
}
