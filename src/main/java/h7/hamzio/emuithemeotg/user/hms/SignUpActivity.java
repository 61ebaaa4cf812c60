/*
 * Registers a new account. SendToken first emails a registration code. The sign-up button then
 * runs validateAndRegister for local checks, followed by a Firestore query for the chosen
 * username. onUsernameChecked either creates the account directly or first uploads the chosen
 * picture, in which case fetchProfileImageUrl passes its download URL on to createUserAccount.
 * That method creates the auth user, sets the profile, writes users/<uid> and then closes the
 * screen. The picture comes from sheet_update_profile through the gallery and the cropper into the
 * static MainActivity.profileImage. The result of the username check is held in the static
 * usernameTaken.
 */
package h7.hamzio.emuithemeotg.user.hms;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.UploadTask;
import com.huawei.agconnect.auth.EmailAuthProvider;
import com.huawei.agconnect.auth.EmailUser;
import com.huawei.agconnect.auth.ProfileRequest;
import com.huawei.agconnect.auth.SignInResult;
import com.huawei.agconnect.auth.VerifyCodeResult;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.huawei.hmf.tasks.Task;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import h7.hamzio.emuithemeotg.MainActivity;
import h7.hamzio.emuithemeotg.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class SignUpActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by all instances. onUsernameChecked resets it to false before each
     * check.
     */
    public static boolean usernameTaken;
    public EditText verifyCodeField;
    public EditText usernameField;
    public EditText emailField;
    public EditText passwordField;
    public ExtendedFloatingActionButton signUpButton;

    public void SignUp(View view) {
    }

    /**
     * Same finish-then-start pattern as Login.Signup_page, so going back from Login does not
     * return to this screen.
     */
    public void BackToLogin(View view) {
        finish();
        Intent loginIntent = new Intent(getApplicationContext(), Login.class);
        startActivity(loginIntent);
    }

    /**
     * An email that is empty or has no "@" makes this return silently. The code is requested with
     * the register/login action, which createUserAccount later needs.
     */
    public void SendToken(View view) {
        String email = emailField.getText().toString();
        if (!email.isEmpty() && email.contains("@")) {

            Task<VerifyCodeResult> verifyCodeTask = EmailAuthProvider.requestVerifyCode(email,
                    VerifyCodeSettings.newBuilder()
                            .action(VerifyCodeSettings.ACTION_REGISTER_LOGIN)
                            .sendInterval(30)
                            .locale(Locale.getDefault())
                            .build()
            );
            // Both listeners run on the HMF UI-thread executor because they touch views and show
            // toasts. verify_txt becomes visible only after a code has been sent.
            verifyCodeTask.addOnSuccessListener(com.huawei.hmf.tasks.TaskExecutors.uiThread(), verifyCodeResult -> {
                findViewById(R.id.verify_txt).setVisibility(View.VISIBLE);
                Toast.makeText(this, "Verification Code Sent", Toast.LENGTH_SHORT).show();
            });
            verifyCodeTask.addOnFailureListener(com.huawei.hmf.tasks.TaskExecutors.uiThread(), exception -> {
                exception.printStackTrace();
                Toast.makeText(this, exception.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                findViewById(R.id.verify_txt).setVisibility(View.GONE);
            });
        }

    }

    /**
     * email is the field being checked, and emailAddress is its text, which is what gets registered.
     * Rules: an empty email returns with no message. The password needs at least 8 characters and
     * userName needs 4 to 20. Only the first failing rule is shown.
     */
    public void validateAndRegister(Context context, EditText email, String emailAddress, String password, String userName) {
        if (!TextUtils.isEmpty(email.getText().toString())) {
            if (!email.getText().toString().equals("") && email.getText().toString().contains("@")) {
                // Checks run in this order and stop at the first failure. For example, password
                // "abc12345" has 8 characters and passes, then username "abc" has 3, is not above
                // 20, is below 4, and shows username_short. A 21-character username shows
                // username_long even when it would also fail another rule.
                if (password.length() < 8)
                    Toast.makeText(context.getApplicationContext(),
                            R.string.password_is_short, Toast.LENGTH_SHORT).show();
                else if (userName.length() > 20)
                    Toast.makeText(context.getApplicationContext(),
                            context.getString(R.string.username_long), Toast.LENGTH_SHORT).show();
                else if (userName.length() < 4)
                    Toast.makeText(context.getApplicationContext(),
                            R.string.username_short, Toast.LENGTH_SHORT).show();
                else {
                    // Fetches every users document whose username equals userName. Both callbacks
                    // run on the main thread because they show toasts and go on to start UI work.
                    FirebaseFirestore.getInstance().collection("users")
                            .whereEqualTo("username", userName).get()
                            .addOnSuccessListener(TaskExecutors.MAIN_THREAD, res -> onUsernameChecked(userName, context, emailAddress, password, res))
                            .addOnFailureListener(TaskExecutors.MAIN_THREAD, exception -> {
                                exception.printStackTrace();
                                Toast.makeText(context.getApplicationContext(),
                                        context.getString(R.string.error) + exception.getLocalizedMessage(),
                                        Toast.LENGTH_SHORT).show();
                            });
                }
            } else
                Toast.makeText(context.getApplicationContext(),
                        context.getString(R.string.enter_valid_email),
                        Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * The order matters: the uid for users/<uid> exists only after createUser succeeds. The screen
     * finishes only after the document write completes. A failed profile update shows its message
     * and leaves the screen open.
     */
    public void createUserAccount(Context context, String email, String userName, String password, Uri imageUri) {
        // profile_pic is added only when imageUri is not null. Here imageUri is the storage
        // download URL from fetchProfileImageUrl, not the local file picked on the device.
        Map<String, String> user = new HashMap<>();
        user.put("username", userName);
        if (imageUri != null) {
            user.put("profile_pic", imageUri.toString());
            Log.d("TAG", "createUser: Creating With Photo");
            // The verify code is read from verifyCodeField at this moment and must be the code
            // emailed by SendToken.
            EmailUser newUser = new EmailUser.Builder()
                    .setEmail(email)
                    .setVerifyCode(verifyCodeField.getText().toString())
                    .setPassword(password)
                    .build();
            Task<SignInResult> signUpTask = MainActivity.HUAWEI_AUTH.createUser(newUser);
            signUpTask.addOnSuccessListener((SignInResult signInResult) -> {
                Log.d("HUAWEI", "Created User");
                ProfileRequest profileRequest = new ProfileRequest.Builder()
                        .setDisplayName(userName)
                        .setPhotoUrl(imageUri.toString())
                        .build();
                // The code relies on createUser leaving the new account as the current user. Both
                // this profile update and the uid used for the document come from getCurrentUser.
                Task<Void> updateProfileTask = MainActivity.HUAWEI_AUTH.getCurrentUser().updateProfile(profileRequest);
                updateProfileTask.addOnSuccessListener((Void vo) -> {
                    // The document is keyed by the new uid and written with set, so it holds
                    // exactly the user map. finish is called only when the write succeeds.
                    FirebaseFirestore.getInstance().collection("users")
                            .document(Objects.requireNonNull(MainActivity.HUAWEI_AUTH.getCurrentUser()).getUid())
                            .set(user)
                            .addOnSuccessListener(runnable -> finish());
                });
                updateProfileTask.addOnFailureListener(exception -> {
                    exception.printStackTrace();
                    Toast.makeText(context.getApplicationContext(), exception.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                });
            });
            signUpTask.addOnFailureListener(exception -> {
                exception.printStackTrace();
                Toast.makeText(context.getApplicationContext(), exception.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            });
        } else {
            // This branch mirrors the photo branch except for profile_pic and setPhotoUrl, so any
            // change to one branch has to be copied into the other.
            Log.d("TAG", "createUser: Creating With No Photo");
            EmailUser newUser = new EmailUser.Builder()
                    .setEmail(email)
                    .setVerifyCode(verifyCodeField.getText().toString())
                    .setPassword(password)
                    .build();
            Task<SignInResult> signUpTask = MainActivity.HUAWEI_AUTH.createUser(newUser);
            signUpTask.addOnSuccessListener((SignInResult signInResult) -> {
                Log.d("HUAWEI", "Created User");
                ProfileRequest profileRequest = new ProfileRequest.Builder()
                        .setDisplayName(userName)
                        .build();
                Task<Void> updateProfileTask = MainActivity.HUAWEI_AUTH.getCurrentUser().updateProfile(profileRequest);
                updateProfileTask.addOnSuccessListener((Void vo) -> {
                    FirebaseFirestore.getInstance().collection("users")
                            .document(Objects.requireNonNull(MainActivity.HUAWEI_AUTH.getCurrentUser()).getUid())
                            .set(user)
                            .addOnSuccessListener(runnable -> finish());
                });
                updateProfileTask.addOnFailureListener(exception -> {
                    exception.printStackTrace();
                    Toast.makeText(context.getApplicationContext(), exception.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                });
            });
            signUpTask.addOnFailureListener(exception -> {
                exception.printStackTrace();
                Toast.makeText(context.getApplicationContext(), exception.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            });
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        verifyCodeField = findViewById(R.id.sign_verify);
        usernameField = findViewById(R.id.sign_username);
        emailField = findViewById(R.id.sign_email);
        passwordField = findViewById(R.id.sign_password);
        (signUpButton = findViewById(R.id.signup_fab)).setOnClickListener(v -> {
            String email = emailField.getText().toString();
            String password = passwordField.getText().toString();
            String userName = usernameField.getText().toString();
            validateAndRegister(getApplicationContext(), emailField, email, password, userName);
        });
    }

    /**
     * Each document overwrites usernameTaken, so after the loop the flag holds the comparison for
     * the last document only. An empty result leaves it false, and registration continues.
     */
    public void onUsernameChecked(String username, Context context, String emailAddress,
                                  String password, QuerySnapshot queryDocumentSnapshots) {
        usernameTaken = false;
        for (DocumentSnapshot document : queryDocumentSnapshots.getDocuments()) {
            if (username.equals(Objects.requireNonNull(document.get("username")).toString())) {
                Toast.makeText(context.getApplicationContext(),
                        R.string.username_not_available, Toast.LENGTH_SHORT).show();
                // The toast fires once for every matching document.
                usernameTaken = true;
            } else usernameTaken = false;
        }
        //if username doesn't exist
        if (!usernameTaken) {
            //store imageProfile
            if (MainActivity.profileImage != null) {
                // The storage object is named after the username under MainActivity.mStorageRef,
                // and its upload snapshot is handed to fetchProfileImageUrl.
                UploadTask uploadImage = MainActivity.mStorageRef.child(username).putFile(MainActivity.profileImage);
                uploadImage
                        .addOnSuccessListener((UploadTask.TaskSnapshot snapshot) ->
                                fetchProfileImageUrl(context, emailAddress, username, password, snapshot))
                        .addOnFailureListener((Exception exception) -> {
                            Toast.makeText(context.getApplicationContext(),
                                    context.getString(R.string.error)
                                            + exception.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            exception.printStackTrace();
                        });
            } else createUserAccount(context, emailAddress, username, password, null);

        }
    }

    /**
     * The account is created with the download URL; MainActivity.profileImage keeps the picked
     * local Uri, so a retry uploads the picture again.
     */
    public void fetchProfileImageUrl(Context context, String emailAddress, String username, String password,
                                     UploadTask.TaskSnapshot snapshot) {
        // The download URL is taken from the uploaded snapshot's storage reference. Only success
        // is handled here, and the URL goes straight into createUserAccount.
        snapshot
                .getStorage().getDownloadUrl()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, (Uri imageUrl) -> {
                    createUserAccount(context, emailAddress, username, password, imageUrl);
                });
    }


    /**
     * Request code 1 is what onActivityResult uses to recognise this gallery pick.
     */
    public void sheet_update_profile(View view) {

        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(galleryIntent, 1);
    }

    // 1: image picked from the gallery, 203: result of the cropper
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picked image is sent to the cropper with an oval shape and a 1:1 aspect ratio. The
        // cropper's own result returns under code 203.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getData() != null) {
                    CropImage.ActivityBuilder image = CropImage.activity(data.getData());
                    image.setCropShape(CropImageView.CropShape.OVAL);
                    image.setAspectRatio(1, 1);
                    image.start(SignUpActivity.this);
                }
            }

        }
        if (requestCode == 203) {
            // The crop result is read before resultCode is checked. A cancelled crop leaves the
            // earlier MainActivity.profileImage in place.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {
                // The cropped Uri is stored where onUsernameChecked will upload it, and is shown
                // in sign_picture through Picasso.
                MainActivity.profileImage = Objects.requireNonNull(result).getUri();
                Picasso.get().load(MainActivity.profileImage).into(((ImageView) findViewById(R.id.sign_picture)), null);
            }
        }

        // super runs after both request codes have been handled, so results are still passed on to
        // the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
