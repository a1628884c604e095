/*
 * Binds a list of outward reference types to rows that show each type's localized title, and
 * reports a tapped row's type to the callback given at construction. OutWardFilterDialog builds a
 * new adapter each time it shows the type popup, passing the filtered types and its selection
 * handler.
 */
package app.outward.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemRefTypeBinding;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;

import vn.com.cyretro.cukcukmanager.entities.outward.outwarddetail.OutWardRefType;

public final class RefTypeAdapter extends RecyclerView.Adapter<RefTypeAdapter.RefTypeViewHolder> {
    private final Function1<OutWardRefType, Unit> clickConsumer;
    private final List<OutWardRefType> list;

    /**
     * The list is kept as given, not copied, and is read on every bind. The casts only narrow the
     * generic bounds, since items are only read and only OutWardRefType values reach the consumer.
     */
    public RefTypeAdapter(List<? extends OutWardRefType> list, Function1<? super OutWardRefType, Unit> clickConsumer) {
        this.list = (List<OutWardRefType>) list;
        this.clickConsumer = (Function1<OutWardRefType, Unit>) clickConsumer;
    }

    public static final class RefTypeViewHolder extends RecyclerView.ViewHolder {
        private final ItemRefTypeBinding binding;

        public final ItemRefTypeBinding getBinding() {
            return this.binding;
        }

        public RefTypeViewHolder(ItemRefTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private static final void onItemClicked(RefTypeAdapter adapter, OutWardRefType item, View view) {
        adapter.clickConsumer.invoke(item);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RefTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRefTypeBinding binding = ItemRefTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RefTypeViewHolder(binding);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RefTypeViewHolder holder, int position) {
        final OutWardRefType outWardRefType = this.list.get(position);
        ItemRefTypeBinding binding = holder.getBinding();
        binding.name.setText(binding.getRoot().getContext().getString(outWardRefType.getTitleResource()));
        // The listener is set again on each bind, so a recycled row reports the type now at its
        // position.
        binding.getRoot().setOnClickListener(view -> onItemClicked(RefTypeAdapter.this, outWardRefType, view));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.list.size();
    }
}
