/*
 * Calls DataHandler's service methods directly, without screens. call builds a request from
 * name/value pairs and runs serviceDataHandler, whose results show up in static DataHandler fields
 * and in KadaknathData's stored values as well as in its return. One test checks the login flag
 * and the stored society. The other stops the service first, then checks the failure messages and
 * empty results of several calls.
 */
package prashant.com.example.dell.mp_kadaknath;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.ksoap2.serialization.SoapObject;

import prashant.com.example.dell.mp_kadaknath.CommanClasses.AppConstants;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.KadaknathData;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.TestParent;
import prashant.com.example.dell.mp_kadaknath.WebServiceManager.DataHandler;

public class DataHandlerTest extends AppTestBase {

    private List<KadaknathData> call(String action, String method, String... properties) {
        SoapObject request = new SoapObject(AppConstants.NameSpacee, method);
        // Properties come in name, value pairs, so an odd count fails at the last index.
        for (int i = 0; i < properties.length; i += 2) {
            request.addProperty(properties[i], properties[i + 1]);
        }
        return new DataHandler().serviceDataHandler(action, request, context());
    }

    @Test
    public void loginResultGivesSocietyAndFirstLoginFlag() {
        call(AppConstants.LoginSoapAction, AppConstants.LoginMethod, "uname", "suresh", "pass", "suresh@123");
        assertEquals(AppConstants.Check, DataHandler._CheckLogin);
        // A good login stores the society code and a first-login flag of N, read back through a
        // new KadaknathData.
        assertEquals("102/N", stored().getSociety_cd() + "/" + stored().getFirstTimeLogin());

        // A wrong password sets the false flag but leaves the stored society code from the
        // previous login.
        call(AppConstants.LoginSoapAction, AppConstants.LoginMethod, "uname", "suresh", "pass", "");
        assertEquals(AppConstants.FalseCheck, DataHandler._CheckLogin);
        assertEquals("102", stored().getSociety_cd());
    }

    @Test
    public void unreachableServiceIsReportedAndNothingMadeUp() {
        // Stopping the service first makes every call below fail at the connection.
        service.stop();
        List<KadaknathData> login = call(AppConstants.LoginSoapAction, AppConstants.LoginMethod, "uname", "ramesh", "pass", "ramesh@123");
        assertEquals("Have Some Issue Fix Soon!!!", login.get(0).getLoginFailedStatus());

        // A known society is put into testParents so the child-data call has a society to ask
        // about; the failure must still leave testChildren empty.
        TestParent known = new TestParent();
        known.setSocitycd(101);
        DataHandler.testParents.add(known);
        List<KadaknathData> children = call(AppConstants.selectCitizenHChildDataSoapAction, AppConstants.SelectCitizenChildDataMethod);
        assertEquals(0, DataHandler.testChildren.size());
        assertEquals("Have Some Issue Fix Soon!!!", children.get(0).getLoginFailedStatus());

        SoapObject entry = new SoapObject(AppConstants.NameSpacee, AppConstants.KadakNath_UPDATE_Entry_Method);
        assertEquals("Network related problem. Fix soon",
                new DataHandler().updateKadaknathDetails(AppConstants.KadakNath_UPDATE_Entry_SoapAction, entry, context()));
        SoapObject report = new SoapObject(AppConstants.NameSpacee, AppConstants.FetchReportDataMethod);
        // The report fetch returns 0 when the service cannot be reached.
        assertEquals(0, new DataHandler().FetchReportData(AppConstants.FetchReportDataAction, report, context()));
    }
}
