/*
 * Holds a parsed push payload as a single nested notification object with title, body and sound
 * strings. The model has no logic: Gson fills the fields by name from the JSON keys, so renaming a
 * field stops it from being filled.
 */
package cn.com.jalmevan.xiaocan.hws;

/**
 * Gson model of the data (pass-through) message that Huawei push hands to MyHmsMessageService:
 * {"notification":{"title":..,"body":..,"sound":..}}. The sound names the prompt to play, e.g.
 * "voice_refund_order".
 */
public class MessageTouChuan {
    /**
     * Stays null when the payload has no notification object, so read it only after a null check.
     */
    private Notification notification;

    public Notification getNotification() {
        return notification;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public static class Notification {
        private String title;
        private String body;
        /**
         * Left null when the key is missing. The value is a prompt name as text, not a file path.
         */
        private String sound;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getSound() {
            return sound;
        }

        public void setSound(String sound) {
            this.sound = sound;
        }
    }
}
