/*
 * STAND-IN for the SenseTime silent liveness SDK (see SilentLivenessApi): the pixel format that
 * com.zalnemex.auth.sdk passes with each camera frame.
 */
package com.sensetime.senseid.sdk.liveness.silent.common.type;

public enum PixelFormat {
    NV21
}
