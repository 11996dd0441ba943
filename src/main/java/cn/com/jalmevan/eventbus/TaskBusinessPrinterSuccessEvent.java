/*
 * Payload-free marker event: listeners react to its type alone, with nothing to read.
 */
package cn.com.jalmevan.eventbus;

/**
 * @desc 提交绑定打印机成功
 */
public class TaskBusinessPrinterSuccessEvent {
    public TaskBusinessPrinterSuccessEvent() {
    }
}
