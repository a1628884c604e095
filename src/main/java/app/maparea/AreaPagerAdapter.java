/*
 * Backs a view pager with one page per area. Areas are appended with addArea or dropped with
 * clearAreas, and the pager asks for a map page built from each area and its index, titled with
 * that area's description.
 */
package app.maparea;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.entities.orderreport.Area;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.map.MapFragment;

public class AreaPagerAdapter extends FragmentStatePagerAdapter {
    private List<Area> areas;

    public AreaPagerAdapter(FragmentManager fm) {
        super(fm);
        this.areas = new ArrayList<>();
    }

    public void addArea(Area area) {
        this.areas.add(area);
    }

    public void clearAreas() {
        this.areas.clear();
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Creates a new page each time the pager asks for one, passing both the area at this index
        // and the index itself.
        return MapFragment.newInstance(areas.get(position), position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return areas.get(position).getDescription();
    }
}
