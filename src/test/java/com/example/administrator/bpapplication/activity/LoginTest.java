/*
 * Covers the ways a member logs in. A member code can be scanned on the member-login page, reached
 * from the welcome screen or from an order's confirm page. The member can also log in by face
 * through the camera page or by phone number, and the tests also cover the open-face-pay guide
 * link. A known member sets Constant.ACCTID and goes either to self pay, with the car licence and
 * the pump list, or to pay, with the order passed along unchanged. A member code is "VIP" followed
 * by the account id.
 */
package com.example.administrator.bpapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.bpapplication.Kiosk;
import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.utils.Constant;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The account id and car licence the server returns for the known member code, for the face
     * login and for phone 13800138001.
     */
    private static final String MEMBER = "8800000000000001", CAR = "粤U12345";

    @Rule
    public final Kiosk.Station station = new Kiosk.Station();

    @Test
    public void memberCodeOnWelcomePathGoesShopping() throws Exception {
        WelcomeActivity welcome = Kiosk.startWelcome(Kiosk.LONGITUDE, Kiosk.LATITUDE).get();
        welcome.findViewById(R.id.member_login_image).performClick();
        MemberLoginActivity member = Kiosk.next(welcome, MemberLoginActivity.class).get();

        // An unknown member code, given the 2 s pause the member-login page waits before acting.
        scan(member, "VIP0000000000000009", 2000);
        Kiosk.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves ACCTID at the empty value the rule set.
        assertEquals("", Constant.ACCTID);

        Intent shop = scanForNext(member, "VIP" + MEMBER);
        assertEquals(PayBySelfActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(MEMBER, Constant.ACCTID);
        // The station has 12 pump guns, and the car licence comes from the member's record.
        assertEquals(12, shop.getIntExtra("oilGunSum", 0));
        assertEquals(CAR, shop.getStringExtra("carlicence"));
        // the welcome screen's own list, filled when its gasHasFpnums request answers
        Kiosk.waitFor(() -> shop.getIntegerArrayListExtra("gasHasFpnums").size() == 2);
        assertEquals(Arrays.asList(3, 9), shop.getIntegerArrayListExtra("gasHasFpnums"));
    }

    @Test
    public void memberCodeWithOrderOpensPay() throws Exception {
        // The order holds a single scanned bottle of water.
        ConfirmOrderActivity confirm = confirmOrder(welcomeToShop());
        MemberLoginActivity member = memberLogin(confirm);
        Bundle order = confirm.getIntent().getBundleExtra("bundle");

        // The pay intent must carry exactly the total and items of the confirm page's order.
        assertPayWithOrder(scanForNext(member, "VIP" + MEMBER), order);
    }

    @Test
    public void openFacePayLinkShowsGuide() {
        WelcomeActivity welcome = Kiosk.startWelcome(Kiosk.LONGITUDE, Kiosk.LATITUDE).get();
        welcome.findViewById(R.id.member_login_image).performClick();
        MemberLoginActivity member = Kiosk.next(welcome, MemberLoginActivity.class).get();
        TextView tips = member.findViewById(R.id.tvTips);
        Spanned text = (Spanned) tips.getText();
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        // The link covers only the "click to open" words of the tips.
        assertEquals("点击开通", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        link.onClick(tips);

        GuideOpenFacePayActivity guide = Kiosk.next(member, GuideOpenFacePayActivity.class).get();
        assertEquals("开通刷脸支付", ((TextView) guide.findViewById(R.id.textView2)).getText().toString());
        assertEquals("60秒", ((TextView) guide.findViewById(R.id.count_down)).getText().toString());
        guide.findViewById(R.id.back_framelayout).performClick();
        // Back closes only the guide, so the same link can open it again.
        assertTrue(guide.isFinishing());
        link.onClick(tips);
        guide = Kiosk.next(member, GuideOpenFacePayActivity.class).get();
        guide.findViewById(R.id.home_framelayout).performClick();
        // Home closes both the guide and the member login page.
        assertTrue(guide.isFinishing() && member.isFinishing());
    }

    @Test
    public void faceLoginOpensPayWithOrder() throws Exception {
        ConfirmOrderActivity confirm = confirmOrder(welcomeToShop());
        MemberLoginActivity member = memberLogin(confirm);
        member.findViewById(R.id.llyFaceLogin).performClick();
        CameraActivity camera = Kiosk.next(member, CameraActivity.class).get();

        // The camera page asks for a capture as soon as it opens; cancelling that capture keeps
        // the page open and logs nobody in.
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        // A condition that is always true just runs the looper once, so the cancel is handled.
        Kiosk.waitFor(() -> true);
        assertTrue(!camera.isFinishing() && "".equals(Constant.ACCTID));
        // The button asks for another capture, and this result returns an 8x8 bitmap in "data" as
        // a camera thumbnail.
        camera.findViewById(R.id.take_picture_btn).performClick();
        capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // The server matches the face to the known member, and the camera page then opens pay with
        // the order.
        Kiosk.waitFor(() -> MEMBER.equals(Constant.ACCTID));
        assertPayWithOrder(shadowOf(camera).getNextStartedActivity(), confirm.getIntent().getBundleExtra("bundle"));
    }

    @Test
    public void phoneNumberIsCheckedAndUnknownNumberRefused() {
        LoginActivity login = phoneLogin();
        // An empty number and a 10-digit number are refused on the page with their own toasts.
        clickLogin(login, "");
        assertEquals("输入的手机号不能为空", ShadowToast.getTextOfLatestToast());
        clickLogin(login, "1380013800");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // An 11-digit number the server does not know gets the user-does-not-exist toast and
        // starts no page.
        clickLogin(login, "13700000000");
        Kiosk.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void knownPhoneGoesShoppingWithCarLicence() throws Exception {
        LoginActivity login = phoneLogin();
        clickLogin(login, "13800138001");
        // A successful login finishes the login page after starting self pay.
        Kiosk.waitFor(() -> login.isFinishing());
        PayBySelfActivity shop = Kiosk.next(login, PayBySelfActivity.class).get();
        assertEquals(MEMBER, shop.getIntent().getStringExtra("acctId"));
        assertEquals(MEMBER, Constant.ACCTID);
        // The member's car licence reaches the confirm page's order bundle as carNumber.
        assertEquals(CAR, confirmOrder(shop).getIntent().getBundleExtra("bundle").getString("carNumber"));
    }

    private static PayBySelfActivity welcomeToShop() {
        WelcomeActivity welcome = Kiosk.startWelcome(Kiosk.LONGITUDE, Kiosk.LATITUDE).get();
        welcome.findViewById(R.id.pay_by_self_image).performClick();
        return Kiosk.next(welcome, PayBySelfActivity.class).get();
    }

    /** Scans water into the cart and settles: the confirm page with the order. */
    private static ConfirmOrderActivity confirmOrder(PayBySelfActivity shop) throws InterruptedException {
        // Scans water with a 1 s pause, and the sum only ends with the currency unit once the
        // server has priced the item.
        scan(shop, "6901234500017", 1000);
        TextView sum = shop.findViewById(R.id.sum_price);
        Kiosk.waitFor(() -> sum.getText().toString().endsWith("元"));
        shop.findViewById(R.id.calculation_btn).performClick();
        Kiosk.waitFor(() -> shadowOf(shop).peekNextStartedActivity() != null);
        return Kiosk.next(shop, ConfirmOrderActivity.class).get();
    }

    private static MemberLoginActivity memberLogin(ConfirmOrderActivity confirm) {
        confirm.findViewById(R.id.member_login_btn).performClick();
        return Kiosk.next(confirm, MemberLoginActivity.class).get();
    }

    private static void assertPayWithOrder(Intent pay, Bundle order) {
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(MEMBER, Constant.ACCTID);
        assertEquals(order.getString("total"), pay.getStringExtra("sumPrice"));
        assertEquals(order.getSerializable("data"), pay.getBundleExtra("bundle").getSerializable("data"));
        // Building the pay page from this intent checks that it can start with these extras.
        Robolectric.buildActivity(PayActivity.class, pay).setup();
    }

    private static LoginActivity phoneLogin() {
        // The welcome screen is started only so the station is known; the login page is then built
        // on its own.
        Kiosk.startWelcome(Kiosk.LONGITUDE, Kiosk.LATITUDE);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void clickLogin(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.editText)).setText(phone);
        login.findViewById(R.id.button).performClick();
        // Runs the looper once so the click's toast or request is handled.
        Kiosk.waitFor(() -> true);
    }

    /** The scanner types the code into the hidden box; the page acts after its pause. */
    private static void scan(Activity page, String code, long pause) throws InterruptedException {
        // Waits past the fast-click window before typing, otherwise the code could be dropped.
        Kiosk.pastFastClick();
        ((EditText) page.findViewById(R.id.scan_edit)).setText(code);
        Kiosk.idleFor(pause);
    }

    private static Intent scanForNext(MemberLoginActivity member, String code) throws InterruptedException {
        scan(member, code, 2000);
        Kiosk.waitFor(() -> shadowOf(member).peekNextStartedActivity() != null);
        // The intent is taken off the queue, so each call sees only the activity its own scan
        // started.
        Intent next = shadowOf(member).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }
}
