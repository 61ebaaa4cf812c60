/*
 * Reads an icon pack's appfilter into a map from component strings to drawable names, draws those
 * drawables into bitmaps on demand, and writes them as PNG files into the theme's custom icons
 * folder. applyIconPacks drives the work. It loads the filter and the two asset mapping lists if
 * they are not loaded yet, then makes three passes over the map: first saving icons for listed
 * packages, then copying icons under the target names of the custom and Nova mappings. The mapping
 * lists are static and shared by every loader, while the filter map, resources and bitmap cache
 * belong to one loader.
 */
package app.theme4;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import text.StringUtils;

import androidx.core.content.res.ResourcesCompat;

import h7.hamzio7.base.gms.Base_GMSInAppBilling;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import model.IconPack;

import app.theme3.BitmapUtils;
import app.theme3.ThemeFiles;

import mapping.IconMapping;

public final class IconPackLoader {
    /**
     * Both lists stay null until applyIconPacks first loads them. A failed read leaves an empty
     * list, which is kept and never read again.
     */
    public static ArrayList customMappings;
    public static ArrayList novaMappings;
    /**
     * Keys are the component strings exactly as the appfilter writes them, such as
     * ComponentInfo{pkg/cls}. Values are drawable resource names in the pack.
     */
    public final HashMap componentDrawables = new HashMap();
    /**
     * Only bitmaps that were drawn are cached, so a component that fails is tried again on each
     * call.
     */
    public final HashMap bitmapCache = new HashMap();
    /**
     * Set by loadAppFilter; it stays null if the pack package cannot be found.
     */
    public Resources themeResources = null;
    public final PackageManager packageManager;
    /**
     * Once this is true, loadBitmap and applyIconPacks stop calling loadAppFilter.
     */
    public boolean appFilterLoaded = false;
    public final String packageName;
    /**
     * Null until the first drawable is drawn; the first drawable alone decides the stored
     * ADAPTIVE_CUSTOM value.
     */
    public Boolean adaptiveIconFlag = null;
    public IconPackLoader(PackageManager packageManager, String packageName) {
        this.packageManager = packageManager;
        this.packageName = packageName;
    }

    /**
     * Skips the write when the resolved file lies outside the custom icons folder, or when it
     * exists and replace is false. A write error is only logged.
     */
    public static void saveIcon(Context context, String name, Bitmap bitmap, boolean replace) {
        String customIconsPath = ThemeFiles.getCustomIconsDirectory(context);
        File customIconsDir = new File(customIconsPath);
        if (!customIconsDir.exists()) {
            customIconsDir.mkdirs();
        }

        String iconName = StringUtils.concat(name, ".png");
        File iconFile = new File(customIconsDir, iconName);

        if (!isInsideDirectory(customIconsDir, iconFile)) {
            Log.e("ThemeUtils", "Icon path outside custom icons directory for " + name);
            return;
        }

        if (!replace && iconFile.exists()) {
            return;
        }

        try (FileOutputStream out = new FileOutputStream(iconFile)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("ThemeUtils", "Error copying icon for " + name, e);
        }
    }

