/*
 * Lets the user change settings, fetch or clear downloaded assets, and open outside links.
 * onCreate fills the controls from MainActivity's shared preferences, and the controls write
 * changes back through MainActivity.settings_editor. onCreate also starts a licence fetch whose
 * callback supplies assetsLink, which the update button needs before it can download the assets
 * zip. Clear-cache and download both work on the app's external "themes", "icons" and "assets"
 * folders. sett_update_view rewrites the assets state text after each button tap and again when
 * that background work ends. The social and feedback buttons only open links, while the rating bar
 * also stores the chosen rating.
 */
package h7.hamzio.emuithemeotg;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.core.base.util.AssetsManager;
import app.core.base.util.LicenceFetcher;
import app.core.base.util.PathConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class Settings extends AppCompatActivity implements LicenceFetcher.LicenceListener {
    /**
     * Assigned in onCreate before the first sett_update_view call, because every refresh writes
     * into it.
     */
    public TextView txt_assets_state;
    /**
     * Filled by fb_get_assets_link when the licence fetcher answers, and null until then.
     */
    public String assetsLink;

    /**
     * Each link method starts an ACTION_VIEW intent, so the system picks the app that handles the
     * link; if no app can handle it, startActivity throws ActivityNotFoundException.
     */
    public void telegramLink() {
        Uri uri = Uri.parse("http://t.me/example_channel");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    public void telegramGroupLink() {
        Uri uri = Uri.parse("http://t.me/example_chat");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    public void Hamzio7() {
        Uri uri = Uri.parse("http://t.me/example_user");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * One listener serves the six buttons registered in onCreate and tells them apart by view id;
     * any other id only refreshes the state text.
     */
    public final View.OnClickListener settingsListener = view -> {
        int i = view.getId();

                    if (i == R.id.sett_update_assets) {
                        sett_download_assets();
                    } else if (i == R.id.sett_clear_cache) {
                        // Deletion runs on a background thread, and the toast below is shown
                        // without waiting for it; the state text is refreshed when it ends.
                        new Thread(() -> {
                            try {
                                AssetsManager.deleteRecursively(new File(getExternalFilesDir("themes") + PathConstants.SEPARATOR));
                                AssetsManager.deleteRecursively(new File(getExternalFilesDir("icons") + PathConstants.SEPARATOR));
                                AssetsManager.deleteRecursively(new File(getExternalFilesDir("assets") + PathConstants.SEPARATOR));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            runOnUiThread(this::sett_update_view);
                        }).start();
                        Toast.makeText(getApplicationContext(), getString(R.string.done), Toast.LENGTH_SHORT).show();
                    } else if (i == R.id.sett_btn_telegram) {
                        telegramLink();
                    } else if (i == R.id.sett_btn_group) {
                        telegramGroupLink();
                    } else if (i == R.id.sett_btn_instagram) {
                        instagram();
                    } else if (i == R.id.sett_btn_feedback) {Hamzio7();
                    }
                    // This runs after every branch, so for clear-cache it shows the state before
                    // the background deletion has finished; the thread's own refresh updates it
                    // later.
                    sett_update_view();
        };


    /**
     * Downloads the assets zip into the external "assets" folder and unzips it there. Nothing
     * happens while assetsLink is null or empty, which is the case until the licence fetch has
     * delivered a link.
     */
    private void sett_download_assets() {
        String assetsLink = this.assetsLink;
        if (assetsLink == null || assetsLink.isEmpty()) {

        } else {


            ProgressBar progressBar = findViewById(R.id.sett_progress_assets);
            // The folder is emptied before the download writes into it; without this, files from
            // an earlier archive would stay beside the new ones.
            AssetsManager.deleteRecursively(new File(getApplicationContext().getExternalFilesDir("assets") + PathConstants.SEPARATOR));
            new AssetsManager().download(getApplicationContext(), assetsLink, getApplicationContext().getExternalFilesDir("assets") + PathConstants.SEPARATOR + "assets.zip", new AssetsManager.DownloadListener() {
                @Override
                public void done(boolean success, String downloadPath) {
                    // The bar is reset and hidden on both success and failure.
                    progressBar.setProgress(0);
                    progressBar.setVisibility(View.GONE);
                    if (success) {
                        // Unzipping runs on its own thread, which refreshes the state text when
                        // it ends.
                        new Thread(() -> {
                            try {

                                    // Extracts into the same folder the archive was saved in.
                                    AssetsManager.unzip(new File(downloadPath), new File(getExternalFilesDir("assets") + PathConstants.SEPARATOR));

                            } catch (Exception e) {
                                e.printStackTrace();
                                // The toast is posted to the UI thread because this code runs on a
                                // worker thread; the state refresh below still runs after a
                                // failure.
                                runOnUiThread(() -> Toast.makeText(getApplicationContext(), getString(R.string.error) + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show());
                            }
                            runOnUiThread(Settings.this::sett_update_view);
                        }).start();
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.download_failed, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void downloadProgress(int progress) {
                    progressBar.setProgress(progress);
                }

                @Override
                public void downloadStarted() {
                    progressBar.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Joins two string resources with a space, as in "<assets_state> <downloaded>"; only
     * AssetsManager.isDownloaded decides which second word is used.
     */
    private void sett_update_view() {
        String s = AssetsManager.isDownloaded(getApplicationContext())
                ? getString(R.string.assets_state) + ' ' + getString(R.string.downloaded)
                : getString(R.string.assets_state) + ' ' + getString(R.string.not_downloaded);
        txt_assets_state.setText(s);
    }

    public void instagram() {
        Uri uri = Uri.parse("http://instagram.com/example_profile");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setSupportActionBar(findViewById(R.id.settings_toolbar));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // The fetcher reports back through this activity's fb_get_assets_link and fb_get_licence;
        // until the link arrives, the update button does nothing.
        LicenceFetcher licenceFetcher = new LicenceFetcher();
        licenceFetcher.fetch(this);

        RatingBar ratingBar = findViewById(R.id.ratingBar);


        AppCompatSpinner spinner = findViewById(R.id.sett_ui_version);
        // Stored ui_version and UI pick the spinner row: emui with UI 10, 9 or 8 selects rows 0, 1
        // or 2, miui11 selects row 3, and miui12 selects row 4. An unknown ui_version maps to -1
        // and leaves the default selection, and so does emui with any other UI value.
        String uiVersion = Objects.requireNonNull(MainActivity.pref_settings.getString("ui_version", "emui"));
        int uiIndex = uiVersion.equals("emui") ? 0 : uiVersion.equals("miui11") ? 1 : uiVersion.equals("miui12") ? 2 : -1;
        if (uiIndex != 0) {
            if (uiIndex != 1) {
                if (uiIndex == 2) {
                    spinner.setSelection(4);
                }
            } else spinner.setSelection(3);
        } else if (MainActivity.pref_settings.getInt("UI",10)==10) {
            spinner.setSelection(0);
        } else if (MainActivity.pref_settings.getInt("UI",10)==9) {
            spinner.setSelection(1);
        } else if (MainActivity.pref_settings.getInt("UI",10)==8) {
            spinner.setSelection(2);
        }

        // Writes the row's pair back and sets MainActivity.emui, which is the reverse of the
        // mapping above: for example, row 1 stores emui with UI 9, and row 4 stores miui12 with UI
        // 12.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                switch (i) {
                    case 0:
                        MainActivity.emui = true;
                        MainActivity.settings_editor.putString("ui_version", "emui").apply();
                        MainActivity.settings_editor.putInt("UI",10).apply();

                        break;
                    case 1:

                        MainActivity.emui = true;
                        MainActivity.settings_editor.putString("ui_version", "emui").apply();
                        MainActivity.settings_editor.putInt("UI",9).apply();

                        break;
                    case 2:

                        MainActivity.emui = true;
                        MainActivity.settings_editor.putString("ui_version", "emui").apply();
                        MainActivity.settings_editor.putInt("UI",8).apply();
                        break;
                    case 3:

                        MainActivity.emui = false;
                        MainActivity.settings_editor.putString("ui_version", "miui11").apply();
                        MainActivity.settings_editor.putInt("UI",0).apply();
                        break;
                    case 4:

                        MainActivity.emui = false;
                        MainActivity.settings_editor.putString("ui_version", "miui12").apply();
                        MainActivity.settings_editor.putInt("UI",12).apply();
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Shows the saved rating and falls back to the bar's current value when none is stored.
        ratingBar.setRating(MainActivity.pref_settings.getFloat("rating", ratingBar.getRating()));
        // The listener is set after the restore above, so restoring the saved value does not open
        // the store page. Every later change opens it, because the fromUser flag is not checked,
        // and saves the value with commit, which writes synchronously.
        ratingBar.setOnRatingBarChangeListener((ratingBar1, v, b) -> {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.themeapp&hl=en_US");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            MainActivity.settings_editor.putFloat("rating", v).commit();


        });


        // This view must be found before sett_update_view runs below and before any button tap,
        // since both write into it.
        txt_assets_state = findViewById(R.id.sett_txt_assets_state);
        SwitchMaterial switchMaterial = findViewById(R.id.alternative_save);
        // alt_save defaults to false, and each toggle stores the new state at once with apply.
        switchMaterial.setChecked(MainActivity.pref_settings.getBoolean("alt_save", false));
        switchMaterial.setOnCheckedChangeListener((buttonView, isChecked) ->  {
                    MainActivity.settings_editor.putBoolean("alt_save", isChecked).apply();
                    Toast.makeText(getApplicationContext(), getString(R.string.done), Toast.LENGTH_SHORT).show();
        });


        // These are the six buttons settingsListener handles; an id missing from the layout would
        // make findViewById return null and setOnClickListener throw.
        ArrayList<View> views = new ArrayList<>();
        views.add(findViewById(R.id.sett_update_assets));
        views.add(findViewById(R.id.sett_clear_cache));
        views.add(findViewById(R.id.sett_btn_telegram));
        views.add(findViewById(R.id.sett_btn_group));
        views.add(findViewById(R.id.sett_btn_instagram));
        views.add(findViewById(R.id.sett_btn_feedback));

        for (View v : views) {

            v.setOnClickListener(settingsListener);
        }
        sett_update_view();




        // If the package lookup fails, the version label keeps its layout text.
        String versionName = "";
        try {
            PackageManager manager = getApplicationContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
           versionName = info.versionName;
            ((TextView) findViewById(R.id.verName)).setText("App Version: " + versionName);

        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

    }

    @Override
    public void fb_get_assets_link(String link) {
        assetsLink = link;
        Log.d("TAG", "fb_get_assets_link: "+assetsLink);

    }

    @Override
    public void fb_get_licence(String key) {
        Log.d("TAG", "fb_get_licence: ");

        }



}
