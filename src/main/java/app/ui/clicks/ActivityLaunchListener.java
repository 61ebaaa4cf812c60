/*
 * Routes one click handler to three behaviors chosen by the action code fixed at construction.
 * Code 0 opens the ChangeShape screen, and code 1 shows a ColorsSheet whose colorPicker is a
 * TaskDispatcher built with code 16. Any other value hands LiteActivityTask action 6 to
 * AdsActivity.runAfterAds, and that task then starts a thread running action 11.
 */
package app.ui.clicks;

import app.themes.TaskDispatcher;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import h7.hamzio7.base.ads.AdsActivity;
import h7.hamzio7.lite.LiteActivity;
import h7.hamzio7.peafowl.activities.icons.ChangeShape;

import app.settings.ColorsSheet;

public final class ActivityLaunchListener implements View.OnClickListener {
    public final int action;
    public final LiteActivity activity;

    public ActivityLaunchListener(LiteActivity activity, int product) {
        this.action = product;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                int folderIndex2 = LiteActivity.DEFAULT_INDEX2;
                Context context = activity;
                // getClass() discards its result and only throws if activity is null.
                context.getClass();
                context.startActivity(new Intent(context, ChangeShape.class));
                return;
            case 1:
                folderIndex2 = LiteActivity.DEFAULT_INDEX2;
                TaskDispatcher taskDispatcher = new TaskDispatcher(16, activity);
                ColorsSheet bs = new ColorsSheet();
                bs.colorPicker = taskDispatcher;
                bs.show(activity.getSupportFragmentManager(), "colors");
                return;
            default:
                folderIndex2 = LiteActivity.DEFAULT_INDEX2;
                AdsActivity.runAfterAds(activity, new LiteActivityTask(activity, 6));
                return;
        }
    }
}
