// Stand-in for Play Feature Delivery (not available here).
package com.google.android.play.core.splitinstall;

public final class SplitInstallRequest {
    private SplitInstallRequest() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * The module name is dropped; Play Core keeps it.
         */
        public Builder addModule(String name) {
            return this;
        }

        public SplitInstallRequest build() {
            return new SplitInstallRequest();
        }
    }
}
