package prashant.com.example.dell.mp_kadaknath.Fragments;

import android.support.v4.app.Fragment;

/**
 * The fragment AdminActivity creates; it has no screen of its own.
 */
public class LoginFragment extends Fragment {

    public LoginFragment() {
        // Required empty public constructor
    }
}
