/*
 * Replaces FileChooserParams.parseResult in the tests, so a chooser result can be turned into
 * URIs.
 */
package com.briverix.bluecolibri;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test-only stand-in for the device's WebView provider: parseResult of one chosen file. */
@Implements(WebChromeClient.FileChooserParams.class)
public class ShadowFileChooserParams {
    @Implementation
    protected static Uri[] parseResult(int resultCode, Intent data) {
        // A result that is not OK, or that lacks data or a URI, gives null. Otherwise it gives the
        // one URI; for example, RESULT_OK with Uri.EMPTY gives an array holding Uri.EMPTY.
        return resultCode != Activity.RESULT_OK || data == null || data.getData() == null ? null : new Uri[] {data.getData()};
    }
}
