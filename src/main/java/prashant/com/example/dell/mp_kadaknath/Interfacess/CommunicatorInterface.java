/*
 * Callback contract for passing an implementer a fragment with a title and button text, an edit
 * transfer described by three strings, or a Context.
 */
package prashant.com.example.dell.mp_kadaknath.Interfacess;

import android.content.Context;
import android.support.v4.app.Fragment;

public interface CommunicatorInterface {
    void respondClickListner(Fragment fragment, String title, String txtForBtn);

    void transferEditItemsQuantity(String transfer, String title, String fromFragment);
    void getContext(Context context);
}
