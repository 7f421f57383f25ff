/*
 * Inflates the fragment_navigation layout with no logic of its own; it is not attached at
 * inflation because the FragmentManager adds the view to the container.
 */
package prashant.com.example.dell.mp_kadaknath.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import prashant.com.example.dell.mp_kadaknath.R;

public class NavigationFragment extends Fragment {

    public NavigationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_navigation, container, false);
    }

}
