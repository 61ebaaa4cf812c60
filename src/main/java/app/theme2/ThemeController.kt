package app.theme2

import android.content.ClipDescription
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.AdSettings
import app.ads.callback.LoadListener
import app.ads.request.AdRequestHolder
import app.ads.util.AdExecutors
import app.appset.PurchaseRequest
import model.ColorTheme
import app.core.IconThemeManager
import colors.ColorUtils
import app.graphics.HslConverter
import app.io.OutputStreamCallback
import app.menu.MainFragment
import app.menu.MenuCallback
import app.navigation.ActivityDestination
import app.navigation.NavigationController
import app.navigation.NavigationOptions
import app.navigation.helpers.NavigationHelpers
import app.schema.TableColumn
import app.schema.TableForeignKey
import app.schema.TableIndex
import app.schema.TableSchema
import app.settings.DownloadCallback
import app.settings.IconSaveTask
import app.settings.ThemeSelectListener
import app.sorting.ThemeSortKey
import app.sqlite.SqlDatabase
import app.tasks.AdLoadTask
import app.theme3.BitmapUtils
import app.theme3.JsonCallback
import app.theme3.queryStringColumn
import app.themes.TaskDispatcher
import app.themes.ThemeLoadCallback
import storage.FileUtils
import com.google.android.gms.internal.ads.ba1
import com.google.android.gms.internal.ads.hp
import com.google.android.gms.internal.ads.ph
import com.google.android.gms.internal.ads.pp
import com.google.android.gms.internal.ads.rg
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import java.util.HashMap
import java.util.HashSet
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * One class serves several unrelated callbacks, and `id` decides which branch runs and what type
 * `that` must be. Every branch casts `that` without checking, so pairing an id with the wrong
 * object throws ClassCastException when the callback fires.
 */
class ThemeController : MenuCallback, ReceiveCustomerInfoCallback, ReceiveOfferingsCallback, JsonCallback {
    // Selects which callback behaviour this instance has
    @JvmField
    val id: Int

    @JvmField
    var that: Any? = null

    constructor() {
        id = 15
    }

    constructor(id: Int, that: Any?) {
        this.id = id
        this.that = that
    }

    constructor(listener: ThemeSelectListener) {
        id = 13
        that = listener
        // The fetch callback is a second controller (id 12) whose `that` is this one. onResult and
        // onFailure cast it back to ThemeController, and applyPresets then reads this instance's
        // `that` as the ThemeSelectListener.
        BitmapUtils.fetchJson("https://themes.example/db/presets.json", ThemeController(12, this))
    }

