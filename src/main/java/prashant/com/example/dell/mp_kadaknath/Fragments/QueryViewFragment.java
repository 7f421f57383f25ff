/*
 * Shows one citizen query and sends a reply to it. SocQueryFragment passes the query through
 * SocietyActivity.fetchdata, and onCreateView fills the texts from its first entry and keeps its
 * cid and society code. The button builds a SOAP request from the reply text and the shown mobile
 * number, then runQuery sends it off the UI thread behind a non-cancelable progress dialog. When
 * the service returns the string "true", a fresh SocQueryFragment replaces this one in
 * R.id.rootFrag. With any other string, the dialog closes and this screen stays.
 */
package prashant.com.example.dell.mp_kadaknath.Fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ms.square.android.expandabletextview.ExpandableTextView;

import org.ksoap2.serialization.SoapObject;

import prashant.com.example.dell.mp_kadaknath.Activities.SocietyActivity;
import prashant.com.example.dell.mp_kadaknath.CommanClasses.AppConstants;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.ContactQuery;
import prashant.com.example.dell.mp_kadaknath.R;
import prashant.com.example.dell.mp_kadaknath.WebServiceManager.DataHandler;

public class QueryViewFragment extends Fragment implements View.OnClickListener {
    TextView _Contact_Person, _Contact_mobile, _Contact_email;
    TextView _contact_query_citizen;
    EditText _replyContactPerson;
    Button _UpdateQueryDetalis;
    /**
     * Set from the chosen query in onCreateView and sent both inside the request and as direct
     * arguments to DataHandler.
     */
    int CID;
    /**
     * Written on the background thread and read in onPostExecute. AsyncTask makes the write
     * visible to the UI thread.
     */
    String QueriesCitizen;
    int socitycd;
    private ProgressDialog pDialog;

    public QueryViewFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        container.removeAllViews();
        // Records "QVF" in SocietyActivity's shared backflag for this screen.
        SocietyActivity.backflag = "QVF";

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_query_view, container, false);

        // An empty list throws here. SocQueryFragment clears the list and adds exactly one entry
        // before opening this screen.
        ContactQuery data = SocietyActivity.fetchdata.get(0);
        ExpandableTextView expandableTextView = (ExpandableTextView) view.findViewById(R.id.expand_text_view);
        _Contact_Person = (TextView) view.findViewById(R.id.updUserName2);
        _Contact_mobile = (TextView) view.findViewById(R.id.updMoblile2);
        _Contact_email = (TextView) view.findViewById(R.id.updemail2);
        _replyContactPerson = (EditText) view.findViewById(R.id.EDreplyquery);
        _UpdateQueryDetalis = (Button) view.findViewById(R.id.UpdateQueryDetalis);

        _Contact_Person.setText(data.getContact_person());
        _Contact_mobile.setText(data.getNo_con_per());
        _Contact_email.setText(data.getEmail_con_per());
        expandableTextView.setText(data.getCon_query());


        _UpdateQueryDetalis.setOnClickListener(this);

        CID = data.getCid();
        socitycd = data.getSociety_cd();


        return view;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.UpdateQueryDetalis:

                String Reply_Query = _replyContactPerson.getText().toString();
                // The reply is addressed to the mobile number shown on screen, not the email.
                String to_Address = _Contact_mobile.getText().toString();

                // AppConstants.SoapObj is a shared static, and the task keeps its own reference
                // from construction.
                AppConstants.SoapObj = new SoapObject(AppConstants.NameSpacee, AppConstants.UpdateQueryCitizenMethod);
                AppConstants.SoapObj.addProperty("CID", CID);
                AppConstants.SoapObj.addProperty("socitycd", socitycd);
                AppConstants.SoapObj.addProperty("replyquery", Reply_Query);
                AppConstants.SoapObj.addProperty("to_address", to_Address);
                new runQuery(AppConstants.SoapObj, AppConstants.Model_Flag.UpdateQueryCitizen).execute();


                break;
        }
    }

    public class runQuery extends AsyncTask {
        SoapObject soapObject;
        DataHandler dataHandler = new DataHandler();
        AppConstants.Model_Flag _flag;

        public runQuery(SoapObject soapObject, AppConstants.Model_Flag flag) {
            this.soapObject = soapObject;
            _flag = flag;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the UI thread before the request starts, and closed in onPostExecute
            // whatever the answer.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected Object doInBackground(Object[] arg0) {

            if (_flag.equals(AppConstants.Model_Flag.UpdateQueryCitizen)) {
                AppConstants.SoapAction = AppConstants.UpdateQueryCitizenAction;
                QueriesCitizen = dataHandler.UpdateQueryCitizenMethod(AppConstants.SoapAction, soapObject, CID, socitycd);
            }
            return null;
        }


        protected void onPostExecute(Object result) {
            pDialog.dismiss();

            // Only the exact text "true" counts as success; "TRUE" or "1" keeps this screen.
            if (QueriesCitizen.equals("true")) {

                SocQueryFragment fragment = new SocQueryFragment();
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // The new SocQueryFragment fetches the query list again in onActivityCreated, so
                // the list is reloaded after the reply.
                fragmentTransaction.replace(R.id.rootFrag, fragment).commit();


            }
        }
    }

}
