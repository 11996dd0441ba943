package cn.com.jalmevan.utils;

/**
 * The stored user, under the name the wallet screens use; BaseUserInfoSettingUtil keeps it.
 */
public class CommomUserInfoSettingUtils extends BaseUserInfoSettingUtil {
}
