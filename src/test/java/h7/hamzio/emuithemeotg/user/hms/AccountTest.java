/*
 * Tests the AGConnect e-mail account screens reached from MainActivity's login menu: sign-up,
 * sign-in and password reset, with profiles kept in the Firestore users collection. Each screen is
 * reached through next, which takes the application's next started intent and builds that activity
 * from it. Each click is followed by a main-looper idle, so auth and Firestore callbacks have run
 * before any assertion. code reads a verification code from the result of requesting one, which
 * lets tests type a valid code. createAccount uses it to register users that the login tests then
 * sign in as.
 */
package h7.hamzio.emuithemeotg.user.hms;

import static com.huawei.agconnect.auth.VerifyCodeSettings.ACTION_REGISTER_LOGIN;
import static com.huawei.agconnect.auth.VerifyCodeSettings.ACTION_RESET_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.huawei.agconnect.auth.EmailAuthProvider;
import com.huawei.agconnect.auth.EmailUser;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.squareup.picasso.PicassoProvider;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import h7.hamzio.emuithemeotg.MainActivity;
import h7.hamzio.emuithemeotg.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private MainActivity main;

    @Before
    public void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        // Runs only main-looper work that is already due; anything posted with a delay stays
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so the task's callbacks can complete. getResult throws if the task is still
     * pending or has failed.
     */
    private static <T> T await(Task<T> task) {
        idle();
        return task.getResult();
    }

    /**
     * The application-level queue sees starts from any activity. The class is asserted before the
     * activity is built through its full lifecycle setup from that intent.
     */
    private static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Login openLogin() {
        shadowOf(main).clickMenuItem(R.id.open_login);
        return next(Login.class);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The code that the e-mail to this address holds. */
    private static String code(String email, int action) {
        // The one-element array lets the lambda store the code. It stays null if the request fails
        // or its listener has not run by the time idle returns.
        String[] code = new String[1];
        EmailAuthProvider.requestVerifyCode(email, VerifyCodeSettings.newBuilder().action(action).build())
                .addOnSuccessListener(result -> code[0] = result.getVerifyCode());
        idle();
        return code[0];
    }

    private static void createAccount(String email, String password) {
        // Registers with a fresh register-login code, so later sign-in tests have an account with
        // a known password.
        MainActivity.HUAWEI_AUTH.createUser(new EmailUser.Builder().setEmail(email)
                .setVerifyCode(code(email, ACTION_REGISTER_LOGIN)).setPassword(password).build());
        idle();
    }

    @Test
    public void signUpWithCodeCroppedAvatarAndFreeUsername() throws Exception {
        // The system creates the image loader's provider as the app starts; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        click(openLogin(), R.id.user_sign_up);
        SignUpActivity signUp = next(SignUpActivity.class);
        type(signUp, R.id.sign_email, "new@example.com");
        click(signUp, R.id.sign_send_code);
        // Sending a code reveals the verification field.
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.verify_txt).getVisibility());
        // A wrong code is typed on purpose, so the first submit fails.
        type(signUp, R.id.sign_verify, "wrong");

        File picked = new File(signUp.getCacheDir(), "picked.png");
        // The 40 by 20 image is not square, so the 20 by 20 avatar checked at the end shows that
        // the crop step ran.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", picked);
        click(signUp, R.id.sign_picture);
        ShadowActivity screen = shadowOf(signUp);
        // The gallery pick is started for a result and answered through receiveResult. The screen
        // then starts the cropper, which is built for real, and its result code and intent are
        // forwarded back.
        Intent gallery = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        screen.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = screen.getNextStartedActivityForResult().intent;
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        screen.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // Read once the crop result is delivered, for comparison after the failed attempt.
        Uri cropped = MainActivity.profileImage;

        type(signUp, R.id.sign_username, "newuser");
        type(signUp, R.id.sign_password, "password1");
        click(signUp, R.id.signup_fab);
        // A failed attempt keeps the picked picture, which the next attempt uploads again.
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        assertEquals(cropped, MainActivity.profileImage);
        type(signUp, R.id.sign_verify, code("new@example.com", ACTION_REGISTER_LOGIN));
        click(signUp, R.id.signup_fab);

        // Success leaves the screen finishing and a users document keyed by the signed-in uid. The
        // stored profile_pic parses to a local path whose image has the cropped size.
        assertTrue(signUp.isFinishing());
        DocumentSnapshot user = await(FirebaseFirestore.getInstance().collection("users")
                .document(MainActivity.HUAWEI_AUTH.getCurrentUser().getUid()).get());
        assertEquals("newuser", user.get("username"));
        BitmapFactory.Options avatar = new BitmapFactory.Options();
        // Decodes only the size, not the pixels.
        avatar.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(Uri.parse(user.getString("profile_pic")).getPath(), avatar);
        assertEquals(20, avatar.outWidth);
        assertEquals(20, avatar.outHeight);
    }

    @Test
    public void signUpRefusesBadEmailShortPasswordAndTakenUsername() {
        // A document holding the username taken exists before the screen opens, so the third
        // submit reaches the availability check.
        await(FirebaseFirestore.getInstance().collection("users").add(Collections.singletonMap("username", "taken")));
        // Built directly without the login screen, since only the form's checks are tested.
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(signUp, R.id.sign_username, "taken");
        type(signUp, R.id.sign_password, "password1");
        // The checks fire in the order e-mail, password length, username. Each following submit
        // fixes the earlier problem, and the toast names the next one.
        type(signUp, R.id.sign_email, "no-at-sign");
        click(signUp, R.id.signup_fab);
        assertEquals(signUp.getString(R.string.enter_valid_email), ShadowToast.getTextOfLatestToast());

        type(signUp, R.id.sign_email, "taken@example.com");
        type(signUp, R.id.sign_password, "short");
        click(signUp, R.id.signup_fab);
        assertEquals(signUp.getString(R.string.password_is_short), ShadowToast.getTextOfLatestToast());

        type(signUp, R.id.sign_password, "password1");
        click(signUp, R.id.signup_fab);
        assertEquals(signUp.getString(R.string.username_not_available), ShadowToast.getTextOfLatestToast());
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void signInOnlyWithTheAccountsPassword() {
        // A wrong password leaves Login open; the right one finishes it.
        createAccount("reader@example.com", "password1");
        Login login = openLogin();
        type(login, R.id.user_email, "reader@example.com");
        type(login, R.id.user_password, "password2");
        click(login, R.id.loginBtn);
        assertFalse(login.isFinishing());

        type(login, R.id.user_password, "password1");
        click(login, R.id.loginBtn);
        assertTrue(login.isFinishing());
    }

    @Test
    public void resetModeSendsCodeAndResetPasswordChangesThePassword() {
        createAccount("forgot@example.com", "password1");
        Login login = openLogin();
        type(login, R.id.user_email, "forgot@example.com");
        click(login, R.id.user_forgot);
        // Forgot mode hides the password field, and the login button then starts ResetPassword.
        assertEquals(View.GONE, login.findViewById(R.id.user_password).getVisibility());
        click(login, R.id.loginBtn);
        ResetPassword reset = next(ResetPassword.class);

        // reset1 takes the e-mail and reset2 the new password. A wrong code keeps the screen open.
        type(reset, R.id.reset1, "forgot@example.com");
        type(reset, R.id.reset2, "password2");
        type(reset, R.id.reset_verify, "wrong");
        click(reset, R.id.reset_button);
        assertFalse(reset.isFinishing());
        type(reset, R.id.reset_verify, code("forgot@example.com", ACTION_RESET_PASSWORD));
        click(reset, R.id.reset_button);
        assertTrue(reset.isFinishing());

        // Signing in again with the new password shows that the reset took effect.
        login = openLogin();
        type(login, R.id.user_email, "forgot@example.com");
        type(login, R.id.user_password, "password2");
        click(login, R.id.loginBtn);
        assertTrue(login.isFinishing());
    }
}
