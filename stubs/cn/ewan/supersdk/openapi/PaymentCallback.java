/* Stand-in for the channel SDK's PaymentCallback (sign-in and billing service, not rebuilt). */
package cn.ewan.supersdk.openapi;

public interface PaymentCallback {
    void onPaymentCompleted();

    void onPaymentCanceled();

    void onPaymentFailed(ErrorInfo errorInfo);
}
