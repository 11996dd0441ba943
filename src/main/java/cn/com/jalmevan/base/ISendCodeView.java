package cn.com.jalmevan.base;

/**
 * Callbacks for a code sending screen: the received code, countdown updates, start and end, plus
 * the phone, code and code type.
 */
public interface ISendCodeView {
    void onReciveCode(String code);

    void updateTimeCount(String count);

    void endTime(boolean changeBtnColor);

    void startTime();

    String getPhone();

    String getCode();

    int getCodeType();
}
