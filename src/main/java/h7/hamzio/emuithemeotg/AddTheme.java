/*
 * Activity form that writes theme, icon-pack and colour-preset records to Firestore from the
 * values typed into its text fields. Three floating buttons share one click listener that picks
 * addTheme, addIconPack or addPreset by view id. A separate button adds preview-image URLs to the
 * shared links list, and a long press on it empties the list. addTheme runs a chain of
 * asynchronous steps: it counts the fb_themes documents, adds the theme document, queries again,
 * and then writes colour and preview subcollections plus a sort field. hide_view shows or hides
 * each form section.
 */
package h7.hamzio.emuithemeotg;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddTheme extends AppCompatActivity {

    /**
     * The SKU and link-name fields that addLink combines into a preview URL.
     */
    public EditText et_sku , et_links;
    /**
     * Set in onCreate; every add method needs it to be set before a button is pressed.
     */
    public FirebaseFirestore FireStore;
    /**
     * Number of fb_themes documents counted at the start of addTheme; saveThemeDetails later
     * stores size+1 as the new theme's sort value.
     */
    public int size;
    /**
     * Preview URLs collected by addLink and shared by the add methods; addTheme copies them before
     * clearing the list.
     */
    public ArrayList<String> links = new ArrayList<String>();

    private static final String TAG = "TAG";
    /**
     * Handles all three floating buttons wired in onCreate and picks the action by view id; any
     * other id does nothing.
     */
    public View.OnClickListener fablistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case (R.id.addTheme) :
                    addTheme();
                    break;
                case (R.id.addIconPack) :
                    addIconPack();
                    break;

                case (R.id.addDarkPreset) :
                    addPreset();
                    break;

            }
        }

    };


    private void addLink() {
        // Builds the URL from the SKU and link name, for example SKU "t1" and link "2" give
        // .../themes/t1/2.jpg.
        String link = "https://assets.example/themes/" +  et_sku.getText().toString() + "/" + et_links.getText() +".jpg";
        links.add(link);
       TextView tv = (TextView) findViewById(R.id.txt_view);
        // Shows the whole list in ArrayList.toString form, such as "[url1, url2]", so the user can
        // check what has been collected.
        tv.setText(links.toString());

    }
    /**
     * Called from the long press in onCreate to start a new set of links.
     */
    private void clearLinks() {
        links.clear();
    }

    public void addIconPack() {

        Map<String, Object> map = new HashMap<>();
        EditText name = (EditText) findViewById(R.id.et_ip_name);
        EditText adaptive = (EditText) findViewById(R.id.et_ip_adaptive);
        EditText preview = (EditText) findViewById(R.id.et_ip_preview);
        EditText pro = (EditText) findViewById(R.id.et_ip_pro);
        EditText url = (EditText) findViewById(R.id.et_ip_url);
        boolean isPro;
        String directory;
        // Only an exact "n" selects the shapeless collection; any other text, empty included, goes
        // to fb_icons_adaptive.
        if (adaptive.getText().toString().equals("n")) {
            directory = "fb_icons_shapeless";
        } else {
            directory = "fb_icons_adaptive";
        }
        // Only an exact lowercase "y" marks the pack as pro; anything else stores false.
        if (pro.getText().toString().equals("y")) {
            isPro = true;
        } else {
            isPro = false;
        }
        map.put("name", name.getText().toString());
        map.put("preview", preview.getText().toString());
        map.put("pro", isPro);
        map.put("url", url.getText().toString());


        ArrayList<Map<String,Object>> mapArrayList = new ArrayList<>();


        for (int i = 0 ; i < links.size() ; i++) {
            Map<String, Object> map_link = new HashMap<>();
            map_link.put("fb_theme_preview", links.get(i));
            mapArrayList.add(map_link);

        }


    // add() creates a document with a generated id in the chosen collection; both listeners run on
    // the main thread, so the Toast can be shown directly.
    Task<DocumentReference> task = FireStore.collection(directory).add(map);
    task.addOnSuccessListener(
            TaskExecutors.MAIN_THREAD,
            new OnSuccessListener<DocumentReference>() {
                @Override
                public void onSuccess(DocumentReference documentReference) {
                    Log.d(TAG, "addIconPack : done");

                }
            });
            task.addOnFailureListener(
            TaskExecutors.MAIN_THREAD,
            new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // The error text is appended straight after "Failed" with no separator.
                    Toast.makeText(getApplicationContext(),
                            "Failed"
                                    + e.getLocalizedMessage(),
                Toast.LENGTH_SHORT)
                .show();
                }
            });
    // Clears the links once the write is queued, without waiting for its result.
    links.clear();



    }


    /**
     * Builds both a dark and a light colour map from the same fields and then writes only the one
     * chosen by the mode field.
     */
    public void addPreset()  {
        Map<String, Object> map_dark = new HashMap<>();
        Map<String, Object> map_light= new HashMap<>();
        EditText name = (EditText) findViewById(R.id.et_preset_name);
        EditText accent = (EditText) findViewById(R.id.et_preset_accent);
        EditText actionbarInput1 = (EditText) findViewById(R.id.et_preset_ab1);
        EditText actionbarInput2 = (EditText) findViewById(R.id.et_preset_ab2);
        EditText actionbarInput3 = (EditText) findViewById(R.id.et_preset_ab3);
        EditText bg = (EditText) findViewById(R.id.et_preset_bg);
        EditText ic = (EditText) findViewById(R.id.et_preset_ic);
        EditText pro = (EditText) findViewById(R.id.et_preset_pro);
        boolean isPro;
        if (pro.getText().toString().equals("y")) {
            isPro = true;
        } else {
            isPro = false;
        }

        map_dark.put("name", name.getText().toString());
        // Prefixes "#ff" to the typed hex, so "121212" becomes "#ff121212", a fully opaque Android
        // ARGB colour string when six digits are entered.
        map_dark.put("accent", "#ff" + accent.getText().toString());
        map_dark.put("actionbar_1", "#ff" + actionbarInput1.getText().toString());
        map_dark.put("actionbar_2", "#ff" + actionbarInput2.getText().toString());
        map_dark.put("actionbar_3", "#ff" + actionbarInput3.getText().toString());
        map_dark.put("background", "#ff" + bg.getText().toString());
        map_dark.put("icons" , "#ff" + ic.getText().toString());
        map_dark.put("pro", isPro);

        // The light map keeps only actionbar_1; the second and third action-bar inputs are used
        // only for dark presets.
        map_light.put("name", name.getText().toString());
        map_light.put("accent", "#ff" + accent.getText().toString());
        map_light.put("actionbar_1", "#ff" + actionbarInput1.getText().toString());
        map_light.put("background", "#ff" + bg.getText().toString());
        map_light.put("icons" , "#ff" + ic.getText().toString());
        map_light.put("pro", isPro);





        EditText mode = (EditText) findViewById(R.id.et_preset_isdark);
        // The mode must be exactly "light" or "dark"; any other text writes nothing and shows no
        // message.
        if (mode.getText().toString().equals("light")) {
           Task<DocumentReference> task =  FireStore.collection("fb_presets_light")
                .add(map_light);
               task.addOnSuccessListener(
                            TaskExecutors.MAIN_THREAD,
                        new OnSuccessListener<DocumentReference>() {
                            @Override
                            public void onSuccess(DocumentReference documentReference) {
                                Log.d(TAG, "add Light Preset : done");

                            }
                        });
               task.addOnFailureListener(
                        TaskExecutors.MAIN_THREAD,
                       new OnFailureListener() {
                           @Override
                           public void onFailure(@NonNull Exception e) {
                               Toast.makeText(getApplicationContext(),
                                               "Failed"
                                                       + e.getLocalizedMessage(),
                                       Toast.LENGTH_SHORT)
                                       .show();
                           }
                       });
        } else if (mode.getText().toString().equals("dark")){
            Task<DocumentReference> task =  FireStore.collection("fb_presets_dark")
                    .add(map_dark);
            task.addOnSuccessListener(
                            TaskExecutors.MAIN_THREAD,
                            new OnSuccessListener<DocumentReference>() {
                                @Override
                                public void onSuccess(DocumentReference documentReference) {
                                    Log.d(TAG, "add Dark Preset : done");

                                }
                            });
            task.addOnFailureListener(
                    TaskExecutors.MAIN_THREAD,
                    new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Toast.makeText(getApplicationContext(),
                                            "Failed"
                                                    + e.getLocalizedMessage(),
                                    Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });

        }




    }

    /**
     * Starts the asynchronous chain described above. Each step runs in the success callback of the
     * one before, so the order is: count, add, query, then subcollections and sort.
     */
    public void addTheme() {


        Map<String, Object> themeDocument = new HashMap<>();
        EditText name = (EditText) findViewById(R.id.et_name);
        EditText base = (EditText) findViewById(R.id.et_base);
        EditText sku = (EditText) findViewById(R.id.et_sku);
        EditText mode = (EditText) findViewById(R.id.et_mode);
        EditText preview = (EditText) findViewById(R.id.et_preview);
        EditText et_color_accent = (EditText) findViewById(R.id.et_color_accent);
        EditText et_color_actionbar = (EditText) findViewById(R.id.et_color_actionbar);
        EditText et_color_background = (EditText) findViewById(R.id.et_color_background);
        EditText et_color_dialpad = (EditText) findViewById(R.id.et_color_dialpad);
        EditText et_color_settings = (EditText) findViewById(R.id.et_color_settings);
        EditText et_color_settings_tiles = (EditText) findViewById(R.id.et_color_settings_tiles);
        EditText et_color_settings_icons = (EditText) findViewById(R.id.et_color_settings_icons);
        EditText et_color_dialer = (EditText) findViewById(R.id.et_color_dialer);
        EditText et_color_systemui = (EditText) findViewById(R.id.et_color_systemui);
        EditText et_color_calculator = (EditText) findViewById(R.id.et_color_calculator);
        EditText et_color_optimizer = (EditText) findViewById(R.id.et_color_optimizer);
        EditText et_color_optimizer_tiles = (EditText) findViewById(R.id.et_color_optimizer_tiles);
        EditText et_color_optimizer_icons = (EditText) findViewById(R.id.et_color_optimizer_icons);



        // The archive URL uses the SKU folder, for example SKU "t1" and mode "m" give
        // .../themes/t1/m.zip; the preview URL below uses the same pattern with .jpg.
        String mods = "https://assets.example/themes/" +  sku.getText().toString() + "/" + mode.getText().toString() +".zip";
        String pr = "https://assets.example/themes/" +  sku.getText().toString() + "/" + preview.getText().toString() +".jpg";





        themeDocument.put("fb_theme_name", name.getText().toString());
        themeDocument.put("fb_theme_base", base.getText().toString());
        themeDocument.put("fb_theme_sku", sku.getText().toString());
        themeDocument.put("fb_theme_mods", mods);
        themeDocument.put("fb_theme_preview", pr);
        // Stores a lowercased copy of the name, for example "Night Blue" becomes "night blue".
        themeDocument.put("fb_theme_name_low", name.getText().toString().toLowerCase());



        ArrayList<Map<String,Object>> mapArrayList = new ArrayList<>();


        // Copies the links into per-document maps now, because links is cleared in onSuccess
        // before saveThemeDetails runs and writes these maps.
        for (int i = 0 ; i < links.size() ; i++) {
            Map<String, Object> map_link = new HashMap<>();
            map_link.put("fb_theme_preview", links.get(i));
            mapArrayList.add(map_link);

        }


        // The first callback in the chain. Its helper methods receive the form fields and the new
        // document reference as parameters, so the later callbacks can read them.
        OnSuccessListener<QuerySnapshot> sizeLis = new OnSuccessListener<QuerySnapshot>() {

            // Reads each colour field and adds a "#" prefix only (not "#ff"). It then writes one
            // colour document, one preview document per collected link and the sort field under
            // the new theme's id. None of these writes has a listener.
            public void saveThemeDetails(EditText et_color_dialpad, EditText et_color_settings_tiles, EditText et_color_settings_icons, EditText et_color_optimizer_tiles, EditText et_color_optimizer_icons, EditText et_color_accent, EditText et_color_actionbar, EditText et_color_background, EditText et_color_settings, EditText et_color_dialer, EditText et_color_systemui, EditText et_color_calculator, EditText et_color_optimizer, DocumentReference documentReference, ArrayList<Map<String, Object>> mapArrayList, QuerySnapshot queryDocumentSnapshots) {
                Map<String, Object> map = new HashMap<>();
                map.put("fb_theme_color_dialpad", "#" + et_color_dialpad.getText().toString());
                map.put("fb_theme_color_settings_tiles", "#" + et_color_settings_tiles.getText().toString());
                map.put("fb_theme_color_settings_icons", "#" + et_color_settings_icons.getText().toString());
                map.put("fb_theme_color_optimizer_tiles", "#" + et_color_optimizer_tiles.getText().toString());
                map.put("fb_theme_color_optimizer_icons", "#" + et_color_optimizer_icons.getText().toString());
                map.put("fb_theme_color_Accent", "#" + et_color_accent.getText().toString());
                map.put("fb_theme_color_actionbar", "#" + et_color_actionbar.getText().toString());
                map.put("fb_theme_color_background", "#" + et_color_background.getText().toString());
                map.put("fb_theme_color_settings", "#" + et_color_settings.getText().toString());
                map.put("fb_theme_color_dialer", "#" + et_color_dialer.getText().toString());
                map.put("fb_theme_color_systemui", "#" + et_color_systemui.getText().toString());
                map.put("fb_theme_color_calculator", "#" + et_color_calculator.getText().toString());
                map.put("fb_theme_color_optimizer", "#" + et_color_optimizer.getText().toString());
                String id = documentReference.getId();
                FireStore.collection("fb_themes").document(id)
                        .collection("fb_theme_colors")
                        .add(map);

                for (int i = 0 ; i < mapArrayList.size() ; i++) {
                    FireStore.collection("fb_themes").document(id)
                            .collection("fb_themes_theme_previews")
                            .add(mapArrayList.get(i));
                }



                // Uses the count taken before the theme was added, so with 4 existing themes the
                // new one gets sort 5.
                FireStore.collection("fb_themes").document(id)
                        .update("sort", size+1);


            }

            // Runs a second fb_themes query and passes its result to saveThemeDetails, which
            // builds its writes from the document id and the captured fields.
            public void fetchThemes(EditText et_color_dialpad, EditText et_color_settings_tiles, EditText et_color_settings_icons, EditText et_color_optimizer_tiles, EditText et_color_optimizer_icons, EditText et_color_accent, EditText et_color_actionbar, EditText et_color_background, EditText et_color_settings, EditText et_color_dialer, EditText et_color_systemui, EditText et_color_calculator, EditText et_color_optimizer, ArrayList<Map<String, Object>> mapArrayList, DocumentReference documentReference) {
                OnSuccessListener<QuerySnapshot> listener =
                        queryDocumentSnapshots -> saveThemeDetails(
                                 et_color_dialpad, et_color_settings_tiles, et_color_settings_icons, et_color_optimizer_tiles, et_color_optimizer_icons, et_color_accent,
                                et_color_actionbar, et_color_background, et_color_settings, et_color_dialer, et_color_systemui, et_color_calculator,
                                et_color_optimizer, documentReference, mapArrayList, queryDocumentSnapshots);
                FireStore.collection("fb_themes").get()
                        .addOnSuccessListener(
                                TaskExecutors.MAIN_THREAD,
                                listener);
            }


            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                // Records the count before the new document is added.
                size = queryDocumentSnapshots.size();

                // Adding the theme document yields the id that all later subcollection writes are
                // attached to.
                Task<DocumentReference> task = FireStore.collection("fb_themes")
                        .add(themeDocument);
                task.addOnSuccessListener(
                        TaskExecutors.MAIN_THREAD,
                        new OnSuccessListener<DocumentReference>() {
                            @Override
                            public void onSuccess(DocumentReference documentReference) {


                                fetchThemes(et_color_dialpad, et_color_settings_tiles, et_color_settings_icons, et_color_optimizer_tiles, et_color_optimizer_icons, et_color_accent,
                                        et_color_actionbar, et_color_background, et_color_settings, et_color_dialer, et_color_systemui, et_color_calculator,
                                        et_color_optimizer, mapArrayList, documentReference);


                            }
                        });



                task.addOnFailureListener(
                        TaskExecutors.MAIN_THREAD,
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Toast.makeText(getApplicationContext(),
                                        "Failed"
                                                + e.getLocalizedMessage(),
                                        Toast.LENGTH_SHORT)
                                        .show();
                            }
                        });
                // Runs as soon as the add is queued, before its callbacks fire; mapArrayList
                // already holds the URLs.
                links.clear();
            }

        };


        // Entry point of the chain: counting the existing themes triggers sizeLis.
        FireStore.collection("fb_themes").get()
                .addOnSuccessListener(
                        TaskExecutors.MAIN_THREAD,
                        sizeLis);




    }

    /**
     * Toggles the form section that belongs to the tapped header. Only the three ids checked here
     * are valid; any other view leaves vs null and the visibility check fails.
     */
    public void hide_view(View v) {
        View vs = null;

        if (v.getId() == R.id.add_theme) {
            vs = (View) findViewById(R.id.addThemeView);
        } else if (v.getId() == R.id.add_ip) {
            vs = (View) findViewById(R.id.addIconPackView);
        } else if (v.getId() == R.id.add_preset) {
            vs = (View) findViewById(R.id.addPresetView);
        }

        // GONE removes the section from the layout, unlike INVISIBLE, so the sections below move
        // up.
        if (vs.getVisibility() == View.VISIBLE) {
            vs.setVisibility(View.GONE);
        } else {
            vs.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_theme);
        et_links = findViewById(R.id.et_links);
        // Must be set before any button is used, because every add method reads FireStore.
        FireStore = FirebaseFirestore.getInstance();

        et_sku = (EditText) findViewById(R.id.et_sku);
        Button bt_add = (Button) findViewById(R.id.add_link);

        // Returning true consumes the long press, so the normal click listener does not also add a
        // link.
        bt_add.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v) {
                clearLinks();
                Toast.makeText(AddTheme.this,"Cleared.",Toast.LENGTH_SHORT).show();
                return true;
            }
        });


        bt_add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The Toast is shown before the link is built and added to the list.
                Toast.makeText(AddTheme.this,"Added Link.",Toast.LENGTH_SHORT).show();
                addLink();

            }
        });

        // The same variable is reused to wire all three floating buttons to the shared listener.
        ExtendedFloatingActionButton fab =
                findViewById(R.id.addTheme);
        fab.setOnClickListener(fablistener);
        fab = findViewById(R.id.addIconPack);
        fab.setOnClickListener(fablistener);

        fab = findViewById(R.id.addDarkPreset);
        fab.setOnClickListener(fablistener);


    }
}
