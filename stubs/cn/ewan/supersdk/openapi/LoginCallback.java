/* Stand-in for the channel SDK's LoginCallback (sign-in and billing service, not rebuilt). */
package cn.ewan.supersdk.openapi;

public interface LoginCallback {
    void onLoginSuccess(UserData userData);

    void onLoginCancel();

    void onLoinFailed(ErrorInfo errorInfo);

    void onLogout();

    void onSwitchAccountSuccess(UserData userData);
}
