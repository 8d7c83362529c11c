/*
 * Gives every view passed in a new company selector binding built on that view.
 */
package androidx.databinding;

import android.view.View;

import databinding.CompanySelectorBindingImpl;

public class DataBinderMapperImpl {
    public ViewDataBinding getDataBinder(View view) {
        return new CompanySelectorBindingImpl(view);
    }
}
