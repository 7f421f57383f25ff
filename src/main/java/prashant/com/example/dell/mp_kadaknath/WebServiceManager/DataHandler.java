/*
 * Turns SOAP web-service responses into model objects and shared result fields. serviceDataHandler
 * first stores the action name in AppConstants.SoapAction and then branches on it. ServiceManager
 * unwraps each response into a SoapObject (login, registration, insert), a JSON object (lookup
 * lists and records) or an OTP string. Lookup rows land in static lists that other code reads
 * after the call, while login data and failure states go into a KadaknathData appended to the
 * returned instance list. The remaining methods each handle one action and hand back a string, a
 * list or a row count directly.
 */
package prashant.com.example.dell.mp_kadaknath.WebServiceManager;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import prashant.com.example.dell.mp_kadaknath.CommanClasses.AppConstants;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.Block;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.CheckAndSelectDataKadaknath;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.ContactQuery;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.District;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.Division;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.KadaknathData;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.ReportQuery;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.Tehsil;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.TestChild;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.TestParent;

/**
 * Results are published through static fields shared by every instance, so a later call overwrites
 * what an earlier one left. Only listKadakanth belongs to the instance.
 */
public class DataHandler extends AppCompatActivity {

    /**
     * Written only by the registration branch: the server's non-empty result text, or "false" when
     * the result was an empty string.
     */
    public static String CheckSuccessRegistration ="";
    /**
     * Set to AppConstants.Check after a login whose result is not the literal "false"; otherwise
     * it holds that returned string.
     */
    public static String _CheckLogin ="";
    /**
     * Written only when the OTP call yields a non-empty string, so a failed call leaves the
     * previous OTP in place.
     */
    public static String OTPFromServer ="";

    /**
     * First slash-separated token of a successful login result.
     */
    public static String society_cd ="";
    /**
     * Raw "socityname" of each heading row, in the same order as testParents and testParents1.
     */
    public static ArrayList<String> listdata = new ArrayList<String>();
    public static ArrayList<Division> DivisionList =new ArrayList();
    public static ArrayList<District> DistrictList =new ArrayList<>();
    public static ArrayList<Block> BlockList=new ArrayList<>();
    public static ArrayList<Tehsil> TehsilList=new ArrayList<>();
    public static ArrayList<TestParent> testParents=new ArrayList<>();
    public static ArrayList<CitizenListSh> testParents1=new ArrayList<>();
    public static ArrayList<TestChild> testChildren=new ArrayList<>();
    /**
     * Rows of the last SelectandCheckKadakNathData call that returned at least one row.
     */
    public static ArrayList<CheckAndSelectDataKadaknath> checkAndSelectDataKadaknath=new ArrayList<>();
    /**
     * SelectQueryData assigns a new list here on every call instead of clearing it, so a caller
     * still holding the old list keeps the old rows.
     */
    public static ArrayList<ContactQuery> QueryList=new ArrayList<>();
    /**
     * FetchReportData also assigns a new list on every call; the rows live here while that method
     * returns only their count.
     */
    public static ArrayList<ReportQuery> ReportQuesryList=new ArrayList<>();
    /**
     * Returned by serviceDataHandler and never cleared, so each call on the same instance appends
     * to what earlier calls added.
     */
    public List<KadaknathData> listKadakanth=new ArrayList<>();
    /**
     * Set to AppConstants.DataFound or AppConstants.NoDataFound by the SelectandCheckKadakNathData
     * branch.
     */
    public static String checkAndSelectData="";


    /**
     * Becomes the AppConstants.Check value after an insert the server accepted, and "false" after
     * one it did not. It is not reset when the unwrap itself fails.
     */
    public static String CheckInsertDetails="false";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //------------------Fetch data ------------------------

