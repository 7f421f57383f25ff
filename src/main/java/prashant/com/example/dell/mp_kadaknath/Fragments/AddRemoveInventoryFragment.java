/*
 * Lets the user set counts for eggs, chickens, hens, the 0-3 month chickens and 0-6 month hens,
 * and feed, then sends them to the web service as one inventory update. Tapping a row opens a
 * small dialog whose entry is written into that row's counter TextView. The send button parses all
 * six counters into a KadakNath_New_Entry request and hands it to the runQuery AsyncTask, which
 * calls DataHandler. On a "true" reply, ShowTickMark shows a success dialog and then switches to
 * the inventory list. The add/remove mode lives in a static field that
 * catchDataFromUpdateSocietyFrag must set before the user opens rows or sends, because it both
 * labels the dialog button and picks the flag letters.
 */
package prashant.com.example.dell.mp_kadaknath.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.ksoap2.serialization.SoapObject;

import prashant.com.example.dell.mp_kadaknath.CommanClasses.AppConstants;
import prashant.com.example.dell.mp_kadaknath.Interfacess.CommunicatorInterface;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.KadaknathData;
import prashant.com.example.dell.mp_kadaknath.R;
import prashant.com.example.dell.mp_kadaknath.WebServiceManager.DataHandler;

/**
 * A simple {@link Fragment} subclass.
 */
public class AddRemoveInventoryFragment extends Fragment implements View.OnClickListener {

