/*
 * Drives the citizen screens against the seeded service. It covers the society list in two
 * languages, a society's detail page with its call and mail actions and its texts for empty
 * values, the query dialog, the query form tab, and the lookup calls that fill DataHandler's
 * static lists. Helpers build rows straight from a list's adapter, open a society by clicking its
 * row and following to CitizenChildShow, and read or type EditText content. Results are checked
 * both on screen and by asking the service back through DataHandler.
 */
package prashant.com.example.dell.mp_kadaknath;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import prashant.com.example.dell.mp_kadaknath.Activities.CitizenActivity;
import prashant.com.example.dell.mp_kadaknath.Activities.CitizenChildShow;
import prashant.com.example.dell.mp_kadaknath.CommanClasses.AppConstants;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.ContactQuery;
import prashant.com.example.dell.mp_kadaknath.WebServiceManager.DataHandler;

public class CitizenJobsTest extends AppTestBase {

    /**
     * getView with no recycled view builds a fresh row for any position, without layout or
     * scrolling; text1 holds the society name.
     */
    private String name(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(android.R.id.text1)).getText().toString();
    }

    /**
     * Each call launches a fresh CitizenActivity, whose load is drained before the click. follow
     * then fails the test unless CitizenChildShow was the next screen started.
     */
    private CitizenChildShow openSociety(int position) {
        CitizenActivity citizen = launch(CitizenActivity.class);
        ListView list = citizen.findViewById(R.id.exp_list);
        // The id argument is the position too, as an adapter that returns positions as ids would
        // give.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return follow(citizen, CitizenChildShow.class);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void societyListNamesFollowTheChosenLanguage() {
        ListView list = launch(CitizenActivity.class).findViewById(R.id.exp_list);
        assertEquals("Jhabua Kadaknath Society", name(list, 0));
        stored().setMyLagn("hi");
        list = launch(CitizenActivity.class).findViewById(R.id.exp_list);
        assertEquals(4, list.getCount());
        assertEquals("धार कड़कनाथ समिति", name(list, 2));
        CitizenChildShow details = openSociety(2);
        assertEquals("धार कड़कनाथ समिति", text(details.getWindow().getDecorView(), R.id.CCSheading));
    }

    @Test
    public void societyDetailsShowDialAndMail() {
        CitizenChildShow details = openSociety(0);
        View screen = details.getWindow().getDecorView();
        // The fields are joined with | so that one assertion shows every field that differs. The
        // order is address, person, phone, email, then the egg, chuja, murga and feed counts.
        assertEquals("Main Road, Jhabua|ramesh|9425000101|jhabua.society@example.in|300|120|45|80",
                String.join("|", text(screen, R.id.CCSAddress), text(screen, R.id.CCSphoneper), text(screen, R.id.CCSphone),
                        text(screen, R.id.CCSEmail), text(screen, R.id.CCSegg), text(screen, R.id.CCSchuja),
                        text(screen, R.id.CCSmurga), text(screen, R.id.CCSfeed)));

        // Without the permission, each of these five views only requests CALL_PHONE and starts no
        // call.
        int[] phoneViews = {R.id.loi, R.id.imph, R.id.txtph, R.id.CCSphone, R.id.CCSphoneper};
        for (int id : phoneViews) {
            details.findViewById(id).performClick();
            assertEquals(Manifest.permission.CALL_PHONE, shadowOf(details).getLastRequestedPermission().requestedPermissions[0]);
            // Popping this entry keeps it from being read later as a call intent.
            shadowOf(details).getNextStartedActivity(); // the system's permission dialog
        }
        shadowOf(details.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Delivering the grant places the call that was waiting, so a tel: intent appears without
        // another click.
        details.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:9425000101", shadowOf(details).getNextStartedActivity().getDataString());
        // With the permission held, every phone view starts ACTION_CALL to the society's number at
        // once.
        for (int id : phoneViews) {
            details.findViewById(id).performClick();
            Intent call = shadowOf(details).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL + " tel:9425000101", call.getAction() + " " + call.getDataString());
        }

        // The mail view starts a chooser whose EXTRA_INTENT carries the society's address and a
        // body listing the stock counts, and the screen then finishes.
        details.findViewById(R.id.imemail).performClick();
        Intent mail = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"jhabua.society@example.in"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Total no of egg :-300"));
        assertTrue(details.isFinishing());
    }

    @Test
    public void emptyValuesOfASocietyShowTheirTexts() {
        // Position 3 is seeded with empty contact values and counts, so the screen shows its Not
        // Available texts and zeros in their place.
        View screen = openSociety(3).getWindow().getDecorView();
        assertEquals("Person not Available|Mobile No. Not Available|Email Not Available|0|0",
                String.join("|", text(screen, R.id.CCSphoneper), text(screen, R.id.CCSphone), text(screen, R.id.CCSEmail),
                        text(screen, R.id.CCSegg), text(screen, R.id.CCSfeed)));
    }

    @Test
    public void queryDialogChecksFieldsAndTheSocietySeesTheQuery() {
        CitizenChildShow details = openSociety(2);
        details.findViewById(R.id.btnquery).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        View submit = form.findViewById(R.id.cancleBtnChooseServicepopup);
        // Ids are stored as strings so that one String[][] table can hold each field id with its
        // text and the toast expected while that field is still empty.
        String[][] steps = {{"" + R.id.Contact_Person1, "Asha Devi", "Enter Your Name"},
                {"" + R.id.Contact_mobile1, "9826000042", "Enter Your Mobile Number"},
                {"" + R.id.Contact_email1, "asha@", "Enter Your Email Address"},
                {"" + R.id.contact_query_citizen1, "Twenty chicks next month?", "Enter Your Query"}};
        // Each step clicks submit, checks that the toast names the first empty field, then fills
        // that field, so the next click reaches the next check.
        for (String[] step : steps) {
            submit.performClick();
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
            ((EditText) form.findViewById(Integer.parseInt(step[0]))).setText(step[1]);
        }
        // An email without a domain passes the empty check but gets its own validity toast.
        submit.performClick();
        assertEquals("Enter Valid Email Address", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.Contact_email1)).setText("asha@example.in");
        submit.performClick();
        // drain runs the queued send and posts its result; success toasts and opens
        // CitizenActivity.
        drain();
        assertEquals("Your Query sent Successfully..", ShadowToast.getTextOfLatestToast());
        opened(details, CitizenActivity.class);

        // Reads back the open queries of society code 103, the society at position 2. The new
        // query comes second, after the one already seeded.
        SoapObject request = new SoapObject(AppConstants.NameSpacee, AppConstants.selectKadaknathContactqueryMethod);
        request.addProperty("society_cd", "103");
        java.util.List<ContactQuery> open = new DataHandler().SelectQueryData(AppConstants.selectKadaknathContactquerySoapAction, request);
        assertEquals(2, open.size());
        assertEquals("Asha Devi: Twenty chicks next month?", open.get(1).getContact_person() + ": " + open.get(1).getCon_query());
    }

    @Test
    public void citizenQueryFormListsBadFieldsThenSendsAndMails() {
        CitizenActivity citizen = launch(CitizenActivity.class);
        ViewPager pager = citizen.findViewById(R.id.viewPager);
        // The query form is page 1 of the pager; draining lets that page build before its fields
        // are typed.
        pager.setCurrentItem(1);
        drain();
        View root = citizen.getWindow().getDecorView();
        type(root, R.id.Contact_email, "not-an-email");
        citizen.findViewById(R.id.Btn_Citizen_Submit).performClick();
        // With only a bad email typed, one popup lists every failing field joined by newlines, in
        // the form's order. The email is reported as invalid rather than missing.
        assertEquals("Please Enter Your Name\nPlease Enter mobile number\nPlease input valid email\nPlease Enter Society email\n"
                + "Please Enter society mobile number\nPlease Enter society address\nPlease Enter your query",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        type(root, R.id.Contact_Person, "Asha Devi");
        type(root, R.id.Contact_mobile, "9826000042");
        type(root, R.id.Contact_email, "asha@example.in");
        type(root, R.id.Contact_Reg_Email, "nobody.society@example.in");
        type(root, R.id.Contact_reg_mob, "9425000999");
        type(root, R.id.Cont_reg_add, "Main Road, Jhabua");
        type(root, R.id.contact_query_citizen, "Do you sell eggs by the tray?");
        // A society email and mobile that match no seeded society give the technical-issue toast,
        // and no screen is started.
        click(citizen, R.id.Btn_Citizen_Submit);
        assertEquals("Technical issue try after some time...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(citizen).getNextStartedActivity());

        // Values that match a seeded society send the query, toast success and start a mail
        // chooser addressed to that society.
        type(root, R.id.Contact_Reg_Email, "jhabua.society@example.in");
        type(root, R.id.Contact_reg_mob, "9425000101");
        click(citizen, R.id.Btn_Citizen_Submit);
        assertEquals("Your Query send Successfully..", ShadowToast.getTextOfLatestToast());
        Intent mail = shadowOf(citizen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"jhabua.society@example.in"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // Society 101 now reports four open queries, counting the one just sent.
        SoapObject request = new SoapObject(AppConstants.NameSpacee, AppConstants.selectKadaknathContactqueryMethod);
        request.addProperty("society_cd", "101");
        assertEquals(4, new DataHandler().SelectQueryData(AppConstants.selectKadaknathContactquerySoapAction, request).size());
    }

    /**
     * Builds a request with at most one property, given as name then value, and runs it through
     * serviceDataHandler, which fills DataHandler's static lists.
     */
    private void lookUp(String action, String method, String... property) {
        SoapObject request = new SoapObject(AppConstants.NameSpacee, method);
        if (property.length > 0) {
            request.addProperty(property[0], property[1]);
        }
        new DataHandler().serviceDataHandler(action, request, context());
    }

    @Test
    public void lookUpsFillDataHandlersListsFromTheService() {
        // Every lookup runs twice. The odd sizes asserted below (3 divisions, 5 blocks) show that
        // a repeated call does not leave the lists doubled.
        for (int call = 0; call < 2; call++) {
            lookUp(AppConstants.SelectDivisionSoapAction, AppConstants.SelectDivisionMethod);
            lookUp(AppConstants.SelectDistrictSoapAction, AppConstants.SelectDistrictMethod, "div_cd", "2");
            lookUp(AppConstants.SelectTehsilSoapAction, AppConstants.SelectTehsilMethod, "dist_cd", "1");
            lookUp(AppConstants.SelectBlockSoapAction, AppConstants.SelectBlockMethod);
            lookUp(AppConstants.SelectCitizenHeadingSoapAction, AppConstants.SelectCitizenHeadingMethod);
        }
        lookUp(AppConstants.GenerateOTPSoapAction, AppConstants.GenerateOTPMethod, "mobile", "9826000042");

        // The division list begins with a Select Division entry, followed by the service's
        // divisions in both languages.
        assertEquals("Select Division|Indore|उज्जैन", DataHandler.DivisionList.get(0).getDiv_name_e() + "|"
                + DataHandler.DivisionList.get(1).getDiv_name_e() + "|" + DataHandler.DivisionList.get(2).getDiv_name_h());
        assertEquals(3, DataHandler.DivisionList.size());
        assertEquals(1, DataHandler.DistrictList.size());
        assertEquals("Ratlam", DataHandler.DistrictList.get(0).getDist_name_e());
        assertEquals(2, DataHandler.TehsilList.size());
        assertEquals("Thandla", DataHandler.TehsilList.get(1).getTeh_name_e());
        assertEquals(5, DataHandler.BlockList.size());
        // The citizen heading lookup fills three lists, each with one entry per seeded society.
        assertEquals("4 4 4", DataHandler.testParents.size() + " " + DataHandler.listdata.size() + " " + DataHandler.testParents1.size());
        assertTrue(DataHandler.OTPFromServer.matches("\\d{6}"));
    }
}
