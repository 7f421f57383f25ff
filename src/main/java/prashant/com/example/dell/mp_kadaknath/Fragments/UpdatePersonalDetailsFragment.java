/*
 * Shows a society's contact details in an editable form. It loads the saved values from a SOAP
 * service when the view is created, and sends the edited values back when the submit button is
 * tapped. Both calls run off the main thread in one AsyncTask subclass, and the flag field picks
 * which one runs: "fetch" runs selectPersonalDetail, any other value runs updatePersonalDetail.
 * Results come back through the personalDetails and saved fields. onPostExecute reads them to fill
 * the form, show an error toast, or ask the host activity to open the inventory list after a
 * successful save.
 */
package prashant.com.example.dell.mp_kadaknath.Fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import prashant.com.example.dell.mp_kadaknath.Activities.SocietyActivity;
import prashant.com.example.dell.mp_kadaknath.CommanClasses.AppConstants;
import prashant.com.example.dell.mp_kadaknath.Interfacess.CommunicatorInterface;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.KadaknathData;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.PersonalDetailcls;
import prashant.com.example.dell.mp_kadaknath.R;

public class UpdatePersonalDetailsFragment extends Fragment {
    Button SUBMIT;
    EditText USERNAME, USERMOB, USEREMAIL, USERCONTACT, USERADDRESS,_regis_no;
    TextView _soc_Name;
    /**
     * Picks what the next AsyncForselectLastDetail does, and must be set before that task is
     * constructed, since the task copies it then.
     */
    String flag;
    /**
     * Result of the last update call; it is reset to false at the start of each call, so only a
     * response that parses as true counts as saved.
     */
    boolean saved;
    CommunicatorInterface anInterface;
    /**
     * Records from the last fetch: null when the call or parsing failed, empty when the service
     * returned no rows; only the first record is ever shown.
     */
    ArrayList<PersonalDetailcls> personalDetails;
    KadaknathData data;
    private static String NAMESPACE = "http://tempuri.org/";
    public UpdatePersonalDetailsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Clears the container's existing children so this layout takes the place of the previous
        // screen.
        container.removeAllViews();
        // Static marker shared by the activity's fragments; each one writes its own code here when
        // its view is built.
        SocietyActivity.backflag="UPD";
        View view =
                inflater.inflate(R.layout.fragment_update_personal_details, container, false);
        data=new KadaknathData(getActivity());
        USERNAME = (EditText)view.findViewById(R.id.updUserName);
        USERMOB = (EditText)view.findViewById(R.id.updMoblile);
        _soc_Name=(TextView) view.findViewById(R.id.soc_Name);
        USEREMAIL = (EditText)view.findViewById(R.id.updemail);
        USERCONTACT = (EditText)view.findViewById(R.id.updContact);
        USERADDRESS = (EditText)view.findViewById(R.id.updAddress);
        SUBMIT = (Button)view.findViewById(R.id.UpdateDetalis);
        _regis_no=(EditText) view.findViewById(R.id.regis_no);
        // The host activity must implement CommunicatorInterface or this cast throws; the
        // reference is used only to switch screens after a successful save.
        anInterface=(CommunicatorInterface)getActivity();
        SUBMIT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty flag means submit, and the task built on the next line copies it and
                // runs the update.
                flag="";
                new AsyncForselectLastDetail().execute();
            }
        });
        // Set before the task is constructed because the task copies flag at that point; this
        // first fetch fills the form with the stored values.
        flag="fetch";
        new AsyncForselectLastDetail().execute();
        return view;
    }
    /**
     * Runs on the background thread. It asks the service for the details that belong to the
     * society code, parses the response text as a JSON object, and turns each element of its
     * SelectDatapersonaldetail array into one PersonalDetailcls.
     */
    public void selectPersonalDetail() {
        try {
            SoapObject request = new SoapObject(NAMESPACE, AppConstants.selectPersonalDetailMethod);
            request.addProperty("society_cd", data.getSociety_cd());
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Makes ksoap2 shape the envelope the way .NET web services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(AppConstants.SOAP_ADDRESS);
            androidHttpTransport.debug = true;
            try {
                // A fresh list for each call, so rows from an earlier fetch never mix with this
                // one.
                personalDetails = new ArrayList<>();
                androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
                androidHttpTransport.call(AppConstants.selectPersonalDetailSoapAction, envelope);
                JSONObject object = new JSONObject(envelope.getResponse().toString());
                JSONArray array = object.getJSONArray("SelectDatapersonaldetail");
                Log.d("TAG", "selectPersonalDetail: " + array);

                for (int i = 0; i < array.length(); i++) {
                    JSONObject json_data = array.getJSONObject(i);
                    PersonalDetailcls user = new PersonalDetailcls();
                    // optString returns a default instead of throwing when a key is absent, so one
                    // missing field does not drop the whole record.
                    user.setRegis_no(json_data.optString("regis_no"));
                    user.setSociety_name(json_data.optString("society_name"));
                    user.setPAN_NO(json_data.optString("PAN_NO"));
                    user.setDist_cd(json_data.optString("dist_cd"));
                    user.setBlock_cd(json_data.optString("block_cd"));
                    user.setSoc_contact(json_data.optString("soc_contact"));
                    user.setSoc_email(json_data.optString("soc_email"));
                    user.setSoc_address(json_data.optString("soc_address"));
                    user.setSoc_person(json_data.optString("soc_person"));
                    user.setSoc_mobile(json_data.optString("soc_mobile"));
                    personalDetails.add(user);
                }
            } catch (Exception e) {
                // Any failure in the call or the JSON parsing becomes null, even if some rows were
                // already added; onPostExecute turns null into an error toast.
                personalDetails = null;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    /**
     * Runs on the background thread. It sends the five form fields plus the society code as
     * properties of one SOAP request, and records in saved whether the service answered true.
     */
    public void updatePersonalDetail() {
        saved = false;
        try {
            SoapObject request = new SoapObject(NAMESPACE, "updateKadaknathPersonalDetail");
            request.addProperty("address", USERADDRESS.getText().toString());
            request.addProperty("contact", USERCONTACT.getText().toString());
            request.addProperty("email", USEREMAIL.getText().toString());
            request.addProperty("person", USERNAME.getText().toString());
            request.addProperty("mob", USERMOB.getText().toString());
            request.addProperty("socitycd", data.getSociety_cd());
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(AppConstants.SOAP_ADDRESS);
            androidHttpTransport.debug = true;
            try {
                androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
                androidHttpTransport.call("http://tempuri.org/updateKadaknathPersonalDetail", envelope);
                // parseBoolean ignores case and treats anything but "true" as false: a response of
                // "True" counts as saved, "1" or "OK" does not.
                saved = Boolean.parseBoolean(envelope.getResponse().toString());
            } catch (Exception e) {
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    private class AsyncForselectLastDetail extends AsyncTask<String, Void, String> {
        // The flag as it was when this task was made, so a later tap can't change what it does
        String mode = flag;
        @Override
        protected void onPreExecute() {

        }
        @Override
        protected String doInBackground(String... arg0) {
            // "fetch" loads the saved details, anything else submits the form
            if(mode.equals("fetch")){
                selectPersonalDetail(); }
            else{
                updatePersonalDetail();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after doInBackground has returned, so it sees the fields
            // written there.
            if(mode.equals("fetch")){
                // An empty list leaves the form blank without a toast; only null, which means
                // failure, shows the error.
                if (personalDetails != null && !personalDetails.isEmpty()) {
                    USERNAME.setText(personalDetails.get(0).getSoc_person());
                    USERMOB.setText(personalDetails.get(0).getSoc_mobile());
                    USEREMAIL.setText(personalDetails.get(0).getSoc_email());
                    USERCONTACT.setText(personalDetails.get(0).getSoc_contact());
                    USERADDRESS.setText(personalDetails.get(0).getSoc_address());
                    _soc_Name.setText(personalDetails.get(0).getSociety_name());
                    _regis_no.setText(personalDetails.get(0).getRegis_no());
                } else if (personalDetails == null) {
                    Toast.makeText(getActivity(), "Have Some Issue Fix Soon!!!", Toast.LENGTH_LONG).show();
                }
            }
            else if (saved) {
                // A successful save hands a new inventory list fragment to the host activity,
                // which carries out the screen change.
                InventoryListFragment fragment = new InventoryListFragment();
                anInterface.respondClickListner(fragment, "Inventory List", "");
            } else {
                Toast.makeText(getActivity(), "Have Some Issue Fix Soon!!!", Toast.LENGTH_LONG).show();
            }

        }
    }

}
