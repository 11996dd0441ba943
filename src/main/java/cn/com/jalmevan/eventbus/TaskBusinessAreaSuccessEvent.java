/*
 * Payload-free marker event: listeners react to its type alone, with nothing to read.
 */
package cn.com.jalmevan.eventbus;

/**
 * @desc 提交配送范围成功
 */
public class TaskBusinessAreaSuccessEvent {
    public TaskBusinessAreaSuccessEvent() {
    }
}
