/*
 * Swaps the list shown in a ColorsSheet's grid when a tab is picked. It holds one prepared list
 * per tab position 0 to 4, as built by IconSaveTask.
 */
package app.settings;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public final class TabSelectedListener
implements TabLayout.OnTabSelectedListener {
    /**
     * The sheet whose adapter is replaced. Its adapter must already exist when a tab is picked.
     */
    public final ColorsSheet fragment;
    /**
     * This is also the list IconSaveTask shows before any tab is picked.
     */
    public final ArrayList tab0Items;
    public final ArrayList tab1Items;
    public final ArrayList tab2Items;
    public final ArrayList tab3Items;
    public final ArrayList tab4Items;

    public TabSelectedListener(ColorsSheet colorsSheet, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, ArrayList arrayList4, ArrayList arrayList5) {
        this.fragment = colorsSheet;
        this.tab0Items = arrayList;
        this.tab1Items = arrayList2;
        this.tab2Items = arrayList3;
        this.tab3Items = arrayList4;
        this.tab4Items = arrayList5;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Positions above 4 match no case and leave the current list in place.
        int n = tab.getPosition();
        ColorsSheet colorsSheet = this.fragment;
        switch (n) {
            case 0: {
                colorsSheet.adapter.setItems(this.tab0Items);
                break;
            }
            case 1: {
                colorsSheet.adapter.setItems(this.tab1Items);
                break;
            }
            case 2: {
                colorsSheet.adapter.setItems(this.tab2Items);
                break;
            }
            case 3: {
                colorsSheet.adapter.setItems(this.tab3Items);
                break;
            }
            case 4: {
                colorsSheet.adapter.setItems(this.tab4Items);
            }
        }
    }

    /**
     * Both of these handlers are empty, so reselecting the current tab does not reload its list.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