    public List<KadaknathData> serviceDataHandler(String actionName, SoapObject responce, Context context)
    {
        // Every branch below compares against this shared field, and ServiceManager is handed the
        // same value, so it must be set before anything else.
        AppConstants.SoapAction=actionName;
        ServiceManager manager=new ServiceManager();
        // One KadaknathData per call gathers either the login fields or a failure status text. It
        // is added to listKadakanth at most once.
        KadaknathData kadaknathData=new KadaknathData(context);


        // Any exception, such as a missing JSON key or a non-numeric value, is logged by the catch
        // at the end. Whatever a branch had already put into a static list stays there.
        try{

            // Read once per call. Only the heading branch uses it, to choose between the Hindi and
            // English society names.
            String lagn=kadaknathData.getMyLagn();

             // With a null response no branch does anything, and the list comes back unchanged.
             if(AppConstants.SoapAction.equals(AppConstants.LoginSoapAction))
            {
                if(responce!=null)
                {
                    // A null result from the unwrap is the only case that records the failure
                    // status for login.
                    SoapObject soapObject=manager.getResponceInBoolean(responce,AppConstants.SoapAction);
                    if(soapObject!=null)
                    {
                        String ReturnString=soapObject.getProperty("LoginKadaknathResult").toString();
                        // Any result other than the literal "false" counts as success and is split
                        // on "/". For example, "105/1" gives society code "105" and firstTimeLogin
                        // "1". A result with no slash makes the second nextToken throw, and the
                        // outer catch logs that.
                        if(!ReturnString.equals("false"))
                        {
                            _CheckLogin=AppConstants.Check;
                            StringTokenizer st = new StringTokenizer(ReturnString, "/");
                            String societyCode = st.nextToken();
                            String firstTimeLogin = st.nextToken();

                            society_cd = societyCode;
                            kadaknathData.setSociety_cd(societyCode);
                            kadaknathData.setFirstTimeLogin(firstTimeLogin);



                           // Only success and a failed unwrap add to the list. A "false" login
                           // adds nothing, so callers tell that case apart through _CheckLogin.
                           listKadakanth.add(kadaknathData);
                        }
                        else
                        {
                            _CheckLogin = ReturnString;
                        }

                    }
                    else
                    {
                        kadaknathData.setLoginFailedStatus("Have Some Issue Fix Soon!!!");
                        listKadakanth.add(kadaknathData);
                    }
                }
            }



            else if  (AppConstants.SoapAction.equals(AppConstants.RegistrationSoapAction))
            {
                if(responce!=null)
                {

                    SoapObject soapObject=manager.getResponceInBoolean(responce,AppConstants.SoapAction);

                    if(soapObject!=null)
                    {
                        String s = soapObject.getProperty("kadaknathSocityRegResult").toString();

                        // An empty result adds nothing to the list and only sets
                        // CheckSuccessRegistration to "false".
                        if(!s.equals(""))
                        {
                            CheckSuccessRegistration=s;
                            kadaknathData.setCheckRegistratiion(CheckSuccessRegistration);
                            listKadakanth.add(kadaknathData);
                        }else
                        {
                            CheckSuccessRegistration="false";
                        }
                    }else{
                        kadaknathData.setLoginFailedStatus("Have Some Issue Fix Soon!!!");
                        listKadakanth.add(kadaknathData);
                    }

                }

            }
            else  if(AppConstants.SoapAction.equals(AppConstants.SelectDivisionSoapAction))
            {
                if(responce!=null)
                {
                    JSONObject json=manager.getDataFromServerReJson(responce,AppConstants.SoapAction);
                    if(json!=null)
                    {

                        // With org.json, getJSONArray throws on a missing key rather than
                        // returning null, so that case ends in the outer catch.
                        JSONArray jsonArray = json.getJSONArray("SelectDivision");

                        if(jsonArray!=null)
                        {
                            // The list is cleared and then given a placeholder entry at index 0
                            // whose code is never set, so server rows start at index 1. Three
                            // server rows give a list of size 4.
                            DivisionList.clear();
                            Division division=new Division(context);
                            division.setDiv_name_e("Select Division");
                            DivisionList.add(0,division);

                            // Rows are appended after the prompt in server order.
                            for(int i=0; i<jsonArray.length(); i++)
                            {
                                JSONObject json_data = jsonArray.getJSONObject(i);


                                Division division1=new Division(context);
                                division1.setDiv_name_e(json_data.getString("div_name_e"));
                                division1.setDiv_name_h(json_data.getString("div_name_h"));
                                division1.setDiv_cd(json_data.getInt("div_cd"));
                                DivisionList.add(division1);

                            }
                        }
                    }else{
                        kadaknathData.setLoginFailedStatus("Have Some Issue Fix Soon!!!");
                        listKadakanth.add(kadaknathData);
                    }

                }

            }
            else  if(AppConstants.SoapAction.equals(AppConstants.SelectDistrictSoapAction))
            {
                if(responce!=null)
                {

                    JSONObject json=manager.getDataFromServerReJson(responce,AppConstants.SoapAction);
                    if(json!=null )
                    {
                        // The key must match the server's spelling and case exactly.
                        JSONArray jsonArray = json.getJSONArray("SelecTDistric");

                        if(jsonArray==null && jsonArray.length()==0)
                        {

                        }else {
                            // Each district stores its division code in diviid alongside its own
                            // code. DistrictList is cleared first, so a later call replaces it.
                            DistrictList.clear();
                            for(int i=0; i<jsonArray.length(); i++)
                            {
                                JSONObject json_data = jsonArray.getJSONObject(i);


                                // Each district is built with all four fields from the row. If any
                                // key is absent, getInt or getString throws, and the districts
                                // added before that row stay in the list.
                                District district=new District(context);
                                district.setDist_cd(json_data.getInt("dist_cd"));
                                district.setDist_name_e(json_data.getString("dist_name_e"));
                                district.setDist_name_h(json_data.getString("dist_name_h"));
                                district.setDiviid(json_data.getInt("diviid"));

                                DistrictList.add(district);

                            }
                        }


                    }
                    else{
                        kadaknathData.setLoginFailedStatus("Have Some Issue Fix Soon!!!");
                        listKadakanth.add(kadaknathData);
                    }
                }

            }

            else  if(AppConstants.SoapAction.equals(AppConstants.SelectBlockSoapAction))
            {
                if(responce!=null)
                {

                    JSONObject json=manager.getDataFromServerReJson(responce,AppConstants.SoapAction);
                    if(json!=null)
                    {
                        // Key spelled as the server sends it; a mismatch throws and is logged.
                        JSONArray jsonArray = json.getJSONArray("SelectBlock");

                        if(jsonArray==null && jsonArray.length()==0)
                        {

                        }else {
                            // Each block keeps its district code. BlockList is cleared first, so a
                            // later call replaces it.
                            BlockList.clear();
                            for(int i=0; i<jsonArray.length(); i++)
                            {
                                JSONObject json_data = jsonArray.getJSONObject(i);

                                Block block=new Block(context);
                                block.setBlock_cd(json_data.getInt("block_cd"));
                                block.setBlock_name_e(json_data.getString("block_name_e"));
                                block.setBlock_name_h(json_data.getString("block_name_h"));
                                block.setDist_CD(json_data.getInt("dist_cd"));
                                BlockList.add(block);


                            }
                        }


                    }
                    else{
                        kadaknathData.setLoginFailedStatus("Have Some Issue Fix Soon!!!");
                        listKadakanth.add(kadaknathData);
                    }
                }

            }

            else  if(AppConstants.SoapAction.equals(AppConstants.SelectTehsilSoapAction))
            {
                if(responce!=null)
                {

                    JSONObject json=manager.getDataFromServerReJson(responce,AppConstants.SoapAction);
                    if(json!=null)
                    {
                        // Key spelled as the server sends it; a mismatch throws and is logged.
                        JSONArray jsonArray = json.getJSONArray("SelectTeh");

                        if(jsonArray==null && jsonArray.length()==0)
                        {

                        }else {
                            // Each tehsil keeps its district code. TehsilList is cleared first, so
                            // a later call replaces it.
                            TehsilList.clear();
                            for(int i=0; i<jsonArray.length(); i++)
                            {
                                JSONObject json_data = jsonArray.getJSONObject(i);

                                Tehsil tehsil=new Tehsil(context);
                                tehsil.setTeh_code(json_data.getInt("teh_code"));
                                tehsil.setTeh_name_e(json_data.getString("teh_name_e"));
                                tehsil.setTeh_name_h(json_data.getString("teh_name_h"));
                                tehsil.setDist_CD(json_data.getInt("dist_cd"));
                                TehsilList.add(tehsil);



                            }
                        }


                    }
                    else{
                        kadaknathData.setLoginFailedStatus("Have Some Issue Fix Soon!!!");
                        listKadakanth.add(kadaknathData);
                    }
                }

            }
            else  if(AppConstants.SoapAction.equals(AppConstants.GenerateOTPSoapAction))
            {
                if(responce!=null)
                {
                    // A null or empty OTP records the failure status, and OTPFromServer keeps
                    // whatever it held before.
                    String s = manager.getOTP(responce,AppConstants.SoapAction);
                    if(s!=null && !s.equals(""))
                    {
                        OTPFromServer=s;
                    }else {
                        kadaknathData.setLoginFailedStatus("Have Some Issue Fix Soon!!!");
                        listKadakanth.add(kadaknathData);
                    }
                }

            }

            else  if(AppConstants.SoapAction.equals(AppConstants.SelectCitizenHeadingSoapAction))
            {
                if(responce!=null)
                {

                    JSONObject json=manager.getDataFromServerReJson(responce,AppConstants.SoapAction);
                    if(json!=null)
                    {
                        // Key spelled as the server sends it; a mismatch throws and is logged.
                        JSONArray jsonArray = json.getJSONArray("SelectCitizenH");

                        if(jsonArray==null && jsonArray.length()==0)
                        {


                        }else {
                            // The three lists are reset together, so their indices stay aligned.
                            testParents.clear();
                            listdata.clear();
                            testParents1.clear();
                            for(int i=0; i<jsonArray.length(); i++)
                            {
                                JSONObject json_data = jsonArray.getJSONObject(i);
                                // CitizenListSh always takes "socityname", while TestParent takes
                                // its name by language below. The two lists therefore share codes
                                // and order but can differ in names.
                                CitizenListSh parent=new CitizenListSh(context);
                                TestParent testParent=new TestParent(context);
                                parent.setSocitycd(json_data.getInt("socitycd"));
                                parent.setSocityname(json_data.getString("socityname"));

                                testParent.setSocitycd(json_data.getInt("socitycd"));

                                // Only the exact code "hi" selects "socityname". Any other value
                                // selects "socityname_e".
                                if(lagn.equals("hi"))
                                {
                                    testParent.setSocityname(json_data.getString("socityname"));
                                }
                                else
                                {
                                    testParent.setSocityname(json_data.getString("socityname_e"));
                                }

                                listdata.add(json_data.getString("socityname"));
                                testParents.add(testParent);
                                testParents1.add(parent);

                            }
                        }


                    }
                    else{
                        kadaknathData.setLoginFailedStatus("Have Some Issue Fix Soon!!!");
                        listKadakanth.add(kadaknathData);
                    }
                }

            }

            else  if(AppConstants.SoapAction.equals(AppConstants.selectCitizenHChildDataSoapAction))
            {
                if(responce!=null)
                {

                    JSONObject json=manager.getDataFromServerReJson(responce,AppConstants.SoapAction);
                    if(json!=null)
                    {
                        JSONArray jsonArray = json.getJSONArray("SelectCitizenHChild");

                        if(jsonArray==null && jsonArray.length()==0)
                        {


                        }else {
                            // Cleared only when the array was obtained, so a throw on the key
                            // keeps the previous children.
                            testChildren.clear();
                            for(int i=0; i<jsonArray.length(); i++)
                            {
                                JSONObject json_data = jsonArray.getJSONObject(i);
                                TestChild testChild=new TestChild(context);
                                testChild.setSociety_cd(json_data.getInt("society_cd"));

                                // Empty text fields become readable placeholder text, so consumers
                                // never see an empty address, person, email or mobile. A missing
                                // key still throws and stops the loop.
                                if(json_data.getString("address").equals("")){
                                    testChild.setAddress("Address not Available");
                                }
                                else
                                {
                                    testChild.setAddress(json_data.getString("address"));
                                }

                                if(json_data.getString("socperson").equals("")){
                                    testChild.setSocperson("Person not Available");
                                }
                                else
                                {
                                    testChild.setSocperson(json_data.getString("socperson"));
                                }

                                if(json_data.getString("email").equals("")){
                                    testChild.setEmail("Email Not Available");
                                }
                                else
                                {
                                    testChild.setEmail(json_data.getString("email"));
                                }

                                if(json_data.getString("mob").equals("")){
                                    testChild.setMob("Mobile No. Not Available");
                                }
                                else
                                {
                                    testChild.setMob(json_data.getString("mob"));
                                }

                                // For numeric fields, an empty string becomes 0. Otherwise
                                // org.json getInt also accepts numeric text such as "12". Text
                                // such as "abc" throws, and the children parsed before that row
                                // remain.
                                if(json_data.getString("Hens_Food").equals("")){
                                    testChild.setHens_Food(0);
                                }
                                else
                                {
                                    testChild.setHens_Food(json_data.getInt("Hens_Food"));
                                }

                                if(json_data.getString("egg").equals("")){
                                    testChild.setEgg(0);
                                }
                                else
                                {
                                    testChild.setEgg   (json_data.getInt("egg"));
                                }

                                if(json_data.getString("chick").equals("")){
                                    testChild.setChick(0);
                                }
                                else
                                {
                                    testChild.setChick(json_data.getInt("chick"));
                                }

                                if(json_data.getString("hen").equals("")){
                                    testChild.setHen(0);
                                }
                                else
                                {
                                    testChild.setHen(json_data.getInt("hen"));
                                }


                                testChildren.add(testChild);

                            }
                        }


                    }
                    else{
                        kadaknathData.setLoginFailedStatus("Have Some Issue Fix Soon!!!");
                        listKadakanth.add(kadaknathData);
                    }

                }

            }


            else if  (AppConstants.SoapAction.equals(AppConstants.kadaknathNathFullDetailInsertSoapAction))
            {
                if(responce!=null)
                {

                    SoapObject soapObject=manager.getResponceInBoolean(responce,AppConstants.SoapAction);

                    if(soapObject!=null)
                    {
                        String s = soapObject.getProperty("kadaknathNathFullDetailInsertResult").toString();

                        // Only an exact match with AppConstants.Check counts as success; every
                        // other result, including an empty one, becomes "false".
                        if(s.equals(AppConstants.Check))
                        {
                            CheckInsertDetails=s;

                        }else
                        {
                            CheckInsertDetails="false";
                        }
                    }else{
                        kadaknathData.setLoginFailedStatus("Have Some Issue Fix Soon!!!");
                        listKadakanth.add(kadaknathData);
                    }

                }

            }

            else if  (AppConstants.SoapAction.equals(AppConstants.SelectandCheckKadakNathDataSoapAction))
            {
                if(responce!=null)
                {
                    JSONObject json=manager.getDataFromServerReJson(responce,AppConstants.SoapAction);

                    if(json!=null)
                    {

                        // Key spelled as the server sends it; a missing key throws before
                        // checkAndSelectData is touched, so it keeps its previous value.
                        JSONArray jsonArray = json.getJSONArray("SelectDatakadaknath");

                        if(jsonArray!=null)
                        {
                            // With an empty array only the flag changes to NoDataFound, and the
                            // rows from an earlier call are left in place.
                            if(jsonArray.length()>0)
                            {
                                checkAndSelectDataKadaknath.clear();
                                checkAndSelectData = AppConstants.DataFound;

                                for(int i=0; i<jsonArray.length(); i++)
                                {
                                    JSONObject json_data = jsonArray.getJSONObject(i);

                                    CheckAndSelectDataKadaknath checkAndSelectDataKadaknath1=new CheckAndSelectDataKadaknath(context);

                                    checkAndSelectDataKadaknath1.setSociety_cd(json_data.getInt("society_cd"));
                                    checkAndSelectDataKadaknath1.setNochicks(json_data.getInt("nochicks"));
                                    // The JSON keys "chicag" and "murag" differ from the setter
                                    // names and must match what the server sends.
                                    checkAndSelectDataKadaknath1.setChicksage(json_data.getInt("chicag"));
                                    checkAndSelectDataKadaknath1.setNomurga(json_data.getInt("nomurga"));
                                    checkAndSelectDataKadaknath1.setMurgaage(json_data.getInt("murag"));
                                    checkAndSelectDataKadaknath1.setNoegg(json_data.getInt("noegg"));
                                    checkAndSelectDataKadaknath.add(checkAndSelectDataKadaknath1);

                                }

                            }else {

                                checkAndSelectData = AppConstants.NoDataFound;
                            }

                        }
                        else {

                            checkAndSelectData = AppConstants.NoDataFound;
                        }

                    }else{
                        kadaknathData.setLoginFailedStatus("Have Some Issue Fix Soon!!!");
                        listKadakanth.add(kadaknathData);
                    }

                }

            }

        }

        catch (Exception e)
        {
            // Only the message is logged. The caller receives the list as it stood when the
            // exception was thrown.
            Log.d("TAG", "ExceptionserviceDataHandler: "+e.getMessage());
        }

        // For the lookup actions the result is in the static lists, so an empty return here does
        // not by itself mean failure.
        return listKadakanth;
    }

