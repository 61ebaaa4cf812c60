/*
 * Handles the outcome of syncing the icon-pack list. A successful result is saved as raw JSON
 * under the "icons" preference key, which TabSelectedHandler reads back, and a follow-up task is
 * then posted to the activity's handler. Failures only post a task, and a cancel does nothing.
 */
package icons;

import app.themes.ThemeActionTask;
import app.core.TaskRunnable;

import h7.hamzio7.peafowl.activities.icons.ChangeIcons;

import org.json.JSONObject;

import storage.FileUtils;

import storage.IconsJsonCallback;

import sync.CompletionListener;

public final class IconSyncListener implements CompletionListener, IconsJsonCallback {

    public final ChangeIcons activity;

    public IconSyncListener(ChangeIcons activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        activity.handler.post(new TaskRunnable(18, this));
    }

    @Override
    public void onResult(final JSONObject response) {
        // apply() writes in the background, so the saved string may reach disk after the task
        // posted below has already run.
        FileUtils.iconsEditor.putString("icons", response.toString());
        FileUtils.iconsEditor.apply();

        activity.handler.post(new ThemeActionTask(9, this, response));
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onLoadFailed() {
        activity.handler.post(new TaskRunnable(17, this));
    }
}
