/*
 * One process-wide MutableLiveData, created on first access and kept across activity and fragment
 * instances.
 */
package base;

import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The URLs that intents hand to MainActivity. */
public final class SharedLiveData {
    public static final Lazy<MutableLiveData> lazyLiveData = LazyKt.lazy(MutableLiveData::new);
}
