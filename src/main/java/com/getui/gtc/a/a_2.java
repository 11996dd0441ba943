/*
 * Static entry points that queue work on the ScheduleQueue singleton. A one-time start registers
 * two tasks repeating every 300000 ms and four tasks at 10000 ms. The Intent and Caller overloads
 * each queue one task.
 */
package com.getui.gtc.a;

import android.content.Intent;
import android.text.TextUtils;

import com.getui.gtc.base.util.ScheduleQueue;
import com.getui.gtc.dim.Caller;

import java.util.concurrent.atomic.AtomicBoolean;

public final class a_2 {

    /**
     * getAndSet flips this atomically, so even concurrent first calls register the schedules only
     * once.
     */
    private static final AtomicBoolean a = new AtomicBoolean(false);

    // Replaces the '|' separator with '$'
    public static String a(String string) {
        // Null or empty input yields an empty string, never null.
        if (TextUtils.isEmpty(string)) return "";

        return string.contains("|") ? string.replace("|", "$") : string;
    }

    public static void a() {
        if (a.getAndSet(true)) {
            return;
        }

        ScheduleQueue.getInstance().addSchedule(new h(null), 0L, 300000L);
        ScheduleQueue.getInstance().addSchedule(new i(), 0L, 300000L);

        b[] schedules =
                new b[] {
                    new d(), new e(), new f(), new g(),
                };

        for (b s : schedules) {
            ScheduleQueue.getInstance().addSchedule(s, 10000L);
        }
    }

    public static void a(int resultCode) {
        if (resultCode == 256) {
            c.a();
        }
    }

    public static void a(Intent intent) {
        ScheduleQueue.getInstance().addSchedule(new h(intent));
    }

    public static void a(Caller caller, String event, String caller_type) {
        ScheduleQueue.getInstance().addSchedule(new i(caller, event, caller_type));
    }
}
