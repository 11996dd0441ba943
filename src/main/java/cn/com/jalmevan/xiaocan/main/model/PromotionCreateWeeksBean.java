/*
 * Carries a promotion's weekly schedule: the selected weekdays as one comma-separated string and a
 * list of time slots with begin and end times. The list overload of setWeeks builds that string
 * from seven day toggles, and TimesBean.isBetweenTime checks a candidate slot against an existing
 * one and returns a message when they clash. Both setWeeks overloads write the same field, so
 * whichever runs last decides its value.
 */
package cn.com.jalmevan.xiaocan.main.model;

import cn.com.jalmevan.xiaocan.promotion.TimeHourAndMinuteUtils;

import java.util.List;

/**
 * 活动的周期和时段（time_setting）
 */
public class PromotionCreateWeeksBean {
    private String weeks;//选中的星期，逗号分隔，1-7为周一到周日
    /**
     * May be null; nothing here sorts the slots or checks them against each other, that falls to
     * callers of isBetweenTime.
     */
    private List<TimesBean> times;

    public String getWeeks() {
        return weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    public List<TimesBean> getTimes() {
        return times;
    }

    public void setTimes(List<TimesBean> times) {
        this.times = times;
    }

    /**
     * 周一到周日七项，value 为1的选中
     */
    public void setWeeks(List<TakeoutPromotionConfigBean.TitleValueBean> days) {
        // Position, not content, picks the number: index 0 becomes 1 and index 6 becomes 7. Values
        // 1,0,1,0,0,0,1 give "1,3,7"; a null list or no selected day gives an empty string, never
        // null.
        StringBuilder builder = new StringBuilder();
        if (days != null) {
            for (int i = 0; i < days.size(); i++) {
                TakeoutPromotionConfigBean.TitleValueBean day = days.get(i);
                // Null entries and any value other than 1 are skipped but still use up their
                // position.
                if (day != null && day.getValue() == 1) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(i + 1);
                }
            }
        }
        this.weeks = builder.toString();
    }

    /**
     * One time slot, begin and end kept as strings in the form the caller passes.
     */
    public static class TimesBean {
        private String begin_time;
        private String end_time;

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public TimesBean() {
        }

        public TimesBean(String begin_time, String end_time) {
            this.begin_time = begin_time;
            this.end_time = end_time;
        }
        /**
         * 与另一时段重叠或相同时返回提示，否则返回空串
         */
        public String isBetweenTime(String startCompareTime, String endCompareTime) {
            // All four times go through TimeHourAndMinuteUtils.getTimeJustNumber and are then
            // ordered with String.compareTo, character by character, so the order is right only
            // when the converted strings share one length and layout.
            try {
                String newStartCompareTime = TimeHourAndMinuteUtils.getTimeJustNumber(startCompareTime);
                String newEndCompareTime = TimeHourAndMinuteUtils.getTimeJustNumber(endCompareTime);
                String newStartTime = TimeHourAndMinuteUtils.getTimeJustNumber(begin_time);
                String newEndTime = TimeHourAndMinuteUtils.getTimeJustNumber(end_time);
                // Ends are strict, so slots that only touch do not clash: after conversion,
                // 0900-1200 against 1200-1400 gives no overlap, while 1100-1300 does because 1100
                // lies inside. The last two tests catch a candidate that fully contains this slot,
                // such as 0800-1300.
                if ((newStartCompareTime.compareTo(newStartTime) > 0 && newStartCompareTime.compareTo(newEndTime) < 0) ||
                        (newEndCompareTime.compareTo(newStartTime) > 0 && newEndCompareTime.compareTo(newEndTime) < 0) ||
                        (newStartTime.compareTo(newStartCompareTime) > 0 && newStartTime.compareTo(newEndCompareTime) < 0) ||
                        (newEndTime.compareTo(newStartCompareTime) > 0 && newEndTime.compareTo(newEndCompareTime) < 0)) {
                    return "与" + begin_time + "-" + end_time + "时段有重叠";
                }
                // Reached only when no strict overlap was found; identical slots land here because
                // every strict test fails on equal ends, while a shared start with a different end
                // was already reported as overlap above.
                if (newStartCompareTime.equals(newStartTime) && newEndTime.equals(newEndCompareTime)) {
                    return startCompareTime + "-" + endCompareTime + "时段已存在";
                }
            } catch (Exception e) {
                return "";
            }
            return "";
        }
    }
}
