/* Stand-in for the channel SDK's ErrorInfo (sign-in and billing service, not rebuilt): why a channel call failed. */
package cn.ewan.supersdk.openapi;

public class ErrorInfo {

    private final String errorMsg;

    public ErrorInfo(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
