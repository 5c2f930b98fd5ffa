package tech.jaldevio.homework.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The AI tab's pages, one fragment each; setFragments replaces them all.
 */
public class AiFragmentAdpter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments;

    public AiFragmentAdpter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        mFragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * Every page is looked up again after setFragments, so a reload shows the new pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
