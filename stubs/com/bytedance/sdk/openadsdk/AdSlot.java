// Stand-in for Pangle AdSlot: the request settings are accepted; only the express view size is kept.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    float expressWidth;
    float expressHeight;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { return this; }

        public Builder setAdCount(int count) { return this; }

        public Builder setDownloadType(int type) { return this; }

        public Builder setSupportDeepLink(boolean support) { return this; }

        public Builder setSplashButtonType(int type) { return this; }

        public Builder setImageAcceptedSize(int width, int height) { return this; }

        public Builder setOrientation(int orientation) { return this; }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            slot.expressWidth = widthDp;
            slot.expressHeight = heightDp;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
