/*
 * Shows a two-tab screen: a ViewPager holds a CitizenList page and a CitizenDetails page, titled
 * from string resources and linked to a TabLayout. The activity implements CitizenList's
 * interaction callback with an empty body. Pressing back opens DashBoardActivity and closes this
 * screen.
 */
package prashant.com.example.dell.mp_kadaknath.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import prashant.com.example.dell.mp_kadaknath.Adapters.viewPagerAdapter;
import prashant.com.example.dell.mp_kadaknath.CommanClasses.AppConstants;
import prashant.com.example.dell.mp_kadaknath.Fragments.CitizenDetails;
import prashant.com.example.dell.mp_kadaknath.Fragments.CitizenList;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.TestChild;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.TestParent;
import prashant.com.example.dell.mp_kadaknath.R;

public class CitizenActivity extends BaseActivity implements CitizenList.OnFragmentInteractionListener{

    private ProgressDialog pDialog;
    //view Declaration and intialization
    TabLayout tabLayout;
    ViewPager viewPager;
    CitizenDetails citizenDetails;
    CitizenList citizenList;
    //Adapter Declaration and intialization
    viewPagerAdapter pagerAdapter;
    //object
    public static TestChild _testChild;
    HashMap<TestParent, List<TestChild>> parentChildCombo;
    ArrayList<TestChild> listchildren;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.citizen_activity_layout);
        citizenDetails=new CitizenDetails();
        citizenList=new CitizenList();
        tabLayout=(TabLayout)findViewById(R.id.tablayout);
        viewPager=(ViewPager)findViewById(R.id.viewPager);

        pagerAdapter=new viewPagerAdapter(getSupportFragmentManager());
        // The tabs appear in the order they are added. The first tab gets a new CitizenList
        // instance rather than the citizenList field, while the second tab uses the citizenDetails
        // field.
        pagerAdapter.AddFragments(new CitizenList(),getResources().getString(R.string.inventory_list));
        pagerAdapter.AddFragments(citizenDetails,getResources().getString(R.string.citizen_query));

        viewPager.setAdapter(pagerAdapter);
        // The adapter is set before setupWithViewPager so that the tabs can be built from the
        // adapter's pages and titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onFragmentInteraction(TestChild _testChild) {


    }

    @Override
    public void onBackPressed() {
        // After the default back handling, this starts DashBoardActivity through the shared static
        // intent and then finishes this activity.
        super.onBackPressed();
        AppConstants.intnObj=new Intent(CitizenActivity.this,DashBoardActivity.class);
        startActivity(AppConstants.intnObj);
        this.finish();
    }
}
