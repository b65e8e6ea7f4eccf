// Stand-in for the earbuds SDK's product key-settings table (com.jieli.jl_http): the functions a
// key can take.
package com.jieli.jl_http.bean;

import java.util.List;

public class KeySettingsBean {
    private List<ValueBean> keyFunctions;

    public KeySettingsBean() {
    }

    public KeySettingsBean(List<ValueBean> keyFunctions) {
        this.keyFunctions = keyFunctions;
    }

    public List<ValueBean> getKeyFunctions() {
        return keyFunctions;
    }
}
