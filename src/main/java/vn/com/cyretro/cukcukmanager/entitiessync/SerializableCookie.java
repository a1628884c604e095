/*
 * Makes an Apache HttpClient Cookie Java-serialisable. Both fields are transient, so default
 * serialisation writes nothing and the private writeObject/readObject hooks do the work.
 * writeObject writes eight cookie properties in a fixed order. readObject reads them back in that
 * same order into a new BasicClientCookie. getCookie returns that rebuilt cookie on a deserialised
 * instance and the wrapped original otherwise.
 */
package vn.com.cyretro.cukcukmanager.entitiessync;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

public final class SerializableCookie implements Serializable {
    private static final long serialVersionUID = 6374381828722046732L;

    /**
     * Transient and final: after deserialisation it keeps its default null, because the
     * constructor does not run and readObject never assigns it.
     */
    private transient final Cookie cookie;
    private transient BasicClientCookie clientCookie;

    public SerializableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    /**
     * Reads must match writeObject exactly in order and type: name, value, comment, domain,
     * expiry, path, version int, secure boolean. Reordering either method corrupts the round trip.
     */
    private void readObject(ObjectInputStream in) {
        try {
            String name = (String) in.readObject();
            String value = (String) in.readObject();
            clientCookie = new BasicClientCookie(name, value);
            clientCookie.setComment((String) in.readObject());
            clientCookie.setDomain((String) in.readObject());
            // Expiry is read back as written, and may be null if the original cookie had none.
            clientCookie.setExpiryDate((Date) in.readObject());
            clientCookie.setPath((String) in.readObject());
            clientCookie.setVersion(in.readInt());
            clientCookie.setSecure(in.readBoolean());
        } catch (Throwable t) {
            // Passes any failure, including checked IOException or ClassNotFoundException, out
            // unchanged, even though the method declares no exceptions.
            throw rethrow(t);
        }
    }

    /**
     * Only these eight properties survive a round trip; anything else the wrapped Cookie carries
     * is not written.
     */
    private void writeObject(ObjectOutputStream out) {
        try {
            out.writeObject(cookie.getName());
            out.writeObject(cookie.getValue());
            out.writeObject(cookie.getComment());
            out.writeObject(cookie.getDomain());
            out.writeObject(cookie.getExpiryDate());
            out.writeObject(cookie.getPath());
            out.writeInt(cookie.getVersion());
            out.writeBoolean(cookie.isSecure());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Freshly wrapped instances have clientCookie null and return the original cookie.
     * Deserialised ones have a non-null clientCookie and a null cookie, so this check selects
     * whichever exists.
     */
    public Cookie getCookie() {
        Cookie bestCookie = cookie;

        if (clientCookie != null) {
            bestCookie = clientCookie;
        }

        return bestCookie;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

}
