/*
 * Screen that looks up a company's endpoint and shows progress while it does. onCreate navigates
 * on at once when preferences already hold a base URL. Otherwise onViewCreated ties the data
 * binding to the view lifecycle, gives it the lazily made view model, builds a progress dialog and
 * observes the view model's state through FragmentAction. It then marks the state as loading and
 * queues the endpoint request, whose EndpointCallback reports back into the same view model.
 */
package com.briverix.bluecolibri.ui.companyselector;

import base.BaseFragment;
import base.FragmentAction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import viewmodel.CompanySelectorViewModel;
import viewmodel.FunctionObserver;
import viewmodel.LoadingState;
import viewmodel.ViewModelInitializer;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;

import com.briverix.bluecolibri.R;
import com.briverix.bluecolibri.preferences.Preferences;

import callback.EndpointCallback;

import databinding.CompanySelectorBinding;
import databinding.CompanySelectorBindingImpl;

public final class CompanySelectorFragment extends BaseFragment {

    public ProgressDialog progressDialog;
    /**
     * Kotlin's lazy builds the view model on the first getValue(), so every later call here gets
     * that same instance.
     */
    public final Lazy<CompanySelectorViewModel> viewModel = LazyKt.lazy(new ViewModelInitializer(this));

    public CompanySelectorBinding binding;
    public Preferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // preferences must be assigned before onCreate; a null field throws Kotlin's
        // uninitialized-property exception here.
        if (preferences == null) Intrinsics.throwUninitializedPropertyAccessException("preferences");
        // Acts only when a base URL is already stored; otherwise the lookup in onViewCreated goes ahead.
        if (preferences.getBaseUrl() != null) NavController.findNavController(this).navigate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.company_selector, container, false);
        // The cast below holds only while company_selector stays a data-binding layout.
        ViewDataBinding viewBinding = DataBindingUtil.sMapper.getDataBinder(view);
        Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(...)");
        binding = (CompanySelectorBinding) viewBinding;
        View root = binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewDataBinding currentBinding = binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Attach the view's lifecycle owner to the binding.
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        // Only on a real change of owner: the start listener is taken off the old lifecycle so it
        // stops driving this binding, made once if absent, and added to the new one.
        LifecycleOwner previousOwner = currentBinding.lifecycleOwner;
        if (previousOwner != lifecycleOwner) {
            if (previousOwner != null) {
                previousOwner.getLifecycle().removeObserver(currentBinding.onStartListener);
            }
            currentBinding.lifecycleOwner = lifecycleOwner;
            if (currentBinding.onStartListener == null) {
                currentBinding.onStartListener = new ViewDataBinding.OnStartListener(currentBinding);
            }
            lifecycleOwner.getLifecycle().addObserver(currentBinding.onStartListener);
        }
        CompanySelectorBinding boundBinding = binding;
        if (boundBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        CompanySelectorBindingImpl bindingImpl = (CompanySelectorBindingImpl) boundBinding;
        // Setting the model alone doesn't refresh the views; bit 1 of the dirty flags is raised
        // under the binding's lock and a rebind is requested so the bound expressions read the new
        // model.
        bindingImpl.viewModel = this.viewModel.getValue();
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 1L;
        }
        bindingImpl.requestRebind();
        // Built for each new view and stored before the state observer is added, so the field is
        // set when states arrive.
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.companyselector_search_company));
        this.progressDialog = progressDialog;
        // The observer is removed when the view is destroyed.
        this.viewModel.getValue().state.observe(getViewLifecycleOwner(), new FunctionObserver(new FragmentAction(this)));
        CompanySelectorBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        viewBinding.hiddenView.setVisibility(View.GONE);
        CompanySelectorViewModel selectorViewModel = this.viewModel.getValue();
        // The request below reads companyId from the view model, so it must be set first.
        selectorViewModel.companyId = "pnhvasgyurok";
        // Loading is published before the call is queued, so observers see it ahead of any reply.
        selectorViewModel.state.setValue(LoadingState.INSTANCE);
        // enqueue returns at once; the reply comes later through EndpointCallback, and each new
        // view sends another request.
        selectorViewModel.colibriApi.getBaseEndpoint(selectorViewModel.companyId).enqueue(new EndpointCallback(selectorViewModel));
    }
}
