package vn.com.cyretro.ismaclibrary.notification;

public class ItemNotification
{
}
