/*
 * STAND-IN for the SenseTime silent liveness SDK (see SilentLivenessApi): a frame's width and height.
 */
package com.sensetime.senseid.sdk.liveness.silent.common.type;

public final class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
