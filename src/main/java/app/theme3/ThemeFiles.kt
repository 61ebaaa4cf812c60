/*
 * Builds the folder layout an icon theme is assembled in, renders the icons into it and zips the
 * result, and also holds standalone helpers for content queries, icon-name JSON, unsigned number
 * parsing and hex output. Almost every path hangs off getCustomCacheDirectory, which returns
 * cacheDir/custom for premade builds and cacheDir/create otherwise. AppConfig.isPremade, the
 * stored theme_folder and the stored IconsMode therefore decide together where files are read and
 * written. cropIcons drives the pipeline: it lists the folder that getIconsDirectory picks, sends
 * each PNG through getLauncherBitmap (scale, mask, pad) into a done subfolder, adds folder, mask,
 * clock and calendar images, then zips the result into theme_done. getIconsDirectory and
 * getLauncherBitmap both read the mode preference on every call, so they pick matching folders
 * only while that preference stays unchanged.
 */
@file:JvmName("ThemeFiles")

package app.theme3

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log

import ads.ipc.AppConfig
import app.core.IconThemeManager
import h7.hamzio7.base.ads.AdsActivity
import h7.hamzio7.base.gms.Base_GMSInAppBilling
import h7.hamzio7.peafowl.activities.icons.changeIconsNew.ChangeIconsNew.IconPackMode
import h7.hamzio7.peafowl.activities.wallpapers.Wallpapers
import model.IconPackEntries
import storage.FileUtils


import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

/**
 * Returns the adaptive icon folder without creating it; getLauncherBitmap checks that a file
 * exists before decoding from here, and palette mode reads its sources from this folder too.
 */
fun getAdaptiveIconsDirectory(context: Context): String {
    return getCustomCacheDirectory(context).toString()+ "/icons/adaptive/"
}

/**
 * Sits under the plain cacheDir rather than the custom cache root, so the path is the same for
 * premade and other builds; the folder is created on each call.
 */
fun getAssetsDirectory(context: Context): String {
    val path = context.cacheDir.toString() + "/assets/"
    File(path).mkdirs()
    return path
}
/**
 * Like most getters here, this calls mkdirs on every call and returns a path ending in a slash, so
 * callers can append a file name directly.
 */
fun getCachedIconsDirectory(context: Context): String {
    val path = getCustomCacheDirectory(context).toString() + "/icons_cached/"
    File(path).mkdirs()
    return path
}

fun getAppDataDirectory(context: Context): String {
    val path = getCustomCacheDirectory(context).toString() + "/"
    File(path).mkdirs()
    return path
}

fun getCustomBackgroundDirectory(context: Context): String {
    val path = getCustomCacheDirectory(context).toString() + "/custom_bg/"
    File(path).mkdirs()
    return path
}

/**
 * The def_* folders sit inside the current theme folder, so changing the theme_folder preference
 * changes which defaults are found.
 */
fun getDefaultFilesIconsDirectory(context: Context): String {
    val path = getThemeFolderPath(context)+ "/def_files_icons/"
    File(path).mkdirs()
    return path
}

fun getDefaultPhoneIconsDirectory(context: Context): String {
    val path = getThemeFolderPath(context)+ "/def_phone_icons/"
    File(path).mkdirs()
    return path
}

fun getDefaultSettingsIconsDirectory(context: Context): String {
    val path = getThemeFolderPath(context)+ "/def_sett_icons/"
    File(path).mkdirs()
    return path

}

/**
 * Premade builds keep these icons inside the theme folder, e.g.
 * cacheDir/custom/androidtwelve/files_icons/ when no theme_folder is stored; other builds keep
 * them directly in the custom root, e.g. cacheDir/create/files_icons/.
 */
fun getFilesIconsDirectory(context: Context): String {
    val path = if (AppConfig.isPremade) {
        getThemeFolderPath(context)+ "/files_icons/"
    } else {
        getCustomCacheDirectory(context).toString() + "/files_icons/"
    }
    File(path).mkdirs()
    return path
}

/**
 * Not created here, unlike most other getters.
 */
