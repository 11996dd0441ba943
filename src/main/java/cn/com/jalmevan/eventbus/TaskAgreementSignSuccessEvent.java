/*
 * Payload-free marker event: listeners react to its type alone, with nothing to read.
 */
package cn.com.jalmevan.eventbus;

public class TaskAgreementSignSuccessEvent {
    public TaskAgreementSignSuccessEvent() {
    }
}
