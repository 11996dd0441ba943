/*
 * Carries one audio notification as a type code plus an optional payload. The static factories fix
 * which payload goes with each type: TYPE_FINISH puts its record argument in data, TYPE_VALUME
 * puts a volume level in data, TYPE_STOP_ANIMA carries a file path, and the other types carry
 * nothing.
 */
package cn.com.jalmevan.audio;

public class AudioEvent {

    public static final int TYPE_FINISH = 1;
    public static final int TYPE_STOP = 2;
    public static final int TYPE_TOOLONG = 3;
    public static final int TYPE_VALUME = 4;
    public static final int TYPE_COUNTDOWN = 5;
    public static final int TYPE_STOP_ANIMA = 6;
    /**
     * A field that the chosen constructor leaves unset keeps its default, so data reads 0 and path
     * reads null for events built without them.
     */
    public int type;
    public int data;
    public String path;

    public AudioEvent(int type, int data) {
        this.type = type;
        this.data = data;
    }

    public AudioEvent(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public AudioEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getData() {
        return data;
    }

    public static AudioEvent getFinish(int record) {
        return new AudioEvent(TYPE_FINISH, record);
    }

    public static AudioEvent getStop() {
        return new AudioEvent(TYPE_STOP);
    }

    public static AudioEvent getStopAnima(String path) {
        return new AudioEvent(TYPE_STOP_ANIMA, path);
    }

    public static AudioEvent getTooLong() {
        return new AudioEvent(TYPE_TOOLONG);
    }

    public static AudioEvent getRecordVulme(int vulme) {
        return new AudioEvent(TYPE_VALUME, vulme);
    }

    public static AudioEvent getCountDown() {
        return new AudioEvent(TYPE_COUNTDOWN);
    }
}
