package cn.com.jalmevan.eventbus;

/**
 * <p>
 * 社团关注情况变化事件
 */

public class ClubFollowChangeEvent {
}
