// Stand-in for the vivo push SDK's PushConfig, written from the app's calls.
package com.vivo.push;

public class PushConfig {

    private final boolean mAgreePrivacyStatement;

    private PushConfig(boolean agreePrivacyStatement) {
        mAgreePrivacyStatement = agreePrivacyStatement;
    }

    public boolean isAgreePrivacyStatement() {
        return mAgreePrivacyStatement;
    }

    public static class Builder {
        private boolean mAgreePrivacyStatement;

        public Builder agreePrivacyStatement(boolean agree) {
            mAgreePrivacyStatement = agree;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(mAgreePrivacyStatement);
        }
    }
}
