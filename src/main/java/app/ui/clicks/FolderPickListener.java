/*
 * Fills the supplied Intent with a "folder" extra and a "pick" flag according to kind, then starts
 * it from the activity. Kind 0 asks for "settings" with picking on, kind 1 asks for "files" with
 * picking on, and any other kind asks for "phone" with picking off.
 */
package app.ui.clicks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import h7.hamzio7.lite.LiteActivity;

public final class FolderPickListener implements View.OnClickListener {

    public final int kind;
    public final LiteActivity activity;
    public final Intent intent;

    public FolderPickListener(LiteActivity activity, Intent intent, int product) {
        this.kind = product;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        // The kind selects which folder the started activity opens and whether it picks
        switch (kind) {
            case 0:
                int folderIndex2 = LiteActivity.DEFAULT_INDEX2;
                Context context = activity;
                // getClass() discards its result and only throws if activity is null.
                context.getClass();
                // putExtra writes into the one intent held by this listener, so each later click
                // reuses that instance and overwrites both keys.
                intent.putExtra("folder", "settings");
                intent.putExtra("pick", true);
                activity.startActivity(intent);
                return;
            case 1:
                folderIndex2 = LiteActivity.DEFAULT_INDEX2;
                context = activity;
                context.getClass();
                intent.putExtra("folder", "files");
                intent.putExtra("pick", true);
                activity.startActivity(intent);
                return;
            default:
                folderIndex2 = LiteActivity.DEFAULT_INDEX2;
                context = activity;
                context.getClass();
                intent.putExtra("folder", "phone");
                intent.putExtra("pick", false);
                activity.startActivity(intent);
                return;
        }
    }
}
