/*
 * Tests RegistrationActivity through its screens and directly. A stored society code decides which
 * society the form is for. Registering validates the fields into one popup, asks the service about
 * duplicates and, on success, opens login, where the new account signs in. getNumber turns the
 * service's count string into duplicate messages or the move to login. fill finds fields by their
 * resource names, so a call can set any subset of them.
 */
package prashant.com.example.dell.mp_kadaknath;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import prashant.com.example.dell.mp_kadaknath.Activities.ChangePasswordActivity;
import prashant.com.example.dell.mp_kadaknath.Activities.LoginActivity;
import prashant.com.example.dell.mp_kadaknath.Activities.RegistrationActivity;

public class RegistrationTest extends AppTestBase {

    /**
     * Reads the latest AlertDialog, where the form lists its problems one per line.
     */
    private String popupMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private void fill(RegistrationActivity registration, String... idsAndTexts) {
        View form = registration.getWindow().getDecorView();
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            // getIdentifier maps a name such as regUsername to its R.id value; an unknown name
            // gives 0 and no matching view.
            int id = registration.getResources().getIdentifier(idsAndTexts[i], "id", registration.getPackageName());
            ((EditText) form.findViewById(id)).setText(idsAndTexts[i + 1]);
        }
    }

    @Test
    public void registerFromLoginWithValidationDuplicatesAndSuccess() {
        // Society code 104 is stored before login launches, so the registration form opens for
        // that society's name with an empty username.
        stored().setSociety_cd("104");
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.signUpText).performClick();
        RegistrationActivity registration = follow(login, RegistrationActivity.class);
        assertEquals("Barwani Kadaknath Society", ((TextView) registration.findViewById(R.id.soc_Name)).getText().toString());
        assertEquals("", ((TextView) registration.findViewById(R.id.regUsername)).getText().toString());

        click(registration, R.id.RegisterBtn);
        // An empty form fails the five checks listed; password and village are not among them.
        assertEquals("Please input valid username\nPlease input valid mobile number\nPlease input valid email\n"
                + "Please input valid pan number\nPlease input society address", popupMessage());

        fill(registration, "regUsername", "dinesh", "regPass", "barwani@1", "regMobno", "9425000101",
                "regEmail", "jhabua.society@example.in", "regPan", "AAAKB1004D", "regSocietyAddress", "Collectorate Road, Barwani",
                "regVillage", "Barwani");
        click(registration, R.id.RegisterBtn);
        // A mobile and an email already used by another society are reported together, and the
        // stored society code stays 104.
        assertEquals("Mobile number already registered\nEmail already registered", popupMessage());
        assertEquals("104", stored().getSociety_cd());

        // Only the changed fields are refilled; the PAN, address and village typed before remain.
        fill(registration, "regUsername", "dinesh", "regPass", "barwani@1", "regMobno", "9425000104",
                "regEmail", "barwani.society@example.in");
        click(registration, R.id.RegisterBtn);
        LoginActivity next = follow(registration, LoginActivity.class);
        View form = next.getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.loginUserName)).setText("dinesh");
        ((EditText) form.findViewById(R.id.loginPassword)).setText("barwani@1");
        // The new account logs in for society 104 and is sent to ChangePasswordActivity.
        click(next, R.id.LoginBtn);
        assertEquals("104", stored().getSociety_cd());
        opened(next, ChangePasswordActivity.class);

        // The form's login link still starts LoginActivity after registration has opened it once.
        registration.findViewById(R.id.HaveAccountLoginText).performClick();
        opened(registration, LoginActivity.class);
    }

    @Test
    public void getNumberReadsSocietyMobileAndEmailCounts() {
        RegistrationActivity registration = launch(RegistrationActivity.class);
        // getNumber takes three counts split by slashes or commas, with spaces allowed. As these
        // cases show, a nonzero first count reports the society, the second the mobile and the
        // third the email, while all zeros move on to login.
        registration.getNumber("0 / 2 / 1");
        assertEquals("Mobile number already registered\nEmail already registered", popupMessage());
        registration.getNumber("1,0,0");
        assertEquals("Society already registered", popupMessage());
        registration.getNumber("0/0/0");
        opened(registration, LoginActivity.class);
    }
}
