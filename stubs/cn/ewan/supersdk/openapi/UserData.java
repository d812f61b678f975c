/*
 * Stand-in for the channel SDK's UserData (sign-in and billing service, not rebuilt): the player's
 * account on the channel; a sign-in gives it a session (token, time stamp, sign).
 */
package cn.ewan.supersdk.openapi;

public class UserData {

    private final String openId;
    private final String username;
    private final boolean realName;
    private final String birthDate;
    String token;
    long timestamp;
    String sign;

    /**
     * @param birthDate yyyyMMdd, or null when the channel has none
     */
    public UserData(String openId, String username, boolean realName, String birthDate) {
        this.openId = openId;
        this.username = username;
        this.realName = realName;
        this.birthDate = birthDate;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUsername() {
        return username;
    }

    public boolean isRealName() {
        return realName;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getToken() {
        return token;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
