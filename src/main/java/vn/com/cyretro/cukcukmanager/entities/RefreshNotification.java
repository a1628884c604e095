package vn.com.cyretro.cukcukmanager.entities;

/**
 * Refresh danh sách notification
 *
 */
public class RefreshNotification {

}
