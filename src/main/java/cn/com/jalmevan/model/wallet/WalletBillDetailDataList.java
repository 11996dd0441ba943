package cn.com.jalmevan.model.wallet;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * Description 钱包 流水列表
 */

public class WalletBillDetailDataList extends BaseJavaListData<BaseListJavaBean<WalletBillDetail>,WalletBillDetail> {
}
