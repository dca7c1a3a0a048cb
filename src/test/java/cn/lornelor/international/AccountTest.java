/*
 * Robolectric tests that drive account screens by clicking their views, then check toasts,
 * on-screen text, and the requests and records held by StandInServer. Flows move from screen to
 * screen with next, which builds the activity the previous one started from its intent, and with
 * clickItem, which taps a RecyclerView row by its text. sentCode reads the code actually sent to
 * an address, so tests can submit either it or a wrong one. Record counts taken before a refused
 * action and compared afterwards show that nothing reached the server.
 */
package cn.lornelor.international;

import static cn.lornelor.international.AppRun.last;
import static cn.lornelor.international.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.activity.CancelLogoutActivity;
import cn.lornelor.international.activity.LogoutTreatyActivity;
import cn.lornelor.international.activity.PrivacySetVerCodeActivity;
import cn.lornelor.international.activity.ScanLoginActivity;
import cn.lornelor.international.activity.UserTagAgeActivity;
import cn.lornelor.international.activity.UserTagGenderActivity;
import cn.lornelor.international.activity.UserTagInterestActivity;
import cn.lornelor.international.m_mine.ChangePwdByPhoneActivity;
import cn.lornelor.international.m_mine.ChangePwdbyPwdActivity;
import cn.lornelor.international.m_mine.DxhPrivacySetVerCodeActivity;
import cn.lornelor.international.m_mine.LoginActivity;
import cn.lornelor.international.m_mine.PersonalinfoActivity;
import cn.lornelor.international.m_mine.RealNameInsuranceActivity;
import cn.lornelor.international.m_mine.RegisterActivity;
import cn.lornelor.international.m_mine.SecuritysettingActivity;
import cn.lornelor.international.m_mine.TelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** Account: login, register, password, security settings, logout, personal info, user tags, QR scan login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AccountTest {

    @Test
    public void loginFromMineShowsTheServersUserThenTheTagPagesSaveTheChoice() {
        AppRun.server();
        // Counts the unknown requests already logged, so the final check covers only this test's
        // requests.
        int unknown = StandInServer.unknown().size();
        HomeActivity home = LoginSteps.logInAtHome();
        // until waits for the profile text, which appears after the login completes.
        assertTrue(AppRun.until(() -> AppRun.texts(home).contains("测试用户")));
        assertTrue(AppRun.texts(home).contains("ID:1800000000000007100"));
        assertTrue(last("logins").contains("\"username\":\"13800000000@gmail.com\""));

        // after the login the app opens the tag pages: gender, age, then at least three interests
        assertEquals(UserTagGenderActivity.class.getName(), LoginSteps.tagPage.getComponent().getClassName());
        // Built from the intent the login started, so the gender page gets its extras.
        Activity gender = Robolectric.buildActivity(UserTagGenderActivity.class, LoginSteps.tagPage).setup().get();
        clickItem(gender, R.id.rlv_gender, "女");
        // Picking an option alone moves on to the next tag page.
        Activity age = next(gender, UserTagAgeActivity.class);
        clickItem(age, R.id.rlv_age, "18-30岁");
        UserTagInterestActivity interest = next(age, UserTagInterestActivity.class);
        clickItem(interest, R.id.rlv_interest, "科技");
        clickItem(interest, R.id.rlv_interest, "体育");
        interest.findViewById(R.id.tv_confirm).performClick();
        // Two interests are refused with a toast instead of a save.
        assertEquals("至少选择三个", toast());
        clickItem(interest, R.id.rlv_interest, "时政");
        interest.findViewById(R.id.tv_confirm).performClick();
        assertTrue(AppRun.until(interest::isFinishing));
        assertEquals("保存成功!", toast());
        // The saved ids must match exactly, order included.
        assertTrue(last("user_tags").contains("\"ids\":\"002001002002,002002001002,002003001003,002003001004,002003001001\""));
        assertEquals("finish", Shadows.shadowOf(interest).getResultIntent().getStringExtra("EXTRA"));

        // logging out on the Mine tab shows the login prompt again
        home.findViewById(R.id.login_out).performClick();
        // This is checked without waiting, so logging out must take effect within the click.
        assertFalse(AppHelper.isLogined());
        assertTrue(AppRun.texts(home).contains(home.getString(R.string.app_login)));
        // No new entries may have been added to the unknown list during the flow.
        assertEquals("[]", StandInServer.unknown().subList(unknown, StandInServer.unknown().size()).toString());
    }

    @Test
    public void loginNeedsConsentAndBothFieldsAndShowsTheServersRefusal() {
        LoginActivity login = LoginSteps.openLogin(LoginSteps.signedOutAtMine());
        // Counts login records before the attempts; the same count afterwards shows that neither
        // refused click sent a request.
        int posts = logins();
        ((EditText) login.findViewById(R.id.edittext_admin)).setText("13800000000");
        ((EditText) login.findViewById(R.id.edittext_password)).setText("NotMyPass9");
        login.findViewById(R.id.commitbtn).performClick();
        assertEquals("请先勾选我已阅读并同意", toast());
        // Consent is ticked now, so the next refusal is about the emptied password.
        login.findViewById(R.id.cbx_register).performClick();
        ((EditText) login.findViewById(R.id.edittext_password)).setText("");
        login.findViewById(R.id.commitbtn).performClick();
        assertEquals("用户名或密码不能为空", toast());
        AppRun.settle(300);
        assertEquals(posts, logins());

        ((EditText) login.findViewById(R.id.edittext_password)).setText("NotMyPass9");
        login.findViewById(R.id.commitbtn).performClick();
        // With consent given and both fields filled, the request goes out, and the server's
        // refusal shows as a toast while the page stays open.
        assertTrue(AppRun.until(() -> "账号或密码错误".equals(toast())));
        assertFalse(AppHelper.isLogined());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerAndResetTakeOnlyTheSentCodeAndTheNewPasswordLogsIn() {
        LoginActivity login = LoginSteps.openLogin(LoginSteps.signedOutAtMine());
        login.findViewById(R.id.zhuche).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        register.findViewById(R.id.send_code).performClick();
        // An empty address only produces the prompt toast.
        assertEquals(register.getString(R.string.app_mine_qsryxdz), toast());
        ((EditText) register.findViewById(R.id.edittext_admin)).setText("reader");
        register.findViewById(R.id.send_code).performClick();
        assertTrue(AppRun.until(() -> "发送成功".equals(toast())));
        // A successful send starts the button's countdown at 60 seconds.
        assertEquals("60 s", ((TextView) register.findViewById(R.id.send_code)).getText().toString());
        // The code request carries the typed name turned into a full, URL-encoded mail address.
        assertTrue(StandInServer.requests().contains("GET /resource/email/code?email=reader%40gmail.com"));
        ((EditText) register.findViewById(R.id.edittext_sendcode)).setText("000000");
        ((EditText) register.findViewById(R.id.edittext_password)).setText("12345");
        register.findViewById(R.id.cbx_register).performClick();
        register.findViewById(R.id.commitbtn).performClick();
        // This is checked without waiting: five characters are refused before any request is made.
        assertEquals("密码不能少于6位", toast());
        ((EditText) register.findViewById(R.id.edittext_password)).setText("123456");
        register.findViewById(R.id.commitbtn).performClick();
        // a code the server did not send is refused
        assertTrue(AppRun.until(() -> "验证码错误".equals(toast())));
        assertFalse(register.isFinishing());
        ((EditText) register.findViewById(R.id.edittext_sendcode)).setText(sentCode("email", "reader@gmail.com"));
        // With the code the server actually issued for this address, registration is accepted and
        // the page closes.
        register.findViewById(R.id.commitbtn).performClick();
        assertTrue(AppRun.until(register::isFinishing));
        assertEquals("注册成功", toast());

        // forgotten password: a new code, and the two new passwords must agree before the form goes out
        login.findViewById(R.id.textView28).performClick();
        ChangePwdByPhoneActivity reset = next(login, ChangePwdByPhoneActivity.class);
        ((EditText) reset.findViewById(R.id.phoneedit)).setText("reader@gmail.com");
        reset.findViewById(R.id.codetext).performClick();
        assertTrue(AppRun.until(() -> "发送成功".equals(toast())));
        ((EditText) reset.findViewById(R.id.codeedit)).setText(sentCode("email", "reader@gmail.com"));
        ((EditText) reset.findViewById(R.id.pwdedit1)).setText("newpass1");
        ((EditText) reset.findViewById(R.id.pwdedit2)).setText("newpass2");
        reset.findViewById(R.id.commitbtn).performClick();
        assertEquals("两次输入的密码不相同，请重新输入", toast());
        // The mismatch clears the first new-password field, so both fields are typed again.
        assertEquals("", ((EditText) reset.findViewById(R.id.pwdedit1)).getText().toString());
        ((EditText) reset.findViewById(R.id.pwdedit1)).setText("newpass1");
        ((EditText) reset.findViewById(R.id.pwdedit2)).setText("newpass1");
        reset.findViewById(R.id.commitbtn).performClick();
        assertTrue(AppRun.until(reset::isFinishing));
        // Resetting a password does not log the user in.
        assertFalse(AppHelper.isLogined());

        // the registered password no longer logs in, the new one does
        login.findViewById(R.id.cbx_register).performClick();
        // Consent was ticked just above, once, for both submits.
        LoginSteps.submit(login, "reader", "123456");
        assertTrue(AppRun.until(() -> "账号或密码错误".equals(toast())));
        LoginSteps.submit(login, "reader", "newpass1");
        assertTrue(AppRun.until(AppHelper::isLogined));
    }

    @Test
    public void registerRefusesAnEmptyPasswordEvenWithTheSentCode() {
        LoginActivity login = LoginSteps.openLogin(LoginSteps.signedOutAtMine());
        login.findViewById(R.id.zhuche).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        ((EditText) register.findViewById(R.id.edittext_admin)).setText("blank");
        register.findViewById(R.id.send_code).performClick();
        assertTrue(AppRun.until(() -> "发送成功".equals(toast())));
        ((EditText) register.findViewById(R.id.edittext_sendcode)).setText(sentCode("email", "blank@gmail.com"));
        register.findViewById(R.id.cbx_register).performClick();
        // No password is typed at all, so the length check refuses the form.
        register.findViewById(R.id.commitbtn).performClick();
        assertEquals("密码不能少于6位", toast());
        AppRun.settle(300);
        assertFalse(register.isFinishing());
        // After settling, the page is still open and no stored account holds the address.
        assertFalse(StandInServer.stored("accounts").toString().contains("blank@gmail.com"));
    }

    @Test
    public void phoneCheckTakesOnlyTheCodeTheServerSent() {
        // Logs in first; the insurance page below is then built directly, without an intent.
        LoginSteps.logIn();
        // the insurance query: name and ID number, then the code sent to the user's phone
        Activity realName = Robolectric.buildActivity(RealNameInsuranceActivity.class).setup().get();
        ((EditText) realName.findViewById(R.id.edit_number)).setText("410102199003070019");
        ((EditText) realName.findViewById(R.id.edit_name)).setText("张三");
        realName.findViewById(R.id.btn_search).performClick();
        Activity tel = next(realName, TelActivity.class);
        tel.findViewById(R.id.rl_next).performClick();
        Activity check = next(tel, DxhPrivacySetVerCodeActivity.class);
        // The code page sends the code on its own when opened; nothing is clicked.
        assertTrue(AppRun.until(() -> "发送成功".equals(toast())));
        EditText code = check.findViewById(R.id.et_code);
        // Typing the code triggers the check; no submit button is clicked.
        code.setText("000000");
        assertTrue(AppRun.until(() -> "验证码错误".equals(toast())));
        code.setText(sentCode("mobile", "13800000000"));
        // accepted: the query follows, and the server has no insurance record for this person
        assertTrue(AppRun.until(() -> "未查询到社保信息".equals(toast())));
    }

    @Test
    public void securitySettingsChangeThePasswordAndApplyForTheAccountsDeletion() {
        HomeActivity home = LoginSteps.logInAtHome();
        clickItem(home, R.id.rlv_feature, home.getString(R.string.app_yssz));
        // The security page is reached from the home feature list.
        SecuritysettingActivity security = next(home, SecuritysettingActivity.class);
        security.findViewById(R.id.change_password).performClick();
        ChangePwdbyPwdActivity change = next(security, ChangePwdbyPwdActivity.class);
        ((EditText) change.findViewById(R.id.pwdedit)).setText("secret123");
        ((EditText) change.findViewById(R.id.pwdedit1)).setText("newpass1");
        ((EditText) change.findViewById(R.id.pwdedit2)).setText("newpass2");
        change.findViewById(R.id.commitText).performClick();
        // Mismatched new passwords clear only the confirmation field; the old password stays
        // typed.
        assertEquals("", ((EditText) change.findViewById(R.id.pwdedit2)).getText().toString());
        assertEquals("secret123", ((EditText) change.findViewById(R.id.pwdedit)).getText().toString());
        ((EditText) change.findViewById(R.id.pwdedit1)).setText("newpass1");
        ((EditText) change.findViewById(R.id.pwdedit2)).setText("newpass1");
        change.findViewById(R.id.commitText).performClick();
        // Waits for the change request, whose body carries both the old and the new passwords.
        assertTrue(AppRun.until(() -> last("password_changes").contains("\"newPassword\":\"newpass1\"")));
        assertTrue(last("password_changes").contains("\"oldPassword\":\"secret123\""));
        // The change goes out as a PUT to the profile's password path.
        assertTrue(StandInServer.requests().contains("PUT /system/user/profile/updatePwd"));

        // deleting the account: the notice must be agreed to, then the password, then the confirmation
        security.findViewById(R.id.cancel_account).performClick();
        Activity treaty = next(security, LogoutTreatyActivity.class);
        treaty.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请先阅读并同意注销须知", toast());
        treaty.findViewById(R.id.agree_check).performClick();
        // With the notice ticked, confirming moves on to the password page.
        treaty.findViewById(R.id.tv_confirm).performClick();
        Activity code = next(treaty, PrivacySetVerCodeActivity.class);
        ((EditText) code.findViewById(R.id.pwdedit1)).setText("totally-wrong");
        // A wrong password still leads to the confirmation page. The refusal appears only on
        // confirming, and the user stays logged in.
        code.findViewById(R.id.commitText).performClick();
        CancelLogoutActivity wrong = next(code, CancelLogoutActivity.class);
        assertTrue(AppRun.texts(wrong).contains("注销后，该账号将无法登录和使用"));
        wrong.findViewById(R.id.tv_logout).performClick();
        assertTrue(AppRun.until(() -> "密码错误，注销未提交".equals(toast())));
        assertFalse(wrong.isFinishing());
        assertTrue(AppHelper.isLogined());
        ((EditText) code.findViewById(R.id.pwdedit1)).setText("newpass1");
        // The earlier password page is reused with the password set above.
        code.findViewById(R.id.commitText).performClick();
        CancelLogoutActivity confirm = next(code, CancelLogoutActivity.class);
        confirm.findViewById(R.id.tv_logout).performClick();
        assertTrue(AppRun.until(confirm::isFinishing));
        assertEquals("注销申请已提交", toast());
        assertTrue(last("logouts").contains("\"mobile\":\"13800000000\""));
        // An accepted deletion request also logs the user out.
        assertFalse(AppHelper.isLogined());
    }

    @Test
    public void personalInfoSavesTheEditedProfileAndShowsItWhenOpenedAgain() throws Exception {
        HomeActivity home = LoginSteps.logInAtHome();
        home.findViewById(R.id.tv_logintext).performClick();
        PersonalinfoActivity info = next(home, PersonalinfoActivity.class);
        EditText nick = info.findViewById(R.id.nicktext);
        // The nickname field starts with the profile loaded from the server.
        assertEquals("测试用户", nick.getText().toString());
        nick.setText("河畔读者");
        ((EditText) info.findViewById(R.id.signaturetext)).setText("每天看新闻");
        info.findViewById(R.id.female).performClick();
        info.findViewById(R.id.text_save).performClick();
        // Saving closes the page once the server accepts the profile.
        assertTrue(AppRun.until(info::isFinishing));
        assertEquals("操作成功", toast());
        String saved = last("profile");
        assertTrue(saved, saved.contains("\"nickName\":\"河畔读者\"") && saved.contains("\"remark\":\"每天看新闻\"")
                && saved.contains("\"sex\":\"1\""));

        // a new avatar: the camera's picture is uploaded and becomes the one the page shows next time
        Constant.File.init(info.getApplication()); // its folders are kept in static fields, set by the first test of the JVM
        // Storage and camera permissions are granted first, so the avatar click starts the camera
        // directly.
        Shadows.shadowOf(info.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        // A new page is built after the grant to handle the photo.
        PersonalinfoActivity photo = Robolectric.buildActivity(PersonalinfoActivity.class).setup().get();
        photo.findViewById(R.id.headimg).performClick();
        Intent camera = Shadows.shadowOf(photo).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo is picked up from camera.jpg in the image folder, so a small JPEG is written
        // there before the result is delivered.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(Constant.File.IMG_DIR, "camera.jpg"))) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data; the page works from the file.
        Shadows.shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(AppRun.until(() -> !StandInServer.stored("avatar").isEmpty()));
        // The saved icon path must name the uploaded file.
        assertTrue(AppRun.until(() -> cn.lornelor.international.pysh.SharePreferenceU.read("USER_ICON", "").contains("camera.jpg")));

        // Reopened from home, the page must show the saved profile.
        home.findViewById(R.id.tv_logintext).performClick();
        PersonalinfoActivity again = next(home, PersonalinfoActivity.class);
        assertEquals("河畔读者", ((TextView) again.findViewById(R.id.nicktext)).getText().toString());
        assertEquals("每天看新闻", ((TextView) again.findViewById(R.id.signaturetext)).getText().toString());
        assertEquals(R.id.female, ((android.widget.RadioGroup) again.findViewById(R.id.gender_group)).getCheckedRadioButtonId());
    }

    @Test
    public void scannedLoginCodeIsConfirmedOnlyWithConsent() {
        HomeActivity home = LoginSteps.logInAtHome();
        // the scan: camera granted, the scanner screen answers with the code of a login page
        home.onRequestPermissionsResult(104, new String[]{android.Manifest.permission.CAMERA},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        // Answering the permission request as granted makes home start the scanner, whose intent
        // is taken here.
        Intent scanner = Shadows.shadowOf(home).getNextStartedActivity();
        Shadows.shadowOf(home).receiveResult(scanner, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "{\"qrcode\":\"pc-login-42\"}"));
        // Waits until home has started the next page, after querying the scanned code.
        assertTrue(AppRun.until(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null));
        assertTrue(StandInServer.requests().contains("GET /dxnum/app/qrcode/scan/pc-login-42"));
        ScanLoginActivity scan = next(home, ScanLoginActivity.class);
        // Counts stored confirmations before the refused tap; the same count afterwards shows that
        // nothing was sent.
        int confirmed = StandInServer.stored("qrcode_logins").size();
        scan.findViewById(R.id.tv_login).performClick();
        assertEquals("请先勾选我已阅读并同意", toast());
        AppRun.settle(300);
        assertEquals(confirmed, StandInServer.stored("qrcode_logins").size());
        // Ticking consent lets the confirmation through.
        scan.findViewById(R.id.rl_agree).performClick();
        scan.findViewById(R.id.tv_login).performClick();
        // With consent given, the confirmation is sent and the page closes.
        assertTrue(AppRun.until(scan::isFinishing));
        assertTrue(last("qrcode_logins").contains("\"qrcode\":\"pc-login-42\""));
        assertTrue(last("qrcode_logins").contains("\"operationType\":\"1\""));
    }

    // ---------------------------------------------------------------- helpers

    /** Clicks the item of the list that holds the text (on screen or scrolled off). */
    static void clickItem(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        // Searches the attached children and clicks the first one whose view tree holds the text;
        // if none does, the error reports the child count.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.find(list.getChildAt(i), text) != null) {
                list.getChildAt(i).performClick();
                AppRun.settle(100);
                return;
            }
        }
        throw new AssertionError(text + " not in the " + list.getChildCount() + " items of the list");
    }

    /** The activity the given one started last, built with its intent, which must name the class. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the intent off the queue, so each started activity is
        // consumed once. The class check fails when navigation went elsewhere.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup drives the new activity through creation to a resumed, visible state.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The code the server sent last to this address ("email" or "mobile"), as its store keeps it. */
    private static String sentCode(String field, String to) {
        // Each stored record is parsed as JSON, and the first one whose field equals the address
        // exactly supplies its code.
        for (String item : StandInServer.stored("codes")) {
            com.google.gson.JsonObject code = com.google.gson.JsonParser.parseString(item).getAsJsonObject();
            if (code.has(field) && to.equals(code.get(field).getAsString())) {
                return code.get("code").getAsString();
            }
        }
        // If no record matches, the test fails, listing the whole store.
        throw new AssertionError("no code sent to " + to + ": " + StandInServer.stored("codes"));
    }

    private static int logins() {
        // The number of stored login records, compared before and after refused attempts.
        return StandInServer.stored("logins").size();
    }
}
