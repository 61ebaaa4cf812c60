package app.shared.core.tasks;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import h7.hamzio.emuithemeotg.fragments.wallpapers.Class_Wallpapers;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the wallpapers list from the document store: the documents of fb_wallpapers
 * {name, url, previewUrl}, by name. A failed fetch hands over an empty list and the error.
 */
public class WallpapersFetchTask {

    public interface Callback {
        void onFetched(List<Class_Wallpapers> wallpapers, Exception error);
    }

    private final Callback callback;

    public WallpapersFetchTask(Callback callback) {
        this.callback = callback;
    }

    public void execute() {
        FirebaseFirestore.getInstance().collection("fb_wallpapers").orderBy("name").get().addOnCompleteListener(task -> {
            List<Class_Wallpapers> wallpapers = new ArrayList<>();
            if (task.isSuccessful()) {
                for (DocumentSnapshot document : task.getResult()) {
                    wallpapers.add(new Class_Wallpapers(document.getString("url"), document.getString("previewUrl"), document.getString("name")));
                }
            }
            callback.onFetched(wallpapers, task.getException());
        });
    }
}
