// Stand-in for the earbuds SDK's equaliser preset table (com.jieli.bluetooth): one EqInfo per
// mode.
package com.jieli.bluetooth.bean.device.eq;

import java.util.ArrayList;
import java.util.List;

public class EqPresetInfo {
    private final List<EqInfo> eqInfos;

    public EqPresetInfo() {
        this(new ArrayList<>());
    }

    public EqPresetInfo(List<EqInfo> eqInfos) {
        this.eqInfos = eqInfos;
    }

    public List<EqInfo> getEqInfos() {
        return eqInfos;
    }
}
