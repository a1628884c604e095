/*
 * Builds the time-based description text for an invoice line from its check-in and check-out times
 * and its item's price-by-time frames, then writes that text back onto the line. fillDescription
 * is the only public entry point. It takes one default-price record and the timed frames sorted by
 * start, walks the stay day by day, and cuts it into segments priced by frame. It then sums the
 * segment minutes, rounding only the last one up to the block size. The private helpers turn
 * minute counts into clock and duration strings and check whether a frame applies on a weekday;
 * localized labels come from the application context.
 */
package vn.com.cyretro.cukcukmanager.ui.invoice.invoiceview;

import android.content.Context;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DateUtils;
import vn.com.cyretro.cukcukmanager.entities.invoice.InventoryItemPriceByTime;
import vn.com.cyretro.cukcukmanager.entities.invoice.SAInvoiceDetail;
import vn.com.cyretro.cukcukmanager.ui.base.MISAApplication;

public final class InvoiceDetailDescriptions {

    /**
     * Shared describer. The class has no fields, so each fillDescription call works only on its
     * arguments and local variables.
     */
    public static final ItemTimeDescriber instance = new ItemTimeDescriber(null);

    public static final class ItemTimeDescriber {
        private ItemTimeDescriber() {
        }

        /**
         * Public constructor that ignores its marker argument and delegates to the private one;
         * the shared instance is created through it with null.
         */
        public ItemTimeDescriber(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Reads the frame's flag for the weekday of the given date, and a null date means the
         * current moment. Any exception is logged and the frame is then treated as not applicable.
         */
        private final boolean isApplicableOn(InventoryItemPriceByTime item, Date date) {
            try {
                Calendar c = Calendar.getInstance();
                if (date == null) {
                    date = new Date();
                }
                c.setTime(date);
                switch (c.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.SUNDAY:
                        return item.getSunday();
                    case Calendar.TUESDAY:
                        return item.getTuesday();
                    case Calendar.WEDNESDAY:
                        return item.getWednesday();
                    case Calendar.THURSDAY:
                        return item.getThursday();
                    case Calendar.FRIDAY:
                        return item.getFriday();
                    case Calendar.SATURDAY:
                        return item.getSaturday();
                    case Calendar.MONDAY:
                    // Monday and any unexpected weekday value both read the Monday flag.
                    default:
                        return item.getMonday();
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
                return false;
            }

        }

        /**
         * Builds one segment line as "+ start -> end (duration') label price", with both ends as
         * clock times from formatClockTime in 24-hour mode. The duration shows hours only when it
         * reaches an hour. For start 600 and end 660 the ends read 10h00 and 11h00 and the
         * duration reads 1h00.
         */
        private final String formatSegment(int start, int end, double price) {
            Object[] formatArgs = {formatClockTime(start, true, true), formatClockTime(end, true, true), formatMinutes(end - start, false),
                    MISAApplication.getAppContext().getString(R.string.invoice_detail_price),
                    CommonUtils.formatUnitPrice(price)};
            String rsl = String.format("+ %s -> %s (%s') %s %s", Arrays.copyOf(formatArgs, formatArgs.length));
            Intrinsics.checkNotNullExpressionValue(rsl, "format(format, *args)");
            return rsl;
        }

        /**
         * Returns the minutes between check-in and check-out, rounded up to a multiple of
         * blockTime. The result is plain minutes below an hour, or else hours, the hour unit label
         * and two-digit minutes. For 47 minutes with a 15-minute block, 3 full blocks plus one
         * partial block give 60, shown as 1, the unit, then 00. blockTime must not be zero;
         * fillDescription replaces a zero before calling.
         */
        private final String formatElapsed(Calendar checkOutCalendar, Calendar checkInCalendar, int blockTime) {
            // Integer division drops any leftover seconds, and the caller has already zeroed
            // seconds and milliseconds on both calendars.
            int diffMinutes = (int) ((checkOutCalendar.getTime().getTime() - checkInCalendar.getTime().getTime()) / 1000 / 60);
            int round = diffMinutes / blockTime;
            int remainder = diffMinutes % blockTime;
            // A partial block counts as a whole block.
            if (remainder > 0) {
                remainder = blockTime;
            }
            diffMinutes = (round * blockTime) + (remainder);
            String result;
            if (diffMinutes >= 60) {
                long hour = (long) diffMinutes / 60;
                int minute = diffMinutes % 60;
                StringBuilder sb = new StringBuilder();
                sb.append(hour);
                sb.append(MISAApplication.getAppContext().getString(R.string.hour_unit));
                sb.append(minute >= 10 ? String.valueOf(minute) : "0" + minute);
                result = sb.toString();
            } else {
                result = String.valueOf(diffMinutes);
            }

            return result;
        }

        /**
         * Formats a minute count with a literal, unlocalized 'h' between hours and two-digit
         * minutes, so 605 gives 10h05. When mustDisplayH is false and the count is under an hour,
         * only minutes are returned: 25 gives 25 and 7 gives 07. With mustDisplayH true, 45 gives
         * 0h45.
         */
        private final String formatMinutes(int minute, boolean mustDisplayH) {
            StringBuilder sb;
            String minuteText;
            long hour = (long) minute / 60;
            long minuteOfHour = minute % 60;
            if (mustDisplayH || hour != 0) {
                sb = new StringBuilder();
                sb.append(hour);
                sb.append('h');
                if (minuteOfHour >= 10) {
                    minuteText = String.valueOf(minuteOfHour);
                } else {
                    Object[] formatArgs = {String.valueOf(minuteOfHour)};
                    String rsl = String.format("0%s", Arrays.copyOf(formatArgs, formatArgs.length));
                    Intrinsics.checkNotNullExpressionValue(rsl, "format(format, *args)");
                    minuteText = rsl;
                }
                sb.append(minuteText);
            } else if (minuteOfHour >= 10) {
                return String.valueOf(minuteOfHour);
            } else {
                sb = new StringBuilder();
                sb.append('0');
                sb.append(minuteOfHour);
            }
            return sb.toString();
        }

        /**
         * Formats minutes since midnight as a clock time. In 24-hour mode this is exactly
         * formatMinutes; otherwise it is h:MM AM/PM. For example, 810 gives 01:30 PM, 0 gives
         * 12:00 AM, 720 gives 12:00 PM and 545 gives 9:05 AM.
         */
        private final String formatClockTime(int minute, boolean mustDisplayH, boolean is24FormatTime) {

            String minuteString;
            if (is24FormatTime) {
                minuteString = this.formatMinutes(minute, mustDisplayH);
            } else {
                long hour = (long) minute / 60;
                long minuteOfHour = minute % 60;
                if (minuteOfHour >= 10) {
                    minuteString = String.valueOf(minuteOfHour);
                } else {
                    Object[] formatArgs = {String.valueOf(minuteOfHour)};
                    String rsl = String.format("0%s", Arrays.copyOf(formatArgs, formatArgs.length));
                    Intrinsics.checkNotNullExpressionValue(rsl, "format(format, *args)");
                    minuteString = rsl;
                }
                StringBuilder sb;
                String format;
                // Afternoon hours above 12 are zero-padded to two digits, while morning hours are
                // written without padding.
                if (hour > 12) {

                    hour %= 12;
                    sb = new StringBuilder();
                    if (hour < 10) {
                        sb.append('0');
                    }
                    sb.append(hour);
                    sb.append(":%s PM");
                    format = sb.toString();
                } else if (hour == 12) {

                    sb = new StringBuilder();
                    sb.append(hour);
                    sb.append(":%s PM");
                    format = sb.toString();
                } else if (hour == 0) {
                    format = "12:%s AM";
                } else {
                    format = hour + ":%s AM";
                }

                Object[] formatArgs = {minuteString};
                String rsl = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
                Intrinsics.checkNotNullExpressionValue(rsl, "format(format, *args)");
                minuteString = rsl;
            }

            return minuteString;
        }

        /**
         * Sets the line's time-based description; saInvoiceDetail must be non-null, but
         * listPriceItem may be null. With no timed frames, the stay is described as one elapsed
         * span at the line's unit price. When check-out is not after check-in, the total, quantity
         * and amount are set to zero. If no segment is produced, the method returns without
         * setting a description. Exceptions from the date work are logged, not thrown.
         */
        public final void fillDescription(SAInvoiceDetail saInvoiceDetail, List<InventoryItemPriceByTime> listPriceItem) {
            Intrinsics.checkNotNullParameter(saInvoiceDetail, "saInvoiceDetail");
            String totalText;
            Context context = MISAApplication.getAppContext();

            // Timed frames are all frames whose ID differs from the constant GUID string. They are
            // sorted by start minute so that the walk below meets them in order of the day.
            List timeItems = null;
            if (listPriceItem != null) {
                Iterable items = listPriceItem;
                Collection filteredItems = new ArrayList();

                for (Object element : items) {
                    InventoryItemPriceByTime priceByTime = (InventoryItemPriceByTime) element;
                    if (!Intrinsics.areEqual(priceByTime.getInventoryItemPriceByTimeID(), "00000000-0000-0000-0000-000000000000")) {
                        filteredItems.add(element);
                    }
                }
                timeItems = CollectionsKt.sortedWith(filteredItems, new StartTimeComparator());

            }

            // The first frame whose ID equals that constant gives the price for minutes that no
            // timed frame covers; without such a frame those minutes are priced 0.
            InventoryItemPriceByTime defaultPriceItem = null;
            if (listPriceItem != null) {
                Iterable items = listPriceItem;
                Iterator iterator = items.iterator();

                Object found;
                while (true) {
                    if (iterator.hasNext()) {
                        Object element = iterator.next();
                        InventoryItemPriceByTime priceByTime = (InventoryItemPriceByTime) element;
                        if (!Intrinsics.areEqual(priceByTime.getInventoryItemPriceByTimeID(), "00000000-0000-0000-0000-000000000000")) {
                            continue;
                        }

                        found = element;
                        break;
                    }

                    found = null;
                    break;
                }

                defaultPriceItem = (InventoryItemPriceByTime) found;
            }
            try {
                Calendar checkInCalendar = Calendar.getInstance();
                checkInCalendar.setTime(saInvoiceDetail.getCheckIn());
                // Dropping seconds and milliseconds keeps all later minute arithmetic whole. It
                // also means a stay within a single minute is not "after" and ends up with a zero
                // total.
                checkInCalendar.set(Calendar.SECOND, 0);
                checkInCalendar.set(Calendar.MILLISECOND, 0);
                Calendar checkOutCalendar = Calendar.getInstance();
                checkOutCalendar.setTime(saInvoiceDetail.getCheckOut());
                checkOutCalendar.set(Calendar.SECOND, 0);
                checkOutCalendar.set(Calendar.MILLISECOND, 0);
                if (checkOutCalendar.after(checkInCalendar)) {

                    int blockTime;
                    try {
                        // The block size comes only from the earliest timed frame. A missing list,
                        // a missing value or a read error falls back to 1, which means no
                        // rounding.
                        if ((timeItems != null && !timeItems.isEmpty()) && ((InventoryItemPriceByTime) timeItems.get(0)).getBlockTime() != null) {
                            Integer firstBlockTime = ((InventoryItemPriceByTime) timeItems.get(0)).getBlockTime();
                            Intrinsics.checkNotNull(firstBlockTime);
                            blockTime = firstBlockTime;
                        } else {
                            blockTime = 1;
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                        blockTime = 1;
                    }

                    // A zero block would make the later division and remainder throw, so it is
                    // replaced by 1.
                    if (blockTime == 0) {
                        blockTime = 1;
                    }
                    List listPeriod = new ArrayList();
                    List listMinute = new ArrayList();

                    String data;
                    // With timed frames the stay is cut into priced segments; otherwise a single
                    // span line is built in the else branch below.
                    if (timeItems != null && !timeItems.isEmpty()) {

                        Date startTime = checkInCalendar.getTime();
                        Date endTime = checkOutCalendar.getTime();

                        // Split the stay into one run per day and price each run by the matching time frames
                        while (true) {
                            int startMinute = DateUtils.minutesSinceMidnight(startTime);
                            int endMinute;
                            Date realEndTime;
                            // checkInCalendar is moved to the end of each run at the bottom of the
                            // loop, so this test asks whether the current run lies on the
                            // check-out day, comparing day of month and month.
                            if (checkOutCalendar.get(Calendar.DAY_OF_MONTH) == checkInCalendar.get(Calendar.DAY_OF_MONTH) && checkOutCalendar.get(Calendar.MONTH) == checkInCalendar.get(Calendar.MONTH)) {
                                realEndTime = checkOutCalendar.getTime();
                                Intrinsics.checkNotNullExpressionValue(realEndTime, "checkOutCalendar.time");
                                endMinute = DateUtils.minutesSinceMidnight(realEndTime);
                            } else {
                                // A run that does not reach check-out ends at the next midnight.
                                // endMinute is set to 1439 for it, and the next run starts from
                                // minute 0.
                                Calendar nextDayCalendar = Calendar.getInstance();
                                nextDayCalendar.setTime(startTime);
                                nextDayCalendar.add(Calendar.DAY_OF_MONTH, 1);
                                nextDayCalendar.set(Calendar.MINUTE, 0);
                                nextDayCalendar.set(Calendar.HOUR, 0);
                                nextDayCalendar.set(Calendar.AM_PM, Calendar.AM);
                                realEndTime = nextDayCalendar.getTime();
                                Intrinsics.checkNotNullExpressionValue(realEndTime, "getInstance().apply {\n  \u2026                   }.time");
                                endMinute = 1439;
                            }

                            // Each applicable frame either finishes the run and breaks out of the
                            // loop, or cuts a segment up to its own end and leaves the rest of the
                            // run to the later frames.
                            for (InventoryItemPriceByTime item : (List<InventoryItemPriceByTime>) timeItems) {
                                if (this.isApplicableOn(item, startTime)) {
                                    double price;
                                    Integer itemStartTime = item.getStartTimeAsInt();
                                    Intrinsics.checkNotNull(itemStartTime);
                                    // The run ends before this frame starts, so all the remaining
                                    // minutes go at the default price. Later frames are not tried,
                                    // because their start is no earlier.
                                    if (endMinute <= itemStartTime.intValue()) {
                                        Double priceItem = defaultPriceItem != null ? defaultPriceItem.getPrice() : null;
                                        if (priceItem != null) {
                                            price = priceItem;
                                        } else {
                                            price = 0.0;
                                        }

                                        listPeriod.add(this.formatSegment(startMinute, endMinute, price));
                                        listMinute.add(endMinute - startMinute);
                                    } else {
                                        Integer itemEndTime = item.getEndTimeAsInt();
                                        Intrinsics.checkNotNull(itemEndTime);
                                        // This frame is already over at the current position, so
                                        // the next frame is tried.
                                        if (startMinute >= itemEndTime.intValue()) {
                                            continue;
                                        }

                                        // The gap before the frame starts is charged at the
                                        // default price. For example, a run from 600 to 870 with
                                        // one frame from 660 to 780 gives 600-660 at the default
                                        // price here, then 660-780 at the frame's price, then
                                        // 780-870 at the default price after the loop.
                                        if (startMinute < item.getStartTimeAsInt().intValue()) {
                                            int segmentEnd = item.getStartTimeAsInt();
                                            if (defaultPriceItem != null) {
                                                Double priceItem = defaultPriceItem.getPrice();
                                                if (priceItem != null) {
                                                    price = priceItem;
                                                } else {
                                                    price = 0.0;
                                                }
                                            } else {
                                                price = 0.0;
                                            }

                                            listPeriod.add(this.formatSegment(startMinute, segmentEnd, price));
                                            listMinute.add(segmentEnd - startMinute);
                                            startMinute = segmentEnd;
                                        }

                                        // The run goes past the end of this frame, so this frame's
                                        // price is charged only up to its end and the walk
                                        // continues from there with later frames.
                                        if (endMinute > item.getEndTimeAsInt().intValue()) {
                                            int segmentEnd = item.getEndTimeAsInt();
                                            Double priceItem = item.getPrice();
                                            if (priceItem != null) {
                                                price = priceItem;
                                            } else {
                                                price = 0.0;
                                            }

                                            listPeriod.add(this.formatSegment(startMinute, segmentEnd, price));
                                            listMinute.add(segmentEnd - startMinute);
                                            startMinute = segmentEnd;
                                            continue;
                                        }

                                        // The run ends inside this frame, so the rest of it is
                                        // charged at the frame's price.
                                        Double priceItem = item.getPrice();
                                        if (priceItem != null) {
                                            price = priceItem;
                                        } else {
                                            price = 0.0;
                                        }

                                        listPeriod.add(this.formatSegment(startMinute, endMinute, price));
                                        listMinute.add(endMinute - startMinute);
                                    }
                                    // Marks the run as fully charged, so the leftover step after
                                    // the loop adds nothing.
                                    startMinute = endMinute;
                                    break;
                                }
                            }

                            // Minutes left after the last applicable frame go at the default
                            // price. This also covers the whole run when no frame applies on that
                            // weekday.
                            if (startMinute < endMinute) {
                                double price;
                                Double priceItem = defaultPriceItem != null ? defaultPriceItem.getPrice() : null;
                                if (priceItem != null) {
                                    price = priceItem;
                                } else {
                                    price = 0.0;
                                }

                                listPeriod.add(this.formatSegment(startMinute, endMinute, price));
                                listMinute.add(endMinute - startMinute);
                            }

                            checkInCalendar.setTime(realEndTime);
                            if (!realEndTime.before(endTime)) {
                                // The walk stops once the current run reaches check-out. The
                                // segment minutes 60, 120 and 47 with a 15-minute block sum to 60
                                // + 120 + 60 = 240.
                                int size = listMinute.size();
                                int totalMinute = 0;
                                for (int index = 0; index < size; index++) {
                                    int minute = ((Number) listMinute.get(index)).intValue();
                                    // Only the last run is rounded up to a whole block
                                    if (index == listMinute.size() - 1) {
                                        int round = minute / blockTime;
                                        int remainder = minute % blockTime;
                                        if (remainder > 0) {
                                            remainder = blockTime;
                                        }
                                        minute = remainder + round * blockTime;
                                    }
                                    totalMinute += minute;
                                }

                                // With no segments there is nothing to show, and the existing
                                // description is left as it was.
                                if (listPeriod.size() > 0) {
                                    StringBuilder sb = new StringBuilder();

                                    for (String period : (List<String>) listPeriod) {
                                        if (sb.length() > 0) {
                                            sb.append("\n");
                                        }

                                        sb.append(period);
                                    }

                                    // The total is plain minutes under 60, or else hours, the hour
                                    // unit and two-digit minutes, so 270 gives 4, the unit, then
                                    // 30.
                                    if (totalMinute >= 60) {
                                        long hour = (long) totalMinute / 60;
                                        int minute = totalMinute % 60;
                                        totalText = minute >= 10 ? String.valueOf(minute) : "0" + minute;
                                        totalText = hour + context.getString(R.string.hour_unit) + totalText;
                                    } else {
                                        totalText = String.valueOf(totalMinute);
                                    }

                                    // The header line with the total is put before the segment
                                    // lines, which are joined by newlines.
                                    sb.insert(0, context.getString(R.string.total_period) + ": " + totalText + "' \n");
                                    data = sb.toString();
                                    break;
                                } else {
                                    return;
                                }
                            }

                            startTime = realEndTime;
                        }
                    } else {
                        // The span text gives the total, then the check-in and check-out clock
                        // times with the same rounded duration, then the price label and the
                        // line's unit price.
                        String periodString;
                        Intrinsics.checkNotNullExpressionValue(checkOutCalendar, "checkOutCalendar");
                        Intrinsics.checkNotNullExpressionValue(checkInCalendar, "checkInCalendar");

                        periodString = this.formatElapsed(checkOutCalendar, checkInCalendar, blockTime);
                        Object[] formatArgs = {context.getString(R.string.total_period), periodString,
                                formatClockTime(DateUtils.minutesSinceMidnight(checkInCalendar.getTime()), true, true),
                                this.formatClockTime(DateUtils.minutesSinceMidnight(checkOutCalendar.getTime()), true, true), periodString,
                                context.getString(R.string.invoice_detail_price),
                                CommonUtils.formatAmountRounded(Double.valueOf(saInvoiceDetail.getUnitPrice()))};
                        periodString = String.format("%s: %s'\n%s -> %s (%s') %s: %s", Arrays.copyOf(formatArgs, formatArgs.length));
                        data = periodString;
                        Intrinsics.checkNotNullExpressionValue(data, "format(format, *args)");
                    }

                    saInvoiceDetail.setDescriptionItemByTime(data);
                } else {
                    // When check-out is not after check-in, the line gets a zero total text and a
                    // zero quantity and amount.
                    saInvoiceDetail.setDescriptionItemByTime(context.getString(R.string.total_period) + ": 0'");
                    saInvoiceDetail.setQuantity(0.0F);
                    saInvoiceDetail.setAmount(0.0);
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

    }


}
