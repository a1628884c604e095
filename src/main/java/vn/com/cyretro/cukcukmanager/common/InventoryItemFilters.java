/*
 * Narrows and orders lists of menu items, categories, invoice rows, branches, kitchens and taxes.
 * Each filter method clears an output list the caller supplies, builds ListPredicate lambdas and
 * passes the one chosen by its arguments to ListUtils.filter. Keyword matching lowercases both
 * sides and always checks the item's name and code. Depending on the method, it also checks the
 * accent-stripped name and the initials from getInitials. The isOnlySelfPrice flag adds an
 * isSeftPrice requirement. The sort methods reorder the given list with Collections.sort, and two
 * of them pass any exception to CommonUtils.handleException.
 */
package vn.com.cyretro.cukcukmanager.common;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.builder.CompareToBuilder;
import invoicereport.InvoiceByDayReportHolder;
import listutil.ListPredicate;
import listutil.ListUtils;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemCategory;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemObject;
import vn.com.cyretro.cukcukmanager.entities.Kitchen;
import vn.com.cyretro.cukcukmanager.entities.ReportSAInvoiceByDayData;
import vn.com.cyretro.cukcukmanager.entities.invoice.TaxWrapper;
import vn.com.cyretro.cukcukmanager.enums.SortOption;

public class InventoryItemFilters {

    /**
     * An item matches when the lowercased keyword occurs in its lowercased name, code,
     * accent-stripped name or initials. The keyword itself is not accent-stripped, so an accented
     * keyword only matches text that has those accents. Name, code and keyword must be non-null,
     * because toLowerCase is called on each. Example: "Iced milk tea" has initials "imt", so the
     * keyword "IMT" matches through getInitials.
     */
    public static void filterItemsByKeyword(final String keyword, List<InventoryItemObject> list, List<InventoryItemObject> listFiltered, boolean isOnlySelfPrice) {
        // Cleared first so that the output holds only this call's matches, whatever it held
        // before.
        listFiltered.clear();

        ListPredicate<InventoryItemObject> filterKeyword =
                item -> {
                    String inventoryItemName = item.getInventoryItemName();
                    String inventoryItemNameNoneAccent = CommonUtils.removeAccents(inventoryItemName);
                    String inventoryItemCode = item.getInventoryItemCode();

                    return inventoryItemName.toLowerCase().contains(keyword.toLowerCase()) ||
                            inventoryItemCode.toLowerCase().contains(keyword.toLowerCase()) ||
                            getInitials(item.getInventoryItemName()).contains(keyword.toLowerCase()) ||
                            inventoryItemNameNoneAccent.toLowerCase().contains(keyword.toLowerCase());
                };

        ListPredicate<InventoryItemObject> filterKeywordSelfPrice =
                item -> {
                    String inventoryItemName = item.getInventoryItemName();
                    String inventoryItemNameNoneAccent = CommonUtils.removeAccents(inventoryItemName);
                    String inventoryItemCode = item.getInventoryItemCode();

                    // Runs the same four tests as filterKeyword behind isSeftPrice, and
                    // short-circuiting skips the text checks for items that fail it.
                    return item.isSeftPrice() && (
                            inventoryItemName.toLowerCase().contains(keyword.toLowerCase()) ||
                                    inventoryItemCode.toLowerCase().contains(keyword.toLowerCase()) ||
                                    getInitials(item.getInventoryItemName()).contains(keyword.toLowerCase()) ||
                                    inventoryItemNameNoneAccent.toLowerCase().contains(keyword.toLowerCase()));
                };


        // Only one of the two predicates is used, picked by isOnlySelfPrice.
        ListUtils.filter(list, isOnlySelfPrice ? filterKeywordSelfPrice : filterKeyword, listFiltered);

    }

    /**
     * Works on the input list itself, not on an output list. The predicate is true for every item
     * whose type is not MATERIAL, which is the opposite of filterMaterials.
     */
    public static void removeMaterials(List<InventoryItemObject> list) {
        ListPredicate<InventoryItemObject> filter =
                item -> item.getEInventoryItemType() != InventoryItemType.MATERIAL;

        ListUtils.filterInPlace(list, filter);
    }

