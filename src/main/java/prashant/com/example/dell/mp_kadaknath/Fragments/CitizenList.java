/*
 * Fragment that loads society headings and their child records from a SOAP service and lists the
 * societies. onActivityCreated clears shared DataHandler data and starts runQuery, whose
 * background step makes two service calls in turn; afterwards this class reads DataHandler's
 * static testParents and testChildren lists. onPostExecute groups children under parents by
 * society code and, when there is at least one society, fills the ListView. A tap on a row opens
 * CitizenChildShow with that society's name and code. The host activity must implement
 * OnFragmentInteractionListener or attaching fails.
 */
package prashant.com.example.dell.mp_kadaknath.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

import prashant.com.example.dell.mp_kadaknath.Activities.CitizenChildShow;
import prashant.com.example.dell.mp_kadaknath.Adapters.ListsimpleAdapter;
import prashant.com.example.dell.mp_kadaknath.CommanClasses.AppConstants;
import prashant.com.example.dell.mp_kadaknath.Interfacess.CitizenInterface;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.KadaknathData;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.TestChild;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.TestParent;
import prashant.com.example.dell.mp_kadaknath.R;
import prashant.com.example.dell.mp_kadaknath.WebServiceManager.DataHandler;

public class CitizenList extends Fragment {
    public static TestChild child = new TestChild();
    CitizenInterface citizenInterface;
    public CitizenList() {
        // Required empty public constructor
    }
    ListsimpleAdapter citizenListAdapter;
    ListView listView;
    HashMap<TestParent,List<TestChild>> parentChildCombo;
    OnFragmentInteractionListener mlistener;
    private ProgressDialog pDialog;
    ArrayList<TestChild> listchildren;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_citizen_list, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DataHandler.listdata.clear();
        // Looked up through the activity rather than the fragment's view, so exp_list must be
        // reachable from the activity's view hierarchy.
        listView = (ListView) getActivity().findViewById(R.id.exp_list);
        parentChildCombo = new HashMap<>();
        // Stored in the static AppConstants.SoapObj, which doInBackground later overwrites with
        // the child-data request.
        AppConstants.SoapObj = new SoapObject(AppConstants.NameSpacee, AppConstants.SelectCitizenHeadingMethod);
        new runQuery(AppConstants.SoapObj, AppConstants.Model_Flag.SelectCitizenHeading).execute();

    }

    /**
     * Groups children under each parent by matching society code, scanning every child for each
     * parent. For example, a parent with code 5 and children with codes 5, 7 and 5 gets a list of
     * the two code-5 children, and a parent with no match still gets an empty list.
     */
    public HashMap<TestParent, List<TestChild>> createMap() {

        for (int i = 0; i < DataHandler.testParents.size(); i++) {
            // A new list for each parent; reusing one would make every parent share the same
            // children.
            listchildren = new ArrayList<TestChild>();
            TestParent testParent = DataHandler.testParents.get(i);

            for (int j = 0; j < DataHandler.testChildren.size(); j++) {
                TestChild testChild = DataHandler.testChildren.get(j);

                if (testParent.getSocitycd() == testChild.getSociety_cd()) {
                    listchildren.add(testChild);
                }
            }

            parentChildCombo.put(testParent, listchildren);

        }
        return parentChildCombo;
    }



    /**
     * The adapter is given the parent list itself, so list positions match DataHandler.testParents
     * indexes, which the click handler relies on.
     */
    public void fillChilds() {

        citizenListAdapter = new ListsimpleAdapter(getActivity(), DataHandler.testParents);
        listView.setAdapter(citizenListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TestParent p = DataHandler.testParents.get(position);
                Intent myIntent = new Intent(getActivity(), CitizenChildShow.class);
                Bundle myData = new Bundle();
                // The keys socname and soccd must match what CitizenChildShow reads from its
                // extras.
                myData.putString("socname", p.getSocityname());
                myData.putInt("soccd", p.getSocitycd());
                myIntent.putExtras(myData);
                startActivity(myIntent);
            }
        });
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that lacks the listener throws at once, so the host must implement
        // the interface.
        if(context instanceof OnFragmentInteractionListener)
        {
            mlistener = (OnFragmentInteractionListener) context;
        }
        else
        {
            throw new RuntimeException(context.toString() + "must implement OnfragmentIntrectionListner");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the detached activity.
        mlistener = null;
    }

    public interface OnFragmentInteractionListener
    {
        void onFragmentInteraction(TestChild child);
    }

    /**
     * Loads both data sets in one background run for the SelectCitizenHeading flag; any other flag
     * skips the calls but still shows and dismisses the dialog.
     */
    public class runQuery extends AsyncTask {
        String[] field_type;
        public List<KadaknathData> listKadakanth=new ArrayList<>();
        List<String> field_blank = new ArrayList<String>();
        SoapObject soapObject;
        DataHandler dataHandler = new DataHandler();
        AppConstants.Model_Flag _flag;
        KadaknathData kadaknathData=new KadaknathData(getActivity());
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

        @Override
        protected Object doInBackground(Object[] params) {
            if(_flag.equals(AppConstants.Model_Flag.SelectCitizenHeading))
            {
                AppConstants.SoapAction=AppConstants.SelectCitizenHeadingSoapAction;
                dataHandler.serviceDataHandler(AppConstants.SoapAction, soapObject,getActivity());
                // The second call is made only after the first returns, with SoapAction and
                // SoapObj swapped in between because each call takes them as arguments.
                AppConstants.SoapAction = AppConstants.selectCitizenHChildDataSoapAction;
                AppConstants.SoapObj = new SoapObject(AppConstants.NameSpacee, AppConstants.SelectCitizenChildDataMethod);
                dataHandler.serviceDataHandler(AppConstants.SoapAction, AppConstants.SoapObj, getActivity());

            }
            return null;
        }

        @Override

        protected void onPostExecute(Object result) {
            pDialog.dismiss();
            // Cleared before rebuilding so parents from an earlier load do not linger; the map is
            // only tested for emptiness here, while the adapter reads the parent list directly.
            parentChildCombo.clear();
            createMap();
            if (!parentChildCombo.isEmpty()) {
                fillChilds();
            }
        }
    }
}
