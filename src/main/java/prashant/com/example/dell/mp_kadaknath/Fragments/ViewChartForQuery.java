/*
 * Draws a pie chart of monthly query totals for the current society. Once the activity exists and
 * a network connection is up, it builds a SOAP request holding the society code and runs runQuery.
 * runQuery shows a blocking progress dialog, lets DataHandler fetch the report in the background
 * and keeps the row count in count, then dismisses the dialog and calls setuppiechart. The rows
 * themselves are read from DataHandler's static ReportQuesryList, so count and that list come from
 * the same fetch. With no connection nothing is requested.
 */
package prashant.com.example.dell.mp_kadaknath.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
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

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import prashant.com.example.dell.mp_kadaknath.Activities.SocietyActivity;
import prashant.com.example.dell.mp_kadaknath.CommanClasses.AppConstants;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.KadaknathData;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.ReportQuery;
import prashant.com.example.dell.mp_kadaknath.R;
import prashant.com.example.dell.mp_kadaknath.WebServiceManager.DataHandler;

public class ViewChartForQuery extends Fragment{

    PieChart pieChart;
    JSONObject reJsonObject;
    /**
     * Number of report rows from the last fetch; setuppiechart draws exactly this many slices, so
     * the count must not exceed the size of the static report list.
     */
    int count;
    ProgressDialog pDialog;
    KadaknathData kadaknathData;
    SwipeRefreshLayout refreshLayout;
    Context ctx = ViewChartForQuery.this.getActivity();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        container.removeAllViews();
        SocietyActivity.backflag="VCQ";
        View view=inflater.inflate(R.layout.fragment_view_chart_for_query, container, false);
        pieChart=(PieChart)view.findViewById(R.id.Chart);
        kadaknathData=new KadaknathData(getActivity());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(isNetworkAvailable()) {
            SoapObject soapObject = new SoapObject(AppConstants.NameSpacee, AppConstants.FetchReportDataMethod);
            soapObject.addProperty("society_cd", kadaknathData.getSociety_cd());
            new runQuery(soapObject, AppConstants.Model_Flag.FetchReportData).execute();
        }
    }
    /**
     * True only when there is an active network that reports itself connected; any exception
     * during the check gives false.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager)ViewChartForQuery.this.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Each report row becomes one slice, sized by its total query count and labelled with its
     * month. For example, totals of 5 and 15 give slices of one quarter and three quarters of the
     * circle.
     */
    public  void setuppiechart(){
        Description description=new Description();
        description.setText("Month Wise Query Report");
        List<PieEntry> entries=new ArrayList<>();
        for (int i=0;i<count;i++){
            ReportQuery mData=DataHandler.ReportQuesryList.get(i);
            // intValue drops any fractional part of the total before it becomes the slice value.
            entries.add(new PieEntry(mData.getTotalQuery().intValue(),mData.getMonthS()));
        }

        PieDataSet dataSet=new PieDataSet(entries,"");
        dataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        PieData data=new PieData(dataSet);
        pieChart.setData(data);
        pieChart.setDescription(description);
        // Animates the slices along the Y axis over 1000 milliseconds; invalidate then makes the
        // chart redraw with the new data.
        pieChart.animateY(1000);
        pieChart.invalidate();
    }

    /**
     * Raw AsyncTask that acts only on the FetchReportData flag. Any other flag leaves count as it
     * was, and the chart is then drawn again from the earlier rows.
     */
    public class runQuery extends AsyncTask{
        SoapObject soapObject;
        AppConstants.Model_Flag _flag;
        DataHandler dataHandler = new DataHandler();
        KadaknathData kadaknathData = new KadaknathData(ViewChartForQuery.this.getActivity());
        String[] field_type;

        public runQuery(SoapObject sobj, AppConstants.Model_Flag _flag){
            soapObject = sobj;
            this._flag = _flag;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(ViewChartForQuery.this.getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            // Non-cancelable, so the dialog stays up until onPostExecute dismisses it after the
            // fetch.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            if(_flag.equals(AppConstants.Model_Flag.FetchReportData)){
                // Stores the action in a static AppConstants field, then passes it to the fetch
                // together with the request built in onActivityCreated.
                AppConstants.SoapAction = AppConstants.FetchReportDataAction;
                AppConstants.SoapObj = new SoapObject(AppConstants.NameSpacee, AppConstants.FetchReportDataMethod);
                count = dataHandler.FetchReportData(AppConstants.SoapAction,soapObject,ViewChartForQuery.this.getActivity());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            pDialog.dismiss();
            setuppiechart();
        }
    }
}
