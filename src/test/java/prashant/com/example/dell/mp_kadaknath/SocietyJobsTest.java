/*
 * Drives the society side of the app end to end under Robolectric: login and the first-login
 * password change, the first inventory entry, the inventory list with its add and remove popups,
 * personal details, citizen queries with replies, the monthly query chart, drawer navigation with
 * back handling, and logout. Each test either sets the stored society code or logs in, then
 * launches an activity and acts on its views. It then checks popups, toasts, screen titles, the
 * inventory text and which activity was started next. The expected figures are the fixed starting
 * data plus the changes each test makes itself.
 */
package prashant.com.example.dell.mp_kadaknath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;

import java.time.Duration;

import org.junit.Test;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import prashant.com.example.dell.mp_kadaknath.Activities.ChangePasswordActivity;
import prashant.com.example.dell.mp_kadaknath.Activities.DashBoardActivity;
import prashant.com.example.dell.mp_kadaknath.Activities.EntryKadaknathActivity;
import prashant.com.example.dell.mp_kadaknath.Activities.LoginActivity;
import prashant.com.example.dell.mp_kadaknath.Activities.SocietyActivity;
import prashant.com.example.dell.mp_kadaknath.CommanClasses.AppConstants;
import prashant.com.example.dell.mp_kadaknath.Fragments.InventoryListFragment;
import prashant.com.example.dell.mp_kadaknath.WebServiceManager.DataHandler;

public class SocietyJobsTest extends AppTestBase {

    /**
     * Replaces the text of the EditText found under root; a view at that id that is not an
     * EditText throws ClassCastException.
     */
    private void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private String text(SocietyActivity society, int id) {
        return ((TextView) society.findViewById(id)).getText().toString();
    }

    /**
     * Reads whichever AlertDialog was created last, so a check right after an action sees that
     * action's popup only if it raised one; otherwise it sees an older popup's text.
     */
    private String popupMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Empty strings leave a field blank, which is how the validation popup is reached; the
     * activity is returned so callers can check what it started or whether it is finishing.
     */
    private LoginActivity login(String user, String password) {
        LoginActivity login = launch(LoginActivity.class);
        type(login.getWindow().getDecorView(), R.id.loginUserName, user);
        type(login.getWindow().getDecorView(), R.id.loginPassword, password);
        click(login, R.id.LoginBtn);
        return login;
    }

    /**
     * The code is stored before the launch so that the screen starts already tied to that society.
     */
    private SocietyActivity societyScreen(String societyCode) {
        stored().setSociety_cd(societyCode);
        return launch(SocietyActivity.class);
    }

    /** Eggs, chickens, chicken age, hens, hen age and feed as the inventory list shows them. */
    private String inventory(SocietyActivity society) {
        // Single spaces make "300 120 3 45 12 80" read as 300 eggs, 120 chickens aged 3, 45 hens
        // aged 12 and feed 80.
        return text(society, R.id.Inventory_numof_eggs) + " " + text(society, R.id.Inventory_Chickens) + " "
                + text(society, R.id.Inventory_age_0to3_chicken) + " " + text(society, R.id.Inventory_Hens) + " "
                + text(society, R.id.Inventory_age_0to6_hens) + " " + text(society, R.id.inventoryDana);
    }

    /**
     * The same card opens the inventory screen for society 101 but the entry form for 102, so the
     * destination depends on the stored code and what is held for it, not on the card alone.
     */
    @Test
    public void dashboardSocietyCardAsksTheServiceForData() {
        stored().setSociety_cd("101");
        DashBoardActivity dashboard = launch(DashBoardActivity.class);
        click(dashboard, R.id.societyCardView);
        opened(dashboard, SocietyActivity.class);

        // A fresh dashboard is launched after the code changes rather than clicking the first one
        // again.
        stored().setSociety_cd("102");
        dashboard = launch(DashBoardActivity.class);
        click(dashboard, R.id.societyCardView);
        opened(dashboard, EntryKadaknathActivity.class);
    }