fun getCustomIconsDirectory(context: Context): String {
    return  getCustomCacheDirectory(context).toString() + "/icons/custom/"
}
fun getDialNumIconsDirectory(context: Context): String {
    val path = if (AppConfig.isPremade) {
        getThemeFolderPath(context)+ "/dial_num/"
    } else {
        getCustomCacheDirectory(context).toString() + "/dial_num/"
    }
    File(path).mkdirs()
    return path
}
fun getSettingsIconsDirectory(context: Context): String {
    val path = if (AppConfig.isPremade) {
        getThemeFolderPath(context)+ "/sett_icons/"
    } else {
        getCustomCacheDirectory(context).toString() + "/sett_icons/"
    }
    File(path).mkdirs()
    return path
}

/**
 * Reads the stored mode name, defaulting to DEFAULT_PEAFOWL; a stored name that matches no
 * IconPackMode constant makes valueOf throw IllegalArgumentException.
 */
fun getIconsMode() : IconPackMode{
    val modeName = FileUtils.iconPrefs.getString("IconsMode", IconPackMode.DEFAULT_PEAFOWL.name)
    return IconPackMode.valueOf(modeName!!)
}


/**
 * Creates the folder with a trailing slash but returns the path without one, so every caller adds
 * its own leading slash, as in "/def_icons/".
 */
fun getThemeFolderPath(context: Context): String {
    val path =getCustomCacheDirectory(context).toString() + "/" + FileUtils.themePrefs.getString("theme_folder", "androidtwelve") + "/"
    File(path).mkdirs()
    return getCustomCacheDirectory(context).toString() + "/" + FileUtils.themePrefs.getString("theme_folder", "androidtwelve")
}

/**
 * Only the theme folder is created; the file home_wallpaper_0.jpg inside it is named but not
 * written here.
 */
fun getHomeWallpaperPath(context: Context): String {
    val path =getCustomCacheDirectory(context).toString() + "/" + FileUtils.themePrefs.getString("theme_folder", "androidtwelve") + "/"
    File(path).mkdirs()
    return getCustomCacheDirectory(context).toString()+ "/" + FileUtils.themePrefs.getString("theme_folder", "androidtwelve") + "/home_wallpaper_0.jpg"
}
/**
 * The cached def_* folders live in plain cacheDir and do not depend on the theme folder or the
 * premade flag.
 */
fun getCachedDefaultFilesIconsDirectory(context: Context): String {
    val path =  context.cacheDir.toString() + "/def_files_icons/"
    File(path).mkdirs()
    return path
}

/**
 * Not inside the theme folder, so all themes share this default icon folder; getLauncherBitmap and
 * getIconsDirectory use it for any mode without its own folder.
 */
fun getDefaultIconsDirectory(context: Context): String {
    val path = getCustomCacheDirectory(context).toString()+ "/def_icons/"
    File(path).mkdirs()
    return path
}

fun getCachedDefaultPhoneIconsDirectory(context: Context): String {
    val path =  context.cacheDir.toString() + "/def_phone_icons/"
    File(path).mkdirs()
    return path
}

fun getCachedDefaultSettingsIconsDirectory(context: Context): String {
    val path =  context.cacheDir.toString()+ "/def_sett_icons/"
    File(path).mkdirs()
    return path
}

/** The theme's default settings icons: the premade theme's own, else those the app bundles. */
fun getSettingsBasePath(context: Context): String =
    if (AppConfig.isPremade) getDefaultSettingsIconsDirectory(context) else getCachedDefaultSettingsIconsDirectory(context)

@SuppressLint("SdCardPath")
fun getCachedModsDirectory(context: Context): String {
    val path =  getCustomCacheDirectory(context).toString() + "/cached/mods/"
    File(path).mkdirs()
    return path
}

/**
 * Destination of the zip that cropIcons produces.
 */
fun getThemeDoneDirectory(context: Context): String {
    val path = getCustomCacheDirectory(context).toString() + "/theme_done/"
    File(path).mkdirs()
    return path
}
@SuppressLint("SdCardPath")
fun getCachedFontsDirectory(context: Context): String {
    val path =  getCustomCacheDirectory(context).toString() + "/cached/fonts/"
    File(path).mkdirs()
    return path
}
/**
 * Looks in the current mode's source folder, not in done/, so the result depends on the source
 * file and not on the rendered output.
 */
