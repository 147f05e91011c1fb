/*
 * Robolectric tests of signing in, registering, password recovery, WeChat and Weibo sign-in, the
 * first-run guide and the agreement link, run against the test backend. login fills in and submits
 * the launcher's login screen and answers that screen, so callers wait for the toast or take the
 * next activity; enterSmsCode asks for a code, types the one the backend issued for the phone and
 * answers the following screen. The tests that create an account each use a different phone
 * number, and signOutOfPlatforms clears the WeChat account stub after each test so a later test
 * starts with none.
 */
package com.renvivex.scissorsearch.modules.personal;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.renvivex.scissorsearch.AppTestCase;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.HomeActivity;
import com.renvivex.scissorsearch.modules.my.UsingHelpActivity;
import com.renvivex.scissorsearch.modules.personal.psw.LoginPswActivity;
import com.renvivex.scissorsearch.modules.personal.psw.NewPswActivity;
import com.renvivex.scissorsearch.modules.personal.verifycode.FindPswActivity;
import com.renvivex.scissorsearch.modules.personal.verifycode.RegisterActivity;
import com.renvivex.scissorsearch.service.UserInfoService;
import com.renvivex.scissorsearch.widget.dialog.GuideDialog;
import com.cyvolia.corelib.utils.SharedPreferencesUtils;
import com.tsy.sdk.social.PlatformType;
import com.tsy.sdk.social.SocialApi;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestCase {

    @After
    public void signOutOfPlatforms() {
        SocialApi.setAccount(PlatformType.WEIXIN, null);
    }

    private static ScissorSearchApplication app() {
        return ScissorSearchApplication.getInstance();
    }

    /**
     * Answers the login screen itself, not the screen a successful login opens.
     */
    private static Activity login(String phone, String password) throws Exception {
        Activity login = launch();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_psw, password);
        click(login, R.id.btn_login);
        return login;
    }

    /**
     * Asks for an SMS code for the phone, enters the one the backend issued and goes on.
     */
    private static Activity enterSmsCode(Activity screen, String phone) throws Exception {
        type(screen, R.id.et_account, phone);
        click(screen, R.id.tv_sms);
        waitForToast("验证码已发送");
        // The code is read from the backend for this phone, so the test needs no real SMS.
        type(screen, R.id.et_sms, backend.smsCode(phone));
        click(screen, R.id.btn_next);
        return next(screen);
    }

    @Test
    public void loginKeepsTokenAndOpensHome() throws Exception {
        registerAccount("13800000001", "secret1");
        Activity login = login("13800000001", "secret1");
        assertTrue(login instanceof LoginActivity);

        waitForToast("登录成功");
        String token = app().getToken();
        assertTrue(token.length() > 0);
        // The token is also kept in shared preferences under "token", which lets it outlive a
        // restart.
        assertEquals(token, SharedPreferencesUtils.getData("token", ""));
        // A successful login starts UserInfoService.
        assertEquals(UserInfoService.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());
        // 1.1 s of idle time passes before the next screen is taken, giving the home screen's
        // start time to run.
        idle(1100);
        Activity home = next(login);
        assertTrue(home instanceof HomeActivity);
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // The home screen has four tabs, 收藏 first and 我的 last.
        assertEquals(4, tabs.getTabCount());
        assertEquals("收藏", tabs.getTabAt(0).getText());
        assertEquals("我的", tabs.getTabAt(3).getText());
    }

    @Test
    public void firstRunGuideOpensHelpAndIsNotShownAgainAfterItIsDismissed() throws Exception {
        HomeActivity home = loginToHome("13800000006", "secret6");
        View guide = dialog(home.getSupportFragmentManager(), GuideDialog.class).getView();
        // The guide's bind-now button opens the help screen while the guide itself stays open for
        // the finish button.
        guide.findViewById(R.id.tv_bind_now).performClick();
        assertTrue(next(home) instanceof UsingHelpActivity);
        guide.findViewById(R.id.tv_finish).performClick();

        HomeActivity again = (HomeActivity) next(launch());
        idle(100);
        // After the guide is dismissed, a fresh launch shows home without a GuideDialog fragment.
        assertNull(again.getSupportFragmentManager().findFragmentByTag("GuideDialog"));
    }

    @Test
    public void keptTokenTakesTheLauncherStraightHome() throws Exception {
        loginToHome("13800000007", "secret7");
        // With a token kept from the earlier login, the launcher goes straight to home.
        assertTrue(next(launch()) instanceof HomeActivity);
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheServersMessage() throws Exception {
        registerAccount("13800000002", "secret2");
        Activity login = login("", "secret2");
        // Empty fields are refused at once with a toast, before any backend call, which is why no
        // wait is needed.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "13800000002");
        type(login, R.id.et_psw, "");
        click(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_psw, "wrong");
        click(login, R.id.btn_login);
        waitForToast("账号或密码错误");
        // A refused login leaves the token empty.
        assertEquals("", app().getToken());
    }

    @Test
    public void tokenAndUserInfoSurviveARestart() throws Exception {
        registerAccount("13800000003", "secret3");
        login("13800000003", "secret3");
        waitForToast("登录成功");
        // The service's work is run synchronously so the user info is fetched and stored.
        Robolectric.buildIntentService(UserInfoService.class).handleIntent();
        waitFor(() -> app().getUserInfo() != null);
        String token = app().getToken();

        // Clearing both in memory and running onCreate again shows they are reloaded from storage,
        // the nickname included.
        app().setToken(null);
        app().setUserInfo(null);
        app().onCreate();
        assertEquals(token, app().getToken());
        assertEquals(app().getUserInfo().getNickName(), "用户0003");
    }

    @Test
    public void registerWithTheSmsCode() throws Exception {
        Activity login = launch();
        click(login, R.id.tv_register);
        Activity register = next(login);
        assertTrue(register instanceof RegisterActivity);
        Activity password = enterSmsCode(register, "13800000004");
        assertTrue(password instanceof LoginPswActivity);
        type(password, R.id.et_psw_once, "secret4");
        type(password, R.id.et_psw_twice, "secret5");
        click(password, R.id.btn_success);
        // Two different passwords are refused locally with a toast.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(password, R.id.et_psw_twice, "secret4");
        click(password, R.id.btn_success);
        waitForToast("注册成功");
        // Registering closes the password screen, leaving the login screen below it.
        assertTrue(password.isFinishing());

        // back on the login screen, which stays open under the registration
        type(login, R.id.et_phone, "13800000004");
        type(login, R.id.et_psw, "secret4");
        click(login, R.id.btn_login);
        waitForToast("登录成功");
    }

    @Test
    public void registerRefusesEmptyFields() throws Exception {
        Activity login = launch();
        click(login, R.id.tv_register);
        Activity register = next(login);
        click(register, R.id.tv_sms);
        assertEquals("账号栏不能为空", ShadowToast.getTextOfLatestToast());
        click(register, R.id.btn_next);
        assertEquals("请输入注册账号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_account, "13800000009");
        click(register, R.id.btn_next);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Neither empty-field refusal starts another screen.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        registerAccount("13800000005", "old5");
        Activity login = launch();
        click(login, R.id.tv_forget_psw);
        Activity find = next(login);
        assertTrue(find instanceof FindPswActivity);
        // A wrong code: the server's refusal is shown, and the close image leaves the screen.
        type(find, R.id.et_account, "13800000005");
        type(find, R.id.et_sms, "wrong");
        click(find, R.id.btn_next);
        // The wrong code is not refused here; the screen moves on, and the server's refusal only
        // comes when the new password is submitted.
        Activity refused = next(find);
        type(refused, R.id.et_psw_once, "new5");
        type(refused, R.id.et_psw_twice, "new5");
        click(refused, R.id.btn_success);
        waitForToast("验证码错误");
        click(refused, R.id.img_close);
        assertTrue(refused.isFinishing());

        // Going again from the recovery screen with the issued code opens NewPswActivity.
        Activity password = enterSmsCode(find, "13800000005");
        assertTrue(password instanceof NewPswActivity);
        type(password, R.id.et_psw_once, "new5");
        type(password, R.id.et_psw_twice, "new5");
        click(password, R.id.btn_success);
        waitForToast("密码修改成功");

        // The old password no longer works, and the new one does.
        login("13800000005", "old5");
        waitForToast("账号或密码错误");
        login("13800000005", "new5");
        waitForToast("登录成功");
    }

    @Test
    public void wechatSignInNeedsTheAccountAndLogsIn() throws Exception {
        Activity login = launch();
        click(login, R.id.imb_wechat);
        // With no WeChat account stub set, the button shows no toast at all.
        idle(100);
        assertNull(ShadowToast.getLatestToast());

        Map<String, String> account = new HashMap<>();
        account.put("code", "c1");
        account.put("openid", "wx-open-1");
        account.put("access_token", "at1");
        account.put("nickname", "微信用户");
        account.put("headimgurl", "");
        account.put("sex", "1");
        // The stub answers the sign-in with this account, and the login that follows gives the app
        // a token.
        SocialApi.setAccount(PlatformType.WEIXIN, account);
        click(login, R.id.imb_wechat);
        waitForToast("登录成功");
        assertTrue(app().getToken().length() > 0);
    }

    @Test
    public void weiboProfileLogsIn() throws Exception {
        launch();
        // The profile as Weibo's users/show answers it, which MyAuthListener posts as it came.
        EventBus.getDefault().post(new EventMsg(137,
                "{\"id\":\"wb-1\",\"avatar_large\":\"\",\"name\":\"微博用户\",\"gender\":\"m\"}"));
        // A token is kept from the posted profile alone, through the same login toast.
        waitForToast("登录成功");
        assertTrue(app().getToken().length() > 0);
    }

    @Test
    public void protocolLinkOpensTheAgreement() throws Exception {
        Activity login = launch();
        TextView desc = login.findViewById(R.id.tv_desc);
        ClickableSpan[] spans = ((Spanned) desc.getText()).getSpans(0, desc.length(), ClickableSpan.class);
        // The description's first clickable span opens the agreement screen, whose WebView must
        // have loaded some URL.
        spans[0].onClick(desc);
        Activity protocol = next(login);
        assertTrue(protocol instanceof UserProtocolActivity);
        assertNotNull(shadowOf((android.webkit.WebView) protocol.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
