// Stand-in for Firestore's DocumentReference, part of the local document store (see
// FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final String collectionPath;
    private final String id;

    DocumentReference(String collectionPath, String id) {
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this.collectionPath + "/" + id + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        return FirebaseFirestore.run(() -> new DocumentSnapshot(this, FirebaseFirestore.read(collectionPath).get(id)));
    }

    public Task<Void> set(Object data) {
        return FirebaseFirestore.run(() -> {
            store(data);
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    void store(Object data) throws Exception {
        FirebaseFirestore.write(collectionPath, id, new LinkedHashMap<>((Map<String, Object>) data));
    }

    public Task<Void> update(String field, Object value) {
        return FirebaseFirestore.run(() -> {
            Map<String, Object> fields = FirebaseFirestore.read(collectionPath).get(id);
            if (fields == null) {
                // Fails the task with an IllegalStateException, whereas Firestore gives a
                // FirebaseFirestoreException with code NOT_FOUND.
                throw new IllegalStateException("NOT_FOUND: No document to update: " + collectionPath + "/" + id);
            }
            fields.put(field, value);
            FirebaseFirestore.write(collectionPath, id, fields);
            return null;
        });
    }
}
