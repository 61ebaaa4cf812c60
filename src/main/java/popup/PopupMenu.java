package popup;

import android.app.Activity;
import android.view.Gravity;

/** The launcher's popup menu: where on the screen it opens. */
public class PopupMenu {
    public int gravity = Gravity.NO_GRAVITY;

    public static PopupMenu create(Activity activity) {
        return new PopupMenu();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }
}
