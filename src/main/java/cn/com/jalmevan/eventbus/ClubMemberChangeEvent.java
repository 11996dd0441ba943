package cn.com.jalmevan.eventbus;

/**
 * <p>
 * 社团成员变化
 */

public class ClubMemberChangeEvent {
}
