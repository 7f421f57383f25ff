/*
 * Shows two buttons that open the same add/remove inventory screen, either in add mode or in
 * remove mode, by passing a mode constant to the host activity. The view is inflated in
 * onCreateView, and the buttons are wired in onActivityCreated, which the fragment lifecycle runs
 * after the view exists.
 */
package prashant.com.example.dell.mp_kadaknath.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import prashant.com.example.dell.mp_kadaknath.Activities.SocietyActivity;
import prashant.com.example.dell.mp_kadaknath.CommanClasses.AppConstants;
import prashant.com.example.dell.mp_kadaknath.Interfacess.CommunicatorInterface;
import prashant.com.example.dell.mp_kadaknath.R;

public class UpdateSocietyFragment extends Fragment implements View.OnClickListener {

    Button addInventory,removeInventory;
    LayoutInflater layoutInflater;
    Context activityContext;
    ViewGroup _container;
    CommunicatorInterface anInterface;
    public UpdateSocietyFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        container.removeAllViews();
        SocietyActivity.backflag="USF";
        View view=inflater.inflate(R.layout.fragment_update_society, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Found through the activity rather than the fragment's view; by this lifecycle point the
        // fragment's view has been added to the activity, so these ids resolve.
        addInventory=(Button)getActivity().findViewById(R.id.add_inventory);
        removeInventory=(Button)getActivity().findViewById(R.id.remove_inventory);
        anInterface=(CommunicatorInterface)getActivity();
        addInventory.setOnClickListener(this);
        removeInventory.setOnClickListener(this);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }


    @Override
    public void onClick(View v) {
        // One AddRemoveInventoryFragment serves both buttons; the title and the AppConstants mode
        // passed with it decide whether it adds or subtracts stock. Clicks from any other view id
        // send nothing.
        AddRemoveInventoryFragment fragment=new AddRemoveInventoryFragment();
        switch (v.getId()){
            case R.id.add_inventory:
                anInterface.respondClickListner(fragment,"Add Inventory", AppConstants.Add);
                break;

            case R.id.remove_inventory:
                anInterface.respondClickListner(fragment,"Substract Inventory", AppConstants.Remove);
                break;
        }
    }
}
