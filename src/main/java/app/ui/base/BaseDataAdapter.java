/*
 * ListView adapter base that holds a list of items and hands row building to getItemView. The list
 * starts as whatever createItemList returns and can be replaced through setItems.
 */
package app.ui.base;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataAdapter<T> extends BaseAdapter {

	/**
	 * Context
	 */
	protected Context context;
	/**
	 * Inflater
	 */
	protected LayoutInflater inflater;
	// =======================VARIABLE===================
	/**
	 * List data
	 */
	protected List<T> items;

	/**
	 * Contructor
	 * 
	 * @param context
	 */
	public BaseDataAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// createItemList and getContext are overridable and are called from this constructor,
		// which runs before any subclass fields are initialized.
		if (this.items == null) {
			this.items = this.createItemList();
		}
	}

	/**
	 * Get context
	 * 
	 * @return
	 */
	public Context getContext() {
		return context;
	}

	public ArrayList<T> createItemList() {
		return new ArrayList<T>();
	}

	public abstract View getItemView(T object, View convertView, int position);

	public void setItems(List<T> items) {
		this.items = items;
	}

	/*
	 * =========================OVERRIDE==============================
	 */

	@Override
	public int getCount() {
		// A null list passed to setItems counts as zero rows here, but getItem would still fail on
		// it.
		return items != null ? items.size() : 0;
	}

	@Override
	public T getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			// An exception from getItemView is printed and logged, and null is returned for that
			// row.
			return this.getItemView(this.items.get(position), convertView,
					position);
		} catch (Exception e) {
			e.printStackTrace();
			Log.w("getView", e.toString());
			return null;
		}
	}

}
