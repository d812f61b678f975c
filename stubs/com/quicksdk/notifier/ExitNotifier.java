/* Stand-in for the host framework's ExitNotifier (not served): the game's listener for exit results. */
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
