/*
 * Checks and requests runtime permissions for camera, storage and location. Checks go through the
 * held Activity, and requests go through the held Fragment, so the grant result returns to that
 * fragment's onRequestPermissionsResult with request code 120 or 121.
 */
package vn.com.cyretro.cukcukmanager.common;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class PermissionHelper {
	/**
	 * activity must be non-null for every check and for the rationale calls, and fragment must be
	 * non-null for every request method.
	 */
	private Activity activity;
	private Fragment fragment;

	public PermissionHelper(final Activity activity, final Fragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
	}

	/**
	 * Returns true only when both CAMERA and WRITE_EXTERNAL_STORAGE are granted; if either is
	 * denied, the result is false.
	 */
	public boolean hasCameraAndStoragePermission() {
		final int cameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
		final int storagePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		return cameraPermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Performs exactly the same two checks as hasCameraAndStoragePermission.
	 */
	public boolean hasCameraAndStoragePermissionCompat() {
		final int cameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
		final int storagePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		return cameraPermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED;

	}

	/**
	 * Requires both fine and coarse location to be granted, so coarse alone gives false.
	 */
	public boolean hasLocationPermission() {
		final int finePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
		final int coarsePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);

		return finePermission == PackageManager.PERMISSION_GRANTED && coarsePermission == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Checks only write access; read access is checked separately by hasReadStoragePermission.
	 */
	public boolean hasStoragePermission() {
		return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	public boolean hasReadStoragePermission() {
		return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	public boolean hasWriteStoragePermission() {
		return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Request both WRITE_EXTERNAL_STORAGE and CAMERA permission
	 */
	public void requestCameraAndStoragePermission() {
		// Both branches ask for the same two permissions under code 120, so the rationale result
		// does not change what is requested.
		if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) && ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
			fragment.requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA }, 120);
		} else {
			fragment.requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA }, 120);
		}
	}

	/**
	 * READ_EXTERNAL_STORAGE exists from API 16, and this annotation marks the method for that
	 * level for lint.
	 */
	@TargetApi(16)
	public void requestReadStoragePermission() {
		// Code 121 is shared with requestWriteStoragePermission, so a result handler cannot tell
		// the two requests apart by code alone.
		fragment.requestPermissions(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 121);
	}

	/**
	 * As in the camera request, either branch sends the same request under code 121.
	 */
	public void requestWriteStoragePermission() {
		if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			fragment.requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 121);
		} else {
			fragment.requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 121);
		}
	}
}
