/*
 * Robolectric tests of the agreement dialog that StartActivity shows on launch. Each test launches
 * the activity with launch() and reads the dialog that launch showed with dialog(). They check
 * that agreeing starts MainActivity and that later launches skip the dialog. They check that back
 * leaves the dialog open, and that declining only finishes the activity and the dialog shows again
 * next time. They also check that the two agreement links start CSWebviewActivity with different
 * "type" extras.
 */
package com.albebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.albebex.app.activity.CSWebviewActivity;
import com.albebex.app.activity.MainActivity;
import com.albebex.app.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest extends StubTest {

    private static StartActivity launch() {
        // Clearing the shadow's record first means dialog() returns null unless this launch shows
        // a dialog, which the check after the second launch relies on.
        ShadowAlertDialog.reset();
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void agreeingOpensMainAndTheDialogDoesNotComeBack() {
        StartActivity start = launch();
        AlertDialog dialog = dialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the click handler posted, so the started activity
        // and finish() are visible before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        // A second launch in the same test sees the agreement given above, so it must show no
        // dialog.
        launch();
        assertNull(dialog());
    }

    @Test
    public void backKeepsTheDialogAndDeclineClosesTheAppAndTheDialogComesBack() {
        StartActivity start = launch();
        AlertDialog dialog = dialog();
        // Back must not dismiss the dialog; the user has to choose one of the buttons.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());
        // Declining finishes the screen without starting another activity.
        assertNull(shadowOf(start).getNextStartedActivity());

        launch();
        // Declining is not remembered, so the next launch asks again.
        assertTrue(dialog().isShowing());
    }

    @Test
    public void agreementLinksOpenTheirDocuments() {
        StartActivity start = launch();
        AlertDialog dialog = dialog();
        dialog.findViewById(R.id.tv_privacy_protocol).performClick();
        // getNextStartedActivity consumes the intent it returns, so the read after the second
        // click sees only the intent the user-protocol link started.
        Intent web = shadowOf(start).getNextStartedActivity();
        assertEquals(CSWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("ysxy", web.getStringExtra("type"));
        dialog.findViewById(R.id.tv_user_protocol).performClick();
        assertEquals("fw", shadowOf(start).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void laterLaunchStartsWithTheButton() {
        launch();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This is built directly rather than through launch(), because after agreeing no dialog is
        // expected and the start screen shows its tv_start button instead.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.tv_start).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        // MainActivity is built from the very intent that was started, and its tv_find label must
        // read "发现".
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("发现", ((TextView) main.findViewById(R.id.tv_find)).getText().toString());
    }
}
