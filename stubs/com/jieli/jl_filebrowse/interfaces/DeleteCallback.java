// Stand-in for the earbuds SDK's delete callback (com.jieli.jl_filebrowse): one answer per file,
// then onFinish; called on the main looper.
package com.jieli.jl_filebrowse.interfaces;

import com.jieli.jl_filebrowse.bean.FileStruct;

public interface DeleteCallback {
    void onSuccess(FileStruct fileStruct);

    void onError(int code, FileStruct fileStruct);

    void onFinish();
}
