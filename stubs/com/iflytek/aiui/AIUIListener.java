// Stand-in for the iFlytek AIUI SDK's com.iflytek.aiui.AIUIListener (vendor AAR, not served).
package com.iflytek.aiui;

public interface AIUIListener {

    void onEvent(AIUIEvent event);
}
