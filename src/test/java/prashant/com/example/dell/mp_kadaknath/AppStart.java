/*
 * Walks the app's start-up path under Robolectric against a live service, printing rather than
 * asserting. open takes the intent the previous activity started and builds that activity with it.
 * It then gives the app's work time to post results to the main thread. launchGranted builds the
 * launcher and feeds it a CALL_PHONE grant, so the next intent comes from the permission result.
 * start chains these through the language dialog, the dashboard and the society list, then
 * launches again in the same test, so stored state from the first run carries over.
 */
package prashant.com.example.dell.mp_kadaknath;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import prashant.com.example.dell.mp_kadaknath.Activities.PermissionActivity;
import prashant.com.example.dell.mp_kadaknath.CommanClasses.AppConstants;

/**
 * The app's start under Robolectric, its host (see README): launches PermissionActivity, grants
 * CALL_PHONE, chooses English, and from the dashboard opens the citizens' society list from the
 * service at the address that -Dkadaknath.service names. Prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private Activity open(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The app's network work is not run by a test executor here, so each of the twenty rounds
        // sleeps 100 ms and then idles the main looper. That gives about two seconds per screen,
        // and a slower service leaves the screen unfilled.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        System.out.println("Screen: " + screen.getSimpleName());
        return activity;
    }

    private Activity launchGranted() {
        Activity launcher = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        System.out.println("Screen: PermissionActivity asks for " + Manifest.permission.CALL_PHONE + ", granted");
        // Discards the intent PermissionActivity started on creation, so the intent that open
        // reads next is the one started after the grant.
        shadowOf(launcher).getNextStartedActivity();
        launcher.onRequestPermissionsResult(10, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        return launcher;
    }

    @Test
    public void start() throws Exception {
        System.out.println("Service: " + AppConstants.SOAP_ADDRESS);
        // Follows two screens from the launcher; the second is the one whose latest dialog is
        // clicked below.
        Activity language = open(open(launchGranted()));
        // Clicks item 0 of the newest dialog, the language choice this run makes, then idles so
        // the click's handlers run.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        Activity dashboard = open(open(language));
        dashboard.findViewById(R.id.CitizenCardView).performClick();
        Activity citizen = open(dashboard);
        ListView list = citizen.findViewById(R.id.exp_list);
        for (int i = 0; i < list.getCount(); i++) {
            // Builds each row straight from the adapter with no recycled view, so rows off screen
            // are printed too.
            View row = list.getAdapter().getView(i, null, list);
            System.out.println("  society: " + ((TextView) row.findViewById(android.R.id.text1)).getText());
        }
        System.out.println("Second launch:");
        open(open(launchGranted()));
    }
}
