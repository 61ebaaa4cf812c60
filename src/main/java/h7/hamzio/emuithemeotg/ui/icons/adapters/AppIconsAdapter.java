/*
 * Binds each launcher entry to a row with a label and an icon. The list is public because
 * IconClickListener reads the same entries by position, so the adapter's positions and the tap
 * positions must agree.
 */
package h7.hamzio.emuithemeotg.ui.icons.adapters;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import h7.hamzio.emuithemeotg.R;
import h7.hamzio.emuithemeotg.fragments.icons.CustomIcons;

import java.io.File;
import java.util.List;

/**
 * The launcher apps by label, each with the icon picked for it (TEMP/H7_Temp_1/ic/<activity>.png)
 * or else its own.
 */
public class AppIconsAdapter extends RecyclerView.Adapter<AppIconsAdapter.Holder> {
    /**
     * Shared by reference with IconClickListener. After changing it, call a notify method before
     * taps use the new positions.
     */
    public final List<ResolveInfo> apps;
    private final CustomIcons activity;
    private final PackageManager packageManager;

    public AppIconsAdapter(CustomIcons activity, List<ResolveInfo> apps, PackageManager packageManager) {
        this.activity = activity;
        this.apps = apps;
        this.packageManager = packageManager;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_custom_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ResolveInfo app = apps.get(position);
        holder.label.setText(app.loadLabel(packageManager));
        // The file is keyed by activity name, not by package, so each launcher entry of one
        // package can have its own picked icon. Example: the entry "com.example.Main" is looked
        // for at TEMP/H7_Temp_1/ic/com.example.Main.png in the app's external files.
        File icon = new File(activity.getExternalFilesDir("TEMP"), "H7_Temp_1/ic/" + app.activityInfo.name + ".png");
        // Checked on every bind, so a newly saved icon appears once its row is bound again.
        if (icon.exists()) {
            holder.icon.setImageBitmap(BitmapFactory.decodeFile(icon.getPath()));
        } else {
            holder.icon.setImageDrawable(app.loadIcon(packageManager));
        }
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Keeps the two views of item_custom_icon so that binding does not look them up again.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView label;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.custom_icon_image);
            label = view.findViewById(R.id.custom_icon_label);
        }
    }
}