    /**
     * Builds the unaccented first letters of each word, in lower case.
     */
    private static String getInitials(String words) {
        String result = "";
        if (!CommonUtils.isNullOrEmpty(words)) {
            String[] word = words.split(" ");
            for (int i = 0; i < word.length; i++) {
                // Splitting on a single space leaves empty pieces where spaces repeat. This check
                // skips them, so charAt(0) never runs on an empty string: "Iced  milk tea" still
                // gives "imt".
                if (!CommonUtils.isNullOrEmpty(word[i])) {
                    if (word.length >= 1) {
                        result += CommonUtils.removeAccents(String.valueOf(word[i].charAt(0)));
                    }
                }
            }
        }
        // Lowercases once at the end, which is why callers compare the result against a lowercased
        // keyword.
        return result.toLowerCase();
    }

    /**
     * Maps each ItemType to a group of InventoryItemType values. DISH covers DISH, DISH_BY_GROUP
     * and DISH_BY_MATERIAL. DRINK covers DRINK_BOTTLED, DRINK_BY_GROUP and CONCOCTION. COMBO
     * covers COMBO, and OTHER covers OTHER, SET and OTHER_DIFFERENT. MATERIAL is in no group, so
     * materials never pass.
     */
    public static void filterItemsByType(final ItemType itemType, final List<InventoryItemObject> list, final List<InventoryItemObject> listFiltered, boolean isOnlySelfPrice) {
        listFiltered.clear();

        ListPredicate<InventoryItemObject> filterByActivityAndDish = isOnlySelfPrice ?
                item -> {
                    InventoryItemType type = item.getEInventoryItemType();
                    return item.isSeftPrice() && (type == InventoryItemType.DISH || type == InventoryItemType.DISH_BY_GROUP || type == InventoryItemType.DISH_BY_MATERIAL);
                } :
                item -> {
                    InventoryItemType type = item.getEInventoryItemType();
                    return type == InventoryItemType.DISH || type == InventoryItemType.DISH_BY_GROUP || type == InventoryItemType.DISH_BY_MATERIAL;
                };

        ListPredicate<InventoryItemObject> filterByActivityAndDrink = isOnlySelfPrice ?
                item -> {
                    InventoryItemType type = item.getEInventoryItemType();
                    return item.isSeftPrice() && (type == InventoryItemType.DRINK_BOTTLED || type == InventoryItemType.DRINK_BY_GROUP || type == InventoryItemType.CONCOCTION);
                } :
                item -> {
                    InventoryItemType type = item.getEInventoryItemType();
                    return type == InventoryItemType.DRINK_BOTTLED || type == InventoryItemType.DRINK_BY_GROUP || type == InventoryItemType.CONCOCTION;
                };

        ListPredicate<InventoryItemObject> filterByActivityAndCombo = isOnlySelfPrice ?
                item -> {
                    InventoryItemType type = item.getEInventoryItemType();
                    return item.isSeftPrice() && type == InventoryItemType.COMBO;
                } :
                item -> item.getEInventoryItemType() == InventoryItemType.COMBO;

        ListPredicate<InventoryItemObject> filterByActivityAndOther = isOnlySelfPrice ?
                item -> {
                    InventoryItemType type = item.getEInventoryItemType();
                    return item.isSeftPrice() && (type == InventoryItemType.OTHER || type == InventoryItemType.SET || type == InventoryItemType.OTHER_DIFFERENT);
                } :
                item -> {
                    InventoryItemType type = item.getEInventoryItemType();
                    return (type == InventoryItemType.OTHER || type == InventoryItemType.SET || type == InventoryItemType.OTHER_DIFFERENT);
                };


        // All four predicates are built, but only the one for itemType is applied. An itemType
        // with no case leaves the output empty, and a null itemType throws from the switch.
        switch (itemType) {
            case DISH:
                ListUtils.filter(list, filterByActivityAndDish, listFiltered);
                break;
            case DRINK:
                ListUtils.filter(list, filterByActivityAndDrink, listFiltered);
                break;
            case COMBO:
                ListUtils.filter(list, filterByActivityAndCombo, listFiltered);
                break;
            case OTHER:
                ListUtils.filter(list, filterByActivityAndOther, listFiltered);
                break;
        }
    }

