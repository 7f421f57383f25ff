/*
 * Gates entry to the splash screen on the phone-call permission. If CALL_PHONE is already granted,
 * the splash screen opens at once. Otherwise the system prompt is shown with request code 10, and
 * the answer arrives in onRequestPermissionsResult. A grant shows a short toast and opens the
 * splash screen; a denial or an empty result only closes this screen.
 */
package prashant.com.example.dell.mp_kadaknath.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import prashant.com.example.dell.mp_kadaknath.CommanClasses.AppConstants;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.KadaknathData;
import prashant.com.example.dell.mp_kadaknath.R;

public class PermissionActivity extends AppCompatActivity {
    TextView _phone_permission;
    KadaknathData kadaknathData;
    private static final int REQUEST_CALL = 125;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        kadaknathData = new KadaknathData(PermissionActivity.this);


        if (ContextCompat.checkSelfPermission(PermissionActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // The code 10 passed here must match the check in onRequestPermissionsResult. The
            // activity stays open with its layout while the prompt is shown.
            ActivityCompat.requestPermissions(PermissionActivity.this,new String[]{ Manifest.permission.CALL_PHONE}, 10);
        } else {
            AppConstants.intnObj = new Intent(PermissionActivity.this,SplashActivity.class);
            startActivity(AppConstants.intnObj);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code is ignored, so the screen stays open.
        if(requestCode == 10){

            // An empty grantResults array, which Android gives when the request is interrupted,
            // counts as a denial and ends up in the else branch.
            if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                Toast.makeText(this, "granted", Toast.LENGTH_SHORT).show();
                AppConstants.intnObj = new Intent(PermissionActivity.this, SplashActivity.class);
                startActivity(AppConstants.intnObj);
                finish();

            }else{
                // Closing without starting the splash screen leaves the user on whatever was below
                // this activity, if anything.
                finish();
            }

        }
    }
}