fun hasCalendarBackground(context: Context): Boolean  {
    val file = File(
        getIconsDirectory(context) + "ic_calendar_background.png"
    )
    return file.exists()
}
/**
 * Only the background and dial must exist; the hour, minute and second images are optional, and
 * cropIcons skips any of them that fail to decode.
 */
fun hasDeskclockFiles(context: Context): Boolean {
    return File(
        getIconsDirectory(context) + "ic_deskclock_background.png"
    ).exists() && File(
        getIconsDirectory(context) + "ic_deskclock_dial.png"
    ).exists()
}
fun hasAssetsMarker(context: Context): Boolean {
    return File(
        getAssetsDirectory(context) + "ast"
    ).exists()
}

/**
 * Returns the finished icon for one file name, or null when the mode's source file is missing or
 * won't decode (palette mode works differently, see its branch). Premade builds decode straight
 * from the theme's def_icons with no scaling, mask or padding. Other builds read from the same
 * folder getIconsDirectory picks for the mode.
 */
fun getLauncherBitmap(context: Context, imagePath: String): Bitmap? {

    if (AppConfig.isPremade) {
        return BitmapFactory.decodeFile(getThemeFolderPath(context)+ "/def_icons/" + imagePath)
    }
    // Stays null unless a branch decodes its source, in which case the function ends by returning
    // null.
    var croppedImage: Bitmap? = null
    var bitmapImage: Bitmap?
    Log.d("ThemeUtils", "getLauncherBitmap: ${getIconsMode().name}")
    when (getIconsMode()) {
        IconPackMode.ADAPTIVE -> {
            if (File(getAdaptiveIconsDirectory(context) + imagePath).exists()) {
                bitmapImage =
                    BitmapFactory.decodeFile(getAdaptiveIconsDirectory(context) + imagePath)

                bitmapImage?.let {
                    // Only the width is compared: an image that is 192 wide is kept as it is, and
                    // any other is resized to 192x192.
                    if (it.width != 192)
                        bitmapImage = Bitmap.createScaledBitmap(it, 192, 192, true)
                }

                bitmapImage?.let {
                    // The mask is a shaped icon filled with the icon pack back colour.
                    croppedImage =
                        BitmapUtils.applyMask(
                            it,
                            IconUtils.createShapedIcon(IconUtils.getIconPackBackColor())
                        )
                }
            }
        }
        IconPackMode.CUSTOM -> {
            if (File(getCustomIconsDirectory(context) + imagePath).exists()) {
                bitmapImage = BitmapFactory.decodeFile(getCustomIconsDirectory(context) + imagePath)

                bitmapImage?.let {
                    if (it.width != 192)
                        bitmapImage = Bitmap.createScaledBitmap(it, 192, 192, true)
                    else bitmapImage = it
                }

                bitmapImage?.let {
                    // Custom icons get the shape mask only when the ADAPTIVE_CUSTOM preference is
                    // true; otherwise the scaled image is used unmasked.
                    croppedImage = if (Base_GMSInAppBilling.getPrefs().getBoolean("ADAPTIVE_CUSTOM", false)) BitmapUtils.applyMask(
                        it,
                        IconUtils.createShapedIcon(IconUtils.getIconPackBackColor())
                    ) else it
                }
            }
        }
        // Shapeless icons are scaled and padded but never masked.
        IconPackMode.SHAPELESS -> {
            if (File(getShapelessIconsDirectory(context) + imagePath).exists()) {
                bitmapImage =
                    BitmapFactory.decodeFile(getShapelessIconsDirectory(context) + imagePath)

                bitmapImage?.let {
                    if (it.width != 192)
                        bitmapImage = Bitmap.createScaledBitmap(it, 192, 192, true)
                }

                bitmapImage?.let {
                    croppedImage = it
                }
            }
        }

        // Palette mode reuses the adaptive sources: the image is tinted with the pack's top
        // colour, then scaled, then laid over a square of the back colour 192 pixels in size, then
        // masked and padded below.
        IconPackMode.PALETTE -> {
            if (File(getAdaptiveIconsDirectory(context) + imagePath).exists()) {
                val decodedImage =
                    BitmapFactory.decodeFile(getAdaptiveIconsDirectory(context) + imagePath)
                Log.d("ThemeUtils", "drawPaletteIcon: ${IconUtils.getIconPackTopColor()}")
                val tintedImage =
                    BitmapUtils.tint(decodedImage, IconUtils.getIconPackTopColor())

                bitmapImage = if (tintedImage.width != 192)
                    Bitmap.createScaledBitmap(tintedImage, 192, 192, true)
                else tintedImage

                croppedImage =
                    BitmapUtils.overlayBitmap(
                        BitmapUtils.createColorBitmap(
                            192,
                            IconUtils.getIconPackBackColor()
                        ),
                        bitmapImage
                    )
            }

            // Palette icons are masked and padded even when no source file exists
            return BitmapUtils.addPadding(
                BitmapUtils.applyMask(
                    croppedImage,
                    IconUtils.createShapedIcon(IconUtils.getIconPackBackColor())
                ),
                IconUtils.getIconsPadding()
            )
        }

        else -> {
            // Any mode not listed above, DEFAULT_PEAFOWL included, reads the shared def_icons
            // folder and always applies the mask.
            if (File(getDefaultIconsDirectory(context) + imagePath).exists()) {
                bitmapImage = BitmapFactory.decodeFile(getDefaultIconsDirectory(context) + imagePath)

                bitmapImage?.let {
                    if (it.width != 192)
                        bitmapImage = Bitmap.createScaledBitmap(it, 192, 192, true)
                }

                bitmapImage?.let {
                    croppedImage = it
                }

                croppedImage?.let {
                    croppedImage =
                        BitmapUtils.applyMask(
                            it,
                            IconUtils.createShapedIcon(IconUtils.getIconPackBackColor())
                        )
                }
            }
        }
    }

    // Padding is the last step for every non-premade, non-palette path, so it is applied after
    // masking.
    croppedImage?.let { return BitmapUtils.addPadding(it, IconUtils.getIconsPadding()) }
    return null
}

