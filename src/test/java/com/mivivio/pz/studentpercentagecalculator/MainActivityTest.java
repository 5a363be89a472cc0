/*
 * Drives the main screen under Robolectric, building a fresh, fully started MainActivity for each
 * test and reaching it only through its views, its menu and the intents it starts. The helpers
 * read and write the one activity field. calculate types both marks and clicks the calculate
 * button. assertSend checks the Send button's state after a step. chooser takes the next started
 * intent off the shadow's queue, so it must be called right after the click that started it.
 */
package com.mivivio.pz.studentpercentagecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The main screen's jobs, started as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        // setup() runs create, start and resume, so the toolbar, menu and views exist before any
        // test runs, and no test sees another test's activity.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    /**
     * Returns the result field pp1 even when the input is rejected, so callers must check its
     * visibility as well as its text.
     */
    private EditText calculate(String scored, String outOf) {
        field(R.id.tm).setText(scored);
        field(R.id.mm).setText(outOf);
        activity.findViewById(R.id.ct).performClick();
        return field(R.id.pp1);
    }

    /**
     * Colours are compared as parsed ARGB ints, and the cast throws ClassCastException if the
     * button's background is not a ColorDrawable.
     */
    private void assertSend(boolean enabled, String text, String background) {
        Button send = activity.findViewById(R.id.sendd);
        assertEquals(enabled, send.isEnabled());
        assertEquals(Color.parseColor(text), send.getCurrentTextColor());
        assertEquals(Color.parseColor(background), ((ColorDrawable) send.getBackground()).getColor());
    }

    @Test
    public void startsWithToolbarAsActionBarAndMenuOnIt() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Percentage Calculator", activity.getSupportActionBar().getTitle());
        assertEquals("Percentage Calculator", toolbar.getTitle());
        assertNotNull(toolbar.getMenu().findItem(R.id.About));
        assertNotNull(toolbar.getMenu().findItem(R.id.Share));
        assertNotNull(toolbar.getMenu().findItem(R.id.fb));
        // The disabled state with this colour pair is the same one that clearing and rejected
        // input must restore.
        assertSend(false, "#5a99b6", "#f1f9fc");
    }

    @Test
    public void calculateShowsPercentageInItsBandColourAndHidesKeyboard() {
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is set and the keyboard shown first, so the later hidden check proves calculate
        // closed it.
        shadowOf(activity).setCurrentFocus(field(R.id.tm));
        keyboard.showSoftInput(field(R.id.tm), 0);
        // Each row is scored, out of, shown text and text colour: 45/60 gives 0.75, shown as "75
        // %" with no decimals, and 2/3 is rounded to "66.67 %", while 7/7 checks that 100 shares
        // the colour of 75.
        String[][] cases = {{"45", "60", "75 %", "#15b400"}, {"2", "3", "66.67 %", "#0096c8"},
                {"1", "2", "50 %", "#ff6f00"}, {"1", "20", "5 %", "#e90b04"}, {"7", "7", "100 %", "#15b400"}};
        for (String[] c : cases) {
            EditText result = calculate(c[0], c[1]);
            assertEquals(c[2], result.getText().toString());
            assertEquals(Color.parseColor(c[3]), result.getCurrentTextColor());
            assertEquals(View.VISIBLE, result.getVisibility());
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.per).getVisibility());
            assertSend(true, "#0d445e", "#cfecf7");
            assertFalse(shadowOf(keyboard).isSoftInputVisible());
        }
    }

    @Test
    public void calculateRejectsOutOfBelowScoredAndEmptyFields() {
        // A valid run first makes the rejection undo a visible result and an enabled Send.
        calculate("45", "60");
        // A scored 50 over 40 puts the error on the out-of field and empties it, rather than
        // showing a percentage above 100.
        EditText result = calculate("50", "40");
        assertEquals("Out of Marks Should Be More Than Scored Marks", field(R.id.mm).getError());
        assertEquals("", field(R.id.mm).getText().toString());
        assertEquals(View.INVISIBLE, result.getVisibility());
        assertSend(false, "#5a99b6", "#f1f9fc");

        // Empty fields give a toast instead of a field error.
        calculate("", "");
        assertEquals("Invalid Data", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, result.getVisibility());
    }

    @Test
    public void clearEmptiesFieldsHidesResultAndDisablesSend() {
        // Calculating first means every state that clear must undo starts out changed.
        calculate("45", "60");
        activity.findViewById(R.id.cr).performClick();
        assertEquals("", field(R.id.tm).getText().toString());
        assertEquals("", field(R.id.mm).getText().toString());
        assertEquals(View.INVISIBLE, field(R.id.pp1).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.per).getVisibility());
        assertSend(false, "#5a99b6", "#f1f9fc");
    }

    private Intent chooser(String title) {
        // The queued intent is consumed here, and it is null if nothing was started, which fails
        // on getAction.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The returned intent is the one wrapped inside the chooser, which carries the actual
        // action and extras.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void sendSharesTheFieldsAsTheyStand() {
        calculate("45", "60");
        activity.findViewById(R.id.sendd).performClick();
        Intent send = chooser("Share with..");
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The field texts and the result are joined with newlines, with a blank line before the
        // percentage.
        assertEquals("Scored Marks : 45\nOut of Marks : 60\n\nPercentage : 75 %",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void menuAboutOpensAboutWhichGoesBackUp() {
        // clickMenuItem gives true only when the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.About));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(About.class.getName(), intent.getComponent().getClassName());

        // The About screen is built from the exact intent the menu started.
        About about = Robolectric.buildActivity(About.class, intent).setup().get();
        // This tests the home-as-up bit, not equality, because other display flags may also be
        // set.
        assertTrue((about.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertNotNull(about.findViewById(R.id.adView2));
        // The up arrow must finish About rather than start a new main screen.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }

    @Test
    public void menuShareSharesTheApp() {
        shadowOf(activity).clickMenuItem(R.id.Share);
        Intent share = chooser("Share with..");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Student Percentage Calculator", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the package id is checked, so the rest of the share text may change freely.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.mivivio.pz.studentpercentagecalculator"));
    }

    @Test
    public void menuFeedbackMailsTheDeveloper() {
        shadowOf(activity).clickMenuItem(R.id.fb);
        Intent mail = chooser("Send Feedback:");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The address is read from the part of the mailto URI that follows its scheme.
        assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());
        assertEquals("Student Percentage Calculator App", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
