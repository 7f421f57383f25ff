/*
 * Registration screen for a society. On start it fetches the society's stored personal details
 * over SOAP and pre-fills the form. On Register it gathers the form into a map, validates it and
 * sends a registration SOAP request. Both network jobs go through the inner runQuery AsyncTask,
 * which shows a blocking progress dialog, does the call off the UI thread and handles the result
 * in onPostExecute by its Model_Flag. The registration reply is read from the static
 * DataHandler.CheckSuccessRegistration and turned into three duplicate counts: all zero opens
 * login, otherwise a popup lists each duplicate.
 */
package prashant.com.example.dell.mp_kadaknath.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import prashant.com.example.dell.mp_kadaknath.CommanClasses.AppConstants;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.Block;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.District;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.KadaknathData;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.PersonalDetailcls;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.Tehsil;
import prashant.com.example.dell.mp_kadaknath.R;
import prashant.com.example.dell.mp_kadaknath.WebServiceManager.DataHandler;

public class RegistrationActivity extends BaseActivity implements View.OnClickListener{

    EditText _regMobno, _regUsername, _regPass, _regEmail, _regPan, _regSocietyAddress,_regSoc_Con, _regRegistrationNo,_regSoc_Classify,_regVillage;

    Button _registerBtn;

    TextView _HaveAccountLoginText, _soc_Name;
    DataHandler dataHandler;
    KadaknathData kadaknathData;
    Dialog dialog;
    /**
     * Nothing in this class assigns these four codes, and validateFields does not check them.
     */
    String SelecteDiv_CD, SelecteDis_CD, selectedTehsil_Cd, selectedBlock_Cd;
    public long SelectedDivision_CD;
    public ArrayList<Tehsil> tehsilArrayList;
    public ArrayList<Block> blockArrayList;
    public ArrayList<District> DistarrayList;
    /**
     * Held on the activity so that each runQuery's onPreExecute can create it and its
     * onPostExecute can dismiss it; starting a second task before the first ends replaces the
     * reference.
     */
    private ProgressDialog pDialog ;

