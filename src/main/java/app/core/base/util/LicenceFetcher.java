package app.core.base.util;

import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Fetches what the app reads from the document store: the assets link, the field "link" of
 * fb_licence/assets_link. The licence service is not part of the app: no key is handed over.
 */
public class LicenceFetcher {

    public interface LicenceListener {
        void fb_get_assets_link(String link);

        void fb_get_licence(String key);
    }

    public void fetch(LicenceListener listener) {
        FirebaseFirestore.getInstance().collection("fb_licence").document("assets_link").get()
                .addOnSuccessListener(document -> listener.fb_get_assets_link(document.getString("link")));
    }
}
