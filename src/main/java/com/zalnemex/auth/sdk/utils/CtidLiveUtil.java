/*
 * Translates liveness SDK outcomes in two steps. convertResultCode maps a ResultCode to this
 * class's int codes, and convertErrorCode maps those ints to string resource ids for messages.
 * Both return -1 when no mapping exists, and a -1 from the first step also gives -1 from the
 * second. No ResultCode maps to some of the codes, such as no permission (2), camera error (3) and
 * face off centre (22).
 */
package com.zalnemex.auth.sdk.utils;

import com.zalnemex.face.detect.sdk.R;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

public class CtidLiveUtil {
    // No permission
    public static final int RESULT_CODE_NO_PERMISSIONS = 2;
    // Camera open failed
    public static final int RESULT_CODE_CAMERA_ERROR = 3;
    // Authorization File is not present
    public static final int RESULT_CODE_LICENSE_FILE_NOT_FOUND = 4;
    // The SenseAuth SDK method does not call according to the correct process
    public static final int RESULT_CODE_WRONG_STATE = 5;
    // Authorization has expired
    public static final int RESULT_CODE_LICENSE_EXPIRE = 6;
    // Authorization file mismatch APP package name
    public static final int RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH = 7;
    // Authorization file is invalid
    public static final int RESULT_CODE_CHECK_LICENSE_FAIL = 8;
    // Detect Timeout
    public static final int RESULT_CODE_TIMEOUT = 9;
    // Model file validation is incorrect, it may be invalid
    public static final int RESULT_CODE_CHECK_MODEL_FAIL = 10;
    // Model file not found
    public static final int RESULT_CODE_MODEL_FILE_NOT_FOUND = 11;
    // API Key is invalid
    public static final int RESULT_CODE_ERROR_API_KEY_SECRET = 12;
    // Model file has expired
    public static final int RESULT_CODE_MODEL_EXPIRE = 13;
    // Failed to access the server
    public static final int RESULT_CODE_SERVER = 14;
    // Detect failed
    public static final int RESULT_CODE_DETECT_FAIL = 15;
    // Live Detection No Face Detected
    public static final int RESULT_CODE_FACE_STATE = 16;
    // License version mismatch
    public static final int RESULT_CODE_SDK_VERSION_MISMATCH = 17;
    // Platform not supported
    public static final int RESULT_CODE_PLATFORM_NOTSUPPORTED = 18;
    // Face coverage
    public static final int RESULT_CODE_FACE_COVERED = 19;
    // Network timeout
    public static final int RESULT_CODE_NETWORK_TIMEOUT = 20;
    // Invalid arguments
    public static final int RESULT_CODE_INVALID_ARGUMENTS = 21;
    // Face is off center
    public static final int RESULT_CODE_FACE_OFF_CENTER = 22;

