package app.iconpack;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

/**
 * The icon packs list (db.json) that ChangeIconsNew downloads, shared by its tabs.
 */
public final class IconPackHandler {
    private static IconPackHandler instance;

    public final MutableLiveData<JSONObject> callback = new MutableLiveData<>();

    private IconPackHandler() {
    }

    public static synchronized IconPackHandler getInstance() {
        if (instance == null) {
            instance = new IconPackHandler();
        }
        return instance;
    }

    /**
     * Hands the list again to the tabs that show it; loadedOnly skips this while none has come,
     * post does it from any thread.
     */
    public void refresh(boolean loadedOnly, boolean post) {
        JSONObject list = callback.getValue();
        if (loadedOnly && list == null) {
            return;
        }
        if (post) {
            callback.postValue(list);
        } else {
            callback.setValue(list);
        }
    }
}
