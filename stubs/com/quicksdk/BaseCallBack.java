/* Stand-in for the host framework's BaseCallBack (not served): the game's callback for an extend function. */
package com.quicksdk;

import org.json.JSONObject;

public interface BaseCallBack {
    void onSuccess(JSONObject result);
}
