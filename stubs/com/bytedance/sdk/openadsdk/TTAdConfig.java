// Stand-in for Pangle TTAdConfig: the settings are accepted and ignored.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public static class Builder {
        public Builder appId(String appId) { return this; }

        public Builder appName(String appName) { return this; }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
