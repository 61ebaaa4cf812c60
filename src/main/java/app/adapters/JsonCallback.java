/*
 * Receives a parsed JSON object; implementations may throw JSONException.
 */
package app.adapters;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonCallback {

	void onJsonLoaded(JSONObject jsonResult) throws JSONException;

}
