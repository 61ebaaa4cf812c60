package h7.hamzio.emuithemeotg.user.hms;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import c.i.a.a.f_2;

import f.b.k.g_2;

import h7.hamzio.emuithemeotg.MainActivity;
import h7.hamzio.emuithemeotg.R;

public class ResetPassword extends g_2 {
    public void ResetPassword (View view){
        EditText Old_Password = findViewById(R.id.reset1);
        EditText New_Password = findViewById(R.id.reset2);
        EditText Verify_Code = findViewById(R.id.reset_verify);
        // All three fields must be non-empty. Otherwise the tap does nothing and shows no message.
        if(!Old_Password.getText().toString().isEmpty() &&!New_Password.getText().toString().isEmpty() && !Verify_Code.getText().toString().isEmpty()) {
            f_2<Void> reset = MainActivity.HUAWEI_AUTH.resetPassword(Old_Password.getText().toString(), New_Password.getText().toString(), Verify_Code.getText().toString());
            reset.c(aVoid -> finish());
            // Only success closes the screen. On failure the trace is printed and the form stays
            // open with no message.
            reset.a(Throwable::printStackTrace);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
    }
}
