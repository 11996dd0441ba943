/*
 * The constructor pre-fills the list with seven unchecked DayBean entries, so indexes 0 to 6 are
 * usable at once. setDayBeanList can replace the list with one of any length, so the seven-entry
 * size holds only until then.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个营业日的星期选择：周一到周日七项，新建时都未选
 */
public class ShopBusinessDayBean {
    private List<DayBean> dayBeanList;

    public List<DayBean> getDayBeanList() {
        return dayBeanList;
    }

    public void setDayBeanList(List<DayBean> dayBeanList) {
        this.dayBeanList = dayBeanList;
    }

    public ShopBusinessDayBean() {
        dayBeanList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Each slot is a separate instance, so checking one day never changes another.
            dayBeanList.add(new DayBean());
        }
    }

    public static class DayBean {
        private boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
