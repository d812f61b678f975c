/* Stand-in for the channel SDK's InitCallback (sign-in and billing service, not rebuilt). */
package cn.ewan.supersdk.openapi;

public interface InitCallback {
    void onInitSuccess(InitData data);

    void onInitFailed(ErrorInfo errorInfo);
}
