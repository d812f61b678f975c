/* Stand-in for the channel SDK's GameInfo (sign-in and billing service, not rebuilt): a role report. */
package cn.ewan.supersdk.openapi;

public class GameInfo {

    private int eventType;
    private RoleInfo roleInfo;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }
}
