package base;

import android.app.Fragment;

import androidx.lifecycle.Lifecycle;

import d0.T_2;

/** Gives a fragment its view's lifecycle owner: started and stopped with the fragment, destroyed with the view. */
public abstract class BaseFragment extends Fragment {

    private T_2 viewLifecycleOwner;

    public final T_2 getViewLifecycleOwner() {
        if (viewLifecycleOwner == null) viewLifecycleOwner = new T_2();
        return viewLifecycleOwner;
    }

    @Override
    public void onStart() {
        super.onStart();
        getViewLifecycleOwner().i().moveTo(Lifecycle.STARTED);
    }

    @Override
    public void onStop() {
        viewLifecycleOwner.i().moveTo(Lifecycle.CREATED);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        viewLifecycleOwner.i().moveTo(Lifecycle.DESTROYED);
        viewLifecycleOwner = null;
        super.onDestroyView();
    }
}
