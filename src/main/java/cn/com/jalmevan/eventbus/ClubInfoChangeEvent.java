package cn.com.jalmevan.eventbus;

/**
 * <p>
 * 社团信息变化事件
 */

public class ClubInfoChangeEvent {
}
