/*
 * Holds the process-wide values the app's screens and web-service calls share: fixed strings, tag
 * names, an enum of request kinds and one SOAP method name plus SoapAction string per web-service
 * operation. A request is built as a SoapObject from NameSpacee and a method name, and the
 * matching action is written into SoapAction just before DataHandler is called. The inventory
 * fragment follows this order in its runQuery task. Every field is a public static variable, so
 * the fields that are written at run time hold whatever value was assigned last.
 */
package prashant.com.example.dell.mp_kadaknath.CommanClasses;

import android.content.Intent;
import android.support.v4.app.Fragment;

import org.ksoap2.serialization.SoapObject;

/**
 * All members are static and none is final, so any class can read or reassign them without an
 * instance, and every later reader in the process sees a reassigned value.
 */
public class AppConstants {
    //STRING VARIABLES
    public static String message = "";
    /**
     * Compared with the text a web-service call returns. In the inventory fragment an update
     * result equal to this string counts as success and shows the tick dialog, and any other text
     * is shown as a toast.
     */
    public static String Check = "true";
    public static String FalseCheck = "false";
    public static String SpinnerLoadCheck="True";
    public static String DataFound = "Data Found";
    public static String NoDataFound = "No Data Found";
    public static String InvalidLoginPopUpHeader = "Login Credentials";
    public static String InvalidRegistrationPopUpHeader = "Registration Credentials";
    public static String InvalidContact_Us_PopUpHeader = "Contact Us";

    public static String EditItemsQuantity="";
   public static String CURRENT_TAG = "";
   public static String UpdatePersonalDetailFrag = "UpdatePersonalDetailFrag";
   public static String UpdateSocietyFrag = "UpdateSocietyFrag";
   public static String InventoryListFrag = "InventoryListFrag";

    public static String LoginActivity = "LoginActivity";




   //SOAP VARIABLES
    public static SoapObject SoapObj;
    public static String NameSpacee = "http://tempuri.org/";
    // The web service's address; the system property kadaknath.service points it elsewhere
    public static String SOAP_ADDRESS = System.getProperty("kadaknath.service", "http://www.mp.nic.in/ecooperatives/kadaknathservice.asmx");
    /**
     * Holds no fixed value. It is overwritten with the matching action right before each request,
     * so it only describes the call that was most recently started; runQuery sets it on its
     * background thread just before calling DataHandler.
     */
    public static String SoapAction = "";
    public static Intent intnObj;
    public static Fragment fragObj;
    /**
     * Remove and Add each do two jobs in the inventory fragment: they are the popup button's label
     * and the text that sendInventoryUpdate compares to choose flag letter S or A. Editing either
     * string changes both the label and the choice.
     */
    public static String Remove="Remove";
    public static String Add="Add";
    public static String ChangePassword="Change Password";

    public static String addRemoveFragTag="";// to save the fragment Tag


    /**
     * One constant per kind of request. The inventory fragment's runQuery only does work when
     * given UpdateKadaknathEntry.
     */
    public static enum Model_Flag{
        InvalidFields,
        Login,//Flag for login web service
        RegistrationSociety,//Flag for Society Registration web service
        SelectDivision,
        GenerateOTP,
        ContactUsInsert,
        SelectCitizenHeading,
        kadaknathNathFullDetailInsert,
        CheckKadakNathData,
        UpdateKadaknathEntry,
        selectPersonalDetail,
        UpdatePass,
        selectKadaknathContactquery,
        UpdateQueryCitizen,
        FetchReportData
    };

    //METHODS OF WEB SERVICE
    public static String LoginMethod = "LoginKadaknath";
    public static String RegistrationMethod = "kadaknathSocityReg";
    public static String SelectDivisionMethod = "selectDivision";
    public static String SelectDistrictMethod = "selectDistric";
    public static String SelectTehsilMethod = "selectTehsil";
    public static String SelectBlockMethod = "selectBlock";
    public static String GenerateOTPMethod="GenerateOTP";
    public static String insert_KadakNath_ContactusMethod="insert_KadakNath_Contactus";
    public static String SelectCitizenHeadingMethod="selectCitizenHeadingData";
    public static String SelectCitizenChildDataMethod = "selectCitizenHChildData";
    public static String kadaknathNathFullDetailInsertMethod="kadaknathNathFullDetailInsert";
    public static String SelectandCheckKadakNathData="selectKadaknathData";
    public static String KadakNath_UPDATE_Entry_Method="KadakNath_New_Entry";
    public static String selectPersonalDetailMethod="selectPersonalDetail";

    //SOAP ACTIONS OF METHODS
    public static String LoginSoapAction = "http://tempuri.org/LoginKadaknath";
    /**
     * Each action string in this list is NameSpacee followed by the method name from the list
     * above, for example the namespace plus LoginKadaknath for login, so a method name and its
     * action have to be changed together.
     */
    public static String RegistrationSoapAction = "http://tempuri.org/kadaknathSocityReg";
    public static String SelectDivisionSoapAction = "http://tempuri.org/selectDivision";
    public static String SelectDistrictSoapAction = "http://tempuri.org/selectDistric";
    public static String SelectTehsilSoapAction = "http://tempuri.org/selectTehsil";
    public static String SelectBlockSoapAction = "http://tempuri.org/selectBlock";
    public static String  GenerateOTPSoapAction="http://tempuri.org/GenerateOTP";
    public static String insert_KadakNath_ContactusSoapAction="http://tempuri.org/insert_KadakNath_Contactus";
    public static String SelectCitizenHeadingSoapAction ="http://tempuri.org/selectCitizenHeadingData";
    public static String selectCitizenHChildDataSoapAction ="http://tempuri.org/selectCitizenHChildData";
    public static String kadaknathNathFullDetailInsertSoapAction="http://tempuri.org/kadaknathNathFullDetailInsert";
    public static String SelectandCheckKadakNathDataSoapAction="http://tempuri.org/selectKadaknathData";
    public static String KadakNath_UPDATE_Entry_SoapAction="http://tempuri.org/KadakNath_New_Entry";
    public static String selectPersonalDetailSoapAction="http://tempuri.org/selectPersonalDetail";

    /**
     * The remaining operations keep the method name and its action side by side, and they follow
     * the same namespace-plus-name pattern.
     */
    public static String UpdatePassMethod="UpdatePass";
    public static String UpdatePassSoapAction="http://tempuri.org/UpdatePass";

    public static String selectKadaknathContactqueryMethod="selectKadaknathContactquery";
    public static String selectKadaknathContactquerySoapAction="http://tempuri.org/selectKadaknathContactquery";
    public static String UpdateQueryCitizenMethod="UpdateQueryCitizen";
    public static String UpdateQueryCitizenAction="http://tempuri.org/UpdateQueryCitizen";

    public static String FetchReportDataMethod="FetchReportData";
    public static String FetchReportDataAction="http://tempuri.org/FetchReportData";






}
