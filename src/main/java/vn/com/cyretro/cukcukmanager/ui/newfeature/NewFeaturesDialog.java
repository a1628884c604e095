/*
 * Dialog fragment built on BaseDialogFragment. Its hooks for the layout id, view setup, listener
 * setup, attach setup and resource release each throw AbstractMethodError when called, so only the
 * no-argument constructor completes.
 */
package vn.com.cyretro.cukcukmanager.ui.newfeature;

import app.ui.base2.BaseDialogFragment;

public class NewFeaturesDialog extends BaseDialogFragment {
    public NewFeaturesDialog() {
        super();
    }

    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    protected void initViews() {
        throw new AbstractMethodError();
    }

    @Override
    protected void initListeners() {
        throw new AbstractMethodError();
    }

    @Override
    protected void onAttachInit() {
        throw new AbstractMethodError();
    }

    @Override
    protected void releaseResources() {
        throw new AbstractMethodError();
    }

}
