/*
 * A package-private contract for a password entry view: a change listener, the input type,
 * setting, reading and clearing the text, and showing or hiding the characters.
 */
package cn.com.jalmevan.widget.password;

interface PasswordView {

	void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener listener);

	void setPasswordType(PasswordType type);

	void setPassword(String passwordStr);

	String getPassWord();

	void clearPassword();

	void setPasswordVisibility(boolean visibility);

	void togglePasswordVisibility();
}
