/*
 * Reads one theme document and fills the name and base texts once the document arrives.
 */
package h7.hamzio.emuithemeotg.fragments.themes;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.firestore.FirebaseFirestore;

import h7.hamzio.emuithemeotg.R;

/**
 * Shows the theme of the "fb_themes" collection whose id comes as "fb_theme_id".
 */
public class Theme_preview extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fb_theme_preview);
        TextView name = findViewById(R.id.fb_preview_name);
        TextView base = findViewById(R.id.fb_preview_base);
        // The "fb_theme_id" extra is required as the document id; ThemeClickListener sets it. The
        // listener is tied to this activity, so it is dropped when the activity stops. Only
        // success updates the texts, and a missing field leaves its text empty.
        FirebaseFirestore.getInstance().collection("fb_themes")
                .document(getIntent().getStringExtra("fb_theme_id")).get()
                .addOnSuccessListener(this, document -> {
                    name.setText(document.getString("fb_theme_name"));
                    base.setText(document.getString("fb_theme_base"));
                });
    }
}
