/*
 * Bundles four unrelated roles in one class: a constructor that wraps a content URI, a description
 * and a link URI in `that`; companion functions that create the work tables and later compare the
 * live database against the same definitions; an ad loader that picks a background or direct path
 * from two flags; and a menu callback that turns a selected bottom navigation item into a
 * navigation call. createWorkTables and validateSchema describe the same seven tables, so a
 * column, key or index changed in one must be changed in the other, or validation returns false.
 * The navigation path reads the navigator behind the view, builds options from the item's order
 * and the destination type, navigates, and then checks where it landed.
 */
package app.theme2

import android.content.ClipDescription
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import app.ads.AdSettings
import app.ads.callback.LoadListener
import app.ads.request.AdRequestHolder
import app.ads.util.AdExecutors
import app.appset.PurchaseRequest
import app.core.IconThemeManager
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
import app.sqlite.SqlDatabase
import app.tasks.AdLoadTask
import app.themes.TaskDispatcher
import app.util.FileUtils
import com.google.android.gms.internal.ads.hp
import com.google.android.gms.internal.ads.ph
import com.google.android.gms.internal.ads.pp
import com.google.android.gms.internal.ads.rg
import com.google.android.material.bottomnavigation.BottomNavigationView
import h7.hamzio.emuithemeotg.R
import java.util.HashMap

/**
 * Left out of the build: the library roles that were merged into ThemeController (an
 * InputContentInfoCompat wrapper, NavigationBarView's menu callback with NavigationUI inlined,
 * WorkManager's Room schema, an ads loader). No code of the app constructs them.
 */
class ThemeControllerLibraryRoles : MenuCallback {
    /**
     * Always 0 here, since the one constructor assigns 0.
     */
    @JvmField
    val id: Int

    /**
     * Holds the URI wrapper after construction. onNavigationItemSelected casts it to a
     * BottomNavigationView, so any other type throws ClassCastException there.
     */
    @JvmField
    var that: Any? = null

