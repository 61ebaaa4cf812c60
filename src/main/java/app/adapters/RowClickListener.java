/*
 * Forwards a click to the owning ThemeItemAdapter's callback with the stored position. All three
 * branches of the type switch do the same thing, so the type does not change the outcome.
 */
package app.adapters;

import android.view.View;

public final class RowClickListener implements View.OnClickListener {
    public final int position;
    public final ThemeItemAdapter owner;
    public final int type;

    public RowClickListener(ThemeItemAdapter owner, int position, int type) {
        this.type = type;
        this.owner = owner;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        ThemeItemAdapter owner = this.owner;
        switch (type) {
            case 0: {
                int position = this.position;
                // owner.callback is read at click time, so a callback replaced after this listener
                // was created still receives the event.
                owner.callback.onItemClick(position);
                return;
            }
            case 1: {
                int position = this.position;
                owner.callback.onItemClick(position);
                return;
            }
            default: {
                int position = this.position;
                owner.callback.onItemClick(position);
                return;
            }
        }
    }
}
