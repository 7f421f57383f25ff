/*
 * Picks the first screen and closes itself. On a run where the stored first-time check fails, it
 * writes that preference and opens language selection; otherwise it opens the dashboard.
 */
package prashant.com.example.dell.mp_kadaknath.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import prashant.com.example.dell.mp_kadaknath.CommanClasses.AppConstants;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.KadaknathData;

/**
 * The first run records itself and asks for the language; later runs open the dashboard.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KadaknathData kadaknathData = new KadaknathData(this);
        if (!kadaknathData.checkPreference()) {
            kadaknathData.writeFirstTimePre();
            // The target goes into the shared AppConstants.intnObj field rather than a local, and
            // startActivity below reads it from there.
            AppConstants.intnObj = new Intent(this, LanguageSelectAct.class);
        } else {
            AppConstants.intnObj = new Intent(this, DashBoardActivity.class);
        }
        startActivity(AppConstants.intnObj);
        // finish takes the splash off the back stack, so Back from the next screen does not return
        // to it.
        finish();
    }
}
