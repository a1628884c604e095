/*
 * RecyclerView adapter that shows a fixed list of account objects, with each row showing the
 * object's name and code and passing the tapped item to the click callback. The list is kept by
 * reference, so the caller must notify the adapter after changing it.
 */
package app.transfer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AccountObjectItemBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.AccountObject;

public final class AccountObjectAdapter extends RecyclerView.Adapter<AccountObjectAdapter.AccountObjectViewHolder> {
    private final ArrayList<AccountObject> accountObjects;
    private final Function1<? super AccountObject, Unit> onItemClick;
    
    
    public AccountObjectAdapter(ArrayList<AccountObject> list, Function1<? super AccountObject, Unit> clickConsumer) {
        super();
  
    accountObjects = list;
        onItemClick = clickConsumer;
   }

	@Override
    public int getItemCount() {
		return accountObjects.size();
	}

	@Override
    public AccountObjectViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    AccountObjectItemBinding binding = AccountObjectItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        
		return new AccountObjectViewHolder(binding);
	}

	@Override
    public void onBindViewHolder(AccountObjectViewHolder accountObjectViewHolder, int position) {
        AccountObject accountObject = accountObjects.get(position);
        AccountObjectItemBinding binding = accountObjectViewHolder.getBinding();
        binding.nameText.setText(accountObject.getObjectName());
        // The object code is shown in the view bound as phoneText.
        binding.phoneText.setText(accountObject.getObjectCode());
        // The listener is created on each bind and captures the item at that position, so a
        // recycled row always reports its current item.
        binding.getRoot().setOnClickListener(view -> onAccountObjectClicked(AccountObjectAdapter.this, accountObject, view));
        
	}

	private static final void onAccountObjectClicked(AccountObjectAdapter adapter, AccountObject item, View view) {

        adapter.onItemClick.invoke(item);
    }
    
    /**
     * Holds the inflated binding so that bind calls can reach the row's views without looking them
     * up.
     */
    public static final class AccountObjectViewHolder extends RecyclerView.ViewHolder {
        private final AccountObjectItemBinding binding;

         public AccountObjectViewHolder(AccountObjectItemBinding binding) {
            super(binding.getRoot());
           
            this.binding = binding;
        }

        public final AccountObjectItemBinding getBinding() {
            return this.binding;
        }
    }
}