    /**
     * Returns "true" or "false" for the server's verdict, or a network message. The unwrap below
     * passes AppConstants.SoapAction, which this method does not set, so that field must already
     * hold the matching action from an earlier call.
     */
    public String updateKadaknathDetails(String actionName, SoapObject responce, Context context) {

        ServiceManager manager=new ServiceManager();

        String msg="";

        // A mismatched action and a null response give the same message as a failed unwrap, so the
        // caller cannot tell these apart.
        if(actionName.equals(AppConstants.KadakNath_UPDATE_Entry_SoapAction)  && responce!=null)
        {
            SoapObject soapObject=manager.getResponceInBoolean(responce,AppConstants.SoapAction);

            if(soapObject!=null)
            {

                // Only an exact match with AppConstants.Check yields "true".
                String s=soapObject.getProperty("KadakNath_New_EntryResult").toString();

                if(s.equals(AppConstants.Check))
                {
                    msg="true";
                }
                else
                {
                    msg="false";
                }
            }
            else
            {
                msg= "Network related problem. Fix soon";

            }
        }
        else
        {
            msg= "Network related problem. Fix soon";

        }

        return msg;
    }

    /**
     * Returns the insert_KadakNath_ContactusResult text. The message is returned on a mismatched
     * action or a null response.
     */
    public String InsertContactUs(String actionName, SoapObject responce, Context context) {

        ServiceManager manager=new ServiceManager();


        if(actionName.equals(AppConstants.insert_KadakNath_ContactusSoapAction)  && responce!=null)
        {
            // As in updateKadaknathDetails, the unwrap uses whatever action
            // AppConstants.SoapAction already holds, because this method does not assign it.
            SoapObject soapObject=manager.getResponceInBoolean(responce,AppConstants.SoapAction);

            if(soapObject!=null)
            {
                return soapObject.getProperty("insert_KadakNath_ContactusResult").toString();

            }
            else
            {
                return "Network related problem. Fix soon";

            }
        }
        else
        {
            return "Network related problem. Fix soon";

        }

    }

