/*
 * Callback with a failure signal and a result method that receives a JSONObject and may throw
 * JSONException.
 */
package app.theme3;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonCallback {
    void onFailure();

	void onResult(JSONObject json) throws JSONException;
}
