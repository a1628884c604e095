/*
 * Reads the device contacts that have phone numbers, orders them, and expands each contact into
 * its phone numbers. The result is saved to LocalDataStore and handed to a ContactListener, and
 * findPhoneNumbers later searches that saved list. loadContacts does this work in an AsyncTask:
 * onStart fires on the main thread first, the content queries run in the background, and onLoaded
 * then receives the list, or null when loading fails or no contact is found. getPhoneLabel turns a
 * phone type code into a readable label, and hasNoLetters decides whether a search query can stand
 * on its own as a number.
 */
package app.contacts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.data.LocalDataStore;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.ContactDevice;
import vn.com.cyretro.cukcukmanager.entities.PhoneNumberDevice;

public final class ContactFinder {
    /**
     * Only the id, display name and photo URI are read from each contact row; phone numbers come
     * from a second query per contact.
     */
    private static String[] PROJECTION = new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_URI};
    /**
     * Limits the contacts query to rows whose HAS_PHONE_NUMBER column matches 1.
     */
    private static String SELECTION = ContactsContract.Contacts.HAS_PHONE_NUMBER + " like 1";
    private static Uri CONTACT_URI = ContactsContract.Contacts.CONTENT_URI;

    /**
     * Returns NUL for an empty name, and NUL is not a letter, so nameless contacts fall into the
     * non-letter group. loadContacts replaces null display names with "" before this is called.
     */
    private static char firstChar(String name) {
        return name.isEmpty() ? '\0' : name.charAt(0);
    }

    /**
     * Returns true when no character is a letter, so "090 123" passes and "12ab" fails; an empty
     * string also returns true. A null argument throws inside the try, and that exception is
     * logged and also yields true.
     */
    public static boolean hasNoLetters(String phoneNumber) {
        try {
            final int length = phoneNumber.length() - 1;
            for (int i = 0; i <= length; i++) {
                if (Character.isLetter(phoneNumber.charAt(i)))
                    return false;
            }
            return true;
        } catch (Exception e) {
            CommonUtils.logException(e);
            return true;
        }

    }

    // Maps a numeric phone type code to its label; type 0 (custom) takes the label stored in DATA3.
    public static String getPhoneLabel(Cursor phones, String code) {
        // Starts as the code itself, so a non-numeric code, or a number with no matching case,
        // comes back unchanged; for example "99" returns "99".
        String label = code;
        try {
            // An empty or null code throws here; the exception is logged and the code is returned
            // as it was. A text such as "2nd line" starts with a digit but fails parseInt, so it
            // is also returned unchanged.
            if (Character.isDigit(code.charAt(0))) {
                int type = Integer.parseInt(code);
                switch (type) {
                    case ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM:
                        // DATA3 holds the custom label, and a text label normally ends the
                        // recursion at once. If DATA3 is null, the inner call returns null, and
                        // loadContacts then drops that number because its label is empty.
                        label = getPhoneLabel(phones, phones.getString(phones.getColumnIndex("DATA3")));
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                        label = "Home";
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                        label = "Mobile";
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                        label = "Work";
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK:
                        label = "Fax Work";
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME:
                        label = "Fax Home";
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_PAGER:
                        label = "Pager";
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER:
                        label = "Other";
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_CALLBACK:
                        label = "Call Back";
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_CAR:
                        label = "Car";
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN:
                        label = "Company Main";
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_ISDN:
                        label = "ISDN";
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_MAIN:
                        label = "Main";
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER_FAX:
                        label = "Other Fax";
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_RADIO:
                        label = "Radio";
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_TELEX:
                        label = "Telex";
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_TTY_TDD:
                        label = "TTY TDD";
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE:
                        label = "Work Mobile";
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_WORK_PAGER:
                        label = "Work Pager";
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_ASSISTANT:
                        label = "Assistant";
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_MMS:
                        label = "MMS";
                        break;
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        return label;
    }


    /**
     * Searches the numbers saved by loadContacts. When nothing matches and the query is non-empty
     * and has no letters, the query itself is added as the single entry, with every text argument
     * set to it. Returns null if the store returns null or any step throws.
     */
    public static List<PhoneNumberDevice> findPhoneNumbers(String query) {
        try {
            final List<PhoneNumberDevice> items = LocalDataStore.getInstance().searchPhoneNumbers(query);
            if (items != null && items.size() == 0 && !TextUtils.isEmpty(query) && hasNoLetters(query)) {
                items.add(new PhoneNumberDevice(query, query, query, false));
            }
            return items;
        } catch (Exception e) {
            CommonUtils.logException(e);
            return null;
        }

    }

    @SuppressLint("StaticFieldLeak")
    public static void loadContacts(final Context context, final ContactListener listener) {
        try {
            new AsyncTask<Object, Object, List<PhoneNumberDevice>>() {
                long lastId = 0;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    if (listener != null) {
                        // onStart runs on the main thread before any querying begins.
                        listener.onStart();
                    }
                }

                @Override
                protected List<PhoneNumberDevice> doInBackground(Object... objects) {
                    try {
                        final List<ContactDevice> ordered = new ArrayList<>();
                        final Cursor cursor = context.getContentResolver().query(CONTACT_URI, PROJECTION, SELECTION, null, null);
                        final List<ContactDevice> remaining = new ArrayList<>();
                        // A null cursor, or one with no rows, leaves both lists empty, and the
                        // task then returns null rather than an empty list.
                        if (cursor != null && cursor.getCount() > 0) {
                            while (cursor.moveToNext()) {
                                final ContactDevice contact = new ContactDevice();
                                // The _ID string is parsed to a long; an id that fails to parse
                                // throws, which ends the whole load and passes null to the
                                // listener.
                                contact.setId(Long.valueOf(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))));
                                contact.setAvatar(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_URI)) == null ? "" : cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_URI)));
                                contact.setContactname(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)) == null ? "" : cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
                                remaining.add(contact);
                            }
                        }
                        // Contacts whose name starts with a letter go first; the rest are appended afterwards.
                        for (int i = remaining.size() - 1; i >= 0; i--) {
                            // Walking from the end lets remove(i) run without skipping any
                            // element not yet visited.
                            if (Character.isLetter(firstChar(remaining.get(i).getContactname()))) {
                                ordered.add(remaining.get(i));
                                remaining.remove(i);
                            }
                        }

                        // Letter-first names are compared by CommonUtils.toSortKey of the
                        // lowercased, trimmed name, so letter case and surrounding spaces do not
                        // change the order.
                        Collections.sort(ordered, new Comparator<ContactDevice>() {
                             @Override
                             public int compare(ContactDevice c1, ContactDevice c2) {
                                 return CommonUtils.toSortKey(c1.getContactname().toLowerCase().trim()).compareTo(CommonUtils.toSortKey(c2.getContactname().toLowerCase().trim()));
                             }
                         }
                        );
                        // Returns -1 when c1's first character is larger, so this sort is
                        // descending by character code; names with the same first character keep
                        // their relative order, because Collections.sort is stable.
                        Collections.sort(remaining, new Comparator<ContactDevice>() {
                            @Override
                            public int compare(ContactDevice c1, ContactDevice c2) {
                                if (firstChar(c1.getContactname()) > firstChar(c2.getContactname())) {
                                    return -1;
                                } else if (firstChar(c1.getContactname()) < firstChar(c2.getContactname())) {
                                    return 1;
                                } else {
                                    return 0;
                                }
                            }
                        }
                        );
                        // Walking from the end reverses that descending order, so non-letter names
                        // are appended in ascending order: first characters '1' (49) and '#' (35)
                        // sort as '1','#' and are appended as '#','1'.
                        for (int i = remaining.size() - 1; i >= 0; i--) {
                            ordered.add(remaining.get(i));
                        }
                        final List<PhoneNumberDevice> numbers = new ArrayList<>();
                        // With no contacts this block is skipped, so nothing is saved and the task
                        // returns null.
                        if (ordered.size() > 0) {
                            for (ContactDevice c : ordered) {
                                final List<PhoneNumberDevice> values = new ArrayList<>();
                                final String id = String.valueOf(c.getId());
                                // Runs one Phone query per contact, filtered by CONTACT_ID; the id
                                // is a parsed long, so only digits are joined into the selection.
                                final Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                                if (phones != null) {
                                    // moveToFirst comes before the count check so the do-while
                                    // reads row zero before advancing; a cursor with no rows skips
                                    // the loop but is still closed.
                                    phones.moveToFirst();

                                    if (phones.getCount() > 0) {
                                        boolean isDuplicate = false;
                                        do {
                                            isDuplicate = false;
                                            // In the Phone rows, DATA2 holds the type code and
                                            // DATA1 holds the number itself.
                                            final String phoneCode = phones.getString(phones.getColumnIndex("DATA2"));
                                            final String label = getPhoneLabel(phones, phoneCode);
                                            final String phoneNumber = phones.getString(phones.getColumnIndex("DATA1"));
                                            // Skip numbers already added for this contact.
                                            for (int k = 0; k < values.size(); k++) {
                                                if (values.get(k).getNumber().equals(phoneNumber)) {
                                                    isDuplicate = true;
                                                }
                                            }
                                            // A number is kept only when it does not repeat an
                                            // earlier number for this contact and both its label
                                            // and its number are non-empty; the same number under
                                            // two different contacts is kept twice.
                                            if (!isDuplicate && !TextUtils.isEmpty(label) && !TextUtils.isEmpty(phoneNumber)) {
                                                lastId = Long.valueOf(phones.getString(phones.getColumnIndex(ContactsContract.Contacts._ID)));
                                                // Whitespace is removed before storing, so "090 123
                                                // 4567" is saved as "0901234567".
                                                final String rawNumber = phoneNumber.replaceAll("\\s+", "");
                                                values.add(new PhoneNumberDevice(rawNumber, c.getAvatar(), c.getContactname(), false));
                                                isDuplicate = false;
                                            }
                                        } while (phones.moveToNext());

                                    }
                                    // This contact's numbers are added in order, so the final list
                                    // follows the contact order built above.
                                    numbers.addAll(values);
                                    phones.close();
                                }
                            }
                            // This saved list is the one that findPhoneNumbers later searches.
                            LocalDataStore.getInstance().savePhoneNumbers(numbers);
                            return numbers;
                        }
                    } catch (Exception e) {
                        // Any failure in the background is logged, and the listener then receives
                        // null.
                        CommonUtils.logException(e);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(List<PhoneNumberDevice> phones) {
                    super.onPostExecute(phones);
                    // onLoaded runs on the main thread with the list or null; with a null listener
                    // the result is dropped.
                    if (listener != null) listener.onLoaded(phones);

                }
            }.execute();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }


}
