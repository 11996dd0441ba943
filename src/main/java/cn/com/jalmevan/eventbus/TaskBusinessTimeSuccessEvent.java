/*
 * Payload-free marker event: listeners react to its type alone, with nothing to read.
 */
package cn.com.jalmevan.eventbus;

/**
 * @desc 提交营业时间成功
 */
public class TaskBusinessTimeSuccessEvent {
    public TaskBusinessTimeSuccessEvent() {
    }
}
