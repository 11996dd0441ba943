/*
 * Binds BaseJavaListData to RefundMsgBean items wrapped in BaseListJavaBean and adds no members.
 */
package cn.com.jalmevan.xiaocan.main.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class RefundMsgBeanDateList extends BaseJavaListData<BaseListJavaBean<RefundMsgBean>, RefundMsgBean> {

}
