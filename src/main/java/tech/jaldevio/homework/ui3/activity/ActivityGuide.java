/*
 * Builds a three-page intro pager in code, one page per PAGES title on the matching COLORS
 * background, and adds a row of dots into rl_dots. initView must run before initData and
 * initListener, because both use mVpGuide and the dots that initView creates. initData sets the
 * adapter and highlights the first dot, and the page listener highlights the dot for each page
 * selected. The button on the last page stores true through setIsFirst, opens ActivityWebHome and
 * finishes this activity.
 */
package tech.jaldevio.homework.ui3.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.manager.SharedPreferencesManager;

/**
 * Intro pages on the first launch, with a dot for each page in rl_dots. Leaving it marks the intro
 * as seen, so later launches go straight to home.
 */
public class ActivityGuide extends ActivityWebBase {

    /**
     * PAGES and COLORS are indexed together by page position, so they must stay the same length;
     * the dots array is sized from PAGES.
     */
    private static final String[] PAGES = {"听力练习", "单词听写", "口语评测"};
    private static final int[] COLORS = {0xFF1E88E5, 0xFF43A047, 0xFFFB8C00};

    @BindView(R.id.rl_dots)
    RelativeLayout rl_dots;

    private ViewPager mVpGuide;
    private final View[] dots = new View[PAGES.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui3_activity_guide);
    }

    @Override
    protected void initView() {
        mVpGuide = findViewById(R.id.vp_guide);
        // With the limit equal to the page count, all three pages stay alive once built, so
        // destroyItem is not reached while swiping.
        mVpGuide.setOffscreenPageLimit(PAGES.length);
        LinearLayout dotRow = new LinearLayout(mContext);
        dotRow.setGravity(Gravity.CENTER);
        // Ten density-independent pixels converted to pixels: at a density of 3.0, each dot is 30
        // px square with 15 px margins on each side.
        int size = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new View(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Half a dot's width on each side leaves one full dot width between neighbouring dots.
            params.setMargins(size / 2, 0, size / 2, 0);
            dotRow.addView(dots[i], params);
        }
        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl_dots.addView(dotRow, rowParams);
    }

    @Override
    protected void initData() {
        mVpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built fresh each time the pager asks for one, and the returned view
                // itself is the key that isViewFromObject compares.
                View page = createPage(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showDot(0);
    }

    @Override
    protected void initListener() {
        mVpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    private View createPage(int position) {
        LinearLayout page = new LinearLayout(mContext);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(COLORS[position]);
        TextView title = new TextView(mContext);
        title.setText(PAGES[position]);
        title.setTextColor(Color.WHITE);
        title.setTextSize(28);
        title.setGravity(Gravity.CENTER);
        page.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Only the last page (position 2 of 3) gets the start button, and this activity is its
        // click listener.
        if (position == PAGES.length - 1) {
            Button start = new Button(mContext);
            start.setText("立即体验");
            start.setOnClickListener(this);
            page.addView(start);
        }
        return page;
    }

    private void showDot(int position) {
        for (int i = 0; i < dots.length; i++) {
            // A new oval drawable is made for each dot on every call: the selected dot is solid
            // white, and the others are white at alpha 0x80, about half opacity.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            dots[i].setBackground(dot);
        }
    }

    /**
     * The button on the last page leaves the guide.
     */
    @Override
    public void onClick(View v) {
        // The flag is saved before leaving, and finish removes the guide so that pressing back
        // from home does not return to it.
        SharedPreferencesManager.getInstance(mContext).setIsFirst(true);
        startActivity(ActivityWebHome.class);
        finish();
    }

    @Override
    protected WebView getWebView() {
        return null;
    }
}
