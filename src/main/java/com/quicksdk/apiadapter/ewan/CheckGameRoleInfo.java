/*
 * Logs an error under the adapters' TAG for each reported role field that is null or empty, using
 * the field names the adapters report. It never changes the role, and a test sees the role still
 * sent with its empty values.
 */
package com.quicksdk.apiadapter.ewan;

import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;

/**
 * 检查游戏传入的角色信息: 只打印错误日志, 不抛异常, 不修改
 */
public class CheckGameRoleInfo {

    public static void setGameRoleInfo(GameRoleInfo gameRoleInfo) {
        // A null role is logged once and returns before any getter is called.
        if (gameRoleInfo == null) {
            Log.e(ActivityAdapter.TAG, "CheckGameRoleInfo: gameRoleInfo is null");
            return;
        }
        // 适配器上报给渠道的字段
        String[][] fields = {
                {"serverID", gameRoleInfo.getServerID()},
                {"serverName", gameRoleInfo.getServerName()},
                {"gameRoleID", gameRoleInfo.getGameRoleID()},
                {"gameRoleName", gameRoleInfo.getGameRoleName()},
                {"gameRoleLevel", gameRoleInfo.getGameRoleLevel()},
                {"vipLevel", gameRoleInfo.getVipLevel()},
                {"roleCreateTime", gameRoleInfo.getRoleCreateTime()},
                {"gameRolePower", gameRoleInfo.getGameRolePower()},
        };
        for (String[] field : fields) {
            // TextUtils.isEmpty treats null and "" alike, so both are logged; a field of spaces is
            // not empty and passes.
            if (TextUtils.isEmpty(field[1])) {
                Log.e(ActivityAdapter.TAG, "CheckGameRoleInfo: " + field[0] + " is empty");
            }
        }
    }
}
