/*
 * Fragment holding a contact form where a citizen enters their own name, mobile and email plus a
 * society's email, mobile and address and a query, then submits it to a SOAP service. A submit tap
 * first requires the host CitizenActivity to report a network, then gathers the trimmed field
 * values into a map and validates them. It then either shows the activity's popup listing every
 * problem or sends the values through the runQuery AsyncTask, which on a "true" reply opens an
 * email chooser addressed to the society email. onFragmentInteraction lets a selected society
 * record prefill and lock the society fields, and tapping the society mobile places a call.
 */
package prashant.com.example.dell.mp_kadaknath.Fragments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

import prashant.com.example.dell.mp_kadaknath.Activities.CitizenActivity;
import prashant.com.example.dell.mp_kadaknath.CommanClasses.AppConstants;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.TestChild;
import prashant.com.example.dell.mp_kadaknath.R;
import prashant.com.example.dell.mp_kadaknath.WebServiceManager.DataHandler;
import prashant.com.example.dell.mp_kadaknath.WebServiceManager.ServiceManager;

public class CitizenDetails extends Fragment implements View.OnClickListener,CitizenList.OnFragmentInteractionListener{

    EditText _Contact_Person;
    EditText _Contact_mobile;
    EditText _Contact_email;
    EditText _Contact_Reg_Email;
    /**
     * A TextView rather than an EditText; its text comes from onFragmentInteraction, and a tap on
     * it dials the number.
     */
    TextView _Contact_reg_mob;
    EditText _cont_reg_add;
    EditText _contact_query_citizen;
    Button _Btn_Citizen_Submit;
    /**
     * Created in onActivityCreated; runQuery does not use it and builds its own DataHandler
     * instead.
     */
    DataHandler dataHandler;
    /**
     * Shared between runQuery.onPreExecute, which creates and shows it, and
     * runQuery.onPostExecute, which dismisses it.
     */
    private ProgressDialog pDialog;
    public CitizenDetails() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_citizen_details, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _Contact_Person = (EditText) view.findViewById(R.id.Contact_Person);
        _Contact_mobile = (EditText) view.findViewById(R.id.Contact_mobile);
        _Contact_email = (EditText) view.findViewById(R.id.Contact_email);
        _Contact_Reg_Email = (EditText) view.findViewById(R.id.Contact_Reg_Email);
        _Contact_reg_mob = (TextView) view.findViewById(R.id.Contact_reg_mob);
        _cont_reg_add = (EditText) view.findViewById(R.id.Cont_reg_add);
        _contact_query_citizen = (EditText) view.findViewById(R.id.contact_query_citizen);
        _Btn_Citizen_Submit=(Button)view.findViewById(R.id.Btn_Citizen_Submit);
        // The fragment itself handles submit taps through onClick(View) below.
        _Btn_Citizen_Submit.setOnClickListener(this);
            // Tapping the society mobile starts a direct call; an empty number gives a toast
            // instead.
            _Contact_reg_mob.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mobile=_Contact_reg_mob.getText().toString();
                    if(mobile.equals("")) {
                        Toast.makeText(getActivity(),"Please enter the valid number...",Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // ACTION_CALL dials at once without showing the dialer, which is why
                        // CALL_PHONE must be granted first.
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + mobile));
                        // When the permission is missing the method returns without asking for it
                        // or telling the user, so the tap does nothing.
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // Without the call permission nothing happens
                            return;
                        }
                        startActivity(callIntent);
                    }
                }
            });
        }

    @Override
    public void onClick(View view) {
        // The cast requires the host to be CitizenActivity, or a ClassCastException follows; with
        // no network the tap is ignored without any message.
        if(((CitizenActivity)getActivity()).isNetworkAvailable()) {
            // Keys mirror the view ids, and validateFields and the SOAP mapping read the same
            // keys, so renaming one means renaming it in all three places.
            Map m = new HashMap();
            m.put("Contact_Person", _Contact_Person.getText().toString().trim());
            m.put("Contact_mobile", _Contact_mobile.getText().toString().trim());
            m.put("Contact_email", _Contact_email.getText().toString().trim());
            m.put("Contact_Reg_Email", _Contact_Reg_Email.getText().toString().trim());
            m.put("Contact_reg_mob", _Contact_reg_mob.getText().toString().trim());
            m.put("cont_reg_add", _cont_reg_add.getText().toString().trim());
            m.put("contact_query_citizen", _contact_query_citizen.getText().toString().trim());
            validateFields(m);
        }
    }
    /**
     * Collects one message per failing field, in form order, rather than stopping at the first;
     * for example an empty name plus an email that the activity's isEmailValid rejects yield two
     * messages, name first, and nothing is sent.
     */
    private void validateFields(Map m) {
        List<String> fields=new ArrayList();
        if(m.get("Contact_Person").equals("")) {
            fields.add("Please Enter Your Name");
        }
        if(m.get("Contact_mobile").equals("")) {
            fields.add("Please Enter mobile number");
        }
        // The format check only runs when the field is non-empty, so an empty email gets just the
        // "Please Enter" message, never both.
        if(m.get("Contact_email").equals("")) {
            fields.add("Please Enter email");
        }
        else if(!((CitizenActivity)getActivity()).isEmailValid(m.get("Contact_email").toString())) {
            fields.add("Please input valid email");
        }

        if(m.get("Contact_Reg_Email").equals("")) {
            fields.add("Please Enter Society email");
        }
        else if(!((CitizenActivity)getActivity()).isEmailValid(m.get("Contact_Reg_Email").toString())) {
            fields.add("Please input valid society email");
        }

        if(m.get("Contact_reg_mob").equals("")) {
            fields.add("Please Enter society mobile number");
        }
        if(m.get("cont_reg_add").equals("")) {
            fields.add("Please Enter society address");
        }
        if(m.get("contact_query_citizen").equals("")) {
            fields.add("Please Enter your query");
        }
        // The list is copied into an array because contentNotSelectedPopup takes a String[]; a
        // length of zero means every check passed.
        String[] array = new String[fields.size()];
        for (int i = 0; i < fields.size(); i++)
        {
            array[i] = fields.get(i);
        }
        if((array.length>0)) {
            ((CitizenActivity)getActivity()).contentNotSelectedPopup(array,getActivity(),AppConstants.InvalidContact_Us_PopUpHeader);
        }
        else
        {
            try
            {
                // Property names are those of the service method, not the form keys: for example
                // Contact_mobile goes out as no_con_per and Contact_reg_mob as soc_mob.
                SoapObject soapObj=new SoapObject(AppConstants.NameSpacee,AppConstants.insert_KadakNath_ContactusMethod);
                soapObj.addProperty("contact_person",m.get("Contact_Person"));
                soapObj.addProperty("no_con_per",m.get("Contact_mobile"));
                soapObj.addProperty("email_con_per",m.get("Contact_email"));
                soapObj.addProperty("email_soc",m.get("Contact_Reg_Email"));
                soapObj.addProperty("soc_mob",m.get("Contact_reg_mob"));
                soapObj.addProperty("soc_add",m.get("cont_reg_add"));
                soapObj.addProperty("con_query",m.get("contact_query_citizen"));
                // Runs the insert off the main thread; the outcome arrives later in
                // runQuery.onPostExecute, not here.
                new runQuery(soapObj, AppConstants.Model_Flag.ContactUsInsert).execute();
            }
            catch(Exception ex)
            {
                // Only exceptions raised while building or starting the task land here; anything
                // thrown inside the task's own methods does not reach this catch.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Single-use AsyncTask: onPreExecute blocks the screen with a non-cancelable dialog,
     * doInBackground calls the insert for the ContactUsInsert flag, and onPostExecute reports the
     * outcome. Any other flag skips the call but still shows and dismisses the dialog.
     */
    public class runQuery extends AsyncTask {
        String[] field_type;
        List<String> field_blank = new ArrayList<String>();
        SoapObject soapObject;
        ServiceManager serviceManager = new ServiceManager();
        DataHandler dataHandler = new DataHandler();
        AppConstants.Model_Flag _flag;

        String  TAG;
        public runQuery (SoapObject soapObject, AppConstants.Model_Flag flag) {

            this.soapObject = soapObject;
            this._flag=flag;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }
        /**
         * Reply string from InsertContactUs, written on the background thread and read in
         * onPostExecute; it stays null if the flag did not match.
         */
        String check = null;
        protected  Object doInBackground(Object[] args) {
            if(_flag.equals(AppConstants.Model_Flag.ContactUsInsert))
            {
                // Sets the shared static AppConstants.SoapAction, which is also passed to the
                // call; CitizenList's task writes the same field.
                AppConstants.SoapAction=AppConstants.insert_KadakNath_ContactusSoapAction;

                check = dataHandler.InsertContactUs(AppConstants.SoapAction,soapObject, getActivity());
            }

            return null;
        }

        protected void onPostExecute(Object result)
        {
            // Dismissed before anything else, so the dialog goes away whatever the reply.
            pDialog.dismiss();
            try
            {
                // Only the exact string "true" counts as success; a null reply throws here and the
                // empty catch swallows it, so neither toast appears.
                if (check.equals("true"))
                {
                    // The email chooser is opened before the toast, using the society email and
                    // query still shown in the form.
                    sendMail();
                    Toast.makeText(getActivity(), "Your Query send Successfully..", Toast.LENGTH_LONG).show();
                }
                else
                    Toast.makeText(getActivity(), "Technical issue try after some time...", Toast.LENGTH_LONG).show();
            }
            catch (Exception ex)
            {
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dataHandler = new DataHandler();
    }

    /**
     * Fills the society fields from a selected record, skipping empty values so existing text
     * stays. It then disables the email and address fields so they cannot be edited; the mobile
     * TextView is only recoloured and stays tappable for calls.
     */
    @Override
    public void onFragmentInteraction(TestChild child) {
        if(child!=null) {
            if(!child.getEmail().equals("")&&child.getEmail()!=null) {
                _Contact_Reg_Email.setText(child.getEmail());
            }
            if(!child.getMob().equals("")&&child.getMob()!=null) {
                _Contact_reg_mob.setText(child.getMob());
            }
            if(!child.getAddress().equals("")&&child.getAddress()!=null) {
                _cont_reg_add.setText(child.getAddress());
            }
            _Contact_Reg_Email.setEnabled(false);
            _Contact_Reg_Email.setTextColor(Color.BLACK);
            _Contact_reg_mob.setTextColor(Color.BLACK);
            _cont_reg_add.setEnabled(false);
            _cont_reg_add.setTextColor(Color.BLACK);
        }
    }
    /**
     * Hands the query to an email app: the recipient is the society email, the body is the query
     * text, and the subject is fixed.
     */
    public void sendMail() {
        String recipient = _Contact_Reg_Email.getText().toString();
        String recQuery = _contact_query_citizen.getText().toString();
        /*creating intent with intent action send */
        Intent email = new Intent(Intent.ACTION_SEND);

        /*putting attributes to intent like email's id ,subject,body of email */
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});

        email.putExtra(Intent.EXTRA_SUBJECT, "Query Message");
        email.putExtra(Intent.EXTRA_TEXT, recQuery);

        /*fire intent*/
        email.setType("message/rfc822");
        // The message/rfc822 type narrows the chooser to apps that handle email messages; the
        // chooser title is the fixed string shown.
        startActivity(Intent.createChooser(email, "hello"));
    }
}