    /**
     * Uses the same type groups as filterItemsByType, combined with a keyword test on name, code
     * and accent-stripped name. Unlike filterItemsByKeyword it does not match initials, so "imt"
     * does not find "Iced milk tea" here. Name, code and keyword must be non-null.
     */
    public static void filterItemsByTypeAndKeyword(final ItemType itemType, final List<InventoryItemObject> list, final List<InventoryItemObject> listFiltered, boolean isOnlySelfPrice, final String keyword) {
        listFiltered.clear();

        ListPredicate<InventoryItemObject> filterByActivityAndDish =
                isOnlySelfPrice ? item -> {
                    InventoryItemType type = item.getEInventoryItemType();
                    // Parentheses group isSeftPrice with the keyword test, and the result is ANDed
                    // with the type test, so self-price, keyword and type must all hold.
                    return (item.isSeftPrice() && (
                            item.getInventoryItemName().toLowerCase().contains(keyword.toLowerCase()) ||
                                    item.getInventoryItemCode().toLowerCase().contains(keyword.toLowerCase()) ||
                            CommonUtils.removeAccents(item.getInventoryItemName()).toLowerCase().contains(keyword.toLowerCase()))) &&
                            (type == InventoryItemType.DISH || type == InventoryItemType.DISH_BY_GROUP || type == InventoryItemType.DISH_BY_MATERIAL);
                } :
                        item -> {
                            InventoryItemType type = item.getEInventoryItemType();
                            return (item.getInventoryItemName().toLowerCase().contains(keyword.toLowerCase()) ||
                                    item.getInventoryItemCode().toLowerCase().contains(keyword.toLowerCase()) ||
                                    CommonUtils.removeAccents(item.getInventoryItemName()).toLowerCase().contains(keyword.toLowerCase())) &&
                                    (type == InventoryItemType.DISH || type == InventoryItemType.DISH_BY_GROUP || type == InventoryItemType.DISH_BY_MATERIAL);
                        };

        ListPredicate<InventoryItemObject> filterByActivityAndDrink =
                isOnlySelfPrice ? item -> {
                    InventoryItemType type = item.getEInventoryItemType();
                    return item.isSeftPrice() && (
                            item.getInventoryItemName().toLowerCase().contains(keyword.toLowerCase()) ||
                                    item.getInventoryItemCode().toLowerCase().contains(keyword.toLowerCase()) ||
                            CommonUtils.removeAccents(item.getInventoryItemName()).toLowerCase().contains(keyword.toLowerCase())) &&
                            (type == InventoryItemType.DRINK_BOTTLED || type == InventoryItemType.DRINK_BY_GROUP || type == InventoryItemType.CONCOCTION);
                } :
                        item -> {
                            InventoryItemType type = item.getEInventoryItemType();
                            return (item.getInventoryItemName().toLowerCase().contains(keyword.toLowerCase()) ||
                                    item.getInventoryItemCode().toLowerCase().contains(keyword.toLowerCase()) ||
                                    CommonUtils.removeAccents(item.getInventoryItemName()).toLowerCase().contains(keyword.toLowerCase())) &&
                                    (type == InventoryItemType.DRINK_BOTTLED || type == InventoryItemType.DRINK_BY_GROUP || type == InventoryItemType.CONCOCTION);

                        };

        ListPredicate<InventoryItemObject> filterByActivityAndCombo =
                isOnlySelfPrice ? item -> {
                    InventoryItemType type = item.getEInventoryItemType();
                    return item.isSeftPrice() && (item.getInventoryItemName().toLowerCase().contains(keyword.toLowerCase()) ||
                            item.getInventoryItemCode().toLowerCase().contains(keyword.toLowerCase()) ||
                            CommonUtils.removeAccents(item.getInventoryItemName()).toLowerCase().contains(keyword.toLowerCase())) && (type == InventoryItemType.COMBO);
                } :
                        item -> {
                            InventoryItemType type = item.getEInventoryItemType();
                            return (item.getInventoryItemName().toLowerCase().contains(keyword.toLowerCase()) ||
                                    item.getInventoryItemCode().toLowerCase().contains(keyword.toLowerCase()) ||
                            CommonUtils.removeAccents(item.getInventoryItemName()).toLowerCase().contains(keyword.toLowerCase())) && (type == InventoryItemType.COMBO);
                        };

        ListPredicate<InventoryItemObject> filterByActivityAndOther =
                isOnlySelfPrice ? item -> {
                    InventoryItemType type = item.getEInventoryItemType();
                    return (item.isSeftPrice() && (
                            item.getInventoryItemName().toLowerCase().contains(keyword.toLowerCase()) ||
                                    item.getInventoryItemCode().toLowerCase().contains(keyword.toLowerCase()) ||
                            CommonUtils.removeAccents(item.getInventoryItemName()).toLowerCase().contains(keyword.toLowerCase()))) && (
                            (type == InventoryItemType.OTHER || type == InventoryItemType.SET || type == InventoryItemType.OTHER_DIFFERENT));
                } :
                        item -> {
                            InventoryItemType type = item.getEInventoryItemType();
                            return (item.getInventoryItemName().toLowerCase().contains(keyword.toLowerCase()) ||
                                    item.getInventoryItemCode().toLowerCase().contains(keyword.toLowerCase()) ||
                                    CommonUtils.removeAccents(item.getInventoryItemName()).toLowerCase().contains(keyword.toLowerCase())) && (
                                    (type == InventoryItemType.OTHER || type == InventoryItemType.SET || type == InventoryItemType.OTHER_DIFFERENT));
                        };


        // As in filterItemsByType, an itemType with no case leaves the output cleared and empty.
        switch (itemType) {
            case DISH:
                ListUtils.filter(list, filterByActivityAndDish, listFiltered);
                break;
            case DRINK:
                ListUtils.filter(list, filterByActivityAndDrink, listFiltered);
                break;
            case COMBO:
                ListUtils.filter(list, filterByActivityAndCombo, listFiltered);
                break;
            case OTHER:
                ListUtils.filter(list, filterByActivityAndOther, listFiltered);
                break;
        }
    }

