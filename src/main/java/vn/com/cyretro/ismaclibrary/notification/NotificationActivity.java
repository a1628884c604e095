package vn.com.cyretro.ismaclibrary.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import vn.com.cyretro.ismaclibrary.ISMAC;
import vn.com.cyretro.ismaclibrary.MISAISMACCommon;
import vn.com.cyretro.ismaclibrary.MISAPulltoRefreshListView;
import vn.com.cyretro.ismaclibrary.R;
import vn.com.cyretro.ismaclibrary.UserISMAC;

public class NotificationActivity extends Activity implements
		AdapterView.OnItemClickListener
{
	MISAPulltoRefreshListView lvData;
	ImageView btnBack;

	ArrayList<NotificationEntity> datasource;
	NotificaitonAdapter adapter;

	Context context;

	public static int NOTIFICATION_RESULT_CODE = 1;

	TextView txtEmpty;

	MISAPulltoRefreshListView.OnRefreshListener pull_refresh = new MISAPulltoRefreshListView.OnRefreshListener()
	{

		@Override
		public void onRefresh()
		{
			try
			{
				LoadFromServerAsyn loadFromServer = new LoadFromServerAsyn();
				loadFromServer.execute();
			} catch (Exception e)
			{
			}
		}
	};

	private View.OnClickListener onBack_Press = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			try
			{
				setResult(Activity.RESULT_OK);
				onBackPressed();

			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	};

	@Override
	public void onBackPressed()
	{
		setResult(Activity.RESULT_OK);
		super.onBackPressed();

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.notification);

		try
		{
			context = this;
			lvData = findViewById(R.id.pull_to_refresh_listview);
			lvData.setOnItemClickListener(this);
			lvData.setOnRefreshListener(pull_refresh);

			lvData.setLockScrollWhileRefreshing(true);

			txtEmpty = findViewById(R.id.txtEmpty);

			btnBack = findViewById(R.id.btnBack);

			btnBack.setOnClickListener(onBack_Press);

			// xu ly qua trang chu hay not thi phai ban su thay doi
			ISMAC.SetTotalNotification(this, 0);
			MISAISMACCommon.raiseLocalBroadcast_CountNotifycation(this);
			adapter = new NotificaitonAdapter(this);
			lvData.setAdapter(adapter);

		} catch (Exception e)
		{
		}
	}

	// Runnable
	private Runnable NotifyDataToListView = new Runnable()
	{

		@Override
		public void run()
		{
			try
			{
				if (datasource != null && datasource.size() > 0)
				{
					txtEmpty.setVisibility(View.GONE);
					lvData.setVisibility(View.VISIBLE);
					adapter.setListData(datasource);
					adapter.notifyDataSetChanged();
				} else
				{
					txtEmpty.setVisibility(View.VISIBLE);
					lvData.setVisibility(View.GONE);
					adapter.getListData().clear();
					adapter.notifyDataSetChanged();
				}

			} catch (Exception e)
			{
			}
		}
	};

	void loadData(final Context context)
	{
		final MISADialogLoading dialogISMAC = new MISADialogLoading(this);
		dialogISMAC.show();
		new Thread(new Runnable()
		{

			@Override
			public void run()
			{
				try
				{
					datasource = new ArrayList<NotificationEntity>();
					XMLHelper helper = new XMLHelper();
					datasource = helper.getAllNotifications(context);
					if (datasource != null && datasource.size() > 0)
					{
						Collections.sort(datasource,
								new Comparator<NotificationEntity>()
								{
									@Override
									public int compare(
											NotificationEntity lhs,
											NotificationEntity rhs)
									{

										return MISAISMACCommon
												.convertISOStringToDate(rhs.getCreateDate()).compareTo(
														MISAISMACCommon.convertISOStringToDate(lhs
																.getCreateDate()));
									}
								});
					}

					// Lay ve 20 thong bao moi nhat
					if (datasource.size() > 20)
					{
						for (int i = datasource.size() - 1; i >= 20; i--)
						{
							datasource.remove(i);
						}
					}
					runOnUiThread(NotifyDataToListView);
				} catch (Exception e)
				{
					dialogISMAC.dismiss();
				}
				dialogISMAC.dismiss();
			}
		}).start();

	}

	public class LoadFromServerAsyn extends
			AsyncTask<Void, Void, Object>
	{

		@Override
		protected void onPreExecute()
		{
		}

		@Override
		protected Object doInBackground(Void... params)
		{
			try
			{
				ISMAC.getNotificationFromiSMAC(
						context, new UserISMAC(0, 1, "vi-VN"), "",
						ISMAC.GetAppID(context));
			} catch (Exception e)
			{

			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result)
		{
			try
			{
				lvData.onRefreshComplete();
				lvData.postDelayed(new Runnable()
				{

					@Override
					public void run()
					{
						try
						{
							loadData(context);
						} catch (Exception e)
						{
						}
					}
				}, 1000);

			} catch (Exception e)
			{
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		try
		{
			NotificationEntity notification = adapter.getItem(position);
			if (notification != null)
			{
				Intent notifyIntent = new Intent(view.getContext(),
						NotificationDetail.class);

				notifyIntent.putExtra("ID", notification.getNotificationID());
				notifyIntent.putExtra("TITLE", notification.getTitle());
				notifyIntent.putExtra("DETAILURI", notification.getDetailUri());
				notifyIntent.putExtra("ISFORCEREAD", notification.isForceRead());

				String contentDetail = "";
				// Neu noi dung chi tiet khong null va khong rong
				if (notification.getContentDetail() != null && notification.getContentDetail().trim().length() != 0)
				{
					contentDetail = notification.getContentDetail();
				}
				// Set gia tri noi dung chi tiet
				ISMAC.SetContentDetail(this,contentDetail);
				// start activity chi tiet thong bao
				startActivity(notifyIntent);

			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume()
	{

		super.onResume();
		try
		{
			loadData(this);
		} catch (Exception e)
		{

		}
	}
}
