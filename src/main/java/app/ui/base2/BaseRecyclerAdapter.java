package app.ui.base2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lớp cha của recyclerview adapter<br>
 * <lu>
 * <li>Note: Nên linh hoạt sử dụng generic type để có thể dễ dàng tái sử dụng lớp</li>
 *
 *
 * @param <DataType> loại dữ liệu đưa vào hiển thị lên recycler view
 */
public abstract class BaseRecyclerAdapter<DataType, ViewHolder extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Interface định nghĩa phương thức lắng nghe mỗi lần click item
     *
     * @param <DataType> loại dữ liệu của item
     */
    public interface OnItemClickListener<DataType> {
        /**
         * Phương thức gọi lại khi mỗi item được click
         *
         * @param view view của item
         * @param item đối tượng item
         */
        void onItemClick(View view, DataType item);
    }

    /**
     * Context
     */
    protected Context context;

    /**
     * Hàm dựng tự động gọi context
     *
     * @param context Context
     */
    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Danh sách dữ liệu
     */
    private List<DataType> items = new ArrayList<DataType>();

    /**
     * Lấy danh sách dữ liệu
     *
     * @return danh sách dữ liệu
     */
    public List<DataType> getItems() {
        // Returns the live list, not a copy; changes to it show up after the next notify call.
        return items;
    }

    /**
     * Đối tượng lắng nghe sự kiện cho mỗi item
     */
    protected OnItemClickListener<DataType> itemClickListener =
            new OnItemClickListener<DataType>() {
                @Override
                public void onItemClick(View view, DataType item) {
                }
            };

    /**
     * Số lượng dữ liệu
     *
     * @return int số lượng dữ liệu
     */
    protected abstract int getDataCount();

    /**
     * Lấy layout theo loại view của item
     *
     * @param viewType loại view của item
     * @return layout id của item
     */
    protected abstract int getItemLayoutId(int viewType);

    /**
     * Kết dữ liệu đối với mỗi item lên view holder
     *
     * @param holder   view holder của item
     * @param position vị trí item
     */
    protected abstract void bindHolder(ViewHolder holder, int position);

    /**
     * Tạo mới view holder
     *
     * @param itemView view layout của item
     * @param viewType loại view
     * @return view holder
     */
    protected abstract ViewHolder createViewHolder(View itemView, int viewType);

    /**
     * Sự kiện khi kết dữ liệu cho view holder
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // The count comes from getDataCount, not from items; subclasses must keep the two
        // consistent.
        return getDataCount();
    }

    /**
     * Sự kiện khi tạo một view holder mới
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //tạo một view mới từ layout xml
        final View itemView =
                LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        // The view is inflated with the parent for layout params but not attached; the holder
        // takes ownership of it.
        return createViewHolder(itemView, viewType);
    }

    /**
     * Đổi danh sách dữ liệu
     *
     * @param items danh sách dữ liệu
     */
    public void setItems(List<DataType> items) {
        // Stores the caller's list itself, so later outside edits change what is shown. Passing
        // null makes clearItems throw.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Đổi listener items khi nó được click
     *
     * @param itemClickListener listener
     */
    public void setItemClickListener(OnItemClickListener<DataType> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Xóa danh sách dữ liệu
     */
    public void clearItems() {
        // Clears in place, which also empties any list passed to setItems.
        this.items.clear();
        this.notifyDataSetChanged();
    }
}
