/*
 * Parses hour and minute strings of the form "H:M". For "09:30", getTimeHour gives 9,
 * getTimeMinute gives 30 and getTimeJustNumber gives "0930". Empty input, input without a colon,
 * or a non-numeric part gives 0 (or "" for getTimeJustNumber) instead of an exception.
 */
package cn.com.jalmevan.xiaocan.promotion;

import cn.com.jalmevan.utils.NoNullUtils;

public class TimeHourAndMinuteUtils {

    public static String getTimeJustNumber(String time){
        if(!NoNullUtils.isEmpty(time)){
            return time.replace(":","");
        }
        return "";
    }

    public static int getTimeHour(String time){
        try {
            if(!NoNullUtils.isEmpty(time)&&time.contains(":")){
                // Only the text before the first colon is parsed; for ":30" the empty text fails
                // to parse and 0 is returned.
                return Integer.parseInt(time.substring(0,time.indexOf(":")));
            }
        }catch (Exception e){}
        return 0;
    }

    public static int getTimeMinute(String time){
        try {
            if(!NoNullUtils.isEmpty(time)&&time.contains(":")){
                return Integer.parseInt(time.substring(time.indexOf(":")+1));
            }
        }catch (Exception e){}
        return 0;
    }
}
