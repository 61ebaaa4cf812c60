package h7.hamzio.palette.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import h7.hamzio.emuithemeotg.R;

/** The intro shown on the first start, while the first-start work runs behind it. */
public class IntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        findViewById(R.id.intro_start).setOnClickListener(v -> finish());
    }
}