    /**
     * Compares each category's own ItemType directly against itemType, with no grouping of
     * subtypes as there is for items.
     */
    public static void filterCategoriesByType(final ItemType itemType, final List<InventoryItemCategory> originalCategories, List<InventoryItemCategory> filteredCategories) {
        filteredCategories.clear();

        ListPredicate<InventoryItemCategory> filterByIsActiveAndDish = inventoryItemCategory -> inventoryItemCategory.getEItemType() == ItemType.DISH;

        ListPredicate<InventoryItemCategory> filterByIsActiveAndDrink = inventoryItemCategory -> inventoryItemCategory.getEItemType() == ItemType.DRINK;

        ListPredicate<InventoryItemCategory> filterByIsActiveAndCombo = inventoryItemCategory -> inventoryItemCategory.getEItemType() == ItemType.COMBO;

        ListPredicate<InventoryItemCategory> filterByActivityAndOther = inventoryItemCategory -> inventoryItemCategory.getEItemType() == ItemType.OTHER;


        switch (itemType) {
            case DISH:
                ListUtils.filter(originalCategories, filterByIsActiveAndDish, filteredCategories);
                break;
            case DRINK:
                ListUtils.filter(originalCategories, filterByIsActiveAndDrink, filteredCategories);
                break;
            case COMBO:
                ListUtils.filter(originalCategories, filterByIsActiveAndCombo, filteredCategories);
                break;
            case OTHER:
                ListUtils.filter(originalCategories, filterByActivityAndOther, filteredCategories);
                break;
        }
    }

    /**
     * Items with a null or empty category id never match, so an empty categoryId matches nothing
     * rather than every uncategorised item. A null categoryId also matches nothing, because equals
     * then returns false.
     */
    public static void filterItemsByCategoryId(final String categoryId, final List<InventoryItemObject> list, List<InventoryItemObject> listFiltered, boolean isOnlySelfPrice) {
        listFiltered.clear();

        ListPredicate<InventoryItemObject> filterByCategoryId =
                item -> {
                    String id = item.getInventoryItemCategoryID();
                    return (!CommonUtils.isNullOrEmpty(id)) && id.equals(categoryId);
                };

        ListPredicate<InventoryItemObject> filterByCategoryIdSelfPrice =
                item -> {
                    String id = item.getInventoryItemCategoryID();
                    // The id check comes first, so items without a category are rejected before
                    // isSeftPrice is read.
                    return (!CommonUtils.isNullOrEmpty(id)) && item.isSeftPrice() &&  id.equals(categoryId);
                };


        ListUtils.filter(list, isOnlySelfPrice ? filterByCategoryIdSelfPrice : filterByCategoryId, listFiltered);
    }

