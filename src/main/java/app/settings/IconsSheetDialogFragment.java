/*
 * Builds a bottom-sheet dialog for editing icon-pack colors, folder transparency and the calendar
 * and clock previews. onCreateDialog inflates the sheet, wraps its views in a SheetIconsBinding,
 * starts a MainTask thread, attaches ClickListener codes 1 and 3 to 7, a mode-0
 * SettingsSeekBarListener and ToggleListener codes 1 and 2, then draws the calendar preview. Every
 * other instance method reads binding, so it may run only after onCreateDialog. The seek bar
 * listener writes FOLDER_ALPHA and calls back into applyColorTints to repaint. Icons mode codes 4
 * and 6 show the palette card and hide the replace-colors button, and other codes do the reverse.
 */
package app.settings;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.colorpicker.ColorPickerFragment;
import app.theme3.BitmapUtils;
import app.theme3.IconUtils;
import app.theme3.ThemeFiles;
import app.ui.binding.SheetIconsBinding;
import tasks.ClockPreviewTicker;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import colors.ColorUtils;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;
import h7.hamzio7.peafowl.activities.icons.ChangeIcons;
import app.adapters.ColorSwatchAdapter;
import storage.FileUtils;
import app.themesettings.ThemeSettings;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the sheet's state in public fields, so listener classes handed this instance can reach its
 * views directly; SettingsSeekBarListener, for one, redraws binding.icon3. In onCreateDialog the
 * folder seek bar is set from FOLDER_ALPHA (default 128) and the embedded-calendar switch from
 * useEmbeddedCalendar (default true) before their listeners are attached, so these initial values
 * fire no handler. The MainTask thread starts before the rest of the views are configured and runs
 * alongside that setup. Some looked-up views, such as clock, btns and the scroll view, are only
 * checked for presence and are not stored in the binding.
 */
