/*
 * Wires the Wi-Fi permission dialog's two clickable texts and its button to the
 * WifiPermissionActions model. The constructor finds the views, creates three ClickListener
 * callbacks with ids 1 to 3, and requests a full rebind. That rebind attaches the listeners, and
 * onClick later picks the model action by callback id. Setting the model only records it, since
 * each click reads the model when it happens.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import com.fenletia.jw2.R;
import app.top.wifi.WifiPermissionActions;

public final class PermissionBinding extends AbstractPermissionBinding2 implements ClickListener.ClickHandler {
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// These views are found by id into indexes 4 to 14. The tagged texts and button take
		// indexes 1 to 3, and the container takes index 0.
		sViewsWithIds.put(R.id.networkSuggestionPermissionHeader, 4);
		sViewsWithIds.put(R.id.guide1, 5);
		sViewsWithIds.put(R.id.guideText1, 6);
		sViewsWithIds.put(R.id.guide2, 7);
		sViewsWithIds.put(R.id.guideText2, 8);
		sViewsWithIds.put(R.id.guide3, 9);
		sViewsWithIds.put(R.id.guideText3, 10);
		sViewsWithIds.put(R.id.guide4, 11);
		sViewsWithIds.put(R.id.guideText4, 12);
		sViewsWithIds.put(R.id.guide5, 13);
		sViewsWithIds.put(R.id.guideText5, 14);
	}
	/**
	 * Bit 0x1 marks the model, 0x2 a full rebind.
	 */
	public long mDirtyFlags = -1L;
	public final FrameLayout permissionContainer;
	public final ClickListener mCallback3;
	public final ClickListener mCallback1;
	public final ClickListener mCallback2;

	public PermissionBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
	}

	private PermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Index 3 becomes permissionOneText and index 1 becomes permissionTwoText, so the "two"
		// text is the one getLinkText returns.
		super(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[1], (Button) bindings[2]);
		// The guide views and the header are only type-checked here.
		TextView guide1 = (TextView) bindings[5];
		TextView guide2 = (TextView) bindings[7];
		TextView guide3 = (TextView) bindings[9];
		TextView guide4 = (TextView) bindings[11];
		TextView guide5 = (TextView) bindings[13];
		TextView guideText1 = (TextView) bindings[6];
		TextView guideText2 = (TextView) bindings[8];
		TextView guideText3 = (TextView) bindings[10];
		TextView guideText4 = (TextView) bindings[12];
		TextView guideText5 = (TextView) bindings[14];
		TextView header = (TextView) bindings[4];
		this.permissionOneText.setTag(null);
		this.permissionTwoText.setTag(null);
		this.permissionContainer = (FrameLayout) bindings[0];
		this.permissionContainer.setTag(null);
		this.permissionButton.setTag(null);
		root.setTag(R.id.dataBinding, this);
		// Ids 1, 2 and 3 are matched by the switch in onClick.
		mCallback3 = new ClickListener(this, 3);
		mCallback1 = new ClickListener(this, 1);
		mCallback2 = new ClickListener(this, 2);
		invalidateAll();
	}
	@Override
	public final void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void setModel(WifiPermissionActions Model) {
		this.model = Model;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(47);
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Only a full rebind attaches listeners. A model change (0x1) alone sets no view, since
		// the listeners stay in place and read the model on each click.
		if ((dirtyFlags & 0x2L) != 0) {
			this.permissionOneText.setOnClickListener(mCallback3);
			this.permissionTwoText.setOnClickListener(mCallback1);
			this.permissionButton.setOnClickListener(mCallback2);
		}
	}

	@Override
	public final void onClick(int callbackId, View callbackArg) {
		WifiPermissionActions model;
		// Example: a tap on permissionOneText arrives as id 3 and calls dismissDialog. Id 1, from
		// permissionTwoText, calls openWifiGuide, and id 2, from the button, calls
		// openWifiSettings. With no model set, a tap does nothing.
		switch (callbackId) {
			case 3: {
				model = this.model;
				boolean modelJavaLangObjectNull = false;
				modelJavaLangObjectNull = (model) != (null);
				if (modelJavaLangObjectNull) {
					model.dismissDialog();
				}
				break;
			}
			case 1: {
				model = this.model;
				boolean modelJavaLangObjectNull = false;
				modelJavaLangObjectNull = (model) != (null);
				if (modelJavaLangObjectNull) {
					model.openWifiGuide();
				}
				break;
			}
			case 2: {
				model = this.model;
				boolean modelJavaLangObjectNull = false;
				modelJavaLangObjectNull = (model) != (null);
				if (modelJavaLangObjectNull) {
					model.openWifiSettings();
				}
				break;
			}
		}
	}

	@Override
	protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}


    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
