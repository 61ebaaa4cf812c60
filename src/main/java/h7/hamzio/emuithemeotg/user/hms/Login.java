/*
 * Runs email-and-password sign-in through the shared MainActivity.HUAWEI_AUTH instance, and can
 * switch the same screen into a password-reset mode. Login checks the two fields and starts an
 * asynchronous sign-in that closes the screen when it succeeds. The forgot link toggles between
 * the two modes. resetClickListener hides the password field and points the button at a request
 * for a reset code, which then opens ResetPassword. cancel puts the login state back. Each of the
 * two handlers installs the other on forgotPasswordView, so what the button does depends on which
 * mode was entered last.
 */
package h7.hamzio.emuithemeotg.user.hms;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.EmailAuthProvider;
import com.huawei.agconnect.auth.SignInResult;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.huawei.hmf.tasks.Task;

import h7.hamzio.emuithemeotg.MainActivity;
import h7.hamzio.emuithemeotg.R;

import java.util.Locale;

public class Login extends AppCompatActivity {
    public EditText emailField;
    public EditText passwordField;
    public ExtendedFloatingActionButton loginButton;
    public TextView forgotPasswordView;

    public void Login(View view) {
        String emailAddress = emailField.getText().toString();
        String password = passwordField.getText().toString();

        // The email check only needs an "@" somewhere, so "a@" passes. An empty password shows the
        // password string as the message.
        if (emailAddress.isEmpty() || !emailAddress.contains("@")) {
            Toast.makeText(getApplicationContext(), getString(R.string.enter_valid_email), Toast.LENGTH_SHORT).show();
        } else if (!password.isEmpty()) {
            AGConnectAuthCredential emailCredential = EmailAuthProvider.credentialWithPassword(emailAddress, password);
            // signIn is asynchronous, so this method returns at once and the outcome arrives only
            // through the listeners below.
            Task<SignInResult> signInTask = MainActivity.HUAWEI_AUTH.signIn(emailCredential);

            // On success the activity just finishes, which hands control back to whatever screen
            // started it.
            signInTask.addOnSuccessListener(signInResult -> finish());
            signInTask.addOnFailureListener(exception -> {
                exception.printStackTrace();
                Toast.makeText(Login.this, exception.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            });
        } else
            Toast.makeText(getApplicationContext(), getString(R.string.password), Toast.LENGTH_SHORT).show();
    }

    /**
     * Calling finish before startActivity still launches sign-up, but Login leaves the back stack,
     * so pressing back there will not return here.
     */
    public void Signup_page(View view) {
        /*
        Replace Current Activity with SignUp Activity
         */
        finish();

        // forward to sign up page

        Intent signUpIntent = new Intent(this.getApplicationContext(), SignUpActivity.class);
        startActivity(signUpIntent);

    }

    /**
     * Reverses each of the five view changes resetClickListener makes, so a change to one handler
     * has to be mirrored in the other.
     */
    public void cancel(View view) {
        passwordField.setVisibility(View.VISIBLE);
        forgotPasswordView.setText(getString(R.string.forgot_password));
        loginButton.setText(getString(R.string.login));
        loginButton.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_enter));
        loginButton.setOnClickListener(this::Login);
        forgotPasswordView.setOnClickListener(resetClickListener);
    }

    /**
     * Reset mode reads the email field as it is, without the "@" check Login applies. The reset
     * action and the device locale go into the code request, and 30 is passed as the send
     * interval. On success ResetPassword opens on top of this screen without finishing it.
     */
    public View.OnClickListener resetClickListener = view -> {
        passwordField.setVisibility(View.GONE);
        forgotPasswordView.setOnClickListener(this::cancel);
        loginButton.setText(getString(R.string.send_verification_email));
        loginButton.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_send));
        loginButton.setOnClickListener(button -> EmailAuthProvider.requestVerifyCode(emailField.getText().toString(),
                        VerifyCodeSettings.newBuilder()
                                .action(VerifyCodeSettings.ACTION_RESET_PASSWORD)
                                .sendInterval(30)
                                .locale(Locale.getDefault())
                                .build())
                .addOnSuccessListener(verifyCodeResult -> startActivity(new Intent(this, ResetPassword.class)))
                .addOnFailureListener(exception -> Toast.makeText(this, exception.getLocalizedMessage(), Toast.LENGTH_SHORT).show()));
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        forgotPasswordView = findViewById(R.id.user_forgot);
        emailField = findViewById(R.id.user_email);
        passwordField = findViewById(R.id.user_password);
        loginButton = findViewById(R.id.loginBtn);
        // loginButton calls Login through android:onClick in activity_login; cancel assigns Login
        // to it again after reset mode. Only the forgot link is wired here.
        forgotPasswordView.setOnClickListener(resetClickListener);
    }
}
