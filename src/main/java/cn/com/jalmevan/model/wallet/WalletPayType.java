/*
 * Integer codes, one to four, identifying wallet payment methods.
 */
package cn.com.jalmevan.model.wallet;

/**
 * Description 钱包支付方式
 */

public interface WalletPayType {

    int ZFB = 1;
    int WX = 2;
    int CXK = 3;
    int XYK = 4;
}
