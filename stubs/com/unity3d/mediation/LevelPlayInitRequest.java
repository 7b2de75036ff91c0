// Stand-in for the LevelPlay SDK: the init request (app key and user id).
package com.unity3d.mediation;

public final class LevelPlayInitRequest {
    public final String appKey;
    public final String userId;

    private LevelPlayInitRequest(String appKey, String userId) {
        this.appKey = appKey;
        this.userId = userId;
    }

    /**
     * Takes only a user id; the SDK's builder also takes legacy ad formats.
     */
    public static final class Builder {
        private final String appKey;
        private String userId;

        public Builder(String appKey) {
            this.appKey = appKey;
        }

        public Builder withUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public LevelPlayInitRequest build() {
            return new LevelPlayInitRequest(appKey, userId);
        }
    }
}
