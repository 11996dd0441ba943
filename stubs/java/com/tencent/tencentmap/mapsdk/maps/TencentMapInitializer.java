/*
 * STAND-IN for the Tencent map SDK's TencentMapInitializer (see TencentMap): the user's consent to
 * the SDK's privacy terms, which the app gives after its own privacy dialog. The stand-in sends
 * nothing anywhere, so it only keeps the answer.
 */
package com.tencent.tencentmap.mapsdk.maps;

public final class TencentMapInitializer {

    private static boolean agreePrivacy;

    private TencentMapInitializer() {
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public static boolean getAgreePrivacy() {
        return agreePrivacy;
    }
}
