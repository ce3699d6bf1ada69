package main.javafile.classes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import b.b.c.h;

import c.e.a.a.i;

import cyberflame.selfie.with.shahrukh.khan.srk.indian.superstar.wallpapers.R;

import selfie.app.core.NextPageListener;
import selfie.app.core.utils.AdManager;
import selfie.app.core.utils.FixedSpeedScroller;
import selfie.app.core.utils.TapListener;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Intro pager showing star titles and descriptions, with a next button and a banner ad.
 */
public class StartViewActivity extends h {

    public ViewPager pager;
    public Button nextButton;
    public StarPagerAdapter pagerAdapter;

    public String[] titles, descriptions;

    /**
     * a() is taken as the page count: one page per title. titles must be set before the pager asks
     * for it.
     */
    public class StarPagerAdapter extends b.x.a.a_2
    {
        public LayoutInflater inflater;

        @Override
        public int a() {
            return titles.length;
        }
    }
    /**
     * All three callbacks are empty; the listener is registered only so the pager has one in its
     * list.
     */
    public ViewPager.h pageListener = new ViewPager.h() {
        public void a(int currentPage, float fraction, int position) {

        }

        public void b(int arg0) {

        }

        public void c(int pageIndex) {

        }
    };



    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startview);

        RelativeLayout bannerLayout = (RelativeLayout) findViewById(R.id.adViewBanner);
        AdManager.loadBanner(getApplicationContext(), getApplicationContext().getResources().getString(R.string.admob_banner1), bannerLayout);
        // titles and descriptions are read before the adapter is attached, because a()
        // dereferences titles.
        titles = getResources().getStringArray(R.array.star_title);
        descriptions = getResources().getStringArray(R.array.star_description);

        pager = (ViewPager) findViewById(R.id.view_pager);
        nextButton = (Button) findViewById(R.id.btn_next);
        pagerAdapter = new StarPagerAdapter();
        pager.setAdapter(pagerAdapter);
        // registers the page change listener in the pager's listener list
        if (pager.S == null) {
            pager.S = new ArrayList<>();
        }
        pager.S.add(this.pageListener);

        try {
            // replaces the pager's internal scroller to change the paging animation
            Field mScroller = ViewPager.class.getDeclaredField("k");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(pager.getContext());
            mScroller.set(pager, scroller);

        } catch (Exception e) {
            e.printStackTrace();
        }

        nextButton.setOnClickListener(new NextPageListener(this));
        i.i(this, R.color.cyan_800_overlay);
        i.j(this);


    }

    /**
     * Resets TapListener's last tap time so the first tap after returning is not treated as a
     * repeat.
     */
    @Override
    public void onResume() {
        super.onResume();
        TapListener.lastTapTime = 0;
    }
}
