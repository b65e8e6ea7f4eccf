/*
 * Describes an app version check result plus per-market upgrade switches. Every String getter
 * returns "" in place of null, so callers cannot tell a missing value from an empty one. The int
 * fields forceUpgrade and upgradeType are read as booleans, where only the value 1 counts as true.
 * The market switch list becomes a name-keyed map only when refreshMarketMap is called. Until
 * then, getMarketHashMap returns null.
 */
package com.ixnevo.earbuds.network.bean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckAppVersionBean {

    private String appId;
    private String content;
    private String createdAt;
    /**
     * isForceUpgrade treats only 1 as true, so 0, 2 or any other value reads as not forced.
     */
    private int forceUpgrade;
    private String id;
    private String name;
    private int osType;
    private int source;
    /**
     * Read by isMarketUpgrading, where only 1 means a market upgrade.
     */
    private int upgradeType;
    private String url;
    private int version;
    private String versionName;
    /**
     * The "marketSwitchList=null" text in toString is driven by marketSwitchSetting, not by this
     * field.
     */
    @Deprecated
    private String marketSwitchList;

    private List<MarketSwitchListBean> marketSwitchSetting;

    public String getAppId() {

        // Null becomes "", so callers can use the result without a null check.
        return appId == null ? "" : appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedAt() {
        return createdAt == null ? "" : createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getForceUpgrade() {
        return forceUpgrade;
    }

    public void setForceUpgrade(int forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public boolean isForceUpgrade() {
        return forceUpgrade == 1;
    }

    public String getId() {

        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOsType() {
        return osType;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(int upgradeType) {
        this.upgradeType = upgradeType;
    }

    /**
     * 判断是否是应用市场升级
     *
     * @return true表示当前是应用市场升级
     */
    public boolean isMarketUpgrading() {
        return upgradeType == 1;
    }

    public String getUrl() {

        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getVersionName() {

        return versionName == null ? "" : versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }


    public List<MarketSwitchListBean> getMarketSwitchSetting() {
        return marketSwitchSetting;
    }

    public void setMarketSwitchSetting(List<MarketSwitchListBean> marketSwitchSetting) {
        this.marketSwitchSetting = marketSwitchSetting;
    }

    /**
     * Must be called after marketSwitchSetting is set and before getMarketHashMap is used. When
     * the list is null or empty, the map is left as it was, so an earlier map stays in place.
     * Duplicate names keep the later entry. For example, [ali enabled, ali disabled] maps "ali" to
     * the disabled entry. A null name is keyed as "" because getName normalises it.
     */
    public void refreshMarketMap() {
        if (marketSwitchSetting != null && marketSwitchSetting.size()>0) {
            // A fresh map on each rebuild means names dropped from the new list do not linger from
            // the previous one.
            marketHashMap = new HashMap<>();
            for (MarketSwitchListBean swb : marketSwitchSetting) {
                marketHashMap.put(swb.getName(), swb);
            }
        }
    }

    /**
     * Null until refreshMarketMap has run with a non-empty list.
     */
    public Map<String,MarketSwitchListBean> getMarketHashMap() {
        return marketHashMap;
    }

    /**
     * Derived cache of marketSwitchSetting, keyed by market name.
     */
    private Map<String,MarketSwitchListBean> marketHashMap;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("CheckAppVersionBean{")
                .append("appId='").append(this.getAppId()).append('\'')
                .append(", content='").append(this.getContent()).append('\'')
                .append(", createdAt='").append(this.getCreatedAt()).append('\'')
                .append(", forceUpgrade=").append(forceUpgrade).append(", id='")
                .append(this.getId()).append('\'')
                .append(", name='").append(this.getName())
                .append(", osType=").append(osType)
                .append(", source=").append(source)
                .append(", upgradeType=").append(upgradeType).append("', url='")
                .append(this.getUrl())
                .append(", version=").append(version)
                .append(", versionName='").append(this.getVersionName()).append('\'');

        // Prints the switch entries directly after versionName with no separator between them.
        if (marketSwitchSetting == null) {
            builder.append(", marketSwitchList=null");
        } else {
            for (MarketSwitchListBean msb : marketSwitchSetting) {
                builder.append(msb.toString());
            }
        }
        builder.append('}');

        return builder.toString();
    }


    /**
     * One upgrade switch for a single named market, matched by name in the map built by
     * refreshMarketMap.
     */
    public static class MarketSwitchListBean {
        /**
         * enable : true
         * name : ali
         */

        private boolean enable;
        private String name;

        public String getName() {
            // Null name becomes "", which is also the key used for such entries in the market map.
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        @Override
        public String toString() {
            return "MarketSwitchListBean{" +
                    "name='" + this.getName() + "''" +
                    ", enable=" + enable +
                    '}';
        }
    }

}
