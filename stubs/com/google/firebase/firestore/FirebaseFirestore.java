// Stand-in for the Firestore client: a small local document store. Every collection and its
// documents live in one JSON file in the app's storage (files/firestore.json, keyed by collection
// path, then document id); reads and writes run on the main thread's queue and answer through
// gms Tasks, as the client's listeners do.
package com.google.firebase.firestore;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }

    static <T> Task<T> run(Callable<T> work) {
        return Tasks.call(work);
    }

    private static File file() throws Exception {
        Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        return new File(app.getFilesDir(), "firestore.json");
    }

    /** The documents of one collection, by id, with their fields. */
    static synchronized Map<String, Map<String, Object>> read(String collectionPath) throws Exception {
        Map<String, Map<String, Object>> documents = new LinkedHashMap<>();
        JSONObject collection = all().optJSONObject(collectionPath);
        if (collection != null) {
            for (Iterator<String> ids = collection.keys(); ids.hasNext(); ) {
                String id = ids.next();
                documents.put(id, toMap(collection.getJSONObject(id)));
            }
        }
        return documents;
    }

    /** Stores the document's fields, or removes it when fields is null. */
    static synchronized void write(String collectionPath, String id, Map<String, Object> fields) throws Exception {
        JSONObject all = all();
        JSONObject collection = all.optJSONObject(collectionPath);
        if (collection == null) {
            all.put(collectionPath, collection = new JSONObject());
        }
        collection.put(id, fields == null ? null : new JSONObject(fields));
        try (FileOutputStream out = new FileOutputStream(file())) {
            out.write(all.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JSONObject all() throws Exception {
        File file = file();
        return file.exists() ? new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : new JSONObject();
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private static Object toValue(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            return toMap((JSONObject) json);
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(toValue(((JSONArray) json).get(i)));
            }
            return list;
        }
        if (json instanceof Integer) {
            return ((Integer) json).longValue();
        }
        return json == JSONObject.NULL ? null : json;
    }
}
