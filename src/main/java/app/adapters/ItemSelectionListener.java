/*
 * Callback receiving the IconPack picked from a type 1 ThemeAdapter row.
 */
package app.adapters;

import model.IconPack;

public interface ItemSelectionListener {
    public void onIconPackSelected(IconPack iconPack);
}
