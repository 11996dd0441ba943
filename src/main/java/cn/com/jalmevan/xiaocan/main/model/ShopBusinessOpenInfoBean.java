/*
 * Holds one group of business days with its opening time ranges, and turns a list of such groups
 * into display text. getDisplayBusinessTime walks each group's weekIds, collapses runs of
 * consecutive day numbers into ranges through getWeekDaysStr, then appends that group's
 * OpenSettingBean ranges. fullRequestBean builds the comma-joined weeks string from weekIds.
 * OpenSettingBean holds one begin/end pair and can test another range against itself for overlap
 * or duplication.
 */
package cn.com.jalmevan.xiaocan.main.model;

import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.xiaocan.promotion.TimeHourAndMinuteUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopBusinessOpenInfoBean {

    private String weeks;//需要传给后台的全部日期信息，以逗号拼接
    @SerializedName("week_ids")
    private List<String> weekIds = new ArrayList<>();
    @SerializedName("shop_open_setting")
    private ArrayList<OpenSettingBean> shopOpenSetting = new ArrayList<>();

    public List<String> getWeekIds() {
        return weekIds;
    }

    public void setWeekIds(List<String> weekIds) {
        this.weekIds = weekIds;
    }

    public String getWeeks() {
        return weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }


    public List<OpenSettingBean> getShopOpenSetting() {
        return shopOpenSetting;
    }

    public void setShopOpenSetting(ArrayList<OpenSettingBean> shopOpenSetting) {
        this.shopOpenSetting = shopOpenSetting;
    }

    public static String getDisplayBusinessTime(List<ShopBusinessOpenInfoBean> openInfoBeans) {
        try {
            StringBuilder builder = new StringBuilder();
            if (openInfoBeans != null) {

                for (int i = 0; i < openInfoBeans.size(); i++) {
                    if (openInfoBeans.get(i) != null) {

                        // A group that lacks either days or time ranges adds no text, but still
                        // gets a separating newline below.
                        if (!NoNullUtils.isEmptyOrNull(openInfoBeans.get(i).getWeekIds())
                                && !NoNullUtils.isEmptyOrNull(openInfoBeans.get(i).getShopOpenSetting())) {
                            for (int index = 0; index < openInfoBeans.get(i).getWeekIds().size(); index++) {

                                // Parsing the id and then appending "" normalises it, so "01" is
                                // looked up as "1".
                                int nDayOfWeek = Integer.parseInt(openInfoBeans.get(i).getWeekIds().get(index));

                                if (index == 0) {
                                    builder.append((getWeekDaysStr(nDayOfWeek + "")));
                                } else {
                                    // Runs are found by comparing neighbours in list order, so ids
                                    // need to be ascending. For example, ["1","2","3","5"] gives
                                    // 周一至周三,周五, while ["3","1"] gives 周三,周一.
                                    int startIndex = Integer.parseInt(openInfoBeans.get(i).getWeekIds().get(index - 1));
                                    // The last id has no successor, so endIndex stays 0. That
                                    // never equals a day from 1 to 7 plus one, so an open run is
                                    // always closed at the end.
                                    int endIndex = 0;
                                    if (index < openInfoBeans.get(i).getWeekIds().size() - 1) {

                                        endIndex = Integer.parseInt(openInfoBeans.get(i).getWeekIds().get(index + 1));
                                    }

                                    if (nDayOfWeek == startIndex + 1) {//与前一天相邻，只在连续区间的终点输出
                                        if (endIndex != nDayOfWeek + 1)
                                            builder.append(("至" + getWeekDaysStr(nDayOfWeek + "")));
                                    } else {//当前天数和前一天数不相邻
                                        builder.append(("," + getWeekDaysStr(nDayOfWeek + "")));
                                    }
                                }
                            }
                            // Separates the day text from the time ranges, which are joined with a
                            // full-width comma.
                            builder.append(" ");

                            for (int j = 0; j < openInfoBeans.get(i).getShopOpenSetting().size(); j++) {
                                builder.append(openInfoBeans.get(i).getShopOpenSetting().get(j).getBeginTime());
                                builder.append(("-"));
                                builder.append(openInfoBeans.get(i).getShopOpenSetting().get(j).getEndTime());
                                if (j != openInfoBeans.get(i).getShopOpenSetting().size() - 1) {
                                    builder.append("，");
                                }
                            }
                        }

                        // Newlines go only between groups. The trim below removes a trailing space
                        // or newline left by an empty last group.
                        if (i != openInfoBeans.size() - 1) {
                            builder.append("\n");
                        }
                    }
                }
            }
            return builder.toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Maps "1" to 周一 through "7" to 周日. Any other string gives an empty name, but the caller still
     * adds its 至 or , prefix. A null argument would throw NullPointerException from the string
     * switch, but the caller always passes an int plus "".
     */
    public static String getWeekDaysStr(String intDayOfWeek) {
        String currentWeekStr = "";
        switch (intDayOfWeek) {
            case "1":
                currentWeekStr = "周一";
                break;
            case "2":
                currentWeekStr = "周二";
                break;
            case "3":
                currentWeekStr = "周三";
                break;
            case "4":
                currentWeekStr = "周四";
                break;
            case "5":
                currentWeekStr = "周五";
                break;
            case "6":
                currentWeekStr = "周六";
                break;
            case "7":
                currentWeekStr = "周日";
                break;
        }
        return currentWeekStr;
    }

    /**
     * weeks is filled only by this call, and setWeekIds does not update it. Call this after the
     * last change to weekIds. Null or empty weekIds gives "", and ["1","3"] gives "1,3".
     */
    public void fullRequestBean() {
        StringBuilder builder = new StringBuilder();
        if (weekIds != null) {
            for (int i = 0; i < weekIds.size(); i++) {
                builder.append(weekIds.get(i));
                if (i != weekIds.size() - 1)
                    builder.append(",");
            }

        }
        this.weeks = builder.toString();
    }

    /**
     * Serializable so it can be passed in serialized form, and Comparable so lists of ranges can
     * be sorted by their start.
     */
    public static class OpenSettingBean implements Serializable, Comparable<OpenSettingBean> {
        @SerializedName("open_setting_support_days")
        private String openSettingSupportDays;// 营业设置营业日id拼接
        @SerializedName("begin_time")
        private String beginTime;//营业开始时间
        @SerializedName("end_time")
        private String endTime;//营业结束时间
        @SerializedName("deadline")
        private String deadline;//截单时间
        @SerializedName("pre_order")
        private int preOrder;//预下单时间

        /**
         * Returns a message naming the conflict, or "" when the other range fits. All four times
         * go through getTimeJustNumber and are then compared as strings. The ordering therefore
         * follows clock order only when those strings have the same width.
         */
        public String isBetweenTime(String startCompareTime, String endCompareTime) {
            try {
                String newStartCompareTime = TimeHourAndMinuteUtils.getTimeJustNumber(startCompareTime);
                String newEndCompareTime = TimeHourAndMinuteUtils.getTimeJustNumber(endCompareTime);
                String newStartTime = TimeHourAndMinuteUtils.getTimeJustNumber(beginTime);
                String newEndTime = TimeHourAndMinuteUtils.getTimeJustNumber(this.endTime);
                // Endpoints that only touch do not count, so 08:00-12:00 tested against
                // 12:00-14:00 passes. An identical range fails none of these strict tests and
                // falls through to the duplicate check.
                if ((newStartCompareTime.compareTo(newStartTime) > 0 && newStartCompareTime.compareTo(newEndTime) < 0) ||
                        (newEndCompareTime.compareTo(newStartTime) > 0 && newEndCompareTime.compareTo(newEndTime) < 0) ||
                        (newStartTime.compareTo(newStartCompareTime) > 0 && newStartTime.compareTo(newEndCompareTime) < 0) ||
                        (newEndTime.compareTo(newStartCompareTime) > 0 && newEndTime.compareTo(newEndCompareTime) < 0)) {//任一端点严格落在另一时段内即视为重叠
                    return "与" + beginTime + "-" + endTime + "时段有重叠";
                }
                if (newStartCompareTime.equals(newStartTime) && newEndTime.equals(newEndCompareTime)) {
                    return startCompareTime + "-" + endCompareTime + "时段已存在";
                }
            } catch (Exception e) {
                // An exception here returns "", which is the same value as no conflict.
                return "";
            }
            return "";
        }


        public OpenSettingBean(String beginTime, String endTime) {
            this.beginTime = beginTime;
            this.endTime = endTime;
        }

        /**
         * Splits at the first hyphen, so "08:00-12:00" gives 08:00 and 12:00. A null string, or
         * one without a hyphen, leaves both times null.
         */
        public OpenSettingBean(String timeStr) {
            if (timeStr != null && timeStr.contains("-")) {
                int indexOf = timeStr.indexOf("-");
                this.beginTime = timeStr.substring(0, indexOf);
                this.endTime = timeStr.substring(indexOf + 1);
            }
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }


        /**
         * Compares beginTime lexicographically, so "09:00" comes before "10:00" only when times
         * are zero-padded to equal width. A null own beginTime or a null argument counts as equal.
         */
        @Override
        public int compareTo(OpenSettingBean another) {
            //按照开始时间排列
            if (beginTime != null && another != null) {
                return beginTime.compareTo(another.getBeginTime());
            }
            return 0;
        }
    }
}
