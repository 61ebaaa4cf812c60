/*
 * Runs one step of building a palette theme, chosen by kind, and chains to later steps by creating
 * new instances of itself. Kind 0 runs on a background thread: it deletes the work, output and
 * cache folders, then extracts the "ip" asset into the package folder, with a TaskDispatcher of
 * kind 17 passed to be run after extraction. Kind 1 posts kind 2 to the activity's handler. Kind 2
 * calls refreshAll on that handler's thread and then starts kind 3 on a new thread. Any other kind
 * calls AppConfig.update.
 */
package app.palette.listeners;

import app.themes.TaskDispatcher;

import h7.hamzio7.palette.activities.CreatePaletteTheme;

import java.io.File;

import app.theme3.ThemeUtils;
import app.theme3.ThemeFiles;
import stats.StatsTracker;
import ads.ipc.AppConfig;

public final class ThemeActionTask implements Runnable {

    public final int kind;
	public final CreatePaletteTheme theme;

    public ThemeActionTask(final CreatePaletteTheme context, final int size) {
        this.kind = size;
        this.theme = context;
    }

    @Override
    public final void run() {
		final CreatePaletteTheme context = this.theme;
        switch (kind) {
            case 0:
                StatsTracker.record(5);
                // The three folders are cleared before extraction starts.
                ThemeUtils.deleteRecursive(new File(ThemeFiles.getWorkPath(context)));
                ThemeUtils.deleteRecursive(new File(ThemeFiles.getOutputPath(context)));
                ThemeUtils.deleteRecursive(new File(ThemeFiles.getCachePath(context)));
                File pckFolder = new File(ThemeFiles.getPackagePath(context.getApplicationContext()));
				TaskDispatcher mainTask = new TaskDispatcher(17, context);
				ThemeUtils.extractAssetAsync(context.getApplicationContext(), pckFolder, "ip", mainTask);
            break;

            case 1:
                // Hands the next step to the activity's handler, so refreshAll runs on that
                // handler's thread and not on the caller's.
                context.handler.post(new ThemeActionTask(context, 2));
            break;

            case 2:
                context.refreshAll();
                // Moves the config update back off the handler's thread.
                Thread tt = new Thread(new ThemeActionTask(context, 3));
                tt.start();
            break;

            default:
                AppConfig.update(context.getApplicationContext(), null, false);
            break;
        }
    }
}
