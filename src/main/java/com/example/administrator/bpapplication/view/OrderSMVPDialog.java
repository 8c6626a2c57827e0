/*
 * Cancelable dialog that lists orders held as JSON objects and opens the print screen for the one
 * that is tapped. init creates one list and hands it to an OrderAdapter, and setJsonObjects later
 * refills that same list so the adapter sees the new rows. A tap turns the item's "result" field
 * into a PaySuccessEntity and starts MainActivity with it.
 */
package com.example.administrator.bpapplication.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.adapter.OrderAdapter;
import com.example.administrator.bpapplication.entity.PaySuccessEntity;
import com.example.administrator.bpapplication.print.MainActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

public class OrderSMVPDialog extends Dialog {

    private Context context;

    private OrderAdapter orderAdapter;
    /**
     * This is the same list instance the adapter holds, so it is cleared and refilled in place and
     * never reassigned.
     */
    private ArrayList<JSONObject> jsonObjects;

    public OrderSMVPDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        setContentView(R.layout.dialog_order_layout);
        // Unlike the login dialog, this one can be dismissed by back press or an outside tap.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        init();
    }

    private void init() {
        jsonObjects = new ArrayList<>();
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        orderAdapter = new OrderAdapter(R.layout.dialog_order_item, jsonObjects);
        rv.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            Gson gson = new Gson();
            try {

                PaySuccessEntity paySuccessEntity = new PaySuccessEntity();
                // Only the tapped item's receipt ("result") is parsed, as a DataBean, and wrapped in
                // a new PaySuccessEntity.
                PaySuccessEntity.DataBean dataBean = gson.fromJson(jsonObjects.get(position).getString("result"), PaySuccessEntity.DataBean.class);
                paySuccessEntity.setData(dataBean);

                Intent intent = new Intent(context, MainActivity.class);
                Bundle bundle = new Bundle();
                // The entity goes into a Bundle under "paySuccessEntities", and that Bundle goes
                // into the intent as the "bundle" extra, so the receiver must unwrap both levels.
                bundle.putSerializable("paySuccessEntities", paySuccessEntity);
                intent.putExtra("bundle", bundle);
                context.startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Copies the given items into the adapter's list instead of storing the caller's list, so
     * later changes to the caller's list do not reach the screen. For example, passing three
     * objects after five were shown leaves exactly three rows.
     */
    public void setJsonObjects(ArrayList<JSONObject> jsonObjects) {
        this.jsonObjects.clear();
        this.jsonObjects.addAll(jsonObjects);
        if (orderAdapter != null) {
            orderAdapter.notifyDataSetChanged();
        }
    }
}
