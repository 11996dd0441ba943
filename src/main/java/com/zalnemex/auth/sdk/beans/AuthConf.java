/*
 * Holds which camera to use, front (0, the default) or back (1); the setter stores any int without
 * checking.
 */
package com.zalnemex.auth.sdk.beans;

public class AuthConf {
    public static final int CAMERA_FRONT = 0;
    public static final int CAMERA_BACK	 = 1;
    private int	cameraPosition = CAMERA_FRONT;

    public int getCameraPosition() {
        return this.cameraPosition;
    }

    public void setCameraPosition(int value) {
        this.cameraPosition = value;
    }
}
