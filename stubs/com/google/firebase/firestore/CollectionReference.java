// Stand-in for Firestore's CollectionReference, part of the local document store (see
// FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class CollectionReference extends Query {

    CollectionReference(String path) {
        super(path);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(path, documentPath);
    }

    public Task<DocumentReference> add(Object data) {
        // Ids here are 20 hex digits cut from a UUID, whereas Firestore's auto-ids mix letters and
        // digits.
        DocumentReference document = document(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        return FirebaseFirestore.run(() -> {
            document.store(data);
            return document;
        });
    }
}
