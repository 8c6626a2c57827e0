/*
 * Mutable pair of a tab title and the Fragment shown under it; both are null until their setters
 * are called.
 */
package com.example.administrator.bpapplication.entity;

import android.support.v4.app.Fragment;

/**
 * 油枪分页:标签标题和对应页面
 */
public class OilGunAdapterEntity {
    private String title;
    private Fragment fragment;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