/**
 * Picks the source folder for the current mode, matching the folders getLauncherBitmap reads
 * (palette shares the adaptive folder). cropIcons lists this folder and writes its output to the
 * done subfolder inside it.
 */
fun getIconsDirectory(context: Context): String {
    if (AppConfig.isPremade) {
        return getThemeFolderPath(context)+ "/def_icons/"
    }
    return when (getIconsMode()) {
        IconPackMode.ADAPTIVE -> {
            getAdaptiveIconsDirectory(context)
        }
        IconPackMode.CUSTOM -> {
            getCustomIconsDirectory(context)
        }
        IconPackMode.SHAPELESS -> {
            getShapelessIconsDirectory(context)
        }

        IconPackMode.PALETTE -> {
            getAdaptiveIconsDirectory(context)
        }

        else -> getDefaultIconsDirectory(context)
    }
}

/**
 * Writes nothing for premade builds. Otherwise it writes a padded calendar background from the
 * CALENDAR_COLOR preference, a folder ring from the folder colour and an icon mask from a fixed
 * colour. Each write has its own try, so one failed write is logged and the others still run.
 */
fun createFolderAndCalendarBitmaps(calendarDirectory: File, iconsDirectory: String) {
    if (!AppConfig.isPremade) {
        if (IconUtils.isDynamicCalendar()) {
            try {
                // The calendar background is written only when the dynamic calendar is on.
                FileOutputStream("$calendarDirectory/calendar_background.png").use { stream ->
                    BitmapUtils.addPadding(
                        IconUtils.createShapedIcon(Base_GMSInAppBilling.getPrefs().getInt("CALENDAR_COLOR", -1)),
                        IconUtils.getIconsPadding()
                    ).compress(Bitmap.CompressFormat.PNG, 100, stream)
                }
            } catch (e: IOException) {
                Log.i("ThemeUtils", "createFolderAndCalendarBitmaps: " + e.localizedMessage)
            }
        }
        try {
            FileOutputStream(iconsDirectory + "done/portal_ring_inner_holo.png").use { stream ->
                BitmapUtils.addPadding(
                    IconUtils.createShapedIcon(IconUtils.getFolderColor()),
                    IconUtils.getIconsPadding()
                ).compress(Bitmap.CompressFormat.PNG, 100, stream)
            }
        } catch (e: IOException) {
            Log.i("ThemeUtils", "createFolderAndCalendarBitmaps: " + e.localizedMessage)
        }
        try {
            FileOutputStream(iconsDirectory + "done/icon_mask.png").use { stream ->
                BitmapUtils.addPadding(
                    IconUtils.createShapedIcon(-16777216),
                    IconUtils.getIconsPadding()
                ).compress(Bitmap.CompressFormat.PNG, 100, stream)
            }
        } catch (e: IOException) {
            Log.i("ThemeUtils", "createFolderAndCalendarBitmaps: " + e.localizedMessage)
        }
    }
}