    constructor(contentUri: Uri?, description: ClipDescription?, linkUri: Uri?) {
        id = 0
        // The wrapper type is chosen by API level, with N_MR1 as the boundary. Both wrappers
        // receive the same three arguments.
        that = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) DurationConvertKt(contentUri, description, linkUri) else PurchaseRequest(
            contentUri, description, linkUri, 17
        )
    }

    /**
     * Requires `that` to be a Base_GMSInAppBilling. Returns true only when the caller holds both
     * read and write grants, the tree root checks as valid, and its MIME type is the directory
     * type. A SecurityException is logged and yields false. Other exceptions propagate, such as
     * the IllegalArgumentException getTreeDocumentId throws for a URI that is not a tree URI.
     */
    fun hasFolderAccess(uri: Uri): Boolean {
        val context = that as Base_GMSInAppBilling
        try {
            // Both flags are passed together, so holding only one of the grants counts as no
            // access.
            if (context.checkUriPermission(uri, Binder.getCallingPid(), Binder.getCallingUid(),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
                // A tree URI cannot be queried as a document, so it is turned into the document
                // URI of the tree root first.
                val uriDir = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri))
                if (OutputStreamCallback(13, context, uriDir).isValid()) {
                    val mime = queryStringColumn(context, uriDir, MediaStore.MediaColumns.MIME_TYPE)
                    return DocumentsContract.Document.MIME_TYPE_DIR == mime
                }
            }
        } catch (e: SecurityException) {
            Log.e(ContentValues.TAG, "Permission denied to access folder: $uri", e)
        }
        return false
    }

    /**
     * Requires `that` to be a CreatePaletteTheme. The colors are saved before any view is
     * recolored, updated or posted.
     */
    fun applyTheme(theme: ColorTheme) {
        val bgColor = ColorUtils.colorToHex(theme.background)
        val accent = ColorUtils.colorToHex(theme.accent)

        CreateThemeActivity.saveDialerColors(bgColor, accent)
        val createThemeActivity = (that as CreatePaletteTheme)
        CreateThemeActivity.recolorViews(createThemeActivity.binding.root as ConstraintLayout)
        createThemeActivity.updateColors()
        createThemeActivity.postStatusUpdate()
    }

    fun openFolderPicker() {
        try {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            // The flags are asked for here so the picked tree comes back with read and write
            // grants, which hasFolderAccess checks for together.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            (that as Base_GMSInAppBilling).startActivityForResult(intent, 102)
        } catch (e: Exception) {
            // Any launch failure, such as no activity handling the tree picker, is only printed.
            // Nothing reaches the user.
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
        if (array == null) {
            array = JSONArray()
        }
        if (array.length() > 0) {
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
        FileUtils.colorPrefsEditor.putString("colors", jsonArray.toString())
        FileUtils.colorPrefsEditor.apply()
        applyPresets(that as ThemeController, jsonArray)
    }

    /**
     * The ids map to holders as follows: 4 means a ba1 whose `m` is a PurchaseRequest, 3 and 2
     * mean a DownloadCallback, and any other id means a PurchaseRequest. In each case the error
     * message is shown to the user. For 3 and 2, UI failures are logged instead of thrown.
     */
    override fun onError(e: PurchasesError) {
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
            // These flags are set to the same values as in onReceived(CustomerInfo) for id 2.
            Base_RevenueCat.isPurchaseInProgress = true
            Base_RevenueCat.isRestoringPurchases = false
            val a = (that as DownloadCallback)
            val message = e.message
            val sheet = a.owner
            try {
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

    /**
     * With id 2, the restore runs with the same DownloadCallback. With any other id, `that` must
     * be a ba1 whose `l` holds the product id to look for.
     */
    override fun onReceived(info: CustomerInfo) {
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
            // Any purchased product id equal to `l` unlocks.
            b.setUnlocked(entitlements.contains(hidden.l as String))
            if (!(entitlements.contains(hidden.l as String))) {
                // Offerings are fetched only when not unlocked. The new controller gets id 5, so
                // its result takes the PurchaseRequest branch of onReceived(Offerings).
                Purchases.getSharedInstance()
                    .getOfferings(ThemeController(5, a))
            }
        }
    }

    override fun onReceived(offerings: Offerings) {
        // If the offering is missing or has no lifetime package, both branches do nothing. For id
        // 3 the loading state is then never hidden.
        if (id == 3) {
            val offering = offerings.getOffering("purchase_pro")
            val lifetime = offering?.lifetime
            if (lifetime != null) {
                val a = (that as DownloadCallback)
                // The price is already formatted for display, so it is appended as is.
                val price = lifetime.product.price.formatted
                val sheet = a.owner
                try {
                    val label = sheet.hostContext().getString(R.string.upgrade) + " " + price
                    sheet.binding.upgradeButton.setText(label)
                    sheet.hideLoading()
                } catch (e: Exception) {
                    Log.e("SettingsBottomSheet", "onObtained: " + e.localizedMessage, e)
                }
            }
        } else {
            val a = that as PurchaseRequest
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

            for (i in 0 until presetArray.length()) {
                try {
                    val preset = presetArray.getJSONObject(i)
                    val baseHex = preset.getString("background")
                    val accentHex = preset.getString("accent")
                    val baseColor = Color.parseColor(baseHex)
                    val accentColor = Color.parseColor(accentHex)

                    // The first two slots set component 2 to 0.10 and 0.12. The third slot keeps
                    // the unmodified accent.
                    lightBackgrounds.add(
                        ColorTheme(
                            withValue(baseColor, 0.10f),
                            withValue(baseColor, 0.12f),
                            Color.parseColor(accentHex)
                        )
                    )

                    // Both derived slots are lowered in component 2 and then set to saturation
                    // 0.3. The third slot is the accent at saturation 0.6.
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

                    // These use the high end, 0.90 and 0.85, at saturation 0.5. The third slot
                    // again uses saturation 0.6.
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

            // HashSet iteration order is unspecified, so each list is sorted by ThemeSortKey to
            // keep the displayed order fixed.
            val comparator = Comparator.comparing(ThemeSortKey())

            val sortedLightBackgrounds = ArrayList(lightBackgrounds).apply { sortWith(comparator) }
            val sortedDarkBackgrounds = ArrayList(darkBackgrounds).apply { sortWith(comparator) }
            val sortedDarkAccents = ArrayList(darkAccents).apply { sortWith(comparator) }
            val sortedLightAccents = ArrayList(lightAccents).apply { sortWith(comparator) }

            val themeSelectListener = controller.that as ThemeSelectListener

            val allThemes = ArrayList<ColorTheme>()

            // Colors are packed ARGB ints stored as signed values. Both lists have 19 entries.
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

            // allThemes holds 57 entries in call order: 19 from the first list with light values,
            // then the second list with light values, then the second list with dark values. The
            // order matters because the list is passed on as is.
            addPresetColors(allThemes, aLightBackground1, 0.97f, 0.95f)
            addPresetColors(allThemes, aLightBackground2, 0.97f, 0.95f)
            addPresetColors(allThemes, aLightBackground2, 0.10f, 0.12f)

            val owner = themeSelectListener.owner
            // Building happens on the caller's thread, and only the handoff runs through the
            // owner's handler. The lists are not touched after posting.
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

        /**
         * Appends one theme per input color in input order. Duplicates are kept because the target
         * is a list.
         */
        @JvmStatic
        fun addPresetColors(
            customPresetsSet: ArrayList<ColorTheme>,
            presets: ArrayList<Int>,
            first: Float,
            second: Float
        ) {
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

        /**
         * Converts the color, replaces component 2 and converts back. Components 0 and 1 are kept,
         * so withValue(c, 0.97f) yields c's hue and saturation with component 2 at 0.97. Inputs
         * are expected in 0..1.
         */
        @JvmStatic
        fun withValue(color: Int, valueVal: Float): Int {
            val hsv = FloatArray(3)
            HslConverter.colorToHsl(color, hsv)
            hsv[2] = valueVal
            return HslConverter.hslToColor(hsv)
        }

        /**
         * Same as withValue, but component 1 is replaced and component 2 is kept.
         */
        @JvmStatic
        fun withSaturation(color: Int, saturationVal: Float): Int {
            val hsv = FloatArray(3)
            HslConverter.colorToHsl(color, hsv)
            hsv[1] = saturationVal
            return HslConverter.hslToColor(hsv)
        }

        /**
         * Every statement uses IF NOT EXISTS, so running this again leaves existing tables and
         * indices untouched. SQLite accepts foreign keys to tables not yet created, which is why
         * Dependency can come before WorkSpec. These definitions must stay in step with
         * validateSchema, which compares column by column.
         */
        @JvmStatic
        fun createWorkTables(db: SqlDatabase) {
            db.execSql("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            db.execSql("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)")
            db.execSql("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)")
            db.execSql("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))")
            db.execSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)")
            db.execSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)")
            db.execSql("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            db.execSql("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)")
            db.execSql("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            db.execSql("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            db.execSql("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)")
            db.execSql("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            db.execSql("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))")
            db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // The row is replaced on every run, so the table keeps a single row for this id.
            db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')")
        }

        /**
         * When both checked flags are true, loading moves to the background executor and returns
         * early. Otherwise it is started from the calling thread. A flag value that is not a
         * Boolean makes the cast throw.
         */
        @JvmStatic
        fun loadAd(context: Context, holder: AdRequestHolder, listener: LoadListener) {
            rg.a(context)
            if (ph.j.q() as Boolean) {
                val flag = rg.T9
                if (AdSettings.instance.flags.get(flag) as Boolean) {
                    AdExecutors.background.execute(AdLoadTask(context, holder, listener, 16, false))
                    return
                }
            }
            pp(0, context, holder.request).s(listener)
        }

        @JvmStatic
        fun getRootFolder(): Uri? {
            // Returns null when no root folder was ever saved. Uri.parse does not validate, so a
            // malformed stored value still yields a Uri.
            if (FileUtils.folderPrefs.getString("rootfolder", null) != null) {
                return Uri.parse(FileUtils.folderPrefs.getString("rootfolder", null))
            }
            return null
        }

        /**
         * Tables are checked in a fixed order, and the first mismatch returns false with the
         * expected and found descriptions. hp(true, null) is returned only if all seven tables
         * match.
         */
        @JvmStatic
        fun validateSchema(db: SqlDatabase): hp {
            val dependency = object : HashMap<String, TableColumn>(2) {
                init {
                    // The first TableColumn argument follows each column's position in the PRIMARY
                    // KEY clause of createWorkTables, with 0 for columns outside the key. The last
                    // argument mirrors NOT NULL.
                    put("work_spec_id", TableColumn(1, 1, "work_spec_id", "TEXT", null, true))
                    put("prerequisite_id", TableColumn(2, 1, "prerequisite_id", "TEXT", null, true))
                }
            }
            val dependencyForeignKeys = mutableSetOf<TableForeignKey>(
                TableForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")),
                TableForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("prerequisite_id"), listOf("id"))
            )
            val dependencyIndices = mutableSetOf<TableIndex>(
                TableIndex("index_Dependency_work_spec_id", false, listOf("work_spec_id")),
                TableIndex("index_Dependency_prerequisite_id", false, listOf("prerequisite_id"))
            )
            val dependencyInfo = TableSchema("Dependency", dependency, dependencyForeignKeys, dependencyIndices)
            val dependencyExisting = TableSchema.read(db, "Dependency")
            if (dependencyInfo != dependencyExisting) {
                return hp(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + dependencyInfo + "\n Found:\n" + dependencyExisting)
            }
            val workSpec = object : HashMap<String, TableColumn>(25) {
                init {
                    put("id", TableColumn(1, 1, "id", "TEXT", null, true))
                    put("state", TableColumn(0, 1, "state", "INTEGER", null, true))
                    put("worker_class_name", TableColumn(0, 1, "worker_class_name", "TEXT", null, true))
                    put("input_merger_class_name", TableColumn(0, 1, "input_merger_class_name", "TEXT", null, false))
                    put("input", TableColumn(0, 1, "input", "BLOB", null, true))
                    put("output", TableColumn(0, 1, "output", "BLOB", null, true))
                    put("initial_delay", TableColumn(0, 1, "initial_delay", "INTEGER", null, true))
                    put("interval_duration", TableColumn(0, 1, "interval_duration", "INTEGER", null, true))
                    put("flex_duration", TableColumn(0, 1, "flex_duration", "INTEGER", null, true))
                    put("run_attempt_count", TableColumn(0, 1, "run_attempt_count", "INTEGER", null, true))
                    put("backoff_policy", TableColumn(0, 1, "backoff_policy", "INTEGER", null, true))
                    put("backoff_delay_duration", TableColumn(0, 1, "backoff_delay_duration", "INTEGER", null, true))
                    put("period_start_time", TableColumn(0, 1, "period_start_time", "INTEGER", null, true))
                    put("minimum_retention_duration", TableColumn(0, 1, "minimum_retention_duration", "INTEGER", null, true))
                    put("schedule_requested_at", TableColumn(0, 1, "schedule_requested_at", "INTEGER", null, true))
                    put("run_in_foreground", TableColumn(0, 1, "run_in_foreground", "INTEGER", null, true))
                    put("out_of_quota_policy", TableColumn(0, 1, "out_of_quota_policy", "INTEGER", null, true))
                    put("required_network_type", TableColumn(0, 1, "required_network_type", "INTEGER", null, false))
                    put("requires_charging", TableColumn(0, 1, "requires_charging", "INTEGER", null, true))
                    put("requires_device_idle", TableColumn(0, 1, "requires_device_idle", "INTEGER", null, true))
                    put("requires_battery_not_low", TableColumn(0, 1, "requires_battery_not_low", "INTEGER", null, true))
                    put("requires_storage_not_low", TableColumn(0, 1, "requires_storage_not_low", "INTEGER", null, true))
                    put("trigger_content_update_delay", TableColumn(0, 1, "trigger_content_update_delay", "INTEGER", null, true))
                    put("trigger_max_content_delay", TableColumn(0, 1, "trigger_max_content_delay", "INTEGER", null, true))
                    put("content_uri_triggers", TableColumn(0, 1, "content_uri_triggers", "BLOB", null, false))
                }
            }
            val workSpecForeignKeys = mutableSetOf<TableForeignKey>()
            val workSpecIndices = mutableSetOf<TableIndex>(
                TableIndex("index_WorkSpec_schedule_requested_at", false, listOf("schedule_requested_at")),
                TableIndex("index_WorkSpec_period_start_time", false, listOf("period_start_time"))
            )
            val workSpecInfo = TableSchema("WorkSpec", workSpec, workSpecForeignKeys, workSpecIndices)
            val workSpecExisting = TableSchema.read(db, "WorkSpec")
            if (workSpecInfo != workSpecExisting) {
                return hp(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + workSpecInfo + "\n Found:\n" + workSpecExisting)
            }
            val workTag = object : HashMap<String, TableColumn>(2) {
                init {
                    put("tag", TableColumn(1, 1, "tag", "TEXT", null, true))
                    put("work_spec_id", TableColumn(2, 1, "work_spec_id", "TEXT", null, true))
                }
            }
            val workTagForeignKeys = mutableSetOf<TableForeignKey>(
                TableForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id"))
            )
            val workTagIndices = mutableSetOf<TableIndex>(
                TableIndex("index_WorkTag_work_spec_id", false, listOf("work_spec_id"))
            )
            val workTagInfo = TableSchema("WorkTag", workTag, workTagForeignKeys, workTagIndices)
            val workTagExisting = TableSchema.read(db, "WorkTag")
            if (workTagInfo != workTagExisting) {
                return hp(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + workTagInfo + "\n Found:\n" + workTagExisting)
            }
            val systemIdInfo = object : HashMap<String, TableColumn>(2) {
                init {
                    put("work_spec_id", TableColumn(1, 1, "work_spec_id", "TEXT", null, true))
                    put("system_id", TableColumn(0, 1, "system_id", "INTEGER", null, true))
                }
            }
            val systemIdForeignKeys = mutableSetOf<TableForeignKey>(
                TableForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id"))
            )
            val systemIdIndices = mutableSetOf<TableIndex>()
            val systemIdInfoInfo = TableSchema("SystemIdInfo", systemIdInfo, systemIdForeignKeys, systemIdIndices)
            val systemIdExisting = TableSchema.read(db, "SystemIdInfo")
            if (systemIdInfoInfo != systemIdExisting) {
                return hp(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + systemIdInfoInfo + "\n Found:\n" + systemIdExisting)
            }
            val workName = object : HashMap<String, TableColumn>(2) {
                init {
                    put("name", TableColumn(1, 1, "name", "TEXT", null, true))
                    put("work_spec_id", TableColumn(2, 1, "work_spec_id", "TEXT", null, true))
                }
            }
            val workNameForeignKeys = mutableSetOf<TableForeignKey>(
                TableForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id"))
            )
            val workNameIndices = mutableSetOf<TableIndex>(
                TableIndex("index_WorkName_work_spec_id", false, listOf("work_spec_id"))
            )
            val workNameInfo = TableSchema("WorkName", workName, workNameForeignKeys, workNameIndices)
            val workNameExisting = TableSchema.read(db, "WorkName")
            if (workNameInfo != workNameExisting) {
                return hp(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + workNameInfo + "\n Found:\n" + workNameExisting)
            }
            val workProgress = object : HashMap<String, TableColumn>(2) {
                init {
                    put("work_spec_id", TableColumn(1, 1, "work_spec_id", "TEXT", null, true))
                    put("progress", TableColumn(0, 1, "progress", "BLOB", null, true))
                }
            }
            val workProgressForeignKeys = mutableSetOf<TableForeignKey>(
                TableForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id"))
            )
            val workProgressIndices = mutableSetOf<TableIndex>()
            val workProgressInfo = TableSchema("WorkProgress", workProgress, workProgressForeignKeys, workProgressIndices)
            val workProgressExisting = TableSchema.read(db, "WorkProgress")
            if (workProgressInfo != workProgressExisting) {
                return hp(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + workProgressInfo + "\n Found:\n" + workProgressExisting)
            }
            val preference = object : HashMap<String, TableColumn>(2) {
                init {
                    put("key", TableColumn(1, 1, "key", "TEXT", null, true))
                    put("long_value", TableColumn(0, 1, "long_value", "INTEGER", null, false))
                }
            }
            val preferenceForeignKeys = mutableSetOf<TableForeignKey>()
            val preferenceIndices = mutableSetOf<TableIndex>()
            val preferenceInfo = TableSchema("Preference", preference, preferenceForeignKeys, preferenceIndices)
            val preferenceExisting = TableSchema.read(db, "Preference")
            return if (preferenceInfo != preferenceExisting) {
                hp(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + preferenceInfo + "\n Found:\n" + preferenceExisting)
            } else {
                hp(true, null)
            }
        }
    }

    override fun onNavigationItemSelected(menu: MainFragment, item: MenuItem): Boolean {
        // Returns false without navigating when `o` is null.
        val navController = (that as BottomNavigationView).o
            ?: return false

        val navigator = ((navController as TaskDispatcher).target) as NavigationController
        val navState = navigator.state

        // Both assertions throw if there is no current destination or it has no parent.
        val current = navState.currentDestination()!!
        val parent = current.parent!!

        val enterAnim: Int
        val exitAnim: Int
        val popEnterAnim: Int
        val popExitAnim: Int
        // Activity destinations get transitions from anim resources. Every other destination gets
        // animator resources.
        if (parent.findNode(item.itemId) is ActivityDestination) {
            enterAnim = R.anim.nav_default_enter_anim
            exitAnim = R.anim.nav_default_exit_anim
            popEnterAnim = R.anim.nav_default_pop_enter_anim
            popExitAnim = R.anim.nav_default_pop_exit_anim
        } else {
            enterAnim = R.animator.nav_default_enter_anim
            exitAnim = R.animator.nav_default_exit_anim
            popEnterAnim = R.animator.nav_default_pop_enter_anim
            popExitAnim = R.animator.nav_default_pop_exit_anim
        }

        // Primary menu items pop back to the graph's start destination
        val startId: Int
        val saveState: Boolean
        // Secondary items get -1 and do not save state.
        if ((item.order and Menu.CATEGORY_SECONDARY) == 0) {
            startId = FileUtils.startDestinationOf(navState.graph()).info.id
            saveState = true
        } else {
            startId = -1
            saveState = false
        }

        val newOptions = NavigationOptions(
            true, true, startId,
            false, saveState, enterAnim,
            exitAnim, popEnterAnim, popExitAnim
        )

        // Returns false only when the destination after navigating matches the item's id.
        return try {
            navigator.navigate(item.itemId, newOptions)
            val graphRoot = navState.currentDestination()
            graphRoot == null || !NavigationHelpers.matchesDestination(item.itemId, graphRoot)
        } catch (e: IllegalArgumentException) {
            Log.i(
                "NavigationUI", "Ignoring onNavDestinationSelected for MenuItem " +
                        NavigationHelpers.displayName(IconThemeManager(navigator.context, false), item.itemId) +
                        " as it cannot be found from the current destination " + navState.currentDestination(), e
            )
            true
        }
    }

    /**
     * Reselecting the current item does nothing.
     */
    override fun onNavigationItemReselected(menu: MainFragment) {

    }

}
