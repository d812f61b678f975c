/* Stand-in for the channel SDK's ExitCallback (sign-in and billing service, not rebuilt). */
package cn.ewan.supersdk.openapi;

public interface ExitCallback {
    /** The channel has no exit dialog: the game shows its own. */
    void onShowExitDialog();

    /** The player confirmed the channel's exit dialog. */
    void onExitGame();
}
