// Stand-in for Firebase Storage's reference: a path under files/storage of the app (see
// FirebaseStorage). putFile copies the file there; getDownloadUrl gives the stored copy's file URL.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(path + "/" + pathString);
    }

    public UploadTask putFile(Uri uri) {
        return new UploadTask(Tasks.call(() -> {
            File file = file();
            file.getParentFile().mkdirs();
            try (InputStream in = app().getContentResolver().openInputStream(uri)) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return new UploadTask.TaskSnapshot(this);
        }));
    }

    public Task<Uri> getDownloadUrl() {
        return Tasks.call(() -> {
            if (!file().exists()) {
                // A missing object fails with FileNotFoundException here, where Firebase Storage
                // fails with a StorageException of code ERROR_OBJECT_NOT_FOUND.
                throw new FileNotFoundException("Object does not exist at location " + path);
            }
            return Uri.fromFile(file());
        });
    }

    private File file() throws Exception {
        return new File(app().getFilesDir(), "storage" + path);
    }

    private static Context app() throws Exception {
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
