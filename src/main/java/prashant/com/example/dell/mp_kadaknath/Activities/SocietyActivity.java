/*
 * Hosts the society area behind a navigation drawer with five entries. Each entry swaps a fragment
 * into Main_fragment_container through LoadFragment, which also shows that entry's indicator, sets
 * the toolbar title and closes the drawer. The inventory list loads at startup. Back is routed by
 * the public static backflag rather than the fragment back stack. Fragments can open another
 * screen through the CommunicatorInterface method respondClickListner. The options menu offers a
 * logout dialog that clears stored data and returns to login.
 */
package prashant.com.example.dell.mp_kadaknath.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import prashant.com.example.dell.mp_kadaknath.CommanClasses.AppConstants;
import prashant.com.example.dell.mp_kadaknath.Fragments.AddRemoveInventoryFragment;
import prashant.com.example.dell.mp_kadaknath.Fragments.ContainerFragment;
import prashant.com.example.dell.mp_kadaknath.Fragments.InventoryListFragment;
import prashant.com.example.dell.mp_kadaknath.Fragments.UpdatePersonalDetailsFragment;
import prashant.com.example.dell.mp_kadaknath.Fragments.UpdateSocietyFragment;
import prashant.com.example.dell.mp_kadaknath.Fragments.ViewChartForQuery;
import prashant.com.example.dell.mp_kadaknath.Interfacess.CommunicatorInterface;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.ContactQuery;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.KadaknathData;
import prashant.com.example.dell.mp_kadaknath.R;

public class SocietyActivity extends BaseActivity implements View.OnClickListener, CommunicatorInterface {

    DrawerLayout _DrawerLayout;
    Toolbar _toolbar;
    ActionBarDrawerToggle _ActionBarDrawerToggle;
    LinearLayout _nav_Inventory,_nav_SocietyDetails, _nav_PersonalDetails,_nav_SocQuery,_nav_chartview;
    ImageView _iv_inventory,_iv_updateSociety,_iv_updatePersonal,_iv_SocQuery,_iv_chartview;
    /**
     * Tag for the inventory list fragment, used both at startup and from the drawer.
     */
    static String TAG = "listFragment";
    Bundle savedInstance;
    FragmentManager manager;
    int count = 0;
    /**
     * onBackPressed reads this to pick the back target. This class only gives it the initial empty
     * value; for "" or any unlisted value, back does nothing.
     */
    public static String backflag = "";

