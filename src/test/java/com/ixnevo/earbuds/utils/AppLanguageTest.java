/*
 * Each test pins the phone's locale with a @Config qualifier and checks that language-dependent
 * content follows it. The English test signs in and opens the help page through ConnectedEarbuds,
 * then waits for the common-problem list. The Chinese test follows the agreement link in the
 * consent dialog and reads the address the next page's WebView loaded. The await, idle, fragment,
 * text and next helpers come from ConnectedEarbuds and are used here only as the calls show.
 */
package com.ixnevo.earbuds.utils;

import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.await;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.fragment;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.idle;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.dialog.UserServiceDialog;
import com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds;
import com.ixnevo.earbuds.ui.main.mine.feedback.HelpAndFeedbackFragment;
import com.ixnevo.earbuds.ui.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A phone left on automatic: what the app fetches and opens follows the language it shows. */
@RunWith(RobolectricTestRunner.class)
public class AppLanguageTest {

    @Test
    @Config(qualifiers = "en-rUS")
    public void englishPhoneGetsTheEnglishCommonProblems() {
        ConnectedEarbuds.signIn("jobsL-en");
        ContentActivity help = ConnectedEarbuds.open(HelpAndFeedbackFragment.class, null);
        RecyclerView problems = help.findViewById(R.id.rv_common_problem_list);
        // The list fills after the fetch returns, so the test waits for at least one row.
        await(() -> problems.getAdapter().getItemCount() > 0);
        assertEquals("The earbuds do not connect", text(problems, 0, R.id.tv_title));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void chinesePhoneOpensTheChineseAgreement() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle();
        TextView content = fragment(welcome, UserServiceDialog.class).getView().findViewById(R.id.tv_content);
        Spanned declaration = (Spanned) content.getText();
        int link = declaration.toString().indexOf(welcome.getString(R.string.user_service_name));
        // A span that covers the name also covers its first character, so the range link to link +
        // 1 is enough. Index [0] throws if no span is there.
        declaration.getSpans(link, link + 1, ClickableSpan.class)[0].onClick(content);

        // next gives the activity the welcome screen started, here the agreement page.
        WebView page = ConnectedEarbuds.next(welcome).findViewById(R.id.web_view);
        idle();
        // Under zh-rCN the plain user_agreement_url resource is expected, not the _en one
        // PolicyConsentTest checks.
        assertEquals(welcome.getString(R.string.user_agreement_url), shadowOf(page).getLastLoadedUrl());
    }
}
