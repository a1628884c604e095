package app.data;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.entities.Advertise;
import vn.com.cyretro.cukcukmanager.entities.EventManager;
import vn.com.cyretro.cukcukmanager.entities.PhoneNumberDevice;

/**
 * What the app keeps on the device between runs: the advertising banners (with the user's
 * hidden flags), the event managers and the phone numbers of the device's contacts. Each list
 * is stored as JSON in the preferences.
 */
public class LocalDataStore {
    private static final String KEY_ADVERTISES = "LocalAdvertises";
    private static final String KEY_EVENT_MANAGERS = "LocalEventManagers";
    private static final String KEY_PHONE_NUMBERS = "LocalPhoneNumbers";
    private static LocalDataStore instance;

    public static synchronized LocalDataStore getInstance() {
        if (instance == null) {
            instance = new LocalDataStore();
        }
        return instance;
    }

    private <T> List<T> load(String key, Class<T> type) {
        List<T> list = GsonUtils.parseList(PreferenceHelper.getInstance().getString(key), type);
        return list == null ? new ArrayList<>() : list;
    }

    private void save(String key, Object value) {
        PreferenceHelper.getInstance().putString(key, GsonUtils.createGson().toJson(value));
    }

    /** The stored banners to show: active and not hidden by the user. */
    public List<Advertise> getBannerAdvertises() {
        List<Advertise> shown = new ArrayList<>();
        for (Advertise advertise : load(KEY_ADVERTISES, Advertise.class)) {
            if (!advertise.isInactive() && !advertise.isHiddenFromUser()) shown.add(advertise);
        }
        return shown;
    }

    /** Stores the banners; those whose id the user hid (ID_ADVERTISE_HIDDEN, " 7 12") stay hidden. */
    public void saveAdvertises(List<Advertise> advertises) {
        String hidden = PreferenceHelper.getInstance().getStringWithDefault("ID_ADVERTISE_HIDDEN", "") + " ";
        for (Advertise advertise : advertises) {
            if (hidden.contains(" " + advertise.getAdvertiseID() + " ")) advertise.setHiddenFromUser(true);
        }
        save(KEY_ADVERTISES, advertises);
    }

    /** The first banner that is active and not hidden, or null. */
    public Advertise getActiveAdvertise() {
        List<Advertise> shown = getBannerAdvertises();
        return shown.isEmpty() ? null : shown.get(0);
    }

    /** The first stored event manager, or null. */
    public EventManager getActiveEventManager() {
        List<EventManager> managers = load(KEY_EVENT_MANAGERS, EventManager.class);
        return managers.isEmpty() ? null : managers.get(0);
    }

    /** The stored phone numbers whose number or name contains the query. */
    public List<PhoneNumberDevice> searchPhoneNumbers(String query) {
        List<PhoneNumberDevice> result = new ArrayList<>();
        String q = query == null ? "" : query.toLowerCase();
        for (PhoneNumberDevice item : load(KEY_PHONE_NUMBERS, PhoneNumberDevice.class)) {
            if ((item.getNumber() != null && item.getNumber().toLowerCase().contains(q))
                    || (item.getName() != null && item.getName().toLowerCase().contains(q))) {
                result.add(item);
            }
        }
        return result;
    }

    public void savePhoneNumbers(List<PhoneNumberDevice> numbers) {
        save(KEY_PHONE_NUMBERS, numbers);
    }
}
