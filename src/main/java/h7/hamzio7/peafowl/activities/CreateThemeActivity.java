/*
 * Builds the theme creation screen: onCreate inflates the layout, checks that each required view
 * exists, fills a ScreenBinding, wires the click listeners and creates the main-thread Handler
 * that the post methods use. Colors are stored as ARGB hex strings in the secondary preferences.
 * applyColorTheme writes them through saveColorSettings and saveDialerColors, and the three
 * getters read them back. refreshAll then repaints the screen from them with updateColors and a
 * recursive recolorViews walk. Most screen updates are queued on the handler as ThemeUiTask or
 * related tasks, so they run after the calling method returns, while updateVisibility and
 * updateColors act at once.
 */
package h7.hamzio7.peafowl.activities;

import app.core.TaskRunnable;

import app.themes.CompatHelper;
import app.themes.EventRegistry;
import app.themes.FolderPickClickListener;
import app.themes.IconRenameTask;
import app.themes.TaskDispatcher;
import app.themes.ThemeActionTask;
import app.themes.ThemeClickListener;
import app.themes.ThemeUiTask;
import app.themes.WallpaperTask;

import app.settings.ColorsSheet;
import app.settings.SettingsSheet;

import app.themesettings.ThemeSettings;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.binding.MainScreenBinding;

import colors.ColorUtils;

import storage.FileUtils;
import storage.ThemeIconFiles;

import model.ColorTheme;

import stats.StatsTracker;

import net.JsonLoadListener;

import app.theme3.BitmapUtils;
import app.theme3.IconUtils;
import app.theme3.ThemeUtils;
import app.theme3.ThemeFiles;

import ads.ipc.AppConfig;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.ActionBar;

import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.base.ads.AdsActivity;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;
import h7.hamzio7.peafowl.activities.appsicons.AppsIcons;

import java.io.File;

import app.theme.ThemeInstaller;
import app.theme.ScreenBinding;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Serves as the ThemeSettings passed to applyColorTheme, whose refreshAll repaints this screen;
 * most of the other overridden callbacks only queue tasks on handler.
 */
public class CreateThemeActivity extends AdsActivity implements ThemeSettings {
	/**
	 * Created in onCreate on the main thread; every post method dereferences it, so none of them
	 * may run before onCreate has finished.
	 */
	public Handler handler;
	/**
	 * Null until onCreateOptionsMenu stores the inflated menu; updateColors checks for null before
	 * tinting its first two items.
	 */
	public Menu optionsMenu;

	/**
	 * Registered with the back-press dispatcher in onCreate, with this activity as its lifecycle
	 * owner.
	 */
	public final EventRegistry backCallback = new EventRegistry(this, 0);
	public static final int NONE_FLAG = 0;
	/**
	 * Set in onCreate to a ColorsSheet whose colorPicker is a TaskDispatcher bound to this
	 * activity.
	 */
	public BottomSheetDialogFragment picker;
	/**
	 * Assigned only after onCreate has found every required view; k holds the root
	 * ConstraintLayout and p the MainScreenBinding that most methods cast and use.
	 */
	public ScreenBinding binding;

