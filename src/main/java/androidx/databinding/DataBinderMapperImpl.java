package androidx.databinding;

import android.view.View;

import databinding.CompanySelectorBindingImpl;

import T.e;

public class DataBinderMapperImpl {
    public e b(View view) {
        return new CompanySelectorBindingImpl(view);
    }
}
