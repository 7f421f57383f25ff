/*
 * Collects counts from the form's text fields plus two age groups from spinners and sends them as
 * one SOAP insert request. A click on the insert button, when the network is up, builds a
 * key-value map, copies each pair into a SoapObject and hands it to a background task. The task
 * sets the shared AppConstants.SoapAction and passes it to DataHandler. Back on the UI thread it
 * reads the static DataHandler.CheckInsertDetails flag and either shows a success toast and opens
 * SocietyActivity, or shows an error toast.
 */
package prashant.com.example.dell.mp_kadaknath.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

import prashant.com.example.dell.mp_kadaknath.CommanClasses.AppConstants;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.KadaknathData;
import prashant.com.example.dell.mp_kadaknath.R;
import prashant.com.example.dell.mp_kadaknath.WebServiceManager.DataHandler;

public class EntryKadaknathActivity extends BaseActivity implements View.OnClickListener {

    EditText _enter_hens, _enter_nochicken, _Feed_entry, _enter_noeggs;
    Spinner _ageofhens, _ageofchicks;
    Button _btnInsertDetails;
    /**
     * Digits taken from the selected spinner labels. They stay null until a spinner reports a
     * selection, and a null or empty value keeps its key out of the request.
     */
    String henAge, chickAge;
    KadaknathData kadaknathData;
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_kadaknath);
        kadaknathData = new KadaknathData(EntryKadaknathActivity.this);
        InitView();
    }

    private void InitView() {
        _enter_hens = (EditText) findViewById(R.id.enter_hens);
        _ageofhens = (Spinner) findViewById(R.id.ageofhens);
        _ageofchicks = (Spinner) findViewById(R.id.ageofchicks);
        _enter_nochicken = (EditText) findViewById(R.id.enter_nochicken);
        _Feed_entry = (EditText) findViewById(R.id.Feed_entry);
        _enter_noeggs = (EditText) findViewById(R.id.enter_noeggs);
        _btnInsertDetails = (Button) findViewById(R.id.InsertDetails);
        _ageofhens.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                henAge = parent.getSelectedItem().toString();
                // Removes every run of non-digits, so a label such as "0-3 months" becomes "03". A
                // label with no digits gives an empty string, which onClick then leaves out.
                henAge = henAge.replaceAll("\\D+", "");
                Log.d("TAG", "onItemSelected: "+henAge);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        _ageofchicks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                chickAge = parent.getSelectedItem().toString();
                chickAge = chickAge.replaceAll("\\D+", "");
                Log.d("TAG", "onItemSelected: "+chickAge);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        _btnInsertDetails.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.InsertDetails) {
            // With no network the click does nothing and no warning is shown.
            if (isNetworkAvailable()) {
                Map map = new HashMap();
                // The society code comes from KadaknathData built with this activity. The text
                // fields are sent as trimmed strings with no check for empty or non-numeric input.
                map.put("society_cd", kadaknathData.getSociety_cd());
                map.put("no_eggs", _enter_noeggs.getText().toString().trim());
                map.put("no_chicks", _enter_nochicken.getText().toString().trim());
                // The age keys are added only when a spinner has produced digits, so a request can
                // carry fewer properties than the form has fields.
                if (chickAge != null && !chickAge.isEmpty()) {
                    map.put("chicks_age_group", chickAge);
                }
                map.put("no_murga", _enter_hens.getText().toString().trim());
                if (henAge != null && !henAge.isEmpty()) {
                    map.put("murga_age_group", henAge);
                }
                map.put("feed_entry", _Feed_entry.getText().toString().trim());
                InsertDetails(map);
            }
        }
    }

    private void InsertDetails(Map data) {
        SoapObject soapObject = new SoapObject(AppConstants.NameSpacee, AppConstants.kadaknathNathFullDetailInsertMethod);
        // HashMap iteration order is unspecified, so the SOAP properties are added in no fixed
        // order.
        Iterator iterator = data.keySet().iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            soapObject.addProperty(key.toString(), data.get(key));
        }
        runQuery myRun = new runQuery(soapObject, AppConstants.Model_Flag.kadaknathNathFullDetailInsert);
        myRun.execute();
    }

    public class runQuery extends AsyncTask {

        DataHandler dataHandler = new DataHandler();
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
            // The dialog is kept in the activity field and cannot be cancelled, so the user waits
            // until onPostExecute dismisses it.
            pDialog = new ProgressDialog(EntryKadaknathActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            if (_flag.equals(AppConstants.Model_Flag.kadaknathNathFullDetailInsert)) {
                // The shared static is set first and then passed as the action for this call. The
                // handler's return value is not kept; success is read later from DataHandler's
                // static flag.
                AppConstants.SoapAction = AppConstants.kadaknathNathFullDetailInsertSoapAction;
                dataHandler.serviceDataHandler(AppConstants.SoapAction, soapObject,EntryKadaknathActivity.this);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            pDialog.dismiss();

            // Success means CheckInsertDetails equals AppConstants.Check. It is reset to "false"
            // at once, so the next insert starts from a failing state until DataHandler sets it
            // again.
            if (DataHandler.CheckInsertDetails.equals(AppConstants.Check)) {
                DataHandler.CheckInsertDetails = "false";
                ToastMsgDisplay(EntryKadaknathActivity.this,"Your Data Successfully saved.");
                // This screen is not finished, so it stays on the back stack under
                // SocietyActivity.
                Intent intent = new Intent(EntryKadaknathActivity.this, SocietyActivity.class);
                startActivity(intent);
            }else {
                ToastMsgDisplay(EntryKadaknathActivity.this,"Have Some Problem to insert the Details.");
            }
        }
    }
}