// Renders every icon into the "done" folder, adds the dynamic clock and calendar icons, then zips the result
fun cropIcons(context: Context) {
    // Read once here and reused for listing files, building paths and deciding whether to zip
    // done/.
    val iconsDirectory = getIconsDirectory(context)
    val directory = File(iconsDirectory)
    // Lies under done/, so the mkdirs call below also creates done/, which every later write into
    // done/ needs.
    val calendarDirectory = File(iconsDirectory + "done/dynamic_icons/com.android.calendar/")
    val fileNames = directory.list()
    // Premade themes skip rendering; at the end their icon folder is zipped as it is, without a
    // done subfolder.
    if (AppConfig.isPremade) {
        createFolderAndCalendarBitmaps(File(iconsDirectory + "dynamic_icons/com.android.calendar/"), iconsDirectory)
    } else if (fileNames != null) {
        for (fileName in fileNames) {
            // Skips subfolders, done/ among them, and any name that does not end in .png, ignoring
            // case.
            if (!File(iconsDirectory + fileName).isDirectory && fileName.lowercase(Locale.getDefault()).endsWith(".png")) {
                if (!calendarDirectory.exists()) {
                    calendarDirectory.mkdirs()
                }
                try {
                    // The output keeps the source file name inside done/; the stream is opened
                    // before getLauncherBitmap renders the image.
                    FileOutputStream(iconsDirectory + "done/" + fileName).use { stream ->
                        val bitmap = getLauncherBitmap(context, fileName)
                        if (bitmap != null) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        } else {
                            Log.d("ThemeUtils", "cropIcons: $fileName is null")
                        }
                    }
                } catch (e: IOException) {
                    Log.i("ThemeUtils", "cropIcons: " + fileName + e.localizedMessage)
                }
            }
        }
        // Called after the loop, so done/ and the calendar folder exist if at least one PNG was
        // processed.
        createFolderAndCalendarBitmaps(calendarDirectory, iconsDirectory)
        if (hasDeskclockFiles(context)) {
            Log.d("ThemeUtils", "createDynamicClock: started")
            // The same clock images are copied into two launcher package folders.
            val clockFolders = arrayOf("dynamic_icons/com.huawei.deskclock/", "dynamic_icons/com.hihonor.deskclock/")
            val clockParts = arrayOf(
                "ic_deskclock_background.png", "ic_deskclock_dial.png", "ic_deskclock_hour.png",
                "ic_deskclock_minute.png", "ic_deskclock_second.png"
            )
            val doneDirectory = getIconsDirectory(context) + "done/"
            for (folder in clockFolders) {
                val folderFile = File(doneDirectory + folder)
                if (folderFile.mkdirs()) {
                    Log.d("ThemeUtils", "createDynamicClock: created path " + folderFile.path)
                }
            }
            // A single try wraps all parts, so the first exception stops the remaining copies.
            try {
                for (part in clockParts) {
                    // Parts are read from done/, so the copies are the versions the loop already
                    // masked and padded; a part that fails to decode is skipped.
                    val bitmap = BitmapFactory.decodeFile(doneDirectory + part)
                    if (bitmap != null) {
                        for (folder in clockFolders) {
                            val target = File(doneDirectory + folder + part)
                            FileOutputStream(target).use { stream ->
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                                Log.d("ThemeUtils", "createDynamicClock: created dynamic clock " + target.path)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("ThemeUtils", "createDynamicClock: failed to create dynamic clock", e)
            }
        } else {
            Log.d("ThemeUtils", "createDynamicClock: no clock available")
        }
        // Needs the source calendar background, the dynamic calendar setting, and the
        // useEmbeddedCalendar preference, which counts as true when it is not set.
        if (hasCalendarBackground(context) && IconUtils.isDynamicCalendar() && Base_GMSInAppBilling.getPrefs().getBoolean("useEmbeddedCalendar", true)) {
            val doneDirectory = getIconsDirectory(context) + "done/"
            val calendarFiles = arrayOf("ic_calendar_background.png", "calendar_background.png")
            File(doneDirectory + "dynamic_icons/com.android.calendar/").mkdirs()
            // Decoded once from the rendered copy. Writing it as calendar_background.png
            // overwrites the coloured background that createFolderAndCalendarBitmaps put at the
            // same path.
            val bitmap = BitmapFactory.decodeFile(doneDirectory + "ic_calendar_background.png")
            for (calendarFile in calendarFiles) {
                if (bitmap != null) {
                    try {
                        FileOutputStream(doneDirectory + "dynamic_icons/com.android.calendar/" + calendarFile).use { stream ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        }
                    } catch (e: IOException) {
                        Log.e("ThemeUtils", "createDynamicCalendar: failed to write image", e)
                    }
                }
            }
        }
    }
    // Non-premade builds zip only the rendered done/ folder; premade builds zip the whole icon
    // folder.
    var sourceDirectory = getIconsDirectory(context) + "done"
    if (AppConfig.isPremade) {
        sourceDirectory = getIconsDirectory(context)
        Log.d("ThemeUtils", "zipIcons: premade theme : zipping the folder : $sourceDirectory")
    }
    IconUtils.zipDirectory(sourceDirectory, getThemeDoneDirectory(context) + "icons", IconThemeManager(context, false))
}

/**
 * Returned without being created, like the adaptive and custom icon folders.
 */
fun getShapelessIconsDirectory(context: Context): String {
    return  getCustomCacheDirectory(context).toString() + "/icons/shapeless/"
}

/**
 * Takes an AdsActivity rather than any Context and does not create the folder.
 */
fun getTempIconsDirectory(context: AdsActivity): String {
    return getCustomCacheDirectory(context).toString() + "/icons/temp/"
}
fun getPreviewDirectory(context: Context): String {
    val path = getCustomCacheDirectory(context).toString() +  "/preview/"
    File(path).mkdirs()
    return path
}
/**
 * Calls mkdirs on four folders every time, both custom and create under external files and under
 * cacheDir. It returns only the cacheDir one for the build type, so the external copies are
 * created but never returned from here.
 */
fun getCustomCacheDirectory(context: Context): File {
    File(context.getExternalFilesDir("caches").toString()+ "/custom/").mkdirs()
    File(context.cacheDir.toString()+ "/custom/").mkdirs()
    File(context.getExternalFilesDir("caches").toString()+ "/create/").mkdirs()
    File(context.cacheDir.toString()+ "/create/").mkdirs()
    return if (AppConfig.isPremade) {
        File(context.cacheDir.toString()+ "/custom")
    }else File(context.cacheDir.toString()+ "/create")
}

fun getThemeDirectory(context: Context): String {
    val path = getCustomCacheDirectory(context).toString() + "/theme/"
    File(path).mkdirs()
    return path
}
fun getWallpapersDirectory(context: Wallpapers): String {
    val path = getCustomCacheDirectory(context).toString() + "/wallpapers/"
    File(path).mkdirs()
    // The folder is created first so callers can write into the path they get back.
    return getCustomCacheDirectory(context).toString() + "/wallpapers/"
}
fun getWallpaperFilePath(context: Context): String {
    val path = getCustomCacheDirectory(context).toString() +  "/wallpapers/"
    File(path).mkdirs()
    // Returns a fixed file name inside the wallpapers folder, which is created first; the file
    // itself is not.
    return getCustomCacheDirectory(context).toString() +  "/wallpapers/" + "wallpaper.jpg"
}

/**
 * Returns the single requested column of the first row, or null when there is no row, the value is
 * SQL NULL, or the query throws. The cursor is closed in every case.
 */
@SuppressLint("Range")
fun queryStringColumn(context: Context, uri: Uri, column: String): String? {
    val cr = context.contentResolver
    var cursor: Cursor? = null
    try {
        cursor = cr.query(uri, arrayOf(column), null, null, null)
        // The !! makes a null cursor throw, and the catch below logs that, so the function then
        // returns null.
        if (cursor!!.moveToFirst()) {
            return if (cursor.isNull(0)) null else cursor.getString(0)
        }
    } catch (e: Exception) {
        Log.w("DocumentFile", "Failed query: $e")
    } finally {
        closeQuietly(cursor)
    }
    return null
}

/**
 * Rethrows runtime exceptions from close and ignores only checked ones.
 */
fun closeQuietly(cursor: Cursor?) {
    if (cursor != null) {
        try {
            cursor.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
            // Closing is best effort; checked failures are ignored
        }
    }
}

/**
 * Expects a JSON object whose array under key holds objects with a "name" string and a "packages"
 * array. It returns an empty list when neither source yields any text, and null when parsing
 * fails, the key is missing or an entry lacks a field.
 */
fun readIconNames(context: Context, key: String): ArrayList<IconPackEntries>? {
    try {
        val file = AppConfig.getIconNamesFile(context)
        val jsonString = if (file.exists()) {
            // Reading the stored JSON file, falling back to the one in assets
            ThemeUtils.readJsonFromInternalStorage(file) ?: ThemeUtils.loadJsonFromAssets(context, "icons_names.json")
        } else {
            // Reading the default JSON file from assets
            ThemeUtils.loadJsonFromAssets(context, "icons_names.json")
        }
        // Without JSON text the chain stays null through here, and the loop below never runs.
        val jsonObject = jsonString?.let { JSONObject(it) }
        val jsonArray = jsonObject?.getJSONArray(key)
        var iconEntries: IconPackEntries?
        val entries = ArrayList<IconPackEntries>()
        jsonArray?.let {
            for (i in 0 until it.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val iconName = jsonObject.getString("name")
                Log.d("ThemeUtils", "readIconNames: $i $iconName")
                val packages = jsonObject.getJSONArray("packages")
                val packageList = ArrayList<String>()

                for (i in 0 until packages.length()) {
                    // Each package entry is stored as its toString form, so numbers and other
                    // non-string values are kept as text.
                    packageList.add(packages.get(i).toString())
                }

                iconEntries = IconPackEntries(iconName, packageList)
                entries.add(iconEntries)
            }
        }
        // An empty list means no JSON text was found, while null means the JSON could not be read
        // as expected.
        return entries
    } catch (e: JSONException) {
        Log.i("ThemeUtils", "readIconNames: ${e.localizedMessage}")
    }
    return null
}

// Parses this string as an unsigned decimal number; null if it isn't one or doesn't fit in a UInt
fun String.toUIntOrNull(): UInt? {
    // Returns null for an empty string.
    val length = length
    if (length == 0) return null

    var result = 0
    val start: Int
    val firstChar = this[0]
    // Any first character below '0' must be '+' followed by at least one digit; "-1", "+" and " 1"
    // all give null.
    if (firstChar < '0') {
        start = 1
        if (length == 1 || firstChar != '+') return null
    } else {
        start = 0
    }

    // Starts with a smaller limit. The first time result goes over it, the limit is recomputed
    // once as 4294967295 / 10 = 429496729, and going over that gives null.
    var limitBeforeMul = 119304647
    for (i in start until length) {
        // Character.digit also accepts non-ASCII Unicode decimal digits.
        val digit = Character.digit(this[i].code, 10)
        if (digit < 0) return null

        if (result.toUInt() > limitBeforeMul.toUInt()) {
            if (limitBeforeMul != 119304647) return null
            limitBeforeMul = ((-1L and 0xffffffffL) / (0xffffffffL and 10L)).toInt()
            if (result.toUInt() > limitBeforeMul.toUInt()) return null
        }
        val beforeAdding = result * 10
        result = digit + beforeAdding
        // Catches wrap-around from adding the digit. For "4294967296" the last step computes
        // 4294967290 + 6, which wraps to 0, and 0 < 4294967290 returns null; "4294967295" passes
        // and gives 4294967295.
        if (result.toUInt() < beforeAdding.toUInt()) return null
    }
    return result.toUInt()
}

// Parses this string as an unsigned decimal number; null if it isn't one or doesn't fit in a ULong
fun String.toULongOrNull(): ULong? {
    val length = length
    if (length == 0) return null

    val start: Int
    val firstChar = this[0]
    if (firstChar < '0') {
        // Same sign rule as toUIntOrNull: only a leading '+' with digits after it is accepted.
        if (length == 1 || firstChar != '+') return null
        start = 1
    } else {
        start = 0
    }

    val radix = 10L
    var result = 0L
    var limitBeforeMul = 512409557603043100L

    for (i in start until length) {
        val digit = Character.digit(this[i].code, 10)
        if (digit < 0) return null

        // As in toUIntOrNull, the first limit is used once and then replaced by the exact unsigned
        // maximum divided by 10.
        if (result.toULong() > limitBeforeMul.toULong()) {
            if (limitBeforeMul != 512409557603043100L) return null
            // Unsigned division of the maximum ULong value by the radix
            limitBeforeMul = if (radix < 0L) {
                if (Long.MAX_VALUE < (radix xor Long.MIN_VALUE)) 0L else 1L
            } else {
                // With radix 10: (9223372036854775807 / 10) shl 1 = 1844674407370955160, and the
                // remainder 18446744073709551615 - 18446744073709551600 = 15 is at least 10, so
                // the limit becomes 1844674407370955161.
                val quotient = (Long.MAX_VALUE / radix) shl 1
                quotient + if (((-1L - quotient * radix) xor Long.MIN_VALUE) >= (radix xor Long.MIN_VALUE)) 1 else 0
            }
            if (result.toULong() > limitBeforeMul.toULong()) return null
        }
        val beforeAdding = result * radix
        result = (digit.toLong() and 0xffffffffL) + beforeAdding
        // A sum that is smaller than the value before the addition, compared as unsigned, means it
        // wrapped past the maximum, so null is returned.
        if (result.toULong() < beforeAdding.toULong()) return null
    }
    return result.toULong()
}

/**
 * Throws IllegalArgumentException from require when the character at index is not '-', and throws
 * from the index itself when it is outside text.
 */
fun requireHyphenAt(index: Int, text: String) {
    require(text[index] == '-') {
        "Expected '-' (hyphen) at index 8, but was ${text[index]}"
    }
}

// Writes the lowest byteCount bytes of value as hex digit pairs ending at offset + 2 * byteCount, last byte first
fun writeHexDigits(value: Long, bytes: ByteArray, offset: Int, byteCount: Int) {
    // Example: value 0x1234 with offset 0 and byteCount 2 gives the lowercase ASCII characters
    // "1234" in bytes 0 to 3. Bytes before offset and after the written range are left untouched.
    var remaining = value
    var position = byteCount * 2 + offset
    for (i in 0 until byteCount) {
        // Packs the two hex characters of the lowest byte into one Int, high nibble in bits 8 and
        // up and low nibble in the bottom 8 bits.
        val hexPair = (0xffL and remaining).toInt().let { ("0123456789abcdef"[it shr 4].code shl 8) or "0123456789abcdef"[it and 15].code }
        bytes[position - 1] = hexPair.toByte()
        position -= 2
        bytes[position] = (hexPair shr 8).toByte()
        remaining = remaining shr 8
    }
}

// The palette icon folders its reset empties (work, output, cache) and fills (package)
fun getWorkPath(context: Context): String = getAdaptiveIconsDirectory(context)

/**
 * Unlike the work path, this folder is created each time it is requested.
 */
fun getOutputPath(context: Context): String = getPreviewDirectory(context)

fun getCachePath(context: Context): String = getCachedIconsDirectory(context)

/**
 * The package path is the shared default icon folder, not a theme-specific one.
 */
fun getPackagePath(context: Context): String = getDefaultIconsDirectory(context)
