package prashant.com.example.dell.mp_kadaknath.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import prashant.com.example.dell.mp_kadaknath.Fragments.InventoryListFragment;

/**
 * Shared helpers of the app's screens: the network check, the email check, the popups and the
 * toast.
 */
public class BaseActivity extends AppCompatActivity {

    public boolean isNetworkAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    // One popup that lists every message under the header
    public void contentNotSelectedPopup(String[] messages, Context context, String header) {
        new AlertDialog.Builder(context)
                .setTitle(header)
                .setMessage(TextUtils.join("\n", messages))
                .setPositiveButton("OK", null)
                .show();
    }

    // To show Warning of connectivity, the popup that InventoryListFragment shows
    public void ShowInternetWarning(Context context) {
        new InventoryListFragment().ShowInternetWarning(context);
    }

    public void ToastMsgDisplay(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
