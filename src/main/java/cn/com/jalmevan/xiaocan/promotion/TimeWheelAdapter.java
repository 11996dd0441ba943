/*
 * A wheel adapter over a list of label strings, used by TimeWheel for its hour and minute wheels.
 * A null list counts as empty, and an index at or past the end, or a null item, reads as "".
 */
package cn.com.jalmevan.xiaocan.promotion;

import cn.com.jalmevan.widget.datewheel.AbWheelAdapter;

import java.util.List;

public class TimeWheelAdapter implements AbWheelAdapter {

    /**
     * The list is kept by reference, and setData simply replaces it.
     */
    private List<String> list;

    public TimeWheelAdapter(List<String> list) {
        this.list = list;
    }

    //设置数据
    @Override
    public void setData(List list) {
        this.list = list;
    }

    //得到数据
    @Override
    public List getData() {
        return list;
    }

    @Override
    public int getItemsCount() {
        return list==null?0:list.size();
    }

    @Override
    public String getItem(int index) {
        if(list!=null&&list.size()>index&&list.get(index)!=null){
            return list.get(index); 
        }
        return "";
    }

    @Override
    public int getMaximumLength() {
        return 0;
    }
}
