/*
 * Checks the two outside links on the options screen. Each test clicks a button on a freshly
 * set-up OptionsActivity and reads back the intent that the activity asked Robolectric to start.
 * The learn-more button must give a view intent for the site, and tell-a-friend a chooser that
 * wraps a mail send.
 */
package com.jaldarel.relax.options;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jaldarel.relax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsLinksTest {

    private final OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so each click is checked
     * against only what it started; if nothing was started the result is null.
     */
    private Intent click(int id) {
        options.findViewById(id).performClick();
        return shadowOf(options).getNextStartedActivity();
    }

    @Test
    public void learnMoreOpensSite() {
        Intent site = click(R.id.learn_more_button);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(options.getString(R.string.learn_more_link_address), site.getDataString());
    }

    @Test
    public void tellFriendOpensMailChooserWithSubjectAndText() {
        Intent chooser = click(R.id.tell_friend_button);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertEquals(options.getString(R.string.email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The mail body is the three text resources joined with nothing between them. The extra is
        // read as a CharSequence, so it is turned into a String before comparing.
        assertEquals(options.getString(R.string.email_text1) + options.getString(R.string.email_text2)
                + options.getString(R.string.email_text3), mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
    }
}
