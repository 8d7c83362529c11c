/*
 * Drives a lazily created view lifecycle owner from the fragment's own start, stop and
 * view-destroy callbacks, so observers of the view lifecycle follow the fragment. The owner is
 * dropped when the view is destroyed, so the next getViewLifecycleOwner call builds a fresh one.
 */
package base;

import android.app.Fragment;

import androidx.fragment.app.FragmentViewLifecycleOwner;
import androidx.lifecycle.Lifecycle;

/** Gives a fragment its view's lifecycle owner, moved with the fragment and its view. */
public abstract class BaseFragment extends Fragment {

    private FragmentViewLifecycleOwner viewLifecycleOwner;

    public final FragmentViewLifecycleOwner getViewLifecycleOwner() {
        // Created on first use, which may come before onStart, and again on the first call after
        // onDestroyView.
        if (viewLifecycleOwner == null) viewLifecycleOwner = new FragmentViewLifecycleOwner();
        return viewLifecycleOwner;
    }

    @Override
    public void onStart() {
        super.onStart();
        getViewLifecycleOwner().handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onStop() {
        getViewLifecycleOwner().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        getViewLifecycleOwner().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // A later view gets a new owner; observers registered on the old owner are not carried
        // over to it.
        viewLifecycleOwner = null;
        super.onDestroyView();
    }
}
