package iconpacks;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

import h7.hamzio.emuithemeotg.R;

/**
 * The progress dialog of a download: a bar from 0 to 100 that ProgressUpdate moves.
 */
public final class DownloadProgressDialog {
    public final AlertDialog dialog;
    public final ProgressBar bar;

    public DownloadProgressDialog(Context context) {
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        dialog = new AlertDialog.Builder(context).setTitle(R.string.downloading).setView(bar)
                .setCancelable(false).create();
    }
}
