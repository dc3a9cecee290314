/*
 * Each test builds a PrivacyActivity through its full Robolectric lifecycle and works with the
 * dialog it shows. The link test checks that the policy text has exactly one clickable span and
 * that the page it opens can close itself without finishing the launcher. The agree and disagree
 * tests each launch a second time to check whether the choice was stored.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.platform.privacy.PrivacyWebActivity;
import com.platform.privacy.R;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The launcher's privacy dialog, its policy link, agree and disagree. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so the dialog is already
     * showing when this returns.
     */
    private static PrivacyActivity launch() {
        return Robolectric.buildActivity(PrivacyActivity.class).setup().get();
    }

    /**
     * Fails the test unless the latest dialog exists and is still showing.
     */
    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    @Test
    public void policyLinkOpensPolicyPageWhoseCloseButtonClosesIt() {
        PrivacyActivity launcher = launch();
        TextView text = shownDialog().findViewById(R.id.userArgTv);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("《隐私政策》", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());

        links[0].onClick(text);
        Intent page = shadowOf(launcher).getNextStartedActivity();
        assertEquals(PrivacyWebActivity.class.getName(), page.getComponent().getClassName());
        // Robolectric only records the started intent, so the page is built from that same intent
        // to check what it does.
        PrivacyWebActivity web = Robolectric.buildActivity(PrivacyWebActivity.class, page).setup().get();
        web.findViewById(R.id.closeBtn).performClick();
        assertTrue(web.isFinishing());
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void agreeOpensGameAndIsRemembered() {
        PrivacyActivity launcher = launch();
        Dialog dialog = shownDialog();
        dialog.findViewById(R.id.agreeBtn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(AppActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        PrivacyActivity next = launch();
        // Only the first launch's dialog has ever been shown, so the second launch skipped the
        // prompt and went straight to the game.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(AppActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertTrue(next.isFinishing());
    }

    @Test
    public void disagreeClosesAndIsNotRemembered() {
        PrivacyActivity launcher = launch();
        Dialog dialog = shownDialog();
        dialog.findViewById(R.id.notAgreeBtn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());

        PrivacyActivity next = launch();
        // A different dialog object shows that the prompt came back, because the refusal was not
        // stored.
        assertTrue(shownDialog() != dialog);
        assertNull(shadowOf(next).getNextStartedActivity());
        // The second launcher waits on its dialog instead of finishing.
        assertFalse(next.isFinishing());
    }
}
