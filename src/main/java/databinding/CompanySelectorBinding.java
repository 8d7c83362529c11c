/*
 * Base binding that keeps the root view and one EditText, which the subclass fills from the view
 * model.
 */
package databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class CompanySelectorBinding extends ViewDataBinding {
    public final EditText hiddenView;

    protected CompanySelectorBinding(View root, EditText hiddenView) {
        super(root);
        this.hiddenView = hiddenView;
    }
}
