/* Stand-in for the channel SDK's InitConfig (sign-in and billing service, not rebuilt): the game's keys for the channel. */
package cn.ewan.supersdk.openapi;

public class InitConfig {

    final String appId;
    final String signKey;
    final String packageId;

    public InitConfig(String appId, String signKey, String packageId) {
        this.appId = appId;
        this.signKey = signKey;
        this.packageId = packageId;
    }
}
