/*
 * Shared tab listener for several screens. The constructor's tab value fixes which screen the
 * target is and how the chosen tab position is read. On the icon and palette screens, a position
 * either shows one JSON array from the synced "icons" preference in the icon grid, with an empty
 * state when that array is empty, or swaps the grid to the packs adapter. On the shape screens,
 * the position is saved as a preference before the screen refreshes its shape views. On the colour
 * picker, the position sets the picker mode.
 */
package icons;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import app.colorpicker.ColorPickerFragment;


import h7.hamzio7.base.gms.Base_GMSInAppBilling;
import h7.hamzio7.palette.activities.ChangeIconsPalette;
import h7.hamzio7.palette.activities.ChangeSettingsShape;
import h7.hamzio7.peafowl.activities.icons.ChangeIcons;
import h7.hamzio7.peafowl.activities.icons.ChangeShape;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.FileUtils;

import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener;

public final class TabSelectedHandler implements OnTabSelectedListener {

    /**
     * 0 is ChangeIcons, 1 is ChangeShape, 2 is ColorPickerFragment, 3 is ChangeIconsPalette, and
     * any other value is ChangeSettingsShape; the target must be that type.
     */
    public final int tab;
    public final Object target;

    public TabSelectedHandler(int tab, Object target) {
        this.tab = tab;
        this.target = target;
    }

