/*
 * Shows an introductory pager whose pages each pair a title with a description from string-array
 * resources, and loads a banner ad into a layout slot. onCreate reads both arrays before attaching
 * the adapter, swaps the pager's internal scroller by reflection for a FixedSpeedScroller, and
 * gives the next button a NextPageListener bound to this activity.
 */
package main.javafile.classes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import c.e.a.a.i;

import cyberflame.selfie.with.shahrukh.khan.srk.indian.superstar.wallpapers.R;

import selfie.app.core.NextPageListener;
import selfie.app.core.utils.AdManager;
import selfie.app.core.utils.FixedSpeedScroller;
import selfie.app.core.utils.TapListener;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class StartViewActivity extends AppCompatActivity {

    public ViewPager pager;
    public Button nextButton;
    public StarPagerAdapter pagerAdapter;

    /**
     * Parallel arrays indexed by page position; descriptions needs at least as many entries as
     * titles, since instantiateItem reads both at the same index.
     */
    public String[] titles, descriptions;

    /**
     * getCount() is the page count: one page per title. titles must be set before the pager asks
     * for it.
     */
    public class StarPagerAdapter extends androidx.viewpager.widget.PagerAdapter
    {
        public LayoutInflater inflater;

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated without being attached, then added to the container by hand
            // and returned as its own key; isViewFromObject compares that key by identity and
            // destroyItem removes the same view.
            inflater = LayoutInflater.from(container.getContext());
            View page = inflater.inflate(R.layout.item_star_page, container, false);
            ((TextView) page.findViewById(R.id.page_title)).setText(titles[position]);
            ((TextView) page.findViewById(R.id.page_description)).setText(descriptions[position]);
            container.addView(page);
            return page;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
    /**
     * All three callbacks are empty, so registering this listener changes nothing about paging.
     */
    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrolled(int currentPage, float fraction, int position) {

        }

        public void onPageScrollStateChanged(int arg0) {

        }

        public void onPageSelected(int pageIndex) {

        }
    };



    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startview);

        RelativeLayout bannerLayout = (RelativeLayout) findViewById(R.id.adViewBanner);
        AdManager.loadBanner(getApplicationContext(), getApplicationContext().getResources().getString(R.string.admob_banner1), bannerLayout);
        // titles and descriptions are read before the adapter is attached, because getCount()
        // dereferences titles.
        titles = getResources().getStringArray(R.array.star_title);
        descriptions = getResources().getStringArray(R.array.star_description);

        pager = (ViewPager) findViewById(R.id.view_pager);
        nextButton = (Button) findViewById(R.id.btn_next);
        // The inner adapter reads titles and descriptions through this activity instance, so it
        // sees the arrays assigned just above.
        pagerAdapter = new StarPagerAdapter();
        pager.setAdapter(pagerAdapter);
        // registers the page change listener in the pager's listener list
        pager.addOnPageChangeListener(this.pageListener);

        // If any reflective step fails, such as a missing field, the error is logged and the pager
        // keeps its default scroller, since the field is set only as the last step.
        try {
            // replaces the pager's internal scroller to change the paging animation
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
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

    @Override
    public void onResume() {
        super.onResume();
        // Resets TapListener's static timestamp each time this screen returns to the foreground,
        // as the editor also does.
        TapListener.lastTapTime = 0;
    }
}
