/*
 * Checks that CSWebviewActivity, opened with a "type" extra, titles itself and loads the stub
 * server's document for that type into its WebView, and that an unknown type shows the server's
 * error message as a toast. Both tests build the activity through open().
 */
package com.albebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.albebex.app.activity.CSWebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CSWebviewActivityTest extends StubTest {

    /**
     * setup() takes the activity through create, start and resume, so the document request has
     * already been sent when this returns.
     */
    private static CSWebviewActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CSWebviewActivity.class)
                .putExtra("type", type);
        return Robolectric.buildActivity(CSWebviewActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheDocumentOfItsType() {
        CSWebviewActivity activity = open("fw");
        assertEquals("服务协议", ((TextView) activity.findViewById(R.id.tv_top_title)).getText().toString());
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webview));
        // The document arrives asynchronously, so the test waits until loadDataWithBaseURL has
        // been called at least once.
        waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        // endsWith allows the page to put content in front of the stub's document text.
        assertTrue(web.getLastLoadDataWithBaseURL().data.endsWith(STUB.docs.get("fw")));
    }

    @Test
    public void anUnknownDocumentShowsTheServersMessage() {
        open("nosuch");
        // The latest toast is null until one has been shown, so this waits for the server's reply
        // to arrive.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("文档不存在", ShadowToast.getTextOfLatestToast());
    }
}
