/*
 * Lets the user pick a location on a Google map and returns it as latitude and longitude. The map
 * starts at coordinates passed in the intent extras, otherwise at the device's current location;
 * map taps, place-search results and the my-location button each set selectedLatLng and redraw a
 * single marker through updateMap. The device position is cached in currentLocation, fed by a
 * fused-location client connected in onCreate and by a LocationManager listener registered lazily
 * in getCurrentLocation, and cleared by a timer five minutes after the last update. Pressing
 * select reverse-geocodes selectedLatLng, posts a ChooseLocationDone event on the default
 * EventBus, and finishes. The static needPassCodeCheck flag, set on pause, makes onResume open the
 * passcode screen when a passcode exists.
 */
package vn.com.cyretro.cukcukmanager.ui.map;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.UserAction;
import vn.com.cyretro.cukcukmanager.customview.widget.MISALeftDrawableButton;
import vn.com.cyretro.cukcukmanager.entities.ChooseLocationDone;
import vn.com.cyretro.cukcukmanager.ui.EnterPassCodeActivity;
import vn.com.cyretro.cukcukmanager.ui.restaurantinfo.RestaurantInformationActivity;
import vn.com.cyretro.cukcukmanager.ui.updaterestaurantinfo.UpdateRestaurantInfoActivity;

/**
 * Màn chọn vị trí cửa hàng.
 */
public class MapActivity extends FragmentActivity implements OnMapReadyCallback {

    /**
     * Intent extra key read in onMapReady for the starting longitude; a missing extra reads as -1.
     */
    public static String EXTRA_LONGITUDE = "Longitude";

    /**
     * Intent extra key read in onMapReady for the starting latitude; a missing extra reads as -1.
     */
    public static String EXTRA_LATITUDE = "Latitude";