    public static ArrayList<ContactQuery> fetchdata = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_society);
        savedInstance=savedInstanceState;
        // manager must be set before InitView, because InitView loads the first fragment through
        // it.
        manager = getSupportFragmentManager();
        InitView();
    }

    private void InitView() {

        _DrawerLayout = (DrawerLayout) findViewById(R.id.drawerlayoutId);
        _toolbar = (Toolbar) findViewById(R.id.toolbarId);

        setSupportActionBar(_toolbar);
        _ActionBarDrawerToggle = new ActionBarDrawerToggle(this, _DrawerLayout, _toolbar, R.string.drawer_open, R.string.drawer_close);
        // Registering the toggle as the drawer listener makes the toolbar icon follow drawer
        // slides.
        _DrawerLayout.setDrawerListener(_ActionBarDrawerToggle);

        // A transparent scrim leaves the content undimmed while the drawer is open.
        _DrawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));

        _nav_Inventory = (LinearLayout) findViewById(R.id.nav_Inventory);
        _nav_chartview = (LinearLayout) findViewById(R.id.nav_chartview);
        _nav_SocietyDetails  = (LinearLayout) findViewById(R.id.nav_SocietyDetails );
        _nav_PersonalDetails  = (LinearLayout) findViewById(R.id.nav_PersonalDetails );
        _nav_SocQuery  = (LinearLayout) findViewById(R.id.nav_socquery);

        _iv_inventory = (ImageView) findViewById(R.id.iv_inventory);
        _iv_updateSociety = (ImageView) findViewById(R.id.iv_updateSociety);
        _iv_updatePersonal = (ImageView) findViewById(R.id.iv_updatePersonal);
        _iv_SocQuery = (ImageView) findViewById(R.id.iv_queryioc);
        _iv_chartview = (ImageView) findViewById(R.id.iv_chartview);

        _nav_Inventory.setOnClickListener(this);
        _nav_SocietyDetails.setOnClickListener(this);
        _nav_PersonalDetails.setOnClickListener(this);
        _nav_SocQuery.setOnClickListener(this);
        _nav_chartview.setOnClickListener(this);

        // The startup fragment also goes onto the back stack, because LoadFragment always adds
        // one.
        LoadFragment(new InventoryListFragment(), TAG,_iv_inventory,"Inventory List");

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        _ActionBarDrawerToggle.syncState();
    }

    @Override
    public void onClick(View view) {
        // An exception while loading a fragment is swallowed, so a failed tap leaves the current
        // screen in place.
        try {
            switch (view.getId()) {
                case R.id.nav_Inventory:
                    count = 1;
                    LoadFragment(new InventoryListFragment(), TAG, _iv_inventory, getResources().getString(R.string.inventory));
                    break;

                case R.id.nav_PersonalDetails:
                    count = 0;
                    LoadFragment(new UpdatePersonalDetailsFragment(), "personalDetailFragment", _iv_updatePersonal, getResources().getString(R.string.update_personal_details));
                    break;

                case R.id.nav_SocietyDetails:
                    count = 0;
                    // This entry takes its toolbar title from the add_remove_inventory string.
                    LoadFragment(new UpdateSocietyFragment(), "societyFragment", _iv_updateSociety, getResources().getString(R.string.add_remove_inventory));
                    break;

                case R.id.nav_chartview:
                    count = 0;
                    LoadFragment(new ViewChartForQuery(), "viewChartForQuery", _iv_chartview, getResources().getString(R.string.chart_view));
                    break;

                case R.id.nav_socquery:
                    count = 0;
                    LoadFragment(new ContainerFragment(), "socQueryFragment", _iv_SocQuery, getResources().getString(R.string.citizen_query));

                    break;
            }
        } catch (Exception ex){

        }
    }

    /**
     * Replaces whatever the container holds and adds each transaction to the back stack. Because
     * onBackPressed never pops that stack, entries build up with every tap.
     */
    private void LoadFragment(Fragment fragment, String tag, ImageView _imageView, String toolText) {

        navigationViewBorderVisibility(_imageView);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.Main_fragment_container, fragment, tag);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.commit();

        getSupportActionBar().setTitle(toolText);
        _DrawerLayout.closeDrawer(Gravity.LEFT);
    }

    /**
     * Hides all five indicators, then shows the one passed in, so exactly one is visible.
     */
    private void navigationViewBorderVisibility(ImageView _imageView) {
        _iv_inventory.setVisibility(View.INVISIBLE);
        _iv_updateSociety.setVisibility(View.INVISIBLE);
        _iv_updatePersonal.setVisibility(View.INVISIBLE);
        _iv_SocQuery.setVisibility(View.INVISIBLE);
        _iv_chartview.setVisibility(View.INVISIBLE);
        _imageView.setVisibility(View.VISIBLE);
    }

    /**
     * super is not called, so back neither pops the fragment stack nor finishes the activity.
     * "main" opens the dashboard without finishing this one. "USF", "UPD", "SQF" and "VCQ" return
     * to the inventory list, and "QVF" returns to the query container. These swaps skip the back
     * stack and leave the drawer indicator unchanged.
     */
    @Override
    public void onBackPressed() {
        if (backflag.equals("main")) {
            AppConstants.intnObj = new Intent(this, DashBoardActivity.class);
            startActivity(AppConstants.intnObj);
        } else if (backflag.equals("USF") || backflag.equals("UPD") || backflag.equals("SQF") || backflag.equals("VCQ")) {
            manager.beginTransaction().replace(R.id.Main_fragment_container, new InventoryListFragment()).commit();
            getSupportActionBar().setTitle("Inventory List");
        }
        else if (backflag.equals("QVF")){
            manager.beginTransaction().replace(R.id.Main_fragment_container, new ContainerFragment()).commit();
            getSupportActionBar().setTitle(getResources().getString(R.string.citizen_query));
        }

    }

    /**
     * Called by a fragment to show another fragment. The new fragment is loaded with an empty tag
     * and the inventory indicator marked. The title and button text then go to
     * catchDataFromUpdateSocietyFrag on a newly created AddRemoveInventoryFragment, which is a
     * separate instance from the fragment argument; a failure there is only logged.
     */
    @Override
    public void respondClickListner(Fragment fragment, String toolbarText, String txtForBtn) {

        LoadFragment(fragment, "", _iv_inventory, toolbarText);

        AddRemoveInventoryFragment _frag = new AddRemoveInventoryFragment();

        try {
            _frag.catchDataFromUpdateSocietyFrag(toolbarText, txtForBtn);
        }
        catch (Exception ex){
            Log.d("TAG", "respondClickListner: " + ex.getMessage());
        }

    }

    /**
     * Left as a no-op.
     */
    @Override
    public void getContext(Context context) {

    }

    /**
     * Left as a no-op.
     */
    @Override
    public void transferEditItemsQuantity(String transfer, String title, String fromFragment) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.drawer_menu, menu);
        return true;
    }

    /**
     * Any exception while building the dialog shows its message as a toast.
     */
    public void Logout() {
        try {

            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_logout);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The dialog is dismissed before finish so its window is closed before the
                    // activity goes away. Stored data is then cleared and login opens.
                    dialog.dismiss();
                    finish();
                    KadaknathData kadaknathData = new KadaknathData(SocietyActivity.this);
                    kadaknathData.RemoveSharedData();
                    AppConstants.intnObj = new Intent(SocietyActivity.this, LoginActivity.class);
                    startActivity(AppConstants.intnObj);

                }
            });

            Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            ToastMsgDisplay(this, e.getMessage());
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.logout_action) {
            Logout();
        }
        // The default handler still runs and supplies the return value, including after logout.
        return super.onOptionsItemSelected(item);
    }

}