public final class IconsSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * settings is fixed at construction; binding, uiHandler and iconPackManager are created in
     * onCreateDialog, in that order, before any listener is attached. No method of this class
     * assigns wallpaperBitmap, wallpaperFile, iconList, calendarList, primaryPicker or
     * secondaryPicker, so they stay null until code outside sets them. uiHandler is made on the
     * thread running onCreateDialog, which for a dialog fragment is the main thread, so anything
     * posted to it runs there.
     */
    public final ThemeSettings settings;public Bitmap wallpaperBitmap;public Handler uiHandler;public ColorPickerFragment iconPackManager;public ColorSwatchAdapter secondaryPicker;public ColorSwatchAdapter primaryPicker;public SheetIconsBinding binding;public ArrayList iconList;public List calendarList;public File wallpaperFile;
    /**
     * Takes the ThemeSettings the sheet works for; it is the only constructor, and no other field
     * is set until onCreateDialog runs.
     */
    public IconsSheetDialogFragment(ThemeSettings settings) {this.settings = settings;}
    /**
     * Static, so the stored foreground can be refreshed without a sheet instance. When the
     * AUTO_FOREGROUND flag is on it picks white for an icon-pack background that
     * ColorUtils.isDarkColor judges dark and black otherwise, and saves that as
     * ICON_PACK_TOP_COLOR. When the flag is off it does nothing and the foreground chosen earlier
     * stays. Example: a dark background gives 0xFFFFFFFF, a light one 0xFF000000.
     */
    public static void updateAutoForegroundColor() {
        // Reads the flag from FileUtils.prefs with default false, the same key and default
        // onCreateDialog uses for the autoForeground switch, so with nothing stored the switch is
        // off and this method is a no-op.
        if (FileUtils.prefs.getBoolean("AUTO_FOREGROUND", false)) {
            // Both strings are fully opaque ARGB, so the result equals Color.WHITE or Color.BLACK;
            // the background color is fetched fresh on each call rather than passed in.
            int color = ColorUtils.isDarkColor(IconUtils.getIconPackBackColor()) ? Color.parseColor("#ffffffff") : Color.parseColor("#ff000000");
            // Saved through the Base_GMSInAppBilling editor while the flag above comes from
            // FileUtils.prefs; apply() returns without waiting for the disk write.
            Base_GMSInAppBilling.getPrefsEditor().putInt("ICON_PACK_TOP_COLOR", color).apply();
        }
    }
    // Looks up every view of the sheet; if one is missing, the id checked last is reported.
    @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {Dialog dialog = new BottomSheetDialog(requireContext());View sheetView = this.getLayoutInflater().inflate(R.layout.sheet_icons, null, false);int missingId = R.id.auto_select_foreground;MaterialSwitch autoSelectForeground = (MaterialSwitch)ColorUtils.findChildViewById(sheetView, R.id.auto_select_foreground);if (autoSelectForeground != null) {missingId = R.id.background_color;ExtendedFloatingActionButton backgroundColor = (ExtendedFloatingActionButton)ColorUtils.findChildViewById(sheetView, R.id.background_color);if (backgroundColor != null) {missingId = h7.hamzio.emuithemeotg.R.id.btns;LinearLayout buttons = (LinearLayout)ColorUtils.findChildViewById(sheetView, R.id.btns);if (buttons != null) {missingId = R.id.cal_txt;TextView calText = (TextView)ColorUtils.findChildViewById(sheetView, R.id.cal_txt);if (calText != null) {missingId = R.id.cal_txt2;TextView calText2 = (TextView)ColorUtils.findChildViewById(sheetView, R.id.cal_txt2);if (calText2 != null) {missingId = R.id.calendar_color;ExtendedFloatingActionButton calendarColor = (ExtendedFloatingActionButton)ColorUtils.findChildViewById(sheetView, R.id.calendar_color);if (calendarColor != null) {missingId = R.id.calendar_color_layout;LinearLayout calendarColorLayout = (LinearLayout)ColorUtils.findChildViewById(sheetView, R.id.calendar_color_layout);if (calendarColorLayout != null) {missingId = R.id.calendar_date_color;ExtendedFloatingActionButton calendarDateColor = (ExtendedFloatingActionButton)ColorUtils.findChildViewById(sheetView, R.id.calendar_date_color);if (calendarDateColor != null) {missingId = R.id.calendar_text_layout;LinearLayout calendarTextLayout = (LinearLayout)ColorUtils.findChildViewById(sheetView, R.id.calendar_text_layout);if (calendarTextLayout != null) {missingId = R.id.calview;LinearLayout calView = (LinearLayout)ColorUtils.findChildViewById(sheetView, R.id.calview);if (calView != null) {missingId = R.id.change_icons;ExtendedFloatingActionButton changeIcons = (ExtendedFloatingActionButton)ColorUtils.findChildViewById(sheetView, R.id.change_icons);if (changeIcons != null) {missingId = R.id.change_shape;ExtendedFloatingActionButton changeShape = (ExtendedFloatingActionButton)ColorUtils.findChildViewById(sheetView, R.id.change_shape);if (changeShape != null) {missingId = R.id.clock;ConstraintLayout clock = (ConstraintLayout)ColorUtils.findChildViewById(sheetView, R.id.clock);if (clock != null) {missingId = R.id.clock_dial;ImageView clockDial = (ImageView)ColorUtils.findChildViewById(sheetView, R.id.clock_dial);if (clockDial != null) {missingId = R.id.clock_hour;ImageView clockHour = (ImageView)ColorUtils.findChildViewById(sheetView, R.id.clock_hour);if (clockHour != null) {missingId = R.id.clock_minute;ImageView clockMinute = (ImageView)ColorUtils.findChildViewById(sheetView, R.id.clock_minute);if (clockMinute != null) {missingId = R.id.clock_second;ImageView clockSecond = (ImageView)ColorUtils.findChildViewById(sheetView, R.id.clock_second);if (clockSecond != null) {missingId = R.id.dynamic_calendar;MaterialSwitch dynamicCalendar = (MaterialSwitch)ColorUtils.findChildViewById(sheetView, R.id.dynamic_calendar);if (dynamicCalendar != null) {missingId = R.id.embedded_calendar;MaterialSwitch embeddedCalendar = (MaterialSwitch)ColorUtils.findChildViewById(sheetView, R.id.embedded_calendar);if (embeddedCalendar != null) {missingId = R.id.folder_color;ExtendedFloatingActionButton folderColor = (ExtendedFloatingActionButton)ColorUtils.findChildViewById(sheetView, R.id.folder_color);if (folderColor != null) {missingId = R.id.folder_trans;SeekBar folderTrans = (SeekBar)ColorUtils.findChildViewById(sheetView, R.id.folder_trans);if (folderTrans != null) {missingId = R.id.foreground_color;ExtendedFloatingActionButton foregroundColor = (ExtendedFloatingActionButton)ColorUtils.findChildViewById(sheetView, R.id.foreground_color);if (foregroundColor != null) {missingId = R.id.foreground_color_text;TextView foregroundColorText = (TextView)ColorUtils.findChildViewById(sheetView, R.id.foreground_color_text);if (foregroundColorText != null) {missingId = R.id.ic_1;ImageView ic1 = (ImageView)ColorUtils.findChildViewById(sheetView, R.id.ic_1);if (ic1 != null) {missingId = R.id.ic_2;ImageView ic2 = (ImageView)ColorUtils.findChildViewById(sheetView, R.id.ic_2);if (ic2 != null) {missingId = R.id.ic_3;ImageView ic3 = (ImageView)ColorUtils.findChildViewById(sheetView, R.id.ic_3);if (ic3 != null) {missingId = R.id.ic_4;ImageView ic4 = (ImageView)ColorUtils.findChildViewById(sheetView, R.id.ic_4);if (ic4 != null) {missingId = R.id.nestedScrollView;NestedScrollView nestedScrollView = (NestedScrollView)ColorUtils.findChildViewById(sheetView, R.id.nestedScrollView);if (nestedScrollView != null) {missingId = R.id.palette_configs;MaterialCardView paletteConfigs = (MaterialCardView)ColorUtils.findChildViewById(sheetView, R.id.palette_configs);if (paletteConfigs != null) {missingId = R.id.replaceColors;ExtendedFloatingActionButton replaceColors = (ExtendedFloatingActionButton)ColorUtils.findChildViewById(sheetView, R.id.replaceColors);if (replaceColors != null) {missingId = R.id.rv_background_colors;RecyclerView rvBackgroundColors = (RecyclerView)ColorUtils.findChildViewById(sheetView, R.id.rv_background_colors);if (rvBackgroundColors != null) {missingId = R.id.rv_foreground_colors;RecyclerView rvForegroundColors = (RecyclerView)ColorUtils.findChildViewById(sheetView, R.id.rv_foreground_colors);if (rvForegroundColors != null) {missingId = R.id.textView11;TextView textView11 = (TextView)ColorUtils.findChildViewById(sheetView, R.id.textView11);if (textView11 != null) {missingId = R.id.textView9;TextView textView9 = (TextView)ColorUtils.findChildViewById(sheetView, R.id.textView9);if (textView9 != null) {missingId = R.id.wall;ImageView wall = (ImageView)ColorUtils.findChildViewById(sheetView, R.id.wall);if (wall != null) {binding = new SheetIconsBinding((LinearLayout)sheetView, autoSelectForeground, backgroundColor, calText, calText2, calendarColor, calendarColorLayout, calendarDateColor, calendarTextLayout, calView, changeIcons, changeShape, clockDial, clockHour, clockMinute, clockSecond, dynamicCalendar, embeddedCalendar, folderColor, folderTrans, foregroundColor, foregroundColorText, ic1, ic2, ic3, ic4, paletteConfigs, replaceColors, rvBackgroundColors, rvForegroundColors, wall);uiHandler = new Handler();iconPackManager = new ColorPickerFragment();dialog.setContentView(binding.root);int selection = ChangeIcons.DEFAULT_SELECTION;if (ThemeFiles.getIconsMode().code != 4 && ThemeFiles.getIconsMode().code != 6) {binding.paletteConfigs.setVisibility(View.GONE);} else {binding.replaceColorsButton.setVisibility(View.GONE);}Thread loader = new Thread(new MainTask(this,0));loader.start();binding.autoForeground.setChecked(FileUtils.prefs.getBoolean("AUTO_FOREGROUND",false));binding.folderColorButton.setOnClickListener(new ClickListener(this, 1));binding.calendarColorButton.setOnClickListener(new ClickListener(this, 3));binding.calendarDateColorButton.setOnClickListener(new ClickListener(this, 4));binding.folderTrans.setProgress(Base_GMSInAppBilling.getPrefs().getInt("FOLDER_ALPHA", 128));binding.folderTrans.setOnSeekBarChangeListener(new SettingsSeekBarListener(0,this));updateCalendarPreview();binding.changeIconsButton.setOnClickListener(new ClickListener(this, 5));binding.changeShapeButton.setOnClickListener(new ClickListener(this, 6));binding.replaceColorsButton.setOnClickListener(new ClickListener(this, 7));binding.dynamicCalendar.setChecked(IconUtils.isDynamicCalendar());binding.embeddedCalendar.setChecked(Base_GMSInAppBilling.getPrefs().getBoolean("useEmbeddedCalendar", true));binding.embeddedCalendar.setOnCheckedChangeListener(new ToggleListener(this,1));binding.dynamicCalendar.setOnCheckedChangeListener(new ToggleListener(this,2));return dialog;}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}String resourceName = sheetView.getResources().getResourceName(missingId);throw new NullPointerException("Missing required view with ID: ".concat(resourceName));}
    /**
     * Shows the full weekday name for the default locale ("EEEE", e.g. "Monday") and the day of
     * the month (field 5 is Calendar.DAY_OF_MONTH). icon4 gets the generated calendar icon when
     * IconUtils.isDynamicCalendar() is true, else the launcher bitmap. When clock files exist, the five file names and
     * five target views are parallel arrays: file i goes to view i, and the fixed count of 5 must
     * match both. Paths are built by plain concatenation, so the icons directory must end with a
     * separator. Each layer is masked with the black shaped icon and then tinted with the icons
     * padding value. The background layer lands in icon1, which is why loadIconPreviews leaves
     * icon1 alone in that case. new Handler() binds to the calling thread's looper, so this must
     * run on a looper thread. The calendar layout uses INVISIBLE and keeps its space, while the
     * text and color rows use GONE. The embedded toggle also needs a calendar background.
     */
    public final void updateCalendarPreview() {Calendar calendar = Calendar.getInstance();String dayName = new SimpleDateFormat("EEEE", Locale.getDefault()).format(calendar.getTime());String dayOfMonth = String.valueOf(calendar.get(5));binding.dayText.setText(dayName);binding.dateText.setText(dayOfMonth);if (IconUtils.isDynamicCalendar()) {binding.icon4.setImageBitmap(IconUtils.createCalendarIcon(requireContext()));} else {binding.icon4.setImageBitmap(ThemeFiles.getLauncherBitmap(requireContext(), "com.android.calendar.png"));}if (ThemeFiles.hasDeskclockFiles(requireContext())) {String iconsDir = ThemeFiles.getIconsDirectory(requireContext());Bitmap mask = IconUtils.createShapedIcon(Color.BLACK);int padding = IconUtils.getIconsPadding();String[] fileNames = new String[]{"ic_deskclock_background.png", "ic_deskclock_dial.png", "ic_deskclock_hour.png", "ic_deskclock_minute.png", "ic_deskclock_second.png"};ImageView[] targets = new ImageView[]{binding.icon1, binding.clockDial, binding.clockHour, binding.clockMinute, binding.clockSecond};for (int index = 0; index < 5; index++) {Bitmap source = BitmapFactory.decodeFile(iconsDir + fileNames[index]);Bitmap masked = BitmapUtils.applyMask(source, mask);Bitmap tinted = BitmapUtils.addPadding(masked, padding);targets[index].setImageBitmap(tinted);}Handler handler = new Handler();new ClockPreviewTicker(this,handler,2,false).run();}binding.calendarLayout.setVisibility(IconUtils.isDynamicCalendar() ? View.VISIBLE : View.INVISIBLE);binding.calendarTextLayout.setVisibility(IconUtils.isDynamicCalendar() ? View.VISIBLE : View.GONE);binding.calendarColorLayout.setVisibility(IconUtils.isDynamicCalendar() ? View.VISIBLE : View.GONE);binding.embeddedCalendar.setVisibility(IconUtils.isDynamicCalendar() && ThemeFiles.hasCalendarBackground(requireContext()) ? View.VISIBLE : View.GONE);}
    /**
     * Repaints each color button so its fill is the stored color and its icon is white on a dark
     * fill and black on a light one, keeping the icon readable; the day and date labels take the
     * calendar text color. Each color is fetched again at every use, so a value changed before the
     * next call is picked up then. CALENDAR_COLOR defaults to Color.WHITE, so with nothing stored
     * the calendar button is white with a black icon. Example: a folder color of 0xFF202020, if
     * judged dark, gives a white icon on a dark gray button.
     */
    public final void applyColorTints() {binding.backgroundColorButton.setBackgroundTintList(ColorStateList.valueOf(IconUtils.getIconPackBackColor()));binding.foregroundColorButton.setBackgroundTintList(ColorStateList.valueOf(IconUtils.getIconPackTopColor()));binding.backgroundColorButton.setIconTint(ColorStateList.valueOf(ColorUtils.isDarkColor(IconUtils.getIconPackBackColor()) ? Color.WHITE : Color.BLACK));binding.foregroundColorButton.setIconTint(ColorStateList.valueOf(ColorUtils.isDarkColor(IconUtils.getIconPackTopColor()) ? Color.WHITE : Color.BLACK));binding.folderColorButton.setIconTint(ColorStateList.valueOf(ColorUtils.isDarkColor(IconUtils.getFolderColor()) ? Color.WHITE : Color.BLACK));binding.folderColorButton.setBackgroundTintList(ColorStateList.valueOf(IconUtils.getFolderColor()));binding.calendarDateColorButton.setIconTint(ColorStateList.valueOf(ColorUtils.isDarkColor(IconUtils.getCalendarTextColor()) ? Color.WHITE : Color.BLACK));binding.calendarDateColorButton.setBackgroundTintList(ColorStateList.valueOf(IconUtils.getCalendarTextColor()));binding.dayText.setTextColor(IconUtils.getCalendarTextColor());binding.dateText.setTextColor(IconUtils.getCalendarTextColor());binding.calendarColorButton.setIconTint(ColorStateList.valueOf(ColorUtils.isDarkColor(Base_GMSInAppBilling.getPrefs().getInt("CALENDAR_COLOR", Color.WHITE)) ? Color.WHITE : Color.BLACK));binding.calendarColorButton.setBackgroundTintList(ColorStateList.valueOf(Base_GMSInAppBilling.getPrefs().getInt("CALENDAR_COLOR", Color.WHITE)));}
    /**
     * Icons mode 2 uses package-named files; all other modes use generic names. icon1 is skipped
     * when clock files exist, because updateCalendarPreview draws the clock there. fourthIcon is
     * only used when IconUtils.isDynamicCalendar() is false.
     */
    public final void loadIconPreviews() {String firstIcon;String secondIcon;String fourthIcon;if (ThemeFiles.getIconsMode().code == 2) {firstIcon = "com.android.contacts.png";secondIcon = "com.android.settings.png";fourthIcon = "com.android.calendar.png";} else {firstIcon = "phone.png";secondIcon = "contacts.png";fourthIcon = "settings.png";}if (!ThemeFiles.hasDeskclockFiles(requireContext())) {binding.icon1.setImageBitmap(ThemeFiles.getLauncherBitmap(requireContext(), firstIcon));}binding.icon2.setImageBitmap(ThemeFiles.getLauncherBitmap(requireContext(), secondIcon));binding.icon3.setImageBitmap(IconUtils.createFolderIcon());binding.icon4.setImageBitmap(IconUtils.isDynamicCalendar() ? IconUtils.createCalendarIcon(requireContext()) : ThemeFiles.getLauncherBitmap(requireContext(), fourthIcon));}
    /**
     * Passing true hides the foreground label, button and swatch list, and false shows them again;
     * GONE lets the layout close up the space they took. Only these three views change, and no
     * preference is read or written.
     */
    public final void setCalendarVisible(boolean state) {binding.foregroundColorText.setVisibility(state ? View.GONE : View.VISIBLE);binding.foregroundColorButton.setVisibility(state ? View.GONE : View.VISIBLE);binding.foregroundColorsRecycler.setVisibility(state ? View.GONE : View.VISIBLE);}
}
