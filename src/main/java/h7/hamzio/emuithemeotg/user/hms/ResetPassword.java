/*
 * Finishes a password reset by passing three form values to
 * MainActivity.HUAWEI_AUTH.resetPassword. The screen closes on success and stays open with the
 * error message on failure.
 */
package h7.hamzio.emuithemeotg.user.hms;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hmf.tasks.Task;

import h7.hamzio.emuithemeotg.MainActivity;
import h7.hamzio.emuithemeotg.R;

public class ResetPassword extends AppCompatActivity {
    public void ResetPassword (View view){
        // The views are looked up again on every click instead of being kept in fields.
        EditText Old_Password = findViewById(R.id.reset1);
        EditText New_Password = findViewById(R.id.reset2);
        EditText Verify_Code = findViewById(R.id.reset_verify);
        // If any of the three fields is empty, nothing happens and no message is shown.
        if(!Old_Password.getText().toString().isEmpty() &&!New_Password.getText().toString().isEmpty() && !Verify_Code.getText().toString().isEmpty()) {
            // The values go in field order: reset1, reset2, then reset_verify.
            Task<Void> reset = MainActivity.HUAWEI_AUTH.resetPassword(Old_Password.getText().toString(), New_Password.getText().toString(), Verify_Code.getText().toString());
            reset.addOnSuccessListener(aVoid -> finish());
            // Only success closes the screen. On failure the form stays open and shows the
            // failure's message.
            reset.addOnFailureListener(exception -> {
                exception.printStackTrace();
                Toast.makeText(this, exception.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            });
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
    }
}
