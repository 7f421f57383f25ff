/*
 * Covers the start of the app: the phone-call permission gate, the splash screen with the
 * first-run language choice, the dashboard cards with their offline warning, and the admin
 * toolbar. Tests launch an activity, answer a permission request or dialog by hand, and follow the
 * chain of started activities to check each step.
 */
package prashant.com.example.dell.mp_kadaknath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import prashant.com.example.dell.mp_kadaknath.Activities.AdminActivity;
import prashant.com.example.dell.mp_kadaknath.Activities.CitizenActivity;
import prashant.com.example.dell.mp_kadaknath.Activities.DashBoardActivity;
import prashant.com.example.dell.mp_kadaknath.Activities.LanguageSelectAct;
import prashant.com.example.dell.mp_kadaknath.Activities.LoginActivity;
import prashant.com.example.dell.mp_kadaknath.Activities.PermissionActivity;
import prashant.com.example.dell.mp_kadaknath.Activities.SplashActivity;

public class StartTest extends AppTestBase {

    /**
     * Checks that CALL_PHONE is the first permission requested, then answers it with request code
     * 10 and the given result.
     */
    private PermissionActivity answerPermission(int grant) {
        PermissionActivity launcher = launch(PermissionActivity.class);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
        // Taking this start off the queue leaves only what the answer itself starts for later
        // checks.
        shadowOf(launcher).getNextStartedActivity(); // the system's permission dialog
        launcher.onRequestPermissionsResult(10, new String[]{Manifest.permission.CALL_PHONE}, new int[]{grant});
        return launcher;
    }

    /**
     * A granted permission opens the splash screen; a denied one finishes with nothing started.
     */
    @Test
    public void launchGrantedOpensSplashDeniedCloses() {
        PermissionActivity granted = answerPermission(PackageManager.PERMISSION_GRANTED);
        assertTrue(granted.isFinishing());
        opened(granted, SplashActivity.class);
        PermissionActivity denied = answerPermission(PackageManager.PERMISSION_DENIED);
        // Denial still finishes the launcher but starts nothing.
        assertTrue(denied.isFinishing());
        assertNull(shadowOf(denied).getNextStartedActivity());
    }

    @Test
    public void firstRunChoosesLanguageThenLaterRunsGoToDashboard() {
        PermissionActivity launcher = answerPermission(PackageManager.PERMISSION_GRANTED);
        SplashActivity splash = follow(launcher, SplashActivity.class);
        LanguageSelectAct language = follow(splash, LanguageSelectAct.class);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Choosing item 1 stores "hi" and closes the dialog; the language screen then returns
        // through the splash to the dashboard.
        shadowOf(dialog).clickOnItem(1);
        drain();
        assertEquals("hi", stored().getMyLagn());
        assertFalse(dialog.isShowing());
        follow(follow(language, SplashActivity.class), DashBoardActivity.class);

        // A second splash, with a language now stored, goes straight to the dashboard.
        SplashActivity second = launch(SplashActivity.class);
        follow(second, DashBoardActivity.class);
    }

    @Test
    public void dashboardCardsOpenCitizenOrLoginAndWarnOffline() {
        DashBoardActivity dashboard = launch(DashBoardActivity.class);
        dashboard.findViewById(R.id.CitizenCardView).performClick();
        CitizenActivity citizen = follow(dashboard, CitizenActivity.class);
        // The citizen list shows four entries.
        assertEquals(4, ((ListView) citizen.findViewById(R.id.exp_list)).getCount());

        // The society card opens the login screen.
        dashboard.findViewById(R.id.societyCardView).performClick();
        follow(dashboard, LoginActivity.class);

        // Offline, both cards show a warning dialog with an OK button instead of starting
        // anything.
        offline();
        dashboard.findViewById(R.id.CitizenCardView).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertNotNull(warning.findViewById(R.id.btn_ok));
        warning.findViewById(R.id.btn_ok).performClick();
        dashboard.findViewById(R.id.societyCardView).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void adminScreenHasItsToolbar() {
        AdminActivity admin = launch(AdminActivity.class);
        Toolbar toolbar = admin.findViewById(R.id.toolbarId);
        // The title set through the support action bar shows on the toolbar with id toolbarId, so
        // that toolbar is the one installed as the action bar.
        admin.getSupportActionBar().setTitle("Admin");
        assertEquals("Admin", toolbar.getTitle());
    }
}
