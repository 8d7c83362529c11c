package databinding;

import android.view.View;
import android.widget.EditText;

import T.e;

public abstract class CompanySelectorBinding extends e {
    public final EditText hiddenView;

    protected CompanySelectorBinding(View root, EditText hiddenView) {
        super(root);
        this.hiddenView = hiddenView;
    }
}
