/*
 * Lets the user choose and edit a colour scheme kept in shared preferences, across three tabs: a
 * preset list, a theme list and a custom scheme editor. onCreateView wires every control, loads
 * presets and themes in the background, and ends with applyButtonColors, which tints each colour
 * button from its stored value. Tapping a list item copies that preset's or theme's colours into
 * many preference keys at once. Tapping a colour button opens a picker whose result saveViewColor
 * writes back to one key or a group of keys. The static darkMode, selectedPosition and
 * selectedImages, and the static Mode and editors from MainActivity, are shared state that the
 * tab, spinner and click handlers read and overwrite, so the order these handlers run in decides
 * what ends up stored.
 */
package h7.hamzio.emuithemeotg.fragments.colors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.nguyenhoanglam.imagepicker.model.Config;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.model.SavePath;
import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivty;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;

import app.core.base.util.ItemClickHelper;
import app.core.base.util.PathConstants;
import app.core.main.tasks.LoadPresetsTask;
import app.core.main.tasks.LoadThemesTask;
import app.core.main.ui.adapters.PresetAdapter;
import app.core.main.ui.adapters.PresetItem;
import app.core.main.ui.adapters.SchemeAdapter;
import app.core.main.ui.adapters.ThemeAdapter;
import app.core.main.ui.adapters.ThemeItem;

import h7.hamzio.emuithemeotg.R;

import java.util.ArrayList;
import java.util.Objects;

import static h7.hamzio.emuithemeotg.MainActivity.Mode;
import static h7.hamzio.emuithemeotg.MainActivity.colors_editor;
import static h7.hamzio.emuithemeotg.MainActivity.emui;
import static h7.hamzio.emuithemeotg.MainActivity.isPro;
import static h7.hamzio.emuithemeotg.MainActivity.pref_colors;
import static h7.hamzio.emuithemeotg.MainActivity.pref_settings;

/**
 * Receives taps on the scheme RecyclerView itself: ItemClickHelper, added in onCreateView, reports
 * them to onItemClick whichever adapter is attached at the time.
 */
public class Fragment_Colors extends Fragment implements ItemClickHelper.OnItemClickListener {

    /**
     * Static, so the picked images outlive a single fragment instance. onActivityResult replaces
     * it with the picker's result, and a long press on the image background button empties it in
     * place.
     */
    public static ArrayList<Image> selectedImages = new ArrayList<>();
    public SwitchMaterial customIconsSwitch;
    public Spinner actionbarSpinner;
    public Spinner styleSpinner;
    public ArrayList<Button> colorButtons;
    public PresetAdapter presetAdapter;
    public ThemeAdapter themeAdapter;
    public SchemeAdapter schemeAdapter;
    public ThemeItem selectedTheme;
    public PresetItem selectedPreset;
    /**
     * -1 means no list item is chosen. onItemClick ignores a tap on the position held here, and
     * every tab change resets it so any item can be chosen again.
     */
    public static int selectedPosition = -1;
    /**
     * Mirrors the transparent_actionbars preference; it is loaded in onCreateView and kept in step
     * by onTransparentChanged.
     */
    public static boolean transparentActionbars;
    /**
     * Holds seven of the buttons that colorButtons also holds. It is static, so it is shared
     * across instances, and it is rebuilt each time the view is created.
     */
    public static ArrayList<Button> schemeButtons;
    /**
     * true selects the preset list in onItemClick and the dark variant of Mode; false selects the
     * theme list and the light variant. Tabs 0 and 1 and the style spinner set it.
     */
    public static boolean darkMode;

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView colorRecyclerView;
    /**
     * Both listeners are built once, so applyButtonColors attaches the same objects on every call
     * instead of new ones.
     */
    public final View.OnClickListener colorButtonClick = this::onColorButtonClick;
    public final View.OnClickListener imageBackgroundClick = view ->
        openImagePicker();

