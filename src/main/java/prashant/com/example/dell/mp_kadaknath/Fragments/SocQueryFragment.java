/*
 * Lists the citizen queries for the current society and opens one for reply. onActivityCreated
 * sends the request with the society code, and runQuery stores the returned list in contactQueries
 * on a background thread. If the list is non-empty, runQuery then sets a ListsimpleAdapter built
 * from it. A tap copies the chosen query into a new ContactQuery, makes it the only entry of
 * SocietyActivity.fetchdata, and replaces R.id.rootFrag with a QueryViewFragment that reads that
 * entry.
 */
package prashant.com.example.dell.mp_kadaknath.Fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

import prashant.com.example.dell.mp_kadaknath.Activities.SocietyActivity;
import prashant.com.example.dell.mp_kadaknath.Adapters.ListsimpleAdapter;
import prashant.com.example.dell.mp_kadaknath.CommanClasses.AppConstants;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.ContactQuery;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.KadaknathData;
import prashant.com.example.dell.mp_kadaknath.R;
import prashant.com.example.dell.mp_kadaknath.WebServiceManager.DataHandler;

public class SocQueryFragment extends Fragment implements View.OnClickListener {
    /**
     * Replaced wholesale by each request. Taps index it by list position, and the adapter was
     * built from this same list.
     */
    ArrayList<ContactQuery> contactQueries;
    KadaknathData kadaknathData;
    ListView _lisocquery;
    private ProgressDialog pDialog;

    public SocQueryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes whatever views the container still holds before this fragment's view is added.
        container.removeAllViews();
        // Records "SQF" in SocietyActivity's shared backflag for this screen.
        SocietyActivity.backflag = "SQF";
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_soc_query, container, false);
        // Created here because onActivityCreated, which runs afterwards, reads the society code
        // from it.
        kadaknathData = new KadaknathData(getActivity());

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Found through the activity, which works once this fragment's view is attached.
        _lisocquery = (ListView) getActivity().findViewById(R.id.li_socquery);
        AppConstants.SoapObj = new SoapObject(AppConstants.NameSpacee, AppConstants.selectKadaknathContactqueryMethod);
        AppConstants.SoapObj.addProperty("society_cd", kadaknathData.getSociety_cd());
        new runQuery(AppConstants.SoapObj, AppConstants.Model_Flag.selectKadaknathContactquery).execute();
        _lisocquery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cleared first so that QueryViewFragment's get(0) sees this query and not one
                // chosen earlier.
                SocietyActivity.fetchdata.clear();
                ContactQuery data = contactQueries.get(position);
                // Only these six fields are copied: cid, query text, society code, email, phone
                // and contact person.
                ContactQuery fetchdata = new ContactQuery();

                fetchdata.setCid(data.getCid());
                fetchdata.setCon_query(data.getCon_query());
                fetchdata.setSociety_cd(data.getSociety_cd());
                fetchdata.setEmail_con_per(data.getEmail_con_per());
                fetchdata.setNo_con_per(data.getNo_con_per());
                fetchdata.setContact_person(data.getContact_person());

                SocietyActivity.fetchdata.add(fetchdata);

                QueryViewFragment fragment = new QueryViewFragment();
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Replaces this list screen, so returning shows a newly created SocQueryFragment
                // that fetches again.
                fragmentTransaction.replace(R.id.rootFrag, fragment).commit();

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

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
            // Non-cancelable, so the list cannot be tapped until the request finishes and
            // onPostExecute dismisses it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected Object doInBackground(Object[] arg0) {

            if (_flag.equals(AppConstants.Model_Flag.selectKadaknathContactquery)) {
                AppConstants.SoapAction = AppConstants.selectKadaknathContactquerySoapAction;
                // The shared AppConstants.SoapAction is set, then passed explicitly along with the
                // request.
                contactQueries = dataHandler.SelectQueryData(AppConstants.SoapAction, soapObject);
            }
            return null;
        }


        protected void onPostExecute(Object result) {
            pDialog.dismiss();

            // An empty result leaves the list view without an adapter, so nothing can be tapped.
            if (contactQueries.size() > 0) {

                ListsimpleAdapter adapter = new ListsimpleAdapter(getActivity(), contactQueries, "abc");
                _lisocquery.setAdapter(adapter);

            }
        }
    }
}
