/*
 * When bit 1 of the dirty flags is set, copies the view model's company id into the text field,
 * then clears all flags.
 */
package databinding;

import android.view.View;

import com.briverix.bluecolibri.R;

import viewmodel.CompanySelectorViewModel;

public final class CompanySelectorBindingImpl extends CompanySelectorBinding {
    public CompanySelectorViewModel viewModel;
    /** Bit 1: viewModel changed. */
    public long dirtyFlags;

    public CompanySelectorBindingImpl(View root) {
        // The field is looked up by id inside the given root, so the root must contain it.
        super(root, root.findViewById(R.id.company_id));
    }

    @Override
    protected void executeBindings() {
        if ((dirtyFlags & 1L) != 0) hiddenView.setText(viewModel.companyId);
        dirtyFlags = 0;
    }
}
