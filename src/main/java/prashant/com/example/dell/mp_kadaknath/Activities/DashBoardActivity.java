/*
 * Shows the dashboard's two entry cards and routes the user according to network state and a
 * stored society code. The citizen card opens CitizenActivity. The society card goes to
 * LoginActivity when no code is stored; otherwise the inner runQuery task asks the server whether
 * the society has data, then opens SocietyActivity, ChangePasswordActivity or
 * EntryKadaknathActivity depending on the static DataHandler.checkAndSelectData flag it leaves
 * behind. The chosen language is applied to the resources and persisted through KadaknathData.
 */
package prashant.com.example.dell.mp_kadaknath.Activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.ksoap2.serialization.SoapObject;

import prashant.com.example.dell.mp_kadaknath.CommanClasses.AppConstants;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.KadaknathData;
import prashant.com.example.dell.mp_kadaknath.R;
import prashant.com.example.dell.mp_kadaknath.WebServiceManager.DataHandler;

public class DashBoardActivity extends BaseActivity implements View.OnClickListener {
    CardView _CitizenCardView;

    CardView _societyCardView;

    CardView _AdminCardView;
    ProgressDialog pDialog;
    /**
     * Local store read for the saved society code and language. It is created in onCreate, so it
     * is ready before any click.
     */
    KadaknathData kadaknathData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        kadaknathData = new KadaknathData(this);
        InitViews();
    }

    private void InitViews() {
        _CitizenCardView = findViewById(R.id.CitizenCardView);
        _societyCardView = findViewById(R.id.societyCardView);
        _CitizenCardView.setOnClickListener(this);
        _societyCardView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Every card click needs a network connection; without one, only the warning is shown.
        if (isNetworkAvailable()) {

            switch (v.getId()) {
                case R.id.CitizenCardView:
                         AppConstants.intnObj = new Intent(this, CitizenActivity.class);
                        startActivity(AppConstants.intnObj);
                    break;

                case R.id.societyCardView:
                    // An empty stored code means no society is signed in, so the user is sent to
                    // login first.
                    String value = kadaknathData.getSociety_cd();
                    if (!value.equals("")) {
                        SoapObject soapObject = new SoapObject(AppConstants.NameSpacee, AppConstants.SelectandCheckKadakNathData);
                        soapObject.addProperty("society_cd", value);
                        new runQuery(soapObject, AppConstants.Model_Flag.CheckKadakNathData).execute();
                    } else {
                        AppConstants.intnObj = new Intent(this, LoginActivity.class);
                        startActivity(AppConstants.intnObj);
                    }

                    break;

            }
        } else
            ShowInternetWarning(this);
    }

    /**
     * Sends the check request off the UI thread. The routing in onPostExecute reads the static
     * DataHandler.checkAndSelectData flag rather than the returned list.
     */
    public class runQuery extends AsyncTask {
        SoapObject soapObject;
        AppConstants.Model_Flag _flag;
        DataHandler dataHandler = new DataHandler();
        public List<KadaknathData> listKadakanth = new ArrayList<>();

        KadaknathData kadaknathData = new KadaknathData(DashBoardActivity.this);

        public runQuery(SoapObject soapObject, AppConstants.Model_Flag flag) {
            this.soapObject = soapObject;
            this._flag = flag;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(DashBoardActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            if (_flag.equals(AppConstants.Model_Flag.CheckKadakNathData)) {
                AppConstants.SoapAction = AppConstants.SelectandCheckKadakNathDataSoapAction;
                listKadakanth = dataHandler.serviceDataHandler(AppConstants.SoapAction, soapObject, DashBoardActivity.this);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            pDialog.dismiss();

            // The DataFound branch resets the flag to empty before the second test, so at most one
            // branch runs for a given result.
            if (DataHandler.checkAndSelectData.equals(AppConstants.DataFound)) {
                DataHandler.checkAndSelectData = "";
                AppConstants.intnObj = new Intent(DashBoardActivity.this, SocietyActivity.class);
                startActivity(AppConstants.intnObj);
                finish();
            }

            if (DataHandler.checkAndSelectData.equals(AppConstants.NoDataFound)) {
                // In the change-password branch the flag stays set and the dashboard is not
                // finished, so Back returns here. The entry branch clears the flag and finishes.
                if (kadaknathData.getFirstTimeLogin()=="N") {
                    AppConstants.intnObj = new Intent(DashBoardActivity.this, ChangePasswordActivity.class);
                    startActivity(AppConstants.intnObj);
                }
               else {
                    DataHandler.checkAndSelectData = "";
                    AppConstants.intnObj = new Intent(DashBoardActivity.this, EntryKadaknathActivity.class);
                    startActivity(AppConstants.intnObj);
                    finish();
                }
            }
        }
    }

    private void ShowChangeLanguageDialog() {
        final String[] listItems = {"English", "हिन्दी"};
        AlertDialog.Builder mBuilder =
                new AlertDialog.Builder(DashBoardActivity.this);

        mBuilder.setTitle(getResources().getString(R.string.choose_language));
        mBuilder.setSingleChoiceItems(listItems, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == 0) {
                    setLocale("en");
                    recreate();
                } else if (i == 1) {
                    setLocale("hi");
                    recreate();
                }

                dialogInterface.dismiss();
            }
        });

        AlertDialog mDialog = mBuilder.create();
        mDialog.show();
    }

    /**
     * Sets the JVM default locale, pushes it into the base context's resources and stores the code
     * so loadLocale can reapply it later. Texts already on screen change only once the activity is
     * recreated.
     */
    private void setLocale(String _lang) {
        Locale locale = new Locale(_lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        kadaknathData.setMyLagn(_lang);
    }

    /**
     * Reapplies the stored language code through setLocale, which also writes the same code back
     * to the store.
     */
    public void loadLocale() {
        String language = kadaknathData.getMyLagn();
        setLocale(language);
    }

    /**
     * Sends the user to the home screen instead of finishing, so the dashboard stays in its task.
     */
    @Override
    public void onBackPressed() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
    }
}
