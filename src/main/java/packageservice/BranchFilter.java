package packageservice;

import vn.com.cyretro.cukcukmanager.R;

/**
 * The licence states that the service-package screen filters its branches by, with the label of
 * each in the status spinner.
 */
public enum BranchFilter {
    ALL(R.string.all),
    VALID(R.string.package_service_filter_valid),
    ABOUT_TO_EXPIRE(R.string.package_service_filter_about_to_expire),
    EXPIRED(R.string.package_service_filter_expired);

    private final int stringResource;

    BranchFilter(int stringResource) {
        this.stringResource = stringResource;
    }

    public int getStringResource() {
        return stringResource;
    }
}
