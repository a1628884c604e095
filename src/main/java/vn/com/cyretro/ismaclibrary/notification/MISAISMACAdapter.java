package vn.com.cyretro.ismaclibrary.notification;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class MISAISMACAdapter<T> extends BaseAdapter
{
	protected ArrayList<T> m_ListData;

	protected LayoutInflater m_Inflater;

	public ArrayList<T> getListData()
	{
		return m_ListData;
	}

	public void setListData(ArrayList<T> m_ListData)
	{
		this.m_ListData = m_ListData;

	}

	int m_SourceOfView;

	Context m_Context;

	public Context getCon()
	{
		return m_Context;
	}

	public void setCon(Context m_Context)
	{
		this.m_Context = m_Context;
	}

	public ArrayList<T> getData()
	{
		return new ArrayList<T>();
	}

	public MISAISMACAdapter(Context context)
	{
		setCon(context);
		m_Inflater = (LayoutInflater) getCon().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		if (m_ListData == null)
		{
			m_ListData = getData();
		}

	}

	public abstract View getLayout(T item, View convertView, int position);

	@Override
	public int getCount()
	{

		return m_ListData != null ? m_ListData.size() : 0;
	}

	@Override
	public T getItem(int position)
	{
		return m_ListData.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		try
		{
			return getLayout(m_ListData.get(position), convertView,
					position);
		} catch (Exception e)
		{
			Log.w("getView", e.toString());
		}
		return null;

	}
}