    /**
     * The three arguments are nullable and are passed on as given, with no check here.
     */
    constructor(contentUri: Uri?, description: ClipDescription?, linkUri: Uri?) {
        id = 0
        // The wrapper type is chosen by API level, with N_MR1 as the boundary. Both wrappers
        // receive the same three arguments.
        that = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) DurationConvertKt(contentUri, description, linkUri) else PurchaseRequest(
            contentUri, description, linkUri, 17
        )
    }

    companion object {
        /**
         * Every statement uses IF NOT EXISTS, so running this again leaves existing tables and
         * indices untouched. SQLite accepts foreign keys to tables not yet created, which is why
         * Dependency can come before WorkSpec. These definitions must stay in step with
         * validateSchema, which compares column by column.
         */
        @JvmStatic
        fun createWorkTables(db: SqlDatabase) {
            // Dependency's primary key spans both columns, so a pair of ids can appear only once.
            // With foreign key enforcement on, both cascades update or delete matching rows when a
            // WorkSpec id changes or is removed.
            db.execSql("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            // Each side of the composite key gets its own index, and validateSchema expects both
            // under these exact names.
            db.execSql("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)")
            db.execSql("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)")
            // WorkSpec declares no foreign keys, and its id is referenced by Dependency, WorkTag,
            // SystemIdInfo, WorkName and WorkProgress. Only input_merger_class_name,
            // required_network_type and content_uri_triggers lack NOT NULL.
            db.execSql("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))")
            // The second argument is false for each expected index in validateSchema, and none of
            // these CREATE INDEX statements is UNIQUE.
            db.execSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)")
            db.execSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)")
            // WorkTag, like WorkName below, keys on a label plus work_spec_id. One label can
            // attach to many specs and one spec to many labels, but each pair only once.
            db.execSql("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            db.execSql("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)")
            // SystemIdInfo, like WorkProgress, keys on work_spec_id alone, so each spec has at
            // most one row in it.
            db.execSql("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            db.execSql("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            db.execSql("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)")
            db.execSql("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            // Preference has no foreign keys or indices. It holds a text key with a nullable long
            // value.
            db.execSql("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))")
            // room_master_table is created without backticks, and validateSchema does not check
            // it.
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
                    // Returning here keeps the direct path below from also starting a load for the
                    // same request.
                    return
                }
            }
            // Reached when either flag is false. Unlike the background path, this one passes only
            // holder.request rather than the whole holder.
            pp(0, context, holder.request).s(listener)
        }

        /**
         * Tables are checked in a fixed order, and the first mismatch returns false with the
         * expected and found descriptions. hp(true, null) is returned only if all seven tables
         * match.
         */
        @JvmStatic
        fun validateSchema(db: SqlDatabase): hp {
            // The expected columns for each table are built in an anonymous HashMap subclass whose
            // init block fills it. The number given to HashMap is the table's column count, for
            // example 2 here and 25 for WorkSpec.
            val dependency = object : HashMap<String, TableColumn>(2) {
                init {
                    // The first TableColumn argument follows each column's position in the PRIMARY
                    // KEY clause of createWorkTables, with 0 for columns outside the key. The last
                    // argument mirrors NOT NULL.
                    put("work_spec_id", TableColumn(1, 1, "work_spec_id", "TEXT", null, true))
                    // prerequisite_id is the second column of the composite key and so gets 2.
                    // Swapping the key order in createWorkTables without changing these numbers
                    // makes the comparison fail.
                    put("prerequisite_id", TableColumn(2, 1, "prerequisite_id", "TEXT", null, true))
                }
            }
            // Both Dependency keys point at WorkSpec.id, with CASCADE for both actions as in the
            // CREATE statement.
            val dependencyForeignKeys = mutableSetOf<TableForeignKey>(
                TableForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")),
                TableForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("prerequisite_id"), listOf("id"))
            )
            // Each index lists its name, false, and its single column, matching the two CREATE
            // INDEX statements for Dependency.
            val dependencyIndices = mutableSetOf<TableIndex>(
                TableIndex("index_Dependency_work_spec_id", false, listOf("work_spec_id")),
                TableIndex("index_Dependency_prerequisite_id", false, listOf("prerequisite_id"))
            )
            val dependencyInfo = TableSchema("Dependency", dependency, dependencyForeignKeys, dependencyIndices)
            // The found schema is read from the live database on each call, so the check reflects
            // what the database holds now.
            val dependencyExisting = TableSchema.read(db, "Dependency")
            // On a mismatch the later tables are never read.
            if (dependencyInfo != dependencyExisting) {
                // The message names the table and its model class, then the expected and found
                // descriptions, each on its own line after a label.
                return hp(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + dependencyInfo + "\n Found:\n" + dependencyExisting)
            }
            val workSpec = object : HashMap<String, TableColumn>(25) {
                init {
                    // id is WorkSpec's only key column, so it alone carries 1 and every other
                    // column has 0.
                    put("id", TableColumn(1, 1, "id", "TEXT", null, true))
                    put("state", TableColumn(0, 1, "state", "INTEGER", null, true))
                    put("worker_class_name", TableColumn(0, 1, "worker_class_name", "TEXT", null, true))
                    // The last argument is false here and for required_network_type and
                    // content_uri_triggers, the three WorkSpec columns declared without NOT NULL.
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
            // An empty set rather than null, because WorkSpec declares no foreign keys.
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
                    // tag comes first in the primary key and work_spec_id second, so they get 1
                    // and 2. WorkName below uses the same layout with name in place of tag.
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
                    // Here work_spec_id is the whole primary key, so it gets 1 and system_id gets
                    // 0.
                    put("work_spec_id", TableColumn(1, 1, "work_spec_id", "TEXT", null, true))
                    put("system_id", TableColumn(0, 1, "system_id", "INTEGER", null, true))
                }
            }
            val systemIdForeignKeys = mutableSetOf<TableForeignKey>(
                TableForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id"))
            )
            // createWorkTables declares no index for SystemIdInfo, so the expected set is empty.
            // Adding an index there needs an entry here too.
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
            // WorkProgress, like SystemIdInfo, has no index in createWorkTables, so the expected
            // set is empty.
            val workProgressIndices = mutableSetOf<TableIndex>()
            val workProgressInfo = TableSchema("WorkProgress", workProgress, workProgressForeignKeys, workProgressIndices)
            val workProgressExisting = TableSchema.read(db, "WorkProgress")
            if (workProgressInfo != workProgressExisting) {
                return hp(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + workProgressInfo + "\n Found:\n" + workProgressExisting)
            }
            val preference = object : HashMap<String, TableColumn>(2) {
                init {
                    put("key", TableColumn(1, 1, "key", "TEXT", null, true))
                    // long_value is the only nullable column outside WorkSpec, so it is the only
                    // false last argument among the other six tables.
                    put("long_value", TableColumn(0, 1, "long_value", "INTEGER", null, false))
                }
            }
            val preferenceForeignKeys = mutableSetOf<TableForeignKey>()
            val preferenceIndices = mutableSetOf<TableIndex>()
            val preferenceInfo = TableSchema("Preference", preference, preferenceForeignKeys, preferenceIndices)
            val preferenceExisting = TableSchema.read(db, "Preference")
            // Preference is checked last, so it decides the result only after the six earlier
            // tables have matched.
            return if (preferenceInfo != preferenceExisting) {
                hp(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + preferenceInfo + "\n Found:\n" + preferenceExisting)
            } else {
                // Success carries a null message.
                hp(true, null)
            }
        }
    }

    /**
     * Reads the navigator behind the view's `o`, picks transitions from the target's type and a
     * pop target from the item's order, then navigates. A destination that cannot be found is
     * logged and does not propagate.
     */
    override fun onNavigationItemSelected(menu: MainFragment, item: MenuItem): Boolean {
        // Returns false without navigating when `o` is null.
        val navController = (that as BottomNavigationView).o
            ?: return false

        // The casts require `o` to be a TaskDispatcher whose target is a NavigationController. Any
        // other type throws ClassCastException.
        val navigator = ((navController as TaskDispatcher).target) as NavigationController
        val navState = navigator.state

        // Both assertions throw if there is no current destination or it has no parent.
        val current = navState.currentDestination()!!
        // The item's id is looked up under this parent, not the graph root, when the transition
        // type is chosen.
        val parent = current.parent!!

        // The four values are declared without initial values, so each branch below must assign
        // all of them before use, and the compiler enforces this.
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
            // The pop target is the start destination of the whole graph, found through FileUtils.
            // Every item that takes this branch therefore pops to the same place, whatever the
            // current destination is.
            startId = FileUtils.startDestinationOf(navState.graph()).info.id
            saveState = true
        } else {
            // The mask is Menu.CATEGORY_SECONDARY, 0x30000. For example, order 0x30000 masks to
            // 0x30000 and lands here, and so do orders with only 0x10000 or 0x20000 set. Order 5
            // masks to 0 and takes the start-destination branch.
            startId = -1
            saveState = false
        }

        // The first two flags are always true and the fourth always false. Only the pop target,
        // saveState and the four transitions vary from item to item.
        val newOptions = NavigationOptions(
            true, true, startId,
            false, saveState, enterAnim,
            exitAnim, popEnterAnim, popExitAnim
        )

        // Returns false only when the destination after navigating matches the item's id.
        return try {
            // An IllegalArgumentException thrown by navigate is caught below and logged.
            navigator.navigate(item.itemId, newOptions)
            // The destination is read after navigate returns, so the check sees the new one, and a
            // null result yields true.
            val graphRoot = navState.currentDestination()
            graphRoot == null || !NavigationHelpers.matchesDestination(item.itemId, graphRoot)
        } catch (e: IllegalArgumentException) {
            // The log names the item through a resource lookup and prints the current destination,
            // with the exception attached.
            Log.i(
                "NavigationUI", "Ignoring onNavDestinationSelected for MenuItem " +
                        NavigationHelpers.displayName(IconThemeManager(navigator.context, false), item.itemId) +
                        " as it cannot be found from the current destination " + navState.currentDestination(), e
            )
            // A failed lookup returns true, the same result as a navigation that did not land on
            // the item.
            true
        }
    }

    /**
     * Reselecting the current item does nothing.
     */
    override fun onNavigationItemReselected(menu: MainFragment) {

    }

}
