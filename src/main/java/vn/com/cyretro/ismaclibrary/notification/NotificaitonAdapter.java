package vn.com.cyretro.ismaclibrary.notification;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;

import vn.com.cyretro.ismaclibrary.MISAISMACCommon;
import vn.com.cyretro.ismaclibrary.R;

public class NotificaitonAdapter extends MISAISMACAdapter<NotificationEntity>
{
	TextView txtTitle, tvTime;
	LinearLayout lnNotification;
	public NotificaitonAdapter(Context context)
	{
		super(context);
		_context = context;
	}
	Context _context;
	@Override
	public View getLayout(NotificationEntity notification, View convertView, int position)
	{
		if (convertView == null)
		{
			convertView = m_Inflater.inflate(R.layout.notificationitem, null);
		}

		txtTitle = convertView.findViewById(R.id.txtTitle); 
		tvTime = convertView.findViewById(R.id.tvTime);
		lnNotification = convertView.findViewById(R.id.lnNotification);
		
		
		txtTitle.setText(notification.getTitle());
		Date date = MISAISMACCommon.convertStringToDate("yyyy-MM-dd hh:mm:ss a", notification.getCreateDate(), null);
		String dateString=MISAISMACCommon.getTimeAgo(_context, date);
		tvTime.setText(dateString);
		if(!notification.isRead()){
			lnNotification.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.selector_listview_ismac_read));
		}else{
			lnNotification.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.selector_listview_ismac));
		}
		
		return convertView;
	}

}
