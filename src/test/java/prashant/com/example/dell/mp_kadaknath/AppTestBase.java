package prashant.com.example.dell.mp_kadaknath;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import kadaknath.service.KadaknathService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import prashant.com.example.dell.mp_kadaknath.CommanClasses.AppConstants;
import prashant.com.example.dell.mp_kadaknath.Fragments.InventoryListFragment;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.KadaknathData;
import prashant.com.example.dell.mp_kadaknath.WebServiceManager.DataHandler;

/**
 * Starts the service stand-in with fresh seed data for every test and points the app at it.
 * The app's AsyncTasks run when drain() is called.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected KadaknathService service;
    protected final PausedExecutorService executor = new PausedExecutorService();

    @Before
    public void startService() throws Exception {
        service = new KadaknathService();
        AppConstants.SOAP_ADDRESS = service.start(0);
        ShadowPausedAsyncTask.overrideExecutor(executor);
        DataHandler.checkAndSelectData = "";
        DataHandler._CheckLogin = "";
        DataHandler.CheckSuccessRegistration = "";
        DataHandler.testChildren.clear();
        DataHandler.checkAndSelectDataKadaknath.clear();
        InventoryListFragment.reJsonObject = null;
    }

    @After
    public void stopService() {
        service.stop();
    }

    /** Runs the queued background work and the main looper until both are quiet. */
    protected void drain() {
        do {
            executor.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        } while (executor.hasQueuedTasks());
    }

    /** Clicks the view as a user would and lets the work it starts finish. */
    protected void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        drain();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected KadaknathData stored() {
        return new KadaknathData(context());
    }

    protected void offline() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    protected <T extends Activity> T launch(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        drain();
        return activity;
    }

    /** Checks that the next screen the app started is the expected one, and returns its intent. */
    protected Intent opened(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen that the activity started, as the system would, and returns it. */
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = opened(from, expected);
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        drain();
        return activity;
    }
}
