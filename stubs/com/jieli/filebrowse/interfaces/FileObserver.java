// Stand-in for the earbuds SDK's file browser observer (com.jieli.filebrowse); called on the main
// looper.
package com.jieli.filebrowse.interfaces;

import com.jieli.filebrowse.bean.FileStruct;
import com.jieli.filebrowse.bean.SDCardBean;

import java.util.List;

public interface FileObserver {
    /** One page of the folder being read. */
    void onFileReceiver(List<FileStruct> fileStructs);

    /** The read ended; true when the folder has no more entries. */
    void onFileReadStop(boolean isEnd);

    void onFileReadStart();

    void onFileReadFailed(int reason);

    void onSdCardStatusChange(List<SDCardBean> onLineCards);

    void OnFlayCallback(boolean success);
}