    /**
     * The separator is added so that a sibling folder sharing the prefix does not pass, e.g.
     * /x/icons2/a.png fails for dir /x/icons. If the canonical path cannot be resolved, the check
     * gives false and nothing is written.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            Log.e("ThemeUtils", "isInsideDirectory: ", e);
            return false;
        }
    }

    /**
     * Each activity that handles the org.adw.launcher.THEMES action adds one entry. The icon is
     * null if the package's icon cannot be looked up.
     */
    public static ArrayList getInstalledIconPacks(Context context) {
        ArrayList iconPacks = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> apps = pm.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), PackageManager.GET_META_DATA);
        for (ResolveInfo ri : apps) {
            String pkgName = ri.activityInfo.packageName;
            Drawable icon = null;
            try {
                icon = context.getPackageManager().getApplicationIcon(pkgName);
            } catch (PackageManager.NameNotFoundException e) {
               Log.e("ThemeUtils", "getInstalledIconPacks: ", e );
            }
            iconPacks.add(new IconPack(pkgName, icon));
        }
        return iconPacks;
    }

    /**
     * Expects a JSON array of objects, each holding "sources" and "targets" string arrays. On a
     * read or parse error it logs and returns the mappings built so far, which may be none.
     */
    public static ArrayList loadMapping(Context context, String filename) {
        ArrayList list = new ArrayList<>();
        try (InputStream is = context.getAssets().open(filename)) {
            // Read file as a byte array
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);

            // Convert to string
            String json = new String(buffer, StandardCharsets.UTF_8);

            // Parse JSON array
            JSONArray mappingArray = new JSONArray(json);

            for (int i = 0; i < mappingArray.length(); i++) {
                JSONObject mappingObj = mappingArray.getJSONObject(i);
                JSONArray sourcesArray = mappingObj.getJSONArray("sources");
                JSONArray targetsArray = mappingObj.getJSONArray("targets");

                ArrayList sources = new ArrayList<>();
                ArrayList targets = new ArrayList<>();

                for (int j = 0; j < sourcesArray.length(); j++) {
                    sources.add(sourcesArray.getString(j));
                }

                for (int j = 0; j < targetsArray.length(); j++) {
                    targets.add(targetsArray.getString(j));
                }

                list.add(new IconMapping(sources, targets));
            }
        } catch (IOException | JSONException e) {
            Log.e("ThemeUtils", "Error loading mapping from " + filename, e);
        }

        return list;
    }

    /**
     * The order of the passes matters. The first pass saves with replace false, so it keeps
     * existing files, while the mapping passes overwrite. A mapping target therefore ends up with
     * the mapped icon even when the first pass already wrote that name.
     */
    public final void applyIconPacks(Context context) {
        if (!appFilterLoaded) {
            loadAppFilter();
        }

        // Ensure mappings are loaded
        if (customMappings == null) {
            customMappings = loadMapping(context, "custom_icons.json");
        }
        if (novaMappings == null) {
            novaMappings = loadMapping(context, "nova_icons.json");
        }

        // Package names compared against each component's package part in the first pass.
        ArrayList installedIconPacks = BitmapUtils.getAllIconPackageNames(context);

        Log.d("ThemeUtils", "getAllIconsBitmapsByComponentName: " + installedIconPacks.size());

        // first pass: save icons of listed packages, or of all when import_all is set
        for (Map.Entry entry : (Set<Map.Entry>) componentDrawables.entrySet()) {
            String componentName = (String) entry.getKey();
            if (componentName == null) continue;

            // extract package name from ComponentInfo{package/class}
            int start = componentName.indexOf('{');
            int end = componentName.indexOf('/');
            String displayName = componentName;
            // For ComponentInfo{com.a.b/com.a.b.Main}, '{' is at 13 and '/' at 21, giving com.a.b.
            // Without a '{' before a '/', the whole string is used.
            if (start >= 0 && end > start) {
                displayName = componentName.substring(start + 1, end);
            }

        // Checked for each entry. When it is true, every drawable icon is saved whatever the
        // package list holds.
        if (Base_GMSInAppBilling.getSecondaryPrefs().getBoolean("import_all",false)) {
            Bitmap icon = loadBitmap(componentName);
            if (icon != null) saveIcon(context, displayName, icon, false);
        } else if (installedIconPacks.contains(displayName)) {
            Bitmap icon = loadBitmap(componentName);
            if (icon != null) saveIcon(context, displayName, icon, false);
        }
    }

        // second pass: apply custom mapping
        for (Map.Entry entry : (Set<Map.Entry>) componentDrawables.entrySet()) {
            String componentName = (String) entry.getKey();
            if (componentName == null) continue;

            // extract package name from ComponentInfo{package/class}
            int start = componentName.indexOf('{');
            int end = componentName.indexOf('/');
            String displayName = componentName;
            if (start >= 0 && end > start) {
                displayName = componentName.substring(start + 1, end);
            }

            // Custom mappings match on the package part. Each target name gets the same icon, and
            // loadBitmap's cache keeps repeat lookups cheap.
            for (IconMapping mappingItem : (ArrayList<IconMapping>) customMappings) {
                if (mappingItem.sources.contains(displayName)) {
                    // Save the bitmap to custom directory
                    for (String target : (ArrayList<String>) mappingItem.targets) {
                        Bitmap icon = loadBitmap(componentName);
                        if (icon != null) saveIcon(context, target, icon, true);
                    }
                }
            }
        }

        // Nova icons
        for (Map.Entry entry : (Set<Map.Entry>) componentDrawables.entrySet()) {
            String componentName = (String) entry.getKey();
            if (componentName == null) continue;
            // Nova mappings match on the full component string rather than the package part.
            for (IconMapping mappingItem : (ArrayList<IconMapping>) novaMappings) {
                if (mappingItem.sources.contains(componentName)) {

                    // Save the bitmap to custom directory
                    for (String target : (ArrayList<String>) mappingItem.targets) {
                        Bitmap icon = loadBitmap(componentName);
                        if (icon != null) saveIcon(context, target, icon, true);
                    }
                }
            }
        }
    }

    /**
     * Returns the cached bitmap first. Otherwise it resolves the drawable name to a resource id in
     * the pack and draws it. It returns null when the component has no entry, the resources are
     * missing, the id is 0, or drawing throws.
     */
    public final Bitmap loadBitmap(String componentName) {
        if (bitmapCache.containsKey(componentName)) return (Bitmap) bitmapCache.get(componentName);
        if (!appFilterLoaded) {
            loadAppFilter();
        }
        Bitmap bitmap = null;

        String drawableName = (String) componentDrawables.get(componentName);
        if (drawableName != null && themeResources != null) {
            int drawableId = themeResources.getIdentifier(drawableName, "drawable", packageName);
            if (drawableId > 0) {
                try {
                    Drawable drawable = ResourcesCompat.getDrawable(themeResources, drawableId, null);
                    if (drawable != null) {
                        // Runs only for the first drawable drawn by this loader. Any drawable that
                        // is not an AdaptiveIconDrawable stores false, and AdaptiveIconDrawable
                        // can only match from API 26 onwards.
                        if (adaptiveIconFlag == null) {
                            if (drawable instanceof BitmapDrawable) {
                                Base_GMSInAppBilling.getPrefsEditor().putBoolean("ADAPTIVE_CUSTOM", false).apply();
                                adaptiveIconFlag = false;
                            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && drawable instanceof AdaptiveIconDrawable) {
                                Base_GMSInAppBilling.getPrefsEditor().putBoolean("ADAPTIVE_CUSTOM", true).apply();
                                adaptiveIconFlag = true;
                            } else {
                                Base_GMSInAppBilling.getPrefsEditor().putBoolean("ADAPTIVE_CUSTOM", false).apply();
                                adaptiveIconFlag = false;
                            }
                        }
                        // Every icon is drawn at 192 by 192 pixels, and the drawable is stretched
                        // to fill that area whatever its own size.
                        int w = 192, h = 192;
                        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        drawable.setBounds(0, 0, w, h);
                        drawable.draw(canvas);
                    }
                } catch (Exception e) {
                    Log.e("ThemeUtils", "loadBitmap: Resource not found for drawableName=" + drawableName + "\n" + e.getLocalizedMessage());
                }
            }
        }
        if (bitmap != null) bitmapCache.put(componentName, bitmap);

        return bitmap;
    }

    /**
     * Prefers the pack's res/xml/appfilter resource and falls back to an appfilter.xml asset, read
     * as UTF-8 by a namespace-aware pull parser.
     */
    public final void loadAppFilter() {
        try {
            themeResources = packageManager.getResourcesForApplication(packageName);
            int appfilterId = themeResources.getIdentifier("appfilter", "xml", packageName);
            if (appfilterId > 0) {
                try (XmlResourceParser xml = themeResources.getXml(appfilterId)) {
                    parseAppFilter(xml);
                }
            } else {
                try (InputStream in = themeResources.getAssets().open("appfilter.xml")) {
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    factory.setNamespaceAware(true);
                    XmlPullParser parser = factory.newPullParser();
                    parser.setInput(in, "utf-8");
                    parseAppFilter(parser);
                } catch (IOException e) {
                    Log.e("ThemeUtils", "loadAppFilter (assets): ", e);
                }
            }
            // Also reached when the asset is missing, so a pack without a filter is not read again
            // and keeps an empty map. A missing package or an error from the xml resource skips
            // this line, so the next call retries.
            appFilterLoaded = true;
        } catch (PackageManager.NameNotFoundException | XmlPullParserException | IOException e) {
            Log.e("ThemeUtils", "loadAppFilter: ", e);
        }
    }

    /**
     * Walks from the parser's current event to the end of the document and only reads "item" start
     * tags. Its attributes may come in any order. The map is added to, never cleared.
     */
    public final void parseAppFilter(XmlPullParser parser) throws IOException, XmlPullParserException {
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                String tag = parser.getName();
                if ("item".equals(tag)) {
                    String componentName = null;
                    String drawableName = null;
                    int attrCount = parser.getAttributeCount();
                    for (int i = 0; i < attrCount; i++) {
                        String attrName = parser.getAttributeName(i);
                        if ("component".equals(attrName)) {
                            componentName = parser.getAttributeValue(i);
                            Log.d("ThemeUtils", "parseXml: component " + componentName);
                        } else if ("drawable".equals(attrName)) {
                            drawableName = parser.getAttributeValue(i);
                            Log.d("ThemeUtils", "parseXml: drawable " + drawableName);
                        }
                    }
                    // An item lacking either the component or the drawable attribute is dropped.
                    if (componentName != null && drawableName != null) {
                        // For a component listed twice, the first drawable is kept and later ones
                        // are ignored.
                        if (!componentDrawables.containsKey(componentName)) componentDrawables.put(componentName, drawableName);
                    }
                }
            }
            eventType = parser.next();
        }
    }
}
