package app.core;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.JsonWriter;
import android.util.Log;

import com.google.android.gms.internal.ads.lh;

import app.ads.RemoteNameSource;
import app.theme3.ThemeUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

/**
 * One class serves several roles chosen by kind. What path holds depends on which constructor
 * built the instance.
 */
public final class ImagePickerSource implements EmojiMatcher, database.SqlQuery, reporting.JsonWritable {

    public final int kind;

    public String path;

    public static ImagePickerSource instance;

    /**
     * A RemoteException is logged and leaves path null instead of propagating. Kind 7 makes
     * toString return that path.
     */
    public ImagePickerSource(RemoteNameSource source) {
        kind = 7;
        String value;

        try {
            value = source.fetchName();
        } catch (RemoteException e) {
            reporting.ErrorLog.log("", e);
            value = null;
        }

        path = value;
    }

    public ImagePickerSource(String path, int i) {
        kind = i;
        this.path = path;
    }

    public static void launchImagePicker(Activity activity) {
        Intent intent = new Intent();
        intent.setType("image/*");  // Set the type to allow only images
        intent.setAction(Intent.ACTION_GET_CONTENT); // Use ACTION_GET_CONTENT to pick any content

        // Launch the picker and handle the result in handleImagePicked
        activity.startActivityForResult(intent, 101);
    }

    /**
     * Acts only for request 101 with RESULT_OK and non-null data, and only once path is set. A
     * missing URI or stream is skipped silently. Only FileNotFoundException is caught here.
     */
    public void handleImagePicked(Activity activity, int requestCode, int resultCode, Intent data) {

        if (requestCode == (101) && resultCode == Activity.RESULT_OK && data != null) {
            Uri imageUri = data.getData();

            if (this.path == null || this.path.isEmpty()) {
                Log.e("ContentValues", "handleActivityResult: save path is undefined");
                return;
            }
            ContentResolver contentResolver = activity.getContentResolver();
            try {
                InputStream inputStream = imageUri != null ? contentResolver.openInputStream(imageUri) : null;

                if (inputStream != null) {
                    ThemeUtils.copyStreamToFile(inputStream, this.path);
                }
            } catch (FileNotFoundException e) {
                Log.e("ContentValues", "handleActivityResult: ", e);
            }
        }
    }

    public ImagePickerSource() {
        this.kind = 15;
        this.path = (String) lh.a.q();
    }

    public ImagePickerSource(int i) {
        // path stays null for this kind.
        this.kind = i;
    }

    public ImagePickerSource(ImagePickerSource imagePickerSource) {
        this.kind = 14;
        this.path = imagePickerSource.path;
    }

    @Override
    public final void bindTo(storage.SqlProgram program) {
    }

    /**
     * Every key and value must be a String, or the cast throws ClassCastException. Values are
     * appended after any query parameters already in path.
     */
    public String buildUri(Map parseId) {
        Uri parse = Uri.parse(this.path);
        android.net.Uri.Builder buildUpon = parse.buildUpon();
        for (Map.Entry entry : (Set<Map.Entry>) parseId.entrySet()) {
            buildUpon.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
        }
        return buildUpon.build().toString();
    }

    @Override
    public String getSql() {
        return this.path;
    }

    @Override
    public Object getTag() {
        return this;
    }

    @Override
    public boolean matchSpan(CharSequence charSequence, int start, int i, EmojiTracker emojiTracker) {
        // A span that differs returns true. On an exact match the low two bits of state are kept,
        // bit 2 is set, and false is returned. For example, state 0b1011 becomes 0b0111.
        if (!TextUtils.equals(charSequence.subSequence(start, i), this.path)) {
            return true;
        }

        int tracked = emojiTracker.state;
        int i2 = (tracked & 3) | 4;
        emojiTracker.state = i2;
        return false;
    }

    @Override
    public void writeTo(JsonWriter jsonWriter) throws IOException {
        Object format = reporting.ReportFormat.current;
        // A params object is always written; it is empty when path is null.
        jsonWriter.name("params").beginObject();
        if (this.path != null) {
            jsonWriter.name("error_description").value(this.path);
        }
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                // Kind 1 is built from "<", the path and '>', so foo becomes <foo>. Kind 7 returns
                // the raw path, which may be null.
                return strings.StringHelper.appendAndFinish(new StringBuilder("<"), this.path, '>');

            case 7: {
                return this.path;
            }
            default: {
                return super.toString();
            }
        }
    }
}
