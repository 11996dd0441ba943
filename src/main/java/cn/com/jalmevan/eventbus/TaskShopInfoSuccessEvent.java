/*
 * Payload-free marker event: listeners react to its type alone, with nothing to read.
 */
package cn.com.jalmevan.eventbus;

/**
 * @desc 提交店铺信息成功
 */
public class TaskShopInfoSuccessEvent {
    public TaskShopInfoSuccessEvent() {
    }
}
