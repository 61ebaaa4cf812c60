/*
 * Runs one of two follow-ups for a folder. Action 0 marks the folder extracted, calls
 * AppConfig.apply with the application context, then posts LiteActivityTask 8, which refreshes the
 * preview. Any other action posts LiteActivityTask 9, which reloads icons, before marking the
 * folder extracted.
 */
package app.ui.clicks;

import h7.hamzio7.lite.LiteActivity;

import ads.ipc.AppConfig;

public final class FolderOpenTask implements Runnable {
    public final int action;
    public final LiteActivity activity;
    public final String folder;

    public FolderOpenTask(LiteActivity activity, String s, int product) {
        this.action = product;
        this.activity = activity;
        this.folder = s;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                int folderIndex2 = LiteActivity.DEFAULT_INDEX2;
                activity.setExtracted(folder, true);
                AppConfig.apply(activity.getApplicationContext(), null, false);
                activity.handler.post(new LiteActivityTask(activity, 8));
                return;

            default:
                folderIndex2 = LiteActivity.DEFAULT_INDEX2;
                activity.handler.post(new LiteActivityTask(activity, 9));
                activity.setExtracted(folder, true);
                return;
        }
    }
}