    public View rootView;
    public View customPickView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_colors, viewGroup, false);
        // A static value survives a recreated view, so the dark default is restored here; it is
        // the same value tab 0 sets.
        darkMode = true;
        // All three adapters start empty; the load tasks at the end of this method fill the preset
        // and theme lists.
        this.presetAdapter = new PresetAdapter(new ArrayList<>(), getContext());
        this.themeAdapter = new ThemeAdapter(new ArrayList<>(), getContext());
        this.schemeAdapter = new SchemeAdapter(getContext());
        customIconsSwitch = rootView.findViewById(R.id.switch_custom_icons);
        customIconsSwitch.setChecked(pref_colors.getBoolean("custom_settings_icons", true));
        // Each toggle is written straight to preferences. The switch's start state comes from the
        // same key, with true when the key is absent.
        customIconsSwitch.setOnCheckedChangeListener((a, b) -> colors_editor.putBoolean("custom_settings_icons", b).apply());
        // Resets the action bar variant to "01", the code of the first actionbarSpinner item, on
        // every view creation. savePresetColors later requires this key to be present.
        colors_editor.putString("actinbar", "01").apply();
        colors_editor.putString("app_name", "apps").apply();
        this.presetAdapter.notifyDataSetChanged();
        this.swipeRefresh = rootView.findViewById(R.id.colorsSwipe);
        // Pull to refresh reloads both lists. The error argument is ignored and whatever arrives
        // is handed to setItems; each answer stops the spinner.
        this.swipeRefresh.setOnRefreshListener(() -> {
            new LoadPresetsTask((presets, e) -> {
                presetAdapter.setItems(presets);
                swipeRefresh.setRefreshing(false);
            }).execute();
            new LoadThemesTask((themes, e) -> {
                themeAdapter.setItems(themes);
                swipeRefresh.setRefreshing(false);
            }).execute();
        });
        // The same accent colour is passed four times, so the refresh indicator shows a single
        // colour instead of cycling through several.
        swipeRefresh.setColorSchemeResources(R.color.Accent, R.color.Accent, R.color.Accent, R.color.Accent);

        // Read before the switch is set up, so the switch starts from the stored value, which is
        // false when the key is absent.
        transparentActionbars = pref_colors.getBoolean("transparent_actionbars", false);

        SwitchMaterial transparentSwitch = rootView.findViewById(R.id.switch_transparent_actionbars);
        transparentSwitch.setChecked(transparentActionbars);
        transparentSwitch.setOnCheckedChangeListener(this::onTransparentChanged);
        // Sixteen buttons, one per colour slot. applyButtonColors tints and wires only what is in
        // this list, so a button left out keeps its layout look and gets no click handler.
        colorButtons = new ArrayList<>();
        colorButtons.add(rootView.findViewById(R.id.clr_accent));
        colorButtons.add(rootView.findViewById(R.id.clr_actionbar));
        colorButtons.add(rootView.findViewById(R.id.clr_background));
        colorButtons.add(rootView.findViewById(R.id.clr_systemui));
        colorButtons.add(rootView.findViewById(R.id.clr_dialer));
        colorButtons.add(rootView.findViewById(R.id.clr_dialpad));
        colorButtons.add(rootView.findViewById(R.id.clr_optimizer));
        colorButtons.add(rootView.findViewById(R.id.clr_optimizer_tiles));
        colorButtons.add(rootView.findViewById(R.id.clr_optimizer_icons));
        colorButtons.add(rootView.findViewById(R.id.clr_calculator));
        colorButtons.add(rootView.findViewById(R.id.clr_qsbg));
        colorButtons.add(rootView.findViewById(R.id.clr_imagebg));
        colorButtons.add(rootView.findViewById(R.id.clr_settings));
        colorButtons.add(rootView.findViewById(R.id.clr_settings_tiles));
        colorButtons.add(rootView.findViewById(R.id.clr_settings_icons));
        colorButtons.add(rootView.findViewById(R.id.clr_systemui_icons));


        schemeButtons = new ArrayList<>();
        schemeButtons.add(rootView.findViewById(R.id.clr_dialpad));
        schemeButtons.add(rootView.findViewById(R.id.clr_optimizer_tiles));
        schemeButtons.add(rootView.findViewById(R.id.clr_optimizer_icons));
        schemeButtons.add(rootView.findViewById(R.id.clr_qsbg));
        schemeButtons.add(rootView.findViewById(R.id.clr_settings_tiles));
        schemeButtons.add(rootView.findViewById(R.id.clr_settings_icons));
        schemeButtons.add(rootView.findViewById(R.id.clr_systemui_icons));

        customPickView = rootView.findViewById(R.id.custom_pick);

        // Hidden at start; setStyleVisibility(false), reached through applyUiMode, shows it again.
        customPickView.setVisibility(View.GONE);

        actionbarSpinner = rootView.findViewById(R.id.spinner_actionbars);
        ArrayAdapter<CharSequence> actionbarAdapter = ArrayAdapter.createFromResource(
                requireContext(),
                R.array.actionbars,
                android.R.layout.simple_spinner_item
        );
        actionbarAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        actionbarSpinner.setAdapter(actionbarAdapter);
        // Each position writes its variant code to "actinbar" and copies the matching stored
        // color_actionbar_N into color_actionbar. If that key was never written, getString returns
        // null, and putString with null removes color_actionbar, so a later read falls back to its
        // default, for example "#ff303134" in applyButtonColors.
        actionbarSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        // Only positions 0 to 2 are handled; any other position changes nothing.
                        switch (pos) {
                            case 0: {
                                colors_editor.putString("actinbar", "01").apply();
                                presetAdapter.notifyDataSetChanged();
                                themeAdapter.notifyDataSetChanged();
                                colors_editor.putString("color_actionbar",
                                        pref_colors.getString("color_actionbar_1", null)).apply();
                                break;
                            }
                            case 1: {
                                colors_editor.putString("actinbar", "02").apply();
                                presetAdapter.notifyDataSetChanged();
                                themeAdapter.notifyDataSetChanged();
                                colors_editor.putString("color_actionbar",
                                        pref_colors.getString("color_actionbar_2", null)).apply();
                                break;
                            }
                            case 2: {
                                colors_editor.putString("actinbar", "03").apply();
                                presetAdapter.notifyDataSetChanged();
                                themeAdapter.notifyDataSetChanged();
                                colors_editor.putString("color_actionbar",
                                        pref_colors.getString("color_actionbar_3", null)).apply();
                                break;
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

        styleSpinner = rootView.findViewById(R.id.spinner_style);
        ArrayAdapter<CharSequence> styleAdapter = ArrayAdapter.createFromResource(
                requireContext(),
                R.array.themes,
                android.R.layout.simple_spinner_item
        );
        styleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        styleSpinner.setAdapter(styleAdapter);
        styleSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        // Position 0 chooses dark and 1 chooses light. applyUiMode then recomputes
                        // Mode and writes base and dialer_text for that choice.
                        switch (pos) {
                            case 0: {
                                darkMode = true;
                                applyUiMode(Fragment_Colors.this);
                                break;
                            }
                            case 1: {
                                darkMode = false;
                                applyUiMode(Fragment_Colors.this);
                                break;
                            }
                        }
                        // Runs after any selection, so the scheme preview redraws even for a
                        // position the switch leaves alone.
                        schemeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

        // Stays hidden until the custom tab shows it through applyUiMode.
        styleSpinner.setVisibility(View.GONE);

        // Two one-row horizontal grids. layout serves the preset list on tab 0, and presetLayout
        // serves the theme list and the scheme editor on tabs 1 and 2.
        GridLayoutManager presetLayout = new GridLayoutManager(getContext(), 1);
        presetLayout.setOrientation(RecyclerView.HORIZONTAL);

        GridLayoutManager layout = new GridLayoutManager(getContext(), 1);
        layout.setOrientation(RecyclerView.HORIZONTAL);

        colorRecyclerView = rootView.findViewById(R.id.rv_scheme);
        colorRecyclerView.setLayoutManager(layout);
        colorRecyclerView.addOnItemTouchListener(
                new ItemClickHelper(getContext(), colorRecyclerView, this));
        // The preset list is shown first, which agrees with darkMode having just been set to true.
        colorRecyclerView.setAdapter(presetAdapter);

        TabLayout layoutTabs = rootView.findViewById(R.id.style_tab);
        layoutTabs.setOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Tab 0 shows presets in dark mode, tab 1 shows themes in light mode, and
                        // tab 2 shows the custom scheme editor. Tabs 0 and 1 compute Mode the way
                        // applyUiMode does and store it as base, but they pass true to
                        // setStyleVisibility and so hide the style views.
                        switch (tab.getPosition()) {
                            case 0: {
                                actionbarSpinner.setVisibility(View.VISIBLE);
                                setStyleVisibility(true);
                                darkMode = true;
                                if (emui) {
                                    // Mode follows the UI setting, read with default 10. When emui
                                    // is true, 10, 9 and 8 pick the three dark names; otherwise 0
                                    // and 12 pick a MIUI name joined with PathConstants.SEPARATOR.
                                    // Any other value, including the default 10 when emui is
                                    // false, leaves Mode as it was, and that old value is then
                                    // written as base.
                                    if (pref_settings.getInt("UI", 10) == 10)
                                        Mode = "ten_dark";
                                    else if (pref_settings.getInt("UI", 10) == 9)
                                        Mode = "dark";
                                    else if (pref_settings.getInt("UI", 10) == 8)
                                        Mode = "eight_dark";
                                } else {
                                    if (pref_settings.getInt("UI", 10) == 0)
                                        Mode = "miui" + PathConstants.SEPARATOR + "dark";
                                    else if (pref_settings.getInt("UI", 10) == 12)
                                        Mode = "miui12" + PathConstants.SEPARATOR + "dark";
                                }
                                colors_editor.putString("base", Mode).apply();
                                // Looks the view up again before switching back to the preset
                                // adapter and its own layout, since tabs 1 and 2 leave a different
                                // layout attached.
                                colorRecyclerView = rootView.findViewById(R.id.rv_scheme);
                                colorRecyclerView.setLayoutManager(layout);
                                colorRecyclerView.setAdapter(presetAdapter);
                                break;
                            }
                            case 1: {
                                actionbarSpinner.setVisibility(View.GONE);
                                setStyleVisibility(true);
                                darkMode = false;
                                if (emui) {
                                    // Uses the same mapping as the dark branch, with the light
                                    // names; an unmatched value again keeps the previous Mode.
                                    if (pref_settings.getInt("UI", 10) == 10)
                                        Mode = "ten";
                                    else if (pref_settings.getInt("UI", 10) == 9)
                                        Mode = "light";
                                    else if (pref_settings.getInt("UI", 10) == 8)
                                        Mode = "eight_light";
                                } else {
                                    if (pref_settings.getInt("UI", 10) == 0)
                                        Mode = "miui" + PathConstants.SEPARATOR + "light";
                                    else if (pref_settings.getInt("UI", 10) == 12)
                                        Mode = "miui12" + PathConstants.SEPARATOR + "light";
                                }
                                colors_editor.putString("base", Mode).apply();
                                colorRecyclerView.setLayoutManager(presetLayout);
                                colorRecyclerView.setAdapter(themeAdapter);
                                break;
                            }
                            case 2: {
                                // Keeps the style spinner on the item that matches the current
                                // darkMode. Setting an unchanged selection does not call the
                                // spinner's listener, so applyUiMode is called directly as well to
                                // write Mode, base and dialer_text and to show the style views.
                                if (darkMode) {
                                    styleSpinner.setSelection(0);
                                } else {
                                    styleSpinner.setSelection(1);
                                }
                                applyUiMode(Fragment_Colors.this);
                                colorRecyclerView.setLayoutManager(presetLayout);
                                colorRecyclerView.setAdapter(schemeAdapter);
                                break;
                            }
                        }
                        // Runs for every tab. Button tints are reread from preferences, the
                        // remembered selection is cleared so the next tap on any item is accepted,
                        // and all three adapters redraw.
                        refreshSchemeView(Fragment_Colors.this);
                        selectedPosition = -1;
                        presetAdapter.notifyDataSetChanged();
                        themeAdapter.notifyDataSetChanged();
                        schemeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }
                });

        // Reset to "#ff", the value that progress 0 writes, each time the view is created.
        colors_editor.putString("QSTRANS", "#ff").apply();
        SeekBar seekBar = rootView.findViewById(R.id.seekbar_transparency);
        seekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        String output;
                        // Each of the three steps maps to an alpha prefix and to a percentage
                        // shown to the user: 0 gives "#ff" and "0", 1 gives "#80" and "50", and 2
                        // gives "#00" and "100". Any progress outside 0 to 2 throws
                        // IllegalStateException.
                        switch (progress) {
                            case 0: {
                                output = "0";
                                colors_editor.putString("QSTRANS", "#ff").apply();
                                break;
                            }
                            case 1: {
                                output = "50";
                                colors_editor.putString("QSTRANS", "#80").apply();
                                break;
                            }
                            case 2: {
                                output = "100";
                                colors_editor.putString("QSTRANS", "#00").apply();
                                break;
                            }
                            default:
                                throw new IllegalStateException("Unexpected value: " + progress);
                        }
                        // The toast appears only for changes the user makes, not for progress set
                        // from code.
                        if (fromUser) Toast.makeText(getContext(), output, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

        // The first load leaves the refresh indicator alone, since it is not running yet. Each
        // task fills its adapter when it finishes, and the two can finish in either order.
        new LoadPresetsTask((presets, e) -> {
            presetAdapter.setItems(presets);
        }).execute();
        new LoadThemesTask((themes, e) -> {
            themeAdapter.setItems(themes);
        }).execute();
        // Buttons are tinted, and their click listeners first attached, before the view is
        // returned.
        applyButtonColors();
        return rootView;
    }

    /**
     * Static and given the fragment, so the spinner and tab listeners can pass
     * Fragment_Colors.this. It hides the action bar spinner and shows the style views, sets Mode
     * with the same UI-setting mapping the tabs use, and writes base and dialer_text: white
     * "#ffffffff" in dark mode, black "#ff000000" in light mode.
     */
    public static void applyUiMode(Fragment_Colors colorsPage) {
        colorsPage.actionbarSpinner.setVisibility(View.GONE);
        // Passing false here shows the style views.
        colorsPage.setStyleVisibility(false);
        if (darkMode) {
            if (emui) {
                if (pref_settings.getInt("UI", 10) == 10)
                    Mode = "ten_dark";
                else if (pref_settings.getInt("UI", 10) == 9)
                    Mode = "dark";
                else if (pref_settings.getInt("UI", 10) == 8)
                    Mode = "eight_dark";
            } else {
                if (pref_settings.getInt("UI", 10) == 0)
                    Mode = "miui" + PathConstants.SEPARATOR + "dark";
                else if (pref_settings.getInt("UI", 10) == 12)
                    Mode = "miui12" + PathConstants.SEPARATOR + "dark";
            }
            colors_editor.putString("dialer_text", "#ffffffff").apply();
        } else {
            if (emui) {
                if (pref_settings.getInt("UI", 10) == 10)
                    Mode = "ten";
                else if (pref_settings.getInt("UI", 10) == 9)
                    Mode = "light";
                else if (pref_settings.getInt("UI", 10) == 8)
                    Mode = "eight_light";
            } else {
                if (pref_settings.getInt("UI", 10) == 0)
                    Mode = "miui" + PathConstants.SEPARATOR + "light";
                else if (pref_settings.getInt("UI", 10) == 12)
                    Mode = "miui12" + PathConstants.SEPARATOR + "light";
            }
            colors_editor.putString("dialer_text", "#ff000000").apply();
        }
        // Written even when no branch above matched, in which case base receives the previous
        // Mode.
        colors_editor.putString("base", Mode).apply();
        colorsPage.schemeAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles the three style views together: true hides customPickView, styleSpinner and the
     * theme_style view, and false shows all three.
     */
    public final void setStyleVisibility(boolean hide) {
        View themeStyle = rootView.findViewById(R.id.theme_style);
        if (hide) {
            customPickView.setVisibility(View.GONE);
            styleSpinner.setVisibility(View.GONE);
            themeStyle.setVisibility(View.GONE);
        } else {
            customPickView.setVisibility(View.VISIBLE);
            themeStyle.setVisibility(View.VISIBLE);
            styleSpinner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static entry point that rereads every button colour through applyButtonColors.
     */
    public static void refreshSchemeView(Fragment_Colors colorsPage) {
        colorsPage.applyButtonColors();
    }

    /**
     * For each colour button, this attaches its click behaviour, sets its tint from the stored
     * colour or a default, then picks white or black text from the tint's luminance. The image
     * background button has no colour case, so it keeps its layout tint.
     */
    public final void applyButtonColors() {
        for (int i = 0; i < colorButtons.size(); i++) {
            Button button = colorButtons.get(i);
            // The image background slot opens the image picker on tap and clears the chosen image
            // on long press; every other slot opens the colour picker. Because this runs on every
            // refresh, the new listeners replace the previous ones rather than adding to them.
            if (button.getId() == R.id.clr_imagebg) {
                button.setOnClickListener(this.imageBackgroundClick);
                button.setOnLongClickListener(view -> {
                    clearBackground();
                    return true;
                });
            } else {
                button.setOnClickListener(this.colorButtonClick);
            }
            // A stored string that Color.parseColor cannot read, or a button with no tint list,
            // throws here. The exception is printed and the loop goes on to the next button,
            // leaving this button's tint and text colour as they were.
            try {
                switch (button.getId()) {
                    case R.id.clr_accent: {
                        button.setBackgroundTintList(
                                ColorStateList.valueOf(Color.parseColor(pref_colors.
                                        getString("color_accent", "#ff009688"))));
                        break;
                    }
                    case R.id.clr_actionbar: {
                        button.setBackgroundTintList(
                                ColorStateList.valueOf(Color.parseColor(pref_colors.
                                        getString("color_actionbar", "#ff303134"))));
                        break;
                    }
                    case R.id.clr_background: {
                        button.setBackgroundTintList(
                                ColorStateList.valueOf(Color.parseColor(pref_colors.
                                        getString("color_background", "#ff202124"))));
                        break;
                    }
                    case R.id.clr_dialer: {
                        button.setBackgroundTintList(
                                ColorStateList.valueOf(Color.parseColor(pref_colors.
                                        getString("color_dialer", "#ff009688"))));
                        break;
                    }
                    case R.id.clr_dialpad: {
                        button.setBackgroundTintList(
                                ColorStateList.valueOf(Color.parseColor(pref_colors.
                                        getString("color_dialpad", "#ff303134"))));
                        break;
                    }
                    case R.id.clr_optimizer: {
                        button.setBackgroundTintList(
                                ColorStateList.valueOf(Color.parseColor(pref_colors.
                                        getString("color_optimizer", "#ff009688"))));
                        break;
                    }
                    case R.id.clr_settings: {
                        button.setBackgroundTintList(
                                ColorStateList.valueOf(Color.parseColor(pref_colors.
                                        getString("color_settings", "#ff009688"))));
                        break;
                    }
                    case R.id.clr_settings_icons: {
                        button.setBackgroundTintList(
                                ColorStateList.valueOf(Color.parseColor(pref_colors.
                                        getString("color_icons_settings", "#ffffffff"))));
                        break;
                    }
                    case R.id.clr_settings_tiles: {
                        button.setBackgroundTintList(
                                ColorStateList.valueOf(Color.parseColor(pref_colors.
                                        getString("color_tiles_settings", "#ff009688"))));
                        break;
                    }
                    case R.id.clr_optimizer_icons: {
                        button.setBackgroundTintList(
                                ColorStateList.valueOf(Color.parseColor(pref_colors.
                                        getString("color_icons_optimizer", "#ffffffff"))));
                        break;
                    }
                    case R.id.clr_optimizer_tiles: {
                        button.setBackgroundTintList(
                                ColorStateList.valueOf(Color.parseColor(pref_colors.
                                        getString("color_tiles_optimizer", "#ff009688"))));
                        break;
                    }
                    case R.id.clr_systemui: {
                        button.setBackgroundTintList(
                                ColorStateList.valueOf(Color.parseColor(pref_colors.
                                        getString("color_systemui", "#ff009688"))));
                        break;
                    }
                    case R.id.clr_calculator: {
                        button.setBackgroundTintList(
                                ColorStateList.valueOf(Color.parseColor(pref_colors.
                                        getString("color_calculator", "#ff009688"))));
                        break;
                    }
                    case R.id.clr_qsbg: {
                        button.setBackgroundTintList(
                                ColorStateList.valueOf(Color.parseColor(pref_colors.
                                        getString("color_quickSettings", "#ff303134"))));
                        break;
                    }
                    case R.id.clr_systemui_icons: {
                        button.setBackgroundTintList(
                                ColorStateList.valueOf(Color.parseColor(pref_colors.
                                        getString("color_systemui_icons", "#ffffffff"))));
                        break;
                    }
                }
                // Text contrasts with the tint. Luminance runs from 0 to 1, so the dark grey
                // default "#ff303134" gives white text, while "#ffffffff", at luminance 1, gives
                // black text.
                if (ColorUtils.calculateLuminance(
                        Objects.requireNonNull(
                                button.getBackgroundTintList()).getDefaultColor()) < 0.5) {
                    button.
                            setTextColor(Color.WHITE);
                } else {
                    button.
                            setTextColor(Color.BLACK);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 102 is the request code openImagePicker sets; other request codes and cancelled picks
        // are ignored.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                // Replaces the shared list with the picked images and redraws the scheme preview.
                selectedImages = intent.getParcelableArrayListExtra("ImagePickerImages");
                schemeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Persists the switch state and mirrors it in the static field, then redraws the scheme
     * preview.
     */
    public void onTransparentChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            colors_editor.putBoolean("transparent_actionbars", true).apply();
            transparentActionbars = true;
        } else {
            colors_editor.putBoolean("transparent_actionbars", false).apply();
            transparentActionbars = false;
        }
        this.schemeAdapter.notifyDataSetChanged();
    }

    /**
     * Applies the tapped preset in dark mode or the tapped theme in light mode. A tap on the
     * position already chosen does nothing. A premium item is applied only when isPro is true;
     * otherwise a toast says so and nothing is stored. On success, the item's name goes to the
     * "preset" key, selectedPosition moves to the tap and both lists redraw. Any exception is
     * printed and the tap is dropped.
     */
    @Override
    public void onItemClick(View itemView, int position) {
        // The custom tab's scheme preview is no preset or theme.
        if (colorRecyclerView.getAdapter() == schemeAdapter) {
            return;
        }
        if (Fragment_Colors.selectedPosition != position) {
            try {
                // darkMode, not the attached adapter, decides which list the position indexes;
                // tabs 0 and 1 set the two together.
                if (Fragment_Colors.darkMode) {
                    this.selectedPreset = (this.presetAdapter.items == null ||
                            this.presetAdapter.items.size() == 0) ?
                            null : this.presetAdapter.items.get(position);
                    if (this.selectedPreset.premium) {
                        if (isPro) {
                            savePresetColors();
                            Toast.makeText(getContext(), requireContext()
                                            .getString(R.string.selected) + " "
                                    + this.selectedPreset.name, Toast.LENGTH_SHORT).show();
                            colors_editor.putString("preset", this.selectedPreset.name).apply();
                            Fragment_Colors.selectedPosition = position;
                            this.themeAdapter.notifyDataSetChanged();
                            this.presetAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getContext(), getString(R.string.for_pro_users_only), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        savePresetColors();
                        Toast.makeText(getContext(),
                                requireContext()
                                        .getString(R.string.selected) + " "
                                        + this.selectedPreset.name,
                                Toast.LENGTH_SHORT).show();
                        colors_editor.putString("preset", this.selectedPreset.name).apply();
                        Fragment_Colors.selectedPosition = position;
                        this.themeAdapter.notifyDataSetChanged();
                        this.presetAdapter.notifyDataSetChanged();
                    }
                } else {
                    this.selectedTheme = (this.themeAdapter.items == null ||
                            this.themeAdapter.items.size() == 0) ?
                            null : this.themeAdapter.items.get(position);
                    if (this.selectedTheme.premium) {
                        if (isPro) {
                            saveThemeColors();
                            Toast.makeText(getContext(),
                                    requireContext()
                                            .getString(R.string.selected) + " "
                                            + this.selectedTheme.name,
                                    Toast.LENGTH_SHORT).show();
                            // Themes are stored under the same "preset" key as presets, so the
                            // most recent choice of either kind wins.
                            colors_editor.putString("preset", this.selectedTheme.name).apply();
                            Fragment_Colors.selectedPosition = position;
                            this.themeAdapter.notifyDataSetChanged();
                            this.presetAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getContext(), getString(R.string.for_pro_users_only), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        saveThemeColors();
                        Toast.makeText(getContext(), getString(R.string.selected) + " " + this.selectedTheme.name, Toast.LENGTH_SHORT).show();
                        colors_editor.putString("preset", this.selectedTheme.name).apply();
                        Fragment_Colors.selectedPosition = position;
                        this.themeAdapter.notifyDataSetChanged();
                        this.presetAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the selected preset into the stored scheme. The three action bar variants are stored
     * separately, then color_actionbar takes the one matching "actinbar": "01" gives actionbar,
     * "02" gives actionbar2 and "03" gives actionbar3. The accent fills the dialer, optimizer,
     * settings, system UI and calculator slots, while icon colours and dialer text are fixed to
     * white.
     */
    public final void savePresetColors() {
        colors_editor.
                putString("color_background", this.selectedPreset.background).
                putString("color_actionbar_dialer", selectedPreset.actionbar).
                putString("color_actionbar_1", selectedPreset.actionbar).
                putString("color_quickSettings", selectedPreset.actionbar).
                putString("color_actionbar_2", this.selectedPreset.actionbar2).
                putString("color_actionbar_3", selectedPreset.actionbar3).
                apply();

        // requireNonNull throws if "actinbar" was never written, which onCreateView prevents by
        // writing "01". A value other than the three codes leaves color_actionbar unchanged.
        switch (
                Objects.requireNonNull(pref_colors.getString("actinbar", null))) {
            case "01": {
                colors_editor.putString("color_actionbar", this.selectedPreset.actionbar).apply();
                break;
            }
            case "02": {
                colors_editor.putString("color_actionbar", this.selectedPreset.actionbar2).apply();
                break;
            }
            case "03": {
                colors_editor.putString("color_actionbar", this.selectedPreset.actionbar3).apply();
                break;
            }
        }
        colors_editor.
                putString("color_accent", this.selectedPreset.accent).
                putString("dialer_text", "#ffffffff").
                putString("color_dialer", this.selectedPreset.accent).
                putString("color_dialpad", selectedPreset.actionbar).
                putString("color_optimizer", this.selectedPreset.accent).
                putString("color_icons_optimizer", "#ffffffff").
                putString("color_tiles_optimizer", this.selectedPreset.accent).
                putString("color_settings", this.selectedPreset.accent).
                putString("color_icons_settings", "#ffffffff").
                putString("color_tiles_settings", this.selectedPreset.accent).
                putString("color_settings_1", this.selectedPreset.accent).
                putString("color_settings_2", this.selectedPreset.accent).
                putString("color_settings_3", this.selectedPreset.accent).
                putString("color_settings_4", this.selectedPreset.accent).
                putString("color_systemui_icons", "#ffffffff").
                putString("color_systemui", this.selectedPreset.accent).
                putString("color_calculator", this.selectedPreset.accent).
                apply();
    }

    /**
     * Copies the selected theme into the same keys savePresetColors uses. Here all three action
     * bar variants get the single actionbar colour, so every action bar spinner position yields
     * the same colour, and dialer text is black "#ff000000" rather than white.
     */
    public final void saveThemeColors() {
        colors_editor.
                putString("color_background", selectedTheme.background).
                putString("color_actionbar_dialer", selectedTheme.actionbar).
                putString("color_quickSettings", selectedTheme.actionbar).
                putString("color_actionbar_1", selectedTheme.actionbar).
                putString("color_actionbar_2", selectedTheme.actionbar).
                putString("color_actionbar_3", selectedTheme.actionbar).
                putString("color_actionbar", selectedTheme.actionbar).
                putString("color_accent", selectedTheme.accent).
                putString("dialer_text", "#ff000000").
                putString("color_dialpad", selectedTheme.actionbar).
                putString("color_dialer", selectedTheme.accent).
                putString("color_optimizer", selectedTheme.accent).
                putString("color_icons_optimizer", "#ffffffff").
                putString("color_tiles_optimizer", selectedTheme.accent).
                putString("color_settings", selectedTheme.accent).
                putString("color_icons_settings", "#ffffffff").
                putString("color_tiles_settings", selectedTheme.accent).
                putString("color_settings_1", selectedTheme.accent).
                putString("color_settings_2", selectedTheme.accent).
                putString("color_settings_3", selectedTheme.accent).
                putString("color_settings_4", selectedTheme.accent).
                putString("color_systemui", selectedTheme.accent).
                putString("color_systemui_icons", "#ffffffff").
                putString("color_calculator", selectedTheme.accent).
                apply();
    }

    /**
     * Fills in every picker setting, then starts the picker for a result. With the final values,
     * config.g is false and config.x is 102, so ImagePickerActivity is started with request code
     * 102, the code onActivityResult checks.
     */
    public final void openImagePicker() {
        Context context = getContext();
        Config config = new Config();
        Resources resources = context.getResources();
        // Picker defaults first, then the options used by this screen
        config.g = false;
        config.h = true;
        config.i = true;
        config.j = true;
        config.k = Integer.MAX_VALUE;
        config.l = resources.getString(R.string.imagepicker_action_done);
        config.m = resources.getString(R.string.imagepicker_title_folder);
        config.n = resources.getString(R.string.imagepicker_title_image);
        config.o = resources.getString(R.string.imagepicker_msg_limit_images);
        config.p = SavePath.c;
        config.q = false;
        config.w = false;
        config.y = new ArrayList<>();
        config.a = "#303134";
        config.b = "#303134";
        config.c = "#FFFFFF";
        config.d = "#FFFFFF";
        config.e = "#009688";
        config.f = "#202124";
        // These assignments overwrite the same fields set just above, so only these later values
        // reach the picker.
        config.g = false;
        config.h = false;
        config.i = true;
        config.j = false;
        config.m = "Albums";
        config.n = "Galleries";
        config.l = "Done";
        config.o = "You have reached selection limit";
        config.k = 1;
        config.p = new SavePath("ImagePicker", false);
        config.y = selectedImages;
        config.q = true;
        // Must match the request code checked in onActivityResult; change both together.
        config.x = 102;
        config.w = true;

        if (!config.g) {
            Intent intent = new Intent(getActivity(), ImagePickerActivity.class);
            intent.putExtra("ImagePickerConfig", config);
            // Falls back to 100 only when config.x is zero, which the assignment above rules out
            // here.
            int requestCode =
                    config.x != 0
                            ? config.x
                            : 100;
            if (!config.g) {
                startActivityForResult(intent, requestCode);
            } else {
                getActivity().overridePendingTransition(0, 0);
                startActivityForResult(intent, requestCode);
            }
        } else {
            Intent intent = new Intent(getActivity(), CameraActivty.class);
            intent.putExtra("ImagePickerConfig", config);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            int requestCode =
                    config.x != 0
                            ? config.x
                            : 100;
            if (!config.g) {
                startActivityForResult(intent, requestCode);
            } else {
                getActivity().overridePendingTransition(0, 0);
                startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * Opens a colour picker that starts at the button's current tint, with the alpha slider turned
     * off. When a colour is chosen, it is stored through saveViewColor, and then the button's tint
     * and text colour are updated by the same luminance rule applyButtonColors uses.
     */
    public final void onColorButtonClick(View view) {
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
        builder.setDialogType(0);
        // requireNonNull throws if the button has no tint list; applyButtonColors sets one for
        // every colour slot whose stored value parses.
        builder.setColor(Objects.requireNonNull(view.getBackgroundTintList()).getDefaultColor());
        builder.setShowAlphaSlider(false);
        builder.setColorShape(0);
        builder.setShowColorShades(true);
        builder.setAllowPresets(false);
        builder.setAllowCustom(false);
        builder.setDialogTitle(R.string.pick_color);
        ColorPickerDialog picker = builder.create();
        picker.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, int color) {
                // Integer.toHexString gives the ARGB value with no sign, so an opaque colour keeps
                // its ff alpha byte: 0xFF009688 becomes "ff009688", and colorHex is "#ff009688",
                // the same form as the stored defaults.
                String colorHex = "#" + Integer.toHexString(color);
                // The colour is stored before the button is restyled, so a failure in the block
                // below still leaves the new colour saved.
                saveViewColor(Fragment_Colors.this, view, colorHex);
                try {
                    view.setBackgroundTintList(
                            ColorStateList.valueOf(Color.parseColor(colorHex)));
                    Button button = ((Button) view);
                    if (ColorUtils.calculateLuminance(Color.parseColor(colorHex)) < 0.5) {
                        button.setTextColor(Color.WHITE);
                    } else {
                        button.setTextColor(Color.BLACK);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDialogDismissed(int dialogId) {
            }
        });
        picker.show(getChildFragmentManager(), null);
        // Runs as soon as the dialog opens, before any colour is chosen; the redraw after a choice
        // comes from saveViewColor.
        this.schemeAdapter.notifyDataSetChanged();
    }

    /**
     * Maps a button id to the preference keys that hold its colour. The action bar button writes
     * color_actionbar, all three numbered variants and the dialer action bar, so a later switch in
     * the action bar spinner keeps the picked colour. An id with no case here stores nothing, but
     * the scheme preview still redraws.
     */
    public static void saveViewColor(Fragment_Colors SchemeFragment, View view, String hex) {
        switch (view.getId()) {
            case R.id.clr_accent: {
                colors_editor.putString("color_accent", hex).apply();
                break;
            }
            case R.id.clr_actionbar: {
                colors_editor.putString("color_actionbar", hex).apply();
                colors_editor.putString("color_actionbar_1", hex).apply();
                colors_editor.putString("color_actionbar_2", hex).apply();
                colors_editor.putString("color_actionbar_3", hex).apply();
                colors_editor.putString("color_actionbar_dialer", hex).apply();
                break;
            }
            case R.id.clr_background: {
                colors_editor.putString("color_background", hex).apply();
                break;
            }
            case R.id.clr_dialer: {
                colors_editor.putString("color_dialer", hex).apply();
                break;
            }
            case R.id.clr_dialpad: {
                colors_editor.putString("color_dialpad", hex).apply();
                break;
            }
            case R.id.clr_optimizer: {
                colors_editor.putString("color_optimizer", hex).apply();
                break;
            }
            case R.id.clr_settings: {
                colors_editor.putString("color_settings", hex).apply();
                break;
            }
            case R.id.clr_settings_icons: {
                colors_editor.putString("color_icons_settings", hex).apply();
                break;
            }
            case R.id.clr_settings_tiles: {
                colors_editor.putString("color_tiles_settings", hex).apply();
                break;
            }
            case R.id.clr_optimizer_icons: {
                colors_editor.putString("color_icons_optimizer", hex).apply();
                break;
            }
            case R.id.clr_optimizer_tiles: {
                colors_editor.putString("color_tiles_optimizer", hex).apply();
                break;
            }
            case R.id.clr_systemui: {
                colors_editor.putString("color_systemui", hex).apply();
                break;
            }
            case R.id.clr_calculator: {
                colors_editor.putString("color_calculator", hex).apply();
                break;
            }
            case R.id.clr_qsbg: {
                colors_editor.putString("color_quickSettings", hex).apply();
                break;
            }
            case R.id.clr_systemui_icons: {
                colors_editor.putString("color_systemui_icons", hex).apply();
                break;
            }
        }
        SchemeFragment.schemeAdapter.notifyDataSetChanged();
    }

    /**
     * Reached by a long press on the image background button. It empties the shared image list in
     * place, redraws the scheme preview and confirms with a toast.
     */
    public final void clearBackground() {
        selectedImages.clear();
        this.schemeAdapter.notifyDataSetChanged();
        Toast.makeText(getContext(), getString(R.string.cleared_background), Toast.LENGTH_SHORT).show();
    }
}
