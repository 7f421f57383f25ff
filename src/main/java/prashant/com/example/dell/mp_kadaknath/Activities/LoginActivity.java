/*
 * Signs a user in through a SOAP login call, then makes a second call to check whether society
 * data exists, which decides the next screen. Both calls run through the same background task.
 * Results come back through static fields on DataHandler (_CheckLogin, checkAndSelectData) and the
 * returned list, not through the task's return value. onPostExecute runs after each call: after
 * the login it may start the check, and after the check it opens the entry screen when no data is
 * found or SocietyActivity when data is found. A first-login value of "N" sends the user to the
 * change-password screen instead.
 */
package prashant.com.example.dell.mp_kadaknath.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

import prashant.com.example.dell.mp_kadaknath.CommanClasses.AppConstants;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.KadaknathData;
import prashant.com.example.dell.mp_kadaknath.R;
import prashant.com.example.dell.mp_kadaknath.WebServiceManager.DataHandler;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private ProgressDialog pDialog;

    Button _button;
    EditText _userName, _password;
    TextView _signUpText;
    KadaknathData kadaknathData;
    String _user;
    String _pass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        kadaknathData = new KadaknathData(LoginActivity.this);
        InitView();
    }

    private void InitView() {
        _button = (Button) findViewById(R.id.LoginBtn);
        _userName = (EditText) findViewById(R.id.loginUserName);
        _password = (EditText) findViewById(R.id.loginPassword);
        _signUpText = (TextView) findViewById(R.id.signUpText);
        _button.setOnClickListener(this);
        _signUpText.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.LoginBtn) {
            if (isNetworkAvailable()) {
                // Both fields are trimmed, so input made only of spaces counts as empty in
                // validateFields.
                _user = _userName.getText().toString().trim();
                _pass = _password.getText().toString().trim();
                validateFields(_user, _pass);
            } else {
                ShowInternetWarning(LoginActivity.this);
            }
        } else if (view.getId() == R.id.signUpText) {
            // Sign-up opens registration through the shared static intent holder and closes this
            // screen.
            AppConstants.intnObj = new Intent(this, RegistrationActivity.class);
            startActivity(AppConstants.intnObj);
            finish();
        }
    }


    /**
     * Collects one message for each empty field. For example, both fields empty gives two messages
     * in one popup, and login runs only when there are no messages.
     */
    private void validateFields(String user, String pass) {
        List valMsg = new ArrayList();
        if (user.equals("")) valMsg.add("Please input valid username");
        if (pass.equals("")) valMsg.add("Please input valid password");

        String[] messages = new String[valMsg.size()];
        for (int i = 0; i < valMsg.size(); i++) {
            messages[i] = (String) valMsg.get(i);
        }
        if (valMsg.size() > 0) {
            contentNotSelectedPopup(messages, LoginActivity.this, AppConstants.InvalidLoginPopUpHeader);
        } else {
            // Exceptions thrown while starting the request are only printed; the user sees no
            // message.
            try {
                login(user, pass);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void login(String userName, String password) {
        Log.i("TAG", "login: "+userName);
        SoapObject soapObject = new SoapObject(AppConstants.NameSpacee, AppConstants.LoginMethod);
        soapObject.addProperty("uname", userName);
        soapObject.addProperty("pass", password);
        runQuery myRun = new runQuery(soapObject, AppConstants.Model_Flag.Login);
        myRun.execute();
    }

    /**
     * Reads the society code from kadaknathData, which onPostExecute has already replaced with the
     * first login record before calling this.
     */
    public void checkDataIfExist() {
        String soci_cd = kadaknathData.getSociety_cd();
        SoapObject soapObject = new SoapObject(AppConstants.NameSpacee, AppConstants.SelectandCheckKadakNathData);
        soapObject.addProperty("society_cd", soci_cd);
        runQuery myRun = new runQuery(soapObject, AppConstants.Model_Flag.CheckKadakNathData);
        myRun.execute();
    }


    /**
     * The default handling finishes this screen, and the dashboard is then opened.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(LoginActivity.this, DashBoardActivity.class));
    }

    public class runQuery extends AsyncTask {


        DataHandler dataHandler = new DataHandler();
        public List<KadaknathData> listKadakanth = new ArrayList<>();
        List<String> field_blank = new ArrayList<>();
        String[] field_type;

        SoapObject soapObject;
        AppConstants.Model_Flag _flag;

        public runQuery(SoapObject soapObject, AppConstants.Model_Flag flag) {
            this.soapObject = soapObject;
            _flag = flag;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(LoginActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            if (_flag.equals(AppConstants.Model_Flag.Login)) {
                AppConstants.SoapAction = AppConstants.LoginSoapAction;
                // The returned list is kept in listKadakanth. After a login, its first element
                // replaces the activity's kadaknathData.
                listKadakanth = dataHandler.serviceDataHandler(AppConstants.SoapAction, soapObject, LoginActivity.this);
            } else if (_flag.equals(AppConstants.Model_Flag.CheckKadakNathData)) {
                AppConstants.SoapAction = AppConstants.SelectandCheckKadakNathDataSoapAction;
                listKadakanth = dataHandler.serviceDataHandler(AppConstants.SoapAction, soapObject, LoginActivity.this);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            pDialog.dismiss();

            // A failed login stops here with a toast, before any screen change.
            if (DataHandler._CheckLogin.equals(AppConstants.FalseCheck)) {
                ToastMsgDisplay(LoginActivity.this,"Please Insert Valid Username and password.");
                return;
            }
            // Reads the first-login value from the kadaknathData the activity holds at this
            // moment. "N" passes the entered credentials to the change-password screen and skips
            // the data check.
            if (kadaknathData.getFirstTimeLogin().equals("N")) {
                AppConstants.intnObj = new Intent(LoginActivity.this, ChangePasswordActivity.class);
                AppConstants.intnObj.putExtra("userr",_user );
                AppConstants.intnObj.putExtra("pass", _pass);
                startActivity(AppConstants.intnObj);
            } else {
                // On login success the flag is cleared, so the next onPostExecute, which belongs
                // to the check call, does not start another check.
                if (DataHandler._CheckLogin.equals(AppConstants.Check)) {
                    DataHandler._CheckLogin = "";
                    // A successful login needs at least one record in listKadakanth; get(0) throws
                    // on an empty list.
                    kadaknathData = listKadakanth.get(0);
                    checkDataIfExist();
                }
                // This is reached in both passes. Each branch clears the flag before opening a
                // screen, so a later login does not reuse an old result.
                if (DataHandler.checkAndSelectData.equals(AppConstants.NoDataFound)) {
                    DataHandler.checkAndSelectData = "";
                    AppConstants.intnObj = new Intent(LoginActivity.this, EntryKadaknathActivity.class);
                    startActivity(AppConstants.intnObj);
                    finish();

                } else if (DataHandler.checkAndSelectData.equals(AppConstants.DataFound)) {
                    DataHandler.checkAndSelectData = "";
                    AppConstants.intnObj = new Intent(LoginActivity.this, SocietyActivity.class);
                    startActivity(AppConstants.intnObj);
                    finish();
                }
            }
        }
    }
}
