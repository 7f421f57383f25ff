/*
 * Stores user session and settings values in the private SharedPreferences file "UserInfoFile".
 * Each persisted getter re-reads its key and overwrites the cached field, so the field only
 * mirrors storage after a get or set. Setters write the field and then the preference. The
 * first-login and language setters use apply, which writes asynchronously, while the others use
 * commit, which writes before returning. The OTP, registration-check and login-failure values live
 * only in memory and are lost with the object.
 */
package prashant.com.example.dell.mp_kadaknath.ModelClasses;

import android.content.Context;
import android.content.SharedPreferences;

public class KadaknathData {

    public String society_cd;

    public String getFirstTimeLogin() {
        // Reads with "" as the default, so a key never set and one set to empty look the same to
        // callers.
        firstTimeLogin=pref.getString("firstLogin","");
        return firstTimeLogin;
    }

    public void setFirstTimeLogin(String firstTimeLogin) {
        this.firstTimeLogin = firstTimeLogin;
        // apply returns before the disk write finishes; a read through the same preferences object
        // still sees the new value at once.
        pref.edit().putString("firstLogin",firstTimeLogin).apply();
    }

    public String firstTimeLogin;

    public String getMyLagn() {
        MyLagn=pref.getString("My_Lang","");
        return MyLagn;
    }

    public void setMyLagn(String myLagn) {
        MyLagn = myLagn;
        pref.edit().putString("My_Lang",myLagn).apply();
    }

    public String MyLagn;

    public String getSociety_cd() {

        society_cd=pref.getString("society_cd","");
        return society_cd;
    }

    public void setSociety_cd(String society_cd) {
        this.society_cd = society_cd;
        // commit blocks until the write completes, so the society code is stored on disk before
        // this returns.
        pref.edit().putString("society_cd",society_cd).commit();

    }
    public void writeFirstTimePre()
    {
        // Marks the intro as done by storing "INIT_OK", which makes checkPreference return true
        // from then on.
        pref.edit().putString("CheckIntro","INIT_OK").commit();

    }
    public boolean checkPreference()
    {
        // The literal text "null" is the default when the key is absent; any other stored value,
        // such as "INIT_OK", yields true.
        String intro=pref.getString("CheckIntro","null");
        if (intro.equals("null"))
        {
            return false;
        }
        return true;
    }

    public String getReceivedOTP() {
        return receivedOTP;
    }

    public void setReceivedOTP(String receivedOTP) {
        this.receivedOTP = receivedOTP;
    }

    /**
     * The OTP is never written to preferences, so it only survives as long as this instance.
     */
    public String receivedOTP;
    public String checkRegistratiion;

    public String getCheckRegistratiion() {
        return checkRegistratiion;
    }

    public void setCheckRegistratiion(String checkRegistratiion) {
        this.checkRegistratiion = checkRegistratiion;
    }

    Context context;
    SharedPreferences pref;

    public KadaknathData(Context context) {
        this.context = context;
        // The preferences object is fetched once here, and every getter and setter uses it, so the
        // Context must be non-null at construction.
        pref =this.context.getSharedPreferences("UserInfoFile", Context.MODE_PRIVATE);
    }
    public void RemoveSharedData()
    {
        // Clears every key in the file, including CheckIntro, so checkPreference returns false
        // afterwards and persisted getters return "".
        pref.edit().clear().commit();
    }

    public String getLoginStatus() {
        loginStatus=pref.getString("loginStatus","");
        return loginStatus;
    }

    public void setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
        pref.edit().putString("loginStatus",loginStatus).commit();
    }

    public String loginStatus;

    public String getUname() {
        uname=pref.getString("UserName","");
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
        pref.edit().putString("UserName",uname).commit();
    }

    public String getPass() {
        pass=pref.getString("Password","");
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
        pref.edit().putString("Password",pass).commit();
    }

    /**
     * uname and pass are backed by the "UserName" and "Password" keys; loginFailedStatus is held
     * in memory only.
     */
    public String uname,pass,loginFailedStatus;

    public String getLoginFailedStatus() {
        return loginFailedStatus;
    }

    public void setLoginFailedStatus(String loginFailedStatus) {
        this.loginFailedStatus = loginFailedStatus;
    }
}
