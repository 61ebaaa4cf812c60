package app.core.main.tasks;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import app.core.main.ui.adapters.ThemeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Loads the light themes of the store by name and hands them to the callback on the main thread;
 * on a failure the list is null and the exception is given.
 */
public class LoadThemesTask {

    public interface Callback<T> {
        void onLoaded(List<T> items, Exception e);
    }

    private final Callback<ThemeItem> callback;

    public LoadThemesTask(Callback<ThemeItem> callback) {
        this.callback = callback;
    }

    public void execute() {
        load("fb_presets_light", ThemeItem::new, callback);
    }

    static <T> void load(String collection, Function<DocumentSnapshot, T> item, Callback<T> callback) {
        FirebaseFirestore.getInstance().collection(collection).orderBy("name").get().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                callback.onLoaded(null, task.getException());
                return;
            }
            List<T> items = new ArrayList<>();
            for (DocumentSnapshot document : task.getResult()) {
                items.add(item.apply(document));
            }
            callback.onLoaded(items, null);
        });
    }
}
