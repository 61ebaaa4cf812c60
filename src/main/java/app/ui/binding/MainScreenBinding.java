/*
 * Wraps the views of one screen whose root is a ScrollView, so code can reach each child through a
 * typed final field instead of repeated lookups. The static bind method walks a fixed list of
 * resource ids, asks ColorUtils.findChildViewById for each child under the given root, casts it to
 * its expected widget type and goes one level deeper only while each result is non-null. Once all
 * lookups succeed it passes the root and the found children to the constructor in one call. The
 * first miss instead leaves the shared id variable on the failing id, which becomes the exception
 * message. All fields are final, so a binding never changes after it is built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.gridlayout.widget.GridLayout;

import com.google.android.material.card.MaterialCardView;

import colors.ColorUtils;

import h7.hamzio.emuithemeotg.R;

public final class MainScreenBinding 
{
  @NonNull
  public final ImageView actionBar;
  
  /**
   * Child with id background, cast to ImageView in bind.
   */
  @NonNull
  public final ImageView background;
  
  /**
   * Card found under id card_colors; like the other card fields it is typed as a Material card
   * view, so a child of another class fails the cast in bind with a ClassCastException rather than
   * the missing-view message.
   */
  @NonNull
  public final MaterialCardView cardColors;
  
  /**
   * Card from id card_files, the fourth lookup in the chain in bind.
   */
  @NonNull
  public final MaterialCardView cardFiles;
  
  /**
   * Card from id card_fonts; if it is absent, bind fails after card_colors and card_files were
   * found and reports card_fonts.
   */
  @NonNull
  public final MaterialCardView cardFonts;
  
  /**
   * Card from id card_icons.
   */
  @NonNull
  public final MaterialCardView cardIcons;
  
  /**
   * Card from id card_mods.
   */
  @NonNull
  public final MaterialCardView cardMods;
  
  /**
   * Card from id card_phone.
   */
  @NonNull
  public final MaterialCardView cardPhone;
  
  /**
   * Card from id card_settings.
   */
  @NonNull
  public final MaterialCardView cardSettings;
  
  /**
   * Card from id card_wallpaper, the last card checked before the fab lookups.
   */
  @NonNull
  public final MaterialCardView cardWallpaper;
  
  /**
   * Child with id fab, held as a plain ImageView rather than a floating action button class, so
   * only ImageView methods are reachable without a further cast.
   */
  @NonNull
  public final ImageView fab;
  
  /**
   * Child with id icon_1; icon_1 to icon_4 are looked up in ascending order, so with several of
   * them missing the lowest-numbered one is reported.
   */
  @NonNull
  public final ImageView icon1;
  
  /**
   * Child with id icon_2.
   */
  @NonNull
  public final ImageView icon2;
  
  /**
   * Child with id icon_3.
   */
  @NonNull
  public final ImageView icon3;
  
  /**
   * Child with id icon_4.
   */
  @NonNull
  public final ImageView icon4;
  
  /**
   * Child with id icon_files_1; the icon_files group is checked right after the icon_ group.
   */
  @NonNull
  public final ImageView iconFiles1;
  
  /**
   * Child with id icon_files_2.
   */
  @NonNull
  public final ImageView iconFiles2;
  
  /**
   * Child with id icon_files_3.
   */
  @NonNull
  public final ImageView iconFiles3;
  
  /**
   * Child with id icon_files_4.
   */
  @NonNull
  public final ImageView iconFiles4;
  
  /**
   * Child with id icon_phone_1; the phone group follows the files group in the chain.
   */
  @NonNull
  public final ImageView iconPhone1;
  
  /**
   * Child with id icon_phone_2.
   */
  @NonNull
  public final ImageView iconPhone2;
  
  /**
   * Child with id icon_phone_3.
   */
  @NonNull
  public final ImageView iconPhone3;
  
  /**
   * Child with id icon_phone_4.
   */
  @NonNull
  public final ImageView iconPhone4;
  
  /**
   * Child with id icon_sett_1; the sett group is the last group of numbered icons checked.
   */
  @NonNull
  public final ImageView iconSett1;
  
  /**
   * Child with id icon_sett_2.
   */
  @NonNull
  public final ImageView iconSett2;
  
  /**
   * Child with id icon_sett_3.
   */
  @NonNull
  public final ImageView iconSett3;
  
  /**
   * Child with id icon_sett_4.
   */
  @NonNull
  public final ImageView iconSett4;
  
  /**
   * Child with id removeFiles; unlike most ids here, the remove ids are camel case and match the
   * field names exactly.
   */
  @NonNull
  public final ImageView removeFiles;
  
  /**
   * Child with id removeFont.
   */
  @NonNull
  public final ImageView removeFont;
  
  /**
   * Child with id removeIcons.
   */
  @NonNull
  public final ImageView removeIcons;
  
  /**
   * Child with id removeMods.
   */
  @NonNull
  public final ImageView removeMods;
  
  /**
   * Child with id removePhone.
   */
  @NonNull
  public final ImageView removePhone;
  
  /**
   * Child with id removeSettings, the last remove id checked.
   */
  @NonNull
  public final ImageView removeSettings;
  
  /**
   * Not looked up: bind casts the root view it was given, so a root of another class throws
   * ClassCastException, and only after every child lookup has succeeded.
   */
  @NonNull
  public final ScrollView scrollView;
  
  /**
   * Child with id toolbar, an ImageView like the action bar.
   */
  @NonNull
  public final ImageView toolbar;
  
  /**
   * Child with id toolbar_icon.
   */
  @NonNull
  public final ImageView toolbarIcon;
  
  /**
   * Child with id wallpaper.
   */
  @NonNull
  public final ImageView wallpaper;
  
  /**
   * Child with id wallpaper_2, the final lookup; its presence is the last condition before the
   * binding is built.
   */
  @NonNull
  public final ImageView wallpaper2;

  /**
   * Stores each argument in the same-named final field, with no null checks or copies; scrollView
   * comes first in the parameter list, but assignment order has no effect because each field is
   * written exactly once. bind passes all 38 arguments in exactly this order, and since nearly all
   * are ImageView, swapping two of them still compiles and binds the wrong view.
   */
  public MainScreenBinding(@NonNull ScrollView scrollView,  ImageView actionBar,  ImageView background,  MaterialCardView cardColors,  MaterialCardView cardFiles,  MaterialCardView cardFonts,  MaterialCardView cardIcons,  MaterialCardView cardMods,  MaterialCardView cardPhone,  MaterialCardView cardSettings,  MaterialCardView cardWallpaper,  ImageView fab,  ImageView icon1,  ImageView icon2,  ImageView icon3,  ImageView icon4,  ImageView iconFiles1,  ImageView iconFiles2,  ImageView iconFiles3,  ImageView iconFiles4,  ImageView iconPhone1,  ImageView iconPhone2,  ImageView iconPhone3,  ImageView iconPhone4,  ImageView iconSett1,  ImageView iconSett2,  ImageView iconSett3,  ImageView iconSett4,  ImageView removeFiles,  ImageView removeFont,  ImageView removeIcons,  ImageView removeMods,  ImageView removePhone,  ImageView removeSettings,  ImageView toolbar,  ImageView toolbarIcon,  ImageView wallpaper,  ImageView wallpaper2)
  {
    this.actionBar = actionBar;
    this.background = background;
    this.cardColors = cardColors;
    this.cardFiles = cardFiles;
    this.cardFonts = cardFonts;
    this.cardIcons = cardIcons;
    this.cardMods = cardMods;
    this.cardPhone = cardPhone;
    this.cardSettings = cardSettings;
    this.cardWallpaper = cardWallpaper;
    this.fab = fab;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.iconFiles1 = iconFiles1;
    this.iconFiles2 = iconFiles2;
    this.iconFiles3 = iconFiles3;
    this.iconFiles4 = iconFiles4;
    this.iconPhone1 = iconPhone1;
    this.iconPhone2 = iconPhone2;
    this.iconPhone3 = iconPhone3;
    this.iconPhone4 = iconPhone4;
    this.iconSett1 = iconSett1;
    this.iconSett2 = iconSett2;
    this.iconSett3 = iconSett3;
    this.iconSett4 = iconSett4;
    this.removeFiles = removeFiles;
    this.removeFont = removeFont;
    this.removeIcons = removeIcons;
    this.removeMods = removeMods;
    this.removePhone = removePhone;
    this.removeSettings = removeSettings;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.toolbarIcon = toolbarIcon;
    this.wallpaper = wallpaper;
    this.wallpaper2 = wallpaper2;
  }

  // Looks up every required child view; a missing one ends in a NullPointerException naming its id.
  @NonNull
  public static MainScreenBinding bind(@NonNull View view)
  {
    // Declared outside the nested blocks so that, once a failed check falls out of them, it still
    // holds the id of the lookup that returned null and can name it in the message below.
    int id;
    // The lookup order below is fixed, and when several views are missing only the first in this
    // order is reported; with background and toolbar both absent, for example, the message names
    // background.
    id = R.id.actionbar;
    // A null result is treated as a missing view; a non-null child of a class other than ImageView
    // instead throws ClassCastException at this cast.
    var actionBar = (ImageView) ColorUtils.findChildViewById(view, id);
    // Each check opens one more nested block, so reaching the return requires every lookup to have
    // succeeded.
    if (actionBar != null)
    {
      id = R.id.background;
      var background = (ImageView) ColorUtils.findChildViewById(view, id);
      if (background != null)
      {
        id = R.id.card_colors;
        var cardColors = (MaterialCardView) ColorUtils.findChildViewById(view, id);
        if (cardColors != null)
        {
          id = R.id.card_files;
          var cardFiles = (MaterialCardView) ColorUtils.findChildViewById(view, id);
          if (cardFiles != null)
          {
            id = R.id.card_fonts;
            var cardFonts = (MaterialCardView) ColorUtils.findChildViewById(view, id);
            if (cardFonts != null)
            {
              id = R.id.card_icons;
              var cardIcons = (MaterialCardView) ColorUtils.findChildViewById(view, id);
              if (cardIcons != null)
              {
                id = R.id.card_mods;
                var cardMods = (MaterialCardView) ColorUtils.findChildViewById(view, id);
                if (cardMods != null)
                {
                  id = R.id.card_phone;
                  var cardPhone = (MaterialCardView) ColorUtils.findChildViewById(view, id);
                  if (cardPhone != null)
                  {
                    id = R.id.card_settings;
                    var cardSettings = (MaterialCardView) ColorUtils.findChildViewById(view, id);
                    if (cardSettings != null)
                    {
                      id = R.id.card_wallpaper;
                      var cardWallpaper = (MaterialCardView) ColorUtils.findChildViewById(view, id);
                      if (cardWallpaper != null)
                      {
                        id = R.id.fab;
                        var fab = (ImageView) ColorUtils.findChildViewById(view, id);
                        if (fab != null)
                        {
                          // fab6, fab7 and gridLayout are checked just like the views kept in
                          // fields; a layout lacking any of them fails bind with that id in the
                          // message.
                          id = R.id.fab6;
                          var fab6 = (ImageView) ColorUtils.findChildViewById(view, id);
                          if (fab6 != null)
                          {
                            id = R.id.fab7;
                            var fab7 = (ImageView) ColorUtils.findChildViewById(view, id);
                            if (fab7 != null)
                            {
                              // Cast to the AndroidX GridLayout from the import, not the platform
                              // class of the same simple name; the two are unrelated types, so a
                              // platform GridLayout under this id would fail the cast.
                              id = R.id.gridLayout;
                              var gridLayout = (GridLayout) ColorUtils.findChildViewById(view, id);
                              if (gridLayout != null)
                              {
                                id = R.id.icon_1;
                                var icon1 = (ImageView) ColorUtils.findChildViewById(view, id);
                                if (icon1 != null)
                                {
                                  id = R.id.icon_2;
                                  var icon2 = (ImageView) ColorUtils.findChildViewById(view, id);
                                  if (icon2 != null)
                                  {
                                    id = R.id.icon_3;
                                    var icon3 = (ImageView) ColorUtils.findChildViewById(view, id);
                                    if (icon3 != null)
                                    {
                                      id = R.id.icon_4;
                                      var icon4 = (ImageView) ColorUtils.findChildViewById(view, id);
                                      if (icon4 != null)
                                      {
                                        id = R.id.icon_files_1;
                                        var iconFiles1 = (ImageView) ColorUtils.findChildViewById(view, id);
                                        if (iconFiles1 != null)
                                        {
                                          id = R.id.icon_files_2;
                                          var iconFiles2 = (ImageView) ColorUtils.findChildViewById(view, id);
                                          if (iconFiles2 != null)
                                          {
                                            id = R.id.icon_files_3;
                                            var iconFiles3 = (ImageView) ColorUtils.findChildViewById(view, id);
                                            if (iconFiles3 != null)
                                            {
                                              id = R.id.icon_files_4;
                                              var iconFiles4 = (ImageView) ColorUtils.findChildViewById(view, id);
                                              if (iconFiles4 != null)
                                              {
                                                id = R.id.icon_phone_1;
                                                var iconPhone1 = (ImageView) ColorUtils.findChildViewById(view, id);
                                                if (iconPhone1 != null)
                                                {
                                                  id = R.id.icon_phone_2;
                                                  var iconPhone2 = (ImageView) ColorUtils.findChildViewById(view, id);
                                                  if (iconPhone2 != null)
                                                  {
                                                    id = R.id.icon_phone_3;
                                                    var iconPhone3 = (ImageView) ColorUtils.findChildViewById(view, id);
                                                    if (iconPhone3 != null)
                                                    {
                                                      id = R.id.icon_phone_4;
                                                      var iconPhone4 = (ImageView) ColorUtils.findChildViewById(view, id);
                                                      if (iconPhone4 != null)
                                                      {
                                                        id = R.id.icon_sett_1;
                                                        var iconSett1 = (ImageView) ColorUtils.findChildViewById(view, id);
                                                        if (iconSett1 != null)
                                                        {
                                                          id = R.id.icon_sett_2;
                                                          var iconSett2 = (ImageView) ColorUtils.findChildViewById(view, id);
                                                          if (iconSett2 != null)
                                                          {
                                                            id = R.id.icon_sett_3;
                                                            var iconSett3 = (ImageView) ColorUtils.findChildViewById(view, id);
                                                            if (iconSett3 != null)
                                                            {
                                                              id = R.id.icon_sett_4;
                                                              var iconSett4 = (ImageView) ColorUtils.findChildViewById(view, id);
                                                              if (iconSett4 != null)
                                                              {
                                                                // img_fonts and img_mods follow the same rule: if
                                                                // either is absent, bind ends and reports its id.
                                                                id = R.id.img_fonts;
                                                                var imgFonts = (ImageView) ColorUtils.findChildViewById(view, id);
                                                                if (imgFonts != null)
                                                                {
                                                                  id = R.id.img_mods;
                                                                  var imgMods = (ImageView) ColorUtils.findChildViewById(view, id);
                                                                  if (imgMods != null)
                                                                  {
                                                                    // The six remove lookups run in a row and fail on
                                                                    // the first absent one, in the order files, font,
                                                                    // icons, mods, phone, settings.
                                                                    id = R.id.removeFiles;
                                                                    var removeFiles = (ImageView) ColorUtils.findChildViewById(view, id);
                                                                    if (removeFiles != null)
                                                                    {
                                                                      id = R.id.removeFont;
                                                                      var removeFont = (ImageView) ColorUtils.findChildViewById(view, id);
                                                                      if (removeFont != null)
                                                                      {
                                                                        id = R.id.removeIcons;
                                                                        var removeIcons = (ImageView) ColorUtils.findChildViewById(view, id);
                                                                        if (removeIcons != null)
                                                                        {
                                                                          id = R.id.removeMods;
                                                                          var removeMods = (ImageView) ColorUtils.findChildViewById(view, id);
                                                                          if (removeMods != null)
                                                                          {
                                                                            id = R.id.removePhone;
                                                                            var removePhone = (ImageView) ColorUtils.findChildViewById(view, id);
                                                                            if (removePhone != null)
                                                                            {
                                                                              id = R.id.removeSettings;
                                                                              var removeSettings = (ImageView) ColorUtils.findChildViewById(view, id);
                                                                              if (removeSettings != null)
                                                                              {
                                                                                // The textView ids are checked in the string order
                                                                                // of their names, which puts textView12 between
                                                                                // textView and textView2.
                                                                                id = R.id.textView;
                                                                                var textView = (TextView) ColorUtils.findChildViewById(view, id);
                                                                                if (textView != null)
                                                                                {
                                                                                  id = R.id.textView12;
                                                                                  var textView12 = (TextView) ColorUtils.findChildViewById(view, id);
                                                                                  if (textView12 != null)
                                                                                  {
                                                                                    id = R.id.textView2;
                                                                                    var textView2 = (TextView) ColorUtils.findChildViewById(view, id);
                                                                                    if (textView2 != null)
                                                                                    {
                                                                                      id = R.id.textView3;
                                                                                      var textView3 = (TextView) ColorUtils.findChildViewById(view, id);
                                                                                      if (textView3 != null)
                                                                                      {
                                                                                        id = R.id.textView4;
                                                                                        var textView4 = (TextView) ColorUtils.findChildViewById(view, id);
                                                                                        if (textView4 != null)
                                                                                        {
                                                                                          id = R.id.textView5;
                                                                                          var textView5 = (TextView) ColorUtils.findChildViewById(view, id);
                                                                                          if (textView5 != null)
                                                                                          {
                                                                                            id = R.id.textView6;
                                                                                            var textView6 = (TextView) ColorUtils.findChildViewById(view, id);
                                                                                            if (textView6 != null)
                                                                                            {
                                                                                              id = R.id.textView7;
                                                                                              var textView7 = (TextView) ColorUtils.findChildViewById(view, id);
                                                                                              if (textView7 != null)
                                                                                              {
                                                                                                // The toolbar pair and the two wallpaper views close
                                                                                                // the chain, so a layout missing only one of these
                                                                                                // still runs every earlier lookup first.
                                                                                                id = R.id.toolbar;
                                                                                                var toolbar = (ImageView) ColorUtils.findChildViewById(view, id);
                                                                                                if (toolbar != null)
                                                                                                {
                                                                                                  id = R.id.toolbar_icon;
                                                                                                  var toolbarIcon = (ImageView) ColorUtils.findChildViewById(view, id);
                                                                                                  if (toolbarIcon != null)
                                                                                                  {
                                                                                                    id = R.id.wallpaper;
                                                                                                    var wallpaper = (ImageView) ColorUtils.findChildViewById(view, id);
                                                                                                    if (wallpaper != null)
                                                                                                    {
                                                                                                      // Last lookup; a miss here reports wallpaper_2 even
                                                                                                      // though every other view was found.
                                                                                                      id = R.id.wallpaper_2;
                                                                                                      var wallpaper2 = (ImageView) ColorUtils.findChildViewById(view, id);
                                                                                                      if (wallpaper2 != null)
                                                                                                      {
                                                                                                        // The root is cast here, after all children were
                                                                                                        // found, and the argument order must match the
                                                                                                        // constructor's parameters one for one.
                                                                                                        return new MainScreenBinding((ScrollView)view, actionBar, background, cardColors, cardFiles, cardFonts, cardIcons, cardMods, cardPhone, cardSettings, cardWallpaper, fab, icon1, icon2, icon3, icon4, iconFiles1, iconFiles2, iconFiles3, iconFiles4, iconPhone1, iconPhone2, iconPhone3, iconPhone4, iconSett1, iconSett2, iconSett3, iconSett4, removeFiles, removeFont, removeIcons, removeMods, removePhone, removeSettings, toolbar, toolbarIcon, wallpaper, wallpaper2);
                                                                                                      }
                                                                                                    }
                                                                                                  }
                                                                                                }
                                                                                              }
                                                                                            }
                                                                                          }
                                                                                        }
                                                                                      }
                                                                                    }
                                                                                  }
                                                                                }
                                                                              }
                                                                            }
                                                                          }
                                                                        }
                                                                      }
                                                                    }
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some check failed, with id still on the failing lookup; getResourceName
    // gives the full package:type/entry form, so a missing card_fonts yields a name ending in
    // :id/card_fonts, while an id with no resource would throw Resources.NotFoundException here
    // instead.
    var resourceName = view.getResources().getResourceName(id);
    String missingId =
        "Missing required view with ID: ";
    // Prefixes the fixed text, giving a message such as "Missing required view with ID:
    // <package>:id/card_fonts".
    resourceName = missingId.concat(resourceName);
    // The method never returns null: a caller gets either a complete binding or this exception, so
    // it must be caught wherever a layout may lack one of these views.
    throw new NullPointerException(resourceName);
  }
}
