package T;

import androidx.databinding.DataBinderMapperImpl;

/** Stand-in for DataBindingUtil: a holds the app's mapper. */
public final class b_2 {
    public static final DataBinderMapperImpl a = new DataBinderMapperImpl();
}
