/*
 * Shows Booking entries in three ViewPager tabs, split by bookingStatus into TableStatus
 * CHUA_NHAN_BAN, DA_NHAN_BAN and DA_HUY. create fills bookings and also stores them as JSON in the
 * arguments. initViews reads that JSON back only when bookings is empty, then builds one
 * ChildListBookingFragment per status. Between onStart and onStop, a posted Booking event makes
 * onMessageEvent refill the three child lists and the tab counts from the same bookings field.
 */
package app.booking

import android.os.Bundle
import android.view.View
import app.adapter.TabsPagerAdapter
import app.binding.TabbedPagerBinding
import app.ui.base2.BaseFragment
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import vn.com.cyretro.cukcukmanager.R
import vn.com.cyretro.cukcukmanager.common.CommonUtils
import vn.com.cyretro.cukcukmanager.common.TableStatus
import vn.com.cyretro.cukcukmanager.entities.Booking

class ListBookingFragment : BaseFragment() {

    /**
     * Unfiltered list shared by all tabs. Every tab's list and count is derived from it by
     * filtering on bookingStatus.
     */
    val bookings = ArrayList< Booking>()

    /**
     * Calls bind on every read instead of caching, so each access depends on getViewById finding
     * the root view.
     */
    val binding: TabbedPagerBinding get() = TabbedPagerBinding.bind(findChildView(R.id.lnRootListBooking))

    /**
     * Kept so onMessageEvent can reach the child fragments at positions 0, 1 and 2. It stays null
     * until initViews assigns it.
     */
    private var pagerAdapter: TabsPagerAdapter? = null

    private var filterText: String? = null

    companion object FACTORY {

        /**
         * A null list is treated as empty. The Bundle is attached before it is filled, so the puts
         * below end up in fragment.arguments.
         */
        fun create(
            list: ArrayList<Booking>?,
            filterText: String?
        ): ListBookingFragment {
            val fragment = ListBookingFragment()
            val args = Bundle()
            fragment.arguments = args
            val source = list ?: ArrayList<Booking>()
            fragment.bookings.clear()
            fragment.bookings.addAll(source)
            fragment.setFilterText(filterText)
            // A copy in the arguments, for a fragment that the system recreates.
            args.putString("BOOKINGS_JSON", Gson().toJson(source))
            args.putString("FILTER_TEXT", filterText)
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_booking
    }

    override fun getScreenName(): String {
        return ListBookingFragment::class.java.getSimpleName()
    }

    override fun initData() {
    }

    fun setFilterText(filterText: String?) {
        this.filterText = filterText
    }

    override fun initViews() {
        try {
            // The JSON is read only when the in-memory list is empty, as after the system
            // recreates the fragment. filterText is restored only in this branch, so a fragment
            // created with an empty list keeps what setFilterText set.
            if (bookings.isEmpty()) arguments?.getString("BOOKINGS_JSON")?.let {
                bookings.addAll(Gson().fromJson(it, Array<Booking>::class.java))
                filterText = arguments?.getString("FILTER_TEXT")
            }
            binding.backIcon.setOnClickListener {
                onBackClicked(it)
            }
            val adapter = TabsPagerAdapter(childFragmentManager)
            // Each tab gets its own filtered copy through filterTo(ArrayList()). The order of
            // adding fixes the page indexes 0, 1 and 2 that onMessageEvent relies on. For example,
            // two CHUA_NHAN_BAN bookings give the not_receive_table text followed by " (2)".
            var fragment = ChildListBookingFragment.Companion.newInstance(
                this.bookings.filterTo(ArrayList()) { it.bookingStatus == TableStatus.CHUA_NHAN_BAN.messageCode }, filterText
            )
            adapter.addFragmentWithTitle(
                fragment, String.format(
                    "%s (%s)",
                    getString(R.string.not_receive_table),
                    bookings.filter { it.bookingStatus == TableStatus.CHUA_NHAN_BAN.messageCode }.size
                )
            )
            fragment = ChildListBookingFragment.Companion.newInstance(
                bookings.filterTo(ArrayList()) { it.bookingStatus == TableStatus.DA_NHAN_BAN.messageCode }, filterText
            )
            adapter.addFragmentWithTitle(
                fragment, String.format(
                    "%s (%s)",
                    getString(R.string.received_table),
                    bookings.filter { it.bookingStatus == TableStatus.DA_NHAN_BAN.messageCode }.size
                )
            )
            fragment = ChildListBookingFragment.Companion.newInstance(
                bookings.filterTo(ArrayList()) { it.bookingStatus == TableStatus.DA_HUY.messageCode }, filterText
            )
            adapter.addFragmentWithTitle(
                fragment, String.format(
                    "%s (%s)", getString(R.string.cancelled_table),
                    bookings.filter { it.bookingStatus == TableStatus.DA_HUY.messageCode }.size
                )
            )
            pagerAdapter = adapter
            binding.viewPager.adapter = adapter
            // With three pages, a limit of 3 keeps every page alive instead of destroying
            // off-screen ones.
            binding.viewPager.offscreenPageLimit = 3
            binding.tabLayout.setupWithViewPager(binding.viewPager)
        } catch (e: Exception) {
            CommonUtils.logException(e)
        }
    }

    /**
     * Runs on the main thread. The event's own fields are not read. Each child list is refilled
     * from this fragment's bookings, and the titles are recomputed as in initViews. A missing page
     * makes the cast throw, which is caught and logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Booking) {
        try {
            var fragment = pagerAdapter?.getItem(0)
            (fragment as ChildListBookingFragment).let {
                it.bookings.clear()
                it.bookings.addAll(bookings.filter { it.bookingStatus == TableStatus.CHUA_NHAN_BAN.messageCode })
                it.adapter?.notifyDataSetChanged()
            }
            fragment = pagerAdapter?.getItem(1)
            (fragment as ChildListBookingFragment).let {
                it.bookings.clear()
                it.bookings.addAll(bookings.filter { it.bookingStatus == TableStatus.DA_NHAN_BAN.messageCode })
                it.adapter?.notifyDataSetChanged()
            }
            fragment = pagerAdapter?.getItem(2)
            (fragment as ChildListBookingFragment).let {
                it.bookings.clear()
                it.bookings.addAll(bookings.filter { it.bookingStatus == TableStatus.DA_HUY.messageCode })
                it.adapter?.notifyDataSetChanged()
            }
            binding.tabLayout.getTabAt(0)?.text = String.format(
                "%s (%s)",
                getString(R.string.not_receive_table),
                bookings.filter { it.bookingStatus == TableStatus.CHUA_NHAN_BAN.messageCode }.size
            )
            binding.tabLayout.getTabAt(1)?.text = String.format(
                "%s (%s)",
                getString(R.string.received_table),
                bookings.filter { it.bookingStatus == TableStatus.DA_NHAN_BAN.messageCode }.size
            )
            binding.tabLayout
                .getTabAt(2)?.text = String.format(
                "%s (%s)", getString(R.string.cancelled_table),
                bookings.filter { it.bookingStatus == TableStatus.DA_HUY.messageCode }.size
            )
        } catch (e: Exception) {
            CommonUtils.logException(e)
        }
    }

    /**
     * Paired with onStop, so events reach onMessageEvent only while the fragment is started.
     * EventBus throws if the same subscriber registers twice.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun findChildView(id: Int): View {
        return getViewById(id)
    }
}
