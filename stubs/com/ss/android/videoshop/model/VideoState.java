// Stand-in for the VideoShop player SDK's per-video play state built for an entity
// (com.ss.android.videoshop.model): keeps the texture layout it is built with.
package com.ss.android.videoshop.model;

public class VideoState extends com.ss.android.videoshop.state.VideoState {
    private int textureLayout;

    public int getTextureLayout() { return textureLayout; }

    public static class Builder {
        private int textureLayout;

        public Builder setTextureLayout(int textureLayout) {
            this.textureLayout = textureLayout;
            return this;
        }

        public VideoState build() {
            VideoState state = new VideoState();
            state.textureLayout = textureLayout;
            return state;
        }
    }
}
