/*
 * Fragment that clears the views already in its parent container, inflates a holder layout and
 * places a SocQueryFragment in its rootFrag slot through the child fragment manager.
 */
package prashant.com.example.dell.mp_kadaknath.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import prashant.com.example.dell.mp_kadaknath.R;

public class ContainerFragment extends Fragment{
    public ContainerFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Inflate the layout for this fragment
        container.removeAllViews();
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_container, container, false);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.rootFrag,new SocQueryFragment())
                .commit();
        return rootView;
    }

}