    /**
     * Combines the category rule of filterItemsByCategoryId with the full keyword test of
     * filterItemsByKeyword, initials included. Only one predicate is built, chosen by
     * isOnlySelfPrice.
     */
    public static void filterItemsByCategoryAndKeyword(final String categoryId,
                                                       final List<InventoryItemObject> list,
                                                       final List<InventoryItemObject> listFiltered,
                                                       boolean isOnlySelfPrice, final String keyword) {
        listFiltered.clear();

        ListPredicate<InventoryItemObject> filterByCategoryId =
                isOnlySelfPrice ? item -> {
                    String id = item.getInventoryItemCategoryID();
                    return (!CommonUtils.isNullOrEmpty(id)) && (item.isSeftPrice() && (
                            item.getInventoryItemName().toLowerCase().contains(keyword.toLowerCase()) ||
                                    item.getInventoryItemCode().toLowerCase().contains(keyword.toLowerCase()) ||
                            getInitials(item.getInventoryItemName()).contains(keyword.toLowerCase()) ||
                            CommonUtils.removeAccents(item.getInventoryItemName()).toLowerCase().contains(keyword.toLowerCase())
                    )) && id.equals(categoryId);
                } :
                        item -> {
                            String id = item.getInventoryItemCategoryID();
                            return (!CommonUtils.isNullOrEmpty(id)) && id.equals(categoryId)
                                    && (item.getInventoryItemName().toLowerCase().contains(keyword.toLowerCase()) ||
                                    item.getInventoryItemCode().toLowerCase().contains(keyword.toLowerCase()) ||
                                    getInitials(item.getInventoryItemName()).contains(keyword.toLowerCase()) ||
                                    CommonUtils.removeAccents(item.getInventoryItemName()).toLowerCase().contains(keyword.toLowerCase()));

                        };


        ListUtils.filter(list, filterByCategoryId, listFiltered);
    }


    /**
     * The method reference is the whole predicate, so only items whose isSeftPrice is true pass.
     */
    public static void filterSelfPriceItems(final List<InventoryItemObject> list, List<InventoryItemObject> listFiltered) {
        listFiltered.clear();

        ListPredicate<InventoryItemObject> filterSelfPrice = InventoryItemObject::isSeftPrice;

        ListUtils.filter(list, filterSelfPrice, listFiltered);
    }

    /**
     * Uses a narrower keyword test than the other filters: name and code only, with no accent
     * stripping or initials. An unaccented keyword therefore misses an accented name unless the
     * code matches.
     */
    public static void filterSelfPriceItemsByKeyword(final List<InventoryItemObject> list, List<InventoryItemObject> listFiltered, final String keyword) {
        listFiltered.clear();

        ListPredicate<InventoryItemObject> filterSelfPrice =
                item -> item.isSeftPrice() && (
                        item.getInventoryItemName().toLowerCase().contains(keyword.toLowerCase()) ||
                                item.getInventoryItemCode().toLowerCase().contains(keyword.toLowerCase()));

        ListUtils.filter(list, filterSelfPrice, listFiltered);
    }

    /**
     * Keeps only MATERIAL items, the complement of removeMaterials, but writes them to a separate
     * output list.
     */
    public static void filterMaterials(final List<InventoryItemObject> list, List<InventoryItemObject> listFiltered) {
        listFiltered.clear();
        ListPredicate<InventoryItemObject> filter =
                item -> item.getEInventoryItemType() == InventoryItemType.MATERIAL;

        ListUtils.filter(list, filter, listFiltered);
    }

    public static void filterTransactionsByKeyword(final String keyword, final List<InvoiceByDayReportHolder> list, List<InvoiceByDayReportHolder> listFiltered) {
        listFiltered.clear();

        // Returns with the output already cleared when the input is null or empty.
        if (list == null || list.size() <= 0)
            return;


        ListPredicate<InvoiceByDayReportHolder> filterKeyword =
                item -> {
                    // Matching here is case-sensitive, unlike the item filters. A row whose report
                    // ref no does not contain the keyword, or which has no report, still gets the
                    // title check. When a report is present, its ref no must be non-null.
                    if (item.getReport() != null && item.getReport().getRefNo().contains(keyword)) {
                        return true;
                    }
                    String title = item.getTitle();
                    return title != null && title.contains(keyword);
                };

        ListUtils.filter(list, filterKeyword, listFiltered);
    }

