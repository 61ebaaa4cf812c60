// Stand-in for the system's documents provider, which is part of the host: it serves the tree that
// ACTION_OPEN_DOCUMENT_TREE picks from the app's local folder files/documents, so that the app's own
// DocumentsContract and DocumentFile code runs on it (query of a document or of its children,
// createDocument, deleteDocument, openOutputStream). A run or test hands TREE_URI back as the
// picker's result; document ids are "root" and the paths below it. It is a plain ContentProvider
// because Robolectric's resolver queries providers in the form DocumentsProvider refuses.
package h7.hamzio.emuithemeotg.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class LocalDocumentsProvider extends ContentProvider {
    public static final String AUTHORITY = "h7.hamzio.emuithemeotg.documents";
    public static final String ROOT = "root";
    public static final Uri TREE_URI = DocumentsContract.buildTreeDocumentUri(AUTHORITY, ROOT);

    private static final String[] DOCUMENT_COLUMNS = {Document.COLUMN_DOCUMENT_ID,
            Document.COLUMN_DISPLAY_NAME, Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS,
            Document.COLUMN_SIZE, Document.COLUMN_LAST_MODIFIED};

    /** The local folder behind the tree. */
    public static File folder(Context context) {
        File folder = new File(context.getFilesDir(), "documents");
        folder.mkdirs();
        return folder;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor result = new MatrixCursor(projection != null ? projection : DOCUMENT_COLUMNS);
        String documentId = DocumentsContract.getDocumentId(uri);
        File file = file(documentId);
        if ("children".equals(uri.getLastPathSegment())) {
            String[] names = file.list();
            if (names != null) {
                for (String name : names) {
                    addRow(result, documentId + "/" + name, new File(file, name));
                }
            }
        } else if (file.exists()) {
            addRow(result, documentId, file);
        }
        return result;
    }

    /** DocumentsContract.createDocument and deleteDocument. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Uri uri = extras.getParcelable("uri");
        String documentId = DocumentsContract.getDocumentId(uri);
        Bundle out = new Bundle();
        if ("android:createDocument".equals(method)) {
            String childId = documentId + "/" + extras.getString(Document.COLUMN_DISPLAY_NAME);
            File child = file(childId);
            try {
                // A name that already exists fails here with IllegalStateException, while the
                // system's file provider makes a new unique name instead.
                if (Document.MIME_TYPE_DIR.equals(extras.getString(Document.COLUMN_MIME_TYPE)) ? !child.mkdirs() : !child.createNewFile()) {
                    throw new IllegalStateException("Cannot create " + childId);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            out.putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(uri, childId));
        } else if ("android:deleteDocument".equals(method)) {
            if (!delete(file(documentId))) {
                throw new IllegalStateException("Cannot delete " + documentId);
            }
        } else {
            throw new UnsupportedOperationException(method);
        }
        return out;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return mimeType(file(DocumentsContract.getDocumentId(uri)));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    private File file(String documentId) {
        if (!(documentId.equals(ROOT) || documentId.startsWith(ROOT + "/")) || documentId.contains("..")) {
            throw new IllegalArgumentException("Not a document of the tree: " + documentId);
        }
        return new File(folder(getContext()), documentId.substring(ROOT.length()));
    }

    private static String mimeType(File file) {
        // Every file reports application/octet-stream here, while the system's file provider
        // derives the type from the file's extension.
        return file.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream";
    }

    private static void addRow(MatrixCursor cursor, String documentId, File file) {
        boolean directory = file.isDirectory();
        cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, documentId)
                .add(Document.COLUMN_DISPLAY_NAME, documentId.equals(ROOT) ? "documents" : file.getName())
                .add(Document.COLUMN_MIME_TYPE, mimeType(file))
                .add(Document.COLUMN_FLAGS, Document.FLAG_SUPPORTS_DELETE
                        | (directory ? Document.FLAG_DIR_SUPPORTS_CREATE : Document.FLAG_SUPPORTS_WRITE))
                .add(Document.COLUMN_SIZE, file.length())
                .add(Document.COLUMN_LAST_MODIFIED, file.lastModified());
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