        /**
         * Holds the host activity, cast in onActivityCreated. ShowTickMark uses it to navigate, so
         * a host that does not implement the interface makes that cast throw ClassCastException.
         */
        CommunicatorInterface anInterface;
        LinearLayout _totalEggslayout,_0to3Chickenlayout,_addremoveDana,_totalHenlayout,_totalChickenlayout,_0to6Henlayout;
        TextView _measures_txt,_addremove_no_dana;
        boolean uploadStatus;
        String txtview;
        /**
         * Created from the activity in onActivityCreated. Its society code is the first property
         * of every update request.
         */
        KadaknathData kadaknathData;
        FragmentManager manager;
        ProgressDialog pDialog;
        String EditItemsQuantity;
        /**
         * Filled by parsing the six counter TextViews at send time. noOfMurga and MurgaAge are
         * read from the hen rows.
         */
        int noOfEggs,noOfChickens,noOfMurga,MurgaAge,chickenAge,Feed;
        TextView _txtGetNo_Eggs,_txtGetNo_Chick,_txtGetNo_Chick_0to3,_txtGetNo_hens,_txtGetNo_hens_0to6;
        /**
         * Static, so values set through catchDataFromUpdateSocietyFrag on any instance are seen by
         * the instance handling clicks. If txtForBtn is neither AppConstants.Add nor Remove, the
         * request carries only the society code.
         */
        public static String anotherFragData,txtForBtn;
        Button _button;
        private static String NAMESPACE = "http://tempuri.org/";
        private static String SOAP_ADDRESS = "http://www.mp.nic.in/ecooperatives/kadaknathservice.asmx";
        InputMethodManager imm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes whatever views the container still holds, so only this fragment's layout shows
        // in it.
        container.removeAllViews();
        return inflater.inflate(R.layout.fragment_add_remove_inventory, container, false);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up on the activity instead of on the fragment's own view; by
        // onActivityCreated this fragment's inflated layout is already part of the activity's view
        // tree.
        manager = getActivity().getSupportFragmentManager();
        anInterface = (CommunicatorInterface) getActivity();
        kadaknathData = new KadaknathData(getActivity());
        _totalEggslayout = (LinearLayout)getActivity().findViewById(R.id.addremoveEggs);
        _totalChickenlayout = (LinearLayout)getActivity().findViewById(R.id.addremoveChickens);
        _0to3Chickenlayout = (LinearLayout)getActivity().findViewById(R.id.addremove0to3chicken);
        _totalHenlayout = (LinearLayout)getActivity().findViewById(R.id.addremoveHens);
        _0to6Henlayout = (LinearLayout)getActivity().findViewById(R.id.addremove0to6hens);
        _addremoveDana = (LinearLayout)getActivity().findViewById(R.id.addremoveDana);
        _txtGetNo_Eggs = (TextView) getActivity().findViewById(R.id.addremove_no_eggs);
        _txtGetNo_Chick = (TextView) getActivity().findViewById(R.id.addremove_no_chicken);
        _txtGetNo_Chick_0to3 = (TextView) getActivity().findViewById(R.id.addremove_no_0to3_chicken);
        _addremove_no_dana = (TextView) getActivity().findViewById(R.id.addremove_no_dana);
        _txtGetNo_hens = (TextView) getActivity().findViewById(R.id.addremove_no_hens);
        _txtGetNo_hens_0to6 = (TextView) getActivity().findViewById(R.id.addremove_no_0to6_hens);
        _button = (Button) getActivity().findViewById(R.id.addremoveInven);
        // Every counter starts at "0", so sendInventoryUpdate always has a number to parse, even
        // for rows the user never opened.
        _txtGetNo_Eggs.setText("0");
        _txtGetNo_Chick.setText("0");
        _txtGetNo_Chick_0to3.setText("0");
        _txtGetNo_hens.setText("0");
        _txtGetNo_hens_0to6.setText("0");
        _addremove_no_dana.setText("0");
        // The six row layouts and the send button share this fragment as their listener, and
        // onClick routes by view id.
        _totalEggslayout.setOnClickListener(this);
        _totalChickenlayout.setOnClickListener(this);
        _0to3Chickenlayout.setOnClickListener(this);
        _addremoveDana.setOnClickListener(this);
        _totalHenlayout.setOnClickListener(this);
        _0to6Henlayout.setOnClickListener(this);
        _button.setOnClickListener(this);

    }

    public AddRemoveInventoryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        // Each row opens the same popup with a label and, for the age rows, a measure text. The
        // popup's callback compares that exact label/measure pair to pick which counter to write,
        // so the strings here must match the ones compared there.
        switch (v.getId()) {


            case R.id.addremoveEggs:
                txtview ="Eggs";
                ModifyQuentityDetails_Popup(txtForBtn,txtview,"");
                break;

            case R.id.addremoveChickens:
                txtview ="Chicken's";
                ModifyQuentityDetails_Popup(txtForBtn,txtview,"");
                break;

            // Uses the same label as the total chickens row; only the non-empty measure makes the
            // callback write the 0-3 month counter instead.
            case R.id.addremove0to3chicken:
                txtview ="Chicken's";
                ModifyQuentityDetails_Popup(txtForBtn,txtview,"Age of month's");
                break;

            case R.id.addremoveHens:
                txtview ="Hen's";
                ModifyQuentityDetails_Popup(txtForBtn,txtview,"");
                break;

            case R.id.addremove0to6hens:
                txtview ="Hen's";
                ModifyQuentityDetails_Popup(txtForBtn,txtview,"Age of month's");
                break;

            case R.id.addremoveDana:
                txtview ="Dana";
                ModifyQuentityDetails_Popup(txtForBtn,txtview,"");
                break;

            case R.id.addremoveInven:
                // Call button
                sendInventoryUpdate();

                break;


        }
    }

    /**
     * For each item the request carries its count plus a flag. The flag is the mode letter (A
     * under Add, S under Remove) when the count is non-zero, and N when it is zero. Example: Add
     * with 12 eggs and 0 feed gives no_eggs 12, eggs_flg A, DanainKg 0, danaF N.
     */
    private void sendInventoryUpdate() {
    // build the update request from the entered quantities
        noOfEggs = Integer.parseInt(_txtGetNo_Eggs.getText().toString());
        // Integer.parseInt throws NumberFormatException for text that is not a whole number in int
        // range, such as 3000000000. Nothing in this method catches it, so the exception leaves
        // the click handler.
        noOfChickens = Integer.parseInt(_txtGetNo_Chick.getText().toString());
        noOfMurga = Integer.parseInt(_txtGetNo_hens.getText().toString());
        MurgaAge = Integer.parseInt(_txtGetNo_hens_0to6.getText().toString());
        chickenAge = Integer.parseInt(_txtGetNo_Chick_0to3.getText().toString());
        Feed = Integer.parseInt(_addremove_no_dana.getText().toString());

        // This namespace and method name pair with the SoapAction that runQuery writes for
        // UpdateKadaknathEntry.
        SoapObject object = new SoapObject(AppConstants.NameSpacee, AppConstants.KadakNath_UPDATE_Entry_Method);
        object.addProperty("society_cd", kadaknathData.getSociety_cd());

        // The Add and Remove branches add the same properties in the same order and differ only in
        // the flag letter. The second if follows the first closing brace on the same line but is a
        // separate check, not an else.
        if(AppConstants.Add.equals(txtForBtn)){
            object.addProperty("no_chicks", noOfChickens);
            // The age groups have no flag of their own and are sent as entered, even when the
            // matching count is 0.
            object.addProperty("chicks_age_group", chickenAge);
            if(noOfChickens !=0){object.addProperty("chicks_flg", "A");}
            else{object.addProperty("chicks_flg", "N");}

            object.addProperty("no_murga", noOfMurga);
            object.addProperty("murga_age_group", MurgaAge);
            if(noOfMurga !=0) {object.addProperty("murga_flg", "A");}
            else{object.addProperty("murga_flg", "N");}

            object.addProperty("no_eggs", noOfEggs);
            if(noOfEggs !=0) {object.addProperty("eggs_flg", "A");}
            else{object.addProperty("eggs_flg", "N");}

            object.addProperty("DanainKg", Feed);
            if(Feed !=0) {object.addProperty("danaF", "A");}
            else{object.addProperty("danaF", "N");}

        }if(AppConstants.Remove.equals(txtForBtn)){
            object.addProperty("no_chicks", noOfChickens);
            object.addProperty("chicks_age_group", chickenAge);
            if(noOfChickens !=0){object.addProperty("chicks_flg", "S");}
            else{object.addProperty("chicks_flg", "N");}

            object.addProperty("no_murga", noOfMurga);
            object.addProperty("murga_age_group", MurgaAge);
            if(noOfMurga !=0) {object.addProperty("murga_flg", "S");}
            else{object.addProperty("murga_flg", "N");}

            object.addProperty("no_eggs", noOfEggs);
            if(noOfEggs !=0) {object.addProperty("eggs_flg", "S");}
            else{object.addProperty("eggs_flg", "N");}

            object.addProperty("DanainKg", Feed);
            if(Feed !=0) {object.addProperty("danaF", "S");}
            else{object.addProperty("danaF", "N");}

        }



        // Creates a new task on every send, because an AsyncTask instance can only be executed
        // once.
        new runQuery( object,AppConstants.Model_Flag.UpdateKadaknathEntry).execute();
    }

    /**
     * Only stores the two values in the static fields, so it can be called before the fragment is
     * shown. txtForBtn later labels the popup button and selects the A or S flag letters.
     */
    public void catchDataFromUpdateSocietyFrag(String anotherFragData,String txtForBtn) {
        AddRemoveInventoryFragment.anotherFragData = anotherFragData;
        AddRemoveInventoryFragment.txtForBtn = txtForBtn;

    }

    /**
     * Builds a titleless dialog with a transparent background for entering one quantity. Tapping
     * its button closes the dialog and writes the text into the counter chosen by txtview and
     * measure. Any exception while building the dialog is only logged, and no dialog appears.
     */
    public void ModifyQuentityDetails_Popup(String txtForBtn,String txtview,String measure) {
        try {
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.modify_amountdetails_popup);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView textview_modify = (TextView) dialog.findViewById(R.id.textview_modify);
            textview_modify.setText(txtview);

            TextView txt = (TextView) dialog.findViewById(R.id.measures_txt);
            // An empty measure hides the measure text, which is the case for the total rows; any
            // other value is shown as given.
            switch (measure){
                case "":
                    txt.setVisibility(View.GONE);
                break;
                default:
                    txt.setText(measure);
                break;


            }


            // The entry field is given focus so the user can type straight away.
            final EditText editQuntity = (EditText) dialog.findViewById(R.id.numberof_Items);
            editQuntity.requestFocus();
            editQuntity.setFocusableInTouchMode(true);
            editQuntity.setFocusable(true);

            final TextView btnAddItemModify = (TextView) dialog.findViewById(R.id.btn_additemmodify);
            btnAddItemModify.setText(txtForBtn);
            btnAddItemModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The text is stored as typed, with no number check here; it is only parsed
                    // when the send button is pressed.
                    EditItemsQuantity = editQuntity.getText().toString();
                    // An empty quantity counts as none
                    if(EditItemsQuantity.isEmpty()){EditItemsQuantity = "0";}

                    // age-group entries are checked before the plain totals
                    if(txtview.equals("Eggs")){
                        _txtGetNo_Eggs.setText(EditItemsQuantity);
                    }else if (txtview.equals("Chicken's") && measure.equals("Age of month's")){
                        _txtGetNo_Chick_0to3.setText(EditItemsQuantity);
                    }else if (txtview.equals("Chicken's")){
                        _txtGetNo_Chick.setText(EditItemsQuantity);
                    }else if (txtview.equals("Hen's") && measure.equals("Age of month's")){
                        _txtGetNo_hens_0to6.setText(EditItemsQuantity);
                    }else if (txtview.equals("Hen's")){
                        _txtGetNo_hens.setText(EditItemsQuantity);
                    }else if (txtview.equals("Dana")){
                        _addremove_no_dana.setText(EditItemsQuantity);
                    }
                }
            });



            dialog.show();
        } catch (Exception e) {
            Log.i("TAG", "ModifyQuentityDetails_Popup: "+e.getMessage());
        }
    }

    /**
     * Runs the update off the UI thread behind a blocking progress dialog. onPreExecute shows the
     * dialog, doInBackground calls DataHandler, and onPostExecute closes the dialog and reports
     * the outcome. The reply is kept in UpdateResult because doInBackground itself returns null.
     */
    public class runQuery extends AsyncTask {

        AppConstants.Model_Flag _flag;
        SoapObject soapObject;
        DataHandler dataHandler = new DataHandler();
        String UpdateResult;

        public runQuery(SoapObject soapObject, AppConstants.Model_Flag flag) {
            this.soapObject = soapObject;
            this._flag = flag;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // pDialog is a fragment field, so the dialog shown here is the same one onPostExecute
            // dismisses. It is not cancelable, so the user has to wait for the call to finish.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {

            // Only UpdateKadaknathEntry does any work; for any other flag, UpdateResult stays
            // null.
            if(_flag.equals(AppConstants.Model_Flag.UpdateKadaknathEntry)) {
                // The shared action is set right before the call so it matches the
                // KadakNath_New_Entry request built in sendInventoryUpdate.
                AppConstants.SoapAction = AppConstants.KadakNath_UPDATE_Entry_SoapAction;
                UpdateResult = dataHandler.updateKadaknathDetails(AppConstants.SoapAction, soapObject,getActivity());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            //SHOW/HIDE PROGRESS DIALOG
            pDialog.dismiss();


            // Success means the reply exactly equals AppConstants.Check. Any other reply, such as
            // an error message from the service, is shown as a long toast.
            if(UpdateResult.equals(AppConstants.Check)){

                ShowTickMark();


            }else{
                Toast.makeText(getActivity(), UpdateResult, Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Shows a success dialog and posts a task to a Handler created on the calling thread, which is
     * the UI thread because this is called from onPostExecute. After 3000 ms that task closes the
     * dialog and asks the activity to show a new InventoryListFragment titled "Inventory List".
     */
    public void ShowTickMark() {
        try {
            final Dialog alertAdedSucessfullyDialog = new Dialog(getActivity());
            alertAdedSucessfullyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertAdedSucessfullyDialog.setContentView(R.layout.alert_added_sucessfully);
            alertAdedSucessfullyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    alertAdedSucessfullyDialog.dismiss();
                    InventoryListFragment fragment = new InventoryListFragment();
                    anInterface.respondClickListner(fragment, "Inventory List", "");
                }
            }, 3000);

            alertAdedSucessfullyDialog.show();

        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }
}
