/*
 * Runs one of three UI or file jobs, chosen by kind, on whatever thread posts it. Kind 0 toggles
 * the spinner of a ChangeIcons activity, and kind 1 does the same for a Custom fragment, finishing
 * its activity when done. Any other kind treats the target as an IconConfig. It writes each icon
 * from its icon folder, skipping names already in the pending zip unless flag is set, and then
 * always signals the config's finish callback.
 */
package icons;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.ui.binding.SpinnerBinding;

import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.peafowl.activities.icons.ChangeIcons;
import h7.hamzio7.peafowl.activities.icons.changeIconsNew.ui.custom.Custom;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.iconpack.IconConfig;
import app.iconpack.IconConfigCallback;

import stats.StatsTracker;

public final class IconTask implements Runnable {

    /**
     * Selects the branch in run(), and with it the type target is cast to; a mismatched target
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    /**
     * In kinds 0 and 1, true hides the spinner and ends the work, while false shows it. In the
     * default kind, true writes every icon even if the archive already has it.
     */
    public final boolean flag;

    public IconTask(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ChangeIcons act = (ChangeIcons) target;
                ((SpinnerBinding) act.binding.progress).rootView.setVisibility(this.flag ? View.GONE : View.VISIBLE);
                if (this.flag) {
                    Toast.makeText(act, act.getText(R.string.done), Toast.LENGTH_SHORT).show();
                }
                break;

            case 1:
                // With flag true the spinner hides, the host activity finishes and the stat is
                // recorded.
                Custom frag = (Custom) target;
                ((SpinnerBinding) frag.binding.third).rootView.setVisibility(this.flag ? View.GONE : View.VISIBLE);
                if (this.flag) {
                    frag.requireActivity().finish();
                    StatsTracker.record(2);
                }
                break;

            default:
                final IconConfig iconConfig = (IconConfig) target;
                final IconConfigCallback callback = iconConfig.finishCallback;

                // File.list() returns null when the folder is missing or unreadable, and in that
                // case no icon is written.
                final String[] icons = iconConfig.iconDirFile.list();
                final int mask = iconConfig.getMaskIndex();

                // Without icons or a mask nothing is written, but the callback below still fires.
                if (icons != null && iconConfig.loadMask() != null) {
                    final String maskedIconsCustomFile = iconConfig.pendingName;

                    final ArrayList<String> maskedIconNames = new ArrayList<>();
                    final File file = new File(maskedIconsCustomFile);
                    // A missing archive leaves the exclusion list empty, so every icon gets
                    // written.
                    if (!file.exists()) {
                        System.out.println("File not found: " + maskedIconsCustomFile);
                    } else {

                        // try-with-resources closes the zip. An IOException part way through keeps
                        // the names already read, so only those icons are skipped.
                        try (ZipFile zipFile = new ZipFile(file)) {
                            Enumeration<? extends ZipEntry> entries = zipFile.entries();
                            while (entries.hasMoreElements()) {
                                ZipEntry entry = entries.nextElement();
                                maskedIconNames.add(entry.getName());
                            }
                        } catch (IOException e) {
                            Log.d("IconConfig", "getZipFileNames: " + e.getLocalizedMessage());
                        }
                    }

                    // Icons already in the archive are skipped unless overwriting is requested.
                    for (final String icon : icons) {
                        if (this.flag) {
                            iconConfig.writeIcon(iconConfig.tintColor, icon);
                        } else {
                            // Example: folder {a.png, b.png}, archive holding a.png, flag false:
                            // only b.png is written.
                            if (!maskedIconNames.contains(icon)) {
                                iconConfig.writeIcon(iconConfig.tintColor, icon);
                            } else {
                                Log.d("IconConfig", "ExtractIconPack createIcons: excluding " + icon);
                            }
                        }
                    }
                }
                // Called on every path through this branch, so whatever waits on the callback is
                // always released.
                callback.onComplete();
                break;
        }
    }
}
