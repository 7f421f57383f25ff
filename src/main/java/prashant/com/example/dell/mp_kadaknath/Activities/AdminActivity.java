/*
 * Sets up the admin screen by inflating its layout and installing the layout's toolbar as the
 * support action bar, and keeps a public LoginFragment reference that the private replacefrag
 * helper assigns with a new instance.
 */
package prashant.com.example.dell.mp_kadaknath.Activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import prashant.com.example.dell.mp_kadaknath.Fragments.LoginFragment;
import prashant.com.example.dell.mp_kadaknath.R;

public class AdminActivity extends BaseActivity {

    Toolbar toolbar;
    public LoginFragment loginFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);
        toolbar = (Toolbar) findViewById(R.id.toolbarId);
        // setSupportActionBar needs the Toolbar looked up from the layout just inflated, so
        // setContentView has to run first.
        setSupportActionBar(toolbar);
    }

    private void replacefrag(){
        loginFragment = new LoginFragment();
    }
}