    /**
     * Only a visual cue: the mobile number shows black at exactly 10 characters and red otherwise.
     * validateFields checks only that it is non-empty, so a 9-digit number still passes.
     */
    TextWatcher mobileWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void afterTextChanged(Editable s) {
            if (_regMobno.length() == 10){
                _regMobno.setTextColor(Color.BLACK);
            } else {
                _regMobno.setTextColor(Color.RED);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        InitView();
        dataHandler = new DataHandler();
        kadaknathData = new KadaknathData(this);

        // With no network the prefill task never starts and the form stays empty.
        if (isNetworkAvailable()) {
            new runQuery(AppConstants.Model_Flag.selectPersonalDetail).execute();
        } else {
            ShowInternetWarning(this);
        }

    }

    /**
     * Written by selectPersonalDetail on the background thread and read in onPostExecute on the UI
     * thread. A null value means the lookup failed; an empty list means no rows came back.
     */
    ArrayList<PersonalDetailcls> soc;

    private void InitView() {

        _soc_Name = (TextView) findViewById(R.id.soc_Name);
        _regUsername = (EditText) findViewById(R.id.regUsername);
        _regEmail = (EditText) findViewById(R.id.regEmail);
        _regPan = (EditText) findViewById(R.id.regPan);
        _regSocietyAddress = (EditText) findViewById(R.id.regSocietyAddress);
        _regRegistrationNo = (EditText) findViewById(R.id.regRegistrationNo);
        _regSoc_Con = (EditText) findViewById(R.id.regSoc_Con);
        _regMobno = (EditText) findViewById(R.id.regMobno);
        _regPass = (EditText) findViewById(R.id.regPass);
        _regVillage = (EditText) findViewById(R.id.regVillage);
        _regMobno.addTextChangedListener(mobileWatcher);

        _HaveAccountLoginText = (TextView) findViewById(R.id.HaveAccountLoginText);
        _registerBtn = (Button) findViewById(R.id.RegisterBtn);

        _HaveAccountLoginText.setOnClickListener(this);
        _registerBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Map map;
        switch (view.getId()){

            case R.id.HaveAccountLoginText:
                AppConstants.intnObj = new Intent(this, LoginActivity.class);
                startActivity(AppConstants.intnObj);
                // Finishing here keeps back on the login screen from returning to registration.
                finish();
                break;

            case R.id.RegisterBtn:
                if(isNetworkAvailable()) {
                    // Every value is trimmed. An empty contact becomes "N", and society_classify
                    // is always "N".
                    map = new HashMap();
                    map.put("soc_person", _regUsername.getText().toString().trim());
                    map.put("soc_mobile", _regMobno.getText().toString().trim());
                    map.put("soc_email", _regEmail.getText().toString().trim());
                    map.put("PAN_of_society", _regPan.getText().toString().trim());
                    map.put("div_cd", SelecteDiv_CD);
                    map.put("block_cd", selectedBlock_Cd);
                    map.put("dist_cd", SelecteDis_CD);
                    map.put("tehsil", selectedTehsil_Cd);
                    map.put("society_address", _regSocietyAddress.getText().toString().trim());
                    if (!_regSoc_Con.getText().toString().trim().isEmpty()) {
                        map.put("soc_contact", _regSoc_Con.getText().toString().trim());
                    } else {
                        map.put("soc_contact", "N");
                    }
                    map.put("society_classify", "N");
                    map.put("society_name", _soc_Name.getText().toString().trim());
                    // No request is sent unless every check in validateFields passes.
                    validateFields(map);
                }
                else {
                    ShowInternetWarning(this);
                }
                break;

        }
    }

    /**
     * Every failing check is collected rather than stopping at the first, so an empty name plus a
     * bad email give two lines in one popup. equals is called on each value, so each must be
     * non-null; onClick fills all six checked keys from trimmed text.
     */
    private void validateFields(Map map) {
        List messages = new ArrayList();

        if(map.get("soc_person").equals("")){
            messages.add(getResources().getString(R.string.valid_username));
        }

        if(map.get("soc_mobile").equals("")){
            messages.add("Please input valid mobile number");
        }

        // Empty and malformed emails get the same message. isEmailValid runs only on non-empty
        // input.
        if(map.get("soc_email").equals("")){
            messages.add("Please input valid email");
        }
        else if(!isEmailValid(map.get("soc_email").toString()))
        {
            messages.add("Please input valid email");
        }

        if(map.get("PAN_of_society").equals("")){
            messages.add("Please input valid pan number");
        }

        if(map.get("society_name").equals("")){
            messages.add("Please input valid society name");
        }

        if(map.get("society_address").equals("")){
            messages.add("Please input society address");
        }

        int i = 0;
        // Copies the messages into a String[] in order, because contentNotSelectedPopup takes an
        // array.
        String[] validationlist = new String[messages.size()];
        while (i < messages.size()) {
            validationlist[i] = (String) messages.get(i);
            i++;
        }

        if (messages.size() > 0){
            contentNotSelectedPopup(validationlist,this, AppConstants.InvalidRegistrationPopUpHeader);
        } else {
            registrationMethod(map);
        }

    }

    /**
     * The request is built straight from the text fields, not from the map. So the "N" fallback
     * for soc_contact and the map's location codes are not sent, while the unvalidated password
     * and village are sent as typed, trimmed.
     */
    private void registrationMethod(Map map){
        SoapObject soapObject = new SoapObject(AppConstants.NameSpacee, AppConstants.RegistrationMethod);
        soapObject.addProperty("pass", _regPass.getText().toString().trim());
        soapObject.addProperty("society_address", _regSocietyAddress.getText().toString().trim());
        soapObject.addProperty("PAN_of_society", _regPan.getText().toString().trim());
        soapObject.addProperty("village_town", _regVillage.getText().toString().trim());
        soapObject.addProperty("soc_contact", _regSoc_Con.getText().toString().trim());
        soapObject.addProperty("soc_email", _regEmail.getText().toString().trim());
        soapObject.addProperty("soc_person", _regUsername.getText().toString().trim());
        soapObject.addProperty("soc_mobile", _regMobno.getText().toString().trim());

        // The reply is handled in onPostExecute, which passes it to getNumber.
        new runQuery(soapObject, AppConstants.Model_Flag.RegistrationSociety).execute();
    }

    @Override
    public void onBackPressed() {
        // By default super finishes this activity, and the dashboard then opens in its place.
        super.onBackPressed();
        Intent dash = new Intent(RegistrationActivity.this, DashBoardActivity.class);
        startActivity(dash);
    }

    // Reads the society, mobile and email duplicate counts out of the registration result
    public void getNumber(String s) {
        // Each non-digit becomes "|" and runs of the same non-digit collapse to one. For example,
        // "3, 0, 1" becomes "3||0||1", then "3|0|1", then [3, 0, 1]. A leading non-digit leaves an
        // empty first piece that parseInt rejects, and fewer than three numbers overruns vals.
        // Both throw, and onPostExecute catches the exception and shows a toast.
        s = s.trim();
        s = s.replaceAll("[^0-9]", "|");
        s = s.replaceAll("(\\D)\\1+", "$1");
        s = s.trim();
        String arr[] = s.split("\\|");

        int vals[] = new int[arr.length];

        for (int i = 0; i < arr.length; i++) {
            vals[i] = Integer.parseInt(arr[i]);
        }

        // Positions are fixed: society count first, mobile second, email third. Any further
        // numbers are ignored.
        int Soc_line = vals[0];
        int Mob_Line = vals[1];
        int Email_Line = vals[2];

        List messages = new ArrayList();

        // Only the all-zero case clears the shared result string and opens login. This activity is
        // not finished here, so back returns to it.
        if(Soc_line == 0 && Mob_Line == 0 && Email_Line == 0 ) {
            DataHandler.CheckSuccessRegistration = "";
            AppConstants.intnObj = new Intent(this, LoginActivity.class);
            startActivity(AppConstants.intnObj);
        }
        else {
            // Each non-zero count adds one message, so a single popup lists every duplicate found.
            if (Soc_line != 0) {
                messages.add(getResources().getString(R.string.society_already_register));
            }

            if (Mob_Line != 0) {
                messages.add(getResources().getString(R.string.number_already_register));
            }

            if (Email_Line != 0) {
                messages.add(getResources().getString(R.string.email_already_register));
            }


            int i = 0;
            String[] validationlist = new String[messages.size()];
            while (i < messages.size()) {
                validationlist[i] = (String) messages.get(i);
                i++;
            }

            if (messages.size() > 0) {
                contentNotSelectedPopup(validationlist, this, AppConstants.InvalidRegistrationPopUpHeader);
            }
        }
    }

    /**
     * Runs one of two jobs chosen by _flag. selectPersonalDetail loads the prefill rows into soc;
     * RegistrationSociety sends the given SoapObject through this task's own DataHandler. Any
     * other flag does no background work but still shows and dismisses the progress dialog.
     */
    public class runQuery extends AsyncTask {
        SoapObject soapObject;
        AppConstants.Model_Flag _flag;
        Map map;
        String[] field_type;
        List<String> field_blank = new ArrayList<>();
        DataHandler dataHandler = new DataHandler();
        public List<KadaknathData> listKadakanth = new ArrayList<>();
        KadaknathData kadaknathData = new KadaknathData(RegistrationActivity.this);

        public runQuery(SoapObject _soapObject, AppConstants.Model_Flag flag) {
            soapObject = _soapObject;
            _flag = flag;

        }

        /**
         * The stored map is not read anywhere in this task.
         */
        public runQuery(SoapObject _soapobj, AppConstants.Model_Flag flag, Map _map) {
            soapObject = _soapobj;
            _flag = flag;
            map = _map;

        }

        /**
         * Used for the prefill, which needs no SoapObject because selectPersonalDetail builds its
         * own request.
         */
        public runQuery(final AppConstants.Model_Flag flag) {
            _flag = flag;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            pDialog = new ProgressDialog(RegistrationActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            // Non-cancelable, so the user cannot use the form until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            if (_flag.equals(AppConstants.Model_Flag.selectPersonalDetail) || _flag.equals(AppConstants.Model_Flag.RegistrationSociety)){
                if (_flag.equals(AppConstants.Model_Flag.selectPersonalDetail)){
                    selectPersonalDetail();
                }
                else {
                    // The shared static SoapAction is set just before serviceDataHandler is
                    // called.
                    AppConstants.SoapAction = AppConstants.RegistrationSoapAction;
                    listKadakanth = dataHandler.serviceDataHandler(AppConstants.SoapAction, soapObject, RegistrationActivity.this);

                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
           pDialog.dismiss();

            // soc is not cleared between tasks, so after a registration this branch refills the
            // four fields from the earlier prefill. The toast shows only for a prefill whose
            // lookup failed (null), not for an empty result.
            if (soc != null && !soc.isEmpty()) {
                _soc_Name.setText(soc.get(0).getSociety_name());
                _regUsername.setText(soc.get(0).getSoc_person());
                _regSoc_Con.setText(soc.get(0).getSoc_contact());
                _regEmail.setText(soc.get(0).getSoc_email());
            } else if (soc == null && _flag.equals(AppConstants.Model_Flag.selectPersonalDetail)) {
                ToastMsgDisplay(RegistrationActivity.this, "Have Some Issue Fix Soon!!!");
            }
            if (_flag.equals(AppConstants.Model_Flag.RegistrationSociety)) {
                try {
                    // Any exception from getNumber, including one from a null or oddly shaped
                    // result string, becomes a toast instead of a crash.
                    getNumber(DataHandler.CheckSuccessRegistration);
                } catch (Exception e) {
                    ToastMsgDisplay(RegistrationActivity.this, "Have Some Issue Fix Soon!!!");
                }
            }
        }
    }


    /**
     * Runs on runQuery's background thread. It builds a SOAP 1.1 request with .NET-style encoding
     * for selectPersonalDetailMethod, keyed by the society code from kadaknathData. It then parses
     * the reply text as JSON and turns each element of the "SelectDatapersonaldetail" array into
     * one PersonalDetailcls in soc. If building the request throws, it returns early and leaves
     * soc unchanged. If the call or parsing throws, soc becomes null.
     */
    public void selectPersonalDetail() {
        SoapSerializationEnvelope envelope;
        HttpTransportSE ht;
        try{

            SoapObject request = new SoapObject(AppConstants.NameSpacee,
                    AppConstants.selectPersonalDetailMethod);

            request.addProperty("society_cd",
                    kadaknathData.getSociety_cd());

            envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            ht = new HttpTransportSE(AppConstants.SOAP_ADDRESS);
            ht.debug = true;
        } catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }

        try{
            // soc is reset before the call so rows from an earlier run never mix in. If parsing
            // fails partway, the catch nulls soc anyway.
            soc = new ArrayList<>();

            ht.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            ht.call(AppConstants.selectPersonalDetailSoapAction, envelope);

            JSONObject jsonObject = new JSONObject(envelope.getResponse().toString());
            JSONArray jsonArray = jsonObject.getJSONArray("SelectDatapersonaldetail");


            for ( int i=0; i<jsonArray.length(); i++ )
                {
                    JSONObject jsonObject1 = jsonArray .getJSONObject(i);
                    PersonalDetailcls personalDetailcls = new PersonalDetailcls();

                    // optString yields "" for a missing key, so absent fields become empty strings
                    // rather than errors.
                    personalDetailcls.setRegis_no(jsonObject1.optString("regis_no"));
                    personalDetailcls.setSociety_name(jsonObject1.optString("society_name"));
                    personalDetailcls.setPAN_NO(jsonObject1.optString("PAN_NO"));
                    personalDetailcls.setDist_cd(jsonObject1.optString("dist_cd"));
                    personalDetailcls.setBlock_cd(jsonObject1.optString("block_cd"));
                    personalDetailcls.setSoc_contact(jsonObject1.optString("soc_contact"));
                    personalDetailcls.setSoc_email(jsonObject1.optString("soc_email"));
                    personalDetailcls.setSoc_address(jsonObject1.optString("soc_address"));
                    personalDetailcls.setSoc_person(jsonObject1.optString("soc_person"));
                    personalDetailcls.setSoc_mobile(jsonObject1.optString("soc_mobile"));


                        soc.add(personalDetailcls);
                    }
        } catch (Exception ex)
        {
            soc = null;
        }
    }

}
