package androidx.databinding;

/** Stand-in for DataBindingUtil: sMapper holds the app's mapper. */
public final class DataBindingUtil {
    /**
     * The library class keeps this mapper private and offers bind and inflate methods instead.
     */
    public static final DataBinderMapperImpl sMapper = new DataBinderMapperImpl();
}
