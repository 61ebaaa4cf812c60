/*
 * Puts one string, path, behind several interfaces. It serves as the SQL text of a query, the base
 * of a URI with added parameters, a text span to match for an emoji tracker, an error description
 * in a JSON report and, for some kinds, the toString value. kind only changes what toString
 * returns, and each constructor sets its own kind.
 */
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
 * Left out of the build: the library roles merged into ImagePickerSource (emoji2's exclusion
 * callback, an androidx.sqlite query, ads SDK name and JSON error reporting). No code of the app
 * constructs them.
 */
final class ImagePickerSourceLibraryRoles implements EmojiMatcher, database.SqlQuery, reporting.JsonWritable {
    int kind;

    String path;

    /**
     * On RemoteException the error is logged and path stays null, so toString returns null and
     * writeTo leaves out error_description.
     */
    ImagePickerSourceLibraryRoles(RemoteNameSource source) {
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

    ImagePickerSourceLibraryRoles() {
        this.kind = 15;
        this.path = (String) lh.a.q();
    }

    /**
     * Copies the other instance's path but sets kind 14, so toString falls back to Object's form.
     */
    ImagePickerSourceLibraryRoles(ImagePickerSourceLibraryRoles imagePickerSource) {
        this.kind = 14;
        this.path = imagePickerSource.path;
    }

    /**
     * No arguments are bound, so the query is the getSql text as it stands.
     */
    @Override
    public final void bindTo(storage.SqlProgram program) {
    }

    /**
     * Each map entry becomes one query parameter, and keys and values must be Strings or the cast
     * throws. For path "items" and {"a": "1"} the result is "items?a=1".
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
        // A span that differs from path returns true and leaves the tracker untouched. On an exact
        // match the low two bits of state are kept, bit value 4 is set and false is returned: a
        // state of 9 becomes (9 & 3) | 4 = 5.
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
        jsonWriter.name("params").beginObject();
        // With a null path the output is an empty "params" object.
        if (this.path != null) {
            jsonWriter.name("error_description").value(this.path);
        }
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // Kind 1 joins "<", path and ">" into one string, and kind 7 returns path itself, which
        // may be null.
        switch (this.kind) {
            case 1:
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
