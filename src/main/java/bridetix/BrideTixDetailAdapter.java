/*
 * Shows each detail record as one RecyclerView row with its returned quantity and unit, send and
 * return times, the time between them, an order and table title and a kitchen name.
 * onCreateViewHolder inflates a row and ItemViewHolder looks up its views once. onBindViewHolder
 * then fills those cached views from the record at the given position. The list is held by
 * reference, shared with the caller, and swapped as a whole by updateItems.
 */
package bridetix;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DateUtils;
import vn.com.cyretro.cukcukmanager.entities.BrideTixDetail;

public class BrideTixDetailAdapter extends RecyclerView.Adapter<BrideTixDetailAdapter.ItemViewHolder> {

  private Context context;
  private List<BrideTixDetail> details;
  private BrideTixDetail lastBoundDetail;

  public BrideTixDetailAdapter(List<BrideTixDetail> details,
      Context context) {
    this.details = details;
    this.context = context;
  }

  @Override
  public int getItemCount() {
    // A null list is reported as zero rows, so the adapter can be built before any data arrives.
    return details != null ? details.size() : 0;
  }

  @Override
  public void onBindViewHolder(ItemViewHolder holder, int position) {
    // Any exception while binding is only logged, which leaves that recycled row showing whatever
    // it last held.
    try {
      BrideTixDetail historyDetail = details.get(position);
      lastBoundDetail = historyDetail;
      // The formatted quantity is joined to the unit with a space, so a missing unit leaves a
      // trailing space, e.g. "2 ".
      final String quantity = CommonUtils.formatQuantityDecimal(historyDetail.getReturnedQuantity());
      String unitName = historyDetail.getUnitName() != null ? historyDetail.getUnitName() : "";
      holder.quantityText.setText(String.format("%s %s", quantity, unitName));
      Date sendTime = historyDetail.getSendKitchenBarDate();
      Date returnTime = historyDetail.getReturnOrderDate();
      // Each time block is hidden when its date is missing. Visibility is reset on every bind
      // because holders are recycled across records.
      holder.sendTimeLayout
          .setVisibility(sendTime != null ? View.VISIBLE : View.GONE);
      holder.returnTimeLayout
          .setVisibility(returnTime != null ? View.VISIBLE : View.GONE);
      holder.processingTimeLayout
          .setVisibility((sendTime != null && returnTime != null) ? View.VISIBLE : View.GONE);
      // The processing time needs both dates. Its text is only set when the block is visible, so a
      // hidden block may still hold stale text.
      if (sendTime != null && returnTime != null) {
        holder.processingTimeText.setText(CommonUtils.formatMinutesDiffAbs(sendTime, returnTime));
      }
      if (sendTime != null) {
        holder.sendTimeText.setText(DateUtils.formatDate(sendTime, CommonUtils.getTimeFormatPattern()));
      }
      if (returnTime != null) {
        holder.returnTimeText.setText(DateUtils.formatDate(returnTime, CommonUtils.getTimeFormatPattern()));
      }
      String orderNo = historyDetail.getOrderNo() != null ? historyDetail.getOrderNo() : "";
      String tableName = historyDetail.getTableName() != null ? historyDetail.getTableName() : "";
      // With a table name, the title comes from a format resource that takes the order number and
      // then the table name. Otherwise the title is the order number alone, which may be empty.
      if (!TextUtils.isEmpty(tableName)) {
        holder.tableNameText.setText(
            context.getString(R.string.processing_history_detail_item_title_table, orderNo, tableName));
      } else {
        holder.tableNameText
            .setText(orderNo);
      }
      String kitchenName = historyDetail.getKitchenName() != null ? historyDetail.getKitchenName() : "";
      holder.kitchenNameText.setText(kitchenName);
    } catch (Exception ex) {
      CommonUtils.logException(ex);
    }
  }

  @Override
  public BrideTixDetailAdapter.ItemViewHolder onCreateViewHolder(final ViewGroup parent,
      int viewType) {
    // attachToRoot is false because RecyclerView adds the row itself. The parent is still passed
    // so the layout params resolve against it.
    View listItem = LayoutInflater.from(context)
        .inflate(R.layout.layout_processing_history_detail_item, parent, false);
    return new ItemViewHolder(listItem);
  }

  class ItemViewHolder extends RecyclerView.ViewHolder {

    LinearLayout rootLayout;

    TextView quantityText;
    TextView processingTimeText;
    TextView sendTimeText;
    TextView returnTimeText;
    TextView tableNameText;
    TextView kitchenNameText;

    LinearLayout processingTimeLayout;
    LinearLayout sendTimeLayout;
    LinearLayout returnTimeLayout;

    /**
     * Views are looked up once here and reused on every later bind of this holder.
     */
    public ItemViewHolder(View view) {
      super(view);

      rootLayout = view.findViewById(R.id.layout_root);

      quantityText = view.findViewById(R.id.tvQuantityProcessed);
      processingTimeText = view.findViewById(R.id.tvProcessingTime);
      sendTimeText = view.findViewById(R.id.tvSendTime);
      returnTimeText = view.findViewById(R.id.tvReturnTime);
      tableNameText = view.findViewById(R.id.tvTableName);
      kitchenNameText = view.findViewById(R.id.tvKitchenName);

      processingTimeLayout = view.findViewById(R.id.viewProcessingTime);
      sendTimeLayout = view.findViewById(R.id.viewSendTime);
      returnTimeLayout = view.findViewById(R.id.viewReturnTime);
    }
  }

  /**
   * Keeps the given list by reference and redraws every row, with no per-item change animations.
   */
  public void updateItems(List<BrideTixDetail> details) {
    this.details = details;
    notifyDataSetChanged();
  }
}
