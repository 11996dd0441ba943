/*
 * STAND-IN for the SenseTime silent liveness SDK (see SilentLivenessApi): the callbacks that
 * com.zalnemex.auth.sdk implements. They come on the main thread.
 */
package com.sensetime.senseid.sdk.liveness.silent;

import android.graphics.Rect;

import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

import java.util.List;

public interface OnLivenessListener {
    void onInitialized();

    void onFaceStatusChanged(int faceStatus, FaceOcclusion occlusion, int facePositionStatus, int lightingStatus);

    void onFailure(ResultCode resultCode, byte[] protobuf, List imageResultList, List<Rect> faceRect);

    void onSuccess(byte[] protobuf, List imageResultList, List<Rect> faceRect);
}
