// Stand-in for the earbuds SDK's product LED-settings table (com.jieli.jl_http): the effects a scene
// can take.
package com.jieli.jl_http.bean;

import java.util.List;

public class LedSettingsBean {
    private List<ValueBean> effects;

    public LedSettingsBean() {
    }

    public LedSettingsBean(List<ValueBean> effects) {
        this.effects = effects;
    }

    public List<ValueBean> getEffects() {
        return effects;
    }
}
