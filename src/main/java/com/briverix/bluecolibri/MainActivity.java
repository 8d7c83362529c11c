/*
 * Hosts the fragments in the content view. It adds the company selector on a fresh start and
 * forwards data URLs from intents into the shared live data. Each attaching fragment gets the
 * preferences, and the web view fragment also gets an API client for the stored base URL. The back
 * key goes to the web view before the default handling.
 */
package com.briverix.bluecolibri;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import base.SharedLiveData;

import com.briverix.bluecolibri.network.ApiClient;
import com.briverix.bluecolibri.ui.companyselector.CompanySelectorFragment;
import com.briverix.bluecolibri.ui.webview.WebViewFragment;

/** Shows the company selector first and injects the fragments. */
public final class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new CompanySelectorFragment()).commit();
        }
        // The launch intent goes through the same path as later intents.
        onNewIntent(getIntent());
    }

    /** Hands the intent's data URL to the web view. */
    @Override
    protected void onNewIntent(Intent intent) {
        // An intent without data leaves the last URL in place. LiveData keeps the value, so a web
        // view that starts observing later still gets it.
        if (intent.getData() != null) SharedLiveData.lazyLiveData.getValue().setValue(intent.getDataString());
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        App app = (App) getApplication();
        // The API client uses the base URL stored when the fragment attaches, so a URL must
        // already be stored by then.
        if (fragment instanceof CompanySelectorFragment) {
            ((CompanySelectorFragment) fragment).preferences = app.preferences;
        } else if (fragment instanceof WebViewFragment) {
            ((WebViewFragment) fragment).preferences = app.preferences;
            ((WebViewFragment) fragment).apiClient = app.create(app.preferences.getBaseUrl(), ApiClient.class);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment shown = getFragmentManager().findFragmentById(android.R.id.content);
        // Back finishes normally unless the web view screen is shown and its page history can step
        // back.
        if (!(shown instanceof WebViewFragment) || !((WebViewFragment) shown).webViewCallback.handleOnBackPressed()) {
            super.onBackPressed();
        }
    }
}