    @BindView(R.id.tvToolbar)
    TextView tvToolbar;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.btnSelectLocation)
    MISALeftDrawableButton btnSelectLocation;

    @BindView(R.id.ivMyLocation)
    ImageButton ivMyLocation;

    @BindView(R.id.edtSearch)
    LinearLayout edtSearch;

    @BindView(R.id.ivPinMap)
    ImageView ivPinMap;

    private SupportMapFragment mapFragment;

    /**
     * Set in onMapReady and null until the fragment delivers the map; selectLocation checks for
     * null, while updateMap assumes it is set.
     */
    private GoogleMap googleMap;

    /**
     * Built once by connectGoogleApi and reused; onDestroy removes fused updates and disconnects
     * it.
     */
    private GoogleApiClient apiClient;

    /**
     * Assigned only inside getCurrentLocation when no location is cached, so onDestroy unregisters
     * locationListener only if that path ran.
     */
    private LocationManager locationManager;

    /**
     * Holds the one pending reset task; each new fix cancels it and schedules a fresh one.
     */
    private Timer resetTimer;

    /**
     * Latest fix from either listener or from the last known location; null before the first fix
     * and again once resetDelay passes without an update, which makes getCurrentLocation query the
     * providers again.
     */
    private Location currentLocation;

    /**
     * The point that will be returned: set from the intent, a map tap, a place search or the
     * device location; selectLocation falls back to the camera target when it is null.
     */
    private LatLng selectedLatLng;

    /**
     * One shared instance; getMarkerOptions only changes its position.
     */
    private MarkerOptions markerOptions;

    /**
     * Static so it outlives this instance: onPause sets it, onCreate clears it, onResume tests it.
     */
    public static boolean needPassCodeCheck;

    /**
     * Zoom used for searched, passed-in and device locations; map taps pass -1 instead to keep the
     * current camera.
     */
    public final float defaultZoom = 16;

    /**
     * Passed as the minimum-distance argument of LocationManager.requestLocationUpdates, so it
     * means 10 metres.
     */
    private final long minUpdateInterval = 10;

    /**
     * 60,000 ms minimum time between LocationManager updates.
     */
    private final long locationInterval = 60 * 1000;

    /**
     * 300,000 ms, five minutes, before a cached fix is discarded.
     */
    private final long resetDelay = 300 * 1000;

    /**
     * Together with fastestRequestInterval, limits fused updates to at most one per minute.
     */
    public final int requestInterval = 60000;

    public final int fastestRequestInterval = 60000;
    /**
     * Replaced on each showProgressDialog call; hideProgressDialog dismisses the current one.
     */
    ProgressDialog progressDialog = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);

        // The client starts connecting before the map is ready, so a fused fix may already be
        // cached when onMapReady asks for the current location.
        connectGoogleApi();
        initViews();
        // onMapReady may later overwrite this selection from the longitude and latitude extras or
        // the device location.
        readLocationFromIntent();
        // Cleared here so the first onResume after creation skips the passcode check;
        // EnterPassCodeActivity's static flag is cleared too.
        needPassCodeCheck = false;
        EnterPassCodeActivity.needPassCode=false;
    }

    private void initViews() {
        try {
            tvToolbar.setText(R.string.map_label_location);

            // getMapAsync later calls onMapReady on this activity; until then googleMap stays
            // null.
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment);
            mapFragment.getMapAsync(this);

            // The search row acts as a button that opens the full-screen place autocomplete.
            edtSearch.setOnClickListener(placeSearchClickListener);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Action back.
     */
    @OnClick(R.id.imgBack)
    public void onBack() {
        try {
            finish();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Tìm thông tin địa điểm qua địa chỉ.
     */
    private View.OnClickListener placeSearchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                Intent intent =
                        new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN)
                                .build(MapActivity.this);
                // Request code 150 is the one onActivityResult matches.
                startActivityForResult(intent, 150);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the place-search result is handled; other request codes are ignored.
        if (requestCode == 150) {
            try {
                if (resultCode == RESULT_OK) {
                    Place place = PlaceAutocomplete.getPlace(this, data);

                    // The chosen place becomes the selection, and the map zooms to it at
                    // defaultZoom.
                    selectedLatLng = place.getLatLng();
                    updateMap(place.getLatLng(), defaultZoom);

                } else {
                    // Any result other than RESULT_OK lands here, logs the returned status and
                    // shows the generic error toast.
                    Status status = PlaceAutocomplete.getStatus(this, data);
                    Log.e("handleException", status.getStatusMessage());
                    CommonUtils.showToast(this, getString(R.string.common_msg_something_were_wrong));
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, including leaving for the place search, marks that the next resume must check
        // the passcode.
        needPassCodeCheck = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Resets the static paused flags of the restaurant information screens.
            RestaurantInformationActivity.isPaused = false;
            UpdateRestaurantInfoActivity.sIsPaused = false;
            // The passcode screen opens only after a pause and only when a passcode is configured.
            if (MapActivity.needPassCodeCheck && CommonUtils.hasPassCode()) {
                Intent intent = new Intent(MapActivity.this, EnterPassCodeActivity.class);
                intent.putExtra("INPUT_PASS_CODE_TYPE", UserAction.YEU_CAU_PASSCODE);
                startActivity(intent);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    @Override
    protected void onDestroy() {
        try {
            // Fused updates are removed only while connected; the client is disconnected in either
            // case.
            if (apiClient != null) {
                if (apiClient.isConnected()) {
                    LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, fusedLocationListener);
                }
                apiClient.disconnect();
            }
            // Null unless getCurrentLocation reached its provider path.
            if (locationManager != null) {
                locationManager.removeUpdates(locationListener);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        super.onDestroy();
    }

    /**
     * Chọn vị trí.
     */
    @OnClick(R.id.btnSelectLocation)
    public void selectLocation(View view) {
        try {
            CommonUtils.disableButtonBriefly(view);
            // An explicit selection wins; with none, the point under the map centre is used.
            if (selectedLatLng == null && googleMap != null) {
                selectedLatLng = googleMap.getCameraPosition().target;
            }

            showProgressDialog();

            // After 500 ms on this thread's looper the dialog is hidden and selectedLatLng is
            // reverse-geocoded synchronously.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        hideProgressDialog();
                        Address address = getAddress(selectedLatLng);
                        // Without a geocoder match the screen stays open and only shows an error.
                        if (address == null) {
                            CommonUtils.showToast(MapActivity.this, getString(R.string.common_msg_something_were_wrong));
                            return;
                        }
                        // The event carries the coordinates the geocoder reports for the address,
                        // not selectedLatLng itself.
                        ChooseLocationDone event = new ChooseLocationDone(address.getLatitude(), address.getLongitude());
                        EventBus.getDefault().post(event);
                        finish();
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            }, 500);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        try {
            googleMap = map;
            // Both built-in controls are hidden; ivMyLocation provides the my-location action.
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);

            // Without either location permission the map still shows, but no tap listener is
            // installed and no starting position is set.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    selectedLatLng = latLng;
                    // A zoom of -1 leaves the camera where it is and only moves the marker.
                    updateMap(latLng, -1);
                }
            });
            googleMap.setMyLocationEnabled(true);
            Intent intent = getIntent();
            // Either coordinate equal to -1 counts as missing, and the map then centres on the
            // device location instead.
            double longitude = intent.getDoubleExtra(EXTRA_LONGITUDE, -1);
            double latitude = intent.getDoubleExtra(EXTRA_LATITUDE, -1);
            if (longitude == -1 || latitude == -1) {
                googleMap.setMyLocationEnabled(true);
                // Reuses the my-location handler; btnSelectLocation is the view it briefly
                // disables.
                onMyLocation(btnSelectLocation);
            } else {
                selectedLatLng = new LatLng(latitude, longitude);
                updateMap(selectedLatLng, defaultZoom);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Vị trí của mình
     */
    @OnClick(R.id.ivMyLocation)
    public void onMyLocation(View view) {
        try {
            CommonUtils.disableButtonBriefly(view);

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // Returns null when nothing is cached and no last known location exists; the map then
            // stays put.
            Location location = getCurrentLocation();
            if (location != null) {
                selectedLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                updateMap(selectedLatLng, defaultZoom);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Di chuyển camera đến vị trí mới.
     */
    private void moveCamera(LatLng latLng, float zoom) {
        try {
            LatLng locationSample = new LatLng(latLng.latitude, latLng.longitude);
            // Builds a camera position that keeps the map's default tilt and bearing and sets only
            // target and zoom.
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(locationSample)
                    .zoom(zoom)
                    .build();

            googleMap.addCircle(new CircleOptions().center(latLng));

            // Animated rather than instant, so the move runs after updateMap has already added the
            // marker.
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void updateMap(LatLng latLng, float zoom) {
        // Clearing removes the previous marker and circle, so at most one marker shows.
        googleMap.clear();

        if (zoom != -1) {
            // The camera follows selectedLatLng while the marker uses latLng; every caller either
            // passes selectedLatLng or assigns latLng to it first, so both match.
            moveCamera(selectedLatLng, zoom);
        }

        googleMap.addMarker(getMarkerOptions(latLng));
    }

    /**
     * Platform listener registered in getCurrentLocation; each fix refreshes the cache and
     * restarts the five-minute reset.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            currentLocation = location;
            scheduleLocationReset();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Fused updates start only once the client reports a connection; suspension is not handled.
     */
    private GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public void onConnected(@Nullable Bundle bundle) {
            try {
                requestLocationUpdates();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        @Override
        public void onConnectionSuspended(int code) {

        }
    };

    private GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(@NonNull ConnectionResult result) {
            // Connection failure shows the generic error but leaves the screen usable.
            CommonUtils.showToast(MapActivity.this, getString(R.string.common_msg_something_were_wrong));
        }
    };

    /**
     * Builds the client only once, but calls connect on every call, including from
     * getCurrentLocation whenever the cache is empty.
     */
    private synchronized void connectGoogleApi() {
        try {
            if (apiClient == null) {
                apiClient = new GoogleApiClient.Builder(this)
                        .addConnectionCallbacks(connectionCallbacks)
                        .addOnConnectionFailedListener(connectionFailedListener)
                        .addApi(LocationServices.API)
                        .build();
            }

            apiClient.connect();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Handles fixes exactly like locationListener, so whichever source reports last sets
     * currentLocation.
     */
    private com.google.android.gms.location.LocationListener fusedLocationListener = new com.google.android.gms.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            try {
                currentLocation = location;
                scheduleLocationReset();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };

    private void requestLocationUpdates() {
        // Low-power priority with one-minute intervals keeps fused updates coarse and infrequent.
        LocationRequest locationRequest = LocationRequest.create()
                .setInterval(requestInterval)
                .setFastestInterval(fastestRequestInterval)
                .setPriority(LocationRequest.PRIORITY_LOW_POWER);

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Updates are delivered to fusedLocationListener until onDestroy removes them.
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, fusedLocationListener);
    }

    /**
     * Returns the cached fix if present; otherwise it reconnects the client, registers
     * network-provider updates and reads the best enabled provider's last known location. Because
     * updates arrive later, that first call's result comes only from getLastKnownLocation and may
     * be null.
     */
    public Location getCurrentLocation() {
        try {
            if (currentLocation == null) {
                connectGoogleApi();

                locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return null;
                }

                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, locationInterval, minUpdateInterval, locationListener);

                if (locationManager != null) {
                    Criteria criteria = new Criteria();
                    // Empty Criteria with enabledOnly true chooses among enabled providers only.
                    String provider = locationManager.getBestProvider(criteria, true);
                    currentLocation = locationManager.getLastKnownLocation(provider);
                    // The reset timer starts even when the last known location was null.
                    scheduleLocationReset();
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        return currentLocation;
    }

    /**
     * Clears the cached location once the reset delay has passed.
     */
    private void scheduleLocationReset() {
        try {
            if (resetTimer != null) {
                resetTimer.cancel();
            }

            resetTimer = new Timer();
            // TimerTask runs on the Timer's own background thread, so currentLocation is cleared
            // from that thread.
            resetTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        currentLocation = null;

                        Log.e("UpdateLocation", "resetLocation= ");
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            }, resetDelay);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Reuses one MarkerOptions, so each call overwrites the position set by the previous call.
     */
    private MarkerOptions getMarkerOptions(LatLng latLng) {
        if (markerOptions == null) {
            markerOptions = new MarkerOptions();
        }

        markerOptions.position(latLng);

        return markerOptions;
    }

    public Address getAddress(LatLng latLng) {
        try {
            Locale locale = new Locale("vi_VN");
            Geocoder geocoder = new Geocoder(this, locale);
            // Asks for at most one result; an empty list or a geocoding exception, such as an
            // IOException when the service is unreachable, yields null.
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                return addresses.get(0);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /**
     * Đọc vị trí đã chọn trước đây
     */
    private void readLocationFromIntent() {
        try {
            if (getIntent() != null) {
                // An absent extra yields null, leaving the camera target as selectLocation's
                // fallback.
                selectedLatLng = getIntent().getParcelableExtra("KEY_CURRENT_LOCATION");
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Tạo 1 progress dialog.
     */
    public void showProgressDialog() {
        try {
            // A new dialog is created on each call; only the latest is kept for
            // hideProgressDialog.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString
                    (R.string.common_msg_please_wait));

            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Ẩn progress dialog.
     */
    public void hideProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
