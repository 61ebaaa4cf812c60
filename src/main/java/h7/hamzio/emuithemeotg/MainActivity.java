package h7.hamzio.emuithemeotg;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.huawei.agconnect.auth.AGConnectAuth;

import h7.hamzio.emuithemeotg.user.hms.Login;

/**
 * The app's main activity: it owns the state that the other screens read (the "settings" and
 * "colors" preferences with their editors, the UI flavour, the pro state and the colour mode),
 * hosts the pages, one per item of the bottom bar, and opens the other screens from its menu.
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
    public static AGConnectAuth HUAWEI_AUTH;
    public static StorageReference mStorageRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref_settings = getSharedPreferences("settings", MODE_PRIVATE);
        settings_editor = pref_settings.edit();
        pref_colors = getSharedPreferences("colors", MODE_PRIVATE);
        colors_editor = pref_colors.edit();
        emui = "emui".equals(pref_settings.getString("ui_version", "emui"));
        Mode = pref_colors.getString("base", "ten_dark");
        HUAWEI_AUTH = AGConnectAuth.getInstance();
        mStorageRef = FirebaseStorage.getInstance().getReference();
        setContentView(R.layout.activity_main);

        BottomNavigationView nav = findViewById(R.id.main_nav);
        nav.setOnItemSelectedListener(item -> showPage(item.getItemId()));
        if (savedInstanceState == null && nav.getMenu().size() > 0) {
            showPage(nav.getMenu().getItem(0).getItemId());
        }
    }

    private boolean showPage(int id) {
        Fragment page = null;
        if (id == R.id.page_themes) page = new h7.hamzio.emuithemeotg.fragments.themes.Fragment_Themes();
        if (page == null) {
            return false;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.main_page, page).commit();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_options, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.open_login) {
            startActivity(new Intent(this, Login.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
