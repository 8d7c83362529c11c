package viewmodel;

import androidx.lifecycle.z_2;

import com.briverix.bluecolibri.network.ColibriApi;
import com.briverix.bluecolibri.preferences.Preferences;

public final class CompanySelectorViewModel {
    public final z_2 state = new z_2();
    public String companyId;
    public final ColibriApi colibriApi;
    public final Preferences preferences;

    public CompanySelectorViewModel(ColibriApi colibriApi, Preferences preferences) {
        this.colibriApi = colibriApi;
        this.preferences = preferences;
    }
}
