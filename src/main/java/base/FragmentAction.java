/*
 * Reacts to each value of the lookup state. A loading state shows the fragment's progress dialog.
 * Any other state dismisses it and then either toasts the error message or navigates onward.
 */
package base;

import android.widget.Toast;

import androidx.navigation.NavController;

import com.briverix.bluecolibri.ui.companyselector.CompanySelectorFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import viewmodel.ErrorState;
import viewmodel.LoadingState;

/** Shows each lookup state: progress, error toast or the web view. */
public final class FragmentAction implements Function1<Object, Unit> {
    private final CompanySelectorFragment fragment;

    public FragmentAction(CompanySelectorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object state) {
        if (state instanceof LoadingState) {
            fragment.progressDialog.show();
        } else {
            // Every state other than loading, success included, dismisses the dialog before
            // anything else happens.
            fragment.progressDialog.dismiss();
            if (state instanceof ErrorState) {
                Toast.makeText(fragment.getContext(), ((ErrorState) state).message, Toast.LENGTH_LONG).show();
            } else {
                // Any value that is neither loading nor an error counts as success, so a null or
                // unknown value also navigates.
                NavController.findNavController(fragment).navigate();
            }
        }
        return Unit.INSTANCE;
    }
}