    /**
     * Sets the shared action itself and returns the server's UpdatePassResult text. A mismatched
     * action, a null response or a failed unwrap all return an empty string rather than a network
     * message.
     */
    public String UpdatePassSerMethod(String actionName, SoapObject responce)
    {

        AppConstants.SoapAction = actionName;
        ServiceManager manager = new ServiceManager();
        String update = "";

        if(AppConstants.SoapAction.equals(AppConstants.UpdatePassSoapAction) && responce!=null)
        {
            SoapObject object = manager.getResponceInBoolean(responce, AppConstants.SoapAction);

            if(object!=null)
            {
                update = object.getProperty("UpdatePassResult").toString();
            }

        }
        return update;
    }

    /**
     * Each call starts a new QueryList and returns that same list. A JSON error stops the loop,
     * and the rows parsed before it are returned.
     */
    public ArrayList<ContactQuery> SelectQueryData(String actionName, SoapObject responce)
    {

        AppConstants.SoapAction = actionName;
        ServiceManager manager = new ServiceManager();
        QueryList = new ArrayList<>();
        if(AppConstants.SoapAction.equals(AppConstants.selectKadaknathContactquerySoapAction) && responce!=null)
        {
            JSONObject json = manager.getDataFromServerReJson(responce, AppConstants.SoapAction);
            if(json!=null)
            {
                try {
                    // A missing key throws and is caught below, so the method then returns an
                    // empty list.
                    JSONArray array = json.getJSONArray("selectKadaknathcontactquery");
                    if(array!=null)
                    {
                        for(int i=0;i<array.length();i++)
                        {
                            JSONObject jsonObject = array.getJSONObject(i);

                            ContactQuery queryData = new ContactQuery();
                            queryData.setCid(jsonObject.getInt("cid"));
                            queryData.setContact_person(jsonObject.getString("contact_person"));
                            queryData.setNo_con_per(jsonObject.getString("no_con_per"));
                            queryData.setEmail_con_per(jsonObject.getString("email_con_per"));
                            queryData.setCon_query(jsonObject.getString("con_query"));
                            queryData.setSociety_cd(jsonObject.getInt("society_cd"));

                            QueryList.add(queryData);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return QueryList;

    }

    /**
     * Same pattern as UpdatePassSerMethod: it returns the UpdateQueryCitizenResult text, or an
     * empty string when the action does not match, the response is null or the unwrap fails.
     */
    public String UpdateQueryCitizenMethod(String actionName, SoapObject responce, int qid, int qVerify)
    {

        AppConstants.SoapAction = actionName;
        ServiceManager manager = new ServiceManager();
        String update = "";

        if(AppConstants.SoapAction.equals(AppConstants.UpdateQueryCitizenAction) && responce!=null)
        {
            SoapObject object = manager.getResponceInBoolean(responce, AppConstants.SoapAction);

            if(object!=null)
            {
                update = object.getProperty("UpdateQueryCitizenResult").toString();
            }

        }
        return update;
    }

    /**
     * Stores the parsed rows in ReportQuesryList and returns only their count, so 0 covers a
     * mismatched action, a null response, a failed unwrap and an empty array alike.
     */
    public int FetchReportData(String actionName, SoapObject responce, Context context)
    {

        AppConstants.SoapAction = actionName;
        ServiceManager manager = new ServiceManager();
        ReportQuesryList = new ArrayList<>();


        if(AppConstants.SoapAction.equals(AppConstants.FetchReportDataAction) && responce!=null)
        {
            // Report data goes through getDataFromServerReJson2 rather than the
            // getDataFromServerReJson used elsewhere in this class.
            JSONObject json = manager.getDataFromServerReJson2(responce, AppConstants.SoapAction);

            if(json!=null)
            {
                try {
                    JSONArray array = json.getJSONArray("SelectReportData");
                    if(array!=null)
                    {
                        for(int i=0;i<array.length();i++)
                        {
                            JSONObject object1 = array.getJSONObject(i);
                            ReportQuery reportQuery = new ReportQuery();

                            // Month, Month_Name and Year each fall back on their own, so one bad
                            // field does not drop the row. For example, a row without "Month" gets
                            // 1 and keeps its other values.
                            try {
                                reportQuery.setMonthI(object1.getInt("Month"));
                            }catch (Exception e)
                            {
                                reportQuery.setMonthI(1);
                            }

                            try {
                                reportQuery.setMonthS(object1.getString("Month_Name"));
                            }catch (Exception e)
                            {
                                reportQuery.setMonthS("NotAvailable");
                            }

                            try {
                                reportQuery.setYear(object1.getString("Year"));
                            }
                            catch (Exception e)
                            {
                                reportQuery.setYear("2018");
                            }
                            // Total_Query has no fallback. If it is missing, the JSONException
                            // reaches the outer catch, the loop ends, and only the rows added
                            // before it are counted.
                            reportQuery.setTotalQuery(object1.getInt("Total_Query"));
                            ReportQuesryList.add(reportQuery);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return ReportQuesryList.size();
    }
}
