/*
 * Shows one society's details, chosen by the society code passed in the intent and looked up in
 * the shared DataHandler.testChildren list, and lets a citizen call the society, email its details
 * or send it a query. Clicks on the phone views go through onClick, which either calls callPhone
 * directly or requests CALL_PHONE so that onRequestPermissionsResult calls it once granted. The
 * query button opens a dialog whose submit handler validates the form, builds a SOAP request and
 * hands it to the inner runQuery AsyncTask, which inserts the query in the background and toasts
 * the outcome.
 */
package prashant.com.example.dell.mp_kadaknath.Activities;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

import prashant.com.example.dell.mp_kadaknath.CommanClasses.AppConstants;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.TestChild;
import prashant.com.example.dell.mp_kadaknath.R;
import prashant.com.example.dell.mp_kadaknath.WebServiceManager.DataHandler;
import prashant.com.example.dell.mp_kadaknath.WebServiceManager.ServiceManager;

public class CitizenChildShow extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the matched society record; the onCreate loop clears it before each add, so it holds
     * at most one entry afterwards.
     */
    ArrayList<TestChild> listchildren;

    TextView CCSAddress, CCSphone, CCSphoneper, CCSEmail, CCSchuja, CCSegg,
            CCSmurga, CCSfeed;
    EditText _Contact_Person, _Contact_mobile, _Contact_email, _contact_query_citizen;
    TextView txtph, CCSheading;
    CardView Citizenchildcard31;
    /**
     * Captured when the activity is constructed. It is the context for the permission check, the
     * progress dialog and the result toasts, including toasts shown after the submit handler has
     * already launched another activity.
     */
    Context ctx = this;
    private Dialog dialog;
    LinearLayout loi, _phoneLinear;
    ImageView imph, imemail;
    Button btnquery;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult reacts only to this
     * code.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * Created anew in each runQuery.onPreExecute and dismissed in its onPostExecute, so tasks
     * share it through this field.
     */
    private ProgressDialog pDialog;

    /**
     * Mobile number of the last matching society, dialled by callPhone; it stays null when no
     * record matches the code.
     */
    String ph;
    /**
     * Society code from the intent extra; getInt yields 0 when the key is absent. It is also sent
     * as society_cd with every query.
     */
    Integer value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citizen_child_show);
        CCSAddress = findViewById(R.id.CCSAddress);
        CCSEmail = findViewById(R.id.CCSEmail);
        CCSphone = findViewById(R.id.CCSphone);
        CCSphoneper = findViewById(R.id.CCSphoneper);
        CCSegg = findViewById(R.id.CCSegg);
        CCSchuja = findViewById(R.id.CCSchuja);
        CCSmurga = findViewById(R.id.CCSmurga);
        CCSfeed = findViewById(R.id.CCSfeed);
        imph = findViewById(R.id.imph);
        imemail = findViewById(R.id.imemail);
        loi = findViewById(R.id.loi);
        CCSheading = findViewById(R.id.CCSheading);
        _phoneLinear = findViewById(R.id.phoneLinear);
        txtph = findViewById(R.id.txtph);
        btnquery = findViewById(R.id.btnquery);
        Bundle bundle = getIntent().getExtras();
        value = bundle.getInt("soccd");
        String socName = bundle.getString("socname");
        listchildren = new ArrayList<>();
        // Scans every cached record. Each match overwrites the views and ph, so with two records
        // for code 5 the screen shows the later one. With no match the views keep their layout
        // text.
        for (int i = 0; i < DataHandler.testChildren.size(); i++) {
            final TestChild child = DataHandler.testChildren.get(i);
            if (value.equals(child.getSociety_cd())) {
                listchildren.clear();
                listchildren.add(child);
                CCSAddress.setText(child.address);
                CCSEmail.setText(child.email);
                CCSphone.setText(child.mob);
                CCSphoneper.setText(child.socperson);
                CCSegg.setText(String.valueOf(child.egg));
                CCSchuja.setText(String.valueOf(child.chick));
                CCSmurga.setText(String.valueOf(child.hen));
                CCSfeed.setText(String.valueOf(child.Hens_Food));
                CCSheading.setText(socName);
                ph = child.mob;
            }
        }
        loi.setOnClickListener(this);
        imph.setOnClickListener(this);
        txtph.setOnClickListener(this);
        CCSphoneper.setOnClickListener(this);
        CCSphone.setOnClickListener(this);
        _phoneLinear.setOnClickListener(this);
        btnquery.setOnClickListener(this);

        // The email icon bypasses onClick and opens the mail chooser directly, with no network or
        // permission check.
        imemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendEmail();

            }
        });
    }

    /**
     * Dials ph at once through ACTION_CALL. Without the CALL_PHONE grant it returns silently, so
     * callers must obtain the permission first, as onClick and onRequestPermissionsResult do.
     */
    private void callPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + ph));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        CitizenChildShow.this.startActivity(intent);
    }


    /**
     * Builds a plain-text message addressed to the society's displayed email. The body is
     * assembled from the current texts of the detail views, separated by dashed lines.
     */
    protected void sendEmail() {
        String[] emailTo = {CCSEmail.getText().toString()};
        String[] emailCc = {""};

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, emailTo);
        emailIntent.putExtra(Intent.EXTRA_CC, emailCc);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Detail Of Society");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Society Address :-" + CCSAddress.getText() + "\n------------------------------------\n" + "Society Email :-" + CCSEmail.getText() + "\n------------------------------------\n" + "Society Phone :-" + CCSphone.getText() + "\n------------------------------------\n" + "Total no of egg :-" + CCSegg.getText() + "\n------------------------------------\n" + "Total no of chuja :-" + CCSchuja.getText() + "\n------------------------------------\n" + "Total no of murga :-" + CCSmurga.getText() + "\n------------------------------------\n" + "Total no of feed :-" + CCSfeed.getText() + "\n------------------------------------\n");


        // After the chooser starts, this activity finishes. If no activity can handle the intent,
        // a toast appears and the screen stays open.
        try {
            CitizenChildShow.this.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            CitizenChildShow.this.finish();

        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(CitizenChildShow.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Back opens CitizenActivity as a new screen instead of calling super, so this activity is not
     * finished here.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), CitizenActivity.class);
        startActivity(i);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the call-phone request is handled. A cancelled request delivers an empty
        // grantResults, which the length check skips, so no call is made.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            }
        }
    }

    /**
     * The permission is read once per click. The six phone views share identical handling: dial
     * if granted, otherwise ask and let onRequestPermissionsResult dial.
     */
    @Override
    public void onClick(View view) {
        int permissionCheck = ContextCompat.checkSelfPermission(ctx, Manifest.permission.CALL_PHONE);

        switch (view.getId()) {
            case R.id.loi:
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                } else {
                    ActivityCompat.requestPermissions(CitizenChildShow.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                }

                break;
            case R.id.imph:
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                } else {
                    ActivityCompat.requestPermissions(CitizenChildShow.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                }

                break;
            case R.id.txtph:
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                } else {
                    ActivityCompat.requestPermissions(CitizenChildShow.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                }

                break;
            case R.id.CCSphone:
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                } else {
                    ActivityCompat.requestPermissions(CitizenChildShow.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                }

                break;
            case R.id.phoneLinear:
            case R.id.CCSphoneper:
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                } else {
                    ActivityCompat.requestPermissions(CitizenChildShow.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                }

                break;
            // The query dialog opens only when the network is available; otherwise the click does
            // nothing here.
            case R.id.btnquery:
                if (isNetworkAvailable()){
                queryToSocity();}

        }


    }


    public void sendMail() {

        String emailAddress = CCSEmail.getText().toString();
        String query = _contact_query_citizen.getText().toString(); // email body


        Intent sendMail = new Intent(Intent.ACTION_SEND);

        sendMail.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});

        sendMail.putExtra(Intent.EXTRA_SUBJECT, "Query Message");
        sendMail.putExtra(Intent.EXTRA_TEXT, query);
        sendMail.setType("message/rfc822");

        startActivity(Intent.createChooser(sendMail, "hello"));

    }

    private void validateFields(Map dataMap) {
        List<String> blankList = new ArrayList<String>();
        String[] arr = new String[blankList.size()];

        for (int i = 0; i < blankList.size(); i++)
            arr[i] = blankList.get(i);

        if (blankList.size() > 0) {
            contentNotSelectedPopup(arr, CitizenChildShow.this, AppConstants.InvalidContact_Us_PopUpHeader);
        } else {
            try {
                SoapObject soapObject = new SoapObject(AppConstants.NameSpacee, AppConstants.insert_KadakNath_ContactusMethod);
                soapObject.addProperty("contact_person", dataMap.get("Contact_Person"));
                soapObject.addProperty("no_con_per", dataMap.get("Contact_mobile"));
                soapObject.addProperty("email_con_per", dataMap.get("Contact_email"));
                soapObject.addProperty("email_soc", dataMap.get("Contact_Reg_Email"));
                soapObject.addProperty("soc_mob", dataMap.get("Contact_reg_mob"));
                soapObject.addProperty("soc_add", dataMap.get("cont_reg_add"));
                soapObject.addProperty("con_query", dataMap.get("contact_query_citizen"));
                soapObject.addProperty("society_cd", value);
                new runQuery(soapObject, AppConstants.Model_Flag.ContactUsInsert).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs one SOAP request off the UI thread. onPreExecute and onPostExecute run on the UI thread
     * around doInBackground, and check carries the server's answer from the background step to the
     * result toast.
     */
    public class runQuery extends AsyncTask {
        public runQuery(SoapObject soapObject, AppConstants.Model_Flag flag) {
            this.soapObject = soapObject;
            this._flag = flag;
        }

        SoapObject soapObject;
        String check, TAG;
        String[] field_type;
        List<String> field_blank = new ArrayList<String>();
        ServiceManager serviceManager = new ServiceManager();
        DataHandler dataHandler = new DataHandler();
        AppConstants.Model_Flag _flag;

        /**
         * Builds a fresh progress dialog that the user cannot cancel and stores it in the
         * activity's pDialog field, which onPostExecute dismisses.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(ctx);
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            if (_flag.equals(AppConstants.Model_Flag.ContactUsInsert)) {
                // The action is written to the static AppConstants.SoapAction and the same value
                // is passed to InsertContactUs.
                AppConstants.SoapAction = AppConstants.insert_KadakNath_ContactusSoapAction;
                check = dataHandler.InsertContactUs(AppConstants.SoapAction, this.soapObject, ctx);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            pDialog.dismiss();
            // Only the exact string "true" counts as success, and any other answer shows the
            // failure toast. If check is null, equals throws inside the try and the empty catch
            // absorbs it, so no toast appears.
            try {
                if (check.equals("true")) {
                    Toast.makeText(ctx, "Your Query sent Successfully..", Toast.LENGTH_LONG).show();

                }

                else {
                    Toast.makeText(ctx, "Technical issue try after some time...", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Opens a full-width dialog, which a touch outside does not close, to collect the citizen's
     * name, mobile, email and query. The EditText fields are bound again to the new dialog on
     * every call.
     */
    public void queryToSocity() {
        try {
            dialog = new Dialog(CitizenChildShow.this, R.style.alert_DialogTheme);
            dialog.setContentView(R.layout.querycontactpopup);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);


            _Contact_Person = dialog.findViewById(R.id.Contact_Person1);

            _Contact_mobile = dialog.findViewById(R.id.Contact_mobile1);

            _Contact_email = dialog.findViewById(R.id.Contact_email1);

            _contact_query_citizen = dialog.findViewById(R.id.contact_query_citizen1);

            Button btn_submit = dialog.findViewById(R.id.cancleBtnChooseServicepopup);
            // Checks run in order: name, mobile, email, query, then email format. The first
            // failure shows its toast and keeps the dialog open. Values are trimmed, so a field of
            // only spaces counts as empty.
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (_Contact_Person.getText().toString().trim().equals("")) {
                        Toast.makeText(CitizenChildShow.this, "Enter Your Name", Toast.LENGTH_LONG).show();
                    } else if (_Contact_mobile.getText().toString().trim().equals("")) {
                        Toast.makeText(CitizenChildShow.this, "Enter Your Mobile Number", Toast.LENGTH_LONG).show();
                    } else if (_Contact_email.getText().toString().trim().equals("")) {
                        Toast.makeText(CitizenChildShow.this, "Enter Your Email Address", Toast.LENGTH_LONG).show();
                    } else if (_contact_query_citizen.getText().toString().trim().equals("")) {
                        Toast.makeText(CitizenChildShow.this, "Enter Your Query", Toast.LENGTH_LONG).show();

                    } else if (!isEmailValid(_Contact_email.getText().toString().trim())) {
                        Toast.makeText(CitizenChildShow.this, "Enter Valid Email Address", Toast.LENGTH_LONG).show();
                    } else {
                        try {
                            SoapObject soapObject = new SoapObject(AppConstants.NameSpacee, AppConstants.insert_KadakNath_ContactusMethod);
                            soapObject.addProperty("contact_person", _Contact_Person.getText().toString().trim());
                            soapObject.addProperty("no_con_per", _Contact_mobile.getText().toString().trim());
                            soapObject.addProperty("email_con_per", _Contact_email.getText().toString().trim());
                            // Society email, mobile and address come from the detail views filled
                            // in onCreate, not from the dialog.
                            soapObject.addProperty("email_soc", CCSEmail.getText().toString().trim());
                            soapObject.addProperty("soc_mob", CCSphone.getText().toString().trim());
                            soapObject.addProperty("soc_add", CCSAddress.getText());
                            soapObject.addProperty("con_query", _contact_query_citizen.getText().toString().trim());
                            soapObject.addProperty("society_cd", value);
                            // The insert runs in the background while CitizenActivity is launched
                            // immediately. The success or failure toast appears later through ctx.
                            new runQuery(soapObject, AppConstants.Model_Flag.ContactUsInsert).execute();


                            Intent i = new Intent(CitizenChildShow.this, CitizenActivity.class);
                            startActivity(i);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The dialog is cancelled even when building the request throws, because
                        // that catch only logs.
                        dialog.cancel();
                    }
                }
            });
            dialog.show();
            // Copies the shown window's attributes and widens them to the screen width, with the
            // height fitted to the content.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
        } catch (Exception ex) {

        }

    }

}
