/*
 * Builds the company selector view model on demand, with an API service aimed at the app's current
 * directory URL and the fragment's preferences.
 */
package viewmodel;

import com.briverix.bluecolibri.App;
import com.briverix.bluecolibri.network.ColibriApi;
import com.briverix.bluecolibri.ui.companyselector.CompanySelectorFragment;

import kotlin.jvm.functions.Function0;

public final class ViewModelInitializer implements Function0<CompanySelectorViewModel> {
    private final CompanySelectorFragment fragment;

    public ViewModelInitializer(CompanySelectorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public CompanySelectorViewModel invoke() {
        App app = (App) fragment.getContext().getApplicationContext();
        // directoryUrl is read at call time, so a value set before the first screen takes effect.
        // The fragment's preferences must already be injected, or null is passed.
        return new CompanySelectorViewModel(app.create(app.directoryUrl, ColibriApi.class), fragment.preferences);
    }
}
