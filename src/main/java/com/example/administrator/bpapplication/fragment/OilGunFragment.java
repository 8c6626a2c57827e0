/*
 * Shows a four-column grid of numbered oil-gun tiles built from Bundle arguments and passes taps
 * to the hosting PayBySelfActivity. newInstance packs a start number, an end number and a list of
 * flagged numbers, and onActivityCreated turns them into OilGunEntity items for OilGunAdpter. A
 * tap asks the activity for that gun's info and clears the selection in every OilGunFragment the
 * activity lists, this one included. It then marks the tapped item, so one tile stays selected
 * across all those fragments.
 */
package com.example.administrator.bpapplication.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.activity.PayBySelfActivity;
import com.example.administrator.bpapplication.adapter.OilGunAdpter;
import com.example.administrator.bpapplication.entity.OilGunAdapterEntity;
import com.example.administrator.bpapplication.entity.OilGunEntity;
import com.example.administrator.bpapplication.utils.TimerUtils;

import java.util.ArrayList;
import java.util.List;

public class OilGunFragment extends Fragment {

    private OilGunAdpter oilGunAdapter;
    private List<OilGunEntity> data;
    private View root;


    /**
     * Values travel in a Bundle so they survive the framework recreating the fragment; num is the
     * last gun number, inclusive, not a count.
     */
    public static OilGunFragment newInstance(int startNum, int num, ArrayList<Integer> gasHasFpnums) {
        Bundle args = new Bundle();
        args.putInt("startNum", startNum);
        args.putInt("num", num);
        args.putIntegerArrayList("gasHasFpnums", gasHasFpnums);
        OilGunFragment fragment = new OilGunFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because onActivityCreated later looks up the RecyclerView inside this
        // view.
        root = inflater.inflate(R.layout.fragment_layout, container, false);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        //设置fragment中的控件
        super.onActivityCreated(savedInstanceState);
        //获取传递的数据
        int oilGunSum = getArguments().getInt("num");
        ArrayList<Integer> gasHasFpnums = getArguments().getIntegerArrayList("gasHasFpnums");
        data = new ArrayList<>();
        // Both ends are inclusive, so startNum 5 and num 8 give four items labelled 5 to 8;
        // gasHasFpnums must be in the arguments, since contains is called on it on every pass with
        // i boxed to Integer.
        for (int i = getArguments().getInt("startNum"); i <= oilGunSum; i++) {
            OilGunEntity e = new OilGunEntity(i + "");
            e.setGasHasFpnum(gasHasFpnums.contains(i));
            data.add(e);
        }
        RecyclerView recyclerView = root.findViewById(R.id.rv);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(layoutManager);
        oilGunAdapter = new OilGunAdpter(R.layout.select_oil_gun_item_laytout, data);
        recyclerView.setAdapter(oilGunAdapter);
        oilGunAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops a tap that TimerUtils reports as too soon after the previous one.
                if (TimerUtils.isFastClick()) {
                    return;
                }
                // The cast requires the host activity to be a PayBySelfActivity.
                PayBySelfActivity activity = (PayBySelfActivity) getActivity();
                // The requested number is the activity's pager value plus position plus one, so a
                // pager value of 8 and the third tile, position 2, gives 11.
                activity.getOilGunInfo((activity.getViewPagerCurrent() + position + 1));
                ArrayList<OilGunAdapterEntity> oilGunAdapterEntities = activity.getOilGunAdapterEntities();
                // Clearing runs before the tapped item is marked, so the new selection is not
                // wiped; each listed entity's fragment must be an OilGunFragment or the cast
                // fails.
                for (int i = 0; i < oilGunAdapterEntities.size(); i++) {
                    OilGunFragment fragment = (OilGunFragment) oilGunAdapterEntities.get(i).getFragment();
                    fragment.setUnSelector();
                }
                data.get(position).setSelected(true);
                oilGunAdapter.notifyDataSetChanged();
            }
        });
    }

    public void setUnSelector() {
        // data is created only in onActivityCreated, so a fragment whose view has not been set up
        // yet is skipped instead of failing on data or the adapter.
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                OilGunEntity oilGunEntity = data.get(i);
                oilGunEntity.setSelected(false);
            }
            oilGunAdapter.notifyDataSetChanged();
        }
    }
}