	/**
	 * The icon and system UI icon colors are white when accentColorHex counts as light and black
	 * otherwise; accentColorHex itself is written unchanged to every tile and accent key.
	 */
	public static void saveColorSettings(final String accentColorHex) {
		// Chosen from the accent: white when isDarkColorHex reports the accent dark, black
		// otherwise; it feeds the system UI and optimizer icon keys.
		String systemIconsColor = "#ff000000";
		if (ColorUtils.isDarkColorHex(accentColorHex)) {
			systemIconsColor = "#ffffffff";
		} else {
			systemIconsColor = "#ff000000";
		}

		// Settings icons follow the same dark-accent rule and go only to H7_ICONS_COLOR_SETTINGS.
		String settingsIconsColor = "#ff000000";
		if (ColorUtils.isDarkColorHex(accentColorHex)) {
			FileUtils.prefs.getBoolean("SHAPED_SETTINGS", false);
			settingsIconsColor = "#ffffffff";
		}
		// Each call to getSecondaryPrefsEditor starts its own chain, and each chain is saved by
		// its own apply().
		Base_GMSInAppBilling.getSecondaryPrefsEditor().putString("H7_ICONS_COLOR_SETTINGS", settingsIconsColor).putString("H7_TILES_COLOR_SETTINGS", accentColorHex)
				.putString("H7_TILES_COLOR_SETTINGS_1", accentColorHex).putString("H7_TILES_COLOR_SETTINGS_2", accentColorHex)
				.putString("H7_TILES_COLOR_SETTINGS_3", accentColorHex).putString("H7_TILES_COLOR_SETTINGS_4", accentColorHex).apply();

		// Every accent, pressed and disabled key of each listed app gets the same accent value;
		// only the two icon keys get the contrast color.
		Base_GMSInAppBilling.getSecondaryPrefsEditor().putString("H7_ACCENT_COLOR", accentColorHex).putString("H7_ACCENT_COLOR_DISABLED", accentColorHex)
				.putString("H7_ACCENT_COLOR_PRESS", accentColorHex).putString("H7_COLOR_SETTINGS", accentColorHex).putString("H7_COLOR_SETTINGS_PRESS", accentColorHex)
				.putString("H7_COLOR_SETTINGS_DISABLED", accentColorHex).putString("H7_COLOR_DIALER", accentColorHex).putString("H7_COLOR_DIALER_PRESS", accentColorHex)
				.putString("H7_COLOR_DIALER_DISABLED", accentColorHex).putString("H7_COLOR_DIALER_NUMBERS", accentColorHex).putString("H7_COLOR_SYSTEMUI", accentColorHex)
				.putString("H7_COLOR_SYSTEMUI_ICONS", systemIconsColor).putString("H7_COLOR_SYSTEMUI_PRESS", accentColorHex).putString("H7_COLOR_SYSTEMUI_DISABLED", accentColorHex)
				.putString("H7_COLOR_CALCULATOR", accentColorHex).putString("H7_COLOR_CALCULATOR_PRESS", accentColorHex).putString("H7_COLOR_CALCULATOR_DISABLED", accentColorHex)
				.putString("H7_COLOR_OPTIMIZER", accentColorHex).putString("H7_COLOR_OPTIMIZER_PRESS", accentColorHex).putString("H7_COLOR_OPTIMIZER_DISABLED", accentColorHex)
				.putString("H7_ICONS_COLOR_OPTIMIZER", systemIconsColor).putString("H7_TILES_COLOR_OPTIMIZER", accentColorHex).apply();
	}

	/**
	 * actionBarColorHex fills the dialer, pad and action-bar keys and backgroundColorHex fills the
	 * background keys. The dialer text color is white when actionBarColorHex is light and black
	 * otherwise.
	 */
	public static void saveDialerColors(final String actionBarColorHex, final String backgroundColorHex) {
		actionBarColorHex.replace("#", "#ff");
		backgroundColorHex.replace("#", "#ff");

		// The dialer text contrasts with the action bar color, not with the background.
		String dialerColor = "#ff000000";
		if (ColorUtils.isDarkColorHex(actionBarColorHex)) {
			dialerColor = "#ffffffff";
		} else {
			dialerColor = "#ff000000";
		}

		// H7_COLOR_DIALER_BG takes the action bar color, while H7_BACKGROUND, H7_BACKGROUND_TWO,
		// H7_BACKGROUND_PRESS and H7_COLOR_QSBG take the background; H7_ACTIONBAR and
		// H7_BACKGROUND are the keys getActionBarColor and getBackgroundColor read.
		Base_GMSInAppBilling.getSecondaryPrefsEditor().putString("H7_COLOR_DIALER_AB", actionBarColorHex).putString("H7_COLOR_DIALER_BG", actionBarColorHex)
				.putString("H7_BACKGROUND", backgroundColorHex).putString("H7_COLOR_DIALER_PAD", actionBarColorHex).putString("H7_BACKGROUND_TWO", backgroundColorHex)
				.putString("H7_BACKGROUND_PRESS", backgroundColorHex).putString("H7_COLOR_DIALER_TEXT", dialerColor).putString("H7_COLOR_QSBG", backgroundColorHex)
				.putString("H7_ACTIONBAR", actionBarColorHex).putString("H7_ACTIONBAR_BLUR", actionBarColorHex).apply();
	}

