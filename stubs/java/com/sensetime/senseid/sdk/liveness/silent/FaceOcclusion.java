/*
 * STAND-IN for the SenseTime silent liveness SDK (see SilentLivenessApi): which parts of the face are
 * covered, each 0 (not known), 1 (free) or 2 (covered).
 */
package com.sensetime.senseid.sdk.liveness.silent;

public final class FaceOcclusion {
    private final int browOcclusionStatus;
    private final int eyeOcclusionStatus;
    private final int noseOcclusionStatus;
    private final int mouthOcclusionStatus;

    public FaceOcclusion(int brow, int eye, int nose, int mouth) {
        this.browOcclusionStatus = brow;
        this.eyeOcclusionStatus = eye;
        this.noseOcclusionStatus = nose;
        this.mouthOcclusionStatus = mouth;
    }

    public boolean isOcclusion() {
        return browOcclusionStatus == 2 || eyeOcclusionStatus == 2 || noseOcclusionStatus == 2
                || mouthOcclusionStatus == 2;
    }

    public int getBrowOcclusionStatus() {
        return browOcclusionStatus;
    }

    public int getEyeOcclusionStatus() {
        return eyeOcclusionStatus;
    }

    public int getNoseOcclusionStatus() {
        return noseOcclusionStatus;
    }

    public int getMouthOcclusionStatus() {
        return mouthOcclusionStatus;
    }
}