    /**
     * Only the SDK codes listed below get a value; any other constant falls through to -1.
     * Switching on a null argument throws NullPointerException.
     */
    public static int convertResultCode(ResultCode resultCode) {
        switch (resultCode) {
            case STID_E_LICENSE_FILE_NOT_FOUND:
                return RESULT_CODE_LICENSE_FILE_NOT_FOUND;
            case STID_E_CALL_API_IN_WRONG_STATE:
                return RESULT_CODE_WRONG_STATE;
            case STID_E_LICENSE_EXPIRE:
                return RESULT_CODE_LICENSE_EXPIRE;
            case STID_E_LICENSE_BUNDLE_ID_INVALID:
                return RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH;
            case STID_E_LICENSE_INVALID:
                return RESULT_CODE_CHECK_LICENSE_FAIL;
            case STID_E_TIMEOUT:
                return RESULT_CODE_TIMEOUT;
            case STID_E_MODEL_INVALID:
                return RESULT_CODE_CHECK_MODEL_FAIL;
            case STID_E_MODEL_FILE_NOT_FOUND:
                return RESULT_CODE_MODEL_FILE_NOT_FOUND;
            case STID_E_API_KEY_INVALID:
                return RESULT_CODE_ERROR_API_KEY_SECRET;
            case STID_E_MODEL_EXPIRE:
                return RESULT_CODE_MODEL_EXPIRE;
            case STID_E_SERVER_ACCESS:
                return RESULT_CODE_SERVER;
            // A failed configuration check is reported as a plain detection failure, code 15, the
            // same as STID_E_DETECT_FAIL and STID_E_HACK.
            case STID_E_CHECK_CONFIG_FAIL:
                return RESULT_CODE_DETECT_FAIL;
            case STID_E_DETECT_FAIL:
                return RESULT_CODE_DETECT_FAIL;
            // No face detected maps to 16, which has no message in convertErrorCode and so ends as
            // -1 there.
            case STID_E_NOFACE_DETECTED:
                return RESULT_CODE_FACE_STATE;
            case STID_E_LICENSE_VERSION_MISMATCH:
                return RESULT_CODE_SDK_VERSION_MISMATCH;
            case STID_E_LICENSE_PLATFORM_NOT_SUPPORTED:
                return RESULT_CODE_PLATFORM_NOTSUPPORTED;
            case STID_E_FACE_COVERED:
                return RESULT_CODE_FACE_COVERED;
            // A server timeout maps to 20, which likewise has no message, so convertErrorCode
            // returns -1 for it.
            case STID_E_SERVER_TIMEOUT:
                return RESULT_CODE_NETWORK_TIMEOUT;
            case STID_E_INVALID_ARGUMENTS:
                return RESULT_CODE_INVALID_ARGUMENTS;
            // Through both steps: STID_E_HACK gives 15 here, and convertErrorCode(15) gives
            // R.string.live_detect_fail.
            case STID_E_HACK:
                return RESULT_CODE_DETECT_FAIL;
            default:
                break;
        }
        return -1;
    }

    /**
     * Each code maps to one message, but some messages are shared: 2 and 3 both give
     * live_error_permission, and 8, 17 and 18 all give live_error_license.
     */
    public static int convertErrorCode(int errCode) {
        switch (errCode) {
            case CtidLiveUtil.RESULT_CODE_LICENSE_FILE_NOT_FOUND:
                return R.string.live_error_license_not_found;
            case CtidLiveUtil.RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH:
                return R.string.live_error_license_package_name;
            case CtidLiveUtil.RESULT_CODE_WRONG_STATE:
                return R.string.live_error_state;
            case CtidLiveUtil.RESULT_CODE_LICENSE_EXPIRE:
                return R.string.live_error_license_expire;
            case CtidLiveUtil.RESULT_CODE_TIMEOUT:
                return R.string.live_error_timeout;
            case CtidLiveUtil.RESULT_CODE_MODEL_FILE_NOT_FOUND:
                return R.string.live_error_model_not_found;
            case RESULT_CODE_CHECK_LICENSE_FAIL:
                return R.string.live_error_license;
            case RESULT_CODE_CAMERA_ERROR:
                return R.string.live_error_permission;
            case RESULT_CODE_NO_PERMISSIONS:
                return R.string.live_error_permission;
            case CtidLiveUtil.RESULT_CODE_CHECK_MODEL_FAIL:
                return R.string.live_error_model;
            case CtidLiveUtil.RESULT_CODE_ERROR_API_KEY_SECRET:
                return R.string.live_error_api_key_secret;
            case RESULT_CODE_SERVER:
                return R.string.live_error_server;
            case RESULT_CODE_DETECT_FAIL:
                return R.string.live_detect_fail;
            case RESULT_CODE_SDK_VERSION_MISMATCH:
                return R.string.live_error_license;
            case RESULT_CODE_PLATFORM_NOTSUPPORTED:
                return R.string.live_error_license;
            // Code 22 has a message here even though convertResultCode never returns 22.
            case RESULT_CODE_FACE_OFF_CENTER:
                return R.string.live_detect_off_center;
        }
        // Codes 16, 19, 20 and 21 and any unknown value, including -1, return -1. That is not a
        // valid resource id, so check for it before looking up the text.
        return -1;
    }
}