    /**
     * Three outcomes in turn: blank fields, a wrong password and a valid login.
     */
    @Test
    public void loginChecksFieldsPasswordAndOpensTheSocietyScreen() {
        // Both missing fields are reported in one popup, one per line, before any password check.
        LoginActivity empty = login("", "");
        assertEquals("Please input valid username\nPlease input valid password", popupMessage());

        // A wrong password is reported by toast, not by popup.
        login("ramesh", "wrong");
        assertEquals("Please Insert Valid Username and password.", ShadowToast.getTextOfLatestToast());

        // A valid login stores society code 101 and finishes the login screen after opening the
        // society screen.
        LoginActivity ok = login("ramesh", "ramesh@123");
        assertEquals("101", stored().getSociety_cd());
        opened(ok, SocietyActivity.class);
        assertTrue(ok.isFinishing());
    }

    /**
     * suresh's first login leads to the password form; after the change only the new password
     * works and it reaches the entry form.
     */
    @Test
    public void firstLoginChangesPasswordThenTheNewOneLogsIn() {
        LoginActivity first = login("suresh", "suresh@123");
        ChangePasswordActivity change = follow(first, ChangePasswordActivity.class);
        View form = change.getWindow().getDecorView();

        // With all three fields empty, the popup lists each missing one on its own line.
        change.findViewById(R.id.btnChangePass).performClick();
        assertEquals("Please input old password\nPlease input new password\nPlease input confirm password", popupMessage());
        // Everything is filled but the old password is wrong, so that check is the one reported.
        type(form, R.id.oldPassword, "nope");
        type(form, R.id.newPassword, "kadak#1");
        type(form, R.id.confirmPassword, "kadak#1");
        change.findViewById(R.id.btnChangePass).performClick();
        assertEquals("Your old password is wrong...", popupMessage());
        // Blanking confirm brings back only the missing-field message, so emptiness is checked
        // before the old password.
        type(form, R.id.confirmPassword, "");
        change.findViewById(R.id.btnChangePass).performClick();
        assertEquals("Please input confirm password", popupMessage());
        // A correct old password with differing new and confirm values gives the mismatch message.
        type(form, R.id.oldPassword, "suresh@123");
        type(form, R.id.confirmPassword, "kadak#2");
        change.findViewById(R.id.btnChangePass).performClick();
        assertEquals("Password does not match...", popupMessage());
        // Matching values save the change and return to the login screen.
        type(form, R.id.confirmPassword, "kadak#1");
        click(change, R.id.btnChangePass);
        opened(change, LoginActivity.class);

        // The old password now fails exactly like a wrong one and starts nothing.
        LoginActivity old = login("suresh", "suresh@123");
        assertEquals("Please Insert Valid Username and password.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(old).getNextStartedActivity());
        opened(login("suresh", "kadak#1"), EntryKadaknathActivity.class);
    }

    /**
     * Submitting the empty form fails with a toast; a filled form then saves and opens the society
     * screen with the entered values.
     */
    @Test
    public void firstEntrySavesAndTheSocietyScreenShowsIt() {
        stored().setSociety_cd("102");
        EntryKadaknathActivity entry = launch(EntryKadaknathActivity.class);
        click(entry, R.id.InsertDetails);
        assertEquals("Have Some Problem to insert the Details.", ShadowToast.getTextOfLatestToast());

        View form = entry.getWindow().getDecorView();
        type(form, R.id.enter_hens, "30");
        type(form, R.id.enter_nochicken, "50");
        type(form, R.id.enter_noeggs, "200");
        type(form, R.id.Feed_entry, "25");
        ((Spinner) entry.findViewById(R.id.ageofhens)).setSelection(3);
        ((Spinner) entry.findViewById(R.id.ageofchicks)).setSelection(1);
        // Spinner selections reach their listeners through the main looper, so it is idled to let
        // those callbacks run before the form is read.
        shadowOf(Looper.getMainLooper()).idle();
        click(entry, R.id.InsertDetails);
        assertEquals("Your Data Successfully saved.", ShadowToast.getTextOfLatestToast());
        SocietyActivity society = follow(entry, SocietyActivity.class);
        // Spinner positions 1 and 3 come back as chicken age 1 and hen age 6; the rest are the
        // typed 200 eggs, 50 chickens, 30 hens and feed 25.
        assertEquals("200 50 1 30 6 25", inventory(society));
    }

    @Test
    public void inventoryListLoadsAndRefreshesOnSwipe() {
        SocietyActivity society = societyScreen("101");
        assertEquals("Inventory List", society.getSupportActionBar().getTitle());
        // The starting stock of society 101, shown as soon as the screen opens.
        assertEquals("300 120 3 45 12 80", inventory(society));

        // The entry is written through DataHandler, bypassing the UI, so only the refresh can make
        // the shown list change; no age groups are given.
        SoapObject entry = new SoapObject(AppConstants.NameSpacee, AppConstants.kadaknathNathFullDetailInsertMethod);
        entry.addProperty("society_cd", "101").addProperty("no_eggs", "7").addProperty("no_chicks", "8")
                .addProperty("no_murga", "9").addProperty("feed_entry", "10");
        // Calling onRefresh on the fragment tagged listFragment stands in for a swipe; drain is
        // then called before the text is read.
        new DataHandler().serviceDataHandler(AppConstants.kadaknathNathFullDetailInsertSoapAction, entry, society);
        ((InventoryListFragment) society.getSupportFragmentManager().findFragmentByTag("listFragment")).onRefresh();
        drain();
        // The full entry replaces every value: 7 eggs, 8 chickens, 9 hens, feed 10, and the two
        // ages it left out show as 0.
        assertEquals("7 8 0 9 0 10", inventory(society));
    }

    /** Quantities of eggs, chickens, chicken age, hens, hen age and feed, each through its popup. */
    private void changeInventory(SocietyActivity society, int button, String... quantities) {
        // Opens the add/remove screen from the drawer, then chooses adding or removing with the
        // button passed in.
        click(society, R.id.nav_SocietyDetails);
        click(society, button);
        // Rows pair by index with quantities, so callers pass six values in this order; fewer
        // throw ArrayIndexOutOfBoundsException.
        int[] rows = {R.id.addremoveEggs, R.id.addremoveChickens, R.id.addremove0to3chicken,
                R.id.addremoveHens, R.id.addremove0to6hens, R.id.addremoveDana};
        for (int i = 0; i < rows.length; i++) {
            society.findViewById(rows[i]).performClick();
            // Each row's popup is taken as the latest dialog right after its click, so the popups
            // must open one at a time in this order.
            Dialog popup = ShadowDialog.getLatestDialog();
            ((EditText) popup.findViewById(R.id.numberof_Items)).setText(quantities[i]);
            popup.findViewById(R.id.btn_additemmodify).performClick();
        }
        // Submits all six quantities together.
        click(society, R.id.addremoveInven);
    }

    private void afterTheTick(SocietyActivity society) {
        // A dialog is still showing right after the submit.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Advancing the main looper clock three seconds runs the work posted with a delay up to
        // then; only after that is the title back to the inventory list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        drain();
        assertEquals("Inventory List", society.getSupportActionBar().getTitle());
    }

    /**
     * Adds, then removes, then tries a removal larger than the stock.
     */
    @Test
    public void addThenSubtractInventory() {
        SocietyActivity society = societyScreen("101");
        // Counts rise by the amounts (300+20=320 eggs, 120+10=130 chickens, 45+5=50 hens, 80+15=95
        // feed), while the ages 4 and 8 replace 3 and 12 instead of adding.
        changeInventory(society, R.id.add_inventory, "20", "10", "4", "5", "8", "15");
        afterTheTick(society);
        assertEquals("320 130 4 50 8 95", inventory(society));

        // Removing 100 eggs and 5 feed gives 220 and 90; the ages stay 4 and 8 because a 0 age
        // leaves them as they were.
        changeInventory(society, R.id.remove_inventory, "100", "0", "0", "0", "0", "5");
        afterTheTick(society);
        assertEquals("220 130 4 50 8 90", inventory(society));

        // Removing 1000 of 220 eggs is refused with the toast "false", and none of the six values
        // move, including the feed.
        changeInventory(society, R.id.remove_inventory, "1000", "", "0", "0", "0", "0");
        assertEquals("false", ShadowToast.getTextOfLatestToast());
        // The inventory is reopened from the drawer to show it still holds 220 130 4 50 8 90.
        click(society, R.id.nav_Inventory);
        assertEquals("220 130 4 50 8 90", inventory(society));
    }

    /**
     * Loads the stored details, saves a new address and mobile, shows them again, then fails a
     * save with the service stopped.
     */
    @Test
    public void personalDetailsLoadSaveAndShowAgain() {
        SocietyActivity society = societyScreen("101");
        click(society, R.id.nav_PersonalDetails);
        assertEquals("Jhabua Kadaknath Society", text(society, R.id.soc_Name));
        assertEquals("ramesh", text(society, R.id.updUserName));
        assertEquals("Main Road, Jhabua", text(society, R.id.updAddress));
        type(society.getWindow().getDecorView(), R.id.updAddress, "Gandhi Chowk, Jhabua");
        type(society.getWindow().getDecorView(), R.id.updMoblile, "9425000999");
        // A successful save returns to the inventory list.
        click(society, R.id.UpdateDetalis);
        assertEquals("Inventory List", society.getSupportActionBar().getTitle());

        // Reopening the form shows the saved address and mobile.
        click(society, R.id.nav_PersonalDetails);
        assertEquals("Gandhi Chowk, Jhabua", text(society, R.id.updAddress));
        assertEquals("9425000999", text(society, R.id.updMoblile));

        // With the service stopped the save fails with a toast, and the screen keeps the
        // personal-details title instead of leaving.
        service.stop();
        click(society, R.id.UpdateDetalis);
        assertEquals("Have Some Issue Fix Soon!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(society.getString(R.string.update_personal_details), society.getSupportActionBar().getTitle());
    }

    /**
     * Opens one query from the list, replies to it and checks that it leaves the list.
     */
    @Test
    public void citizenQueriesListViewAndReply() {
        SocietyActivity society = societyScreen("101");
        click(society, R.id.nav_socquery);
        ListView queries = society.findViewById(R.id.li_socquery);
        // Three unanswered queries are listed.
        assertEquals(3, queries.getCount());
        // Clicks position 1, id 1, on a freshly built row view, which opens that query's detail.
        queries.performItemClick(queries.getAdapter().getView(1, null, queries), 1, 1);
        drain();
        assertEquals("Rakesh Jain", text(society, R.id.updUserName2));
        assertEquals("Do you deliver to Indore?", text(society, R.id.expandable_text));
        // Sending a reply answers the query, so it drops out of the list.
        type(society.getWindow().getDecorView(), R.id.EDreplyquery, "Yes, every Friday.");
        click(society, R.id.UpdateQueryDetalis);
        // Looked up again rather than reusing the earlier reference, which may belong to the list
        // shown before the reply.
        queries = society.findViewById(R.id.li_socquery);
        assertEquals(2, queries.getCount());
        // Neither remaining row shows the answered query's person.
        for (int i = 0; i < 2; i++) {
            TextView person = queries.getAdapter().getView(i, null, queries).findViewById(android.R.id.text1);
            assertFalse(person.getText().toString().equals("Rakesh Jain"));
        }
    }

    /**
     * Reads the pie data straight from the chart view rather than from its drawing.
     */
    @Test
    public void chartHasOneSlicePerMonthSizedByItsQueries() {
        SocietyActivity society = societyScreen("101");
        click(society, R.id.nav_chartview);
        PieDataSet slices = ((PieChart) society.findViewById(R.id.Chart)).getData().getDataSet();
        assertEquals(3, slices.getEntryCount());
        String chart = "";
        for (int i = 0; i < 3; i++) {
            // The value is cast to int so that 1.0 reads as 1.
            chart += slices.getEntryForIndex(i).getLabel() + "=" + (int) slices.getEntryForIndex(i).getValue() + " ";
        }
        // One slice per month in calendar order; the values sum to four, one more than the three
        // open queries listed in citizenQueriesListViewAndReply.
        assertEquals("September=1 October=2 November=1 ", chart);
    }

    /** The fragments that the society screen holds, as their class names. */
    private String screens(SocietyActivity society) {
        // Names follow the fragment manager's order, each followed by a space, so expected strings
        // end with a space.
        String names = "";
        for (Fragment fragment : society.getSupportFragmentManager().getFragments()) {
            names += fragment.getClass().getSimpleName() + " ";
        }
        return names;
    }

    /**
     * Visits every drawer item, then walks back out to the dashboard.
     */
    @Test
    public void drawerItemsMarkOnlyTheirOwnAndBackFollowsTheFlag() {
        SocietyActivity society = societyScreen("101");
        // Each row holds a drawer item, its marker icon and the title string it should set.
        int[][] items = {{R.id.nav_chartview, R.id.iv_chartview, R.string.chart_view},
                {R.id.nav_Inventory, R.id.iv_inventory, R.string.inventory},
                {R.id.nav_SocietyDetails, R.id.iv_updateSociety, R.string.add_remove_inventory},
                {R.id.nav_PersonalDetails, R.id.iv_updatePersonal, R.string.update_personal_details},
                {R.id.nav_socquery, R.id.iv_queryioc, R.string.citizen_query}};
        for (int[] item : items) {
            click(society, item[0]);
            assertEquals(society.getString(item[2]), society.getSupportActionBar().getTitle());
            for (int[] other : items) {
                // other == item compares array identity, so only the clicked row's icon is VISIBLE
                // and the rest must be INVISIBLE, not GONE.
                assertEquals(other == item ? View.VISIBLE : View.INVISIBLE, society.findViewById(other[1]).getVisibility());
            }
        }
        // The citizen query item was clicked last, leaving the static backflag at "SQF" and a
        // ContainerFragment beside the NavigationFragment.
        assertEquals("SQF", SocietyActivity.backflag);
        assertEquals("NavigationFragment ContainerFragment ", screens(society));
        // The first back swaps the container for the inventory list and resets the flag to "main".
        society.onBackPressed();
        drain();
        assertEquals("NavigationFragment InventoryListFragment ", screens(society));
        assertEquals("Inventory List", society.getSupportActionBar().getTitle());
        assertEquals("main", SocietyActivity.backflag);
        // A second back, with the flag at "main", leaves for the dashboard.
        society.onBackPressed();
        opened(society, DashBoardActivity.class);
    }

    /**
     * Runs the logout menu item twice, first cancelling and then confirming.
     */
    @Test
    public void logoutAsksThenClearsOrKeeps() {
        SocietyActivity society = societyScreen("101");
        shadowOf(society).clickMenuItem(R.id.logout_action);
        // Cancel closes the logout dialog and keeps both the activity and the stored code.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertFalse(society.isFinishing());
        assertEquals("101", stored().getSociety_cd());

        shadowOf(society).clickMenuItem(R.id.logout_action);
        // OK empties the stored society code, finishes the screen and opens login.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(society.isFinishing());
        assertEquals("", stored().getSociety_cd());
        opened(society, LoginActivity.class);
    }
}
