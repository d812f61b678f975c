/* Stand-in for the host framework's LogoutNotifier (not served): the game's listener for logout results. */
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
