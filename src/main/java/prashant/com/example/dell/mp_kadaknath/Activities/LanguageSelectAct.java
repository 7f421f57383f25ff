/*
 * Lets the user pick English or Hindi, stores the choice and restarts the flow at the splash
 * screen in that language. onCreate first reapplies the stored language through KadaknathData,
 * then shows a single-choice dialog. Picking an item calls setLocale, which updates the default
 * Locale, the base context's resources and the stored value before the splash screen is started.
 */
package prashant.com.example.dell.mp_kadaknath.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Button;

import java.util.Locale;

import prashant.com.example.dell.mp_kadaknath.ModelClasses.KadaknathData;
import prashant.com.example.dell.mp_kadaknath.R;

public class LanguageSelectAct extends AppCompatActivity {
    KadaknathData kadaknathData;
    Button btnSkip,btnNext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_select);
        kadaknathData = new KadaknathData(this);
        loadLocale();
        ShowChangeLanguageDialog();
    }

    /**
     * Reapplies the stored language so the dialog title is looked up in that locale. setLocale
     * writes the same value back to storage.
     */
    public void loadLocale() {
        String language = kadaknathData.getMyLagn();
        setLocale(language);
    }

    private void setLocale(String lang) {
        // The Locale is built from a bare language code such as "en" or "hi", with no country.
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        // updateConfiguration affects only resources looked up afterwards; views that are already
        // inflated keep their text.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        kadaknathData.setMyLagn(lang);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    //show dialog for selecting languages
    private void ShowChangeLanguageDialog() {
        final String[] listItems = {"English", "हिन्दी"};
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(LanguageSelectAct.this);
        mBuilder.setTitle(getResources().getString(R.string.choose_language));
        // Passing -1 leaves no item checked, so the user must tap one. which is the index into
        // listItems: 0 for English, 1 for Hindi, and any other value only dismisses the dialog.
        mBuilder.setSingleChoiceItems(listItems, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    setLocale("en");
                    // This screen closes; the splash screen and those after it load in the new
                    // locale.
                    finish();
                    Intent intent = new Intent(LanguageSelectAct.this, SplashActivity.class);
                    startActivity(intent);

                } else if (which == 1) {
                    setLocale("hi");
                    finish();
                    Intent intent = new Intent(LanguageSelectAct.this, SplashActivity.class);
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });
        AlertDialog mDialog = mBuilder.create();
        mDialog.show();
    }

}
