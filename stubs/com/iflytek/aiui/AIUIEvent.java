// Stand-in for the iFlytek AIUI SDK's com.iflytek.aiui.AIUIEvent (vendor AAR, not served): an event
// AIUIAgent hands to its listener (eventType is one of the AIUIConstant.EVENT_* values).
package com.iflytek.aiui;

import android.os.Bundle;

public class AIUIEvent {

    public final int eventType;
    public final int arg1;
    public final String info;
    public final Bundle data;

    public AIUIEvent(int eventType, int arg1, String info, Bundle data) {
        this.eventType = eventType;
        this.arg1 = arg1;
        this.info = info;
        this.data = data;
    }
}
