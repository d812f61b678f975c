/*
 * Checks the extend functions. Function 105 hands the real-name info to a callback as JSON, and
 * each of the three call forms also makes one plugin call logged under the Extend tag. Function
 * 107 switches accounts only when the channel allows switching. isFunctionSupported accepts 105
 * and 107 but not 106.
 */
package com.quicksdk.apiadapter.ewan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.quicksdk.entity.UserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class ExtendAdapterTest extends AdapterTestBase {

    /** Asks for the real-name info after the player signed in; gives the JSON and the user info. */
    private String verifiedInfo(boolean realName, int years) {
        // A birth date exactly that many years before today, so the JSON age equals the years
        // passed in.
        login("p1", realName, UserAdapterTest.bornYearsAgo(years, 0));
        List<JSONObject> received = new ArrayList<>();
        ExtendAdapter.getInstance().callFunctionWithParamsCallBack(act, 105, received::add);
        UserInfo user = UserAdapter.getInstance().getUserInfo(act);
        // Joins the callback JSON with UserInfo's realName and age strings, so one assert covers
        // both places.
        return received.get(0) + " " + user.getRealName() + "/" + user.getAge();
    }

    @Test
    public void realNameInfoGoesToCallbackUserInfoAndPlugin() {
        ShadowLog.clear();
        // The JSON keeps the real 25 years, while UserInfo holds the capped "18".
        assertEquals("{\"uid\":\"p1\",\"age\":25,\"realName\":true,\"resumeGame\":true,\"other\":\"\"} 1/18",
                verifiedInfo(true, 25));
        ExtendAdapter.getInstance().callFunction(act, 105);
        ExtendAdapter.getInstance().callFunctionWithParams(act, 105);
        List<String> plugin = logged("Extend", Log.DEBUG);
        // Three plugin calls: the callback form above plus callFunction and
        // callFunctionWithParams.
        assertEquals(3, plugin.size());
        for (String call : plugin) {
            assertTrue(call, call.startsWith("callPlugin 10086 [com.quicksdk.entity.UserInfo"));
        }
    }

    @Test
    public void realNameInfoForMinorAndUnverifiedPlayer() {
        // A verified 17-year-old keeps age 17 in the JSON but gets "0" in UserInfo.
        assertEquals("{\"uid\":\"p1\",\"age\":17,\"realName\":true,\"resumeGame\":true,\"other\":\"\"} 1/0",
                verifiedInfo(true, 17));
        // An unverified player gets age 0 and realName false in the JSON, even when born 30 years
        // ago.
        assertEquals("{\"uid\":\"p1\",\"age\":0,\"realName\":false,\"resumeGame\":true,\"other\":\"\"} 0/0",
                verifiedInfo(false, 30));
    }

    @Test
    public void switchOnlyWithChannelSupport() {
        login("p1", true, null);
        // AdapterTestBase turned switching off, so 107 adds nothing after the login event.
        ExtendAdapter.getInstance().callFunction(act, 107);
        assertEquals(List.of("login: success p1 name-p1 realName=1"), events);
    }

    @Test
    public void supportedFunctions() {
        ExtendAdapter adapter = ExtendAdapter.getInstance();
        assertTrue(adapter.isFunctionSupported(105));
        assertTrue(adapter.isFunctionSupported(107));
        assertFalse(adapter.isFunctionSupported(106));
    }
}
