/*
 * Shows a society's poultry inventory counts (eggs, chicks and their age, hens and their age,
 * feed), fetched from a SOAP service. onCreateView fetches only when online and nothing is cached
 * in the static reJsonObject, while onResume and swipe-to-refresh fetch through onRefresh. Each
 * fetch runs runQuery, which stores the service's JSON answer in reJsonObject on a background
 * thread. afterRefresh then copies fields of the answer's first "SelectDatakadaknath" element into
 * the text views. The views are looked up in onActivityCreated, so the results depend on those
 * lookups having already run.
 */
package prashant.com.example.dell.mp_kadaknath.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import prashant.com.example.dell.mp_kadaknath.Activities.SocietyActivity;
import prashant.com.example.dell.mp_kadaknath.CommanClasses.AppConstants;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.CheckAndSelectDataKadaknath;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.KadaknathData;
import prashant.com.example.dell.mp_kadaknath.R;
import prashant.com.example.dell.mp_kadaknath.WebServiceManager.DataHandler;
import prashant.com.example.dell.mp_kadaknath.WebServiceManager.ServiceManager;

public class InventoryListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Static, so the last answer outlives this fragment and is shared by every instance. A
     * non-null value stops onCreateView from fetching again, but onResume still refreshes.
     */
    public static JSONObject reJsonObject;
    ViewGroup _container;
    KadaknathData data;
    ArrayList<CheckAndSelectDataKadaknath> kadaknathList;
    TextView _Inventory_numof_eggs, _Inventory_age_0to3_chicken, _Inventory_age_4to6_chicken, _Inventory_Chickens, _inventoryDana, _Inventory_Hens, _Inventory_age_0to6_hens;
    SwipeRefreshLayout refreshLayout;
    Context ctx;
    ProgressDialog pDialog;

    public InventoryListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _container = container;
        // Records "main" in SocietyActivity's shared backflag so the activity can tell which
        // screen is showing.
        SocietyActivity.backflag = "main";

        // Removes whatever views the container still holds before this fragment's view is added to
        // it.
        container.removeAllViews();

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_inventory_list, container, false);
        // Supplies the society code sent as "society_cd" in each request.
        data = new KadaknathData(getActivity());
        kadaknathList = new ArrayList<>();
        // When the device is offline, this path shows no warning. The "Prashant" tag selects the
        // second branch in doInBackground, which makes the same call as the refresh path.
        if (isNetworkAvailable() && reJsonObject == null) {
            SoapObject soapObj = new SoapObject(AppConstants.NameSpacee, AppConstants.SelectandCheckKadakNathData);
            soapObj.addProperty("society_cd", data.getSociety_cd());
            new runQuery(soapObj, AppConstants.Model_Flag.CheckKadakNathData, "Prashant").execute();
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the toast in afterRefresh and the warning dialog in onRefresh.
        ctx = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Looked up through the activity rather than the inflated view. This works because
        // onActivityCreated runs after onCreateView, once this view is in the activity's
        // hierarchy.
        refreshLayout = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipData);
        refreshLayout.setOnRefreshListener(this);
        _Inventory_numof_eggs = (TextView) getActivity().findViewById(R.id.Inventory_numof_eggs);
        _Inventory_Chickens = (TextView) getActivity().findViewById(R.id.Inventory_Chickens);
        _Inventory_age_0to3_chicken = (TextView) getActivity().findViewById(R.id.Inventory_age_0to3_chicken);
        _Inventory_Hens = (TextView) getActivity().findViewById(R.id.Inventory_Hens);
        _inventoryDana = (TextView) getActivity().findViewById(R.id.inventoryDana);
        _Inventory_age_0to6_hens = (TextView) getActivity().findViewById(R.id.Inventory_age_0to6_hens);

    }

    /**
     * Fills the texts from the first entry of DataHandler's static checkAndSelectDataKadaknath
     * list and does nothing when that list is empty. Unlike afterRefresh, it leaves the feed text
     * unchanged.
     */
    public void receiveDataToUpdateInventory() {


        if (DataHandler.checkAndSelectDataKadaknath.size() != 0) {

            CheckAndSelectDataKadaknath data = DataHandler.checkAndSelectDataKadaknath.get(0);

            _Inventory_numof_eggs.setText(String.valueOf(data.getNoegg()));
            _Inventory_Chickens.setText(String.valueOf(data.getNochicks()));
            _Inventory_age_0to3_chicken.setText(String.valueOf(data.getChicksage()));
            _Inventory_Hens.setText(String.valueOf(data.getNomurga()));
            _Inventory_age_0to6_hens.setText(String.valueOf(data.getMurgaage()));

        }
    }

    @Override
    public void onRefresh() {
        // When offline, the spinner is stopped and the warning shown only if a swipe started it,
        // so the offline call from onResume stays silent.
        if (isNetworkAvailable()) {
            SoapObject soapObj = new SoapObject(AppConstants.NameSpacee, AppConstants.SelectandCheckKadakNathData);
            soapObj.addProperty("society_cd", data.getSociety_cd());
            new runQuery(soapObj, AppConstants.Model_Flag.CheckKadakNathData, "").execute();
        } else {

            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
                ShowInternetWarning(ctx);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display, onCreateView may already have started a fetch, so two requests can run
        // and both write reJsonObject.
        onRefresh();
    }

    /**
     * A raw AsyncTask, so its parameters and result are plain Objects. The answer travels through
     * the static reJsonObject, not the return value.
     */
    public class runQuery extends AsyncTask {
        String TAG;
        ServiceManager serviceManager = new ServiceManager();
        DataHandler dataHandler = new DataHandler();
        AppConstants.Model_Flag _flag;
        SoapObject soapObject;
        String[] field_type;
        List<String> field_blank = new ArrayList<String>();

        public runQuery(SoapObject soapObject, AppConstants.Model_Flag flag, String tag) {
            this.soapObject = soapObject;
            _flag = flag;
            this.TAG = tag;
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Object doInBackground(Object[] arg0) {
            // The "" and "Prashant" tags take identical paths. Any other tag or flag leaves
            // reJsonObject as it was, and onPostExecute shows whatever it already holds.
            if (_flag.equals(AppConstants.Model_Flag.CheckKadakNathData) && TAG.equals("")) {
                AppConstants.SoapAction = AppConstants.SelectandCheckKadakNathDataSoapAction;
                reJsonObject = serviceManager.getDataFromServerReJson(soapObject, AppConstants.SoapAction);

            }

            if (_flag.equals(AppConstants.Model_Flag.CheckKadakNathData) && TAG.equals("Prashant")) {
                AppConstants.SoapAction = AppConstants.SelectandCheckKadakNathDataSoapAction;
                reJsonObject = serviceManager.getDataFromServerReJson(soapObject, AppConstants.SoapAction);
            }

            return null;
        }

        /**
         * Runs on the UI thread, so afterRefresh can touch the views. An exception thrown here is
         * caught and dropped without a message.
         */
        protected void onPostExecute(Object result) {
            try {
                // Both branches call afterRefresh; the spinner is stopped first only if it is
                // showing.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                    afterRefresh();
                } else {
                    afterRefresh();
                }


            } catch (Exception e) {
            }


        }
    }

    /**
     * Reads element 0 of the "SelectDatakadaknath" array. No answer, a missing key or an empty
     * array shows the issue toast, and the texts already set by then stay as they are.
     */
    private void afterRefresh() {
        JSONObject jsonObject;
        try {
            // Every value is read with getString, so {"noegg":12} shows as "12". A missing
            // "chicag" key leaves eggs and chicks updated, but hens, both ages and feed unchanged.
            // A null reJsonObject fails here and reaches the toast.
            jsonObject = reJsonObject.getJSONArray("SelectDatakadaknath").getJSONObject(0);

            _Inventory_numof_eggs.setText(jsonObject.getString("noegg"));
            _Inventory_Chickens.setText(jsonObject.getString("nochicks"));
            _Inventory_age_0to3_chicken.setText(jsonObject.getString("chicag"));
            _Inventory_Hens.setText(jsonObject.getString("nomurga"));
            _Inventory_age_0to6_hens.setText(jsonObject.getString("murag"));
            _inventoryDana.setText(jsonObject.getString("hensFood"));


        } catch (Exception e) {
            Toast.makeText(ctx, "Have Some Issue Fix Soon!!!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * getActivity() is null once the fragment is detached. The resulting exception is caught and
     * reported as no network.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

            // getActiveNetworkInfo returns null when there is no default network, which counts as
            // offline.
            return (networkInfo != null && networkInfo.isConnected());
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    // To show Warning of connectivity
    public void ShowInternetWarning(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.intrnet_warning_popup);

        // Taps outside do not close the dialog; the OK button does, and so does the back key,
        // since the dialog stays cancelable.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets only the popup layout's own drawing show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
