/*
 * Exposes the views of the Wi-Fi network permission dialog and a WifiPermissionActions model whose
 * actions the dialog's clickable texts and button trigger. PermissionBinding supplies setModel and
 * the click wiring.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.top.wifi.WifiPermissionActions;
import com.fenletia.jw2.R;

public abstract class AbstractPermissionBinding2 extends ViewDataBinding {
	public final TextView permissionOneText;
	public final TextView permissionTwoText;
	public final Button permissionButton;
	public WifiPermissionActions model;
	public AbstractPermissionBinding2(Object _bindingComponent, View _root,
        TextView permissionOneText, TextView permissionTwoText, Button permissionButton) {
		// Zero observed fields: the model is a plain variable that is read when a click happens,
		// not watched for changes.
		super(_bindingComponent, _root, 0);
		this.permissionOneText = permissionOneText;
		this.permissionTwoText = permissionTwoText;
		this.permissionButton = permissionButton;
	}
	public abstract void setModel(WifiPermissionActions model);
	public static final int bindingFlags;
	static {
		bindingFlags = 0;
	}

	/** The Wi-Fi permission dialog's name for its link text (slot 1). */
	public TextView getLinkText() { return permissionTwoText; }

	/**
	 * Inflates the Wi-Fi permission layout through the data binding library. With attachToRoot
	 * false, the view comes back unattached and root only supplies layout params.
	 */
	public static AbstractPermissionBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_top_request_wifi_network_permission, root, attachToRoot, null);
	}
}