    public static void sortBranchesByCode(List<Branch> list) {
        try {
            // The collator follows the app's current language code, so codes order by that
            // locale's collation rules. Both codes are lowercased first, so case does not change
            // the order.
            final Collator collator = Collator.getInstance(new Locale(LanguageManager.getInstance().getLanguageCode()));
            Collections.sort(list, new Comparator<Branch>() {
                @Override
                public int compare(Branch branch1, Branch branch2) {
                    // Returns -1 whenever either code is null, regardless of which side holds the
                    // null.
                    if (branch1.getBranchCode() == null || branch2.getBranchCode() == null)
                        return -1;
                    else
                        return collator.compare(branch1.getBranchCode().toLowerCase(), branch2.getBranchCode().toLowerCase());
                }
            });
        }
        catch (Exception ex){
            // Any exception from the language lookup or the sort goes to
            // CommonUtils.handleException, and the method then returns normally instead of
            // propagating it.
            CommonUtils.handleException(ex);
        }
    }

    /**
     * Puts the newest day first, because the second argument's date is placed on the left, which
     * reverses the natural order. Dates are compared as formatted day strings, so invoices from
     * the same day tie at this step.
     */
    public static void sortInvoicesByDate(final int sortOption, List<ReportSAInvoiceByDayData> list) {
        if (list == null)
            return;

        Collections.sort(list, (oldObj, newObj) -> {


            String dateInvoiceNew = CommonUtils.formatDateWithPattern(newObj.getRefDate(), "yyy-MM-dd");
            String dateInvoiceOld = CommonUtils.formatDateWithPattern(oldObj.getRefDate(), "yyy-MM-dd");

            CompareToBuilder compareBuilder = new CompareToBuilder()
                    .append(dateInvoiceNew, dateInvoiceOld);

            // Only with the REF_NO option are same-day ties broken, by ref no in descending order;
            // two same-day invoices with ref nos A and B end up B then A. With any other option,
            // same-day invoices keep their prior relative order, because Collections.sort is
            // stable.
            if (sortOption == SortOption.REF_NO.getValue()) {
                compareBuilder.append(newObj.getRefNo(), oldObj.getRefNo());
            }

            return compareBuilder.toComparison();
        });
    }

    public static void sortKitchensByName(List<Kitchen> list) {
        try {
            // Applies the same collation, lowercasing and null rule as sortBranchesByCode, here to
            // kitchen names.
            final Collator collator = Collator.getInstance(new Locale(LanguageManager.getInstance().getLanguageCode()));
            Collections.sort(list, new Comparator<Kitchen>() {
                @Override
                public int compare(Kitchen kitchen1, Kitchen kitchen2) {
                    if (kitchen1.getKitchenName() == null || kitchen2.getKitchenName() == null)
                        return -1;
                    else
                        return collator.compare(kitchen1.getKitchenName().toLowerCase(), kitchen2.getKitchenName().toLowerCase());
                }
            });
        } catch (Exception ex) {
            CommonUtils.handleException(ex);
        }
    }

    /**
     * Orders taxes by rate, highest first, because the second argument's rate is placed on the
     * left. Example: rates 5 and 10 are compared as (10, 5), which is positive, so 5 sorts after
     * 10. Each wrapper's getTax() must be non-null.
     */
    public static void sortTaxesByRate(List<TaxWrapper> list) {
        if (list == null)
            return;

        Collections.sort(list, (oldObj, newObj) -> {
            // A null rate in the second argument yields -1, and a null in the first makes
            // CompareToBuilder return 1. In both cases the tax with the null rate sorts after the
            // other one.
            if (newObj.getTax().getTaxRate() == null)
                return -1;
            else {
                return new CompareToBuilder()
                        .append(newObj.getTax().getTaxRate(), oldObj.getTax().getTaxRate())
                        .toComparison();
            }
        });
    }
}
