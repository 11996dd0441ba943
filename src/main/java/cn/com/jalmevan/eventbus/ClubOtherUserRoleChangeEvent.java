package cn.com.jalmevan.eventbus;

/**
 * <p>
 * 社团中其他人身份变更（设置管理员，移除管理员，转让社长）
 */

public class ClubOtherUserRoleChangeEvent{
}
