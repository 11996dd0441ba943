/*
 * Holds the jump codes as String constants, so they are matched against server values as text, not
 * as numbers. The task codes run consecutively from 10001 to 10011, with the even ones from 10002
 * to 10008 named only by their value.
 */
package cn.com.jalmevan.utils;

/**
 * The jump codes the server sends in pushes, messages and web pages; a type outside this list is
 * not followed.
 */
public interface IServerJumpCode {
    /** 网页 */
    String CODE_WEB = "1022";
    /** 新店任务: 签署协议 */
    String CODE_TASK_AGREEMENT = "10001";
    String CODE_TASK_10002 = "10002";
    /** 新店任务: 绑定银行账户 */
    String CODE_TASK_BANK_ACCOUNT = "10003";
    String CODE_TASK_10004 = "10004";
    /** 新店任务: 完善店铺信息 */
    String CODE_TASK_SHOP_INFO = "10005";
    String CODE_TASK_10006 = "10006";
    /** 新店任务: 营业时间 */
    String CODE_TASK_BUSINESS_TIME = "10007";
    String CODE_TASK_10008 = "10008";
    /** 新店任务: 配送范围 */
    String CODE_TASK_DELIVERY_AREA = "10009";
    /** 新店任务: 打印机 */
    String CODE_TASK_PRINTER = "10010";
    /** 新店任务: 商品管理 */
    String CODE_TASK_GOODS = "10011";
}
