/*
 * Pins BaseJavaListData to EvaluationBean items wrapped in BaseListJavaBean so Gson can resolve
 * the types.
 */
package cn.com.jalmevan.xiaocan.main.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class EvaluationBeanDataList extends BaseJavaListData<BaseListJavaBean<EvaluationBean>,EvaluationBean>{
}
