/*
 * Runs a theme export as a chain of steps chosen by kind, in the order default, 18, 17, 16, where
 * each step builds the next with itself as payload. Later steps reach the first step's ba1 object
 * by walking back through that payload chain. The default step zips temp theme entries into the
 * done directory, step 18 renames done entries to Honor names and may delete listed packages, and
 * step 17 zips the done directory into a saved theme file before handing step 16 to a ThemeCopier
 * thread. Step 16 clears AppConfig.busy and calls onDownloadStarted on the ThemeSettings. Several
 * early returns end the chain before step 16.
 */
package app.theme;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import com.google.android.gms.internal.ads.ba1;

import h7.hamzio7.base.gms.Base_GMSInAppBilling;

import ads.ipc.AppConfig;
import app.model.proto.PlayerPreferences;
import app.theme2.ThemeController;
import app.theme3.IconUtils;
import app.theme3.ThemeCopier;
import app.theme3.ThemeUtils;
import app.theme3.ThemeFiles;
import steps.ExportStep;
import app.themesettings.ThemeSettings;
import text.StringUtils;
import storage.FileUtils;
import net.lingala.zip4j.ZipFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeInstaller implements ExportStep {
    /**
     * Selects the step in runStep: 18, 17 and 16 are named steps, and any other value runs the
     * first step.
     */
    public final int kind;
    /**
     * For the first step a ba1 whose l field is a Context; for steps 18, 17 and 16 the
     * ThemeInstaller that created them.
     */
    public Object payload;
    /** Read by Edit_Colors next to its disabled colour shortcuts; nothing sets it. */
    public static boolean unlocked;

    /**
     * Every step casts and dereferences payload, so it must be assigned before runStep is called.
     */
    public ThemeInstaller(int kind) {
        this.kind = kind;
    }

    public ThemeInstaller(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void runStep(){
        // Shared across cases: target holds the done directory in steps 18 and 17, and dst the
        // output zip path in step 17.
        String target;
        String dst;
        switch( kind ){
            default:
                Context context =(Context) ((ba1) payload).l;
                // Step 18 gets this instance as payload, so it reaches the ba1 one level down.
                ThemeInstaller call = new ThemeInstaller(18, this);
                // For a simple theme, zipping is skipped and the chain goes straight to step 18.
                if (IconUtils.isSimpleTheme()) {
                    call.runStep();
                } else {
                    final String tmpThemeDirectory = ThemeFiles.getThemeDirectory(context);
                    final String[] themeFiles = new File(tmpThemeDirectory).list();
                    final String themeDoneDirectory = ThemeFiles.getThemeDoneDirectory(context);
                    // If the temp theme directory cannot be listed, the chain stops here and
                    // onDownloadStarted is never reached.
                    if (themeFiles == null) return;
                    for (String s : themeFiles) {
                        // The done directory is created inside the loop, so an empty temp listing
                        // never creates it.
                        File file = new File(themeDoneDirectory);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // No separator is inserted, so each path is a directory string followed
                        // directly by the entry name.
                        IconUtils.zipDirectory(
                                StringUtils.concat(tmpThemeDirectory, s), themeDoneDirectory + s, null);
                    }
                    call.runStep();
                }
                return;

            case 18:
                // The payload is the first step, whose own payload is the ba1 holding the Context.
                Context stepContext =(Context) ((ba1) ((ThemeInstaller) payload).payload).l;
                ThemeInstaller nextStep = new ThemeInstaller(17, this);
                // Simple themes skip the Honor renaming and continue straight to step 17.
                if (IconUtils.isSimpleTheme()) {
                    nextStep.runStep();
                    return;
                }

                // A null asset string leaves an empty list, while malformed JSON or a missing
                // packages key throws JSONException and leaves this null, which disables the
                // deletion below.
                List<String> honorPackages = null;
                List<String> packages = new ArrayList<>();
                try {
                    Log.d("AdsActivity", "readHonorIgnoreList: readJsonFromAssets honor_ignore");
                    // Read JSON from assets folder
                    String jsonString = ThemeUtils.loadJsonFromAssets(stepContext,"honor_ignore.json");
                    JSONObject modelsObject = (jsonString != null)?new JSONObject(jsonString):null;

                    // Access the "packages" array
                    JSONArray packagesArray = (modelsObject!=null)?modelsObject.getJSONArray("packages"):null;

                    if (packagesArray != null) {
                        // Iterate through the packages array
                        for (int i = 0; i < packagesArray.length(); i++) {
                            packages.add(packagesArray.getString(i));
                        }
                    }
                    honorPackages = packages;
                } catch (JSONException e) {
                    Log.i("AdsActivity", "readHonorIgnoreList: " + e.getMessage());
                }

                Log.d("ThemeUtils", "convertToHonor: ");

                // Renaming runs only when theme_type is .hnt, which is also the default when the
                // preference is unset.
                if (FileUtils.prefs.getString(
                        "theme_type",
                        ".hnt").equals(".hnt")) {
                    target = ThemeFiles.getThemeDoneDirectory(stepContext);
                    String[] entries = new File(target).list();
                    if (entries != null) {
                        for (String entry : entries) {
                            if (entry.contains(".hms.")) {
                                Log.d("ThemeUtils", "convertToHonor: skipping ".concat(entry));
                            } else {
                                // thDir is built before entry is rewritten, so it points at the
                                // original folder name.
                                File thDir = new File((ThemeFiles.getThemeDoneDirectory(stepContext) + "/" + entry));
                                //rename app dir id
                                if (entry.contains("hwid")) entry = entry.replace("hwid", "id");
                                //rename hwdockbar dir
                                if (entry.contains("hwdockbar")) entry = entry.replace("hwdockbar", "dockbar");
                                // Example: entry com.huawei.hwid becomes com.huawei.id through the
                                // hwid rule, then com.hihonor.id through the huawei replacement;
                                // the Hw and -hw rules do not match.
                                File hnDir = new File((ThemeFiles.getThemeDoneDirectory(stepContext) + "/" + entry.replace("huawei", "hihonor").replace("Hw", "Hn").replace("-hw", "-hn")));
                                // A failed rename is only logged; the loop and the chain continue.
                                if (thDir.renameTo(hnDir)) {
                                    Log.d("ThemeUtils", "renameFolderForHonor: to " + hnDir.getAbsolutePath());
                                } else {
                                    Log.d("ThemeUtils", "Failed to rename folder. " + thDir.getName());
                                }
                                // Listed packages are deleted only when MAGIC_8 is false (default
                                // true) and the list parsed; the match uses the new Honor name,
                                // and File.delete removes a directory only if it is empty.
                                if (!FileUtils.prefs.getBoolean("MAGIC_8", true) && honorPackages != null) {
                                    for (String honorPackage : honorPackages) {
                                        if (hnDir.getName().equals(honorPackage)) hnDir.delete();
                                    }
                                }
                            }
                        }
                    }
                }
                // Step 17 runs even when the done directory could not be listed or a rename
                // failed.
                nextStep.runStep();
                return;

            case 17:
                // Two payload hops back reach the first step, whose payload is the ba1.
                context =(Context) ((ba1) ((ThemeInstaller)((ThemeInstaller) payload ).payload ).payload).l;
                call = new ThemeInstaller(16, this);
                target = ThemeFiles.getThemeDoneDirectory(context);
                // The same params object is passed to every addFolder and addFile call below.
                PlayerPreferences params = new PlayerPreferences();
                params.mode = 2;
                params.level = 10;
                Uri rootFolder = ThemeController.getRootFolder();
                // Without a root folder the chain stops here: no zip is written and step 16 never
                // runs.
                if (rootFolder == null) return;
                Uri treeUri = DocumentsContract.buildDocumentUriUsingTree(
                        rootFolder, DocumentsContract.getTreeDocumentId(rootFolder));
                // The zip is written only when the tree's root document exists and has the
                // directory MIME type; otherwise the chain ends silently.
                if (DocumentFile.fromSingleUri(context, treeUri).exists()) {
                    if ("vnd.android.document/directory".equals(
                            ThemeFiles.queryStringColumn(
                                    context, treeUri, DocumentsContract.Document.COLUMN_MIME_TYPE))) {
                        try {
                            // Example: THEME_NAME "My Theme" with theme_type .hnt gives the saved
                            // theme dir followed by MyTheme.hnt; the defaults give Peafowl.hnt.
                            dst = IconUtils.getSavedThemeDir(context) + Base_GMSInAppBilling.getSecondaryPrefs().getString(
                                    "THEME_NAME", "Peafowl").replace(" ", "") +
                                    FileUtils.prefs.getString("theme_type",
                                            ".hnt");
                            File zipFile = new File(dst);
                            // try-with-resources closes the ZipFile once all entries are added.
                            try (ZipFile writer = new ZipFile(zipFile)) {
                                String[] entries = new File(target).list();
                                if (entries != null) {
                                    for (String entry : entries) {
                                        // Directories are added with addFolder, plain files with
                                        // addFile.
                                        boolean isDirectory =
                                                new File((target
                                                        + File.separator
                                                        + entry))
                                                        .isDirectory();
                                        if (isDirectory) {
                                            writer.addFolder(
                                                    new File((target + File.separator + entry)),
                                                    params);
                                        } else {
                                            writer.addFile(
                                                    new File((target + File.separator + entry)),
                                                    params);
                                        }
                                    }
                                    // Step 16 is handed to a ThemeCopier running on its own
                                    // thread, so runStep returns before the copy finishes; no
                                    // copier starts if the done directory cannot be listed.
                                    ThemeCopier saveTask = new ThemeCopier(context, call,
                                            1);
                                    new Thread(saveTask).start();
                                }
                            }
                        } catch (IOException e) {
                            // Zip I/O failures are rethrown unchecked, aborting the step on the
                            // calling thread.
                            throw new RuntimeException(e);
                        }
                    }
                }
                return;

            case 16:
                // Clears the shared busy flag before the settings screen is notified.
                AppConfig.busy = false;

                // Three payload hops reach the first step; its ba1 m field holds the
                // ThemeSettings.
                ThemeSettings actual = (ThemeSettings)((ba1) ((ThemeInstaller) ((ThemeInstaller) ((ThemeInstaller) payload).payload).payload).payload).m;

                actual.onDownloadStarted();
                return;
        }
    }
}
