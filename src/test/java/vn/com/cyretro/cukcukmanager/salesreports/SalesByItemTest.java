package vn.com.cyretro.cukcukmanager.salesreports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import report.RevenueItemDetailFragment;
import report.RevenueItemReportFragment;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.common.ReportTimeGroup;
import vn.com.cyretro.cukcukmanager.common.RevenueReportType;
import vn.com.cyretro.cukcukmanager.entities.SettingRevenue;

/** J29: sales by item type, then a type's categories, then a category's items (REPORT → newInstance(2)). */
public class SalesByItemTest extends ReportTest {

    @Test
    public void itemTypesThenCategoriesThenItems() {
        SettingRevenue setting = new SettingRevenue();
        setting.seteReportViewType(RevenueReportType.MAT_HANG);
        setting.seteReportTimeType(ReportTimeGroup.BY_DAY);
        setting.seteReportPeriod(DatePeriod.Custom);
        setting.setBrandId(BRANCH_1);
        setting.setFromDate(day(11, 1));
        setting.setToDate(day(11, 8));
        CommonUtils.saveRevenueSetting(setting);

        open(MainMenuItem.REPORT);
        waitForText("Phở bò");
        assertTrue(shows("Combo trưa"));

        tap(app.getString(R.string.common_label_item_dish).toUpperCase());
        until(() -> top() instanceof RevenueItemReportFragment);
        waitForText("Soups");
        assertEquals(1, sent("GetReportRevenueInventoryItemCategory").get("InventoryItemType").getAsInt());

        tap("Main dishes");
        until(() -> top() instanceof RevenueItemDetailFragment);
        waitForText("Bún chả");
        assertEquals("c0000000-0000-0000-0000-000000000001",
                sent("GetReportRevenueInventoryItem").get("InventoryItemCategoryID").getAsString());
    }
}
