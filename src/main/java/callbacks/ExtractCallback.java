package callbacks;

import android.view.View;
import android.widget.Toast;

import app.theme3.DownloadListener;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.peafowl.activities.icons.ChangeIcons;
import icons.IconTask;

/**
 * A pack of ChangeIcons, from its download (kind 1) to its end (kind 0): once the zip is there it
 * is extracted and applied, and when that is done the screen says so.
 */
public final class ExtractCallback implements DownloadListener, CompletionListener {
    public final ChangeIcons activity;
    public final String dir;
    public final String zipName;
    public final boolean adaptive;

    public ExtractCallback(ChangeIcons activity, String dir, String zipName, boolean adaptive, int kind) {
        this.activity = activity;
        this.dir = dir;
        this.zipName = zipName;
        this.adaptive = adaptive;
    }

    @Override
    public void onSuccess() {
        activity.extractIconPack(dir, zipName, adaptive);
    }

    @Override
    public void onFailure() {
        activity.binding.progress.rootView.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.icons_download_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpdate() {
    }

    @Override
    public void onComplete() {
        activity.handler.post(new IconTask(activity, true, 0));
    }

    @Override
    public void onError() {
        activity.handler.post(this::onFailure);
    }
}
