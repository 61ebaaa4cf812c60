package h7.hamzio.emuithemeotg.ui.icons;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import h7.hamzio.emuithemeotg.fragments.icons.CustomIcons;
import h7.hamzio.emuithemeotg.utils.RecyclerTouchListener;

/**
 * A tap on an app names its icons, the package's and the activity's, and asks for an image
 * (request 5). The package's icon is left alone when the package has other launcher entries.
 */
public class IconClickListener implements RecyclerTouchListener.ClickListener {
    private final CustomIcons activity;

    public IconClickListener(CustomIcons activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        ActivityInfo app = activity.iconAdapter.apps.get(position).activityInfo;
        int entries = 0;
        for (ResolveInfo other : activity.iconAdapter.apps) {
            if (other.activityInfo.packageName.equals(app.packageName)) {
                entries++;
            }
        }
        activity.firstIconName = app.packageName;
        activity.secondIconName = app.name;
        activity.skipFirstIcon = entries > 1;
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 5);
    }
}
