package cn.com.jalmevan.model.pay;

/**
 * One bound SPDB card in the bank check's list; the callers only test whether the list holds one.
 */
public class PFBankCheckBean {
}
