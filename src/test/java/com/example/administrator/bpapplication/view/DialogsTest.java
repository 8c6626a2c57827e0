/*
 * Robolectric tests of two dialogs shown over the welcome screen, which setUp starts before each
 * test. The first test checks that each TipsDialog button calls its own callback and dismisses the
 * dialog. The second gets real order JSON by driving the history login. It feeds those orders to
 * OrderSMVPDialog, then checks that tapping a row opens the print screen with that order.
 */
package com.example.administrator.bpapplication.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.bpapplication.Kiosk;
import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.activity.WelcomeActivity;
import com.example.administrator.bpapplication.entity.PaySuccessEntity;
import com.example.administrator.bpapplication.print.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Job 22: the dialogs other code opens, here on the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Rule
    public final Kiosk.Station station = new Kiosk.Station();
    private WelcomeActivity welcome;

    @Before
    public void setUp() {
        welcome = Kiosk.startWelcome(Kiosk.LONGITUDE, Kiosk.LATITUDE).get();
    }

    @Test
    public void tipsDialogButtonsCallTheirListenerAndDismiss() {
        StringBuilder calls = new StringBuilder();
        // The button order fixes the expected call string "close confirm cancel ".
        for (int button : new int[]{R.id.ivClose, R.id.tvConfirm, R.id.tvCancel}) {
            // A new dialog each round, since the click in the previous round dismissed it.
            TipsDialog tips = new TipsDialog(welcome);
            tips.setTitle("提示");
            tips.setContent("该油机数据为空,请重新选择油机");
            tips.setOnClickListener(new TipsDialog.OnClickListener() {
                public void confirm() { calls.append("confirm "); }
                public void cancel() { calls.append("cancel "); }
                public void close() { calls.append("close "); }
            });
            tips.show();
            assertEquals("提示", ((TextView) tips.findViewById(R.id.tvTips)).getText().toString());
            assertEquals("该油机数据为空,请重新选择油机", ((TextView) tips.findViewById(R.id.tvContent)).getText().toString());
            tips.findViewById(button).performClick();
            assertFalse(tips.isShowing());
        }
        // Each click triggered exactly one callback, in button order.
        assertEquals("close confirm cancel ", calls.toString());
    }

    /** The orders of the station's history reply, as the history login passes them on. */
    @Test
    public void orderDialogListsOrdersAndTapOpensThePrintScreen() throws Exception {
        // The history login button opens an input dialog, taken as the latest dialog shown.
        welcome.findViewById(R.id.slogin).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.edtInput)).setText("261001");
        login.findViewById(R.id.tvConfirm).performClick();
        // The reply arrives asynchronously, so this polls until an activity is started. peek
        // leaves the intent in place for the next line to take.
        Kiosk.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        // The jsonStr extra carries the reply, and its data array holds one object per order.
        JSONArray data = new JSONObject(shadowOf(welcome).getNextStartedActivity().getStringExtra("jsonStr")).getJSONArray("data");
        ArrayList<JSONObject> orders = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            orders.add(data.getJSONObject(i));
        }

        OrderSMVPDialog dialog = new OrderSMVPDialog(welcome);
        dialog.setJsonObjects(orders);
        dialog.show();
        RecyclerView rv = dialog.findViewById(R.id.rv);
        // Waits until the row at position 1, the second order, is laid out.
        Kiosk.waitFor(() -> rv.findViewHolderForAdapterPosition(1) != null);
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("0001202501050001", ((TextView) row.findViewById(R.id.listNo)).getText().toString());
        assertEquals("2025-01-05 08:32:10", ((TextView) row.findViewById(R.id.transDateTime)).getText().toString());

        // A row tap starts the print screen, passing the order as a serialized PaySuccessEntity
        // under "paySuccessEntities" inside the "bundle" extra.
        row.performClick();
        Intent print = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), print.getComponent().getClassName());
        PaySuccessEntity order = (PaySuccessEntity) print.getBundleExtra("bundle").getSerializable("paySuccessEntities");
        assertEquals("0001202501050001", order.getData().getListno());
        // The order read back keeps its goods list and member flag, not just its number.
        assertEquals(2, order.getData().getGoods().size());
        assertTrue(order.getData().getIsMember() == 1);
    }
}
