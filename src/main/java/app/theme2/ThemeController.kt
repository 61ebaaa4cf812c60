/*
 * Acts as a multi-purpose callback object whose behaviour is chosen by the integer id given at
 * construction, while `that` holds whatever object the chosen branch casts to. One path fetches a
 * JSON preset document. onResult caches its "presets_dark" array in preferences, onFailure falls
 * back to that cache, and both pass the array to applyPresets, which builds four sorted ColorTheme
 * collections plus a fixed list and posts them in one IconSaveTask to the listener owner's
 * handler. Other paths react to purchase SDK callbacks by updating buttons, messages and shared
 * purchase flags, and may chain a new controller with another id. Static helpers check and request
 * access to a document-tree folder and reshape colours by replacing HSL lightness or saturation.
 */
package app.theme2

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Binder
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.documentfile.provider.DocumentFile
import app.appset.PurchaseRequest
import model.ColorTheme
import colors.ColorUtils
import app.settings.DownloadCallback
import app.settings.IconSaveTask
import app.settings.ThemeSelectListener
import app.sorting.ThemeSortKey
import app.theme3.BitmapUtils
import app.theme3.JsonCallback
import app.theme3.queryStringColumn
import app.themes.TaskDispatcher
import app.themes.ThemeLoadCallback
import storage.FileUtils
import com.google.android.gms.internal.ads.ba1
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import h7.hamzio.emuithemeotg.R
import h7.hamzio7.base.gms.Base_GMSInAppBilling
import h7.hamzio7.base.revenuecat.Base_RevenueCat
import h7.hamzio7.palette.activities.CreatePaletteTheme
import h7.hamzio7.peafowl.activities.CreateThemeActivity
import java.util.ArrayList
import java.util.Comparator
import java.util.HashSet
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ThemeController : ReceiveCustomerInfoCallback, ReceiveOfferingsCallback, JsonCallback {
    // Selects which callback behaviour this instance has
    @JvmField
    val id: Int

    @JvmField
    var that: Any? = null

    constructor() {
        // Leaves `that` null, so only members that never read `that` are usable on an instance
        // built this way.
        id = 15
    }

    constructor(id: Int, that: Any?) {
        this.id = id
        this.that = that
    }

    constructor(listener: ThemeSelectListener) {
        // Building this instance starts the preset fetch at once, so the listener may be called
        // back later through applyPresets.
        id = 13
        that = listener
        // The fetch callback is a second controller (id 12) whose `that` is this one. onResult and
        // onFailure cast it back to ThemeController, and applyPresets then reads this instance's
        // `that` as the ThemeSelectListener.
        BitmapUtils.fetchJson("https://themes.example/db/presets.json", ThemeController(12, this))
    }

    fun hasFolderAccess(uri: Uri): Boolean {
        // `that` must be the billing activity; its checkUriPermission is asked about the calling
        // process and uid.
        val context = that as Base_GMSInAppBilling
        try {
            // Both read and write grants are required together; a tree URI with only read access
            // fails this check and returns false.
            if (context.checkUriPermission(uri, Binder.getCallingPid(), Binder.getCallingUid(),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
                // Converts the tree URI into the document URI of the tree's root, because the
                // exists and MIME queries work on documents rather than trees.
                val uriDir = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri))
                if (DocumentFile.fromSingleUri(context, uriDir)?.exists() == true) {
                    val mime = queryStringColumn(context, uriDir, MediaStore.MediaColumns.MIME_TYPE)
                    // True only when the root reports the directory MIME type; a URI that resolves
                    // to a plain file returns false.
                    return DocumentsContract.Document.MIME_TYPE_DIR == mime
                }
            }
        } catch (e: SecurityException) {
            // A revoked or never-granted permission ends here and falls through to false instead
            // of propagating.
            Log.e(ContentValues.TAG, "Permission denied to access folder: $uri", e)
        }
        return false
    }

    fun applyTheme(theme: ColorTheme) {
        // Both colours become hex strings before saving; the views are then recoloured and the
        // screen's state refreshed in that order, so the recolour runs only after the new colours
        // are stored.
        val bgColor = ColorUtils.colorToHex(theme.background)
        val accent = ColorUtils.colorToHex(theme.accent)

        CreateThemeActivity.saveDialerColors(bgColor, accent)
        // `that` must be the palette-creation activity for this call.
        val createThemeActivity = (that as CreatePaletteTheme)
        CreateThemeActivity.recolorViews(createThemeActivity.binding.root as ConstraintLayout)
        createThemeActivity.updateColors()
        createThemeActivity.postStatusUpdate()
    }

    fun openFolderPicker() {
        try {
            // Asks the system picker for a whole directory tree; the read and write flags match
            // the grants that hasFolderAccess checks later.
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            (that as Base_GMSInAppBilling).startActivityForResult(intent, 102)
        } catch (e: Exception) {
            // A failure to launch the picker is only printed, so the caller gets no signal that
            // nothing opened.
            e.printStackTrace()
        }
    }

    /**
     * Fallback for a failed fetch: reuse the array that the last successful onResult cached under
     * "colors". A corrupt cache is logged and treated as empty, and with an empty array nothing is
     * applied, so the listener is never notified.
     */
    override fun onFailure() {
        val cached = FileUtils.colorPrefs.getString("colors", null)
        var array: JSONArray? = null
        if (cached != null) {
            try {
                array = JSONArray(cached)
            } catch (e: JSONException) {
                Log.e("JsonParserUtil", "readJSONArrayFromSharedPreferences: ", e)
            }
        }
        // Both a missing cache and a parse failure end up as an empty array here, so the length
        // check below covers both.
        if (array == null) {
            array = JSONArray()
        }
        if (array.length() > 0) {
            // `that` is the id-13 controller created by the listener constructor, whose own `that`
            // is the listener applyPresets needs.
            applyPresets(that as ThemeController, array)
        }
    }

    /**
     * A missing "presets_dark" key throws before anything is cached or applied. The array is
     * cached first so that a later onFailure can reuse it. apply() writes asynchronously.
     */
    @Throws(JSONException::class)
    override fun onResult(json: JSONObject) {
        val jsonArray = json.getJSONArray("presets_dark")
        // Stores the array as text so onFailure can rebuild it later with JSONArray(String).
        FileUtils.colorPrefsEditor.putString("colors", jsonArray.toString())
        FileUtils.colorPrefsEditor.apply()
        applyPresets(that as ThemeController, jsonArray)
    }

    override fun onError(e: PurchasesError) {
        // The id picks the shape of `that`: id 4 reaches the theme-load callback through a nested
        // cast, ids 3 and 2 expect a DownloadCallback, and every other id expects a
        // PurchaseRequest.
        if (id == 4) {
            val a = (((that as ba1).m as PurchaseRequest).listener as ThemeLoadCallback)
            val message = e.message
            (a.activity.binding.actionButton as Button).setText(message)
        } else if (id == 3) {
            val a = (that as DownloadCallback)
            val message = e.message
            try {
                a.owner.binding.messageText.setText(message)
            } catch (e1: Exception) {
                Log.e("SettingsBottomSheet", "onError: " + e1.localizedMessage, e1)
            }
        } else if (id == 2) {
            // A purchase error leaves the in-progress flag set and clears the restoring flag,
            // matching what onReceived does for id 2.
            Base_RevenueCat.isPurchaseInProgress = true
            Base_RevenueCat.isRestoringPurchases = false
            val a = (that as DownloadCallback)
            val message = e.message
            val sheet = a.owner
            try {
                // UI errors from a sheet that may already be gone are caught and logged, so the
                // SDK's callback does not crash.
                sheet.hideLoading()
                sheet.binding.messageText.setText(message)
            } catch (e1: Exception) {
                Log.e("SettingsBottomSheet", "onErrorMessage: " + e1.localizedMessage, e1)
            }
            Log.e("SettingsBottomSheet", "onErrorMessage: $message")
        } else {
            val a = (((that as PurchaseRequest).listener) as ThemeLoadCallback)
            val message = e.message
            (a.activity.binding.actionButton as Button).setText(message)
        }
    }

    override fun onReceived(info: CustomerInfo) {
        // For id 2, fresh customer info starts a purchase restore with a TaskDispatcher of id 1
        // that receives the same DownloadCallback.
        if (id == 2) {
            Base_RevenueCat.isRestoringPurchases = false
            Base_RevenueCat.isPurchaseInProgress = true
            val a = (that as DownloadCallback)
            Base_RevenueCat.restorePurchases(TaskDispatcher(1, a), a.owner.hostActivity)
        } else {
            val entitlements = info.allPurchasedProductIds
            val hidden = that as ba1
            val a = hidden.m as PurchaseRequest
            val b = (a.listener as ThemeLoadCallback)
            // Unlocks when the purchased product IDs contain the string cast from `that`;
            // otherwise the next call fetches offerings so a price can be shown.
            b.setUnlocked(entitlements.contains(hidden.l as String))
            if (!(entitlements.contains(hidden.l as String))) {
                Purchases.getSharedInstance()
                    .getOfferings(ThemeController(5, a))
            }
        }
    }

    override fun onReceived(offerings: Offerings) {
        if (id == 3) {
            // Only the "purchase_pro" offering's lifetime package is used; when either is missing,
            // the button label and loading state stay as they were.
            val offering = offerings.getOffering("purchase_pro")
            val lifetime = offering?.lifetime
            if (lifetime != null) {
                val a = (that as DownloadCallback)
                val price = lifetime.product.price.formatted
                val sheet = a.owner
                try {
                    // The label joins the localized upgrade text and the store-formatted price
                    // with a space, for example "Upgrade" and "$4.99" give "Upgrade $4.99".
                    val label = sheet.hostContext().getString(R.string.upgrade) + " " + price
                    sheet.binding.upgradeButton.setText(label)
                    sheet.hideLoading()
                } catch (e: Exception) {
                    Log.e("SettingsBottomSheet", "onObtained: " + e.localizedMessage, e)
                }
            }
        } else {
            val a = that as PurchaseRequest
            // The offering is looked up by the request's product id, so each theme purchase can
            // carry its own price.
            val offering = offerings.getOffering(a.productId as String)
            val lifetime = offering?.lifetime
            if (lifetime != null) {
                val callback = a.listener as ThemeLoadCallback
                val price = lifetime.product.price.formatted
                val activity = callback.activity
                val unlocked = activity.unlocked
                if (1 == 0) {
                    val label = activity.getString(R.string.thme_buy) + " " + price
                    (activity.binding.actionButton as Button).setText(label)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun applyPresets(controller: ThemeController, presetArray: JSONArray) {
            val lightBackgrounds = HashSet<ColorTheme>()
            val darkBackgrounds = HashSet<ColorTheme>()
            val lightAccents = HashSet<ColorTheme>()
            val darkAccents = HashSet<ColorTheme>()

            // Each valid entry adds one theme to each of the four sets, so n entries give at most
            // n themes per set. An entry that is not an object or lacks "background" or "accent"
            // is logged and skipped while the rest continue.
            for (i in 0 until presetArray.length()) {
                try {
                    val preset = presetArray.getJSONObject(i)
                    val baseHex = preset.getString("background")
                    val accentHex = preset.getString("accent")
                    val baseColor = Color.parseColor(baseHex)
                    val accentColor = Color.parseColor(accentHex)

                    lightBackgrounds.add(
                        ColorTheme(
                            withValue(baseColor, 0.10f),
                            withValue(baseColor, 0.12f),
                            Color.parseColor(accentHex)
                        )
                    )

                    lightAccents.add(
                        ColorTheme(
                            withSaturation(withValue(accentColor, 0.10f), 0.3f),
                            withSaturation(withValue(accentColor, 0.12f), 0.3f),
                            withSaturation(accentColor, 0.6f)
                        )
                    )

                    darkBackgrounds.add(
                        ColorTheme(
                            withValue(baseColor, 0.92f),
                            withValue(baseColor, 0.90f),
                            Color.parseColor(accentHex)
                        )
                    )

                    darkAccents.add(
                        ColorTheme(
                            withSaturation(withValue(accentColor, 0.90f), 0.5f),
                            withSaturation(withValue(accentColor, 0.85f), 0.5f),
                            withSaturation(accentColor, 0.6f)
                        )
                    )
                } catch (e: JSONException) {
                    Log.e("Get_Styles", "Error parsing preset at index $i", e)
                }
            }

            // HashSet iteration order is unspecified, so each set is copied into a list and sorted
            // by the ThemeSortKey key to give the UI a fixed order.
            val comparator = Comparator.comparing(ThemeSortKey())

            val sortedLightBackgrounds = ArrayList(lightBackgrounds).apply { sortWith(comparator) }
            val sortedDarkBackgrounds = ArrayList(darkBackgrounds).apply { sortWith(comparator) }
            val sortedDarkAccents = ArrayList(darkAccents).apply { sortWith(comparator) }
            val sortedLightAccents = ArrayList(lightAccents).apply { sortWith(comparator) }

            // `controller.that` must be the ThemeSelectListener, which holds true for the id-13
            // controller built by the listener constructor.
            val themeSelectListener = controller.that as ThemeSelectListener

            val allThemes = ArrayList<ColorTheme>()

            val aLightBackground1 = ArrayList<Int>().apply {
                add(-769226)
                add(-1499549)
                add(-6543440)
                add(-10011977)
                add(-12627531)
                add(-14575885)
                add(-16537100)
                add(-16728876)
                add(-16738680)
                add(-11751600)
                add(-7617718)
                add(-3285959)
                add(-5317)
                add(-16121)
                add(-26624)
                add(-43230)
                add(-8825528)
                add(-8355712)
                add(-10453621)
            }

            val aLightBackground2 = ArrayList<Int>().apply {
                add(-1739917)
                add(-1023342)
                add(-4560696)
                add(-6982195)
                add(-8812853)
                add(-10177034)
                add(-11549705)
                add(-11677471)
                add(-11684180)
                add(-8271996)
                add(-5319295)
                add(-2300043)
                add(-3722)
                add(-10929)
                add(-18611)
                add(-30107)
                add(-6190977)
                add(-8355712)
                add(-7297874)
            }

            // Each of the two fixed lists has 19 colours, so these three calls add 57 themes: two
            // light variants at lightness 0.97 and 0.95, and the second list again as dark
            // variants at 0.10 and 0.12.
            addPresetColors(allThemes, aLightBackground1, 0.97f, 0.95f)
            addPresetColors(allThemes, aLightBackground2, 0.97f, 0.95f)
            addPresetColors(allThemes, aLightBackground2, 0.10f, 0.12f)

            val owner = themeSelectListener.owner
            // All collections are handed over in one task that runs later on the owner's handler,
            // so the UI receives them together.
            owner.handler.post(
                IconSaveTask(
                    owner,
                    sortedLightBackgrounds,
                    sortedLightAccents,
                    sortedDarkBackgrounds,
                    sortedDarkAccents,
                    allThemes,
                    0
                )
            )
        }

        @JvmStatic
        fun addPresetColors(
            customPresetsSet: ArrayList<ColorTheme>,
            presets: ArrayList<Int>,
            first: Float,
            second: Float
        ) {
            // Adds one theme per colour in list order, with no de-duplication, as two shades at
            // the given lightness values followed by the colour itself.
            for (accent in presets) {
                customPresetsSet.add(
                    ColorTheme(
                        withValue(accent, first),
                        withValue(accent, second),
                        accent
                    )
                )
            }
        }

        @JvmStatic
        fun withValue(color: Int, valueVal: Float): Int {
            val hsv = FloatArray(3)
            // The colour is converted to HSL, not HSV, so index 2 is lightness: pure red (hue 0,
            // saturation 1, lightness 0.5) with 0.10 becomes RGB (51, 0, 0).
            androidx.core.graphics.ColorUtils.colorToHSL(color, hsv)
            hsv[2] = valueVal
            return androidx.core.graphics.ColorUtils.HSLToColor(hsv)
        }

        @JvmStatic
        fun withSaturation(color: Int, saturationVal: Float): Int {
            val hsv = FloatArray(3)
            androidx.core.graphics.ColorUtils.colorToHSL(color, hsv)
            // Index 1 is HSL saturation: pure red with 0.6 and lightness 0.5 becomes RGB (204, 51,
            // 51).
            hsv[1] = saturationVal
            return androidx.core.graphics.ColorUtils.HSLToColor(hsv)
        }

        @JvmStatic
        fun getRootFolder(): Uri? {
            // Returns null when no folder has been stored; otherwise the stored text is parsed
            // into a Uri without checking that access to it is still granted.
            if (FileUtils.folderPrefs.getString("rootfolder", null) != null) {
                return Uri.parse(FileUtils.folderPrefs.getString("rootfolder", null))
            }
            return null
        }

    }

}
