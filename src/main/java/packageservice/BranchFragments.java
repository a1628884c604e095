package packageservice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.binding.BranchDetailBinding;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.entities.license.LicenseBranchInfo;

/**
 * One branch's licence over the service-package list: branch, code, address, package, start,
 * end, last purchase and the end of the accounting (Lomas) licence when it has one.
 */
public final class BranchFragments extends Fragment {
    public static final Factory Companion = new Factory();
    private LicenseBranchInfo info;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_branch_license, container, false);
        BranchDetailBinding binding = BranchDetailBinding.bind(root);
        binding.titleText.setText(info.getBranchName());
        binding.backIcon.setOnClickListener(v -> requireActivity().onBackPressed());
        binding.branchNameText.setText(info.getBranchName());
        binding.branchCodeText.setText(info.getBranchCode());
        binding.addressText.setText(info.getAddress());
        binding.codeText.setText(info.getDisplayProductPackCode());
        binding.startText.setText(info.getDateTimeStart());
        binding.endText.setText(info.getDateTimeEnd());
        binding.lastBuyText.setText(info.getDateTimeRequire());
        binding.endLomasText.setText(info.getDateTimeEndLomas());
        binding.lomasLayout.setVisibility(info.getDateTimeEndLomas() == null ? View.GONE : View.VISIBLE);
        // The list below stays in place: taps on this screen must not reach it.
        root.setClickable(true);
        return root;
    }

    public static final class Factory {
        private Factory() {
        }

        public BranchFragments newInstance(LicenseBranchInfo info) {
            BranchFragments fragment = new BranchFragments();
            fragment.info = info;
            return fragment;
        }
    }
}
