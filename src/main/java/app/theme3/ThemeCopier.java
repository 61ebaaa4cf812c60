/*
 * Copies the selected theme file from the app's saved theme directory into a document tree folder
 * through the Storage Access Framework, then tells the installer callback to go on. run does the
 * copy on the calling thread when mode is 0, and otherwise starts a new thread that runs a mode 0
 * copier, so the mode chooses between blocking and background work. The copy lists the tree's
 * children, deletes the first document whose display name matches the theme file name, creates a
 * new document and streams the bytes into it. Each failure is logged and ends the copy before the
 * callback runs.
 */
package app.theme3;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import common.TaggedPair;

import h7.hamzio7.base.gms.Base_GMSInAppBilling;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import app.theme.ThemeInstaller;
import app.theme2.ThemeController;
import storage.FileUtils;

public final class ThemeCopier implements Runnable {

    public final Context context;
    public final ThemeInstaller callback;
    /**
     * Zero means the copy runs on the current thread; any other value hands the work to a new
     * thread.
     */
    public final int mode;

    public ThemeCopier(Context context, ThemeInstaller callback, int mode) {
       this.mode = mode;
       this.context = context;
       this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:

                copyThemeToStorageAccess(callback);

                break;
            // The new copier gets mode 0, so the spawned thread does the copy itself rather than
            // spawning another thread.
            default:

                (new Thread(new ThemeCopier(context, callback, 0))).start();
                break;
        }
    }

    private void copyThemeToStorageAccess(final ThemeInstaller callback) {

        Uri treeUri = ThemeController.getRootFolder();
        // Without a granted tree folder nothing is copied and the callback is never called.
        if (treeUri != null) {

            // The file name is the theme name with spaces removed plus the stored extension: with
            // both defaults it is "Peafowl.hnt", and "My Theme" gives "MyTheme.hnt".
            String SELECTED_THEME_PACKAGE = Base_GMSInAppBilling.getSecondaryPrefs().getString("THEME_NAME", "Peafowl").replace(" ", "") + FileUtils.prefs.getString("theme_type", ".hnt");
            // Turns the tree URI into a document URI for the tree's root, which is the parent for
            // both listing and creating.
            Uri treeDocFile = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));

            // List the documents inside the tree folder
            ContentResolver resolver = context.getContentResolver();
            Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeDocFile, DocumentsContract.getDocumentId(treeDocFile));
            ArrayList<Uri> results = new ArrayList<>();
            Cursor cursor = null;
            try {
                // Only document IDs are fetched. A failing or null query is caught and logged,
                // which leaves the list empty, so the copy still goes ahead but deletes nothing.
                cursor = resolver.query(childrenUri, new String[]{"document_id"}, null, null, null);
                while (cursor.moveToNext()) {
                    results.add(DocumentsContract.buildDocumentUriUsingTree(treeDocFile, cursor.getString(0)));
                }
            } catch (Exception e) {
                Log.w("DocumentFile", "Failed query: " + e);
            } finally {
                if (cursor != null) {
                    try {
                        // Runtime exceptions from closing still propagate, while checked ones are
                        // dropped.
                        ThemeFiles.closeQuietly(cursor);
                    } catch (RuntimeException e) {
                        throw e;
                    } catch (Exception ignored) {
                    }
                }
            }
            Uri[] children = results.toArray(new Uri[results.size()]);
            TaggedPair[] files = new TaggedPair[children.length];
            for (int i = 0; i < children.length; i++) {
                files[i] = new TaggedPair(13, context, children[i]);
            }

            // Remove an existing copy with the same display name
            TaggedPair targetDoc = null;
            for (TaggedPair file : files) {
                // Matching uses the provider's display name, not the document ID, and only the
                // first match is removed.
                if (SELECTED_THEME_PACKAGE.equals(ThemeFiles.queryStringColumn((Context) file.first, (Uri) file.second, "_display_name"))) {
                    targetDoc = file;
                    break;
                }
            }
            if (targetDoc != null) {
                try {
                    // A false return is turned into an exception so that both kinds of failure
                    // take the log-and-return path below.
                    if (!DocumentsContract.deleteDocument(((Context) targetDoc.first).getContentResolver(), (Uri) targetDoc.second))
                        throw new IOException("Cannot replace " + SELECTED_THEME_PACKAGE);
                } catch (Exception e) {
                    // The older copy stays, so no second copy under another name is made beside it.
                    Log.e("ContentValues", "copyThemeWithStorageAccess: " + e.getLocalizedMessage(), e);
                    return;
                }
            }

            Uri fileDoc = null;
            FileInputStream is = null;
            OutputStream os = null;
            try {
                try {
                    // If creation fails, nothing is copied and the failure is logged below.
                    fileDoc = DocumentsContract.createDocument(context.getContentResolver(), treeDocFile, "application/x-hwt", SELECTED_THEME_PACKAGE);
                } catch (Exception ignored) {
                }
                TaggedPair fileEntry = fileDoc != null ? new TaggedPair(13, context, fileDoc) : null;
                os = fileEntry != null ? context.getContentResolver().openOutputStream((Uri) fileEntry.second) : null;
                // This single check covers both a failed createDocument and a provider that
                // returns no output stream.
                if (os == null) throw new IOException("Cannot create " + SELECTED_THEME_PACKAGE);
                is = new FileInputStream(IconUtils.getSavedThemeDir(context) + SELECTED_THEME_PACKAGE);
                // The source path joins the saved theme directory directly with the same file
                // name, and the source is read in 1024-byte chunks.
                byte[] buffer = new byte[1024];
                int read;
                while ((read = is.read(buffer)) != -1) {
                    if (os != null)
                        os.write(buffer, 0, read);}
                os.close();
                // The callback runs only when nothing above threw, once the copy is closed; any
                // failure is logged instead.
                callback.runStep();} catch (Exception e) {
                Log.e("ContentValues", "copyThemeWithStorageAccess: " + e.getLocalizedMessage(), e);
            } finally {
                try {
                    if (is != null) {
                        is.close();} if (os != null) {
                        os.flush();
                        os.close();}}
                catch (IOException e) {
                    Log.e("ContentValues", "copyThemeWithStorageAccess: " + e.getLocalizedMessage(), e);}} }}

}
