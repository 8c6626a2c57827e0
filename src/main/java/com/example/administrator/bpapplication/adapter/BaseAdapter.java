/*
 * Feeds a view pager from a list of entities, each giving one page's fragment and its tab title.
 * The adapter keeps the caller's list reference, so the page count and each page's content follow
 * that list as it stands whenever the pager asks.
 */
package com.example.administrator.bpapplication.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.administrator.bpapplication.entity.OilGunAdapterEntity;

import java.util.ArrayList;

public class BaseAdapter extends FragmentPagerAdapter {
    private ArrayList<OilGunAdapterEntity> oilGunAdapterEntities;
    public BaseAdapter(FragmentManager fm, ArrayList<OilGunAdapterEntity> oilGunAdapterEntities) {
        super(fm);
        this.oilGunAdapterEntities = oilGunAdapterEntities;
    }

    @Override
    public int getCount() {
        return oilGunAdapterEntities.size() ;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return oilGunAdapterEntities.get(position).getTitle();
    }

    @Override
    public Fragment getItem(int position) {
        // The position indexes the list directly, so it must be below getCount().
        return oilGunAdapterEntities.get(position).getFragment();
    }
}
