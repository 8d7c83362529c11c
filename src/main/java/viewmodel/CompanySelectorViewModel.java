/*
 * Holds the lookup state, the typed company id, the directory API service and the preferences, all
 * shared by the fragment and the lookup callback.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.briverix.bluecolibri.network.ColibriApi;
import com.briverix.bluecolibri.preferences.Preferences;

public final class CompanySelectorViewModel {
    /**
     * Raw type; the lookup callback sets it to ErrorState or SuccessState values.
     */
    public final MutableLiveData state = new MutableLiveData();
    public String companyId;
    public final ColibriApi colibriApi;
    public final Preferences preferences;

    public CompanySelectorViewModel(ColibriApi colibriApi, Preferences preferences) {
        this.colibriApi = colibriApi;
        this.preferences = preferences;
    }
}
