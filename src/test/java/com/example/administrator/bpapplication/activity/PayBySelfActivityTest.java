/*
 * Exercises the self-pay page: pump tabs and their unpaid guns, the fuel dialog, the category
 * picker, barcode scanning, the cart popup, discount requests and settling into
 * ConfirmOrderActivity. open() reaches the page through the welcome screen of station 0001. Every
 * later step goes through real clicks and typing, with Kiosk waits until the asynchronous replies
 * show on screen. The station server keeps the last parameters posted to each path, and sent()
 * reads them back to check what the app asked for, including the DISCOUNT amount that assertCents
 * checks. The cart lives in the latest popup window, so cart() and type() look there once it is
 * shown.
 */
package com.example.administrator.bpapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.bpapplication.Kiosk;
import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.adapter.MutiChoiceAdapter;
import com.example.administrator.bpapplication.adapter.ShoppingCarAdapter;
import com.example.administrator.bpapplication.entity.GoodsInfoEntity;
import com.example.administrator.bpapplication.entity.MutiChoiceEntity;
import com.example.administrator.bpapplication.entity.ShoppingCarEntity;
import com.example.administrator.bpapplication.utils.ServiceUrl;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayBySelfActivityTest {
    /**
     * Barcodes the test server knows: gum counts 9.90 and chips 6.50 per unit in the totals below.
     */
    private static final String GUM = "6901234500086", CHIPS = "6901234500048";

    @Rule
    public final Kiosk.Station station = new Kiosk.Station();
    /**
     * Set by open(), which each UI test calls first.
     */
    private PayBySelfActivity page;

    @Test
    public void pumpTabsHighlightUnpaidGunsAndAGunTapShowsItsUnpaidFuel() throws Exception {
        open();
        ViewGroup tabs = page.findViewById(R.id.tablayout);
        // The two tab labels show the gun ranges 1-8 and 9-12. Only guns 3 and 9 are highlighted,
        // matching the gasHasFpnums list that the welcome screen passes.
        assertEquals(2, tabs.getChildCount());
        assertEquals("1-8", text(tabs.getChildAt(0)));
        assertEquals("9-12", text(tabs.getChildAt(1)));
        assertEquals(Arrays.asList("3"), highlighted(guns(0)));
        assertEquals(Arrays.asList("9"), highlighted(guns(1)));

        // Tab 1, position 0 is gun 9, so the unpaid-list request carries fpnum 9 and that gun gets
        // the selected mark. The dialog lists its unpaid diesel with pump label 9-1 and amount
        // 323.96.
        showPump(1, 0);
        assertEquals("9", sent(ServiceUrl.NOTPAYLIST).get("fpnum"));
        assertEquals(View.VISIBLE, row(guns(1), 0).findViewById(R.id.ivSelected).getVisibility());
        View fuel = row(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_item), 0);
        assertEquals("0#柴油", text(fuel, R.id.textView7));
        assertEquals("油机号:\t9-1", text(fuel, R.id.textView60));
        assertEquals("323.96", text(fuel, R.id.textView69));

        // Gun 10 has no unpaid fuel, so the dialog shows the empty-pump message instead of a list.
        showPump(1, 1);
        assertEquals("10", sent(ServiceUrl.NOTPAYLIST).get("fpnum"));
        assertEquals("该油机数据为空,请重新选择油机", text(ShadowDialog.getLatestDialog().findViewById(R.id.textView71)));

        // Loads gun 9's list just before the failure, so any stale rows would still be on hand for
        // the next dialog.
        showPump(1, 0);
        station.server.stop(); // a failed list shows no earlier pump's fuel
        showPump(0, 2);
        assertEquals("该油机数据为空,请重新选择油机", text(ShadowDialog.getLatestDialog().findViewById(R.id.textView71)));
    }

    @Test
    public void fuelGoesFirstAndOnlyOnce_removingItFreesTheSlot() throws Exception {
        open();
        // Gum alone: one unit at 9.90 with no discount.
        scan(GUM);
        expect(page.findViewById(R.id.sum_price), "￥9.9\t元");
        // Gun 3's unpaid 92# fuel joins the cart ahead of the gum, and the discount request lists
        // the fuel line first with its fuelling log id.
        addFuel(0, 2);
        expect(page.findViewById(R.id.sum_price), "￥201.87\t元"); // 92#: 26.85 L x 7.45 = 200.03, 0.30/L off; gum 9.90
        JSONArray items = new JSONArray(sent(ServiceUrl.DISCOUNT).get("items"));
        assertEquals(2, items.length());
        assertLine(items.getJSONObject(0), "92#汽油", "26.85", "1");
        assertEquals("F44510001-1001", items.getJSONObject(0).getString("FDCS_ADDOIL_LOG_ID"));
        assertLine(items.getJSONObject(1), "口香糖", "1", "2");
        // amount is the undiscounted sum in cents: 200.03 fuel plus 9.90 gum is 209.93, sent as
        // 20993.
        assertCents(20993);
        assertEquals("92#汽油\t 油机号: 3_1", text(row(cart(), 0), R.id.textView17));

        // A second fuel, from gun 9, is refused with the one-fuel-per-cart message.
        addFuel(1, 0);
        assertEquals("购物车已有一笔油品订单,不能再添加", text(ShadowDialog.getLatestDialog().findViewById(R.id.textView71)));
        // imageView11 on the gum row adds one unit: 201.87 + 9.90 = 211.77.
        row(cart(), 1).findViewById(R.id.imageView11).performClick();
        expect(page.findViewById(R.id.sum_price), "￥211.77\t元"); // the first fuel stays in what is sent

        // imageView10 removes the fuel row, leaving two gums at 19.80. The slot is then free, so
        // gun 9's diesel is accepted and listed first.
        row(cart(), 0).findViewById(R.id.imageView10).performClick();
        expect(page.findViewById(R.id.sum_price), "￥19.8\t元");
        addFuel(1, 0);
        // 343.76 is 323.96 plus 19.80, so nothing is taken off this diesel.
        expect(page.findViewById(R.id.sum_price), "￥343.76\t元"); // 0#: 45.50 L x 7.12 = 323.96
        assertEquals("0#柴油\t 油机号: 9_1", text(row(cart(), 0), R.id.textView17));
    }

    @Test
    public void categoryPickerCountsConfirmIntoTheCartAndDiscounts() throws Exception {
        open();
        RecyclerView grid = page.findViewById(R.id.recycler);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("饮料", text(row(grid, 0), R.id.textView12));
        assertEquals("2", text(row(grid, 0), R.id.price));
        assertEquals("6.5", text(row(grid, 1), R.id.price));

        // Opening category 0 gives a picker whose first row is 矿泉水.
        View water = pick(grid, 0);
        assertEquals("矿泉水", text(water, R.id.textView39));
        //复用的行:先显示过一件没有图片的商品
        RecyclerView picker = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_item);
        // The row's holder is first bound through another adapter to an item with an empty image
        // field, then rebound by the picker's own adapter. The image view must be visible again,
        // so state left by an image-less item does not carry over.
        BaseViewHolder reused = (BaseViewHolder) picker.getChildViewHolder(water);
        new MutiChoiceAdapter(Arrays.asList(new MutiChoiceEntity("5.00", "饼干", "0", "100g", "盒", "", "0"))).bindViewHolder(reused, 0);
        picker.getAdapter().bindViewHolder(reused, 0);
        assertEquals(View.VISIBLE, water.findViewById(R.id.imageView3).getVisibility());
        // After one plus, minus is refused at 1 with a toast and the count stays 1. A second plus
        // makes it 2.
        water.findViewById(R.id.imageView11).performClick();
        water.findViewById(R.id.imageView12).performClick();
        assertEquals("商品数量不能少于1", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(water, R.id.textView19));
        water.findViewById(R.id.imageView11).performClick();
        assertEquals("2", text(water, R.id.textView19));
        // Confirming adds two waters: 2 × 2.00 = 4.00 is the preview price, 4.00 × 0.9 = 3.60 is
        // the total, the badge shows 2 and 400 cents is posted.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        expect(page.findViewById(R.id.sum_price), "￥3.6\t元"); // drinks 10 % off
        assertEquals("￥4\t元", text(page.findViewById(R.id.preview_price)));
        assertEquals("2", text(page.findViewById(R.id.imageView7)));
        JSONArray items = new JSONArray(sent(ServiceUrl.DISCOUNT).get("items"));
        assertEquals(1, items.length());
        assertLine(items.getJSONObject(0), "矿泉水", "2", "2");
        assertCents(400);

        // Reopening the picker keeps the 2 already chosen. One more plus and confirm update the
        // same cart row to 3 instead of adding a row: 3 × 2.00 × 0.9 = 5.40.
        water = pick(grid, 0);
        assertEquals("2", text(water, R.id.textView19));
        water.findViewById(R.id.imageView11).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        expect(page.findViewById(R.id.sum_price), "￥5.4\t元");
        assertEquals(1, cart().getAdapter().getItemCount());
        assertEquals("3", text(row(cart(), 0), R.id.textView19));
    }

    @Test
    public void catalogueItemKeepsItsPickedCountAcrossAParcel() {
        // Builds a catalogue item with Gson, sets its picked count to 2 and round-trips it through
        // a Parcel. setDataPosition(0) rewinds the parcel so CREATOR reads from the start.
        GoodsInfoEntity.DataBean.RETDETAILSBean.ITEMSBean water = new Gson().fromJson(
                "{\"NAME\":\"矿泉水\",\"PRICE\":\"2.00\",\"ITEMNUM\":\"0\"}", GoodsInfoEntity.DataBean.RETDETAILSBean.ITEMSBean.class);
        water.setShopNumber("2");
        Parcel parcel = Parcel.obtain();
        water.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals("2", GoodsInfoEntity.DataBean.RETDETAILSBean.ITEMSBean.CREATOR.createFromParcel(parcel).getShopNumber());
        parcel.recycle();
    }

    @Test
    public void scannedBarcodeIsLookedUpAfterThePause_repeatAddsOne_unknownFails() throws Exception {
        open();
        // Typing alone sends nothing: after 900 ms of idle no barcode lookup has been posted.
        // settleScan idles a further second, and by then the lookup has gone out with the barcode
        // and the add toast has appeared.
        type(GUM);
        Kiosk.idleFor(900);
        assertNull(sent(ServiceUrl.BARCODESCAN));
        settleScan();
        assertEquals(GUM, sent(ServiceUrl.BARCODESCAN).get("barcode"));
        assertEquals("添加商品成功", ShadowToast.getTextOfLatestToast());
        expect(page.findViewById(R.id.sum_price), "￥9.9\t元");

        // Scanning the same code again raises the existing line to 2 rather than adding a row: 2 ×
        // 9.90 = 19.80.
        scan(GUM);
        expect(page.findViewById(R.id.sum_price), "￥19.8\t元");
        assertEquals(1, cart().getAdapter().getItemCount());
        assertEquals("2", text(row(cart(), 0), R.id.textView19));

        // An unknown barcode fails with a toast and leaves the badge count and the single cart row
        // unchanged.
        scan("6900000000000");
        assertEquals("添加商品失败", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(page.findViewById(R.id.imageView7)));
        assertEquals(1, cart().getAdapter().getItemCount());

        scan(CHIPS); // the catalogue starts with a category that has no items
        // The scanned count also shows in the catalogue: the first item in category 1's picker
        // reads 1.
        assertEquals("1", text(pick(page.findViewById(R.id.recycler), 1), R.id.textView19));
    }

    @Test
    public void cartPopupChangesAreReDiscounted_emptyCartTapToasts() throws Exception {
        open();
        // Tapping the cart bar with an empty cart only shows a toast.
        page.findViewById(R.id.clyShopCar).performClick();
        assertEquals("购物车空空如也,赶快去选购商品吧", ShadowToast.getTextOfLatestToast());

        scan(CHIPS);
        expect(page.findViewById(R.id.sum_price), "￥6.5\t元");
        // The scan opened the cart popup. Plus raises chips to two, and the offer takes 3.00 off
        // 13.00, giving 10.0.
        View popup = popup().getContentView();
        row(cart(), 0).findViewById(R.id.imageView11).performClick();
        expect(popup.findViewById(R.id.sum_price), "￥10.0\t元"); // chips: 3.00 off for two
        assertEquals("￥13\t元", text(popup.findViewById(R.id.preview_price)));
        // Both the popup's and the page's preview prices are drawn struck through here.
        assertTrue((((TextView) popup.findViewById(R.id.preview_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertTrue((((TextView) page.findViewById(R.id.preview_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("共计2件商品", text(popup.findViewById(R.id.textView16)));
        // The line's price field shows the discounted 10.00.
        assertEquals("10.00", text(row(cart(), 0), R.id.price));
        //复用的行:先显示过一件还没折扣的商品
        BaseViewHolder reused = (BaseViewHolder) cart().getChildViewHolder(row(cart(), 0));
        new ShoppingCarAdapter(Arrays.asList(new ShoppingCarEntity(1, "5.00", "饼干", 1, "", "100g", "盒"))).bindViewHolder(reused, 0);
        cart().getAdapter().bindViewHolder(reused, 0);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.PreViewprice).getVisibility());
        assertEquals("13.0", text(reused.itemView, R.id.PreViewprice));
        assertLine(new JSONArray(sent(ServiceUrl.DISCOUNT).get("items")).getJSONObject(0), "薯片", "2", "2");
        // The posted amount is the undiscounted 13.00, sent as 1300 cents.
        assertCents(1300);

        // Minus back to one unit drops the offer: total 6.5 and 650 cents.
        row(cart(), 0).findViewById(R.id.imageView12).performClick();
        expect(popup.findViewById(R.id.sum_price), "￥6.5\t元");
        assertCents(650);

        // imageView10 deletes the line. Once the cart is empty the total view is GONE and a tap on
        // the cart bar shows the toast again.
        row(cart(), 0).findViewById(R.id.imageView10).performClick();
        Kiosk.waitFor(() -> cart().getAdapter().getItemCount() == 0);
        assertEquals(View.GONE, page.findViewById(R.id.sum_price).getVisibility());
        page.findViewById(R.id.clyShopCar).performClick();
        assertEquals("购物车空空如也,赶快去选购商品吧", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedDiscountShowsNoOldTotalAndDoesNotSettle() throws Exception {
        open();
        scan(GUM);
        expect(page.findViewById(R.id.sum_price), "￥9.9\t元");
        // With the server stopped, a count change clears the total instead of keeping 9.9, and
        // settling then starts no activity.
        station.server.stop();
        row(cart(), 0).findViewById(R.id.imageView11).performClick();
        expect(page.findViewById(R.id.sum_price), "");
        page.findViewById(R.id.calculation_btn).performClick();
        // The sleep gives the failing request real time to end, and the idle then runs any
        // main-looper work that follows, before the check.
        Thread.sleep(200);
        Kiosk.idleFor(100);
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void settleRunsTheLastDiscountOnceAndOpensConfirmOrderWithTheCart() throws Exception {
        open();
        // Fuel from gun 3, then one gum: 191.97 + 9.90 = 201.87.
        addFuel(0, 2);
        scan(GUM);
        expect(page.findViewById(R.id.sum_price), "￥201.87\t元");

        // Two taps on settle must yield one ConfirmOrderActivity. The second tap comes while the
        // discount request runs, and the null after the first intent proves it started nothing.
        // The sleep and idle give any late second start time to appear.
        page.findViewById(R.id.calculation_btn).performClick();
        page.findViewById(R.id.calculation_btn).performClick(); // while the discount is under way
        Kiosk.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Thread.sleep(200);
        Kiosk.idleFor(100);
        Intent confirm = shadowOf(page).getNextStartedActivity();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertCents(20993); // pump 3 has another 92# fuelling, not in the cart
        // The bundle carries exactly these seven keys.
        Bundle bundle = confirm.getBundleExtra("bundle");
        assertEquals(new HashSet<>(Arrays.asList("data", "total", "totalNumber", "itemPay", "carNumber", "youDaoHao", "flag")), bundle.keySet());
        // total is the discounted sum as text, totalNumber is 2 for the fuel and the gum,
        // youDaoHao is the fuel's pump label 3_1 and flag is 2.
        assertEquals("201.87", bundle.getString("total"));
        assertEquals("2", bundle.getString("totalNumber"));
        assertEquals("3_1", bundle.getString("youDaoHao"));
        assertEquals(2, bundle.getInt("flag"));
        @SuppressWarnings("unchecked")
        List<ShoppingCarEntity> data = (List<ShoppingCarEntity>) bundle.getSerializable("data");
        // The fuel line holds 200.03 − 8.06 = 191.97, where 8.06 is 26.85 L × 0.30 rounded.
        // itemPay repeats that discount with fuelling sequence 51001, and its gum line keeps 9.90.
        assertEquals("191.97", data.get(0).getAmout());
        assertEquals("8.06", data.get(0).getDISCOUNT_VALUE());
        assertEquals("口香糖", data.get(1).getName());
        JSONArray pay = new JSONArray(bundle.getString("itemPay"));
        assertEquals("51001", pay.getJSONObject(0).getString("FDCSSEQ"));
        assertEquals("8.06", pay.getJSONObject(0).getString("DISC_VALUE"));
        assertEquals("9.90", pay.getJSONObject(1).getString("ITEMAMOUNT"));

        // The popup's own settle button leads to the same confirm page, which shows the total with
        // a currency sign.
        popup().getContentView().findViewById(R.id.calculation_btn).performClick();
        Kiosk.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        ConfirmOrderActivity order = Kiosk.next(page, ConfirmOrderActivity.class).get();
        assertEquals("￥201.87", text(order.findViewById(R.id.totalPrice)));
    }

    // ---- helpers ----

    /** The self-pay page, opened from the welcome screen once it has the pumps to highlight. */
    private void open() {
        // Station 0001's coordinates give the page its gun data. The wait covers both the
        // catalogue grid adapter and the pump pager adapter, since neither is set straight away.
        WelcomeActivity welcome = Kiosk.startWelcome(Kiosk.LONGITUDE, Kiosk.LATITUDE).get();
        welcome.findViewById(R.id.pay_by_self_image).performClick();
        page = Kiosk.next(welcome, PayBySelfActivity.class).get();
        Kiosk.waitFor(() -> ((RecyclerView) page.findViewById(R.id.recycler)).getAdapter() != null
                && ((ViewPager) page.findViewById(R.id.viewpager)).getAdapter() != null);
    }

    private RecyclerView guns(int tab) {
        ViewPager pager = page.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.rv);
    }

    private List<String> highlighted(RecyclerView guns) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < guns.getAdapter().getItemCount(); i++) {
            TextView gun = row(guns, i).findViewById(R.id.nameArea);
            // A gun counts as highlighted when its background was inflated from icon_selector2,
            // read back through the Robolectric drawable shadow.
            if (shadowOf(gun.getBackground()).getCreatedFromResId() == R.drawable.icon_selector2) {
                out.add(text(gun));
            }
        }
        return out;
    }

    /** Taps the tab, then the gun at the position on its page; waits for the dialog that follows. */
    private void showPump(int tab, int position) throws InterruptedException {
        Kiosk.pastFastClick();
        ((ViewGroup) page.findViewById(R.id.tablayout)).getChildAt(tab).performClick();
        // Keeps the dialog from before the tap, so the wait ends only when a new dialog replaces
        // it, even if a similar dialog was already showing.
        Dialog before = ShadowDialog.getLatestDialog();
        row(guns(tab), position).performClick();
        Kiosk.waitFor(() -> ShadowDialog.getLatestDialog() != before);
    }

    /** Adds the first unpaid fuel of the gun to the cart. */
    private void addFuel(int tab, int position) throws InterruptedException {
        showPump(tab, position);
        Dialog oil = ShadowDialog.getLatestDialog();
        // Plus on the first fuel row adds it. The cart popup showing marks that the add went
        // through.
        row(oil.findViewById(R.id.recycler_item), 0).findViewById(R.id.imageView11).performClick();
        Kiosk.waitFor(() -> popup() != null && popup().isShowing());
    }

    /** Opens the category's item picker; its first row. */
    private View pick(RecyclerView grid, int category) {
        Dialog before = ShadowDialog.getLatestDialog();
        row(grid, category).performClick();
        Kiosk.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        return row(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_item), 0);
    }

    /** Types the code into the focused scan box as the scanner does, one character at a time. */
    private void type(String code) throws InterruptedException {
        Kiosk.pastFastClick();
        // Resetting the toast makes settleScan wait for this scan's toast, not one left from
        // before.
        ShadowToast.reset();
        PopupWindow popup = popup();
        // Once the cart popup is showing, scanner input goes to its scan box; otherwise it goes to
        // the page's box.
        EditText box = popup != null && popup.isShowing()
                ? popup.getContentView().findViewById(R.id.scan_edit) : page.findViewById(R.id.scan_edit);
        for (char c : code.toCharArray()) {
            // Appending one character at a time gives a text change per keystroke, as a hardware
            // scanner typing would.
            box.append(String.valueOf(c));
        }
    }

    private void settleScan() {
        // One second of idle lets the pause after typing run out so the lookup is sent. The helper
        // then waits for its toast and idles briefly for the work that follows.
        Kiosk.idleFor(1000);
        Kiosk.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        Kiosk.idleFor(100);
    }

    private void scan(String code) throws InterruptedException {
        type(code);
        settleScan();
    }

    private PopupWindow popup() {
        // In these tests the application's latest popup window is the cart popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private RecyclerView cart() {
        return popup().getContentView().findViewById(R.id.recycler);
    }

    private java.util.Map<String, String> sent(String path) {
        // The server keys recorded parameters by full path including the /md prefix; null means
        // that path has had no request.
        return station.server.lastParams.get("/md" + path);
    }

    private void assertCents(double cents) {
        // amount is posted in cents. Parsing it as a double with a 0.01 tolerance compares it
        // numerically, whatever its text form.
        assertEquals(cents, Double.parseDouble(sent(ServiceUrl.DISCOUNT).get("amount")), 0.01);
    }

    private static void assertLine(JSONObject line, String name, String num, String oilbs) throws Exception {
        assertEquals(name, line.getString("NAME"));
        assertEquals(num, line.getString("NUM"));
        assertEquals(oilbs, line.getString("OILBS"));
    }

    /** The laid-out row at the adapter position (after the pending layout). */
    private static View row(RecyclerView list, int position) {
        // Polls up to 50 times with 20 ms of idle between tries, about one second, then fails
        // naming the missing position.
        for (int tries = 0; ; tries++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                return holder.itemView;
            }
            assertTrue("no row " + position, tries < 50);
            Kiosk.idleFor(20);
        }
    }

    /** Waits until the view shows the text; fails showing what it shows instead. */
    private static void expect(TextView view, String expected) {
        try {
            // On timeout the AssertionError is caught and replaced by assertEquals, so the failure
            // message shows the text actually displayed.
            Kiosk.waitFor(() -> expected.equals(text(view)));
        } catch (AssertionError e) {
            assertEquals(expected, text(view));
        }
        // The short idle lets work queued right after the text change run before the next step.
        Kiosk.idleFor(20);
    }

    private static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
