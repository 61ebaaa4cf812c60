package app.appset;

import android.content.pm.PackageManager;
import android.view.View;

/**
 * A request handed on to a worker, in one of three forms: a theme purchase (productId, the
 * preview screen as context, its listener), an installed icon pack to apply to the current theme,
 * or the views of the icon import screen.
 */
public final class PurchaseRequest {
    public Object productId;
    public Object context;
    public Object listener;

    public PackageManager packageManager;
    public String currentTheme;
    public String packageName;

    public View root;
    public View button;
    public View image;
    public Object loading;

    public PurchaseRequest(String productId, Object context, Object listener) {
        this.productId = productId;
        this.context = context;
        this.listener = listener;
    }

    public PurchaseRequest(PackageManager packageManager, String currentTheme, String packageName, Object listener) {
        this.packageManager = packageManager;
        this.currentTheme = currentTheme;
        this.packageName = packageName;
        this.listener = listener;
    }

    public PurchaseRequest(View root, View button, View image, Object loading) {
        this.root = root;
        this.button = button;
        this.image = image;
        this.loading = loading;
    }
}
