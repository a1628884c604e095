/*
 * Stores a best-sellers setting for drinks of all branches from 1 to 8 November 2026 before the
 * HOT_SELL_ITEMS row is opened, so the screen starts on that choice. The test then checks the
 * order of the shown items, the absence of a dish, and the item type the report request carried.
 */
package vn.com.cyretro.cukcukmanager.salesreports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.List;

import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.HotSellItemType;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.SettingHotSellItems;

/** Best-selling items (HOT_SELL_ITEMS row). */
public class BestSellersTest extends ReportTest {

    @Test
    public void drinksOfAllBranchesMostSoldFirst() {
        Branch all = new Branch();
        all.setBranchID(ALL_BRANCHES);
        SettingHotSellItems setting = new SettingHotSellItems();
        setting.setBranch(all);
        setting.setInventoryItemType(HotSellItemType.DRINK);
        setting.setReportPeriod(DatePeriod.Custom);
        setting.setFromDate(day(11, 1));
        setting.setToDate(day(11, 8));
        // Written before open(), so the setting is already in preferences when the screen loads.
        PreferenceHelper.getInstance().putString("ReportHotItemSellSetting", new Gson().toJson(setting));

        open(MainMenuItem.HOT_SELL_ITEMS);
        waitForText("Nước cam");
        // The texts come in screen order from top to bottom, so a lower index means a higher row.
        List<String> texts = texts();
        // 6 iced coffees and 3 orange juices; no dish.
        assertTrue(texts.indexOf("Cà phê sữa đá") < texts.indexOf("Nước cam"));
        assertTrue(!texts.contains("Phở bò"));
        // The drink code in the request body shows that the stored type reached the server.
        assertEquals(HotSellItemType.DRINK.getType(), sent("GetListProductBestSaleForMobile").get("InventoryItemType").getAsInt());
    }
}
