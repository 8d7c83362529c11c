package base;

import androidx.lifecycle.z_2;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The URLs that intents hand to MainActivity. */
public final class SharedLiveData {
    public static final Lazy<z_2> lazyLiveData = LazyKt.lazy(z_2::new);
}
