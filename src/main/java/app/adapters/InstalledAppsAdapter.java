/*
 * Binds one list row per launchable activity. Each row shows the app label, a subtitle, and either
 * a saved custom PNG or the system icon. A custom PNG shows a green name and a delete button; the
 * system icon shows an orange name with no delete button. The row is first matched against
 * icon-pack entries by package or activity name, which picks the file names to look for. The
 * chosen pair of names is then handed to both the row's MultiClickListener and the delete button's
 * IconResetListener. Every bind also passes the row's ResolveInfo to the listener through
 * addThisApp.
 */
package app.adapters;

import model.IconPackEntries;
import app.settings.MultiClickListener;
import app.theme3.ThemeFiles;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import h7.hamzio.emuithemeotg.R;

import icons.ReplaceIconsListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class InstalledAppsAdapter extends BaseAdapter {

   public final Context context;

   /**
    * A raw list: each element is cast to ResolveInfo when read, and its size is the row count.
    */
   public final List resolveInfos;

   public final ReplaceIconsListener listener;
   /**
    * Each entry's packages are cast to String and compared against a row's package and activity
    * names.
    */
   public final ArrayList<IconPackEntries> iconPacks;

   public final PackageManager packageManager;


   public InstalledAppsAdapter(Context context,
        ArrayList<IconPackEntries> iconPacks,
        List resolveInfos,
        ReplaceIconsListener listener,
        PackageManager packageManager) {

        this.context = context;
        this.resolveInfos = resolveInfos;
        this.listener = listener;
        this.iconPacks = iconPacks;
        this.packageManager = packageManager;
    }

    @Override
    public final int getCount() {
        return resolveInfos.size();
    }

    @Override
    public final Object getItem(int i) {
        return (ResolveInfo) resolveInfos.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {

        final Context context1 = context;
        final List resolveInfo1 = resolveInfos;
        final PackageManager packageManager1 = packageManager;

        if (view == null) {
            view = LayoutInflater.from(context1).inflate(R.layout.item_installed_app, viewGroup, false);
        }

        // Find the ImageView and TextView
        ImageView appIconImageView = (ImageView) view.findViewById(R.id.app_icon);
        ImageView iconDelete = (ImageView) view.findViewById(R.id.icon_delete);
        TextView appNameTextView = (TextView) view.findViewById(R.id.installed_app_name);
        TextView appPackageNameTextView = (TextView) view.findViewById(R.id.installed_app_package);

        try {

            // Get the ResolveInfo object for the current position
            ResolveInfo resolveInfo = (ResolveInfo) resolveInfo1.get(i);

            if (resolveInfo1.isEmpty()) {

                appIconImageView.setImageResource(R.drawable.ic_themes);
                appNameTextView.setText("");

                return null;

            } else {

                // Get the ApplicationInfo object for the app
                ApplicationInfo appInfo = packageManager1.getApplicationInfo(resolveInfo.activityInfo.packageName, 0);

                // getApplicationInfo above throws for a package that is no longer installed, and
                // that lands in the catch below.
                String packageName = resolveInfo.activityInfo.packageName;
                String activityName = resolveInfo.activityInfo.name;
                // IPapp stays null when no icon-pack entry matches; that choice selects the branch
                // further down.
                String IPapp = null;
                String IPicon = null;

                // The last matching entry wins
                for (var entries : this.iconPacks) {
                    // Break leaves only this inner loop, so a later pack can overwrite the match.
                    // Suppose pack A lists the package and pack B lists the activity name. Then
                    // IPapp ends as B's name and IPicon as the activity name.
                    for (Object entry : entries.packages) {
                        String IconPacK = (String) entry;
                        if (IconPacK.equals(packageName) || IconPacK.equals(activityName)) {
                            IPapp = entries.name;
                            IPicon = IconPacK;
                            break;
                        }
                    }
                }

				// Lookup order on a match: "<pack name>.png" first, then "<matched entry>.png",
				// and otherwise the system icon.
				if (IPapp != null) {
	
					// The path is made by plain string concatenation of the directory and the
					// name.
					final File file = new File(ThemeFiles.getIconsDirectory(context1) + IPapp + ".png");
	
					if (file.exists()) {
	
						iconDelete.setVisibility(View.VISIBLE);
	
						appIconImageView.setImageBitmap(ThemeFiles.getLauncherBitmap(context1, IPapp+".png"));
						// The subtitle shows the matched entry, which can be the activity name
						// rather than the package.
						appPackageNameTextView.setText(IPicon);
	
						appNameTextView.setTextColor(ColorStateList.valueOf(Color.parseColor("#00c853")));
	
					} else {
						
						final File file2 = new File(ThemeFiles.getIconsDirectory(context1) + IPicon + ".png");
						
						if (file2.exists()) {
							
							iconDelete.setVisibility(View.VISIBLE);
							appIconImageView.setImageBitmap(ThemeFiles.getLauncherBitmap(context1, IPicon+".png"));
							appPackageNameTextView.setText(IPicon);
							appNameTextView.setTextColor(ColorStateList.valueOf(Color.parseColor("#00c853")));
								
						} else {
		
							// When neither file exists, the pair handed to the click listeners
							// becomes the app label and the package name, not the pack names.
							IPapp = packageManager1.getApplicationLabel(appInfo).toString();
							IPicon = resolveInfo.activityInfo.packageName;
		
							iconDelete.setVisibility(View.INVISIBLE);
		
							String pkg = resolveInfo.activityInfo.packageName;
							String actv = resolveInfo.activityInfo.name;
		
							// The exact component is resolved so the icon is that activity's own.
							// When resolving yields null, the list's ResolveInfo supplies the icon
							// instead.
							PackageManager pm = context1.getPackageManager();
							Intent intent = new Intent();
		
							intent.setComponent(new ComponentName(pkg, actv));
							ResolveInfo ri = pm.resolveActivity(intent, 0);
		
							appIconImageView.setImageDrawable((ri != null ? ri : resolveInfo).loadIcon(pm));
		
							appNameTextView.setTextColor(ColorStateList.valueOf(Color.parseColor("#ff5000")));
							appPackageNameTextView.setText(resolveInfo.activityInfo.packageName);
		
						}
		
					}
	
				} else {

					// Without an icon-pack match, a PNG saved under the package name is still
					// picked up. For example, "com.example.app.png". It is the row's one name.
					IPapp = resolveInfo.activityInfo.packageName;
					IPicon = resolveInfo.activityInfo.packageName;
					final File file = new File(ThemeFiles.getIconsDirectory(context1) + IPicon + ".png");

					if (file.exists()) {
						iconDelete.setVisibility(View.VISIBLE);
						appIconImageView.setImageBitmap(ThemeFiles.getLauncherBitmap(context1, IPicon+".png"));
						appPackageNameTextView.setText(IPicon);

						appNameTextView.setTextColor(ColorStateList.valueOf(Color.parseColor("#00c853")));

					} else {

						iconDelete.setVisibility(View.INVISIBLE);

						String pkg = resolveInfo.activityInfo.packageName;
						String actv = resolveInfo.activityInfo.name;

						PackageManager pm = context1.getPackageManager();
						Intent intent = new Intent();

						intent.setComponent(new ComponentName(pkg, actv));
						ResolveInfo ri = pm.resolveActivity(intent, 0);

						appIconImageView.setImageDrawable((ri != null ? ri : resolveInfo).loadIcon(pm));

						appNameTextView.setTextColor(ColorStateList.valueOf(Color.parseColor("#ff5000")));
						appPackageNameTextView.setText(resolveInfo.activityInfo.packageName);

					}

                }

                // New listeners are built on every bind, so a recycled view gets the names of the
                // row it now shows.
                view.setOnClickListener(new MultiClickListener(this, IPapp, IPicon));
                iconDelete.setOnClickListener(new IconResetListener(this, IPapp, IPicon));

                // Set the app name for the item
                appNameTextView.setText(packageManager1.getApplicationLabel(appInfo));
                
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A row whose app is gone keeps no delete button or tap of the app it showed before.
            iconDelete.setVisibility(View.INVISIBLE);
            iconDelete.setOnClickListener(null);
            view.setOnClickListener(null);
        }
        
        // This runs outside the try, so rows that failed to bind are reported too. Since getView
        // repeats as rows scroll, one app can be reported more than once.
        ResolveInfo resolveInfo = (ResolveInfo) resolveInfo1.get(i);
        this.listener.addThisApp(resolveInfo);

        return view;
    }
}
