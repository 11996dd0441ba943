package cn.com.jalmevan.widget.password;

/**
 * 输入框输入密码的类型
 */
public enum PasswordType {
    /**
     * 数字类型
     */
    NUMBER,

    /**
     * 文本类型
     */
    TEXT,
    /**
     * 可视密码
     */
    TEXTVISIBLE,
    /**
     * 网页密码
     */
    TEXTWEB
}
