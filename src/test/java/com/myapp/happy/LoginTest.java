/*
 * Drives the phone-number login flow under Robolectric against the Backend server.
 * NewLoginActivity takes a nickname and a phone number and requests a code, and GetCodeActivity
 * takes the six digits and logs in. The helpers chain in the order fill, askCode, logIn, and each
 * click is followed by Backend.settle() before anything is checked. Tests read the issued code and
 * the created user straight from the server's store, then compare toasts, saved preferences and
 * the next started activity against them.
 */
package com.myapp.happy;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.myapp.happy.activity.GetCodeActivity;
import com.myapp.happy.activity.NewLoginActivity;
import com.myapp.happy.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * These are the six single-digit boxes in entry order, and logIn writes character i of the
     * code into BOXES[i].
     */
    static final int[] BOXES = {R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6};

    @Before
    public void setUp() {
        Backend.server();
    }

    static void fill(NewLoginActivity login, String nick, String phone) {
        ((EditText) login.findViewById(R.id.nick_et)).setText(nick);
        ((EditText) login.findViewById(R.id.phone_et)).setText(phone);
        // The click starts the code request, so settling must come before callers look at toasts
        // or started activities.
        login.findViewById(R.id.get_code).performClick();
        Backend.settle();
    }

    static GetCodeActivity askCode(String phone) {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        fill(login, "小明", phone);
        Intent next = shadowOf(login).getNextStartedActivity();
        // The test fails here unless the code request led to GetCodeActivity. That recorded intent
        // is then used unchanged to build the screen.
        assertEquals(GetCodeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(GetCodeActivity.class, next).setup().get();
    }

    static void logIn(GetCodeActivity screen, String code) {
        // The code needs at least six characters or substring throws; for example, "123456" puts
        // "1" through "6" into num1 through num6.
        for (int i = 0; i < 6; i++) ((EditText) screen.findViewById(BOXES[i])).setText(code.substring(i, i + 1));
        screen.findViewById(R.id.login_tv).performClick();
        Backend.settle();
    }

    /**
     * The overlay counts as loading when any direct child ProgressBar is visible; deeper
     * descendants are not checked.
     */
    static boolean loading(View progressLayout) {
        ViewGroup g = (ViewGroup) progressLayout;
        for (int i = 0; i < g.getChildCount(); i++)
            if (g.getChildAt(i) instanceof ProgressBar && g.getChildAt(i).getVisibility() == View.VISIBLE) return true;
        return false;
    }

    @Test
    public void phoneAndSmsCodeLogIn() {
        String phone = "13800004001";
        GetCodeActivity screen = askCode(phone);
        String code = Backend.server().store().codeFor(phone);
        ((EditText) screen.findViewById(R.id.num1)).setText(code.substring(0, 1));
        assertTrue(screen.findViewById(R.id.num2).isFocused());
        logIn(screen, code);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        Store.User user = null;
        // Finds the created user by phone number; if several users matched, the last one would
        // win.
        for (Store.User u : Backend.server().store().users.values()) if (phone.equals(u.phone)) user = u;
        assertEquals(user.token, SPUtils.get(screen, "token", ""));
        assertEquals(String.valueOf(user.id), SPUtils.get(screen, "userId", ""));
        assertEquals(Main3Activity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inputChecksToastWithoutLeavingTheOverlayUp() {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // Each row holds a nickname, a phone number and the expected toast. The third phone number
        // starts with 12.
        String[][] cases = {{"", "13800004002", "请输入昵称"}, {"小明", "", "请输入手机号"}, {"小明", "12800004002", "手机号输入有误"}};
        for (String[] c : cases) {
            fill(login, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertFalse(loading(login.findViewById(R.id.activity_main_pl)));
            assertNull(shadowOf(login).getNextStartedActivity());
        }
        // None of the cases reached the server, so no code was ever issued for that phone number.
        assertNull(Backend.server().store().codeFor("13800004002"));
    }

    @Test
    public void numbersOnNewerPrefixesGetACode() {
        // Numbers with the prefixes 166, 191, 182 and 175 must pass the phone check, and each must
        // receive a six-character code.
        for (String phone : new String[]{"16600004005", "19100004005", "18200004005", "17500004005"}) {
            askCode(phone);
            assertEquals(6, Backend.server().store().codeFor(phone).length());
        }
    }

    @Test
    public void answersThatDoNotParseLeaveBothScreensAsTheyAre() {
        GetCodeActivity screen = askCode("13800004006");
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // Appending a path and '#' pushes every later endpoint name into the URL fragment, which
        // is not sent. For example, HOME_URL + "x" requests files/img/a.png, so each answer is a
        // 200 that is not JSON.
        com.myapp.happy.util.UrlRes2.HOME_URL += "files/img/a.png#"; // a 200 answer that is no JSON
        fill(login, "小明", "13800004006");
        assertNull(shadowOf(login).getNextStartedActivity());
        // Resending the code and logging in on the code screen that is already open get the same
        // non-JSON answers.
        screen.findViewById(R.id.get_tv).performClick();
        Backend.settle();
        logIn(screen, "123456");
        assertNull(shadowOf(screen).getNextStartedActivity());
        Backend.server();
    }

    @Test
    public void wrongCodeShowsServerMessageAndResendGivesANewCode() {
        String phone = "13800004003";
        GetCodeActivity screen = askCode(phone);
        String first = Backend.server().store().codeFor(phone);
        // Makes a wrong code by changing only the first digit: 9 wraps to 0 and any other digit
        // goes up by one. For example, 482913 becomes 582913 and 913570 becomes 013570.
        logIn(screen, first.charAt(0) == '9' ? "0" + first.substring(1) : (char) (first.charAt(0) + 1) + first.substring(1));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Resending issues a fresh code, which is read back from the store before logging in with
        // it.
        screen.findViewById(R.id.get_tv).performClick();
        Backend.settle();
        logIn(screen, Backend.server().store().codeFor(phone));
        assertEquals(Main3Activity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
