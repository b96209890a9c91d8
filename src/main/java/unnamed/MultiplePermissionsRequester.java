/*
 * Requests a set of permissions from a fragment and passes the result to a
 * PermissionResultListener that holds this requester. The launcher is registered in the
 * constructor, so the requester must be built before the fragment reaches the created state, as
 * AndroidX requires. getContext uses requireContext, which throws while the fragment is not
 * attached.
 */
package unnamed;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;
import androidx.fragment.app.Fragment;

import java.util.Set;

public final class MultiplePermissionsRequester extends PermissionRequester2 {
    public final Fragment fragment;
    public final ActivityResultLauncher<String[]> permissionLauncher;

    public MultiplePermissionsRequester(Fragment fragment, Set<String> permissions,
                                        PermissionRequester2.PermissionCallback permissionCallback) {
        super(permissions, permissionCallback);
        this.fragment = fragment;
        ActivityResultLauncher launcher =
                fragment.registerForActivityResult(new RequestMultiplePermissions(), new PermissionResultListener(this));
        permissionLauncher = launcher;
    }

    @Override
    public final ActivityResultLauncher<String[]> getPermissionLauncher() {
        return permissionLauncher;
    }

    @Override
    public final Context getContext() {
        Context context = this.fragment.requireContext();
        return context;
    }
}
