/*
 * Holds typed references to the views of the activity_change_shape layout. inflate builds the
 * layout from XML and looks up each required child by ID in a fixed order. Only when every lookup
 * succeeds does it pass the found views to the constructor, which stores them in final fields. The
 * first missing ID stops the walk and throws a NullPointerException naming that ID. A few IDs are
 * checked for presence but not kept, and the ads view is wrapped in a ThemeInstaller before being
 * stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import colors.ColorUtils;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import h7.hamzio.emuithemeotg.R;

import app.theme.ThemeInstaller;

public final class ShapeEditLayoutBinding {
    /**
     * Not the AdView itself but the ThemeInstaller that inflate constructs around the AdView found
     * under R.id.ads.
     */
    public final ThemeInstaller adBinding;
    /**
     * Button found under R.id.confirm_shape; inflate requires it, so it is never null on a binding
     * built there.
     */
    public final Button confirmShape;
    /**
     * The four icon image views and the wallpaper image view come from R.id.ic_icon_1 through
     * ic_icon_4 and R.id.ic_wall, in that order.
     */
    public final ImageView icIcon1;
    public final ImageView icIcon2;
    public final ImageView icIcon3;
    public final ImageView icIcon4;
    public final ImageView icWall;
    /**
     * Root of the inflated layout; inflate casts the whole inflated view to ConstraintLayout, so
     * the layout's root element must be one or the cast fails.
     */
    public final ConstraintLayout rootView;
    /**
     * Each SeekBar field is followed by the TextView whose ID adds _txt to its own, and the
     * constructor receives them in the same SeekBar-then-TextView pairs.
     */
    public final SeekBar paddingScale;
    public final TextView paddingScaleTxt;
    /**
     * Stored from R.id.polygon_layout; inflate holds it in a local named linearLayout3 and passes
     * it in the constructor's linearLayout slot.
     */
    public final LinearLayout polygonLayout;
    /**
     * Rotation, sides and softness pairs come from the polygon_rotation, polygon_sides and
     * polygon_softness IDs and their _txt partners.
     */
    public final SeekBar polygonRotation;
    public final TextView polygonRotationTxt;
    public final SeekBar polygonSides;
    public final TextView polygonSidesTxt;
    public final SeekBar polygonSoftness;
    public final TextView polygonSoftnessTxt;
    /**
     * Four radius pairs, numbered 1 to 4 to match the rnd_sqr_rad_1 to rnd_sqr_rad_4 IDs they were
     * found under.
     */
    public final SeekBar rndSqrRad1;
    public final TextView rndSqrRad1Txt;
    public final SeekBar rndSqrRad2;
    public final TextView rndSqrRad2Txt;
    public final SeekBar rndSqrRad3;
    public final TextView rndSqrRad3Txt;
    public final SeekBar rndSqrRad4;
    public final TextView rndSqrRad4Txt;
    /**
     * Stored from R.id.rounded_sqr_layout; inflate holds it as linearLayout4 and passes it as the
     * constructor's linearLayout2.
     */
    public final LinearLayout roundedSqrLayout;
    /**
     * Found under R.id.shape_tabs; the view there must be a Material TabLayout or inflate's cast
     * throws.
     */
    public final TabLayout shapeTabs;
    /**
     * Stored from R.id.squircle_layout; inflate holds it as linearLayout5 and passes it as the
     * constructor's linearLayout3.
     */
    public final LinearLayout squircleLayout;
    /**
     * Radius and scale pairs come from squircle_rad and squircle_scale with their _txt partners.
     */
    public final SeekBar squircleRad;
    public final TextView squircleRadTxt;
    public final SeekBar squircleScale;
    public final TextView squircleScaleTxt;

    /**
     * Parameters are positional and many share a type, so swapping two SeekBar or TextView
     * arguments still compiles but wires a field to the wrong view; keep this order in step with
     * the call in inflate. Nothing is null-checked here, because inflate calls it only after every
     * lookup returned a view.
     */
    public ShapeEditLayoutBinding(ConstraintLayout constraintLayout, ThemeInstaller themeInstaller, Button button, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, SeekBar seekBar, TextView textView, LinearLayout linearLayout, SeekBar seekBar2, TextView textView2, SeekBar seekBar3, TextView textView3, SeekBar seekBar4, TextView textView4, SeekBar seekBar5, TextView textView5, SeekBar seekBar6, TextView textView6, SeekBar seekBar7, TextView textView7, SeekBar seekBar8, TextView textView8, LinearLayout linearLayout2, TabLayout tabLayout, LinearLayout linearLayout3, SeekBar seekBar9, TextView textView9, SeekBar seekBar10, TextView textView10) {
        // The root and the ad wrapper come first in the parameter list, ahead of the views they
        // contain.
        this.rootView = constraintLayout;
        this.adBinding = themeInstaller;
        this.confirmShape = button;
        this.icIcon1 = imageView;
        this.icIcon2 = imageView2;
        this.icIcon3 = imageView3;
        this.icIcon4 = imageView4;
        this.icWall = imageView5;
        this.paddingScale = seekBar;
        this.paddingScaleTxt = textView;
        this.polygonLayout = linearLayout;
        this.polygonRotation = seekBar2;
        this.polygonRotationTxt = textView2;
        this.polygonSides = seekBar3;
        this.polygonSidesTxt = textView3;
        this.polygonSoftness = seekBar4;
        this.polygonSoftnessTxt = textView4;
        this.rndSqrRad1 = seekBar5;
        this.rndSqrRad1Txt = textView5;
        this.rndSqrRad2 = seekBar6;
        this.rndSqrRad2Txt = textView6;
        this.rndSqrRad3 = seekBar7;
        this.rndSqrRad3Txt = textView7;
        this.rndSqrRad4 = seekBar8;
        this.rndSqrRad4Txt = textView8;
        this.roundedSqrLayout = linearLayout2;
        this.shapeTabs = tabLayout;
        this.squircleLayout = linearLayout3;
        this.squircleRad = seekBar9;
        this.squircleRadTxt = textView9;
        this.squircleScale = seekBar10;
        this.squircleScaleTxt = textView10;
    }

    /**
     * Inflates without a parent and with attachToRoot false, so the root is attached to no view
     * group and gets no layout params from one; adding rootView to a window is left to the caller.
     */
    public static ShapeEditLayoutBinding inflate(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.activity_change_shape, null, false);
        // i2 always holds the ID of the lookup in progress. It is reassigned before each lookup so
        // that the throw at the end can name the one that came back null.
        int i2 = R.id.ads;
        // findChildViewById is treated as returning null when no child has the ID. Each null check
        // guards the next lookup, so the nested ifs form one chain that stops at the first missing
        // view.
        View adsView = ColorUtils.findChildViewById(view, R.id.ads);
        if (adsView != null) {
            // The cast runs only after the null check. A view with this ID that is not an AdView
            // throws ClassCastException, not the missing-view exception.
            AdView adView = (AdView) adsView;
            // The wrapper is created as soon as the ad view is found, before the remaining
            // lookups; if a later lookup fails, the wrapper is simply dropped with the exception.
            ThemeInstaller bind = new ThemeInstaller(5, adView);
            i2 = R.id.confirm_shape;
            // A view under R.id.confirm_shape that is not a Button fails the cast here before the
            // null check is reached.
            Button button = (Button) ColorUtils.findChildViewById(view, R.id.confirm_shape);
            if (button != null) {
                i2 = R.id.constraintLayout;
                // R.id.constraintLayout must exist, but this view is not kept; the stored root
                // comes from the inflated view itself, not from this lookup.
                if ((ConstraintLayout) ColorUtils.findChildViewById(view, R.id.constraintLayout) != null) {
                    i2 = R.id.ic_icon_1;
                    // The four icons and the wallpaper view are looked up one after another. If
                    // ic_icon_2 is missing, for example, i2 stays at R.id.ic_icon_2 and the
                    // exception message names it.
                    ImageView imageView = (ImageView) ColorUtils.findChildViewById(view, R.id.ic_icon_1);
                    if (imageView != null) {
                        i2 = R.id.ic_icon_2;
                        ImageView imageView2 = (ImageView) ColorUtils.findChildViewById(view, R.id.ic_icon_2);
                        if (imageView2 != null) {
                            i2 = R.id.ic_icon_3;
                            ImageView imageView3 = (ImageView) ColorUtils.findChildViewById(view, R.id.ic_icon_3);
                            if (imageView3 != null) {
                                i2 = R.id.ic_icon_4;
                                ImageView imageView4 = (ImageView) ColorUtils.findChildViewById(view, R.id.ic_icon_4);
                                if (imageView4 != null) {
                                    i2 = R.id.ic_wall;
                                    ImageView imageView5 = (ImageView) ColorUtils.findChildViewById(view, R.id.ic_wall);
                                    if (imageView5 != null) {
                                        i2 = R.id.linearLayout2;
                                        // R.id.linearLayout2 and R.id.padding_layout are required
                                        // but not stored; only their presence is verified.
                                        if ((LinearLayout) ColorUtils.findChildViewById(view, R.id.linearLayout2) != null) {
                                            i2 = R.id.padding_layout;
                                            if ((LinearLayout) ColorUtils.findChildViewById(view, R.id.padding_layout) != null) {
                                                i2 = R.id.padding_scale;
                                                // From here on, each SeekBar is followed at once by
                                                // its _txt TextView, matching the pairs the
                                                // constructor expects.
                                                SeekBar seekBar = (SeekBar) ColorUtils.findChildViewById(view, R.id.padding_scale);
                                                if (seekBar != null) {
                                                    i2 = R.id.padding_scale_txt;
                                                    TextView textView = (TextView) ColorUtils.findChildViewById(view, R.id.padding_scale_txt);
                                                    if (textView != null) {
                                                        i2 = R.id.polygon_layout;
                                                        // The local is named linearLayout3 but goes into the
                                                        // constructor's first LinearLayout slot,
                                                        // linearLayout, so local names do not line up with
                                                        // parameter names.
                                                        LinearLayout linearLayout3 = (LinearLayout) ColorUtils.findChildViewById(view, R.id.polygon_layout);
                                                        if (linearLayout3 != null) {
                                                            i2 = R.id.polygon_rotation;
                                                            // The three polygon pairs are checked in the order
                                                            // rotation, sides, softness, which is also their
                                                            // order in the constructor call.
                                                            SeekBar seekBar2 = (SeekBar) ColorUtils.findChildViewById(view, R.id.polygon_rotation);
                                                            if (seekBar2 != null) {
                                                                i2 = R.id.polygon_rotation_txt;
                                                                TextView textView2 = (TextView) ColorUtils.findChildViewById(view, R.id.polygon_rotation_txt);
                                                                if (textView2 != null) {
                                                                    i2 = R.id.polygon_sides;
                                                                    SeekBar seekBar3 = (SeekBar) ColorUtils.findChildViewById(view, R.id.polygon_sides);
                                                                    if (seekBar3 != null) {
                                                                        i2 = R.id.polygon_sides_txt;
                                                                        TextView textView3 = (TextView) ColorUtils.findChildViewById(view, R.id.polygon_sides_txt);
                                                                        if (textView3 != null) {
                                                                            i2 = R.id.polygon_softness;
                                                                            SeekBar seekBar4 = (SeekBar) ColorUtils.findChildViewById(view, R.id.polygon_softness);
                                                                            if (seekBar4 != null) {
                                                                                i2 = R.id.polygon_softness_txt;
                                                                                TextView textView4 = (TextView) ColorUtils.findChildViewById(view, R.id.polygon_softness_txt);
                                                                                if (textView4 != null) {
                                                                                    i2 = R.id.rnd_sqr_rad_1;
                                                                                    // The four rounded-square radius pairs follow in
                                                                                    // ascending number, each SeekBar before its
                                                                                    // TextView.
                                                                                    SeekBar seekBar5 = (SeekBar) ColorUtils.findChildViewById(view, R.id.rnd_sqr_rad_1);
                                                                                    if (seekBar5 != null) {
                                                                                        i2 = R.id.rnd_sqr_rad_1_txt;
                                                                                        TextView textView5 = (TextView) ColorUtils.findChildViewById(view, R.id.rnd_sqr_rad_1_txt);
                                                                                        if (textView5 != null) {
                                                                                            i2 = R.id.rnd_sqr_rad_2;
                                                                                            SeekBar seekBar6 = (SeekBar) ColorUtils.findChildViewById(view, R.id.rnd_sqr_rad_2);
                                                                                            if (seekBar6 != null) {
                                                                                                i2 = R.id.rnd_sqr_rad_2_txt;
                                                                                                TextView textView6 = (TextView) ColorUtils.findChildViewById(view, R.id.rnd_sqr_rad_2_txt);
                                                                                                if (textView6 != null) {
                                                                                                    i2 = R.id.rnd_sqr_rad_3;
                                                                                                    SeekBar seekBar7 = (SeekBar) ColorUtils.findChildViewById(view, R.id.rnd_sqr_rad_3);
                                                                                                    if (seekBar7 != null) {
                                                                                                        i2 = R.id.rnd_sqr_rad_3_txt;
                                                                                                        TextView textView7 = (TextView) ColorUtils.findChildViewById(view, R.id.rnd_sqr_rad_3_txt);
                                                                                                        if (textView7 != null) {
                                                                                                            i2 = R.id.rnd_sqr_rad_4;
                                                                                                            SeekBar seekBar8 = (SeekBar) ColorUtils.findChildViewById(view, R.id.rnd_sqr_rad_4);
                                                                                                            if (seekBar8 != null) {
                                                                                                                i2 = R.id.rnd_sqr_rad_4_txt;
                                                                                                                TextView textView8 = (TextView) ColorUtils.findChildViewById(view, R.id.rnd_sqr_rad_4_txt);
                                                                                                                if (textView8 != null) {
                                                                                                                    i2 = R.id.rounded_sqr_layout;
                                                                                                                    // Found under R.id.rounded_sqr_layout and passed
                                                                                                                    // where the constructor expects linearLayout2.
                                                                                                                    LinearLayout linearLayout4 = (LinearLayout) ColorUtils.findChildViewById(view, R.id.rounded_sqr_layout);
                                                                                                                    if (linearLayout4 != null) {
                                                                                                                        i2 = R.id.shape_tabs;
                                                                                                                        // Only a Material TabLayout can be stored here; any
                                                                                                                        // other view type under this ID throws on the cast.
                                                                                                                        TabLayout tabLayout = (TabLayout) ColorUtils.findChildViewById(view, R.id.shape_tabs);
                                                                                                                        if (tabLayout != null) {
                                                                                                                            i2 = R.id.squircle_layout;
                                                                                                                            // Passed in the constructor's linearLayout3 slot and
                                                                                                                            // stored as squircleLayout.
                                                                                                                            LinearLayout linearLayout5 = (LinearLayout) ColorUtils.findChildViewById(view, R.id.squircle_layout);
                                                                                                                            if (linearLayout5 != null) {
                                                                                                                                i2 = R.id.squircle_rad;
                                                                                                                                // The squircle radius pair and then the scale pair
                                                                                                                                // close out the stored views.
                                                                                                                                SeekBar seekBar9 = (SeekBar) ColorUtils.findChildViewById(view, R.id.squircle_rad);
                                                                                                                                if (seekBar9 != null) {
                                                                                                                                    i2 = R.id.squircle_rad_txt;
                                                                                                                                    TextView textView9 = (TextView) ColorUtils.findChildViewById(view, R.id.squircle_rad_txt);
                                                                                                                                    if (textView9 != null) {
                                                                                                                                        i2 = R.id.squircle_scale;
                                                                                                                                        SeekBar seekBar10 = (SeekBar) ColorUtils.findChildViewById(view, R.id.squircle_scale);
                                                                                                                                        if (seekBar10 != null) {
                                                                                                                                            i2 = R.id.squircle_scale_txt;
                                                                                                                                            TextView textView10 = (TextView) ColorUtils.findChildViewById(view, R.id.squircle_scale_txt);
                                                                                                                                            if (textView10 != null) {
                                                                                                                                                i2 = R.id.textView14;
                                                                                                                                                // The last check: R.id.textView14 must exist even
                                                                                                                                                // though it is not stored, and only when it passes
                                                                                                                                                // is the binding built.
                                                                                                                                                if ((TextView) ColorUtils.findChildViewById(view, R.id.textView14) != null) {
                                                                                                                                                    // Arguments follow the constructor signature
                                                                                                                                                    // exactly. The root is the inflated view itself,
                                                                                                                                                    // cast to ConstraintLayout.
                                                                                                                                                    return new ShapeEditLayoutBinding((ConstraintLayout) view, bind, button, imageView, imageView2, imageView3, imageView4, imageView5, seekBar, textView, linearLayout3, seekBar2, textView2, seekBar3, textView3, seekBar4, textView4, seekBar5, textView5, seekBar6, textView6, seekBar7, textView7, seekBar8, textView8, linearLayout4, tabLayout, linearLayout5, seekBar9, textView9, seekBar10, textView10);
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
        // Reached whenever any lookup returns null. getResourceName turns i2 into the full
        // resource name, such as package:id/ic_icon_3 when that view is missing, so the message
        // points to the exact view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
