/*
 * Stock management screen that pages between day, week and month stock fragments under a tab
 * strip. initView builds the three fragments and their labels, adds one custom tab per label, and
 * attaches an adapter that serves the fragments by position. Two listeners keep the strip and
 * pager in step: swiping selects the matching tab, and tapping a tab moves the pager. The fragment
 * array order must match the label order, because both are indexed by the same position.
 */
package com.brivitia.invoicing.business.statistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.baselib.base.BaseMVPTitleFragment;
import com.example.baselib.widget.TitleBar;
import com.google.android.material.tabs.TabLayout;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.statistics.stockfragment.StockDayFragment;
import com.brivitia.invoicing.business.statistics.stockfragment.StockMonthFragment;
import com.brivitia.invoicing.business.statistics.stockfragment.StockWeekFragment;

public class StatisticsFragment extends BaseMVPTitleFragment {


    private Fragment[] fragmentArray;
    private String[] titleArray;

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private MyViewPagerAdapter mAdapter;


    /**
     * The arguments bundle is empty but is still set, so getArguments on the new fragment returns
     * a bundle.
     */
    public static StatisticsFragment newInstance() {
        Bundle args = new Bundle();
        StatisticsFragment fragment = new StatisticsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistics;
    }

    @Override
    public boolean isBlackTitleBar() {
        return true;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    public void getCommonTitleBar(TitleBar titleBar) {
        titleBar.getLeftLayout().setVisibility(View.GONE);
        titleBar.setTitle("库存管理");
        titleBar.setBackgroundResource(R.drawable.bg_mine_person);
    }

    @Override
    protected void initView(View root) {
        fragmentArray = new Fragment[]{
                new StockDayFragment(),new StockWeekFragment(),new StockMonthFragment()};

        titleArray = new String[]{"日", "周", "月"};
        setTabs(tablayout, getLayoutInflater(), titleArray);
        mAdapter = new MyViewPagerAdapter(getChildFragmentManager());
        // Reassigns the pager from the root view, replacing the bound field; both lookups use the
        // same id.
        viewpager = root.findViewById(R.id.viewpager);
        //设置导航切换效果
        viewpager.setPageTransformer(false, null);
        viewpager.setAdapter(mAdapter);
        // With three pages, a limit of 2 keeps every page's view alive, so switching between day
        // and month does not rebuild either.
        viewpager.setOffscreenPageLimit(2);
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
        tablayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewpager));

    }


    /**
     * Tabs are added in array order, so tab i matches page i. Each tab gets its own inflated
     * circle_tab_item view, whose tv_tab shows the label.
     */
    private void setTabs(TabLayout tablayout, LayoutInflater inflater, String[] tabArray) {
        for (int i = 0; i < tabArray.length; i++) {
            TabLayout.Tab tab = tablayout.newTab();
            View view = inflater.inflate(R.layout.circle_tab_item, null);
            tab.setCustomView(view);
            TextView tv_tab = view.findViewById(R.id.tv_tab);
            tv_tab.setText(tabArray[i]);
            tablayout.addTab(tab);
        }

    }

    private class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentArray[position];
        }

        @Override
        public int getCount() {
            return fragmentArray.length;
        }
    }

}