	/**
	 * Turns a ColorTheme's three colors into stored hex strings and then asks themeSettings to
	 * repaint; the writes come first because refreshAll reads the colors back from preferences.
	 */
	public static void applyColorTheme(ColorTheme colorPaletteModel, ThemeSettings themeSettings) {
		// Replacing '#' with '#ff' adds a fully opaque alpha byte: if colorToHex gives "#3366cc",
		// the stored value becomes "#ff3366cc", which Color.parseColor reads as ARGB.
		final String accentColorHex = ColorUtils.colorToHex(colorPaletteModel.accent)
				.replace("#", "#ff");
		final String actionBarColorHex = ColorUtils.colorToHex(colorPaletteModel.actionBar)
				.replace("#", "#ff");
		final String backgroundColorHex = ColorUtils.colorToHex(colorPaletteModel.background)
				.replace("#", "#ff");

		ColorUtils.isDarkColorHex(accentColorHex);
		saveColorSettings(accentColorHex);

		saveDialerColors(actionBarColorHex, backgroundColorHex);

		// Called last so that the repaint sees the values just written.
		themeSettings.refreshAll();
	}

	/**
	 * Recursively tints a view tree from the stored colors; refreshAll starts the walk at the root
	 * layout.
	 */
	public static void recolorViews(ViewGroup viewGroup) {
		// Edit text, tab text and tagged text contrast with the background: white on a dark
		// background, black on a light one.
		int iconColor = 0;
		if (ColorUtils.isDarkColor(getBackgroundColor())) {
			iconColor = Color.WHITE;
		} else {
			iconColor = Color.BLACK;
		}

		// Button text and icons contrast with the accent that fills the button.
		int textColor = 0;
		if (ColorUtils.isDarkColor(getAccentColor())) {
			textColor = Color.WHITE;
		} else {
			textColor = Color.BLACK;
		}

		// Alpha 20 of 255 gives a faint tint: with a white iconColor the result is 0x14FFFFFF,
		// which becomes the card stroke.
		int dividerTint = androidx.core.graphics.ColorUtils.setAlphaComponent(iconColor, 20);

		int accent = getAccentColor();
		int background = getBackgroundColor();
		int actionBar = getActionBarColor();

		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			View child = viewGroup.getChildAt(i);
			boolean isViewGroup = child instanceof ViewGroup;
			if (isViewGroup) {
				if (child instanceof LinearLayout) {
					LinearLayout linearLayout = (LinearLayout) child;
					// The scan of this group stops at the first LinearLayout whose first child is
					// an ImageView, so that layout and every later sibling keep their colors.
					if (linearLayout.getChildAt(0) instanceof ImageView) {
						break;
					}
				}
			}


			// TabLayout
			if (child instanceof TabLayout) {
				TabLayout tabLayout = (TabLayout) child;
				// The indicator uses the accent at alpha 50, and the tab text uses the icon color.
				tabLayout.setSelectedTabIndicatorColor(androidx.core.graphics.ColorUtils.setAlphaComponent(accent, 50));
				tabLayout.setTabTextColors(ColorStateList.valueOf(iconColor));
			}

			// ImageView and GridView children are skipped together with their subtrees.
			if (!(child instanceof ImageView) && !(child instanceof GridView)) {
				// The parent, not the child, gets the background color here, once for each
				// qualifying child; cards are skipped so that setCardBackgroundColor decides their
				// fill.
				if (!(viewGroup instanceof MaterialCardView)) {
					viewGroup.setBackgroundColor(background);
				}

				if (child instanceof TextView) {
					if (child instanceof EditText) {
						EditText editText = (EditText) child;
						editText.setTextColor(iconColor);
						// The hint is the icon color at alpha 128, about half opacity.
						editText.setHintTextColor(androidx.core.graphics.ColorUtils.setAlphaComponent(iconColor, 128));
					} else {
						// Only TextViews tagged "non" or "title" are recolored; untagged ones keep
						// their colors.
						if (child.getTag() != null) {
							if (child.getTag().equals("non")) {
								int borderContrast = 20;
								// A "non" view gets the same faint alpha-20 fill as the divider
								// tint, behind text in the icon color.
								int contrastBg = androidx.core.graphics.ColorUtils.setAlphaComponent(iconColor, borderContrast);
								child.setBackgroundColor(contrastBg);
								((TextView) child).setTextColor(iconColor);
							}
							if (child.getTag().equals("title")) {
								((TextView) child).setTextColor(iconColor);
							}
						}
					}
				}

				if (isViewGroup) {
					// Recursion runs before the card and button steps, so a card's inner views are
					// styled first; inside that call the card is the parent, which is why its own
					// background is not overwritten.
					recolorViews((ViewGroup) child);
				}

				if (child instanceof MaterialCardView) {
					MaterialCardView cardView = (MaterialCardView) child;
					// Cards take the action bar color, with the faint divider tint as their
					// stroke.
					cardView.setCardBackgroundColor(actionBar);
					cardView.setStrokeColor(dividerTint);
				}

				if (child instanceof MaterialButton) {
					MaterialButton button = (MaterialButton) child;
					// Buttons are filled with the accent through their tint list, with textColor
					// chosen to contrast with it.
					child.setBackgroundTintList(ColorStateList.valueOf(accent));
					button.setTextColor(textColor);
					button.setIconTint(ColorStateList.valueOf(textColor));
				}

				if (child instanceof RecyclerView) {
					// Lists stay transparent so that the parent background set above shows
					// through.
					child.setBackgroundColor(Color.TRANSPARENT);
					child.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
				}
			}
		}
	}

	/**
	 * Color.parseColor throws IllegalArgumentException if the stored string is not a valid color;
	 * the gray default applies only when the key was never written.
	 */
	public static int getAccentColor() {
		SharedPreferences prefs = Base_GMSInAppBilling.getSecondaryPrefs();
		String key = "H7_ACCENT_COLOR";
		String defValue = "#ff808185";
		String colorString = prefs.getString(key, defValue);
		return Color.parseColor(colorString);
	}

	/**
	 * Same rule as getAccentColor, with its own dark default for H7_ACTIONBAR.
	 */
	public static int getActionBarColor() {
		SharedPreferences prefs = Base_GMSInAppBilling.getSecondaryPrefs();
		String key = "H7_ACTIONBAR";
		String defValue = "#ff313135";
		String colorString = prefs.getString(key, defValue);
		return Color.parseColor(colorString);
	}

	/**
	 * Same pattern for H7_BACKGROUND; recolorViews and updateColors call these getters at each
	 * use, so every call rereads preferences.
	 */
	public static int getBackgroundColor() {
		SharedPreferences prefs = Base_GMSInAppBilling.getSecondaryPrefs();
		String key = "H7_BACKGROUND";
		String defValue = "#ff202125";
		String colorString = prefs.getString(key, defValue);
		return Color.parseColor(colorString);
	}

	/**
	 * The layout update is only queued while updateVisibility runs at once, so the visibility
	 * change lands before the queued task runs.
	 */
	public final void refreshScreen() {
		postLayoutUpdate();
		updateVisibility();
	}

	/**
	 * Icon removal is hidden in icons mode 5, and the settings, files and phone buttons follow the
	 * three ThemeIconFiles checks.
	 */
	public final void updateVisibility() {
		((MainScreenBinding) binding.p).removeIcons.setVisibility(ThemeFiles.getIconsMode().code == 5 ? View.GONE : View.VISIBLE);
		// Each remove button is shown only when its matching ThemeIconFiles check returns true.
		if (!ThemeIconFiles.hasSettingsIcons(this)) {
			((MainScreenBinding) binding.p).removeSettings.setVisibility(View.GONE);
		} else {
			((MainScreenBinding) binding.p).removeSettings.setVisibility(View.VISIBLE);
		}

		if (!ThemeIconFiles.hasFilesIcons(this)) {
			((MainScreenBinding) binding.p).removeFiles.setVisibility(View.GONE);
		} else {
			((MainScreenBinding) binding.p).removeFiles.setVisibility(View.VISIBLE);
		}

		if (!ThemeIconFiles.hasDialPadIcons(this)) {
			((MainScreenBinding) binding.p).removePhone.setVisibility(View.GONE);
		} else {
			((MainScreenBinding) binding.p).removePhone.setVisibility(View.VISIBLE);
		}

		// File.list() returns null when the directory is missing or unreadable; that case is
		// treated like an empty folder and hides the button.
		File fontsDir = new File(ThemeFiles.getCachedFontsDirectory(this));
		String[] fontFiles = fontsDir.list();
		if (fontFiles != null && fontFiles.length > 0) {
			((MainScreenBinding) binding.p).removeFont.setVisibility(View.VISIBLE);
		} else {
			((MainScreenBinding) binding.p).removeFont.setVisibility(View.GONE);
		}

		// Mods follow the same rule as fonts.
		File modsDir = new File(ThemeFiles.getCachedModsDirectory(this));
		String[] modFiles = modsDir.list();
		if (modFiles != null && modFiles.length > 0) {
			((MainScreenBinding) binding.p).removeMods.setVisibility(View.VISIBLE);
		} else {
			((MainScreenBinding) binding.p).removeMods.setVisibility(View.GONE);
		}
	}

	/**
	 * Repaints the header, background, FAB and toolbar icon directly from the stored colors.
	 */
	public final void updateColors() {
		((MainScreenBinding) binding.p).actionBar.setBackgroundColor(getActionBarColor());
		((MainScreenBinding) binding.p).background.setBackgroundColor(getBackgroundColor());
		((MainScreenBinding) binding.p).toolbar.setBackgroundColor(getActionBarColor());
		((MainScreenBinding) binding.p).fab.setImageTintList(ColorStateList.valueOf(getAccentColor()));
		((MainScreenBinding) binding.p).toolbarIcon.setImageTintList(ColorStateList.valueOf(getAccentColor()));

		// getSupportActionBar() returns null when there is no action bar; the title tint and bar
		// background are then skipped.
		ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null) {
			SpannableString spannableString = new SpannableString(supportActionBar.getTitle());
			// The title text is white over a dark action bar and black over a light one, and the
			// span covers the whole title.
			int captionColor = ColorUtils.isDarkColor(getActionBarColor()) ? Color.WHITE : Color.BLACK;
			spannableString.setSpan(new ForegroundColorSpan(captionColor), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			// put the tinted title on the toolbar
			supportActionBar.setTitle(spannableString);
			ColorDrawable colorDrawable = new ColorDrawable(getActionBarColor());
			supportActionBar.setBackgroundDrawable(colorDrawable);
			// Turning DISPLAY_SHOW_TITLE off and then back on leaves the replaced title shown.
			supportActionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
			supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE, ActionBar.DISPLAY_SHOW_TITLE);
		}

		// Tinting runs only on API 26 and above and only once the menu exists; it needs the menu
		// to have at least two items.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && optionsMenu != null) {
			CompatHelper.setMenuIconTint(optionsMenu.getItem(0), ColorStateList.valueOf(getAccentColor()));
			CompatHelper.setMenuIconTint(optionsMenu.getItem(1), ColorStateList.valueOf(getAccentColor()));
		}
	}

	public final void postUiRefresh() {
		// The task is queued rather than run, so it executes after the current main-thread work
		// finishes.
		handler.post(new ThemeUiTask(this, 7));
	}

	public final void postIconNames() {
		String unsetIcon1;
		String unsetIcon2;
		String unsetIcon3;
		String unsetIcon4;

		// Icons mode 2 names the four files by package name, and every other mode uses short
		// names; the four names go to an IconRenameTask queued on the handler.
		if (ThemeFiles.getIconsMode().code == 2) {
			unsetIcon1 = "com.android.contacts.png";
			unsetIcon2 = "com.android.settings.png";
			unsetIcon3 = "com.android.mms.png";
			unsetIcon4 = "com.android.gallery3d.png";
		} else {
			unsetIcon1 = "phone.png";
			unsetIcon2 = "contacts.png";
			unsetIcon3 = "sms.png";
			unsetIcon4 = "settings.png";
		}

		handler.post(new IconRenameTask(this, unsetIcon1, unsetIcon2, unsetIcon3, unsetIcon4, 0));
	}

	/**
	 * Delegates to postStatusUpdate, which queues the same status task.
	 */
	public final void postPhoneIconsUpdate() {
		postStatusUpdate();
	}

	public FragmentManager getSheetManager() {
		return getSupportFragmentManager();
	}

	public final void postStatusUpdate(){
		handler.post(new ThemeUiTask(this, 14));
	}

	/**
	 * Deletes the app data and temporary icons directories.
	 */
	@Override
	public final void onThemeCleared() {
		// Both directories are removed with their contents before the toast confirms.
		File appDataDir = new File(ThemeFiles.getAppDataDirectory(this));
		ThemeUtils.deleteRecursive(appDataDir);
		File tempIconsDir = new File(ThemeFiles.getTempIconsDirectory(this));
		ThemeUtils.deleteRecursive(tempIconsDir);

		Toast.makeText(this, getString(R.string.done), Toast.LENGTH_SHORT).show();
	}

	public final void postLayoutUpdate(){
		handler.post(new ThemeUiTask(this, 15));
	}

	@Override
	public final void onStatusChanged() {
		// The status change is applied on the main thread through the handler, so callers on other
		// threads can use this.
		handler.post(new ThemeUiTask(this, 11));
	}

	@Override
	public final void refreshAll() {
		// Four tasks are queued here in order (icon names, layout, status, UI refresh) and run
		// after this method returns, while updateColors, updateVisibility, the card toggles and
		// recolorViews act at once.
		postIconNames();
		postLayoutUpdate();
		updateColors();
		postStatusUpdate();
		postUiRefresh();
		updateVisibility();
		((MainScreenBinding) binding.p).cardSettings.setVisibility(IconUtils.isSimpleTheme() ? View.GONE : View.VISIBLE);
		((MainScreenBinding) binding.p).cardFiles.setVisibility(IconUtils.isSimpleTheme() ? View.GONE : View.VISIBLE);
		((MainScreenBinding) binding.p).cardFonts.setVisibility(IconUtils.isSimpleTheme() ? View.GONE : View.VISIBLE);
		((MainScreenBinding) binding.p).cardPhone.setVisibility(IconUtils.isSimpleTheme() ? View.GONE : View.VISIBLE);
		((MainScreenBinding) binding.p).cardMods.setVisibility(IconUtils.isSimpleTheme() ? View.GONE : View.VISIBLE);
		((MainScreenBinding) binding.p).cardColors.setVisibility(IconUtils.isSimpleTheme() ? View.GONE : View.VISIBLE);
		// The walk starts at the root layout so that every screen section is retinted; just above,
		// a simple theme hides six cards.
		recolorViews((ConstraintLayout) binding.k);
	}

	@Override
	public final void onPreviewUpdated() {
		// A lighter refresh than refreshAll: only the icon names and button visibility change.
		postIconNames();
		updateVisibility();
	}

	@Override
	public void onDownloadStarted() {
		// Records the event, queues one UI task, starts the download task on a new thread and then
		// queues another task; both queued tasks run later on the main thread, so their timing
		// relative to the thread's work is not fixed.
		StatsTracker.record(5);
		TaskRunnable task = new TaskRunnable(28, this);

		handler.post(new ThemeUiTask(this, 12));
		new Thread(task).start();
		handler.post(new ThemeUiTask(this, 13));
	}

	@Override
	public final void onStatusMessage(String statusCopy) {
		// The message is carried into a ThemeActionTask and handled on the main thread.
		handler.post(new ThemeActionTask(0, this, statusCopy));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getOnBackPressedDispatcher().addCallback(this, backCallback);
		// Both AppConfig flags are reset every time the screen is created.
		AppConfig.enabled = false;
		AppConfig.isPremade = false;
		picker = new ColorsSheet();
		((ColorsSheet) picker).colorPicker = new TaskDispatcher(0, this);

		// Inflated without a parent; it becomes the content view only after every lookup has
		// succeeded.
		View root = getLayoutInflater().inflate(R.layout.activity_create_theme, null, false);
		// id of the view being looked up, reported if it is missing
		int missingId = R.id.ads;
		// Each lookup sets missingId first, so when a view is absent the exception names that
		// view, and the lookups stop at the first missing one.
		View adsView = ColorUtils.findChildViewById(root, R.id.ads);
		if (adsView != null) {
			AdView adView = (AdView) adsView;
			ThemeInstaller adsBinding = new ThemeInstaller(5, adView);
			missingId = R.id.btn_save;
			ExtendedFloatingActionButton saveButton = (ExtendedFloatingActionButton) ColorUtils.findChildViewById(root,
					R.id.btn_save);
			if (saveButton != null) {
				missingId = R.id.card_save;
				if (ColorUtils.findChildViewById(root, R.id.card_save) != null) {
					missingId = R.id.progressBar2;
					if (ColorUtils.findChildViewById(root, R.id.progressBar2) != null) {
						missingId = R.id.saving;
						if (ColorUtils.findChildViewById(root, R.id.saving) != null) {
							missingId = R.id.saving_layout;
							LinearLayout savingLayout = (LinearLayout) ColorUtils.findChildViewById(root,
									R.id.saving_layout);
							if (savingLayout != null) {
								missingId = R.id.scrollViewMain;
								View scrollView = ColorUtils.findChildViewById(root, R.id.scrollViewMain);
								if (scrollView != null) {
									// The scroll view is bound separately as the MainScreenBinding
									// that most methods use.
									MainScreenBinding mainScreen = MainScreenBinding.bind(scrollView);
									missingId = R.id.status;
									TextView statusView = (TextView) ColorUtils.findChildViewById(root, R.id.status);
									if (statusView != null) {
										missingId = R.id.theme_name;
										EditText themeName = (EditText) ColorUtils.findChildViewById(root,
												R.id.theme_name);
										if (themeName != null) {
											ConstraintLayout rootLayout = (ConstraintLayout) root;
											// The lettered fields and the named fields are set to
											// the same objects, so code reading either set sees
											// the same views.
											ScreenBinding activityBinding = new ScreenBinding();
											activityBinding.k = rootLayout;
											activityBinding.l = adsBinding;
											activityBinding.n = saveButton;
											activityBinding.o = savingLayout;
											activityBinding.p = mainScreen;
											activityBinding.m = statusView;
											activityBinding.q = themeName;
											activityBinding.root = rootLayout;
											activityBinding.mainBinding = mainScreen;
											activityBinding.mainScreen = mainScreen;
											activityBinding.progressLayout = savingLayout;
											activityBinding.saveButton = saveButton;
											activityBinding.nameInput = themeName;
											binding = activityBinding;
											// The save button starts collapsed.
											saveButton.setExtended(false);
											// The root is attached only once the binding is
											// complete.
											setContentView((ConstraintLayout) binding.k);

											// The banner is loaded with consent into the AdView
											// held as the ThemeInstaller payload.
											loadBannerWithConsent((AdView) ((ThemeInstaller) binding.l).payload);



											((MainScreenBinding) binding.p).removeSettings.setOnClickListener(new ThemeClickListener(this, 7));
											((MainScreenBinding) binding.p).removeMods.setOnClickListener(new ThemeClickListener(this, 8));

											((MainScreenBinding) binding.p).removeFont.setOnClickListener(new ThemeClickListener(this, 9));
											((MainScreenBinding) binding.p).removeFiles.setOnClickListener(new ThemeClickListener(this, 0));

											((MainScreenBinding) binding.p).removeIcons.setOnClickListener(new ThemeClickListener(this, 1));

											((MainScreenBinding) binding.p).removePhone.setOnClickListener(new ThemeClickListener(this, 2));
											((MainScreenBinding) binding.p).cardWallpaper.setOnClickListener(new ThemeClickListener(this, 3));

											// One Intent to AppsIcons is shared by the five folder
											// cards; the last argument tells each
											// FolderPickClickListener which card fired.
											Intent intent = new Intent(this, AppsIcons.class);

											((MainScreenBinding) binding.p).cardSettings.setOnClickListener(new FolderPickClickListener(this, intent, 0));
											((MainScreenBinding) binding.p).cardFiles.setOnClickListener(new FolderPickClickListener(this, intent, 1));
											((MainScreenBinding) binding.p).cardMods.setOnClickListener(new FolderPickClickListener(this, intent, 2));
											((MainScreenBinding) binding.p).cardFonts.setOnClickListener(new FolderPickClickListener(this, intent, 3));
											((MainScreenBinding) binding.p).cardPhone.setOnClickListener(new FolderPickClickListener(this, intent, 4));
											((MainScreenBinding) binding.p).cardIcons.setOnClickListener(new ThemeClickListener(this, 4));
											((MainScreenBinding) binding.p).cardColors.setOnClickListener(new ThemeClickListener(this, 5));

											((ExtendedFloatingActionButton) binding.n).setOnClickListener(new ThemeClickListener(this, 6));

											// Handler() binds to the calling thread's looper, here
											// the main thread, so every posted task runs on the UI
											// thread.
											handler = new Handler();


											JsonLoadListener listener = new JsonLoadListener(1, this);
											String url = "https://files.example/testings/raw/master/%23palette/database/honor_ignore.json";
											// The fetched JSON is delivered to a JsonLoadListener
											// tied to this activity.
											BitmapUtils.fetchJson(url, listener);
											// Returning here skips the exception below, which is
											// reached only after a failed lookup.
											return;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// getResourceName turns the missing id into its resource name for the message.
		String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
		throw new NullPointerException(message);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Stored so that updateColors can retint the icons later.
		optionsMenu = menu;
		getMenuInflater().inflate(R.menu.main, optionsMenu);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			CompatHelper.setMenuIconTint(optionsMenu.getItem(0), ColorStateList.valueOf(getAccentColor()));
			CompatHelper.setMenuIconTint(optionsMenu.getItem(1), ColorStateList.valueOf(getAccentColor()));
		}
		// Returning true lets the menu be displayed.
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			// The settings sheet receives the inherited helper and this activity for two
			// arguments.
			SettingsSheet settingsSheet = new SettingsSheet(helper, this, this);
			settingsSheet.show(getSupportFragmentManager(), "Settings");
		}

		if (id == R.id.themes) {
			Base_GMSInAppBilling.openThemeManager(getApplicationContext());
		}

		// True is returned for every item, including unmatched ones.
		return true;
	}

	@Override
	public final void onResume() {
		super.onResume();

		String wallpaper = ThemeFiles.getWallpaperFilePath(this);
		File wallpaperImage = new File(wallpaper);

		if (wallpaperImage.exists()) {
			// Invalidating the cached image first makes Picasso reload a file that was replaced at
			// the same path.
			Picasso.get().invalidate(wallpaperImage);
			RequestCreator request = Picasso.get().load(wallpaperImage);
			// A width of 512 with a height of 0 lets Picasso scale the height to keep the aspect
			// ratio.
			request.resize(512, 0);
			request.into(((MainScreenBinding) binding.p).wallpaper);
			RequestCreator request2 = Picasso.get().load(wallpaperImage);
			request2.resize(512, 0);
			request2.into(((MainScreenBinding) binding.p).wallpaper2);
		} else {
			// Without the file, a WallpaperTask on a new thread handles it, and no preview is
			// loaded here.
			Thread downloadThread = new Thread(new WallpaperTask(this, wallpaperImage, 1));
			downloadThread.start();
		}

		// Every resume repaints all colors and visibility, picking up preference changes made
		// while the screen was away.
		refreshAll();
	}

}
