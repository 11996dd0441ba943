package cn.com.jalmevan.eventbus;

/**
 * <p>
 * 社团发布成功事件
 */

public class ClubReleaseSuccessEvent {
}
