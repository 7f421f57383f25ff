/*
 * Changes the signed-in user's password. The current password and username are read from the
 * shared static AppConstants.intnObj intent when the screen is created. A button click validates
 * the three fields, checks the old password against the stored one, and checks the confirmation
 * against the new password. Only when all of these pass does a runQuery task send a SOAP update on
 * a background thread. Its string result either opens LoginActivity or shows an error through
 * contentNotSelectedPopup.
 */
package prashant.com.example.dell.mp_kadaknath.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

import prashant.com.example.dell.mp_kadaknath.CommanClasses.AppConstants;
import prashant.com.example.dell.mp_kadaknath.R;
import prashant.com.example.dell.mp_kadaknath.WebServiceManager.DataHandler;

public class ChangePasswordActivity extends BaseActivity {

    //View IDs
    EditText _oldPassword,_newPassword,_confirmPassword;
    Button _btnChangePass;
    //Variable Declaration
    private ProgressDialog pDialog;
    String loginPass,user,confirmPass;

    //Class
    DataHandler dataHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        // The extras are read under the keys "pass" and "userr" from the intent that the caller
        // stored in the shared static.
        loginPass=AppConstants.intnObj.getStringExtra("pass");
        user=AppConstants.intnObj.getStringExtra("userr");

        dataHandler=new DataHandler();
        InitView();
    }

    private void InitView(){
        _oldPassword=(EditText)findViewById(R.id.oldPassword);
        _newPassword=(EditText)findViewById(R.id.newPassword);
        _confirmPassword=(EditText)findViewById(R.id.confirmPassword);
        _btnChangePass=(Button)findViewById(R.id.btnChangePass);

        _btnChangePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the confirmation is trimmed, and it is kept in the field because
                // checkPassword reads confirmPass from the field, not from a parameter. The old
                // and new passwords are passed untrimmed.
                confirmPass=_confirmPassword.getText().toString().trim();

                //Validation Checked
                validateFields(_oldPassword.getText().toString(),_newPassword.getText().toString(),confirmPass);

            }
        });

    }

    /**
     * Adds one message for each empty field, so an empty old password and an empty confirmation
     * produce a two-line popup. checkPassword runs only when no message was added, and any
     * exception it throws is printed rather than shown.
     */
    private void validateFields(String oldPass,String newPass, String confirmPass){

        List<String> list = new ArrayList<String>();

        if(oldPass.equals("")){
            list.add("Please input old password");
        }

        if(newPass.equals("")){
            list.add("Please input new password");
        }

        if(confirmPass.equals("")){
            list.add("Please input confirm password");
        }

        // The list is copied into an array because the popup takes a String array.
        String[] errorArr=new String[list.size()];

        for (int i=0;i<list.size();i++){

            errorArr[i]= list.get(i);

        }
        if(list.size()>0){

            contentNotSelectedPopup(errorArr,this, AppConstants.ChangePassword);

        }else{

            try {

                checkPassword(oldPass, newPass);

            }catch (Exception e){

                e.printStackTrace();
            }
        }
    }

    /**
     * The old password is checked before the confirmation. For example, a confirmation typed as "
     * abc " is trimmed to "abc" and matches a new password of "abc", but a new password of " abc"
     * does not match.
     */
    public void checkPassword(String oldPass, String newPass){

        if(loginPass.equals(oldPass)){

            if(confirmPass.equals(newPass)){

                // The request carries the username as "uname" and the new password as "pass",
                // under the namespace and method name from AppConstants.
                SoapObject soapObject=new SoapObject(AppConstants.NameSpacee,AppConstants.UpdatePassMethod);
                soapObject.addProperty("uname",user);
                soapObject.addProperty("pass",newPass);
                new runQuery(soapObject, AppConstants.Model_Flag.UpdatePass).execute();

            }else{

                showMessage("Password does not match...");
            }
        }else {

            showMessage("Your old password is wrong...");
        }

    }

    /**
     * Wraps a single message in a one-element array so that it uses the same popup as the
     * validation errors.
     */
    private void showMessage(String message){

        List<String> list = new ArrayList<String>();

        list.add(message);

        String[] errorArr=new String[list.size()];

        for (int i=0;i<list.size();i++){

            errorArr[i]= list.get(i);

        }
        if(list.size()>0){

            contentNotSelectedPopup(errorArr,this, AppConstants.ChangePassword);

        }
    }

    /**
     * onPreExecute shows a non-cancelable progress dialog on the UI thread, and doInBackground
     * makes the network call off that thread. onPostExecute then dismisses the dialog and reads
     * the updatedPassValue that doInBackground set.
     */
    public class runQuery extends AsyncTask {

        SoapObject soapObject;
        AppConstants.Model_Flag _flag;
        String updatedPassValue;

        public runQuery(SoapObject soapObject, AppConstants.Model_Flag _flag) {
            this.soapObject = soapObject;
            this._flag = _flag;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(ChangePasswordActivity.this);
            // Set progressbar message
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {

            // Only the UpdatePass flag triggers a call; with any other flag, updatedPassValue is
            // left unset.
            if (_flag.equals(AppConstants.Model_Flag.UpdatePass)) {

                // The shared static SoapAction is set to the update action before it is handed to
                // DataHandler.
                AppConstants.SoapAction = AppConstants.UpdatePassSoapAction;
                updatedPassValue = dataHandler.UpdatePassSerMethod(AppConstants.SoapAction,soapObject);

            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {

            pDialog.dismiss();
            // "true" opens the login screen. "false" and an empty string show the same message.
            // Any other value only dismisses the dialog.
            if (updatedPassValue.equals("true")) {

                // The new intent replaces the shared static that onCreate read its extras from.
                AppConstants.intnObj = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                startActivity(AppConstants.intnObj);

            } else if (updatedPassValue.equals("false")) {

                showMessage("Have Some Issue Fix Soon...");

            } else if (updatedPassValue.equals("")) {

                showMessage("Have Some Issue Fix Soon...");

            }
        }
    }
}
