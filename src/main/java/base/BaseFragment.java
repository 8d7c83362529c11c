package base;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import d0.T_2;

/** The shortened fragment API, and the view's lifecycle owner. */
public abstract class BaseFragment extends Fragment {

    public boolean Q;
    private T_2 viewLifecycleOwner;

    public void A(Bundle savedInstanceState) {}

    public abstract View B(LayoutInflater inflater, ViewGroup container);

    public abstract void N(View view);

    public void H() {
        Q = true;
    }

    public void I(int requestCode, String[] permissions, int[] grantResults) {}

    public void y(int requestCode, int resultCode, Intent data) {}

    public final g.i Q() {
        return (g.i) getActivity();
    }

    public final Context R() {
        return getContext();
    }

    public final String q(int resId) {
        return getString(resId);
    }

    public final T_2 r() {
        return viewLifecycleOwner;
    }

    public final void f(int requestCode, Intent intent) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        A(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewLifecycleOwner = new T_2();
        return B(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        N(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        viewLifecycleOwner.i().moveTo(Lifecycle.STARTED);
    }

    @Override
    public void onResume() {
        super.onResume();
        H();
    }

    @Override
    public void onStop() {
        viewLifecycleOwner.i().moveTo(Lifecycle.CREATED);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        viewLifecycleOwner.i().moveTo(Lifecycle.DESTROYED);
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        I(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        y(requestCode, resultCode, data);
    }
}
