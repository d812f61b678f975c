/* Stand-in for the channel SDK's RoleInfo (sign-in and billing service, not rebuilt): the role as the channel takes it. */
package cn.ewan.supersdk.openapi;

public class RoleInfo {

    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String roleVipLevel;
    private String roleCreateTime;
    private String combatValue;

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleVipLevel(String roleVipLevel) {
        this.roleVipLevel = roleVipLevel;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setCombatValue(String combatValue) {
        this.combatValue = combatValue;
    }

    /** All fields in the order the channel lists them, for a test to read back. */
    @Override
    public String toString() {
        return serverId + "|" + serverName + "|" + roleId + "|" + roleName + "|" + roleLevel + "|"
                + roleVipLevel + "|" + roleCreateTime + "|" + combatValue;
    }
}
