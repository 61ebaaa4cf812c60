package h7.hamzio.emuithemeotg;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's main activity: it owns the state that the other screens read (the "settings" and
 * "colors" preferences with their editors, the UI flavour, the pro state and the colour mode)
 * and hosts the themes, colours and wallpapers pages.
 */
public class MainActivity extends AppCompatActivity {

    public static SharedPreferences pref_settings;
    public static SharedPreferences.Editor settings_editor;
    public static SharedPreferences pref_colors;
    public static SharedPreferences.Editor colors_editor;
    public static boolean emui = true;
    public static boolean isPro = false;
    public static String Mode;
    public static Uri profileImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref_settings = getSharedPreferences("settings", MODE_PRIVATE);
        settings_editor = pref_settings.edit();
        pref_colors = getSharedPreferences("colors", MODE_PRIVATE);
        colors_editor = pref_colors.edit();
        emui = "emui".equals(pref_settings.getString("ui_version", "emui"));
        Mode = pref_colors.getString("base", "ten_dark");
        setContentView(R.layout.activity_main);
    }
}
