// Stand-in for the MoPub SDK (discontinued, served by no registry here): not the real SDK.
package com.mopub.common;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class SdkConfiguration {

    private final String mAdUnitId;
    private final Set<String> mAdditionalNetworks;
    private final Map<String, Map<String, String>> mMediatedNetworkConfigurations;

    private SdkConfiguration(Builder builder) {
        mAdUnitId = builder.mAdUnitId;
        mAdditionalNetworks = builder.mAdditionalNetworks;
        mMediatedNetworkConfigurations = builder.mMediatedNetworkConfigurations;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public Set<String> getAdditionalNetworks() {
        return mAdditionalNetworks;
    }

    public Map<String, Map<String, String>> getMediatedNetworkConfigurations() {
        return mMediatedNetworkConfigurations;
    }

    public static class Builder {
        private final String mAdUnitId;
        private final Set<String> mAdditionalNetworks = new LinkedHashSet<>();
        private final Map<String, Map<String, String>> mMediatedNetworkConfigurations =
                new HashMap<>();

        public Builder(String adUnitId) {
            mAdUnitId = adUnitId;
        }

        // No network is mediated here, so there is nothing to set.
        public Builder withMediationSettings(MediationSettings... mediationSettings) {
            // The settings passed in are dropped, and this stub has no getter for them, unlike
            // MoPub, whose SdkConfiguration keeps them and returns them from getMediationSettings.
            return this;
        }

        public Builder withAdditionalNetwork(String adapterConfigurationClassName) {
            mAdditionalNetworks.add(adapterConfigurationClassName);
            return this;
        }

        public Builder withMediatedNetworkConfiguration(String adapterConfigurationClassName,
                Map<String, String> configuration) {
            mMediatedNetworkConfigurations.put(adapterConfigurationClassName, configuration);
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(this);
        }
    }
}