    @Override
    public final void onTabSelected(Tab selectedTab) {

        Object obj = this.target;

        JSONObject icons;

        switch (tab) {
            case 0:
                ChangeIcons act = ((ChangeIcons)obj);
                // The icon adapter and grid are restored first, which undoes what an earlier packs
                // tab or hidden-grid tab left behind.
                act.iconsGrid.setAdapter(act.iconsAdapter);
                ((LinearLayout) act.binding.emptyPacks).setVisibility(View.GONE);
                act.iconsGrid.setVisibility(View.VISIBLE);

                // If nothing is stored or the JSON fails to parse, icons stays null. The adapter
                // then keeps its previous items and the empty state is judged on those.
                String iconsSync = FileUtils.prefs.getString("icons", null);
                icons = null;
                if (iconsSync != null) {
                    try {
                        icons = new JSONObject(iconsSync);
                    } catch (JSONException e) {
                        Log.e("JsonParserUtil", "readJSONObjectFromSharedPreferences: " ,e);
                    }
                }

                // Position 0 shows the "adaptive" array and position 1 the "shapeless" one. A
                // missing key is logged and leaves the adapter unchanged.
                if (selectedTab.getPosition() == 0) {
                    if (icons != null) {
                        try {
                            act.iconsAdapter.setJsonItems(icons.getJSONArray("adaptive"));
                        } catch (JSONException e) {
                            Log.e("AdsActivity", "onTabSelected: " +  e.getLocalizedMessage(), e);
                        }
                    }
                    // The adapter's data is assumed to be a JSONArray here; an empty array shows
                    // the empty-state view.
                    if (((JSONArray) act.iconsAdapter.data).length() == 0) {
                        act.binding.emptyState.root.setVisibility(View.VISIBLE);
                    } else {
                        act.binding.emptyState.root.setVisibility(View.GONE);
                    }
                }
                else if (selectedTab.getPosition() == 1) {

                    if (icons != null) {
                        try {
                            act.iconsAdapter.setJsonItems(icons.getJSONArray("shapeless"));
                        } catch (JSONException e) {
                            Log.e("AdsActivity", "onTabSelected: " +  e.getLocalizedMessage(), e);
                        }
                    }
                    if (((JSONArray) act.iconsAdapter.data).length() == 0) {
                        act.binding.emptyState.root.setVisibility(View.VISIBLE);
                    } else {
                        act.binding.emptyState.root.setVisibility(View.GONE);
                    }
                } else if (selectedTab.getPosition() == 2) {
                    // Position 2 lists packs. An empty pack list shows its own empty view, and the
                    // icon empty state is hidden so the two do not overlap.
                    if (((ArrayList) act.packsAdapter.host).size() == 0) {
                        ((LinearLayout) act.binding.emptyPacks).setVisibility(View.VISIBLE);
                    }
                    if (act.binding.emptyState.root.getVisibility() == View.VISIBLE) {
                        act.binding.emptyState.root.setVisibility(View.GONE);
                    }
                    act.iconsGrid.setAdapter(act.packsAdapter);
                } else {
                    // A position past 2 hides the grid. The next selection of a lower position
                    // makes it visible again at the start of this case.
                    act.iconsGrid.setVisibility(View.GONE);
                }
                // Each switch scrolls back to the top, since the grid keeps its scroll offset
                // across adapter changes.
                act.iconsGrid.smoothScrollToPosition(0);
                break;

            case 1:
                // The chosen shape is saved before updateShapeVisibility runs, so the screen can
                // read the new value.
                Base_GMSInAppBilling.getPrefsEditor().putInt("CURRENT_SHAPE", selectedTab.getPosition()).apply();

                ChangeShape act1 = ((ChangeShape)obj);
                act1.updateShapeVisibility();
                break;

            case 2:
                ColorPickerFragment frag = (ColorPickerFragment) obj;

                // Position 0 gives mode 1, and any other position gives mode 2.
                if (selectedTab.getPosition() == 0) {
                    ColorPickerFragment.setMode(frag, 1);
                } else {
                    ColorPickerFragment.setMode(frag, 2);
                }
                break;

            case 3:
                ChangeIconsPalette act2 = ((ChangeIconsPalette)obj);
                act2.iconsGrid.setAdapter(act2.iconsAdapter);
                ((LinearLayout) act2.binding.emptyPacks).setVisibility(View.GONE);

                String iconsSync2 = FileUtils.prefs.getString("icons", null);
                icons = null;
                if (iconsSync2 != null) {
                    try {
                        icons = new JSONObject(iconsSync2);
                    } catch (JSONException e) {
                        Log.e("JsonParserUtil", "readJSONObjectFromSharedPreferences: " ,e);
                    }
                }

                // The palette screen has one more tab than ChangeIcons: 0 palette, 1 adaptive, 2
                // shapeless, and any later position shows packs, not a hidden grid.
                int pos = selectedTab.getPosition();

                switch (pos) {
                    case 0:

                        if (icons != null) {
                            try {
                                act2.iconsAdapter.setJsonItems(icons.getJSONArray("palette"));
                            } catch (JSONException e) {
                                Log.e("AdsActivity", "onTabSelected: " +  e.getLocalizedMessage(), e);
                            }
                        }
                        if (((JSONArray) act2.iconsAdapter.data).length() == 0) {
                            act2.binding.emptyState.root.setVisibility(View.VISIBLE);
                        } else {
                            act2.binding.emptyState.root.setVisibility(View.GONE);
                        }
                        break;

                    case 1:

                        if (icons != null) {
                            try {
                                act2.iconsAdapter.setJsonItems(icons.getJSONArray("adaptive"));
                            } catch (JSONException e) {
                                Log.e("AdsActivity", "onTabSelected: " +  e.getLocalizedMessage(), e);
                            }
                        }
                        if (((JSONArray) act2.iconsAdapter.data).length() == 0) {
                            act2.binding.emptyState.root.setVisibility(View.VISIBLE);
                        } else {
                            act2.binding.emptyState.root.setVisibility(View.GONE);
                        }
                        break;

                    case 2:

                        if (icons != null) {
                            try {
                                act2.iconsAdapter.setJsonItems(icons.getJSONArray("shapeless"));
                            } catch (JSONException e) {
                                Log.e("AdsActivity", "onTabSelected: " +  e.getLocalizedMessage(), e);
                            }
                        }
                        if (((JSONArray) act2.iconsAdapter.data).length() == 0) {
                            act2.binding.emptyState.root.setVisibility(View.VISIBLE);
                        } else {
                            act2.binding.emptyState.root.setVisibility(View.GONE);
                        }
                        break;


                    // Every position from 3 up lands here and shows the packs adapter.
                    default:
                        if (((ArrayList) act2.packsAdapter.host).size() == 0) {
                            ((LinearLayout) act2.binding.emptyPacks).setVisibility(View.VISIBLE);
                        }
                        if (act2.binding.emptyState.root.getVisibility() == View.VISIBLE) {
                            act2.binding.emptyState.root.setVisibility(View.GONE);
                        }
                        act2.iconsGrid.setAdapter(act2.packsAdapter);
                        break;
                }
                act2.iconsGrid.smoothScrollToPosition(0);
                break;

            default:
                // Uses a different key and editor from case 1, so the settings shape and the main
                // shape are stored apart.
                FileUtils.prefsEditor.putInt("CURRENT_SETTINGS_SHAPE", selectedTab.getPosition()).apply();

                ChangeSettingsShape act3 = ((ChangeSettingsShape)obj);
                act3.updateShapeVisibility();
                break;
        }
    }

    @Override
    public final void onTabUnselected(Tab tab) {
    }

    /** A tab picked again shows its items again (after the list is synced). */
    @Override
    public final void onTabReselected(Tab tab) {
        onTabSelected(tab);
    }
}
